/*
 * Keeps cookies in memory, grouped by request host and then by name plus domain. add files each
 * cookie under its URL's host, get copies out every cookie for that exact host without any path or
 * expiry check, and clear drops all hosts at once.
 */
package hik.business.os.convergence.common.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {

  private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;

  public PersistentCookieStore() {
    cookies = new HashMap<>();
  }

  protected String getCookieToken(Cookie cookie) {
    return cookie.name() + "@" + cookie.domain();
  }

  public void add(HttpUrl url, Cookie cookie) {
    String name = getCookieToken(cookie);

    ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
    if (hostCookies == null) {
      hostCookies = new ConcurrentHashMap<>();
      cookies.put(url.host(), hostCookies);
    }
    hostCookies.put(name, cookie);
  }

  public List<Cookie> get(HttpUrl url) {
    List<Cookie> ret = new ArrayList<>();
    if (cookies.containsKey(url.host())) {
      ret.addAll(cookies.get(url.host()).values());
    }
    return ret;
  }

  public void clear() {
    cookies.clear();
  }

}
