package hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch

/**
 * 业务域切换流程状态。
 */
 enum class BusinessDomainSwitchStatus(val rawValue:String) {
    /** 流程就绪，等待启动。 */
    Pending("pending"),

    /** 正在执行业务域切换。 */
    Switching("switching"),

    /** 业务域切换成功。 */
    Switched("switched"),

    /** 流程不可用。 */
    Unavailable("unavailable"),

    /** 业务域切换失败，可被重试。 */
    Failed("failed")
}
