/*
 * Loads the English localization properties and reads the "local.info" key, discarding both the
 * value and any exception. The base before hook is replaced by an empty one, and shouldAnalys
 * returns false.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.PropertiesResourceManager;

/**
 * Demonstration of the test framework.
 */
public class FailedDemoSecTest extends BaseTest {

    public FailedDemoSecTest() {}

    /**
     * Because this override has an empty body and makes no super call, the base class's before()
     * is not invoked.
     */
    @Override
    public void before() {}

    /**
     * Entry point.
     */
    @Override
    public void runTest() {
        try {
            PropertiesResourceManager res = new PropertiesResourceManager("localization/loc_en.properties");
            res.getProperty("local.info");
        } catch (Exception e) {
        }
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {}
}
