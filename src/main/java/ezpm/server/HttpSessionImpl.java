package ezpm.server;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.nanohttpd.protocols.http.request.Method;

/**
 * A request as read by the served NanoHTTPD: its method, decoded path, raw query, headers (keyed by
 * lower-case name, and changeable by the handlers) and body stream.
 */
public class HttpSessionImpl implements HttpSession {
    public final Method method;
    public final String uri;
    public final String queryParameterString;
    public final HashMap<String, String> headers;
    public final InputStream inputStream;

    public HttpSessionImpl(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
        this.method = Method.valueOf(session.getMethod().name());
        this.uri = session.getUri();
        this.queryParameterString = session.getQueryParameterString();
        Map<String, String> sessionHeaders = session.getHeaders();
        this.headers = sessionHeaders instanceof HashMap
                ? (HashMap<String, String>) sessionHeaders
                : new HashMap<>(sessionHeaders);
        this.inputStream = session.getInputStream();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getQueryParameterString() {
        return queryParameterString;
    }
}
