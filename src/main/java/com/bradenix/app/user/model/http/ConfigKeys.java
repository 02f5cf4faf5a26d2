/*
 * Enum keys for Configurator's shared map, read back through ProjectInit in RetrofitUtil.
 */
package com.bradenix.app.user.model.http;

public enum ConfigKeys {
    API_HOST,
    APPLICATION_CONTEXT,
    INTERCEPTOR,
    CONFIG_READY,
    CONN_TIMEOUT,
    READ_TIMEOUT,
    WRITE_TIMEOUT;
}
