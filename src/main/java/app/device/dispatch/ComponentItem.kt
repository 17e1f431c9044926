/*
 * Holds a display name and device key as one immutable value with value-based equality.
 */
package app.device.dispatch

data class ComponentItem(val name: String, val deviceKey: String)
