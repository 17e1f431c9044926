/*
 * Binds a GroupDeviceItem view model to one row layout: a device icon, a LinePointer connector, a
 * selection icon, and name and description texts. setViewModel and invalidateAll set bits in
 * dirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits,
 * derives every display value from the model's nodeElement status fields, and pushes the values
 * onto the views. The pass after construction also attaches a click listener to the root layout,
 * and clicks come back through _internalCallbackOnClick to the model's onClick callback.
 */
package hik.pm.business.switches.databinding

import adapter.ViewBindingAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import hik.common.os.deviceconfigwebview.generated.callback.OnClickListener
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.view.popview.GroupDeviceItem
import hik.pm.business.switches.widget.LinePointer

/**
 * Slot 0 of the mapped bindings array is the root ConstraintLayout and slots 1 to 5 are the child
 * views passed to the superclass, so the array order must match the layout's tagged views.
 */
class GroupDeviceItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : GroupDeviceItemBinding(
    component,
    view,
    bindings[3] as ImageView,
    bindings[1] as LinePointer,
    bindings[2] as ImageView,
    bindings[4] as TextView,
    bindings[5] as TextView
), OnClickListener.Listener {
    // 0x1: view model changed, 0x2: full rebind (also binds the click listener)
    var dirtyFlags = -1L;

    // views
    val rootLayout: ConstraintLayout;

    // View Listeners;
    val clickCallback: OnClickListener?;

    // the view bindings are mapped only once, before the tags are cleared
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null))

    /**
     * mapBindings located the views through their tags, so the tags are cleared here, once the
     * views have been found.
     */
    init {
        ivDevice.setTag(null)
        linePointer.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        ivSelected.setTag(null)
        tvName.setTag(null)
        tvDesc.setTag(null)
        setRootTag(view)
        // listeners;
        clickCallback = OnClickListener(this, 1)
        // This replaces the initial -1 with only the 0x2 bit, so the first executeBindings pass
        // does a full bind including the click listener.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // The lock is shared with setViewModel and executeBindings, which may run on different
        // threads.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Only variable id 13 is accepted and routed to setViewModel; any other id returns
            // false so the caller knows it was not set here.
            13 -> setViewModel(variable as GroupDeviceItem?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets only the 0x1 bit, so the rebind it requests refreshes the view values but does not
     * reattach the click listener.
     */
    override fun setViewModel(viewModel: GroupDeviceItem?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking the flags and clearing them in one locked step means a setViewModel arriving
        // during binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel: GroupDeviceItem? = mViewModel
        // Non-zero whenever either the model bit or the full-rebind bit is set, which gates both
        // the derivation here and the view updates below.
        val dirtyFlags2 = dirtyFlags and 0x3L
        var lineColorRes: Int
        var deviceName: String?
        var iconRes: Int
        var desc: String?
        var alpha: Float
        var lineDrawable: Drawable?
        var lineMode: LinePointer.LineMode?
        var offline: Boolean
        var nameColor: Int
        if (dirtyFlags2 != 0L) {
            val notInSite: Boolean
            val lineLost: Boolean
            val abnormal: Boolean
            // A null model yields zero resources, null texts and false status flags, so the row is
            // bound in a blank state.
            if (viewModel != null) {
                lineColorRes = when (viewModel.nodeElement.lineStatus) {
                    NodeElement.LineStatus.BUSY -> R.color.business_sw_line_busy
                    NodeElement.LineStatus.BLOCKING -> R.color.business_sw_line_blocking
                    else -> R.color.business_sw_line_normal
                }
                notInSite = viewModel.nodeElement.deviceStatus == NodeElement.DeviceStatus.NOT_IN_SITE
                lineLost = viewModel.nodeElement.lineStatus == NodeElement.LineStatus.LOST
                offline = viewModel.nodeElement.deviceStatus == NodeElement.DeviceStatus.OFF_LINE
                val nodeElement = viewModel.nodeElement
                if (viewModel.nodeElement.deviceStatus == NodeElement.DeviceStatus.NOT_IN_SITE) {
                    // For a device marked NOT_IN_SITE, the device name replaces the {1} token in
                    // the kOSCVGSerialNoPrefix string; other statuses show the raw name.
                    deviceName = viewModel.context.getString(R.string.kOSCVGSerialNoPrefix)
                        .replace("{1}", nodeElement.deviceName)
                } else {
                    deviceName = nodeElement.deviceName
                }
                lineMode = viewModel.lineMode
                iconRes = viewModel.iconRes
                desc = viewModel.desc
                abnormal = viewModel.nodeElement.deviceStatus == NodeElement.DeviceStatus.ABNORMAL
            } else {
                abnormal = false
                desc = null
                offline = false
                notInSite = false
                lineColorRes = 0
                deviceName = null
                lineMode = null
                iconRes = 0
                lineLost = false
            }
            if (dirtyFlags2 != 0L) {
                if (notInSite) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (lineLost) {
                    dirtyFlags = dirtyFlags or 0x8L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (abnormal) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            // A NOT_IN_SITE device has its selection icon, name and description drawn at half
            // opacity; the device icon is not dimmed but is grayscaled when offline.
            if (notInSite) {
                alpha = 0.5f
            } else {
                alpha = 1.0f
            }
            // A LOST line gets the unconnect drawable; any other status sets null, which clears a
            // drawable left from a previously bound model.
            lineDrawable = if (lineLost) {
                AppCompatResources.getDrawable(linePointer.getContext(), R.drawable.ic_icon_unconnect_x)
            } else {
                null
            }
            val nameColorRes: Int
            // ABNORMAL devices get a distinct name color, resolved through tvName's context into a
            // color int.
            if (abnormal) {
                nameColorRes = R.color.business_sw_abnormal_device_text_color
            } else {
                nameColorRes = R.color.business_sw_group_item_name_color
            }
            nameColor = ViewDataBinding.getColorFromResource(tvName, nameColorRes)
        } else {
            alpha = 0f
            lineDrawable = null
            desc = null
            nameColor = 0
            lineMode = null
            offline = false
            lineColorRes = 0
            deviceName = null
            iconRes = 0
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            ViewBindingAdapter.setGrayscale(this.ivDevice, offline)
            // A null line mode leaves the pointer's current mode in place, while a zero color
            // resource skips setColorResource, as happens for a null model.
            lineMode?.let { linePointer.lineMode = it }
            linePointer.drawable = lineDrawable
            if (lineColorRes != 0) linePointer.setColorResource(lineColorRes)
            this.ivSelected.setImageResource(iconRes)
            TextViewBindingAdapter.setText(tvName, deviceName)
            tvName.setTextColor(nameColor)
            TextViewBindingAdapter.setText(tvDesc, desc)
            // View.setAlpha exists only from API level 11, so older builds keep full opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ivSelected.setAlpha(alpha)
                tvName.setAlpha(alpha)
                tvDesc.setAlpha(alpha)
            }
        }
        // The listener is set only on a full rebind, which comes from invalidateAll; the sourceId
        // is ignored because the listener was created with id 1.
        if ((dirtyFlags and 0x2L) != 0L) {
            rootLayout.setOnClickListener(clickCallback)
        }
    }

    /**
     * A click with no model bound is dropped; otherwise the model's onClick receives its own
     * nodeElement.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?): Unit {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.onClick.invoke(viewModel.nodeElement)
        }
    }
}
