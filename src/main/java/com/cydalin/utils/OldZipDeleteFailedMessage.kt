/*
 * Supplies a fixed error text; declared nullable, but always returns this literal.
 */
package com.cydalin.utils

private fun oldZipDeleteFailedMessage(): String? = "old zip file delete failed"
