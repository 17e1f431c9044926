/*
 * ARouter provider that reads the current company's properties as plain values or a map, looks up
 * an Int id by company code, and clears, reloads or updates company data.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface CompanyService: IProvider {

    fun getCompanyCode(): String

    fun getCompanyIdByCode(companyCode:String): Int

    fun getCompanyLevel(): Int

    fun getCompanyCount(): Int

    fun getCompanyStatus(): Int

    fun getCompanyName(): String

    fun getCompanyDetails(): Map<*, *>

    fun clearCompanyCache()

    fun reloadCompanyList()

    fun updateCompanyInfo(compantInfo: Map<*, *>)

    fun isCompanyActive(): Boolean
}
