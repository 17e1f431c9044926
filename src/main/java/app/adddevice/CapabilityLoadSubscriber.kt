/*
 * Collects the capability responses of wired extension devices into the presenter's shared items
 * list and builds the activity's device-type picker from them. Each subscriber handles one access
 * module's request and tags its response with that module type in onNext. All subscribers share
 * pendingCount, which each decrements in finally_. Only the call that brings pendingCount to zero
 * builds the picker: it turns every response's type codes into sorted options, fills the
 * activity's parallel pendingList and itemList, picks a default type and sets up the channel row.
 */
package app.adddevice

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import app.enums.WiredDeviceTypeLookup
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import app.axiom2.setting.options.SortComparator
import ezpm.subscriber.BaseISAPISubscriber
import kotlin.jvm.internal.Ref

class CapabilityLoadSubscriber(val accessModuleType: String, val presenter: AddWiredDevicePresenter, val pendingCount: Ref.IntRef, configCallback: DeviceEventCallback) : BaseISAPISubscriber<AddWiredExtDevCapResp>(configCallback) {
    override fun onNext(response: AddWiredExtDevCapResp) {
        response.accessModuleType = accessModuleType
        presenter.items.add(response)
    }

    override fun finally_() {
        val addPresenter = presenter
        val wiredView = presenter.view
        // For example, with three module requests started at 3, the finally_ calls leave 2, 1 and
        // then 0, and only that last one runs the block below.
        val remaining = pendingCount.element - 1
        pendingCount.element = remaining
        if (remaining == 0) {
            (wiredView as BaseActivity).dismissWaitingDialog()
            val caps = addPresenter.items as ArrayList<AddWiredExtDevCapResp>
            val view = wiredView as AddWiredDeviceActivity
            // The options are built with their module type and sorted here; the activity's type picker then reads
            // their enums (pendingList) and labels (itemList) in that order (this body was written against a
            // screen version whose pendingList held the options themselves).
            val list = ArrayList<DeviceTypeOption>()
            view.extDevCaps = caps
            if (caps != null) {
                for (resp in caps) {
                    // A response with no type options adds nothing to the picker.
                    val optList = resp.type?.opt ?: continue
                    for (code in optList) {
                        // Codes that WiredDeviceTypeLookup cannot map are skipped, so they never
                        // reach the picker.
                        val enum = WiredDeviceTypeLookup.fromType(code!!) ?: continue
                        // Only the first ZONE code in response order becomes the default, and only
                        // if no type was already chosen; once deviceType is set, later ZONE codes
                        // are ignored.
                        if (enum == WiredDeviceTypeEnum.ZONE && view.deviceType == null) {
                            view.deviceType = code
                            view.accessModuleType = resp.accessModuleType
                        }
                        val title = view.getString(enum.textResId)
                        // The option keeps its own module type, so picking it later can set the
                        // matching accessModuleType.
                        list.add(DeviceTypeOption(title, code, resp.accessModuleType, enum.sort))
                    }
                }
            }
            if (list.size > 1) list.sortWith(SortComparator(7))
            view.pendingList.clear()
            view.itemList.clear()
            for (option in list) {
                // Options were added only when fromType returned an enum for their code, so this
                // lookup matches the one made when the option was built.
                view.pendingList.add(WiredDeviceTypeLookup.fromType(option.subtitle!!)!!)
                view.itemList.add(option.title)
            }
            // If no ZONE code was found, the first option after sorting becomes the default. An
            // empty list leaves deviceType null, and the block below is skipped.
            if (view.deviceType == null) {
                list.firstOrNull()?.let { view.deviceType = it.subtitle; view.accessModuleType = it.accessModuleType }
            }
            view.deviceType?.let { typeCode ->
                WiredDeviceTypeLookup.fromType(typeCode)?.let { view.binding.tvDeviceType.setText(it.textResId) }
                val state = view.getChannelState()
                // State 0 shows the row with the not-available text and no arrow. State 1 shows it
                // with a prompt and a right arrow. Any other state hides it (8 is View.GONE, 0 is
                // VISIBLE).
                if (state != 0) {
                    if (state != 1) {
                        view.binding.lyChannel.setVisibility(8)
                    } else {
                        view.binding.lyChannel.setVisibility(0)
                        view.binding.tvChannel.setText(R.string.axiom_please_choose)
                        view.binding.tvChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
                    }
                } else {
                    view.binding.lyChannel.setVisibility(0)
                    view.binding.tvChannel.setText(R.string.ax2_not_available_channel)
                    view.binding.tvChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }
}
