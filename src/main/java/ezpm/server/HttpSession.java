package ezpm.server;

import org.nanohttpd.protocols.http.IHTTPSession;

/**
 * One request that the local HTTP server hands to its interceptors and handler.
 */
public interface HttpSession extends IHTTPSession {
}
