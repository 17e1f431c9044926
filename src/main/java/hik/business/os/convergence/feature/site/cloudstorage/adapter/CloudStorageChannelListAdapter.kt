/*
 * Binds each cloud storage channel to a list row whose content depends on the channel's
 * serviceState. State 0 shows a not-activated row, 1 shows the due date, the package in use and an
 * expiry warning, and -1 shows a not-enabled row. An exception flag adds an error icon and hides
 * the device fields. The activity supplies the context for strings and drawables, and
 * showDeviceInfo decides whether the device name can appear. Clicks go to
 * CloudChannelClickListener for the activate icon and to ClickDispatcher for the service type
 * area.
 */
package hik.business.os.convergence.feature.site.cloudstorage.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import axiom2.extdev.ui.ClickDispatcher
import app.cloudstorage.CloudChannelClickListener
import ezpm.handler.ChannelActionHandler
import app.helpers.CommonHelpers
import app.log.StringFormatter
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.LayoutCloudStorageChannelListItemBinding
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageChannelListActivity

class CloudStorageChannelListAdapter(
    val activity: CloudStorageChannelListActivity,
    val showDeviceInfo: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, and assigning it does not refresh
     * the view, so the caller has to notify the adapter after replacing it.
     */
    var channels: List<CloudStorageViewModel.DeviceInfo.LinkedChannel> = emptyList()
    /**
     * Read only when a view holder is created, so a handler set after rows exist does not reach
     * those existing holders.
     */
    var actionHandler: ChannelActionHandler? = null

    override fun getItemCount() = channels.size

    /**
     * Only one view type exists, so the parameter i is ignored. Every row inflates the same item
     * layout without attaching it to the parent.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return MyViewHolder(
            showDeviceInfo,
            LayoutCloudStorageChannelListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ),
            actionHandler
        )
    }

    /**
     * The cast holds because onCreateViewHolder creates only MyViewHolder. Rows are recycled, so
     * each state branch below sets visibility, text, image and listener explicitly to keep a
     * previous channel's values from showing.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as MyViewHolder
        val channel = channels[i]
        val context = activity
        val serviceTypeLayout = holder.serviceTypeLayout
        val binding = holder.binding
        val tvCameraName = binding.tvCameraName
        val llError = binding.llError
        val tvValidity = binding.tvValidity
        val tvValidityKey = binding.tvValidityKey
        val tvServiceTypeKey = binding.tvServiceTypeKey
        val ivDownArrows = binding.ivDownArrows
        val tvDevice = binding.tvDevice
        val tvDeviceKey = binding.tvDeviceKey
        val ivActivate = binding.ivActivate
        val tvStatus = binding.tvStatus
        val tvServiceType = binding.tvServiceType
        val ivPackage = binding.ivPackage

        tvCameraName.text = channel.cameraName
        // In the error state, the status text is cleared and the activate icon is hidden. The info
        // icon is tinted with os_theme using SRC_ATOP, which keeps the icon's shape but replaces
        // its colors.
        if (channel.exceptionFlag) {
            llError.visibility = View.VISIBLE
            tvStatus.text = ""
            serviceTypeLayout.isEnabled = false
            ivActivate.visibility = View.GONE
            val drawable = ContextCompat.getDrawable(
                context, R.drawable.common_feedback_info_sm
            )

            val porterDuffColorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.os_theme), PorterDuff.Mode.SRC_ATOP
            )
            drawable?.colorFilter = porterDuffColorFilter
            binding.ivError.setImageDrawable(drawable)
        } else {
            llError.visibility = View.GONE
            ivActivate.visibility = View.VISIBLE

            StringFormatter.setFormattedText(tvDeviceKey, R.string.kOSCVGBelongedDevice, "")
            // The device name is filled in only outside the error state. The visibility check
            // below decides whether it is shown.
            tvDevice.text = channel.deviceName
        }
        // Device fields are hidden on error, for not-enabled channels (-1), or when the adapter
        // was built with showDeviceInfo false. For example, a state 1 channel without error shows
        // them only if showDeviceInfo is true.
        if (channel.exceptionFlag || channel.serviceState == -1 || !holder.showDeviceInfo) {
            tvDevice.visibility = View.GONE
            tvDeviceKey.visibility = View.GONE
        } else {
            tvDevice.visibility = View.VISIBLE
            tvDeviceKey.visibility = View.VISIBLE
        }
        // A serviceState other than 0, 1 or -1 matches no branch, so such rows keep the package,
        // validity and status views from the row's previous bind.
        when (channel.serviceState) {
            0 -> {
                ivPackage.visibility = View.GONE
                ivDownArrows.visibility = View.GONE
                // Not-activated rows cannot use the service type area. Their activate click passes
                // state 0 to CloudChannelClickListener.
                serviceTypeLayout.isEnabled = false

                StringFormatter.setFormattedText(tvValidityKey, R.string.kOSCVGDueDate, "")
                tvValidity.text = "- -"

                CommonHelpers.setConcatText(
                    context.getString(R.string.kOSCVGServiceType), "   ",
                    context.getString(R.string.kOSCVGNotActivated), tvServiceTypeKey
                )
                tvStatus.text = context.getString(R.string.kOSCVGNotActivated)
                // Set here because a recycled row may still carry a warning color from state 1.
                tvStatus.setTextColor(Color.parseColor("#FF000000"))
                ivActivate.setImageResource(R.drawable.common_maintenance_function_activation)
                ivActivate.setOnClickListener(CloudChannelClickListener(holder, channel, 0))
            }
            1 -> {
                ivPackage.visibility = View.VISIBLE
                ivDownArrows.visibility = View.VISIBLE
                // Only active channels enable the service type area and show the package icon and
                // drop-down arrow.
                serviceTypeLayout.isEnabled = true
                ivActivate.setImageResource(R.drawable.common_prolonged_use)
                tvServiceTypeKey.text = context.getString(R.string.kOSCVGServiceType)

                StringFormatter.setFormattedText(tvValidityKey, R.string.kOSCVGDueDate, "")
                // The expiry date is formatted for the time zone as day, abbreviated month and
                // four-digit year, separated by slashes.
                tvValidity.text = CommonUtils2.formatTimeForZone(
                    channel.expireDate,
                    "d/MMM/yyyy"
                )
                // Only the first package in use (status 2) is shown
                for (channelPackage in channel.packages) {
                    // If no package has status 2, tvServiceType and ivPackage keep the values from
                    // the row's previous bind.
                    if (channelPackage.status == 2) {
                        val timeType = channelPackage.timeType
                        // The raw timeType is written first so an unrecognised code stays visible
                        // as is. Known codes then overwrite it; for example, 1003 becomes the
                        // monthly event package message with 30 days and the 30-day event icon.
                        tvServiceType.text = timeType
                        // Event package codes (1001-1004, 1009-1011) fill a day count into a
                        // monthly or annual message. Continuous codes 1015-1018 use fixed string
                        // resources.
                        when (timeType) {
                            "1001" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_monthly_event_package_msg, "7"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_7days_24px)
                            }

                            "1002" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_annual_event_package_msg, "7"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_7days_24px)
                            }

                            "1003" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_monthly_event_package_msg, "30"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_30days_24px)
                            }

                            "1004" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_annual_event_package_msg, "30"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_30days_24px)
                            }

                            "1009" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_annual_event_package_msg, "90"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_90days_24px)
                            }

                            "1010" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_annual_event_package_msg, "180"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_180days_24px)
                            }

                            "1011" -> {
                                tvServiceType.text = StringFormatter.getFormattedString(
                                    context, R.string.hpp_day_annual_event_package_msg, "365"
                                )
                                ivPackage.setImageResource(R.drawable.icon_event_package_365days_24px)
                            }

                            "1015" -> {
                                tvServiceType.text = context.getString(
                                    R.string.hpp_7day_monthly_continuously_package_name
                                )
                                ivPackage.setImageResource(R.drawable.icon_continuous_package_7days_24px)
                            }

                            "1016" -> {
                                tvServiceType.text = context.getString(R.string.hpp_7day_annual_continuously_package_name)
                                ivPackage.setImageResource(
                                    R.drawable.icon_continuous_package_7days_24px
                                )
                            }

                            "1017" -> {
                                tvServiceType.text = context.getString(
                                    R.string.hpp_30day_monthly_continuously_package_name
                                )
                                ivPackage.setImageResource(
                                    R.drawable.icon_continuous_package_30days_24px
                                )
                            }

                            "1018" -> {
                                tvServiceType.text = context.getString(
                                    R.string.hpp_30day_annual_continuously_package_name
                                )
                                ivPackage.setImageResource(
                                    R.drawable.icon_continuous_package_30days_24px
                                )
                            }
                        }
                        break
                    }
                }
                // serviceStatus refines an active channel: 1 shows an expiring-soon warning, 2 an
                // expired one, and 0 clears the text. Other values leave the status as it was.
                when (channel.serviceStatus) {
                    0 -> {
                        tvStatus.text = ""
                    }

                    1 -> {
                        tvStatus.text = context.getString(R.string.kOSCVGExpiringSoon)
                        tvStatus.setTextColor(Color.parseColor("#FFF5A623"))
                    }

                    2 -> {
                        tvStatus.text = context.getString(R.string.kOSCVGHaveExpired)
                        tvStatus.setTextColor(Color.parseColor("#FFC90101"))
                    }

                    else -> {
                    }
                }
                // Active channels pass state 1 to the listener, matching the prolonged-use icon
                // set above.
                ivActivate.setOnClickListener(CloudChannelClickListener(holder, channel, 1))
            }

            -1 -> {
                // Not-enabled channels hide the package views and disable the service type area as
                // state 0 does, but label the row as not enabled.
                ivPackage.visibility = View.GONE
                ivDownArrows.visibility = View.GONE
                serviceTypeLayout.isEnabled = false

                StringFormatter.setFormattedText(tvValidityKey, R.string.kOSCVGDueDate, "")
                tvValidity.text = "- -"

                CommonHelpers.setConcatText(
                    context.getString(R.string.kOSCVGServiceType),
                    "   ",
                    context.getString(R.string.kOSCVGNotEnabled),
                    tvServiceTypeKey
                )
                tvStatus.text = context.getString(R.string.kOSCVGNotEnabled)
                // This is black with partial alpha, which dims the status text compared with state
                // 0.
                tvStatus.setTextColor(Color.parseColor("#66000000"))
                // Resource id 0 clears the image. The null listener removes any click handler left
                // from a recycled activated row.
                ivActivate.setImageResource(0)
                ivActivate.setOnClickListener(null)
            }
        }

        // Set for every row whatever its state, but a disabled serviceTypeLayout does not fire
        // clicks from touch. The position i is captured at bind time.
        holder.serviceTypeLayout.setOnClickListener(ClickDispatcher(this, i, 2))
    }

    /**
     * Holds the row binding plus the adapter's showDeviceInfo and actionHandler as they were when
     * the holder was created. serviceTypeLayout caches the binding's clServiceType view.
     */
    class MyViewHolder(
        val showDeviceInfo: Boolean,
        val binding: LayoutCloudStorageChannelListItemBinding,
        val actionHandler: ChannelActionHandler?
    ) : RecyclerView.ViewHolder(binding.root) {

        val serviceTypeLayout: ConstraintLayout

        init {
            this.serviceTypeLayout = binding.clServiceType
        }
    }
}
