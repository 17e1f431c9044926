/*
 * Mutable holder for one HTTP call: URI, method, header map and a typed body, plus the
 * isFromDevice and isMulti flags. Every field has a plain getter and setter, so any holder can
 * change the call before it is sent.
 */
package hik.common.os.otapclient.param;

import java.util.Map;

public class OTAPHttpInput<T> {

    /**
     * Defaults to true; only the five-argument constructor or setFromDevice changes it.
     */
    private boolean isFromDevice = true;
    /**
     * No constructor takes this flag; setMulti is the only way to turn it on.
     */
    private boolean isMulti = false;
    private String uri;
    private String method;
    private Map<String,String> header;
    private T body;

    public OTAPHttpInput(String uri, String method, Map<String, String> header, T body) {
        this.uri = uri;
        this.method = method;
        // The map is stored as given, so later changes made by the caller show through getHeader.
        this.header = header;
        this.body = body;
    }

    public OTAPHttpInput(String uri, String method, Map<String, String> header, T body, boolean isFromDevice) {
        this.uri = uri;
        this.method = method;
        this.header = header;
        this.body = body;
        this.isFromDevice = isFromDevice;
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

    public boolean isFromDevice() {
        return isFromDevice;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setFromDevice(boolean fromDevice) {
        isFromDevice = fromDevice;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
