/*
 * A stand-in for the GrowingIO SDK's GrowingAppModule (com.growingio.android.sdk.track), written
 * for this project from its callers: the app's module, which registers nothing.
 */
package com.growingio.android.sdk.track;

public class GrowingAppModule {
}
