/*
 * A small replacement for NanoHTTPD's 3.x API (org.nanohttpd), written for this project from its
 * callers: the request handler and interceptor type that NanoHTTPD.setHTTPHandler and
 * addHTTPInterceptor take.
 */
package org.nanohttpd.util;

public interface IHandler<I, O> {

    /**
     * Handles one input. An interceptor returns null for an input it leaves to the next one.
     */
    O handle(I input);
}
