package webdriver.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringJoiner;

import webdriver.Logger;
import webdriver.PropertiesResourceManager;

/**
 * Runs SQL on the database of the db.url, db.user and db.password settings.
 */
public class DataBaseUtils {

    private static final PropertiesResourceManager SETTINGS = new PropertiesResourceManager("selenium.properties");
    private final Logger logger = Logger.getInstance();

    /**
     * Runs the statement on a connection of its own; logs a query's rows, an update's count, or the error.
     */
    public void doRequest(String sql) {
        logger.info("SQL: " + sql);
        // Each call opens and closes its own connection, so the statements share no transaction.
        try (Connection connection = DriverManager.getConnection(SETTINGS.getProperty("db.url"),
                SETTINGS.getProperty("db.user"), SETTINGS.getProperty("db.password"));
                Statement statement = connection.createStatement()) {
            // execute gives false for an update or DDL statement. The count is then the number of
            // rows changed, e.g. 2 for inserting two rows.
            if (!statement.execute(sql)) {
                logger.info("Rows changed: " + statement.getUpdateCount());
                return;
            }
            ResultSet rows = statement.getResultSet();
            int columns = rows.getMetaData().getColumnCount();
            while (rows.next()) {
                StringJoiner row = new StringJoiner(", ");
                // JDBC columns count from 1. A SQL NULL is shown as "null".
                for (int i = 1; i <= columns; i++) {
                    row.add(rows.getString(i));
                }
                logger.info("Row: " + row);
            }
        } catch (SQLException e) {
            // Errors are only logged, so the caller sees no exception and carries on.
            logger.warn("SQL error: " + e.getMessage());
        }
    }
}
