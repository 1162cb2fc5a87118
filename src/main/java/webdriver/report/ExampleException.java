package webdriver.report;

/**
 * A test's failure, explained where its reason is known.
 */
public class ExampleException extends RuntimeException {

    /**
     * Each pair is a text to look for and its explanation. The first pair that matches, in this
     * order, wins.
     */
    private static final String[][] REASONS = {
        {"connection refused", "The application refused the connection: is it up, at this address?"},
        {"is absent", "An element is absent from the page: check its locator"}};

    public ExampleException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Always throws: the explanation of a reason found in the failure's message or the page, else the failure's message.
     */
    public static void analyzeAndThrowException(Throwable exc, String pageSource) {
        for (String[] reason : REASONS) {
            // valueOf turns a null message into "null", so contains cannot throw. pageSource must
            // not be null.
            if (String.valueOf(exc.getMessage()).contains(reason[0]) || pageSource.contains(reason[0])) {
                throw new ExampleException(reason[1], exc);
            }
        }
        throw new ExampleException(exc.getMessage(), exc);
    }
}
