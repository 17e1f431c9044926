/*
 * Binds each device to a row that shows its name and a switch for whether a package can be added,
 * and hands switch changes to PackageSwitchListener.
 */
package hik.business.os.convergence.feature.site.create.ui

import android.view.View
import android.view.ViewGroup

import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter

import ezpm.devicelist.PackageSwitchListener
import ezpm.devicelist.SwitchViewHolder
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel

open class OperatServiceUIAdapter
/**
 * 构造函数
 */
protected constructor() : RecyclerAdapter<DeviceViewModel>(null) {

    // Every row uses the same holder type and layout, whatever the viewType.
    override fun onCreateBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DeviceViewModel> {
        return SwitchViewHolder(parent, R.layout.item_operat_service) as BaseViewHolder<DeviceViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DeviceViewModel>, position: Int) {
        if (holder is SwitchViewHolder) {
            // A position outside the data returns early and also skips the base binding.
            val model = if (position in mData.indices) mData[position] else null
            if (model == null)
                return
            holder.nameView.text = model.deviceName
            holder.switchView.visibility = View.VISIBLE
            holder.switchView.setChecked(model.isCanAddPackage)
            holder.switchView.setOnCheckedChangeListener(PackageSwitchListener(this, model, holder))
            // The switch stays visible but cannot be toggled for devices that are not SaaS
            // compatible or are solar; clickability is set both ways because holders are reused.
            if (!model.isSaasCompatible || DeviceTypeUtils.isSolarDevice(model.deviceType)) {
                holder.switchView.setClickable(false)
            } else {
                holder.switchView.setClickable(true)
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
