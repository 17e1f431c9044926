package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * @param id String id
 * @param readFlag Boolean 已读标志
 * @param title String 标题
 * @param content String 内容
 * @param jumpUrl String 跳转链接
 * @param isInternalLink Boolean 是否是内部链接
 */
@NoArg
data class ImportantMsgBean(
    var id: String?,
    var readFlag: Boolean?,
    var title: String?,
    var content: String?,
    var jumpUrl: String?,
    var isInternalLink: Boolean?,
    var buttonText: String?
)
