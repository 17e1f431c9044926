/*
 * Builds one reusable popup that shows the details of a single switch port: index with an uplink
 * marker, port type icon, PoE icon, status, negotiated rate and VLAN values. For a port with an
 * attached device it also shows the device name, and for an IPC device a captured picture. The
 * view is inflated and its children looked up once in the constructor; each show call detaches it,
 * hands it to GlobalUtil.commonWidget and fills it again. Tapping the device name runs
 * showEditDeviceNamePopup, which validates the input and then calls submitModifyDeviceName.
 * Pictures come through startCapture, whose captureCallback field marks the newest request so late
 * replies from older ones are ignored.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.callback.IModifyDeviceNameCallback
import hik.common.os.arinfodisplay.callback.ICaptureCallback
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.switchboard.DeviceNameEncodeType
import hik.common.os.arinfodisplay.switchboard.DeviceType
import hik.common.os.arinfodisplay.switchboard.PortDevice
import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.PortStatus
import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPortType
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import java.nio.charset.Charset

/**
 * @Description 端口详细信息弹窗
 *
 */
internal class PortInfoPopup(val context: ComponentActivity) {

    companion object {
        /**
         * The limit counts encoded bytes, not characters; in UTF-8 a CJK character takes 3 bytes,
         * so 10 such characters (30 bytes) pass and 11 (33 bytes) fail.
         */
        private const val MAX_DEVICE_NAME_BYTES = 32
        /**
         * A negated character class: it matches any UTF-16 char outside the listed ranges plus CR
         * and LF, and one match rejects the name. A character outside the BMP is stored as a
         * surrogate pair in D800–DFFF, which no listed range covers, so it always matches.
         */
        private val EMOJI_REGEX = Regex("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\\u2026\\u2022\\r\\n]")
    }

    /**
     * 自定义的弹窗视图
     */
    private val customView = LayoutInflater.from(context)
        .inflate(R.layout.os_arid_port_info_custom_view, null)

    /**
     * 端口序号
     */
    private val portIndexTv: TextView

    /**
     * 端口图标
     */
    private val portIv: AppCompatImageView

    /**
     * 端口类型
     */
    private val portTypeTv: TextView

    /**
     * poe 信息
     */
    private val poeIv: AppCompatImageView

    /**
     * 启用状态名
     */
    private val enableStatusNameTv: TextView

    /**
     * 启用状态
     */
    private val enableStatusTv: TextView

    /**
     * 端口状态名
     */
    private val portStatusNameTv: TextView

    /**
     * 端口状态
     */
    private val portStatusTv: TextView

    /**
     * 协商速率名
     */
    private val rateNameTv: TextView

    /**
     * 协商速率
     */
    private val negotiationRateTv: TextView

    /**
     * vlan 类型名
     */
    private val vlanTypeNameTv: TextView

    /**
     * vlan 类型
     */
    private val vlanTypeTv: TextView

    /**
     * 端口 vlan 名
     */
    private val portVlanNameTv: TextView

    /**
     * 端口 vlan
     */
    private val portVlanTv: TextView

    /**
     * 对端设备名
     */
    private val portDeviceNameTv: TextView

    /**
     * 设备信息容器
     */
    private val deviceNameCL: ConstraintLayout

    /**
     * 设备信息
     */
    internal val deviceNameTv: TextView

    /**
     * 联动图片捕获失败显示
     */
    private val failTv: TextView

    /**
     * 重新捕获显示
     */
    private val captureAgainTv: Button

    /**
     * 正常文字颜色
     */
    private val textColorNormal: Int = Color.parseColor("#02BF0F")

    /**
     * 异常文字颜色
     */
    private val textColorAbnormal: Int = Color.parseColor("#E81123")

    /**
     * 加载图标
     */
    private val loadingPb: ProgressBar

    /**
     * 失败容器
     */
    private val failLl: LinearLayout

    /**
     * ipc 截图容器
     */
    private val captureCl: ConstraintLayout

    /**
     * ipc 截图
     */
    private val captureIv: AppCompatImageView

