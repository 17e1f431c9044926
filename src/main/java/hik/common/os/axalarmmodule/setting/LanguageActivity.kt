/*
 * Shows the languages a device supports and switches the device to the one the user taps. The
 * device id and name come in through the start intent. onCreate bootstraps the device's runtime
 * registry, binds the list and asks the presenter for the current language. The presenter calls
 * back with the list, the current language and any change, and the checked row is redrawn each
 * time. Taps pass through checks in the adapter callback: some go straight to the presenter,
 * others show a confirmation dialog first.
 */
package hik.common.os.axalarmmodule.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityLanguageBinding
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class LanguageActivity :
    BaseActivity(),
    LanguageContract.View {

    companion object {

        /**
         * The context must be an Activity, because the cast below fails for any other context.
         */
        fun startActivity(context: Context, deviceId: DeviceId, deviceName: String) {
            val intent = Intent(context, LanguageActivity::class.java)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            intent.putExtra("intent_name", deviceName)
            (context as Activity).startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLanguageBinding
    private var deviceName: String? = null
    /**
     * Resolved on first use, which is the bootstrap call in onCreate; a missing extra throws
     * there.
     */
    private val deviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * First read only on a row tap, so the registry has already been bootstrapped in onCreate for
     * this serial.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    private val mPresenter by lazy { LanguagePresenter(this, this, deviceId) }
    /**
     * Stays null until the presenter reports a language, so before then any tap counts as a
     * change.
     */
    private var currentLanguage: String? = null
    private val mAdapter by lazy {
        LanguageAdapter(this) { language ->
            // This app type cannot switch the device language
            if (AlarmUtil.getAppType() == 3) {
                showToast(R.string.ax_alarm_unsupported_title)
            } else if (language != currentLanguage) {
                val shareMobileDeviceType = dataManager.deviceType
                // Device type 1 and template-config devices switch at once. Every other device
                // must confirm first in showConfirmDlg.
                if (shareMobileDeviceType == 1) {
                    mPresenter.setLanguage(language)
                } else if (dataManager.isTemplateConfigDevice()) {
                    mPresenter.setLanguage(language)
                } else {
                    showConfirmDlg(language)
                }
            }
        }
    }

    private fun initData() {
        mPresenter.getLanguage()
    }

    private fun initExtra() {
        deviceName = intent.getStringExtra("intent_name")
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = mAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getLanguage(languageType: LanguageTypeDTO) {
        currentLanguage = languageType.languageType
        mAdapter.updateCheckedLanguage(languageType.languageType)
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initLanguageList(list: List<LanguageInfo>) {
        mAdapter.submitList(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding and before dataManager is first used, so the registry holds
        // this device's data.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial, true)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initExtra()
        // The adapter must be attached before initData, because the presenter's callbacks update
        // it.
        initView()
        initData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageChanged(language: String?) {
        // Called after a switch, so the new language becomes the one later taps are compared with.
        currentLanguage = language
        mAdapter.updateCheckedLanguage(language)
        mAdapter.notifyDataSetChanged()
    }

    override fun showConfirmDlg(lang: String) {
        // Buttons and listeners match by position: the first (OK) dismisses and sets the language,
        // the second (Cancel) only dismisses.
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.WARN,
                null,
                getString(R.string.confirm_switch_tip),
                listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                listOf(
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            mPresenter.setLanguage(lang)
                        }
                    },
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    }
                )
            )
            .build()
            .show(supportFragmentManager)
    }

    override fun turnToUpgrade() {
        val service: AlarmModuleInterface =
            ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
        // A missing device name is passed as an empty string.
        service.gotoDeviceUpgrade(this, deviceId.deviceSerial, deviceName ?: "", 2)
        // Finishing removes this screen, so going back from the upgrade flow skips it.
        finish()
    }
}
