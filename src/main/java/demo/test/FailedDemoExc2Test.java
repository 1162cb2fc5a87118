/*
 * Navigates in step 1 and then fails an assertion whose message is the MEDVED text. shouldAnalys
 * returns true, and invokeAnalys rethrows a SkipException unchanged; any other exception gets a
 * red failure banner and goes to ExampleException.analyzeAndThrowException with the browser's page
 * source.
 */
package demo.test;

import org.testng.AssertJUnit;
import org.testng.SkipException;

import webdriver.BaseTest;
import webdriver.report.ExampleException;

/**
 * Demonstration of the test framework. Does the same what Fail Test. For tests with issues.
 */
public class FailedDemoExc2Test extends BaseTest {

    public FailedDemoExc2Test() {}

    private static final String MEDVED = "connection refused";

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        logger.step(1);
        browser.navigate("http://www.microsoft.com/");
        // Comparing true with false always fails, so the AssertionError thrown here carries MEDVED
        // as its message.
        AssertJUnit.assertEquals(MEDVED, true, false);
    }

    public boolean shouldAnalys() {
        return true;
    }

    public void invokeAnalys(Throwable exc, String bodyText) throws Throwable {
        logger.warn("");
        if (exc instanceof SkipException) {
            logger.warn(">>>>>>>> TEST SKIPPED <<<<<<<<");
            throw exc;
        } else {
            logger.warnRed(">>>>>>>> TEST FAILED <<<<<<<<");
            ExampleException.analyzeAndThrowException(exc, browser.getDriver().getPageSource());
        }
    }
}
