/*
 * Contract for attaching a typed handler to an HttpClient through interception.
 */
package app.torvarex

import io.ktor.client.HttpClient

interface ClientHook<Handler> {

    fun intercept(client: HttpClient, handler: Handler)
}
