@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ezpm.dispatch21


import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import app.log.StringFormatter
import ezpm.ping2.PingPlugin
import app.velravio.DeviceItem
import app.velravio.PermissionItem
import ezpm.track.ClassNameUtils
import ezpm.util3.MiscUtils
import ezpm.util5.LoadState
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.ImageLoadUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogAx2DeviceSelectBinding
import hik.business.os.convergence.databinding.SiteShareDeviceTitleItemBinding
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.arming.adapter.Ax2SelectAdapter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import io.flutter.plugin.common.MethodChannel


import kotlin.jvm.internal.Ref



import unnamed.CommonUtils2

/**
 * Function object that runs one of several captured actions, selected by [caseIndex].
 */
class DispatchAction(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts its captured arguments and the input to fixed types, so a mismatch throws
     * ClassCastException. Any caseIndex without a branch of its own takes the last branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // case 0: xmlutil's own XML.encodeToWriter lambda (XML declaration, root element name, encoding); 2: Compose foundation's mouse-wheel scrolling lambda; 7: Ktor client's body-read lambda (socket timeout conversion); merged here by R8; nothing in the program builds them
            1 -> {
                val pingPlugin = arg1 as PingPlugin
                val uuid = arg2 as String
                val scanMode = arg3 as String
                val result = arg4 as MethodChannel.Result
                val onlineIps = arg as List<*>
                // The scan state is removed before the reply is sent, so this uuid no longer has
                // an entry once Flutter receives the list.
                pingPlugin.scanStates.remove(uuid)
                val tag = pingPlugin.tag
                val onlineCount = onlineIps.size
                // For example, the IPs a and b join to "a,b". An empty list gives "".
                val joinToString = onlineIps.joinToString(",")
                UserSubmitLog.w(
                    tag,
                    CommonUtils2.concat(
                        MiscUtils.buildFiveParts(
                            onlineCount,
                            "ip_scan native_scan_finish uuid=",
                            uuid,
                            " onlineCount=",
                            " onlineIps=",
                        ),
                        joinToString,
                        " scanMode=",
                        scanMode,
                    ),
                )
                // A MethodChannel.Result must be answered exactly once, and this branch answers it
                // with the raw list.
                result.success(onlineIps)
                Unit
            }
            // case 3: its body (binding, adapter, onContinueAction captured) stands inline in OSVPPrivateAreaFragment.fetchData's success lambda; nothing builds it
            4 -> {
                val binding = arg1 as SiteShareDeviceTitleItemBinding
                val model = arg2 as String
                val type = arg3 as SiteDeviceCategory
                val subType = arg4 as SiteDeviceSubType
                val result = arg as String
                // A non-empty result is used as the bitmap source. An empty one, or an asset that
                // is missing or cannot be decoded, falls back to the icon for the category and
                // subtype.
                val bitmapFlutter = if (result.isNotEmpty()) DeviceTypeUtils
                    .loadFlutterBitmap(binding.root.context, result) else null
                if (bitmapFlutter != null) {
                    binding.deviceTypeIcon.setImageBitmap(bitmapFlutter)
                    ImageLoadUtils.showDeviceIconWithDefault(
                        bitmapFlutter,
                        binding.deviceTypeIcon,
                        model,
                    )
                } else {
                    val imageForCategory = DeviceTypeUtils
                        .getCategoryIcon40(type, subType)
                    binding.deviceTypeIcon.setImageResource(imageForCategory)
                    ImageLoadUtils.showDeviceIcon(
                        imageForCategory,
                        binding.deviceTypeIcon,
                        model,
                    )
                }
                Unit
            }
            5 -> {
                val binding = arg1 as SiteSharePermissionItemBinding
                val permission = arg2 as PermissionItem
                val serialNumber = arg3 as SiteShareActivity
                val deviceId = arg4 as DeviceItem
                val permissionItem = arg as PermissionValidityType
                binding.validityText.text = permissionItem.name
                // timeType is assigned before updateDeviceSelection is called, so the device update
                // runs after the new validity is set.
                permission.timeType = permissionItem
                serialNumber.viewModel.updateDeviceSelection(deviceId)
                Unit
            }
            // case 6: its body (name, maxLength, minLength captured) stands inline in EditCardActivity.showEditNameDlg's confirm lambda; nothing builds it
            else -> {
                val currentTextView = arg1 as DialogAx2DeviceSelectBinding
                val counter1View = arg2 as Ax2SelectAdapter
                val selectedCountView = arg3 as Ref.IntRef
                val dialog = arg4 as DeviceSelectDialog
                val ax2ScanViewModel = arg as LoadState<*>
                // The refresh indicator is stopped even when the content was already handled or is
                // null.
                currentTextView.refresh.isRefreshing = false

                // The state's content is delivered only once.
                val resultWrapper = (if (!ax2ScanViewModel.handled) {
                    ax2ScanViewModel.handled = true
                    ax2ScanViewModel.content
                } else {
                    // Content that is not a Result makes this cast throw ClassCastException. Null
                    // content does nothing further.
                    null
                }) as Result<*>?

                resultWrapper?.let { result ->
                    result.onSuccess { items ->
                        val list = items as List<ArmingBase>
                        counter1View.submitList(list)
                        // Only Ax2DeviceItemViewModel entries that are both checked and editable
                        // count. For example, 5 items with 3 checked, of which 2 are editable,
                        // give 2.
                        selectedCountView.element = list.count { arming ->
                            arming is Ax2DeviceItemViewModel && arming.isChecked && arming.isEditable
                        }

                        // The label is set from the IntRef after it is updated, so it shows the
                        // new count.
                        StringFormatter.setFormattedText(
                            currentTextView.selected,
                            R.string.kOSCVGSelectedNumber,
                            selectedCountView.element,
                        )
                    }.onFailure { dialog.interactor.error(it) }
                }
                Unit
            }
        }
    }
}
