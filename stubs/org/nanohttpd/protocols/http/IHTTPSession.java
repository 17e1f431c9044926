/*
 * A small replacement for NanoHTTPD's 3.x API (org.nanohttpd), written for this project from its
 * callers: one HTTP request as the handlers see it.
 */
package org.nanohttpd.protocols.http;

import java.io.InputStream;
import java.util.Map;

import org.nanohttpd.protocols.http.request.Method;

public interface IHTTPSession {

    /** Request headers, keyed by lower-case name; the map may be changed by the caller. */
    Map<String, String> getHeaders();

    /** The request body, read from the connection. */
    InputStream getInputStream();

    Method getMethod();

    /** The decoded path, without the query. */
    String getUri();

    /** The raw query after '?', or null when there is none. */
    String getQueryParameterString();
}
