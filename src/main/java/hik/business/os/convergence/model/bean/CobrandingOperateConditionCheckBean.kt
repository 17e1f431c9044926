/*
 * Carries co-branding eligibility data: real-name authentication and the historical count of added
 * devices.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class CobrandingOperateConditionCheckBean(
    /**
     * 是否有实名认证
     */
    val hadAuth: Boolean,

    /**
     * 历史录入设备总数
     */
    val hadAddDeviceNum: Int,
)
