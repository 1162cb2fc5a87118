package webdriver;

import org.openqa.selenium.By;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;

/**
 * The base of a test: the browser opened at the start page, steps, and the analysis of a failure.
 */
public abstract class BaseTestParam {

    protected Logger logger = Logger.getInstance();
    protected Browser browser;
    private int step;

    @BeforeClass
    public void before() {
        browser = Browser.getInstance();
        browser.navigate(Browser.getStartPage());
    }

    /**
     * alwaysRun quits the browser even when before or the test failed. The browser stays null if
     * getInstance threw.
     */
    @AfterClass(alwaysRun = true)
    public void after() {
        if (browser != null) {
            browser.quit();
        }
    }

    public abstract void runTest();

    public abstract boolean shouldAnalys();

    public abstract void invokeAnalys(Throwable exc, String bodyText) throws Throwable;

    /**
     * Runs the test; a failure goes with the page's text to invokeAnalys when shouldAnalys.
     */
    public void xTest() throws Throwable {
        try {
            runTest();
        } catch (Throwable exc) {
            if (!shouldAnalys()) {
                throw exc;
            }
            // The page text is read here, before after quits the browser. With no browser, the
            // text is empty.
            invokeAnalys(exc, browser == null ? "" : browser.getDriver().findElement(By.tagName("body")).getText());
        }
    }

    public void info(String message) {
        logger.info(message);
    }

    /**
     * Steps count from 1 within each test instance.
     */
    public void LogStep() {
        logger.step(++step);
    }
}
