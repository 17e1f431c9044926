package hik.common.os.videoplayer.view.packagestatus

/**
 * 播放禁用状态提示界面显示类型
 *
 */
enum class PackageStatusViewState {

    /**
     * 套餐过期状态
     */
    EXPIRED,

    /**
     * 锁定状态
     */
    LOCKED,

    /**
     * 播放失败状态
     */
    PLAY_FAILED

}
