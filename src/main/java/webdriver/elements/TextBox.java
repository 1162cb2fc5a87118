/*
 * Adds typing to a locator-found element: type waits until the element is clickable, then sends
 * the text as keystrokes.
 */
package webdriver.elements;

import org.openqa.selenium.By;

import webdriver.BaseElement;

/**
 * A text box of the page.
 */
public class TextBox extends BaseElement {

    public TextBox(By locator) {
        super(locator);
    }

    public void type(String text) {
        logger.info("Type '" + text + "' into " + name);
        getElement().sendKeys(text);
    }
}
