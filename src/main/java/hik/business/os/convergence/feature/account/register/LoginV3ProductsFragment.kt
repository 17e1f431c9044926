/*
 * Lets the user pick product types from a fixed list of ten, seeding the adapter's selection from
 * the companion's shared list and keeping the count label and select-all toggle in step through
 * onSelectionChanged, which the adapter calls back. On confirm the selection is sorted and copied
 * into LoginV3ImproveCompanyInfoFragment's tempList. Its names are then written comma-joined into
 * that fragment's company product field before this fragment removes itself.
 */
package hik.business.os.convergence.feature.account.register

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BasePresenter2
import app.axiom2.setting.options.SortComparator
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.LoginV3ProductsFragmentBinding
import hik.business.os.convergence.feature.account.register.adapter.ItemSelectAdapter
import hik.business.os.convergence.feature.account.register.model.SelectItemBean

class LoginV3ProductsFragment : BaseMvpFragment<BasePresenter2<*>>(), View.OnClickListener {

    companion object {
        /**
         * Lives in the companion, so every instance shares it; initView copies its contents into
         * the adapter's selection and uses its size for the first count shown.
         */
        val selectedItems: ArrayList<SelectItemBean> = ArrayList() //静态变量用于存储选中的items
    }


    lateinit var mbind: LoginV3ProductsFragmentBinding
    lateinit var itemSelectAdapter: ItemSelectAdapter

    override fun getLayoutId() = R.layout.login_v3_products_fragment

    override fun initView(view: View?) {
        mbind = LoginV3ProductsFragmentBinding.bind(requireView())

        // Ids run 0 to 9 in display order, and the size of ten is what the select-all check below
        // compares against.
        val itemSelectItems = arrayListOf<SelectItemBean>().apply {
            add(SelectItemBean(getString(R.string.kOSCVGDVR), 0))
            add(SelectItemBean(getString(R.string.kOSCVGNVRAndNetworkCamera), 1))
            add(
                SelectItemBean(
                    getString(R.string.kOSCVGMobileIntelligentTransportation),
                    2
                )
            )
            add(SelectItemBean(getString(R.string.kOSCVGTransmissionDisplayProduct), 3))
            add(SelectItemBean(getString(R.string.kOSCVGThermalProduct), 4))
            add(
                SelectItemBean(
                    getString(R.string.kOSCVGAccessoutralVideoIntercomProduct),
                    5
                )
            )
            add(SelectItemBean(getString(R.string.kOSCVGSecurityAlarmProduct), 6))
            add(SelectItemBean(getString(R.string.kOSCVGSoftware), 7))
            add(SelectItemBean(getString(R.string.kOSCVGAccessories), 8))
            add(SelectItemBean(getString(R.string.kOSCVGOther), 9))
        }

        mbind.apply {
            backTv.setOnClickListener(this@LoginV3ProductsFragment)
            confirm.setOnClickListener(this@LoginV3ProductsFragment)
            selectProductAllTv.setOnClickListener(this@LoginV3ProductsFragment)
            // The first count comes from the companion list, not the adapter, e.g. three stored
            // items show a count of 3.
            selectNumTv.text = StringFormatter.formatString(
                this@LoginV3ProductsFragment,
                R.string.kOSCVGSelectedNumber,
                selectedItems.size
            )

            productsRecycler.apply {
                layoutManager = LinearLayoutManager(this@LoginV3ProductsFragment.context)
                itemSelectAdapter = ItemSelectAdapter(this@LoginV3ProductsFragment.context)
                // The back-reference lets the adapter call onSelectionChanged on this fragment.
                itemSelectAdapter.fragment = this@LoginV3ProductsFragment
                itemSelectAdapter.selectedItems.addAll(selectedItems)
                adapter = itemSelectAdapter
                // Only sizes are compared, so select-all starts on when the stored list holds ten
                // entries.
                if (selectedItems.size == itemSelectItems.size){
                    selectProductAllTv.isSelected = true
                }
                // The items are filled after the adapter is attached, so notifyDataSetChanged is
                // needed for them to be drawn.
                itemSelectAdapter.apply {
                    val list = this.items
                    list.clear()
                    list.addAll(itemSelectItems)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mbind.confirm -> {
                // This local shadows the companion list; it reads the adapter's live selection.
                val selectedItems = itemSelectAdapter.selectedItems
                // sortedWith returns a new sorted list and leaves the adapter's list in the order
                // items were picked.
                val sortedData = selectedItems.sortedWith(SortComparator(16))

                if (sortedData.isEmpty()) {
                    loadingHelper.showErrorToast(getString(R.string.kOSCVGPleaseSelect))
                    return
                } else {
                    // Requires the company-info fragment to be registered under its simple class
                    // name; if no fragment has that tag, the non-null cast throws.
                    val popTag = LoginV3ImproveCompanyInfoFragment::class.simpleName
                    val fragment = requireActivity().supportFragmentManager.findFragmentByTag(popTag)
                            as LoginV3ImproveCompanyInfoFragment
                    fragment.apply {
                        tempList.clear()
                        tempList.addAll(sortedData)
                    }
                    // Commas go only between names, so A, B and C give "A,B,C" and a single pick
                    // gives its bare name.
                    var result = ""
                    sortedData.forEachIndexed { index, selectItemBean ->
                        result += if (index < sortedData.lastIndex) {
                            "${selectItemBean.name}${","}"
                        } else {
                            selectItemBean.name
                        }
                    }
                    fragment.binding?.companySoldProductType?.editText?.setText(result)
                    CommonUtils2.removeFragment(this, requireActivity())
                }
            }
            mbind.backTv -> {
                // Leaves without passing any selection back.
                SystemUtils.hideKeyboardInActivity(requireActivity())
                CommonUtils2.removeFragment(this, requireActivity())
            }
            mbind.selectProductAllTv -> {
                // The toggle's own selected flag is not set here; onSelectionChanged sets it from
                // the new list size.
                if (!mbind.selectProductAllTv.isSelected) {
                    itemSelectAdapter.apply {
                        // Inside apply, selectedItems and fragment resolve to the adapter's
                        // members, not the companion list.
                        selectedItems.clear()
                        selectedItems.addAll(items)
                        notifyDataSetChanged()
                        fragment?.onSelectionChanged(selectedItems)
                    }
                } else {
                    itemSelectAdapter.apply {
                        selectedItems.clear()
                        notifyDataSetChanged()
                        fragment?.onSelectionChanged(selectedItems)
                    }
                }
            }
        }
    }

    /**
     * The passed list drives both the label and the toggle, e.g. 10 of 10 turns select-all on and
     * 9 of 10 turns it off.
     */
    fun onSelectionChanged(allSelected: ArrayList<SelectItemBean>) {
        // 更新选中数量显示
        StringFormatter.setFormattedText(
            mbind.selectNumTv,
            R.string.kOSCVGSelectedNumber,
            allSelected.size
        )
        // 更新全选状态
        mbind.selectProductAllTv.isSelected = itemSelectAdapter.items.size == allSelected.size
    }
}
