package app.cookies;

import ezpm.logapi.Logger2;
import ezpm.reflect2.LoggerFactory;

public abstract class CookieLog {
    /**
     * One logger shared by all users, under the Ktor HttpCookies category.
     */
    public static final Logger2 LOGGER = LoggerFactory.getLogger("io.ktor.client.plugins.HttpCookies");
}
