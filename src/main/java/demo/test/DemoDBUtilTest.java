/*
 * Sends two SQL statements, a select and then an update, each through its own new DataBaseUtils
 * instance, and ignores what they return; shouldAnalys returns false and invokeAnalys is empty.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.utils.DataBaseUtils;

/**
 * Demo Class for DB access
 */
public class DemoDBUtilTest extends BaseTest {

    @Override
    public void runTest() {
        new DataBaseUtils().doRequest("select * from table");
        new DataBaseUtils().doRequest("update tablename set column='234' where id = '444'");
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
