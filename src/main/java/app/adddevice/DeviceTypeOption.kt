/*
 * Picker option that adds a module type and sort key to a label-and-value pair.
 */
package app.adddevice

import ezpm.dialog9.NamedValue

class DeviceTypeOption(name: String, value: String, val accessModuleType: String?, val sort: Int) : NamedValue(name, value)
