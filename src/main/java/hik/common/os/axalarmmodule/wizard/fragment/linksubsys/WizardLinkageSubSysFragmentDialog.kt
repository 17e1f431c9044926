/*
 * Runs the wizard's final step for one sub-device: it shows the device's icon, number, name and
 * linked sub-systems, and lets the user rename it, relink it or add a new sub-system.
 * onViewCreated reads the serial, the optional step count and the optional step index from the
 * arguments, builds a WizardLinkageSubSysPresenter and fills the device block from the presenter's
 * extDeviceInfo. Each popup's confirm hands the user's choice to a presenter method (setName,
 * setZoneBasicInfo, setExtDevBasicInfo or addSubSys), and the contract's viewer callbacks update
 * the labels. addClickListener is the state shared between the open sub-system popup and the
 * add-sub-system result. Instances must come from newInstance, because deviceId is first read in
 * initView and needs its argument.
 */
package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.FragmentWizardLinkageSubsysAxalarmmoduleBinding
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.commonwidget.dialog.xpop.Contract
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

/**
 * The wizard's last step: renames the sub-device and links it to sub-systems, or adds a new
 * sub-system to link it to. Detectors are linked to one sub-system through their zone; other
 * sub-devices to any number of them through their own basic info (see WizardLinkageSubSysPresenter).
 */
class WizardLinkageSubSysFragmentDialog : BaseFragment(), WizardLinkageSubSysContract.IWizardLinkageSubSysViewer {

    private lateinit var binding: FragmentWizardLinkageSubsysAxalarmmoduleBinding
    /**
     * Stays null if there was no context when initView ran; every use goes through ?., so clicks
     * and callbacks then do nothing.
     */
    private var presenter: WizardLinkageSubSysPresenter? = null
    /**
     * Null when the argument is absent, and the step bar is then left as the layout sets it.
     */
    private var wizardLength: Int? = null
    private var wizardCurrentIndex: Int? = null
    private val deviceId by lazy {
        // Throws if the arguments lack a device id; newInstance always puts one.
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Lazily supplies the alarm store, which holds the host's sub-systems, and the resolver that
     * turns sub-system ids into display names.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Empty when the arguments carry no serial.
     */
    private var subDeviceSerial = ""

    /**
     * The sub-system popup that asked for a new sub-system; it stays open while the sub-system is
     * added, and gets the new list (or is dismissed once a zone is linked to it).
     */
    private var addClickListener: Contract<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWizardLinkageSubsysAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subDeviceSerial = arguments?.getString("intent_sub_device_serial") ?: ""
        // The containsKey check is needed because getInt returns 0 for a missing key; without it
        // an absent length or index would read as step 0 rather than null.
        wizardLength = arguments?.takeIf { it.containsKey("INTENT_WIZARD_LENGTH") }?.getInt("INTENT_WIZARD_LENGTH")
        wizardCurrentIndex = arguments?.takeIf { it.containsKey("INTENT_WIZARD_CURRENT") }?.getInt("INTENT_WIZARD_CURRENT")
        initView()
    }

    private fun initView() {
        val activity = context
        if (activity != null) {
            // The serial, host serial and kmp id are fixed here, so the presenter is bound to this
            // sub-device for the fragment's life.
            presenter = WizardLinkageSubSysPresenter(
                activity, subDeviceSerial, deviceId.deviceSerial, deviceId.kmpDeviceId, this@WizardLinkageSubSysFragmentDialog
            )
        }

        // For example, a length of 3 shows the step bar with three steps, and an index of 2 then
        // moves it to that step.
        wizardLength?.let {
            binding.rlStepView.visibility = View.VISIBLE
            binding.stepView.setStepsNumber(it)
        }
        wizardCurrentIndex?.let { binding.stepView.go(it, false) }

        // With no presenter this receives null, and initData falls back to its defaults: the
        // detector icon, no device number and the not-related text.
        initData(presenter?.extDeviceInfo)

        binding.llSubDeviceName.setOnClickListener {
            context?.let { ctx ->
                showEditNameDlg(
                    ctx,
                    binding.tvSubDeviceName.text?.toString(),
                    presenter?.extDevNameMaxSize,
                    presenter?.extDevNameMinSize
                )
            }
        }
        binding.llLinkedSubSys.setOnClickListener {
            context?.let { ctx -> showSubSysDlg(ctx) }
        }
        // The sub-system step is the wizard's last one: OK ends the wizard.
        binding.btnLinkageOk.setOnClickListener {
            exitWizardConfig()
        }
    }

