package demo.test;

import webdriver.BaseTest;

/**
 * Demonstration of the test framework. Does the same what Fail Test but out of the box after run.
 */
public class FailedDemoTest extends BaseTest {

    public FailedDemoTest() {}

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        logger.step(1);
        browser.navigate("http://www.microsoft.com/");
        // The failure is raised through the logger instead of an assertion.
        logger.fatal("FAILED");
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {}
}
