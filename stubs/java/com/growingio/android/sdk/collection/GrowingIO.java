/*
 * Stand-in for GrowingIO's collection API (GrowingIO Android SDK 2.x, not on Maven Central).
 * The real SDK sends the user id and people variables to GrowingIO's analytics service; there is
 * no such service here, so nothing is sent and nothing the app reads changes.
 */
package com.growingio.android.sdk.collection;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void setPeopleVariable(String key, String value) {
    }
}
