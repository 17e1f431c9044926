/*
 * Acts as a zero-argument function that returns a default value chosen by index, so it can be
 * passed to lazy as an initializer.
 */
package ezpm.serverplugin

import androidx.compose.runtime.mutableStateOf

import hik.common.os.platformclient.delegate.RequestDelegate

class StateDefaults(val index: Int) : () -> Any? by {
    when (index) {
        // Index 0 reads the delegate's responseUnpacked, which is the value
        // ApiServiceHolder.responseUnpacked caches.
        0 -> {
            (ApiServiceHolder.requestDelegate.value as RequestDelegate).responseUnpacked
        }

        in 1..16, 21 -> {
            Unit
        }

        // Each call builds a new state object, so sharing one relies on the caller, such as lazy,
        // invoking it once.
        17 -> {
            mutableStateOf(false)
        }

        18 -> {
            mutableStateOf(setOf<Any>())
        }

        19 -> {
            mutableStateOf(mapOf<Any, Any>())
        }

        20 -> {
            mutableStateOf(mapOf<Any, Any>())
        }

        22 -> {
            mutableStateOf(setOf<Any>())
        }

        23 -> {
            mutableStateOf(mapOf<Any, Any>())
        }

        24 -> {
            mutableStateOf(mapOf<Any, Any>())
        }

        25 -> {
            mutableStateOf("")
        }

        26 -> {
            mutableStateOf("")
        }

        27 -> {
            mutableStateOf(false)
        }

        28 -> {
            mutableStateOf("")
        }

        else -> {
            mutableStateOf(false)
        }
    }
}
