/*
 * Logs step 1 and then throws a DependencyException. invokeAnalys rethrows the exception unchanged
 * when it is a SkipException; any other exception gets the red failure banner and is passed, with
 * the page source, to ExampleException.
 */
package demo.test;

import org.testng.SkipException;

import webdriver.BaseTest;
import webdriver.report.DependencyException;
import webdriver.report.ExampleException;

/**
 * Demonstration of the test framework. Emulate test skip.
 */
public class SkippedDemoTest extends BaseTest {

    public SkippedDemoTest() {}

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        logger.step(1);
        // Whether this ends as a skip or as a failure depends only on the SkipException check in
        // invokeAnalys.
        throw new DependencyException("test skipping");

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
