/*
 * Supplies a fixed error text; the nullable return is never null here.
 */
package com.cydalin.utils

private fun shareFileMissingMessage(): String? = "share file is not exists"
