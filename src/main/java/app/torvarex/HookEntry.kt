/*
 * Pairs a client hook with the handler value of its matching type.
 */
package app.torvarex

class HookEntry<Handler>(
    val hook: ClientHook<Handler>,
    val lambda: Handler
) {

}
