/*
 * Holds one Chrome session per JVM. The first getInstance creates it, and quit drops it so that
 * the next getInstance starts a fresh Chrome. Settings come from selenium.properties, where a
 * system property of the same key wins.
 */
package webdriver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * The one Chrome of the running test, started with the browser.args setting.
 */
public final class Browser {

    private static final PropertiesResourceManager SETTINGS = new PropertiesResourceManager("selenium.properties");
    private static Browser instance;
    private final WebDriver driver;

    private Browser() {
        // browser.args is a ';'-separated list: "--headless;--window-size=800,600" gives the two
        // Chrome arguments --headless and --window-size=800,600.
        driver = new ChromeDriver(new ChromeOptions().addArguments(SETTINGS.getProperty("browser.args").split(";")));
    }

    public static synchronized Browser getInstance() {
        if (instance == null) {
            instance = new Browser();
        }
        return instance;
    }

    public static Duration getTimeout() {
        // Read on every call, so a wait.timeout system property set later takes effect at the next
        // wait; a missing or non-numeric value throws NumberFormatException.
        return Duration.ofSeconds(Long.parseLong(SETTINGS.getProperty("wait.timeout")));
    }

    public static String getStartPage() {
        return SETTINGS.getProperty("start.page");
    }

    public WebDriver getDriver() {
        return driver;
    }

    public void navigate(String url) {
        Logger.getInstance().info("Navigate to " + url);
        driver.navigate().to(url);
    }

    public void refresh() {
        Logger.getInstance().info("Refresh the page");
        driver.navigate().refresh();
    }

    /**
     * Saves a screenshot of the page as target/screenshots/NAME.png.
     */
    public File saveScreenshot(String name) {
        File file = new File("target/screenshots", name + ".png");
        try {
            // FileUtils creates target/screenshots when needed and overwrites an earlier file of
            // the same name.
            FileUtils.writeByteArrayToFile(file, ((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    public synchronized void quit() {
        driver.quit();
        // Clearing the instance makes a later getInstance build a new driver instead of returning
        // this quit one.
        instance = null;
    }
}
