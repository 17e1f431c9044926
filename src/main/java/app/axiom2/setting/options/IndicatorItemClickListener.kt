package app.axiom2.setting.options

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorFragment
import ezpm.recycler.OnItemChildClickListener

class IndicatorItemClickListener(val fragment: SystemIndicatorFragment, val mode: Int): OnItemChildClickListener {
    /**
     * The param mode: 0: a click in the fault detection list, any other value: a click in the withFault list
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(mode){
            0 -> {
                // rebuild the withFault list from the selected fault detection items that the capability offers,
                // reusing the items already in the withFault list
                val faultDetectList = fragment.faultDetectList
                val withFaultList = fragment.withFaultList

                // The toggle happens before the rebuild, so the clicked item's new state is
                // included.
                faultDetectList[position].selected = !faultDetectList[position].selected
                val listSelected = arrayListOf<ArmFaultItem>()
                faultDetectList.filter{
                    it.selected
                }.forEach {selectItem ->
                    val opt = fragment.advancedParameterCap?.armWithFault?.opt
                    // Selected items that armWithFault does not offer, or all of them when there
                    // is no capability, are left out of the withFault list.
                    if (opt != null && opt.contains(selectItem.name)) {
                        listSelected.add(withFaultList.find {
                            it.name == selectItem.name
                        }?:ArmFaultItem(selectItem.name, fragment.advancedParameter?.armWithFault?.contains(selectItem.name)?:false))
                    }
                }
                // Cleared and refilled in place, so every holder of this list sees the new
                // contents.
                withFaultList.clear()
                withFaultList.addAll(listSelected)
                fragment.withFaultAdapter?.notifyDataSetChanged()
            }
            else -> {
                val withFaultList = fragment.withFaultList
                withFaultList[position].selected = !withFaultList[position].selected
            }
        }
    }
}
