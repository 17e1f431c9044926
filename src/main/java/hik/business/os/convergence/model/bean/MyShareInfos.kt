package hik.business.os.convergence.model.bean

/**
 * My分享列表
 */
data class MyShareInfos(
        val resultCode: String,
        val resultDes: String,
        val shareInfos: List<ShareInfo>,
        val stop: Boolean
)
