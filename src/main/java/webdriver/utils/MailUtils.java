/*
 * Connects to a mail store lazily and keeps the store and the INBOX folder in fields, so later
 * calls reuse them; nothing here closes either.
 */
package webdriver.utils;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

import webdriver.Logger;

/**
 * Reads the INBOX of a mail box.
 */
public class MailUtils {

    public enum MAIL_PROTOCOLS { IMAP }

    private final String host;
    private final String username;
    private final String password;
    private final MAIL_PROTOCOLS protocol;
    private Store store;
    private Folder inbox;

    public MailUtils(String host, String username, String password, MAIL_PROTOCOLS protocol) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.protocol = protocol;
    }

    /**
     * The INBOX's messages: the first call connects and opens it read-only, and it stays open.
     */
    public Message[] getMessages() throws MessagingException {
        if (store == null) {
            // The enum name in lower case picks the JavaMail store protocol, so IMAP gives imap;
            // the session is built from the system properties, so settings such as mail.imap.port
            // apply.
            store = Session.getInstance(System.getProperties()).getStore(protocol.name().toLowerCase());
        }
        if (!store.isConnected()) {
            Logger.getInstance().info("Connect to " + username + " at " + host);
            // Runs on the first call and again whenever the store reports it is no longer
            // connected.
            store.connect(host, username, password);
        }
        if (inbox == null) {
            inbox = store.getFolder("INBOX");
            // Opened read-only, so this class cannot change the folder's messages.
            inbox.open(Folder.READ_ONLY);
        }
        return inbox.getMessages();
    }
}
