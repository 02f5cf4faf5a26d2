/*
 * Empty Serializable base type, so its subclasses can be placed in Intent extras and Bundles.
 */
package com.bradenix.app.user.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
