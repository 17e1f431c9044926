package com.cydalin.stream.core

/**
 * Private suspending function that returns the filePath it receives, with no other work.
 */
private suspend fun echoStartRecordLambda(filePath: String): String = filePath
