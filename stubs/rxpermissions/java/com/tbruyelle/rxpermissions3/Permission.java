// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): the result of a permission request.
package com.tbruyelle.rxpermissions3;

/**
 * Unlike the RxPermissions class, which also has a shouldShowRequestPermissionRationale field,
 * this stub keeps only the name and whether the permissions were granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
