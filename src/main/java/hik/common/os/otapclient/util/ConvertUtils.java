/*
 * Converts a header map into OkHttp Headers and reads request or response bodies as strings,
 * unzipping response content whose Content-Encoding is gzip. The string readers catch errors and
 * return an empty string rather than throw.
 */
package hik.common.os.otapclient.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class ConvertUtils {

    public static Headers getHeaders(Map<String, String> header) {
        // A null map yields an empty Headers object instead of failing.
        if (header != null) {
            return Headers.of(header);
        } else {
            return Headers.of(new HashMap<String, String>(1));
        }
    }

    public static String stringifyRequestBody(Request request) {
        try {
            // Writes the body of a rebuilt request into a scratch buffer and decodes it as UTF-8;
            // a missing body gives an empty string.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy.body() == null) {
                return "";
            }
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    public static String stringifyResponseBody(Response response) {
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source(); //okhttp的source
            // Loads the whole body into the source's own buffer; later reads use clones, so the
            // response can still be consumed by its real reader.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();
            if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // Unzips a clone so the buffered bytes stay intact, then points the local
                    // variable at the inflated copy.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }

            // Decoded with the platform default charset, while request bodies above use UTF-8.
            return buffer.clone().readString(Charset.defaultCharset());
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Same logic for headers and a buffer the caller already captured; the caller's buffer is only
     * cloned, never read directly.
     */
    public static String stringifyResponseBody(Headers headers, Buffer buffer) {
        try {
            //gzip压缩的内容先解压
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone())) {
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                }
            }
            return buffer.clone().readString(Charset.defaultCharset());
        } catch (Exception e) {
            return "";
        }
    }


}
