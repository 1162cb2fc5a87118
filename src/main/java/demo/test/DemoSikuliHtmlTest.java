/*
 * Opens a search page, then clicks a Label that is located by an image address and the name
 * "MyImage" rather than by a By locator.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.elements.Label;

/**
 * Demo Class for SikuliX library.
 */
public class DemoSikuliHtmlTest extends BaseTest {

    @Override
    public void runTest() {
        browser.navigate("http://search.tut.by/");
        Label im = new Label("http://img.tyt.by/search/V2/logo.gif", "MyImage");
        im.click();
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
