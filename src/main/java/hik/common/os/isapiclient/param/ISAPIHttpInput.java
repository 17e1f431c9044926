package hik.common.os.isapiclient.param;

import java.util.Map;

/**
 * One ISAPI request: its path or URL, HTTP method, headers and body. The body type is left to the
 * caller (a RequestBody is sent as it is; anything else is converted by the request protocol).
 */
public class ISAPIHttpInput<T> {

    private final String uri;
    private final String method;
    /**
     * May be null; the request protocol then sends no extra headers.
     */
    private final Map<String, String> header;
    private final T body;

    public ISAPIHttpInput(String uri, String method, Map<String, String> header, T body) {
        this.uri = uri;
        this.method = method;
        this.header = header;
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }
}
