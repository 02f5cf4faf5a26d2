/*
 * Permission groups passed to runtime requests: fine and coarse location together, and the camera
 * alone.
 */
package com.bradenix.app.user.common;

import android.Manifest;

/**
 * 运行时申请的权限组
 */
public final class PermissionConfig {

    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] CAMERA = {Manifest.permission.CAMERA};
}
