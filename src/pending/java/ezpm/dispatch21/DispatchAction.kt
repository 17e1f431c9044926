@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package ezpm.dispatch21

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope

import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import ezpm.httpclient.HttpRequest
import app.log.StringFormatter
import ezpm.ping2.PingPlugin
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.serializerOrNull
import app.serial.Serializer2
import app.velravio.DeviceItem
import app.velravio.PermissionItem
import ezpm.track.ClassNameUtils
import ezpm.util3.MiscUtils
import ezpm.util5.LoadState
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.ImageLoadUtils
import ezpm.xml.Serializer21
import app.xml.XmlDeclWriter
import app.xml.serializer.NameStyle
import app.xml.serializer.RootEncoder

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogAx2DeviceSelectBinding
import hik.business.os.convergence.databinding.SiteShareDeviceTitleItemBinding
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.arming.adapter.Ax2SelectAdapter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.videoplayer.databinding.OsvpPrivateAreaLayoutBinding
import hik.common.os.videoplayer.model.PrivateAreaRegionModel
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaAdapter
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import io.flutter.plugin.common.MethodChannel

import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import nl.adaptivity.xmlutil.XmlDeclMode

import okio.BufferedSource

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
     * ClassCastException. Any caseIndex outside 0 to 7 takes the last branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val codecContext = arg1 as Serializer2
                val dispatch2 = arg2 as XmlCodecContext
                val xmlWriter = arg3 as nl.adaptivity.xmlutil.core.d
                val codecConfig = arg as CodecConfig
                val serialModule = dispatch2.serializersModule
                val config = codecConfig.config
                val charset = config.encoding
                val xmlVersion = config.xmlVersion
                xmlWriter.b(charset)
                // The declaration is written only while k.c is 0. None and Auto write no
                // declaration here, and Minimal and Charset pass different flags to the writer.
                if (xmlWriter.k.c == 0) {
                    val xmlDeclMode = config.xmlDeclMode
                    when (xmlDeclMode) {
                        XmlDeclMode.Minimal -> {
                            val string = xmlVersion.versionString
                            XmlDeclWriter.write(xmlWriter, string, 6)
                        }
                        XmlDeclMode.Charset -> {
                            val string2 = xmlVersion.versionString
                            XmlDeclWriter.write(xmlWriter, string2, 4)
                        }
                        XmlDeclMode.None, XmlDeclMode.Auto -> Unit
                    }
                }
                val serialDescriptor = codecContext.descriptor
                val serialName = serialDescriptor.capturedKClass
                // A serial name taken from the class is preferred. If there is no class, or it has
                // no such name, the descriptor's serialName is used.
                val serialName2: String = if (serialName != null) {
                    serialName.serializerOrNull()?.descriptor?.serialName ?: serialDescriptor.serialName
                } else {
                    serialDescriptor.serialName
                }
                // A qualified name is supplied only when the serializer is a Serializer21, and it
                // is null otherwise.
                val codecJUtils = (codecContext as? Serializer21)?.qName
                val xmlElementInfo = XmlElementInfo(serialName2, codecJUtils, false)
                val element = config.qNameResolver.resolve(xmlElementInfo, NameStyle.DEFAULT)
                val typeInfo = XmlCodecContext.elementInfo(codecConfig, codecContext.descriptor, null, element)
                val rootEncoder = RootEncoder(codecConfig, codecContext.descriptor, typeInfo)
                // The root encoder supplies the element encoder at index 0, and the value is then
                // encoded with index -1.
                val elementEncoder = rootEncoder.elementEncoder(0)
                val xmlWriterState = XmlWriterState(serialModule, config, xmlWriter)

                SerialEncoder(xmlWriterState, elementEncoder, -1, null)
                    .encodeSerializableValue(codecContext, arg4)

                // This is called only after the whole value has been encoded. If encoding throws,
                // it is skipped.
                xmlWriter.p(false)
                Unit
            }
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
                        MiscUtils.concat(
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
            2 -> {
                val candidateRange = arg1 as Ref.FloatRef
                val currentRange = arg2 as MouseWheelScrollingLogic
                val isMagnetScroll = arg3 as NestedScrollScope
                val focusedItem = arg4 as Function1<*, *>
                val animationScope = arg as AnimationScope
                // Branches 2, 3 and 6 only forward their arguments and return the callee's result,
                // while the other branches return Unit.
                MouseWheelScrollingLogic.a(
                    candidateRange,
                    currentRange,
                    isMagnetScroll,
                    focusedItem,
                    animationScope,
                )
            }
            3 -> {
                val binding = arg1 as OsvpPrivateAreaLayoutBinding
                val adapter = arg2 as OSVPPrivateAreaAdapter
                val numberOfCells = arg3 as () -> Unit
                val fragment = arg4 as OSVPPrivateAreaFragment
                val isDark = arg as PrivateAreaRegionModel
                OSVPPrivateAreaFragment.onRegionModelLoaded(
                    binding,
                    adapter,
                    numberOfCells,
                    fragment,
                    isDark,
                )
            }
            4 -> {
                val binding = arg1 as SiteShareDeviceTitleItemBinding
                val model = arg2 as String
                val type = arg3 as SiteDeviceCategory
                val subType = arg4 as SiteDeviceSubType
                val result = arg as String
                // A non-empty result is used as the bitmap source. An empty one falls back to the
                // icon for the category and subtype.
                if (result.isNotEmpty()) {
                    val bitmapFlutter = DeviceTypeUtils
                        .loadFlutterBitmap(binding.root.context, result)
                    binding.deviceTypeIcon.setImageBitmap(bitmapFlutter)
                    ImageLoadUtils.showDeviceIconWithDefault(
                        bitmapFlutter!!,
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
                // timeType is assigned before updateDevice is called, so the device update runs
                // after the new validity is set.
                permission.timeType = permissionItem
                serialNumber.viewModel.updateDevice(deviceId)
                Unit
            }
            6 -> {
                val editItem = arg1 as EditCardActivity
                val serialNumber = arg2 as String
                val colorRGB = arg3 as Int?
                val i = arg4 as Int?
                val it = arg as String
                EditCardActivity.onNameConfirmed(editItem, serialNumber, colorRGB, i, it)
            }
            7 -> {
                val readableByteChannel: ReadableByteChannel = arg2 as BufferedSource
                arg as ByteBuffer
                val buffer = arg1 as Ref.IntRef
                val httpRequest = arg3 as HttpRequest
                val coroutineContext = arg4 as CoroutineContext
                try {
                    // Per ReadableByteChannel, the count is -1 at end of stream and may be 0. It
                    // is stored in the IntRef so the caller sees it after this call returns.
                    val bytesSent = readableByteChannel.read(arg)
                    buffer.element = bytesSent
                } catch (timeoutException: Throwable) {
                    // A cancellation of the surrounding job takes precedence over the read failure.
                    val obj = runCatching { kotlinx.coroutines.a.h(coroutineContext).r() }
                        .getOrNull() as CancellationException?

                    val cancellationException: Throwable = obj ?: timeoutException
                    // The timeout conversion runs only when no cancellation took precedence,
                    // because the check is made on the chosen exception and a
                    // CancellationException never matches SocketTimeoutException. Any other
                    // failure is rethrown unchanged.
                    if (cancellationException is SocketTimeoutException) {
                        throw io.ktor.client.plugins.j.b(httpRequest, cancellationException)
                    }
                    throw cancellationException
                }
                Unit
            }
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
                            arming is Ax2DeviceItemViewModel && arming.checked && arming.editable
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
