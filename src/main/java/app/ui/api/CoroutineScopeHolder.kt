/*
 * Holds one CoroutineScope as a public field on a Listener.
 */
package app.ui.api

import kotlinx.coroutines.CoroutineScope

public class CoroutineScopeHolder(@JvmField public val coroutineScope: CoroutineScope) : Listener {}
