/*
 * Tells whether co-branding shows for the installer, its application status, and the
 * permanent-entrance flag.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class CoBrandingHomeShowBean(
    /**
     * 当前用户安装商是否显示联合运营
     */
    val isShow: Boolean,

    /**
     * 联合运营申请状态
     */
    var operateStatus: Int,

    /**
     * 常驻入口
     */
    val permanentEntrance: Boolean = false,
)
