/*
 * Takes both ways of finding an element: a Selenium locator or a picture address.
 */
package webdriver.elements;

import org.openqa.selenium.By;

import webdriver.BaseElement;

/**
 * A button of the page.
 */
public class Button extends BaseElement {

    public Button(By locator) {
        super(locator);
    }

    public Button(String address, String name) {
        super(address, name);
    }
}
