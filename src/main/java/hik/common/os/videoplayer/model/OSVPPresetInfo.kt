/*
 * Holds a preset point's id, name, picture URL and cache path, built from an IOSVPMiveTro.
 */
package hik.common.os.videoplayer.model

/**
 * 预置点实体类
 *
 */
class OSVPPresetInfo {
    var id: Int = 0
    var invalid: Boolean = false
    var xPos: Int = 0
    var yPos: Int = 0
    var name: String = ""
    var picUrl: String = ""
    var picCachePath: String = ""

    companion object {
        /**
         * Null name and picture fields become empty strings. The invalid, xPos and yPos fields
         * keep their defaults.
         */
        fun create(outerPreset: IOSVPMiveTro): OSVPPresetInfo {
            return OSVPPresetInfo().apply {
                id = outerPreset.id
                name = outerPreset.name ?: ""
                picUrl = outerPreset.getPicUrl() ?: ""
                picCachePath = outerPreset.getPicCachePath() ?: ""
            }
        }
    }
}
