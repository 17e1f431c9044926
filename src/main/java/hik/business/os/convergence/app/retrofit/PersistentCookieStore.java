/*
 * Holds cookies in memory, grouped first by request host and then by cookie name. All public
 * methods are synchronized on the store, so add, get and clear do not interleave.
 */
package hik.business.os.convergence.app.retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap();

    public String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public synchronized void add(HttpUrl httpUrl, Cookie cookie) {
        ConcurrentHashMap<String, Cookie> concurrentHashMap;
        String host = httpUrl.host();
        if (this.cookies.containsKey(host)) {
            concurrentHashMap = this.cookies.get(host);
        } else {
            concurrentHashMap = new ConcurrentHashMap<>();
            this.cookies.put(host, concurrentHashMap);
        }
        // The key is the cookie name only, so a later cookie with the same name for the same host
        // replaces the earlier one, whatever its path or domain.
        concurrentHashMap.put(cookie.name(), cookie);
    }

    public synchronized void clear() {
        this.cookies.clear();
    }

    /**
     * Lookup is by exact host, with no checks of expiry or path here. The result is a new list, so
     * callers may change it without touching the store.
     */
    public synchronized List<Cookie> get(HttpUrl httpUrl) {
        ArrayList arrayList = new ArrayList();
        if (this.cookies.containsKey(httpUrl.host())) {
            arrayList.addAll(this.cookies.get(httpUrl.host()).values());
        }
        return arrayList;
    }
}
