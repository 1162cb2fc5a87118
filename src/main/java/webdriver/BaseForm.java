/*
 * Waits up to wait.timeout for the form's locator to be present in the page, then logs that the
 * form is open and saves a screenshot named after it.
 */
package webdriver;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * A form of the page, found by its locator when it is created.
 */
public abstract class BaseForm {

    protected Logger logger = Logger.getInstance();

    protected BaseForm(By locator, String name) {
        Browser browser = Browser.getInstance();
        try {
            new WebDriverWait(browser.getDriver(), Browser.getTimeout()).until(ExpectedConditions.presenceOfElementLocated(locator));
        } catch (TimeoutException e) {
            // fatal throws an AssertionError, so the lines below run only when the form appeared.
            logger.fatal("Form '" + name + "' is not open");
        }
        logger.info("Form '" + name + "' is open");
        logger.info("Screenshot: " + browser.saveScreenshot(name).getAbsolutePath());
    }
}
