/*
 * Logs in through the email, password and login fields, each found by By.name, then builds a
 * Button from a local image file, calls isPresent on it and clicks it by coordinates.
 */
package demo.test;

import org.openqa.selenium.By;

import webdriver.BaseTest;
import webdriver.elements.Button;
import webdriver.elements.TextBox;

/**
 * Demo Class for SikuliX library.
 */
public class DemoSikuliTest extends BaseTest {

    @Override
    public void runTest() {
        browser.navigate("http://apps.facebook.com/d-slots/?fb_source=bookmark_apps&ref=bookmarks&count=20&fb_bmpos=2_20");
        new TextBox(By.name("email")).type("demo.user@mail.example");
        new TextBox(By.name("pass")).type("<PASSWORD>");
        new Button(By.name("login")).click();
        // Unlike the three elements above, this Button takes a file URL to an image instead of a
        // By locator.
        Button spin = new Button("file:///C:/Users/tester/Desktop/spin.png", "Spin");
        spin.isPresent();
        spin.clickViaCoordinates();
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
