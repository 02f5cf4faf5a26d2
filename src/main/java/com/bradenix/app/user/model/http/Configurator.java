/*
 * Holds network setup in one static map, filled by chained builder calls and read by key once
 * configure() has marked it ready. The singleton is created lazily through Holder, and its
 * constructor seeds CONFIG_READY as false. Any getter called before configure() therefore throws.
 * Values are stored untyped and cast on read.
 */
package com.bradenix.app.user.model.http;

import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

public final class Configurator {
    /**
     * Static, so every reference to the singleton reads and writes this one map. HashMap itself is
     * not synchronized.
     */
    private static final HashMap<Object, Object> CONFIGS = new HashMap<>();

    private Configurator() {
        CONFIGS.put(ConfigKeys.CONFIG_READY, false);
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    final HashMap<Object, Object> getConfigs() {
        return CONFIGS;
    }

    public final void configure() {
        CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    public void checkConfiguration() {
        final boolean isReady = (boolean) CONFIGS.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready ,call configure()");
        }
    }

    public final Configurator withApiHost(String host) {
        CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public final Configurator connTimeout(long connTimeout) {
        CONFIGS.put(ConfigKeys.CONN_TIMEOUT, connTimeout);
        return this;
    }

    public final Configurator readTimeout(long readTimeout) {
        CONFIGS.put(ConfigKeys.READ_TIMEOUT, readTimeout);
        return this;
    }

    public final Configurator writeTimeout(long writeTimeout) {
        CONFIGS.put(ConfigKeys.WRITE_TIMEOUT, writeTimeout);
        return this;
    }

    public final Configurator addInterceptors(List<Interceptor> interceptors) {
        CONFIGS.put(ConfigKeys.INTERCEPTOR, interceptors);
        return this;
    }

    /**
     * Unlike getConfiguration, a missing entry here yields null instead of an exception.
     */
    final List<Interceptor> getInterceptors(Object key) {
        checkConfiguration();
        final Object interceptors = CONFIGS.get(key);
        if (interceptors == null) {
            return null;
        }
        return (List<Interceptor>) interceptors;
    }

    /**
     * Unchecked cast to whatever T the caller names. Reading CONN_TIMEOUT as Long works because
     * connTimeout boxed a long, but a mismatched T fails with ClassCastException at the call site.
     * A missing key throws NullPointerException with the key name, for example "API_HOSTis null".
     */
    final <T> T getConfiguration(Object key) {
        checkConfiguration();
        final Object value = CONFIGS.get(key);
        if (value == null) {
            throw new NullPointerException(key.toString() + "is null");
        }
        return (T) CONFIGS.get(key);
    }

    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }
}
