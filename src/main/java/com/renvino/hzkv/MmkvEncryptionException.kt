package com.renvino.hzkv

/**
 * An MMKV namespace can't be opened the way asked: it is migrating, already open encrypted, or
 * stored encrypted while opened as plain.
 */
open class MmkvEncryptionException(message: String) : IllegalStateException(message)
