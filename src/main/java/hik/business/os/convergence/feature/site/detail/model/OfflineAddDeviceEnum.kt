package hik.business.os.convergence.feature.site.detail.model

enum class OfflineAddDeviceEnum(val status: Int) {//离线添加设备状态

    /**
     * -1 lies outside the 0 to 2 range used by real states.
     */
    Unknown(-1), // 未知
    ToBeOnline(0), // 待上线
    BeingOnline(1), // 上线中
    OnlineError(2); // 上线失败

}
