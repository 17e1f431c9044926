package hik.common.os.scanqrcode.type

// 扫码界面显示的view的item的id
enum class ViewType {
    // 闪光灯
    FLASH_LIGHT,

    // 支持
    SUPPORT
}
