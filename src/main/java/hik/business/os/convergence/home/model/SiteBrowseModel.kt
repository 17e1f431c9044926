package hik.business.os.convergence.home.model

/**
 * Desc: 浏览点位
 */
class SiteBrowseModel(val id: String, val name: String, val status: Int, val groupId: String)
