/*
 * Navigates to a site in step 1, then in step 2 logs one literal English message and one message
 * given only by its localization key through infoLoc.
 */
package demo.test;

import webdriver.BaseTest;

/**
 * Demo framework based test.
 */
public class DemoTest extends BaseTest {

    public DemoTest() {
    }

    @Override
    public void runTest() {
        logger.step(1);
        browser.navigate("http://www.microsoft.com/");
        logger.step(2);
        logger.info("English text from code");
        logger.infoLoc("loc.logger.test.prerequisite.case.creating");
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }

}
