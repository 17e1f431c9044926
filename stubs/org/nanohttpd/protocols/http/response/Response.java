/*
 * A small replacement for NanoHTTPD's 3.x API (org.nanohttpd), written for this project from its
 * callers: an HTTP response. It is a response of the served NanoHTTPD 2.3.1, which writes it to
 * the client; headers are added with the inherited addHeader.
 */
package org.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

public class Response extends NanoHTTPD.Response {

    // Inside this class the simple name Status would mean the superclass's own Status, so this
    // package's Status is written out in full.

    /**
     * A negative totalBytes sends the body chunked; a null body sends none.
     */
    public Response(org.nanohttpd.protocols.http.response.Status status, String mimeType, InputStream data, long totalBytes) {
        super(status, mimeType, data, totalBytes);
    }

    /** A response whose body is sent chunked, for a stream of unknown length. */
    public static Response newChunkedResponse(org.nanohttpd.protocols.http.response.Status status, String mimeType, InputStream data) {
        return new Response(status, mimeType, data, -1);
    }

    public static Response newFixedLengthResponse(org.nanohttpd.protocols.http.response.Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes);
    }

    /** A response whose body is the text in UTF-8; null sends an empty body. */
    public static Response newFixedLengthResponse(org.nanohttpd.protocols.http.response.Status status, String mimeType, String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return new Response(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
    }
}
