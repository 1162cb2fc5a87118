/*
 * Collects string values keyed by the Fields enum and writes them as a properties-style file named
 * after the entity.
 */
package webdriver.entities;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import webdriver.Logger;

/**
 * Test data with named fields, saved to a file.
 */
public class ExampleEntity {

    public enum Fields { FIELD1 }

    private final String name;
    /**
     * EnumMap keeps entries in enum declaration order, so lines are always written in that order;
     * setting a field again replaces its value.
     */
    private final Map<Fields, String> values = new EnumMap<>(Fields.class);

    public ExampleEntity(String name) {
        this.name = name;
    }

    public void setValue(Fields field, String value) {
        values.put(field, value);
    }

    /**
     * Writes the values as key=value lines to target/entities/NAME.properties.
     */
    public void serialize() {
        File file = new File("target/entities", name + ".properties");
        try {
            // Each line ends in the system line separator; target/entities is created when needed
            // and an earlier file is overwritten. FIELD1 set to hello gives the line FIELD1=hello.
            FileUtils.writeLines(file, values.entrySet().stream().map(value -> value.getKey() + "=" + value.getValue()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Logger.getInstance().info("Entity '" + name + "' saved to " + file.getAbsolutePath());
    }
}
