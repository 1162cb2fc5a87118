/*
 * Runs verifyScreenshot on two image paths under tools/ and then assertScreenshot on the first of
 * them, each call on a fresh ImageMagicUtil, in that order; shouldAnalys returns false.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.utils.ImageMagicUtil;

/**
 * Demo Class for ImageMagic library. Test support.
 */
public class DemoImageMagicTest extends BaseTest {

    @Override
    public void runTest() {
        new ImageMagicUtil().verifyScreenshot("tools/compare1.png");
        new ImageMagicUtil().verifyScreenshot("tools/compare2.png");
        // The assert variant runs last, only after both verify calls have returned.
        new ImageMagicUtil().assertScreenshot("tools/compare1.png");
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
