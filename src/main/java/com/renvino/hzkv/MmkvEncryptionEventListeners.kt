/*
 * Experimental holder class whose only member is the nested Severity enum.
 */
package com.renvino.hzkv

@ExperimentalHzkvApi
class MmkvEncryptionEventListeners {

    enum class Severity {
        WARN,
        ERROR
    }
}
