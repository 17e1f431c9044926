package com.renvino.hzkv

/**
 * An MMKV namespace still carries the marker of a re-key that did not finish, so opening it is
 * refused rather than reading over a half-converted store.
 */
class MmkvReKeyInterruptedException(message: String) : MmkvEncryptionException(message)
