package webdriver;

import org.testng.annotations.Test;

/**
 * The base of a test that TestNG runs as it is.
 */
public abstract class BaseTest extends BaseTestParam {

    @Test
    @Override
    public void xTest() throws Throwable {
        super.xTest();
    }
}
