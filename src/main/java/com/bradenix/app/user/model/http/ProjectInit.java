/*
 * Static front for Configurator. init stores the application context under APPLICATION_CONTEXT and
 * returns the configurator for further chained setup; later reads go through getConfiguration.
 */
package com.bradenix.app.user.model.http;

import android.content.Context;

/**
 * 网络配置入口：init 保存应用 Context 并返回 Configurator 供链式配置，其余配置从 Configurator 读取。
 */
public final class ProjectInit {

    public static Configurator init(Context context) {
        Configurator.getInstance().getConfigs().put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        return Configurator.getInstance().getConfiguration(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }
}
