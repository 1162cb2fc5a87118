/*
 * Takes three string parameters from the TestNG suite, stores them in fields and starts the
 * framework run through xTest. runTest logs them around an assertion that fails, and invokeAnalys
 * passes every failure to ExampleException together with the page source.
 */
package demo.test;

import org.testng.AssertJUnit;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

import webdriver.BaseTestParam;
import webdriver.report.ExampleException;

public class DemoTestParam extends BaseTestParam {

    private String var1;
    private String var2;
    private String var3;

    @Test
    @Parameters({"var1", "var2", "var3"})
    public void readParams(String vars1, String vars2, String vars3) throws Throwable {
        var1 = vars1;
        var2 = vars2;
        var3 = vars3;
        xTest();
    }

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        logger.info(var1);
        logger.info(var2);
        // assertTrue(false) throws an AssertionError, so var3 is never logged.
        AssertJUnit.assertTrue(false);
        logger.info(var3);
    }

    public boolean shouldAnalys() {
        return true;
    }

    /**
     * There is no SkipException branch here: every exception, with the browser's page source, goes
     * to ExampleException.
     */
    public void invokeAnalys(Throwable exc, String bodyText) {
        logger.warnRed(">>>>>>>> TEST FAILED <<<<<<<<");
        ExampleException.analyzeAndThrowException(exc, browser.getDriver().getPageSource());
    }
}
