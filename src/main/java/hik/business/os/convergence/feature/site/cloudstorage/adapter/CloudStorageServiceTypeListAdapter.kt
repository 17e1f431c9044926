/*
 * Shows a device channel's cloud storage packages as RecyclerView rows. The owner supplies the
 * list through setPackages or the packages field. getItemCount and onBindViewHolder read that
 * list, and each row is inflated from one item layout and filled by MyViewHolder.bind. bind
 * chooses the header and date text from the package status, or hides the row body for other
 * statuses. It then calls bindPackageInfo, which maps the package's timeType code to a name string
 * and an icon.
 */
package hik.business.os.convergence.feature.site.cloudstorage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.log.StringFormatter
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.LayoutCloudStorageServiceTypeListItemBinding
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel

/**
 * 云存储当前套餐适配器
 */
class CloudStorageServiceTypeListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference, so changes to the list handed in show up on the next bind. An empty list
     * gives zero rows.
     */
    internal var packages: List<CloudStorageViewModel.DeviceInfo.LinkedChannel.Package> = emptyList()

    override fun getItemCount(): Int {
        return this.packages.size
    }

    /**
     * The cast holds because onCreateViewHolder only builds MyViewHolder. viewType is never read,
     * so every row uses the same layout. position indexes straight into packages.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bind(context, this.packages[position])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. viewGroup is still
        // passed so the inflater can build layout params for the row's root from it.
        return MyViewHolder(
            LayoutCloudStorageServiceTypeListItemBinding.bind(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.layout_cloud_storage_service_type_list_item,
                    viewGroup,
                    false
                )
            )
        )
    }

    /**
     * 云存储套餐类型自定义ViewHolder
     */
    class MyViewHolder(private val binding: LayoutCloudStorageServiceTypeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context, item: CloudStorageViewModel.DeviceInfo.LinkedChannel.Package
        ) {
            // Status 2 shows only a due date taken from expireTime. Status 1 shows a range from
            // effectTime to expireTime. Any other value hides dialogContent and skips
            // bindPackageInfo, so the name and icon views are not updated for that row.
            when (item.status) {
                // 当前使用中的套餐
                2 -> {
                    binding.dialogContent.visibility = View.VISIBLE
                    binding.tvCurrentPackageKey.text = context.getString(R.string.kOSCVGCurrentUsePackage)
                    StringFormatter.setTextRes(binding.tvValidityEndKey, R.string.kOSCVGDueDate, "")
                    binding.tvValidity.text = CommonUtils2.formatTimeForZone(item.expireTime, "d/MMM/yyyy")
                    bindPackageInfo(context, binding, item.timeType)
                }
                // 未使用的套餐
                1 -> {
                    binding.dialogContent.visibility = View.VISIBLE
                    binding.tvCurrentPackageKey.text = context.getString(R.string.kOSCVGNotUsePackage)
                    StringFormatter.setTextRes(binding.tvValidityEndKey, R.string.kOSCVGValidPeriod, "")
                    // Both ends are formatted with the same pattern and joined as "start ~ end",
                    // with effectTime first and expireTime second.
                    binding.tvValidity.text =
                            "${CommonUtils2.formatTimeForZone(item.effectTime, "d/MMM/yyyy")} ~ ${
                                CommonUtils2.formatTimeForZone(
                                    item.expireTime,
                                    "d/MMM/yyyy"
                                )
                            }"
                    bindPackageInfo(context, binding, item.timeType)
                }
                else -> {
                    // Only the body view is hidden. The row still counts in getItemCount and keeps
                    // its position.
                    binding.dialogContent.visibility = View.GONE
                }
            }
        }

        /**
         * Kept in the companion object so it depends only on its arguments and can be called
         * without a holder instance.
         */
        companion object {
            /*
             * Bind 套餐信息
             */
            fun bindPackageInfo(
                context: Context,
                binding: LayoutCloudStorageServiceTypeListItemBinding,
                servicePackageId: String
            ) {
                // servicePackageId receives Package.timeType from bind. The event codes format a
                // day count into either the monthly or the annual message and pick the icon for
                // that day count. For example, 1003 gives the monthly message with "30" and the
                // 30-day event icon. Codes 1015 to 1018 set fixed name strings with no argument
                // and use the continuous icons. Unknown codes leave tvCurrentPackage and ivPackage
                // as they were.
                when (servicePackageId) {
                    "1001" -> {
                        binding.tvCurrentPackage.text =
                            StringFormatter.formatString(
                                context,
                                R.string.hpp_day_monthly_event_package_msg,
                                "7"
                            )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_7days_24px)
                    }
                    "1002" -> {
                        binding.tvCurrentPackage.text = StringFormatter.formatString(
                            context,
                            R.string.hpp_day_annual_event_package_msg,
                            "7"
                        )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_7days_24px)
                    }
                    "1003" -> {
                        binding.tvCurrentPackage.text = StringFormatter.formatString(
                            context,
                            R.string.hpp_day_monthly_event_package_msg,
                            "30"
                        )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_30days_24px)
                    }
                    "1004" -> {
                        binding.tvCurrentPackage.text =
                            StringFormatter.formatString(
                                context,
                                R.string.hpp_day_annual_event_package_msg,
                                "30"
                            )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_30days_24px)
                    }
                    "1009" -> {
                        binding.tvCurrentPackage.text = StringFormatter.formatString(
                            context,
                            R.string.hpp_day_annual_event_package_msg,
                            "90"
                        )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_90days_24px)
                    }
                    "1010" -> {
                        binding.tvCurrentPackage.text =
                            StringFormatter.formatString(
                                context,
                                R.string.hpp_day_annual_event_package_msg,
                                "180"
                            )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_180days_24px)
                    }
                    "1011" -> {
                        binding.tvCurrentPackage.text =
                            StringFormatter.formatString(
                                context,
                                R.string.hpp_day_annual_event_package_msg,
                                "365"
                            )
                        binding.ivPackage.setImageResource(R.drawable.icon_event_package_365days_24px)
                    }
                    "1015" -> {
                        binding.tvCurrentPackage.text =
                            context.getString(R.string.hpp_7day_monthly_continuously_package_name)
                        binding.ivPackage.setImageResource(R.drawable.icon_continuous_package_7days_24px)
                    }
                    "1016" -> {
                        binding.tvCurrentPackage.text =
                            context.getString(R.string.hpp_7day_annual_continuously_package_name)
                        binding.ivPackage.setImageResource(R.drawable.icon_continuous_package_7days_24px)
                    }
                    "1017" -> {
                        binding.tvCurrentPackage.text =
                            context.getString(R.string.hpp_30day_monthly_continuously_package_name)
                        binding.ivPackage.setImageResource(R.drawable.icon_continuous_package_30days_24px)
                    }
                    "1018" -> {
                        binding.tvCurrentPackage.text =
                            context.getString(R.string.hpp_30day_annual_continuously_package_name)
                        binding.ivPackage.setImageResource(R.drawable.icon_continuous_package_30days_24px)
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Swaps the reference only and calls no notify method, so the caller decides when the
     * RecyclerView redraws. The MutableList is stored as given, not copied.
     */
    fun setPackages(packages: MutableList<CloudStorageViewModel.DeviceInfo.LinkedChannel.Package>) {
        this.packages = packages
    }
}
