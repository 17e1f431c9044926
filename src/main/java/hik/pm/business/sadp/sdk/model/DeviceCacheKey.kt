/*
 * Wraps a string as a typed key; data-class equality compares only value.
 */
package hik.pm.business.sadp.sdk.model

data class DeviceCacheKey(
    val value: String
)
