package hik.common.os.axalarmmodule.http.web

/**
 * H5 通过 updateNativeDataWithJsonString 传给原生的数据：data.funcModule 为功能模块
 * (如 "webDurationPoint" 前端埋点)，data.param 为该模块的参数(页面类型、埋点类型、耗时)
 */
class UpdateNativeDataInfo {
    var data: DataInfo? = null

    class DataInfo {
        var funcModule: String? = null
        var param: Param? = null
    }

    class Param {
        var pageType: String? = null
        var trackType: String? = null
        var t: String? = null
    }
}
