package webdriver.elements;

import webdriver.BaseElement;

/**
 * A label of the page.
 */
public class Label extends BaseElement {

    /**
     * Labels are only ever found by their picture on the screen.
     */
    public Label(String address, String name) {
        super(address, name);
    }
}
