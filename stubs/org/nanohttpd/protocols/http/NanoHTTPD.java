/*
 * A small replacement for NanoHTTPD's 3.x API (org.nanohttpd), written for this project from its
 * callers: an HTTP server that runs each request through its interceptors, then its handler. The
 * served NanoHTTPD 2.3.1 (fi.iki.elonen) listens, parses requests and writes responses.
 */
package org.nanohttpd.protocols.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.nanohttpd.protocols.http.request.Method;
import org.nanohttpd.protocols.http.response.Response;
import org.nanohttpd.protocols.http.response.Status;
import org.nanohttpd.util.IHandler;

public class NanoHTTPD {

    private final fi.iki.elonen.NanoHTTPD server;
    private final List<IHandler<IHTTPSession, Response>> interceptors = new CopyOnWriteArrayList<>();
    private volatile IHandler<IHTTPSession, Response> httpHandler;

    /** A server for this host name (null: every address) and port; start() opens it. */
    public NanoHTTPD(String hostname, int port) {
        server = new fi.iki.elonen.NanoHTTPD(hostname, port) {
            @Override
            public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
                return NanoHTTPD.this.handle(new Session(session));
            }
        };
    }

    /** The handler for every request that no interceptor answers. */
    public void setHTTPHandler(IHandler<IHTTPSession, Response> handler) {
        httpHandler = handler;
    }

    /** Interceptors are asked in the order added; the first non-null response is sent. */
    public void addHTTPInterceptor(IHandler<IHTTPSession, Response> interceptor) {
        interceptors.add(interceptor);
    }

    public void start() throws IOException {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    private Response handle(IHTTPSession session) {
        for (IHandler<IHTTPSession, Response> interceptor : interceptors) {
            Response response = interceptor.handle(session);
            if (response != null) {
                return response;
            }
        }
        IHandler<IHTTPSession, Response> handler = httpHandler;
        Response response = handler == null ? null : handler.handle(session);
        return response != null ? response : Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }

    /** A request of the served server, seen through this API. */
    private static final class Session implements IHTTPSession {
        private final fi.iki.elonen.NanoHTTPD.IHTTPSession session;
        private final Method method;

        Session(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
            this.session = session;
            this.method = Method.valueOf(session.getMethod().name());
        }

        @Override
        public Map<String, String> getHeaders() {
            return session.getHeaders();
        }

        @Override
        public InputStream getInputStream() {
            return session.getInputStream();
        }

        @Override
        public Method getMethod() {
            return method;
        }

        @Override
        public String getUri() {
            return session.getUri();
        }

        @Override
        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }
    }
}
