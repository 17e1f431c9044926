/*
 * Shows and edits one output module's settings: its name, serial number, device image and a
 * switchable list of relays. startActivity writes the extras that initData reads to build an
 * OutputModuleSettingPresenter and ask it to load the module. The showDetail view callback fills
 * the header and rebuilds the relay list. Rename, delete and relay switch actions go to the
 * presenter. An OutputUpdateEvent received on the main thread asks the presenter to refresh the
 * outputs. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.event.OutputUpdateEvent
import com.hikvision.hikconnect.axiom2.extdev.adapter.RelayAdapter
import com.hikvision.hikconnect.axiom2.extdev.model.RelayItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import ezpm.launcher.ActivityLauncher
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.EditTextDialogBuilder as EditTextDialog
import kotlinx.android.synthetic.main.activity_output_module_setting_axiom2_component.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutputModuleSettingActivity : BaseActivity(),
    OutputModuleSettingContract.OutputModuleSettingView{
    private var relayAdapter: RelayAdapter? = null
    /**
     * Latest module info from showDetail; its name prefills the rename dialog.
     */
    private var outputModuleInfo: OutputModuleInfo? = null
    private var outputModuleCap: OutputModuleCapResp? = null
    private var deleteDialog: AlertDialog? = null
    /**
     * Set in initData; never null after that, because getIntExtra falls back to 0.
     */
    private var outputModuleId: Int? = null
    /**
     * Created on the first rename and reused after that.
     */
    private var nameDialog: EditTextDialog? = null
    /**
     * RelayAdapter is given this same list instance, so after initViews it must be changed in
     * place and not reassigned.
     */
    private var relayItems: MutableList<RelayItemInfo> = mutableListOf()
    private var presenter: OutputModuleSettingPresenter? = null
    /**
     * Model string that showDetail uses to pick the device image.
     */
    private var modelKey: String? = null
    /**
     * Request code matched in onActivityResult to apply a returned name.
     */
    private val renameRequestCode: Int = 100

    // 1: return to the main page when leaving
    private var flagMode: Int = 2

    companion object {
        /**
         * The extra keys here must match the ones read in initData; a null outputModuleId is read
         * there as 0.
         */
        fun startActivity(outputModuleId: Int?, context: Context, modelKey: String?, falgMode: Int = 2) {
            val intent = Intent(context, OutputModuleSettingActivity::class.java)
            intent.putExtra("INTENT_OUTPUT_MODULE_ID", outputModuleId)
            intent.putExtra("flag_key", falgMode)
            intent.putExtra("model_key", modelKey)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_output_module_setting_axiom2_component)
        // Views and the adapter are built before initData starts loading, so a showDetail callback
        // finds them ready.
        initViews()
        initData()
    }

    fun initViews() {
        title_bar.setTitleRes(R.string.setting)
        title_bar.addBackButton(View.OnClickListener { exitPage() })
        tv_name.setOnClickListener {
            showRenameDialog(outputModuleInfo?.name)
        }
        tv_del.setOnClickListener {
            showDeleteDialog()
        }
        // A fresh list is made right before the adapter, so the field and the adapter share one
        // instance.
        relayItems = mutableListOf()
        relayAdapter = RelayAdapter(this, relayItems)
        relayAdapter?.setListener(object : RelayAdapter.OnSwitchClickListener {
            override fun onSwitchClick(relayItemInfo: RelayItemInfo) {
                // Switch taps go straight to the presenter; the relay list is not changed here.
                presenter?.toggleOutput(relayItemInfo)
            }

        })
        relay_list_view.setLayoutManager(LinearLayoutManager(this))
        relay_list_view.setAdapter(relayAdapter)
        relay_list_view.setNestedScrollingEnabled(false)
    }

    fun initData() {
        outputModuleId = intent.getIntExtra("INTENT_OUTPUT_MODULE_ID", 0)
        flagMode = intent.getIntExtra("flag_key", 2)
        modelKey = intent.getStringExtra("model_key")
        presenter = OutputModuleSettingPresenter(this, this)
        // Because of the 0 fallback this always runs, and it loads module 0 when no id was passed.
        outputModuleId?.let { presenter?.loadModuleDetail(it) }
    }

    private fun exitPage() {
        // Only flagMode 1 opens the Axiom2 main page before finishing; any other value just
        // finishes.
        if (flagMode == 1) {
            ActivityLauncher.openAxiom2Main(this, 9, true)
        }
        finish()
    }

    /**
     * super is not called, so every back press goes through exitPage.
     */
    override fun onBackPressed() {
        exitPage()
    }

    private fun showRenameDialog(name: String?) {
        // The callback is bound once, so the name it keeps is the one from the first call; later
        // calls only set the text shown.
        if (nameDialog == null) {
            nameDialog = EditTextDialog(this, object : ConfirmCallback {
                override fun confirm(text: String?) {
                    // Null or empty input shows an error toast and reopens the dialog with the
                    // kept name, and no rename happens.
                    if (text.isNullOrEmpty()) {
                        showToast(R.string.kErrorDeviceNameNull)
                        showRenameDialog(name)
                    } else {
                        presenter?.renameModule(text!!)
                    }
                }
            }).apply {
                setTitle(getString(R.string.axiom_device_name))
                setNegativeButton(R.string.hc_public_cancel)
                setPositiveButton(R.string.hc_public_confirm)
                setHint(R.string.hint_input_name)
                createDialog()
            }
        }
        nameDialog?.showWithText(name)
    }

    fun showDeleteDialog() {
        // Built once and reused. Confirming asks the presenter to unrelate the module; cancelling
        // only closes the dialog.
        if (deleteDialog == null) {
            deleteDialog = AlertDialog.Builder(this).setMessage(R.string.is_to_delete)
                    .setPositiveButton(R.string.hc_public_confirm, { dialog, which ->
                        presenter?.unrelateModule()
                    })
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .create()
        }
        deleteDialog?.show()
    }

    /**
     * Delivered on the main thread; it does nothing when the presenter has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: OutputUpdateEvent) {
        presenter?.refreshOutputs()
    }

    override fun showDetail(moduleInfo: OutputModuleInfo?, moduleCap: OutputModuleCapResp?, outputs: MutableList<OutputInfo>?, capInfo: OutputCapInfo?) {
        // Both values are required; otherwise no field or view is touched and ll_parent keeps its
        // visibility.
        if (moduleInfo == null || moduleCap == null) {
            return
        }
        ll_parent.visibility = View.VISIBLE
        outputModuleInfo = moduleInfo
        outputModuleCap = moduleCap
        tv_name.text = outputModuleInfo?.name ?: ""
        // Shows the label followed by seq, or the label alone when info or seq is null.
        tv_seq.text = getString(R.string.scan_device_serial_no) + (outputModuleInfo?.seq ?: "")
        val extDeviceModel = ExtDeviceModelEnum.findByModel(modelKey)
        // Uses the OutputModule type's big image when modelKey matches no model.
        iv_photo.setImageResource(extDeviceModel?.smallImg ?: ExtDevType.OutputModule.bigImgResId)
        device_type_item.setContent(getString(ExtDevType.OutputModule.nameResId))
        // A null outputs list leaves the current relay rows as they are.
        if (outputs != null) {
            // Cleared and refilled in place because the adapter holds this same list. For example,
            // two outputs give two rows, each with capInfo and the cached status for its id, or a
            // null status if nothing is cached.
            relayItems?.clear()
            for (output in outputs) {
                relayItems?.add(RelayItemInfo(output, capInfo, Axiom2DataManager.getInstance().getOutputResp(output.id)?.status))
            }
            relayAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing closes the delete dialog's window along with the activity.
        deleteDialog?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for renameRequestCode is handled. A missing name extra becomes
        // an empty string, which is still passed to renameModule.
        if (resultCode == Activity.RESULT_OK && requestCode == renameRequestCode) {
            val name = data?.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_NAME") ?: ""
            presenter?.renameModule(name)
        }
    }
}
