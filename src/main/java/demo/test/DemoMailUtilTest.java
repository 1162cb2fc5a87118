/*
 * Connects to a mailbox over IMAP through MailUtils and logs the first recipient and then the
 * subject of the first message returned. Each read calls getMessages again and sits in its own try
 * block, so a MessagingException in the first is logged as fatal and the second still runs.
 */
package demo.test;

import javax.mail.MessagingException;

import webdriver.BaseTest;
import webdriver.utils.MailUtils;

/**
 * Demo class for MailUtils.class
 */
public class DemoMailUtilTest extends BaseTest {

    @Override
    public void runTest() {
        String host = "imap.gmail.com";
        String username = "demo.user@mail.example";
        String password = "<PASSWORD>";
        MailUtils.MAIL_PROTOCOLS protocol = MailUtils.MAIL_PROTOCOLS.IMAP;
        MailUtils m = new MailUtils(host, username, password, protocol);
        try {
            // If getMessages returns an empty array, indexing [0] throws
            // ArrayIndexOutOfBoundsException, which the MessagingException catch does not handle.
            info(m.getMessages()[0].getAllRecipients()[0].toString());
        } catch (MessagingException e) {
            logger.fatal(e.getMessage());
        }
        try {
            info(m.getMessages()[0].getSubject());
        } catch (MessagingException e) {
            logger.fatal(e.getMessage());
        }
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
