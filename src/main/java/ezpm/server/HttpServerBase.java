package ezpm.server;

import java.io.IOException;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLServerSocketFactory;

import org.nanohttpd.protocols.http.response.Response;
import org.nanohttpd.protocols.http.response.Status;
import org.nanohttpd.util.IHandler;

/**
 * The local HTTP server that the web views load from. The served NanoHTTPD listens, parses each
 * request and writes the response; every request is first offered to the interceptors in the order
 * they were added (the first non-null response is sent), then to the HTTP handler, which by
 * default calls serve.
 */
public class HttpServerBase {
    public static final Logger LOG = Logger.getLogger(HttpServerBase.class.getName());

    private final fi.iki.elonen.NanoHTTPD server;
    private final List<IHandler<HttpSession, Response>> interceptors = new CopyOnWriteArrayList<>();
    private volatile IHandler<HttpSession, Response> httpHandler = this::serve;

    public HttpServerBase(int port) {
        this(null, port);
    }

    /** A null host name listens on every address. */
    public HttpServerBase(String hostname, int port) {
        this.server = new fi.iki.elonen.NanoHTTPD(hostname, port) {
            @Override
            public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
                return HttpServerBase.this.handle(new HttpSessionImpl(session));
            }
        };
    }

    /** Builds the socket factory for makeSecure from a loaded key store. */
    public static SSLServerSocketFactory makeSSLSocketFactory(KeyStore keyStore, KeyManagerFactory keyManagerFactory) throws IOException {
        return fi.iki.elonen.NanoHTTPD.makeSSLSocketFactory(keyStore, keyManagerFactory);
    }

    /** Serves HTTPS from the next start on; null protocols keeps the factory's defaults. */
    public void makeSecure(SSLServerSocketFactory factory, String[] protocols) {
        server.makeSecure(factory, protocols);
    }

    public void setHTTPHandler(IHandler<HttpSession, Response> handler) {
        this.httpHandler = handler;
    }

    public void addHTTPInterceptor(IHandler<HttpSession, Response> interceptor) {
        interceptors.add(interceptor);
    }

    public Response handle(HttpSession session) {
        for (IHandler<HttpSession, Response> interceptor : interceptors) {
            Response response = interceptor.handle(session);
            if (response != null) {
                return response;
            }
        }
        return httpHandler.handle(session);
    }

    /** The default HTTP handler: answers 404 unless a subclass serves the request. */
    protected Response serve(HttpSession session) {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }

    public void start() throws IOException {
        server.start();
    }

    public void stop() {
        server.stop();
    }
}