    /**
     * 内容容器
     */
    private val contentCl: ConstraintLayout

    /**
     * 左侧端口容器的中点
     */
    private val portCenterGuideline: Guideline

    /**
     * 关联链路名
     */
    private val associatedLinkTv: TextView

    /**
     * 链路对端设备图标
     */
    private val peerDeviceIv: AppCompatImageView

    /**
     * 链路对端设备名
     */
    private val peerDeviceTv: TextView

    /**
     * 中间用于链路显示的线
     */
    private val linkLineView: View

    /**
     * 链路视图提供者
     */
    var linkViewFactory: ((ComponentActivity) -> View)? = null

    /**
     * All child views are looked up here once, because show and the capture code reuse the same
     * inflated view on every call.
     */
    init {
        portIndexTv = customView.findViewById(R.id.portIndexTv)
        portIv = customView.findViewById(R.id.portIv)
        portTypeTv = customView.findViewById(R.id.portTypeTv)
        poeIv = customView.findViewById(R.id.poeIv)
        enableStatusNameTv = customView.findViewById(R.id.enableStatusNameTv)
        enableStatusTv = customView.findViewById(R.id.enableStatusTv)
        portStatusNameTv = customView.findViewById(R.id.portStatusNameTv)
        portStatusTv = customView.findViewById(R.id.portStatusTv)
        rateNameTv = customView.findViewById(R.id.rateNameTv)
        negotiationRateTv = customView.findViewById(R.id.rateTv)
        vlanTypeNameTv = customView.findViewById(R.id.vlanTypeNameTv)
        vlanTypeTv = customView.findViewById(R.id.vlanTypeTv)
        portVlanNameTv = customView.findViewById(R.id.portVlanNameTv)
        portVlanTv = customView.findViewById(R.id.portVlanTv)
        portDeviceNameTv = customView.findViewById(R.id.portDeviceNameTv)
        deviceNameCL = customView.findViewById(R.id.portDeviceNameCl)
        deviceNameTv = customView.findViewById(R.id.portDeviceTv)
        failTv = customView.findViewById(R.id.failTv)
        captureAgainTv = customView.findViewById(R.id.captureAgainTv)
        loadingPb = customView.findViewById(R.id.loadingPb)
        failLl = customView.findViewById(R.id.failLl)
        captureCl = customView.findViewById(R.id.captureCl)
        captureIv = customView.findViewById(R.id.captureIv)
        contentCl = customView.findViewById(R.id.containerCl)
        associatedLinkTv = customView.findViewById(R.id.associatedLinkTv)
        peerDeviceIv = customView.findViewById(R.id.peerDeviceIv)
        peerDeviceTv = customView.findViewById(R.id.peerDeviceTv)
        linkLineView = customView.findViewById(R.id.linkLineView)
        portCenterGuideline = customView.findViewById(R.id.portCenterGuideline)

        // 初始化文字内容
        enableStatusNameTv.text = ResourceUtil.getString(R.string.arid_enable_status_name)
        // Set only here; show never changes this text, so every port shows the same enabled label.
        enableStatusTv.text = ResourceUtil.getString(R.string.hpp_enabled_name)
        portStatusNameTv.text = ResourceUtil.getString(R.string.hpp_port_status_name)
        rateNameTv.text = ResourceUtil.getString(R.string.osapac_negotiation_rate_name)
        vlanTypeNameTv.text = ResourceUtil.getString(R.string.arid_vlan_type_name)
        portVlanNameTv.text = ResourceUtil.getString(R.string.arid_port_vlan_name)
        portDeviceNameTv.text = ResourceUtil.getString(R.string.osacap_opposite_devname_name)
        failTv.text = ResourceUtil.getString(R.string.osacap_capture_failed_msg)
        captureAgainTv.text = ResourceUtil.getString(R.string.osacap_capture_again_name)
        peerDeviceTv.text = ResourceUtil.getString(R.string.hpp_opposite_device_name)
        associatedLinkTv.text = ResourceUtil.getString(R.string.arid_associated_link_name)

        // 页面销毁时清理截图加载
        context.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            // Clears any Glide request still bound to captureIv when the activity is destroyed, so
            // a late capture load does not target a dead view; the other overrides only call
            // super.
            override fun onDestroy(owner: LifecycleOwner) {
                // 关闭页面移除对应缓存
                Glide.with(context).clear(captureIv)

                super.onDestroy(owner)
            }
        })
    }

    /**
     * 计算文本在指定编码下的字节长度
     */
    private fun calculateByteLength(text: String, encodeType: DeviceNameEncodeType): Int {
        // The when covers every DeviceNameEncodeType value, so it needs no else. GBK names are
        // measured with GB18030, a superset of GBK, in which ASCII takes 1 byte and common CJK
        // characters take 2.
        val charset: Charset = when (encodeType) {
            DeviceNameEncodeType.GBK -> Charset.forName("GB18030")
            DeviceNameEncodeType.UTF8 -> Charsets.UTF_8
        }
        return text.toByteArray(charset).size
    }

    /**
     * 显示端口详细信息
     *
     * @param portInfo      端口信息
     * @param portIndex     端口序号
     * @param pictureInfo   图片信息
     * @param portPhySpec   端口物理信息
     */
    fun show(portInfo: SwitchPortInfo, portIndex: Int, portPhySpec: PortPhySpec, pictureInfo: PictureInfo? = null) {
        // Nothing is shown for a disconnected port, so the else branches further down only see
        // statuses other than DisConnected, Normal and Alarm.
        if (portInfo.portStatus == PortStatus.DisConnected || context.isDestroyed) {
            return
        }

        // 终端设备信息是否显示
        val portDevice = portInfo.portDevice
        deviceNameCL.visibility = if (portDevice != null) View.VISIBLE else View.GONE

        // 是否为 ipc 设备
        val isIpcDevice = portDevice?.deviceType == DeviceType.IPC

        // ipc 设备截图是否显示
        captureCl.visibility = if (isIpcDevice) View.VISIBLE else View.GONE

        // ipc 设备调整弹窗高度
        if (isIpcDevice) {
            // Gives the picture area a 16:9 height for the screen width minus 32dp; for example
            // 1080px wide at density 3 gives (1080 - 96) * 9 / 16 = 553.5, truncated to 553px.
            captureCl.minimumHeight = ((context.resources.displayMetrics.widthPixels - 32 * context.resources.displayMetrics.density) * 9 / 16f).toInt()
            // IPC ports get 103dp of bottom padding instead of 48dp; at density 3 that is 309px
            // versus 144px.
            contentCl.setPaddingRelative(0, 0, 0, (103 * context.resources.displayMetrics.density).toInt())
        } else {
            contentCl.setPaddingRelative(0, 0, 0, (48 * context.resources.displayMetrics.density).toInt())
        }

        (customView.parent as? ViewGroup)?.let {
            // The same customView is reused on every show, and Android throws
            // IllegalStateException when a view that still has a parent is added to another one,
            // so it is detached first.
            it.removeView(customView)
        }
        // 是否显示链路信息
        val showLinkInfo = false
        // The popup is opened before the fields below are filled, so those fields are written into
        // a view that is already shown. Because showLinkInfo is false, the callback returns true.
        GlobalUtil.commonWidget?.showPopup(context, ResourceUtil.getString(R.string.arid_port_info_name), customView, null, {
            if (showLinkInfo) {
                // With no factory set, the callback returns true, the same value as the branch
                // that does not show link info.
                val factory = linkViewFactory ?: return@showPopup true
                val linkView = factory(context)
                (linkView.parent as? ViewGroup)?.removeView(linkView)
                GlobalUtil.commonWidget?.showPopup(context, ResourceUtil.getString(R.string.arid_link_info_name), linkView, null, null, {})
                false
            } else {
                true
            }
        }, {})

        // The label is written only when a name exists; when portDevice is null the container
        // above is hidden instead.
        portDevice?.deviceName?.let {
            // 终端设备名
            deviceNameTv.text = it
        }
        // 编辑终端设备名
        deviceNameTv.setOnClickListener {
            portDevice?.deviceName?.let {
                showEditDeviceNamePopup(it, portDevice.deviceSerial)
            }
        }

        if (portDevice?.deviceType == DeviceType.IPC) {
            // 加载 IPC 图片
            hasLoadCacheOrPicFlag = false
            // Removes any retry click left on the image by a failed capture from an earlier show.
            captureIv.setOnClickListener(null)
            failLl.visibility = View.GONE

            startCapture(portDevice.deviceSerial, true)

            // 点击重新捕获
            captureAgainTv.setOnClickListener {
                // The retry button always passes true, unlike the image retry at 597, which passes
                // !hasLoadCacheOrPicFlag.
                startCapture(portDevice.deviceSerial, true)
            }
        }

        // 端口图标
        val resId = when (portPhySpec.portType) {
            // The icon depends on port type and status; any status other than Normal and Alarm
            // falls back to the normal icon of that type.
            SwitchPortType.Electrical -> {
                when (portInfo.portStatus) {
                    PortStatus.Normal -> R.drawable.os_arid_ic_electrical_port_normal_info
                    PortStatus.Alarm -> R.drawable.os_arid_ic_electrical_port_alarm_info
                    else -> {
                        R.drawable.os_arid_ic_electrical_port_normal_info
                    }
                }
            }
            SwitchPortType.Optical -> {
                when (portInfo.portStatus) {
                    PortStatus.Normal -> R.drawable.os_arid_ic_optical_port_normal_info
                    PortStatus.Alarm -> R.drawable.os_arid_ic_optical_port_alarm_info
                    else -> {
                        R.drawable.os_arid_ic_optical_port_normal_info
                    }
                }
            }
        }
        Glide.with(context).load(resId).into(portIv)

        // 端口名
        portIndexTv.text = portIndex.toString()

        // 端口类型
        portTypeTv.text = when (portPhySpec.portType) {
            SwitchPortType.Electrical -> ResourceUtil.getString(R.string.hpp_electrical_port_name)
            SwitchPortType.Optical -> ResourceUtil.getString(R.string.hpp_light_port_name)
        }

        // POE 状态
        if (portInfo.isPoeEnable) {
            poeIv.visibility = View.VISIBLE
            when (portInfo.portStatus) {
                PortStatus.Normal -> {
                    poeIv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.os_arid_ic_poe_normal))
                }
                PortStatus.Alarm -> {
                    poeIv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.os_arid_ic_poe_abnormal))
                }
                else -> {
                    poeIv.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.os_arid_ic_poe_normal))
                }
            }
        } else {
            poeIv.visibility = View.GONE
        }

        // 上行链接
        var drawable: Drawable? = null
        // Only uplink ports get a drawable; the null left otherwise clears an icon set by an
        // earlier show.
        if (portInfo.isUpLink) {
            drawable = ContextCompat.getDrawable(context, R.drawable.os_arid_ic_uplink_g)
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set here to the intrinsic size first.
        drawable?.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        portIndexTv.setCompoundDrawables(null, null, drawable, null)

        // 端口状态
        when (portInfo.portStatus) {
            // Normal and Alarm use the two fixed colours above; any other status shows the
            // not-connected text in a neutral theme colour.
            PortStatus.Normal -> {
                portStatusTv.text = ResourceUtil.getString(R.string.kOSCVGNormal)
                portStatusTv.setTextColor(textColorNormal)
            }
            PortStatus.Alarm -> {
                portStatusTv.text = ResourceUtil.getString(R.string.kOSCVGAbnormal2)
                portStatusTv.setTextColor(textColorAbnormal)
            }
            else -> {
                portStatusTv.text = ResourceUtil.getString(R.string.kOSCVGNotConnected)
                portStatusTv.setTextColor(context.getColor(R.color.ifbc_skin_neutral_blk_2_a70))
            }
        }

        // 协商速率
        negotiationRateTv.text = portInfo.negotiationRate
        // 端口 Vlan
        portVlanTv.text = portInfo.portVlan
        // Vlan 类型
        vlanTypeTv.text = portInfo.vlanType

        // 不显示右侧区域
        portCenterGuideline.setGuidelinePercent(1f)

        peerDeviceIv.visibility = View.GONE
        peerDeviceTv.visibility = View.GONE

        linkLineView.visibility = View.GONE
        associatedLinkTv.visibility = View.GONE
    }

    /**
     * 显示编辑终端名弹窗
     *
     * @param deviceName    当前终端名
     * @param deviceSerial  设备序列号
     */
    private fun showEditDeviceNamePopup(deviceName: String, deviceSerial: String) {
        // 获取当前设备接口的编码方式
        val encodeType = GlobalUtil.switchCallback?.deviceNameEncodeType(deviceSerial)?: DeviceNameEncodeType.UTF8
        // The input popup is 302dp tall but never taller than the screen; at density 3 that is
        // 906px, cut to 800px on an 800px-high screen.
        val margin = (302 * context.resources.displayMetrics.density).toInt()
        val screenHeight = context.resources.displayMetrics.heightPixels
        val height = minOf(margin, screenHeight)
        GlobalUtil.commonWidget?.showInputPopup(
                context,
                ResourceUtil.getString(R.string.kOSCVGModifyDeviceName),
                ResourceUtil.getString(R.string.kOSCVGInputDeviceName),
                deviceName,
                ResourceUtil.getString(R.string.kOSCVGSubmit),
                height,
                { text ->
                    // 输入校验：非空、不含表情符号且字节数不超过上限
                    if (text.isBlank()) {
                        // Blank input, including spaces only, is rejected.
                        false
                    } else if (EMOJI_REGEX.containsMatchIn(text)) {
                        false
                    } else {
                        // Checks the untrimmed text, so leading or trailing spaces count toward
                        // the 32 bytes even though they are trimmed before submit; "Camera-01" is
                        // 9 bytes in either charset and passes.
                        calculateByteLength(text, encodeType) <= MAX_DEVICE_NAME_BYTES
                    }
                },
                { inputText ->
                    val trimmed = inputText.trim()
                    if (trimmed.isEmpty()) {
                        return@showInputPopup
                    }
                    // After trimming, an unchanged name shows an error dialog and sends no
                    // request.
                    if (trimmed == deviceName) {
                        GlobalUtil.commonWidget?.showTipDialog(
                                context,
                                ResourceUtil.getString(R.string.hcc_oprate_devices_failed_msg),
                                ResourceUtil.getString(R.string.hc_resouce_edit_name_error_msg),
                                listOf(ResourceUtil.getString(R.string.kOSCVGOK)),
                                {},
                                {}
                        )
                        return@showInputPopup
                    }
                    // Sends the trimmed name.
                    submitModifyDeviceName(trimmed, deviceSerial)
                },
                {}
        )
    }

    /**
     * 是否成功加载图片
     */
    private var hasLoadCacheOrPicFlag = false

    /**
     * ipc 设备抓拍回调
     */
    private var captureCallback: ICaptureCallback? = null

    /**
     * 抓拍截图
     *
     * @param fileUri   本地图片，为空时不显示
     * @param isLoading 是否显示加载图标
     * @param isFailed  是否显示失败
     * @param retryClick    重新加载
     */
    private fun showIpcScreenshot(
            fileUri: Uri?,
            isLoading: Boolean,
            isFailed: Boolean,
            retryClick: (() -> Unit)? = null
    ) {
        // Replies arrive after a delay, so a destroyed activity is checked before any view is
        // touched.
        if (context.isDestroyed) {
            return
        }

        // A null uri keeps whatever picture is already shown, so a failed capture leaves the last
        // cached image in place.
        fileUri?.let {
            Glide.with(context).load(it).into(captureIv)
            // 是否已经有了缓存或实时图片
            hasLoadCacheOrPicFlag = true
        }

        // 是否显示加载
        loadingPb.visibility = if (isLoading) View.VISIBLE else View.GONE
        // 是否显示失败
        failLl.visibility = if (isFailed) View.VISIBLE else View.GONE

        // Tapping the image retries only in the failed state; in every other state the listener is
        // cleared.
        captureIv.setOnClickListener(if (isFailed) View.OnClickListener { retryClick?.invoke() } else null)
    }

    /**
     * 抓拍图片
     *
     * @param deviceSerial    设备序列号
     * @param needCache 是否要刷新显示缓存
     */
    private fun startCapture(deviceSerial: String, needCache: Boolean) {
        // Once 604 replaces the token, replies from any earlier callback fail the checks at 582
        // and 589.
        captureCallback = null

        if (needCache) {
            // The placeholder is shown only when needCache is true; a retry after a picture was
            // shown keeps that picture.
            Glide.with(context).load(R.drawable.os_arid_loading_default_pic).into(captureIv)
        }

        val callback = object : ICaptureCallback {
            override fun onCacheLoaded(cacheFileUri: Uri) {
                // 只处理最近一次抓拍的回调
                // Capture replies may arrive off the main thread, so all view updates are posted
                // to the UI thread.
                context.runOnUiThread {
                    if (captureCallback != this) return@runOnUiThread
                    // A cached image is shown with the spinner still visible, because the live
                    // capture result is still pending.
                    showIpcScreenshot(cacheFileUri, true, false)
                }
            }

            override fun onResult(result: Boolean, screenshotFileUri: Uri?) {
                context.runOnUiThread {
                    if (captureCallback != this) return@runOnUiThread
                    // On success the new screenshot replaces the image and the spinner and failure
                    // panel are hidden. On failure the uri is null, so the last image stays, the
                    // failure panel appears and tapping the image retries.
                    showIpcScreenshot(
                        fileUri = if (result) screenshotFileUri else null,
                        isLoading = false,
                        isFailed = !result,
                        retryClick = if (result) null else {
                            {
                                // The retry first shows the spinner and hides the failure panel,
                                // then captures again. If a cached image was shown before the
                                // failure, the flag is true, so startCapture(serial, false) keeps
                                // that image and skips the placeholder.
                                showIpcScreenshot(null, true, false)
                                startCapture(deviceSerial, !hasLoadCacheOrPicFlag)
                            }
                        }
                    )
                }
            }
        }
        captureCallback = callback

        // If switchCallback is null, no request is sent and the placeholder stays with no reply.
        GlobalUtil.switchCallback?.capture(deviceSerial, needCache, callback)
    }

    /**
     * 提交修改终端设备名
     *
     * @param deviceName    设备名称
     * @param deviceSerial  设备序列号
     */
    private fun submitModifyDeviceName(deviceName: String, deviceSerial: String) {
        // The loading indicator shown here is hidden inside the reply on the UI thread, before the
        // result is handled.
        GlobalUtil.commonWidget?.showLoading(context,true)
        GlobalUtil.switchCallback?.modifyDeviceName(deviceName, deviceSerial, object: IModifyDeviceNameCallback {
            override fun onResult(success: Boolean, errorMsg: String?) {
                context.runOnUiThread {
                    GlobalUtil.commonWidget?.showLoading(context, false)
                    if (success) {
                        GlobalUtil.commonWidget?.showSuccessTip(
                                context,
                                ResourceUtil.getString(R.string.osapac_modify_success_msg)
                        )
                        // The label is updated locally from the submitted name; no new device data
                        // is fetched.
                        deviceNameTv.text = deviceName
                        // Closes the popup once the rename succeeds.
                        GlobalUtil.commonWidget?.hidePopup(context)
                    } else {
                        // The failure dialog shows the error message from the callback, or an
                        // empty string when it is null.
                        GlobalUtil.commonWidget?.showTipDialog(
                                context,
                                ResourceUtil.getString(R.string.hcc_oprate_devices_failed_msg),
                                errorMsg ?: "",
                                listOf(ResourceUtil.getString(R.string.kOSCVGOK)),
                                {},
                                {})
                    }
                }
            }
        })
    }
}
