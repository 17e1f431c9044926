package app.device

/**
 * One saved device of the AX PRO device list that app.util4.DeviceHelper keeps in the
 * "username_<name>" preferences: the list is stored as JSON under "devices" (Gson, through
 * HpItemListTypeToken / WildcardHpItemListTypeToken) and looked up by serial number.
 */
data class DeviceRecord(val serialNumber: String)
