/*
 * Shows an alarm host's name, firmware version, language and upgrade state as a bottom-sheet
 * wizard step, and lets the user rename the device, change its language, start an upgrade or go on
 * to step three. It is the view side of the host contract: initView builds the presenter and asks
 * for the language list and current language, onResume asks for device info, and the presenter's
 * answers arrive through the on-callbacks, which fill the fields that the click handlers later
 * read. A language change goes to a Flutter page through an activity-result launcher. The returned
 * choice is sent to the presenter while a spinner replaces the label and the confirm button is
 * disabled, until onSetDeviceLanguageResult restores them. The device id comes from arguments
 * written by newInstance.
 */
package hik.common.os.axalarmmodule.wizard.steptwo.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity

import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutWizardHostFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.launch.FlutterContract
import hik.common.os.axalarmmodule.utils.launch.FlutterStarter
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity
import hik.common.os.commonwidget.dialog.xpop.Popup

import java.util.Locale

class WizardHostFragmentDialog : BaseBottomFragmentDialog(),
    WizardHostContract.IWizardHostView {
    /**
     * Assigned in getChildView, and every view access below goes through it, so getChildView must
     * run before initView and before any presenter callback.
     */
    private lateinit var binding: LayoutWizardHostFragmentAxalarmmoduleBinding
    /**
     * Filled only by onGetLanguageTypeList; while it is null or empty, tapping the language row
     * shows a failure toast instead of opening the chooser.
     */
    private var languageTypeList: List<String>? = null
    /**
     * Set by onGetDeviceLanguage and by a non-empty onSetDeviceLanguageResult, and passed to the
     * chooser as the preselected entry.
     */
    private var currentLanguageType: String? = null
    private var fromAdd = false
    /**
     * A value of 1 turns on the emoji and reserved-symbol filtering in the rename field.
     */
    private val appType = AlarmUtil.getAppType()

    /**
     * Read lazily from the key that newInstance writes. requireArguments throws
     * IllegalStateException when there are no arguments, and requireNotNull throws
     * IllegalArgumentException when the key is absent.
     */
    private val deviceId: DeviceId by lazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "INTENT_DEVICE_ID",
                DeviceId::class.java
            )
        )
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Looked up by serial; it supplies the version for event logs and the addition info for the
     * upgrade call.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Latest value from onGetAlarmDeviceInfo; while it is null, the upgrade call gets an empty
     * name.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A null result is ignored, and a non-String value for the key is
     * dropped by the safe cast.
     */
    private val chooseLanguageLauncher: ActivityResultLauncher<FlutterStarter> = registerForActivityResult(
        FlutterContract()
    ) { params ->
        if (params == null) {
            return@registerForActivityResult
        }
        (params["currentLanguageType"] as? String)?.let(::changeDeviceLanguage)
    }

    /**
     * Stays null if there is no context in initView, and every call below uses ?., so presenter
     * requests are then skipped silently.
     */
    private var presenter: WizardHostPresenter? = null

    companion object {
        /**
         * The keys written here must match the ones read by deviceId and initView; fromAdd
         * defaults to false.
         */
        fun newInstance(
            deviceId: DeviceId,
            fromAdd: Boolean = false,
        ): WizardHostFragmentDialog {
            val fragment = WizardHostFragmentDialog()
            val args = Bundle()
            args.putParcelable("INTENT_DEVICE_ID", deviceId)
            args.putBoolean("INTENT_FROM_ADD", fromAdd)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getChildView(inflater: LayoutInflater): View {
        binding = LayoutWizardHostFragmentAxalarmmoduleBinding.inflate(inflater)
        return binding.getRoot()
    }

    override val title: String get() {
        return getString(R.string.ax_alarm_confirm_host_info)
    }

    /**
     * fromAdd is read before the presenter is built, and the two language requests follow. Device
     * info is not requested here but in onResume.
     */
    override fun initView() {
        super.initView()
        arguments?.let {
            val isFromAdd = it.getBoolean("INTENT_FROM_ADD")
            this.fromAdd = isFromAdd
        }
        context?.let {
            this.presenter = WizardHostPresenter(
                it,
                this,
                this.deviceId.deviceSerial,
                this.deviceId.kmpDeviceId
            )
        }
        presenter?.getDeviceLanguageCap()
        presenter?.getDeviceLanguage()

        // Only enabled while no language change is pending. It opens step three with the same id
        // and fromAdd flag, then dismisses this dialog.
        binding.btHostConfirm?.setOnClickListener {
            context?.let {
                WizardStepThreeActivity.Companion.startWizardStepThreeActivity(
                    it,
                    this.deviceId,
                    this.fromAdd
                )
                dismiss()
            }
        }
        // Opens the rename popup prefilled with the label's current text; if the layout has no
        // name view, the tap does nothing and no event is logged.
        binding.rlDeviceName?.setOnClickListener {
            val s = binding.tvDeviceName?.text
            if (s != null) {
                val oldName = s.toString()
                showEditNameDlg(oldName)
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_DEVICE_INSTALL",
                    "220027",
                    mapOf(
                        "serialNo" to this.deviceId.deviceSerial,
                        "deviceVersion" to this.dataManager.version,
                        "deviceOperateType" to "btnDeviceName"
                    )
                )
            }
        }
        binding.rlDeviceLanguage?.setOnClickListener {
            if (languageTypeList.isNullOrEmpty() || currentLanguageType.isNullOrEmpty()
            ) {
                showToast(R.string.ax_alarm_public_operational_fail)
                return@setOnClickListener
            }
            // Both values were already checked as non-empty above, so these lets only unwrap them
            // for the launcher arguments.
            languageTypeList?.let { list ->
                currentLanguageType?.let { current ->
                    val route = if (AlarmUtil.getAppType() == 1) {
                        "alarmhost/eco_language_choose"
                    } else {
                        "eco_language_choose"
                    }
                    chooseLanguageLauncher.launch(
                        FlutterStarter(
                            route,
                            mapOf(
                                "deviceSerial" to deviceId.deviceSerial,
                                "currentLanguageType" to current,
                                "languageTypeList" to list,
                                "pageIdentity" to "language",
                            ),
                        ),
                    )
                }
            }
            EventLogUtil.actionEvent(
                "AXALARM_BUTTON_EVENT_DEVICE_INSTALL",
                "220027",
                mapOf(
                    "serialNo" to this.deviceId.deviceSerial,
                    "deviceVersion" to this.dataManager.version,
                    "deviceOperateType" to "btnDeviceLan"
                )
            )
        }
        // This row is enabled only when onGetAlarmDeviceInfo saw canUpdate true, so the tap only
        // fires for upgradable devices.
        binding.rlDeviceUpgrade?.setOnClickListener {
            context?.let {
                val alarmModuleInterface: AlarmModuleInterface = ServiceLocator.get(
                    AlarmModuleService::class.java
                ) as AlarmModuleService
                alarmModuleInterface.gotoDeviceUpgrade(
                    it, this.deviceId.deviceSerial,
                    this.alarmDeviceInfo?.name ?: "",
                    this.dataManager.getAdditionInfo()
                )
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_DEVICE_INSTALL",
                    "220027",
                    mapOf(
                        "serialNo" to this.deviceId.deviceSerial,
                        "deviceVersion" to this.dataManager.version,
                        "deviceOperateType" to "btnDeviceVersionUpgrade"
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width -1, height 560 dp converted to pixels, anchored to the bottom of the screen.
        this.setSize(-1, Util.dip2px(getContext(), 560.0f), Gravity.BOTTOM)
    }

    /**
     * The host context must be a FragmentActivity for the cast. On blank input the method calls
     * itself again with the original name, so each rejected attempt reopens the popup.
     */
    private fun showEditNameDlg(oldDevName: String) {
        context?.let {
            Popup.showInputPopup(
                it as FragmentActivity,
                getString(R.string.ax_alarm_device_name),
                null,
                null,
                getString(R.string.ax_alarm_please_input),
                getString(R.string.ax_alarm_public_ok),
                false,
                Util.dip2px(context, 300.0f),
                false,
                true,
                Popup.InputType.TEXT,
                inputDataListener = { text ->
                    if (text.isEmpty() || text.isNotEmpty() && text.trim().isEmpty()) {
                        showToast(getString(R.string.ax_alarm_error_device_name_null))
                        showEditNameDlg(oldDevName)
                        return@showInputPopup
                    }
                    presenter?.modifyDeviceName(text)
                },
                layoutCallback = { mEditName: EditText, mTextInputNumberText: TextView, mOKButton: AppCompatButton ->
                    mEditName.hint = getString(
                        R.string.detail_modify_device_name_limit_tip,
                        kmpDependencies.platformProperties.maxDeviceNameSizeDefault
                    )
                    mEditName.setText(oldDevName)
                    mEditName.setSelection(mEditName.text.toString().length)
                    mEditName.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // setText inside this callback fires the watcher again, so each correction
                        // is re-checked. Text cut down to the limit is filtered on the next pass,
                        // and the filters remove one problem per pass until none remain.
                        override fun afterTextChanged(s: Editable?) {
                            val content = s.toString()
                            // The overflow is cut just before the cursor, so the characters just
                            // typed or pasted go, not the end of the name. Example: with a limit
                            // of 32, pasting 3 characters into a 32-character name drops those 3.
                            if (content.length > kmpDependencies.platformProperties.maxDeviceNameSizeDefault) {
                                val overflow = content.length - kmpDependencies.platformProperties.maxDeviceNameSizeDefault
                                // coerceIn keeps cursor - overflow at zero or more. Example: limit
                                // 32, 35 characters, cursor at 1, overflow 3: the cursor becomes 3
                                // and characters 0 to 3 are removed.
                                val cursor = mEditName.selectionEnd.coerceIn(overflow, content.length)
                                mEditName.setText(content.removeRange(cursor - overflow, cursor))
                                // coerceAtMost keeps the new selection within the shortened text.
                                mEditName.setSelection((cursor - overflow).coerceAtMost(mEditName.length()))
                            } else if (content.isNotEmpty() && appType == 1) {
                                // A non-negative result is taken as the index of one character to
                                // drop; a negative result falls through to the reserved-symbol
                                // check.
                                val index = StringUtil.containsEmoInvalidChar(content)
                                if (index >= 0) {
                                    // Remove the single invalid character at the reported index
                                    val sb = StringBuilder(index)
                                    sb.append(content.substring(0, index))
                                        .append("")
                                    // Skipped when the invalid character is the last one, since
                                    // there is no tail to copy.
                                    if (index + 1 < content.length) {
                                        sb.append(
                                            content.substring(
                                                index + 1,
                                                content.length
                                            )
                                        )
                                    }
                                    mEditName.setText(sb.toString())
                                    mEditName.setSelection(mEditName.text.toString().length)
                                } else if (content.matches("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$".toRegex())) {
                                    // A reserved symbol was typed: drop the reserved symbols
                                    val newContent = content.replace("[\\\\/:\\*\\?\"<>\\|'%&]".toRegex(), "")
                                    mEditName.setText(newContent)
                                    mEditName.setSelection(mEditName.text.toString().length)
                                }
                            }
                            // Runs after any correction. OK stays disabled for empty text, and the
                            // limit notice appears once the length reaches the limit: at 32 of 32
                            // it shows, at 31 it is hidden.
                            val length = mEditName.text.toString().length
                            mOKButton.isEnabled = length > 0
                            if (length >= kmpDependencies.platformProperties.maxDeviceNameSizeDefault) {
                                mTextInputNumberText.visibility = View.VISIBLE
                                mTextInputNumberText.text =
                                    getString(R.string.ax_alarm_textinput_limit)
                            } else {
                                mTextInputNumberText.visibility = View.INVISIBLE
                            }
                        }

                    })
                })
        }
    }

    /**
     * A null info, or a null name or version, leaves the existing labels as they are, but the
     * language row and the upgrade indicators are still recomputed.
     */
    override fun onGetAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?) {
        this.alarmDeviceInfo = alarmDeviceInfo
        alarmDeviceInfo?.let {
            DataListenerManager.notifyAlarmDeviceInfo(alarmDeviceInfo)
        }
        // The language row is shown only for device type 1.
        binding.rlDeviceLanguage?.visibility = if (alarmDeviceInfo?.alarmDeviceType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        alarmDeviceInfo?.name?.let {
            binding.tvDeviceName?.text = it
        }
        alarmDeviceInfo?.version?.let {
            binding.tvDeviceVersionName?.text = it
        }
        if (alarmDeviceInfo?.canUpdate == true) {
            binding.ivDeviceUpgradeTip?.visibility = View.VISIBLE
            binding.ivNavDeviceUpgrade?.visibility = View.VISIBLE
            binding.rlDeviceUpgrade?.isEnabled = true
        } else {
            binding.ivDeviceUpgradeTip?.visibility = View.GONE
            binding.ivNavDeviceUpgrade?.visibility = View.GONE
            binding.rlDeviceUpgrade?.isEnabled = false
        }
    }

    override fun onGetLanguageTypeList(list: List<String>) {
        this.languageTypeList = list
    }

    /**
     * A null languageType leaves both the stored value and the label unchanged.
     */
    override fun onGetDeviceLanguage(languageTypeDTO: LanguageTypeDTO) {
        languageTypeDTO.languageType?.let {
            this.currentLanguageType = it
            binding.tvCurrentLanguage?.text = getFirstStrToUpper(it)
        }
    }

    /**
     * Uses Locale.ENGLISH so the result does not depend on the device locale: "english" becomes
     * "English".
     */
    private fun getFirstStrToUpper(str: String): String {
        if (str.isEmpty()) {
            return str
        } else {
            return str.substring(0, 1)
                .uppercase(Locale.ENGLISH) + str.substring(1)
        }
    }

    /**
     * Always undoes showLoading, whatever the result. The label only changes for a non-empty
     * language, so an empty or null result keeps the previous one.
     */
    override fun onSetDeviceLanguageResult(languageType: String?) {
        binding.tvCurrentLanguage?.visibility = View.VISIBLE
        binding.ivCurrentLanguage?.visibility = View.VISIBLE
        binding.btHostConfirm?.isEnabled = true
        binding.progressLanguage?.visibility = View.GONE

        if (!languageType.isNullOrEmpty()) {
            this.currentLanguageType = languageType
            binding.tvCurrentLanguage?.text = getFirstStrToUpper(languageType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so device info, including the upgrade state, is re-read whenever
        // the dialog comes back to the foreground.
        presenter?.getAlarmDeviceInfo()
    }

    /**
     * Empty or null selections are dropped before any loading state is shown, so the UI is never
     * left waiting for a call that was not made.
     */
    private fun changeDeviceLanguage(selectLanguage: String?) {
        if (selectLanguage.isNullOrEmpty()) {
            return
        }
        showLoading()
        presenter?.setDeviceLanguage(selectLanguage)
    }

    /**
     * Hides the language label and arrow, shows the spinner and blocks confirm until
     * onSetDeviceLanguageResult reverses these four changes.
     */
    private fun showLoading() {
        binding.tvCurrentLanguage?.visibility = View.GONE
        binding.ivCurrentLanguage?.visibility = View.GONE
        binding.btHostConfirm?.isEnabled = false
        binding.progressLanguage?.visibility = View.VISIBLE
    }
}
