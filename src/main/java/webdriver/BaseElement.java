/*
 * Finds page elements in one of two ways: a Selenium locator, waited on until the element is
 * clickable, or a picture address matched on the screen by SikuliX. click and isPresent choose by
 * whether locator is set. A lookup that times out goes to Logger.fatal, which fails the test with
 * an AssertionError. Before each picture is matched, the OpenCV native library is put where
 * SikuliX loads it from.
 */
package webdriver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.opencv.core.Core;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.sikuli.script.FindFailed;
import org.sikuli.script.Location;
import org.sikuli.script.Match;
import org.sikuli.script.Pattern;
import org.sikuli.script.Screen;
import org.sikuli.script.support.Commons;

/**
 * An element found on the page by a locator, or on the screen by a picture through SikuliX.
 */
public abstract class BaseElement {

    protected Logger logger = Logger.getInstance();
    protected final String name;
    private By locator;
    private String address;

    protected BaseElement(By locator) {
        this.locator = locator;
        this.name = locator.toString();
    }

    /**
     * An element found by the picture at the address (file: or http:).
     */
    protected BaseElement(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public void click() {
        logger.info("Click: " + name);
        if (locator != null) {
            getElement().click();
        } else {
            find().click();
        }
    }

    /**
     * Clicks with the mouse at the screen coordinates of the found picture's centre.
     */
    public void clickViaCoordinates() {
        Location centre = find().getCenter();
        logger.info("Click at " + centre.x + "," + centre.y + ": " + name);
        centre.click();
    }

    public boolean isPresent() {
        // A locator is checked at once, and an empty findElements list means absent; a picture
        // gets up to wait.timeout seconds, and Screen.exists gives null when the picture is not
        // seen.
        boolean present = locator != null ? !Browser.getInstance().getDriver().findElements(locator).isEmpty()
                : new Screen().exists(pattern(), Browser.getTimeout().getSeconds()) != null;
        logger.info(name + (present ? " is present" : " is not present"));
        return present;
    }

    protected WebElement getElement() {
        try {
            return new WebDriverWait(Browser.getInstance().getDriver(), Browser.getTimeout())
                    .until(ExpectedConditions.elementToBeClickable(locator));
        } catch (TimeoutException e) {
            // fatal throws, so this null return never reaches a caller.
            logger.fatal("Element is absent: " + name);
            return null;
        }
    }

    private Match find() {
        try {
            // Screen.wait polls the screen for the pattern until the timeout in seconds passes,
            // then throws FindFailed.
            return new Screen().wait(pattern(), Browser.getTimeout().getSeconds());
        } catch (FindFailed e) {
            logger.fatal("Picture is absent from the screen: " + name);
            return null;
        }
    }

    /**
     * The picture's pattern; SikuliX loads this machine's OpenCV native from its app-data folder.
     */
    private Pattern pattern() {
        try {
            File lib = new File(Commons.getAppDataPath(), "SikulixLibs/lib" + Core.NATIVE_LIBRARY_NAME + ".so");
            // The library is copied once; later calls find the file and go straight to loading the
            // picture.
            if (!lib.exists()) {
                Files.createDirectories(lib.getParentFile().toPath());
                Commons.makeVersionFile(lib.getParentFile());
                // Any architecture other than aarch64 takes the x86_64 build from the Linux
                // resources bundled with the OpenCV jar.
                String arch = System.getProperty("os.arch").equals("aarch64") ? "ARMv8" : "x86_64";
                Files.copy(Core.class.getResourceAsStream("/nu/pattern/opencv/linux/" + arch + "/" + lib.getName()), lib.toPath());
            }
            // ImageIO reads through java.net.URL, so both file: and http: addresses work, and
            // http: follows the JVM's proxy settings.
            return new Pattern(ImageIO.read(new URL(address)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
