/*
 * Declares the calls a site transfer screen receives for items, loading, steps, names and the
 * final result.
 */
package ezpm.contract

import app.ui.BaseView2

import hik.business.os.convergence.feature.site.transfer.model.TransResultModel

/**
 * 站点转移视图接口
 */

interface TransferView : BaseView2 {
    fun showItems(dataList: List<*>)

    fun hideLoading2()

    fun updateView(itemChanged: Boolean)

    fun onStepChanged(curStep: Int)
    /**
     * This one has an empty default body, so implementers can skip it.
     */
    fun onNamesLoaded(names: MutableList<String>) {}

    fun showTransResult(result: TransResultModel)
}
