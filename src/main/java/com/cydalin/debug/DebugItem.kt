/*
 * Lists the debug screens; each constant's name travels in intents and also serves as the view
 * tag.
 */
package com.cydalin.debug

enum class DebugItem(val displayName: String) {
    All("所有调试工具"),
    StreamFetchType("取流方式配置"),
    StreamErrorMock("取流播放错误模拟"),
    StreamEcdh("全链路加密配置"),
    StreamEvent("取流记录"),
    StreamFilePlayback("码流文件播放"),
    SampleStream("样例码流"),
    Other("其他取流配置")
}
