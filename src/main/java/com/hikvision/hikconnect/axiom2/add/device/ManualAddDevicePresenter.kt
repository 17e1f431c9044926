/*
 * Lets the user pick a device type and then a model to add by hand, using add-mode capabilities
 * fetched from the host per device type and kept in memory. checkTypeCapability runs first for a
 * type: it fetches the capability if that type has none yet, or else shows or hides the sub-type
 * control. populateModelOptions then turns the stored capability's model options into labelled
 * entries in the shared typeOptions list and hands that list to the activity's picker. The eight
 * type strings and the eight capability fields are matched by hand in both methods, so a new type
 * must be added to each.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import app.adddevice.ManualAddCapSubscriber
import app.enums.ExtDeviceModelLookup
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.dialog9.NamedValue

/**
 * Request codes passed to ManualAddCapSubscriber so a finished fetch can tell which device type it
 * answered; each of the eight values is distinct, and card reader uses 0.
 */
private const val REQ_KEYPAD = 1
private const val REQ_OUTPUT_MODULE = 2
private const val REQ_CARD_READER = 0
private const val REQ_REMOTE_CONTROL = 3
private const val REQ_REPEATER = 4
private const val REQ_SIREN = 5
private const val REQ_TRANSMITTER = 6
private const val REQ_DETECTOR = 7

/**
 * Acts as the presenter for ManualAddDeviceActivity and calls its showPicker, showWaitingDialog
 * and setSubTypeVisible methods directly through activity.
 */
open class ManualAddDevicePresenter(
    view: ManualAddDeviceActivity,
    context: ManualAddDeviceActivity
) : BasePresenter(view), ManualAddDeviceContract.Presenter {

    val activity = view

    init {
        // Reads the cached host capability; a mismatched entry fails the cast
        DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
    }

    /**
     * Read once when the presenter is built, so every capability request below uses the key that
     * was current then, even if the cache changes later.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    /**
     * One list instance is reused: populateModelOptions clears and refills it, and the picker is
     * always handed this same object.
     */
    val typeOptions = ArrayList<NamedValue>()

    /**
     * Computed on first use and then fixed: true when the stored alarm host capability names a
     * custom project (as the activity reads it), which selects the custom display models.
     */
    private val displayModelFlag by lazy {
        val hostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
        hostCap?.securityCPCap?.curCustomPrj != null
    }

    /**
     * A null field means that type's capability has not been stored yet; checkTypeCapability
     * starts a fetch only while its field is null.
     */
    var detectorCap: AsyncAddModeCap? = null
    var outputModuleCap: AsyncAddModeCap? = null
    var repeaterCap: AsyncAddModeCap? = null
    var remoteControlCap: AsyncAddModeCap? = null
    var keypadCap: AsyncAddModeCap? = null
    var sirenCap: AsyncAddModeCap? = null
    var cardReaderCap: AsyncAddModeCap? = null
    var transmitterCap: AsyncAddModeCap? = null

    /**
     * Returns the lazily computed flag, so the alarm host capability is read on the first call
     * only, and later changes to the store are not seen.
     */
    fun isDisplayModelEnabled(): Boolean = displayModelFlag

    /**
     * Type names must match exactly, including case; an unknown type leaves typeOptions untouched,
     * so the picker shows the previous options again.
     */
    open fun populateModelOptions(type: String) {
        when (type) {
            "CardReader" -> {
                // Clearing happens inside each branch, so a null capability still empties the list
                // and the picker opens with no entries.
                typeOptions.clear()
                val cap = cardReaderCap
                // Each label falls back to the raw model string when the lookup finds no entry or
                // has no display model, e.g. an unrecognised model stays as its own label, and its
                // stored value is always the raw model.
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "KeyPad" -> {
                typeOptions.clear()
                val cap = keypadCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "Repeater" -> {
                typeOptions.clear()
                val cap = repeaterCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "RemoteControl" -> {
                typeOptions.clear()
                val cap = remoteControlCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "OutputModule" -> {
                typeOptions.clear()
                val cap = outputModuleCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "Detector" -> {
                typeOptions.clear()
                val cap = detectorCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "Siren" -> {
                typeOptions.clear()
                val cap = sirenCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
            "Transmitter" -> {
                typeOptions.clear()
                val cap = transmitterCap
                cap?.deviceType?.opt?.forEach { model ->
                    val display = ExtDeviceModelLookup.fromModel(model)
                        ?.getDisplayModel(isDisplayModelEnabled()) ?: model
                    typeOptions.add(NamedValue(display, model))
                }
            }
        }

        // Runs for every type, known or not, after the list has been rebuilt.
        activity.showPicker(typeOptions)
    }

    /**
     * Must run before populateModelOptions for a type, because only a stored capability gives the
     * picker any options; unknown type strings do nothing.
     */
    open fun checkTypeCapability(type: String) {
        // Copied into a local so each branch passes the same key to its request.
        val id = deviceId

        when (type) {
            "CardReader" -> {
                val cap = cardReaderCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    // The waiting dialog is shown before the async request; while it is pending
                    // the field stays null, so calling again for the same type sends another
                    // request.
                    subscribeAsync(
                        Axiom2HttpUtil.getCardReaderModeCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_CARD_READER)
                    )
                } else {
                    // Visible only when the option list exists and has at least one entry: a null
                    // list gives null == true, which is false, and an empty list gives false.
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "KeyPad" -> {
                val cap = keypadCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    subscribeAsync(
                        Axiom2HttpUtil.getKeypadAddAsyncCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_KEYPAD)
                    )
                } else {
                    // Same rule as the card reader branch, applied to the keypad capability.
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "Repeater" -> {
                val cap = repeaterCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    subscribeAsync(
                        Axiom2HttpUtil.getRepeaterAddAsyncCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_REPEATER)
                    )
                } else {
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "RemoteControl" -> {
                val cap = remoteControlCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    // The remote control capability comes from its own mode-capability request,
                    // unlike the add-async requests used for keypad, repeater and others.
                    subscribeAsync(
                        Axiom2HttpUtil.getRemoteCtrlModCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_REMOTE_CONTROL)
                    )
                } else {
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "OutputModule" -> {
                val cap = outputModuleCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    subscribeAsync(
                        Axiom2HttpUtil.getOutputModuleAddAsyncCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_OUTPUT_MODULE)
                    )
                } else {
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "Detector" -> {
                val cap = detectorCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    // Detectors are fetched through the zone add capability request but stored and
                    // keyed as detector.
                    subscribeAsync(
                        Axiom2HttpUtil.getZoneAddAsyncCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_DETECTOR)
                    )
                } else {
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "Siren" -> {
                val cap = sirenCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    subscribeAsync(
                        Axiom2HttpUtil.getSirenAddAsyncCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_SIREN)
                    )
                } else {
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
            "Transmitter" -> {
                val cap = transmitterCap
                if (cap == null) {
                    activity.showWaitingDialog()
                    // Transmitters use their own add capability request with code 6; the result
                    // decides sub-type visibility on the next call.
                    subscribeAsync(
                        Axiom2HttpUtil.getAddTransmitterCap(id),
                        ManualAddCapSubscriber(this, activity, REQ_TRANSMITTER)
                    )
                } else {
                    // Reached only once transmitterCap has been stored, so the control reflects
                    // the cached options without a new request.
                    activity.setSubTypeVisible(cap.deviceType?.opt?.isNotEmpty() == true)
                }
            }
        }
    }
}
