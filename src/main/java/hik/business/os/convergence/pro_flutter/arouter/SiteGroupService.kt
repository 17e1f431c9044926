package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; groups are created by name and renamed by id.
 */
interface SiteGroupService: IProvider {
    fun addSiteGroup(groupName: String,
        siteName: String)
    fun renameSiteGroup(groupId: String,
        newName: String)
}
