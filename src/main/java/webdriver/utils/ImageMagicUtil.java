package webdriver.utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import webdriver.Browser;
import webdriver.Logger;

/**
 * Compares a screenshot of the page with an expected image, through ImageMagick's compare.
 */
public class ImageMagicUtil {

    private final Logger logger = Logger.getInstance();

    /**
     * Whether the page looks as the image at the path: the same size, and no pixel that differs.
     */
    public boolean verifyScreenshot(String path) {
        // The screenshot is saved as actual.png and overwrites the previous one.
        File actual = Browser.getInstance().saveScreenshot("actual");
        boolean match = false;
        try {
            BufferedImage expected = ImageIO.read(new File(path));
            BufferedImage shot = ImageIO.read(actual);
            // Sizes are checked first because compare pads the smaller image and can then find no
            // differing pixel. An unreadable expected file counts as a mismatch.
            if (expected != null && expected.getWidth() == shot.getWidth() && expected.getHeight() == shot.getHeight()) {
                // AE prints the count of differing pixels, e.g. 201600, and exits 0 only when that
                // count is zero. null: discards the difference image.
                Process compare = new ProcessBuilder("compare", "-metric", "AE", path, actual.getPath(), "null:")
                        .redirectErrorStream(true).start();
                logger.info("Pixels that differ: " + new String(compare.getInputStream().readAllBytes()).trim());
                match = compare.waitFor() == 0;
            }
        } catch (IOException | InterruptedException e) {
            logger.warn("Not compared: " + e);
        }
        logger.info("The page " + (match ? "matches " : "doesn't match ") + path);
        return match;
    }

    public void assertScreenshot(String path) {
        if (!verifyScreenshot(path)) {
            logger.fatal("The page doesn't match " + path);
        }
    }
}
