/*
 * Writes each log line as its level, a space and the message through TestNG's Reporter, which also
 * prints it to standard output; fatal then fails the running test. Localized messages are looked
 * up by key in a swappable properties file, loaded for RU when the class starts.
 */
package webdriver;

import org.testng.Assert;
import org.testng.Reporter;

/**
 * The test log: each line goes to the console and to TestNG's report of the running test.
 */
public final class Logger {

    public enum Locale { EN, RU }

    private static final Logger INSTANCE = new Logger();
    /**
     * The RU constant in lower case gives localization/loc_ru.properties.
     */
    private static PropertiesResourceManager localManager = new PropertiesResourceManager(
            String.format("localization/loc_%1$s.properties", Locale.RU.toString().toLowerCase()));

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void setNewLocalManager(PropertiesResourceManager manager) {
        localManager = manager;
    }

    public void step(int step) {
        log("INFO", String.format("--==[ Step %d ]==--", step));
    }

    public void info(String message) {
        log("INFO", message);
    }

    public void infoLoc(String key) {
        // A key missing from the file gives a null message, which is logged as the text "null".
        info(localManager.getProperty(key));
    }

    public void warn(String message) {
        log("WARN", message);
    }

    public void warnRed(String message) {
        log("WARN", "\u001B[31m" + message + "\u001B[0m");
    }

    public void fatal(String message) {
        log("FATAL", message);
        Assert.fail(message);
    }

    private void log(String level, String message) {
        Reporter.log(level + " " + message, true);
    }
}
