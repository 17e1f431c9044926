/*
 * Holds one shared SLF4J logger named after Ktor's HttpCookies client plugin.
 */
package app.cookies;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CookieLog {
    public static final Logger LOGGER = LoggerFactory.getLogger("io.ktor.client.plugins.HttpCookies");
}
