package hik.business.os.convergence.model.bean.isapi.response

/**
 * 自动合成参数
 */
class AutoRecordSynthesisParam(
    //是否启动自动合成
    val enabled: Boolean,
    //抽帧间隔
    val frameInterval: Int = 1
)
