/*
 * Describes a numbered, named item whose default methods allow deletion and more actions, while
 * reporting no picture URL or picture cache path unless an implementer overrides them.
 */
package hik.common.os.videoplayer.model

interface IOSVPMiveTro {
    val id:Int

    var name:String?

    /**
     * 是否支持删除
     */
    fun supportDelete() = true

    var ptzNameLengthLimit:Int
        get() = ptzNameLengthLimit
        set(value) { ptzNameLengthLimit = value }

    /**
     * 云台预置点-图片url
     */
    fun getPicUrl(): String? { return null }

    /**
     * 是否开启更多能力
     */
    fun enableMore(): Boolean { return true }

    /**
     * 预置点图片缓存路径
     */
    fun getPicCachePath(): String? { return null }
}
