/*
 * Holds one zone-test entry: its ZoneTestMode, plus flags for scrolling (off by default) and
 * module support (on by default).
 */
package hik.common.os.axalarmmodule.config.operate.model

import hik.common.os.axalarmmodule.config.operate.zonetest.ZoneTestMode

data class ZoneTestItem(
        var testMod: ZoneTestMode,
        /** 是否支持滚动，默认不支持  */
        var scrollable: Boolean = false,
        /** 是否支持模块功能  */
        var supportModule: Boolean = true)
