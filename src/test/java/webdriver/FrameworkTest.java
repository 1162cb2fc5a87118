/*
 * Runs the testng.xml suite with every host the browser asks for answered by local HTTP and HTTPS
 * servers, a picture written at a fixed desktop path and a local IMAP box holding two messages. A
 * listener collects the suite's results, and these are then checked demo by demo for status, error
 * and log text. Other tests check the /event queries the page recorded, the file and mail the
 * demos leave behind, and the database, screenshot, picture and form behaviour directly.
 */
package webdriver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;
import static org.testng.ITestResult.FAILURE;
import static org.testng.ITestResult.SKIP;
import static org.testng.ITestResult.SUCCESS;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.mail.Message;
import javax.net.ssl.SSLContext;

import org.openqa.selenium.By;
import org.testng.ITestResult;
import org.testng.Reporter;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import demo.test.*;
import webdriver.elements.Button;
import webdriver.utils.DataBaseUtils;
import webdriver.utils.ImageMagicUtil;
import webdriver.utils.MailUtils;

/**
 * Runs the suite of testng.xml with the demos' hosts, picture and mail box on this machine; then the rules beneath.
 */
public class FrameworkTest {

    /**
     * Served for every path without a dot. Clicking the button fetches /event with the email and
     * password fields joined, and clicking the picture fetches /event with the page's host, so
     * each click adds one entry to events.
     */
    private static final String PAGE = "<p><form><input name='email'><input name='pass'><button name='login' type='button'"
            + " onclick=\"fetch('/event?' + email.value + pass.value)\"></button></form>"
            + "<img src='/a.png' onclick=\"fetch('/event?' + location.host)\">";
    private static final Path SPIN = Path.of("/C:/Users/tester/Desktop/spin.png");
    private static final String USER = "demo.user@mail.example";
    /**
     * Server handler threads fill this list while the tests read it, hence a thread-safe list;
     * entries keep their arrival order.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final TestListenerAdapter results = new TestListenerAdapter();

    @BeforeClass
    public void runSuite() throws Exception {
        byte[] picture = Files.readAllBytes(Path.of("src/test/resources/picture.png"));
        // SSLContext.getDefault reads these key-store properties when it is first built, so they
        // must be set before the HTTPS configurator asks for it.
        System.setProperty("javax.net.ssl.keyStore", "src/test/resources/https.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        HttpsServer https = HttpsServer.create();
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        HttpServer http = HttpServer.create();
        for (HttpServer server : List.of(http, https)) {
            server.bind(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/event")) {
                    events.add(exchange.getRequestURI().getQuery());
                }
                // A dot in the path, as in /a.png, picks the picture; any other path, /event
                // included, gets PAGE.
                byte[] body = path.contains(".") ? picture : PAGE.getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        // The system property overrides the file's browser.args, and the extra flags are joined
        // with ';' because Browser splits on it; every other host resolves to this HTTP port.
        String port = "" + http.getAddress().getPort();
        // Chrome asks apps.facebook.com, on its HSTS preload list, over HTTPS only
        System.setProperty("browser.args", new PropertiesResourceManager("selenium.properties").getProperty("browser.args")
                + ";--ignore-certificate-errors;--host-resolver-rules=MAP apps.facebook.com 127.0.0.1:"
                + https.getAddress().getPort() + ", MAP * 127.0.0.1:" + port);
        // Java's own http: fetches, such as a picture address read by ImageIO, go through the
        // local server as a proxy, which serves the picture for any path with a dot.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("mail.imap.port", "" + ServerSetupTest.IMAP.getPort());
        // The picture is written at this fixed path, with its folders created first, and deleted
        // when the JVM exits.
        Files.createDirectories(SPIN.getParent());
        Files.write(SPIN, picture);
        SPIN.toFile().deleteOnExit();
        GreenMail mail = new GreenMail(ServerSetupTest.IMAP);
        mail.start();
        GreenMailUser user = mail.setUser(USER, USER, "<PASSWORD>");
        // Delivery order fixes message order, so the second message is index 1 when it is checked
        // later; in createTextEmail the first address is the recipient and USER is the sender.
        user.deliver(GreenMailUtil.createTextEmail("first@mail.example", USER, "First", "1", ServerSetupTest.IMAP));
        user.deliver(GreenMailUtil.createTextEmail("second@mail.example", USER, "Second", "2", ServerSetupTest.IMAP));
        TestNG testng = new TestNG(false);
        testng.setTestSuites(List.of("testng.xml"));
        testng.addListener(results);
        testng.run();
    }

    private ITestResult result(Class<?> demo) {
        // Searches passed, then failed, then skipped results for the first one whose real class is
        // the demo; a demo that never ran throws NoSuchElementException.
        return Stream.of(results.getPassedTests(), results.getFailedTests(), results.getSkippedTests())
                .flatMap(List::stream).filter(r -> r.getTestClass().getRealClass() == demo).findFirst().orElseThrow();
    }

    private String log(Class<?> demo) {
        // Reporter keeps each result's logged lines, so joining them with newlines rebuilds the
        // demo's log, and a substring check can then span several lines.
        return String.join("\n", Reporter.getOutput(result(demo)));
    }

    @DataProvider
    public Object[][] demos() {
        // Each row gives a demo class, its expected ITestResult status, text its throwable's
        // string must contain, and text its joined log must contain; an empty string matches
        // anything, including the "null" of a missing throwable.
        return new Object[][] {
            {DemoTest.class, SUCCESS, "", "INFO --==[ Step 1 ]==--\nINFO Navigate to http://www.microsoft.com/\n"
                + "INFO --==[ Step 2 ]==--\nINFO English text from code\nINFO Создание предусловий теста"},
            {DemoTestEn.class, SUCCESS, "", "code\nINFO Creating the test prerequisites"},
            {DemoTestParam.class, FAILURE, "ExampleException", "INFO first\nINFO second\nWARN"},
            {DemoScreenshotsTest.class, SUCCESS, "", "Form 'Testing Form' is open\nINFO Screenshot: "
                + new File("target/screenshots/Testing Form.png").getAbsolutePath()
                + "\nINFO --==[ Step 2 ]==--\nINFO Refresh the page\nINFO Form 'Testing Form 2' is open"},
            {DemoSikuliTest.class, SUCCESS, "", "INFO Spin is present\nINFO Click at"},
            {DemoSikuliHtmlTest.class, SUCCESS, "", ""},
            {DemoDBUtilTest.class, SUCCESS, "", "table\nWARN SQL error"},
            {DemoImageMagicTest.class, SUCCESS, "", "compare1.png\nINFO Pixels that differ: 201600\nINFO The page doesn't match"},
            {DemoMailUtilTest.class, SUCCESS, "", "INFO first@mail.example\nINFO First"},
            {DemoEntityTest.class, SUCCESS, "", "INFO Entity 'test' saved to "},
            {FailedDemoTest.class, FAILURE, "AssertionError: FAILED", "FATAL FAILED"},
            {FailedDemoExcTest.class, FAILURE, "ExampleException: PREVED", ""},
            {FailedDemoExc2Test.class, FAILURE, "ExampleException: The application refused", ""},
            {FailedDemoExc3Test.class, FAILURE, "ExampleException: The application refused", ""},
            {FailedDemoExc4Test.class, FAILURE, "ExampleException: An element is absent", ""},
            {SkippedDemoTest.class, SKIP, "DependencyException: test skipping", "TEST SKIPPED"},
            {FailedDemoSecTest.class, SUCCESS, "", ""}};
    }

    @Test(dataProvider = "demos")
    public void demoEndsAsMeant(Class<?> demo, int status, String error, String log) {
        String thrown = String.valueOf(result(demo).getThrowable());
        assertEquals(result(demo).getStatus(), status, thrown);
        assertTrue(thrown.contains(error), thrown);
        assertTrue(log(demo).contains(log), log(demo));
    }

    @Test
    public void demosLeaveTheirMarks() throws Exception {
        // List equality also checks order: first the typed email and password, then one picture
        // click on each of the two hosts.
        assertEquals(events, List.of(USER + "<PASSWORD>", "apps.facebook.com", "search.tut.by"));
        assertEquals(Files.readString(Path.of("target/entities/test.properties")), "FIELD1=hello\n");
        assertNull(((BaseTestParam) result(FailedDemoSecTest.class).getInstance()).browser);
        Message second = new MailUtils("localhost", USER, "<PASSWORD>", MailUtils.MAIL_PROTOCOLS.IMAP).getMessages()[1];
        assertEquals(second.getAllRecipients()[0] + second.getSubject(), "second@mail.exampleSecond");
    }

    @Test
    public void dataBaseUtilsLogsRowsCountsAndErrors() {
        // Dropping the table first lets the sequence run again on a database left by an earlier
        // run; the last statement is not valid SQL, so doRequest takes its error branch.
        for (String sql : new String[] {"drop table if exists t", "create table t(id int, s varchar)",
            "insert into t values (1, 'a'), (2, 'b')", "update t set s = 'c' where id = 2", "select * from t", "select x"}) {
            new DataBaseUtils().doRequest(sql);
        }
        // The current result holds only this test's lines, in order: the insert changes 2 rows,
        // the update 1, the select logs row a and then the updated row c, and select x logs a
        // warning.
        assertTrue(String.join("\n", Reporter.getOutput(Reporter.getCurrentTestResult())).contains("INFO Rows changed: 2\n"
                + "INFO SQL: update t set s = 'c' where id = 2\nINFO Rows changed: 1\nINFO SQL: select * from t\n"
                + "INFO Row: 1, a\nINFO Row: 2, c\nINFO SQL: select x\nWARN SQL error"));
    }

    @Test
    public void mismatchedPageAndAbsentFormOrPictureFail() throws Exception {
        // Browser reads wait.timeout at each wait, so from here on every wait lasts at most one
        // second.
        System.setProperty("wait.timeout", "1");
        Browser browser = Browser.getInstance();
        browser.navigate(Browser.getStartPage());
        File expected = browser.saveScreenshot("expected");
        BufferedImage image = ImageIO.read(expected);
        // ImageMagick pads the smaller picture and can find no pixel that differs
        ImageIO.write(image.getSubimage(0, 0, image.getWidth(), 300), "png", new File("target/smaller.png"));
        // The cut image keeps the width but is 300 pixels tall, so verifyScreenshot's size check
        // fails before compare runs, and it returns false.
        assertFalse(new ImageMagicUtil().verifyScreenshot("target/smaller.png"));
        browser.navigate("data:text/html,<p>changed");
        expectThrows(AssertionError.class, () -> new ImageMagicUtil().assertScreenshot(expected.getPath()));
        // A picture that is never on the screen makes Screen.exists give null after the one-second
        // timeout.
        assertFalse(new Button(new File("src/test/resources/absent.png").toURI().toString(), "Absent").isPresent());
        // BaseForm is abstract, hence the empty anonymous subclass; its one-second wait for id no
        // times out, and fatal's message names the form.
        assertTrue(expectThrows(AssertionError.class, () -> new BaseForm(By.id("no"), "Absent Form") { })
                .getMessage().contains("Absent Form"));
        browser.quit();
    }
}
