/*
 * Checks Configurator's lifecycle in plain JUnit. Reads through ProjectInit throw until
 * configure() is called. After that, an unset key throws a NullPointerException whose message is
 * the key name joined to "is null", while an unset interceptor list just reads as null.
 */
package com.bradenix.app.user.model.http;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class ConfiguratorTest {

    /** Rule: reads throw until configure(); then a missing key names itself and unset interceptors are null. */
    @Test
    public void readsNeedConfigure() {
        RuntimeException notReady = assertThrows(RuntimeException.class, () -> ProjectInit.getConfiguration(ConfigKeys.API_HOST));
        assertEquals("Configuration is not ready ,call configure()", notReady.getMessage());
        Configurator.getInstance().configure();
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> Configurator.getInstance().getConfiguration(ConfigKeys.API_HOST));
        // The key name and "is null" are joined with no space, so API_HOST gives "API_HOSTis
        // null".
        assertEquals("API_HOSTis null", missing.getMessage());
        assertNull(Configurator.getInstance().getInterceptors(ConfigKeys.INTERCEPTOR));
    }
}
