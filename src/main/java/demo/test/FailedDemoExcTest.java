/*
 * Navigates in step 1 and then fails an assertion whose message is the PREVED text. shouldAnalys
 * returns true. invokeAnalys lets a SkipException through unchanged and routes any other
 * exception, together with the current page source, to ExampleException.analyzeAndThrowException
 * after a red failure banner.
 */
package demo.test;

import org.testng.AssertJUnit;
import org.testng.SkipException;

import webdriver.BaseTest;
import webdriver.report.ExampleException;

/**
 * Demonstration of the test framework. Does the same what Fail Test. For tests with issues.
 */
public class FailedDemoExcTest extends BaseTest {

    public FailedDemoExcTest() {
    }

    private static final String PREVED = "PREVED";

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        logger.step(1);
        browser.navigate("http://www.microsoft.com/");
        // Comparing true with false always fails, so the thrown AssertionError has PREVED as its
        // message.
        AssertJUnit.assertEquals(PREVED, true, false);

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
