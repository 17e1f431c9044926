package app.scenario.callback

/**
 * 防区关联信息，包变量状态和模拟量状态信息
 */
data class ZoneLinkInfo(val subsysId: Int, val subsysName: String, val zoneId: Int, val zoneName: String, val imgId: Int, var checked: Boolean, var linked: Boolean? = null, val isIPC: Boolean = false, val minValue: Int? = null, val maxValue: Int? = null, var tempHighLinkage: Boolean? = null, var tempLowLinkage: Boolean? = null)
