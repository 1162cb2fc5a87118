/*
 * Loads a classpath properties file once, as UTF-8 so that non-Latin values read correctly. A
 * lookup takes a system property of that key before the file's value.
 */
package webdriver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Properties;

/**
 * Properties of a classpath resource, read as UTF-8; a system property of the same name wins.
 */
public class PropertiesResourceManager {

    private final Properties properties = new Properties();

    public PropertiesResourceManager(String resource) {
        try (Reader reader = new InputStreamReader(Objects.requireNonNull(
                getClass().getClassLoader().getResourceAsStream(resource), resource), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getProperty(String key) {
        // Null when neither the system properties nor the file has the key.
        return System.getProperty(key, properties.getProperty(key));
    }
}
