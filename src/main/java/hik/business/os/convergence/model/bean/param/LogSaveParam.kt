/*
 * Data class holding one operation-log record to be saved. Only operationContent and
 * operationResult have no defaults, so every caller must supply them. The other fields default to
 * null, except loginClient, which defaults to 0.
 */
package hik.business.os.convergence.model.bean.param

data class LogSaveParam constructor(
    /**
     * 客户端版本号
     */
    val clientVersion: String? = null,

    /**
     * 操作人ID
     */
    val installerId: String? = null,

    /**
     * 登录平台
     */
    val loginClient: Int = 0,

    val oneHIkId: String? = null,

    /**
     * 操作内容，文本描述
     */
    val operationContent: String,

    /**
     * 操作结果
     */
    val operationResult: Int,

    /**
     * 操作对象类型，文本描述
     */
    val operationObjectType: String? = null,

    /**
     * 操作类型, 不同类型唯一标识
     */
    val operationType: Int? = null,

    /**
     * 操作对象id
     */
    val operationObject: String? = null,

    /**
     * 操作人邮箱
     */
    val installerEmail: String? = null,
)