    /**
     * The sub-systems of the host, each checked when the sub-device is linked to it or when it is
     * the one just added, in the order of their ids (the mapper sorts them).
     */
    private fun getSubSysPopupList(context: Context, addSubSysId: Int?): List<PopViewModel<String>> {
        // Ids the sub-device is already linked to; null when the device info is unknown, so
        // nothing is checked from it.
        val linked = presenter?.extDeviceInfo?.linkageSubSystems
        val subsystems = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems
        return LegacySubsystemMapper.toSubsysInfoList(subsystems ?: emptyList())
            .map {
                // An unnamed sub-system gets a name formatted from its id.
                val name = it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, it.id)
                // For example, linked [1, 3] and addSubSysId 2 check items 1, 2 and 3; addSubSysId
                // null checks only the linked ones.
                val checked = (addSubSysId != null && addSubSysId == it.id) || linked?.contains(it.id) == true
                PopViewModel(it.id.toString(), name, checked)
            }
    }

    private fun showSubSysDlg(context: Context) {
        // No popup opens while the device type is unknown.
        val extDevType = presenter?.extDeviceInfo?.devType ?: return
        // The popup passes its contract here when the add button is pressed; keeping it lets
        // onSubSystemAddSuccess refresh that popup, or dismissAddSubSysDialog close it, after the
        // new sub-system is added.
        val addClick: (Contract<String>) -> Unit = { listener ->
            addClickListener = listener
            showAddSubSysDlg(context)
        }
        if (extDevType == ExtDevType.Detector) {
            // A zone belongs to one sub-system: the chosen one replaces the zone's linkage.
            Popup.showSingleCheckedPop(
                context,
                context.getString(R.string.ax_alarm_link_subsytem),
                getSubSysPopupList(context, null),
                context.getString(R.string.ax_alarm_public_ok),
                context.getString(R.string.ax_alarm_add_new_area),
                Util.dip2px(context, 388f),
                false,
                addClick
            ) { selected ->
                val zoneBasicInfo = ZoneBasicInfoResp()
                // selected.data is the id string built in getSubSysPopupList, so toInt recovers
                // the sub-system id.
                zoneBasicInfo.linkageSubSystems = mutableListOf(selected.data.toInt())
                // The selected text goes along with the zone id so the chosen name can be shown
                // without another lookup.
                presenter?.setZoneBasicInfo(zoneBasicInfo, presenter?.extDeviceInfo?.zoneId, selected.text)
            }
        } else {
            Popup.showMultipleCheckedPop(
                context,
                context.getString(R.string.ax_alarm_link_subsytem),
                getSubSysPopupList(context, null),
                context.getString(R.string.ax_alarm_public_ok),
                context.getString(R.string.ax_alarm_add_new_area),
                Util.dip2px(context, 388f),
                false,
                addClick
            ) { checkedList ->
                // Each item's data is the sub-system id string built in getSubSysPopupList.
                val selectList = checkedList.map { it.data.toInt() }.sorted()
                // The ids arrive sorted, for example checked "3" and "1" become [1, 3]; null is
                // passed as the first argument.
                presenter?.setExtDevBasicInfo(null, selectList, extDevType)
            }
        }
    }

    private fun showAddSubSysDlg(context: Context) {
        // Returns without a popup when the fragment is not attached to an activity.
        val activity = activity ?: return
        val initListener: (EditText, TextView, AppCompatButton) -> Unit = { editText, hintTextView, okButton ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Caps the sub-system name at 32, as measured by StringUtil.getActualBytes,
                    // the same unit used for nameLength below.
                    StringUtil.checkInputMaxSize(editText, s.toString(), 32, false)
                    val nameLength = StringUtil.getActualBytes(editText.text.toString())
                    // OK stays disabled until the name has at least one unit.
                    okButton.isEnabled = nameLength >= 1
                    // The limit hint appears once the cap is reached, for example at exactly 32,
                    // and hides again below it.
                    if (nameLength >= 32) {
                        hintTextView.visibility = View.VISIBLE
                        hintTextView.text = context.getString(R.string.ax_alarm_textinput_limit)
                    } else {
                        hintTextView.visibility = View.INVISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // A blank or whitespace-only name reopens the input popup with no message, unlike the
        // rename dialog, which also shows a toast.
        val onDialogClickConfirm: (String) -> Unit = { text ->
            if (text.isEmpty() || text.trim().isEmpty()) {
                showAddSubSysDlg(context)
            } else {
                // The trimmed check only guards entry; the text is passed on untrimmed.
                presenter?.addSubSys(text)
            }
        }
        Popup.showInputPopup(
            activity,
            context.getString(R.string.ax_alarm_subsystem_name),
            null,
            null,
            context.getString(R.string.ax_alarm_please_input),
            context.getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(context, 388f), false, true, layoutCallback = initListener, inputDataListener = onDialogClickConfirm
        )
    }

    /**
     * Both limits may be null when the capability has not been read yet; the fallbacks below then
     * apply.
     */
    private fun showEditNameDlg(context: Context, name: String?, maxLength: Int?, minLength: Int?) {
        val activity = activity ?: return
        val initView: (EditText, TextView, AppCompatButton) -> Unit = { editText, hintTextView, okButton ->
            editText.setText(name)
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Until the capability arrives, the maximum is 64 bytes and the minimum 1.
                    StringUtil.checkInputMaxSize(editText, s?.toString().orEmpty(), maxLength ?: 64)
                    val nameLength = StringUtil.getActualBytes(editText.text.toString())
                    // For example, with minLength 2 a one-unit name keeps OK disabled; with
                    // minLength null one unit is enough.
                    okButton.isEnabled = nameLength >= (minLength ?: 1)
                    if (nameLength >= (maxLength ?: 64)) {
                        hintTextView.visibility = View.VISIBLE
                        hintTextView.text = context.getString(R.string.ax_alarm_textinput_limit)
                    } else {
                        hintTextView.visibility = View.INVISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        val onDialogClickConfirm: (String) -> Unit = {
            if (it.isEmpty() || it.trim().isEmpty()) {
                // An empty or whitespace-only name shows a toast and reopens the dialog with the
                // original name, so the edit is discarded.
                showToast(context.getString(R.string.ax_alarm_error_device_name_null))
                showEditNameDlg(context, name, maxLength, minLength)
            } else {
                // The label changes only when setSubDeviceName or updateExtDeviceInfo is called,
                // not here.
                presenter?.setName(it)
            }
        }
        Popup.showInputPopup(
            activity,
            context.getString(R.string.ax_alarm_device_name),
            null,
            null,
            context.getString(R.string.ax_alarm_please_input),
            context.getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(context, 300f), false, true, layoutCallback = initView, inputDataListener = onDialogClickConfirm
        )
    }

    /**
     * Called once a new sub-system exists; the device type decides whether the sub-device is
     * linked to it at once or only offered it in the open popup.
     */
    override fun onSubSystemAddSuccess(subSchemeId: Int, subSchemeName: String) {
        if (presenter?.extDeviceInfo?.devType == ExtDevType.Detector) {
            // The zone is linked to the new sub-system at once; ZoneBasicInfoSubscriber then shows
            // its name and dismisses the popup.
            val zoneBasicInfo = ZoneBasicInfoResp()
            zoneBasicInfo.linkageSubSystems = mutableListOf(subSchemeId)
            presenter?.setZoneBasicInfo(zoneBasicInfo, presenter?.extDeviceInfo?.zoneId, subSchemeName)
        } else {
            // The open popup gets the list with the new sub-system checked.
            context?.let { addClickListener?.onValueChanged(getSubSysPopupList(it, subSchemeId)) }
        }
    }

    /**
     * The same name fills both the device block header and the editable name row.
     */
    override fun setSubDeviceName(subDeviceName: String?) {
        binding.tvDeviceName.text = subDeviceName
        binding.tvSubDeviceName.text = subDeviceName
    }

    /**
     * Shows the linked sub-systems in the linkage row and in the device block; linking to all
     * sub-systems overrides the names in the device block.
     */
    private fun showLinkedSubSystem(text: String) {
        binding.tvLinkedSubSys.text = text
        // When linkageAllSubSystem is true, the device block shows the all-areas text while the
        // linkage row keeps the resolved names.
        if (presenter?.extDeviceInfo?.linkageAllSubSystem == true) {
            binding.tvSubsystemName.text = getString(R.string.ax_alarm_device_all_area)
        } else {
            binding.tvSubsystemName.text = text
        }
    }

    /**
     * The resolver turns the id list into display text; a null or empty result is replaced by the
     * not-related string.
     */
    override fun setLinkSubSystems(subSchemas: MutableList<Int>?) {
        var text = kmpDependencies.subsystemNameResolver.getSubSystemName(
            deviceId.kmpDeviceId, null, subSchemas, context
        ) ?: ""
        // 未关联任何子系统时显示"未关联"
        if (text.isEmpty()) {
            text = getString(R.string.ax_alarm_not_related)
        }
        showLinkedSubSystem(text)
    }

    /**
     * Takes an already-resolved name, as used for a zone's single sub-system; null or empty shows
     * the not-related text.
     */
    override fun setLinkSubSystem(linkSubSystem: String?) {
        showLinkedSubSystem(if (linkSubSystem.isNullOrEmpty()) getString(R.string.ax_alarm_not_related) else linkSubSystem)
    }

    override fun dismissAddSubSysDialog() {
        // Clearing the reference makes a later onSubSystemAddSuccess a no-op for the popup instead
        // of updating a closed one.
        addClickListener?.dismissDialog()
        addClickListener = null
    }

    /**
     * Only the name is taken from the update; a null info or null name leaves both labels
     * unchanged.
     */
    override fun updateExtDeviceInfo(extDeviceInfo: ExtDeviceInfo?) {
        extDeviceInfo?.name?.let {
            setSubDeviceName(it)
        }
    }

    /**
     * Fills the device block once from the info the presenter holds when the view is created.
     */
    private fun initData(extDeviceInfo: ExtDeviceInfo?) {
        // The name length limits come from the capability that this reads.
        presenter?.getDevBasicInfoCap(extDeviceInfo?.devType)

        context?.let { ctx ->
            val deviceModel = ExtDeviceModelUtil.getDeviceModel(extDeviceInfo?.model, ctx, extDeviceInfo?.color ?: "white")
            if (deviceModel != null) {
                binding.ivDevice.setImageWithName(deviceModel.smallImgName)
            } else if (extDeviceInfo?.detectorType != null) {
                // Without a model image, the detector type decides the icon, wired or not.
                if (extDeviceInfo.isWired()) {
                    binding.ivDevice.setImageResource(extDeviceInfo.detectorType!!.wiredSmallResId)
                } else {
                    binding.ivDevice.setImageResource(extDeviceInfo.detectorType!!.imgId)
                }
            } else {
                // With neither a model nor a detector type, the icon comes from the device type,
                // or from Detector when that is also unknown.
                binding.ivDevice.setImageResource((extDeviceInfo?.devType ?: ExtDevType.Detector).smallImgResId)
            }
            // The device number row is hidden when there is no number, rather than showing an
            // empty format.
            if (extDeviceInfo?.deviceNo != null) {
                binding.tvDeviceNo.visibility = View.VISIBLE
                binding.tvDeviceNo.text = ctx.getFormatString(R.string.ax_alarm_device_no_format, extDeviceInfo.deviceNo!!)
            } else {
                binding.tvDeviceNo.visibility = View.GONE
            }
        }
        setSubDeviceName(extDeviceInfo?.name)
        // Routes through setLinkSubSystems, so an unlinked device shows the not-related text from
        // the start.
        setLinkSubSystems(extDeviceInfo?.linkageSubSystems)
    }

    /**
     * Ends the wizard only when this fragment is hosted by a WizardMainFragmentDialog; under any
     * other parent the call does nothing.
     */
    fun exitWizardConfig() {
        (parentFragment as? WizardMainFragmentDialog)?.dismissAndRelease()
    }

    companion object {

        /**
         * A null length or current leaves its key out, and onViewCreated then reads it back as
         * null rather than 0.
         */
        fun newInstance(seq: String?, length: Int?, current: Int?, deviceId: DeviceId): WizardLinkageSubSysFragmentDialog {
            val args = Bundle()
            args.putParcelable("INTENT_DEVICE_ID", deviceId)
            args.putString("intent_sub_device_serial", seq)
            length?.also { args.putInt("INTENT_WIZARD_LENGTH", it) }
            current?.also { args.putInt("INTENT_WIZARD_CURRENT", it) }
            return WizardLinkageSubSysFragmentDialog().apply {
                arguments = args
            }
        }
    }
}
