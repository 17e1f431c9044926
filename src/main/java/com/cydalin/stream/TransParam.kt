package com.cydalin.stream

/**视频传输参数配置*/
data class TransParam(
    /**明确口号，优选eye*/
    var streamId: Int = StreamConst.STREAM_ID_ALL,
    /**切片间隔*/
    var segmentInterval: Int = 1000,
    var streamStateVariable: Boolean = false,
)
