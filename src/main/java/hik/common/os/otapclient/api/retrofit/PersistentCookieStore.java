/*
 * In-memory cookie store keyed first by request host, then by cookie name plus domain. A later
 * cookie with the same name and domain for a host replaces the earlier one. Every access to the
 * outer map synchronizes on it, and get hands back a fresh list.
 */
package hik.common.os.otapclient.api.retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap<>();

    public void add(HttpUrl httpUrl, Cookie cookie) {
        String token = getCookieToken(cookie);
        String host = httpUrl.host();

        synchronized (cookies) {
            ConcurrentHashMap<String, Cookie> cookieMap = cookies.get(host);
            if (cookieMap == null) {
                cookieMap = new ConcurrentHashMap<>();
                cookies.put(host, cookieMap);
            }
            cookieMap.put(token, cookie);
        }
    }

    public void clear() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    /**
     * Matches the exact request host only, so cookies saved under another host are not returned;
     * unknown hosts give an empty list, not null.
     */
    public List<Cookie> get(HttpUrl httpUrl) {

        List<Cookie> cookieList = new ArrayList<>();
        String host = httpUrl.host();
        synchronized (cookies) {
            ConcurrentHashMap<String, Cookie> cookies1 = cookies.get(host);
            if (cookies1 != null) {
                cookieList.addAll(cookies1.values());
            }
        }
        return cookieList;
    }

    public String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }


}
