/*
 * Creates an ExampleEntity named "test", sets FIELD1 to "hello" and only then calls serialize, so
 * the value is in place when serialization runs; shouldAnalys returns false.
 */
package demo.test;

import webdriver.BaseTest;
import webdriver.entities.ExampleEntity;

public class DemoEntityTest extends BaseTest {

    @Override
    public void runTest() {
        ExampleEntity ex = new ExampleEntity("test");
        ex.setValue(ExampleEntity.Fields.FIELD1, "hello");
        ex.serialize();
    }

    public boolean shouldAnalys() {
        return false;
    }

    public void invokeAnalys(Throwable exc, String bodyText) {
    }
}
