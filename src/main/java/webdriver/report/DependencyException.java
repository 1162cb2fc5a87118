package webdriver.report;

import org.testng.SkipException;

/**
 * Skips a test whose prerequisite is missing.
 */
public class DependencyException extends SkipException {

    /**
     * TestNG reports a test that throws a SkipException as skipped, not failed.
     */
    public DependencyException(String message) {
        super(message);
    }
}
