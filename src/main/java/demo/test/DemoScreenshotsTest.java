/*
 * Logs a step, builds a form bound to a div tag locator, logs a second step, refreshes the browser
 * and builds another form. Constructing each BaseForm subclass is the whole action, and both forms
 * are inner classes of this test.
 */
package demo.test;

import org.openqa.selenium.By;

import webdriver.BaseForm;
import webdriver.BaseTest;

public class DemoScreenshotsTest extends BaseTest {

    @Override
    public void runTest() {
        this.LogStep();
        new TestForm();
        this.LogStep();
        browser.refresh();
        new TestForm2();
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }

    /**
     * A non-static inner class can only be created from an instance of the enclosing test, as
     * runTest does.
     */
    class TestForm extends BaseForm {
        public TestForm() {
            super(By.tagName("div"), "Testing Form");
        }
    }

    class TestForm2 extends BaseForm {
        public TestForm2() {
            super(By.tagName("div"), "Testing Form 2");
        }
    }
}
