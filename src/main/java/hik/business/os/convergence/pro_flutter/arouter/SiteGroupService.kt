package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; the selected group is stored by id and name, and a group change is posted.
 */
interface SiteGroupService: IProvider {
    fun addSiteGroup(groupId: String?,
        groupName: String?)
    fun renameSiteGroup(groupId: String,
        groupName: String)
}
