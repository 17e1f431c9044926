/*
 * Binds PreDeliverToHccDeviceModel items to rows that show a category icon, the name and an online
 * or offline state, plus two tappable icons. The inner holder looks up its views once in
 * onInitializeView and fills them in setData. onBindViewHolder feeds it the item at the bound
 * position. Both icons get a DeviceItemClickListener carrying this adapter and the row's model,
 * with 0 for the more icon and 1 for remote config. The listener field is set by the activity to a
 * PreDeliverActivityHolder.
 */
package hik.business.os.convergence.feature.device.hcc.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter
import ezpm.hcc.device.ui.DeviceItemClickListener
import ezpm.hcc.device.ui.PreDeliverActivityHolder
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class PreDeliverToHccDeviceListAdapter(context: Context): RecyclerAdapter<PreDeliverToHccDeviceModel>(context) {

    var listener: PreDeliverActivityHolder? = null
    override fun onCreateBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PreDeliverToHccDeviceModel> {
        return PreDeliverToHccDeviceListHolder(parent, R.layout.add_device_to_hcc_item_layout)
    }

    /**
     * The safe cast means a holder of any other type is left as the base class bound it. mData is
     * the item list the base adapter keeps, which the activity fills with addAll.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<PreDeliverToHccDeviceModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder = holder as? PreDeliverToHccDeviceListHolder
        holder?.setData(mData.get(position))
    }

    /**
     * Declared inner so the click listeners can be given the enclosing adapter as
     * this@PreDeliverToHccDeviceListAdapter.
     */
    inner class PreDeliverToHccDeviceListHolder(parent: ViewGroup, resId: Int) : BaseViewHolder<PreDeliverToHccDeviceModel>(parent, resId){
        /**
         * All view fields stay null until onInitializeView runs, and every use is a safe call, so
         * a missing view is skipped rather than crashing.
         */
        private var nameTv: TextView? = null
        private var statusTv: TextView? = null
        private var remoteConfigIv: ImageView? = null
        private var moreConfigIv: ImageView? = null
        private var statusIv: ImageView? = null
        private var typeIcon: ImageView? = null

        /**
         * A null item changes nothing, so a recycled row would keep the previous item's contents.
         */
        override fun setData(data: PreDeliverToHccDeviceModel?) {
            data?.let {
                super.setData(data)
                // The icon depends only on the category; the subtype is always passed as UNKNOWN.
                typeIcon?.setImageResource(DeviceTypeUtils.getCategoryIcon40(it.deviceCategory, SiteDeviceSubType.UNKNOWN))
                nameTv?.text = it.deviceName
                // Only status 1 counts as online. Any other value, 0 included, shows the offline
                // text, colour and background.
                if(it.deviceStatus == 1){
                    statusTv?.setText(R.string.kOSCVGOnline)
                    statusTv?.setTextColor(ContextCompat.getColor(itemView.context, R.color.site_device_online_color))
                    statusIv?.setBackgroundResource(R.drawable.site_detail_online_icon_bg_shape)
                } else {
                    statusTv?.setText(R.string.kOSCVGOffline)
                    statusTv?.setTextColor(ContextCompat.getColor(itemView.context, R.color.site_device_offline_color))
                    statusIv?.setBackgroundResource(R.drawable.site_detail_offine_icon_bg_shape)
                }
                moreConfigIv?.setOnClickListener(
                    DeviceItemClickListener(this@PreDeliverToHccDeviceListAdapter, it, 0))
                remoteConfigIv?.setOnClickListener(
                    DeviceItemClickListener(this@PreDeliverToHccDeviceListAdapter, it, 1))

                // 4 种设备才需要显示远程配置
                val showRemoteConfig: Boolean = (!(DeviceTypeUtils.isAlarmHostCategory(it.deviceCategory)
                        || DeviceTypeUtils.isAxProOrHybrid(it.deviceSubType)
                        || DeviceTypeUtils.isUrgencyDevice(it.deviceSubType))
                        && (DeviceTypeUtils.isVideoCategory(it.deviceCategory)
                        || SiteDeviceCategory.ALARMHOST == it.deviceCategory
                        || SiteDeviceCategory.DOOR_BELL == it.deviceCategory
                        || SiteDeviceCategory.StorageBox == it.deviceCategory))
                // For example, a video-category device whose subtype is neither AxProOrHybrid nor
                // urgency shows the icon. A DOOR_BELL whose subtype passes isAxProOrHybrid is
                // hidden. GONE rather than INVISIBLE also frees the icon's space.
                remoteConfigIv?.visibility = if (showRemoteConfig) View.VISIBLE else View.GONE
            }
        }

        /**
         * The casts to nullable types yield null for a missing id, but a view of another type
         * would throw ClassCastException.
         */
        override fun onInitializeView() {
            super.onInitializeView()
            nameTv = findViewById(R.id.device_name) as TextView?
            statusTv = findViewById(R.id.deviceStatusTv) as TextView?
            remoteConfigIv = findViewById(R.id.device_remote_config) as ImageView?
            moreConfigIv = findViewById(R.id.device_more_config) as ImageView?
            statusIv = findViewById(R.id.deviceStatusIv) as ImageView?
            typeIcon = findViewById(R.id.device_type_icon) as ImageView?
        }
    }
}
