/*
 * Marker interface with no members, implemented by PreferenceHelper.
 */
package com.bradenix.app.user.model.preference;

public interface AppPreferenceHelper {

}
