/*
 * Follows the same steps as DemoTest, except that step 1 replaces the logger's localization
 * manager with one loaded from an English properties file instead of navigating.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.Logger;
import webdriver.PropertiesResourceManager;

public class DemoTestEn extends BaseTest {

    public DemoTestEn() {
    }

    @Override
    public void runTest() {
        logger.step(1);
        // The path comes from a format placeholder: if Locale.EN prints as "EN", lowercasing gives
        // localization/loc_en.properties.
        Logger.setNewLocalManager(new PropertiesResourceManager(String.format("localization/loc_%1$s.properties", Logger.Locale.EN.toString().toLowerCase())));
        logger.step(2);
        logger.info("English text from code");
        logger.infoLoc("loc.logger.test.prerequisite.case.creating");
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }


}
