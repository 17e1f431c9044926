/*
 * Declares the provider that saves a corrected SaaS time, given as a Long.
 */
package hik.common.os.platformclient.service.hpc

import com.alibaba.android.arouter.facade.template.IProvider

interface IHPCDataService : IProvider {

    /**
     * 保存修正后的saas时间
     */
    fun saveSaasDate(
        date: Long
    )
}
