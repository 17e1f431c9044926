/*
 * Wraps a Ktor HttpClientCall bound to the given client and adds no behavior.
 */
package ezpm.call;

import io.ktor.client.HttpClient;
import io.ktor.client.call.HttpClientCall;

public final class ClientCall extends HttpClientCall {
    public ClientCall(HttpClient httpClient) {
        super(httpClient);
    }
}
