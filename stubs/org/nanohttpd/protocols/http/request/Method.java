/*
 * A small replacement for NanoHTTPD's 3.x API (org.nanohttpd), written for this project from its
 * callers: the request method. It holds every method that the served NanoHTTPD 2.3.1 parses, so
 * each request it accepts maps to one of these.
 */
package org.nanohttpd.protocols.http.request;

public enum Method {
    GET,
    PUT,
    POST,
    DELETE,
    HEAD,
    OPTIONS,
    TRACE,
    CONNECT,
    PATCH,
    PROPFIND,
    PROPPATCH,
    MKCOL,
    MOVE,
    COPY,
    LOCK,
    UNLOCK
}
