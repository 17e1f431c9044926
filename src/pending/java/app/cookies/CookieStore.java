/*
 * Pairs an initially empty cookie list with a fresh instance from Ktor's client cookies plugin
 * package.
 */
package app.cookies;

import java.util.ArrayList;

import io.ktor.client.plugins.cookies.a;

public final class CookieStore {
    public final ArrayList cookies = new ArrayList();
    public a cookiesPlugin = new a();
}
