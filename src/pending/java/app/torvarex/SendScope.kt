/*
 * Coroutine scope that bundles an HttpSendSender with the context its coroutines run in.
 */
package app.torvarex

import kotlinx.coroutines.CoroutineScope
import ezpm.httpsend.HttpSendSender
import kotlin.coroutines.CoroutineContext

class SendScope(
    val httpSendSender: HttpSendSender,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {}
