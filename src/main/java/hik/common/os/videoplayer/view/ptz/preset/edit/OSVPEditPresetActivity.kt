/*
 * Shows an editable list of presets and deletes one after the user confirms. startPage stores the
 * caller's IEditPresetControl in a companion field, which initView reads to request the list and
 * to hand to the adapter's delete callback. Loaded items are converted to OSVPPresetInfo, kept in
 * mPresetListData and pushed whole into the adapter after each change. A delete shows a loading
 * state, calls onDelete, and on success drops the matching entry by id; the static control is
 * cleared when the page is destroyed for good.
 */
package hik.common.os.videoplayer.view.ptz.preset.edit

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.core.AppUtils2 as ResourceHelper

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.frameworkbase.viewbinding.BaseActivity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpActivityEditPresetBinding
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo

internal class OSVPEditPresetActivity : BaseActivity<OsvpActivityEditPresetBinding>() {

    interface IEditPresetControl {
        fun getPresetList(onSuccess: ((List<IOSVPMiveTro>) -> Unit)? = null,
                          onFailure: ((ErrorEntity) -> Unit)? = null)

        fun onDelete(presetInfo: OSVPPresetInfo, onSuccess: (() -> Unit)? = null,
                     onFailure: ((ErrorEntity) -> Unit)? = null)
    }

    companion object {
        /**
         * Shared across instances; it is set by startPage and read in initView, so it is null for
         * an activity started any other way.
         */
        private var sCallback: IEditPresetControl? = null

        fun startPage(context: Context, callback: IEditPresetControl?) {
            context.startActivity(Intent(context, OSVPEditPresetActivity::class.java))
            sCallback = callback
        }
    }

    private val mPresetListData = arrayListOf<OSVPPresetInfo>()
    private val mPresetListAdapter = OSVPEditPresetListAdapter()

    override fun onCreateBinding(savedInstanceState: Bundle?): OsvpActivityEditPresetBinding {
        return OsvpActivityEditPresetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // the delete callback keeps the control that was set when the page was opened
        val eventListener = sCallback
        // Load failures are ignored, so the list stays empty; with no control set, nothing is
        // requested at all.
        eventListener?.getPresetList(::onPresetListLoaded, ::ignorePresetListError)

        binding?.titleBtSave?.setOnClickListener(this::closeActivity)
        binding?.rlPresetList?.layoutManager = LinearLayoutManager(this)
        binding?.rlPresetList?.adapter = mPresetListAdapter
        mPresetListAdapter.setDeleteItemClickedCallback { presetInfo -> showDeleteConfirm(eventListener, presetInfo) }
        mPresetListAdapter.setData(mPresetListData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the activity and its initView reads sCallback again, so
        // the control is kept in that case.
        if (!isChangingConfigurations) {
            sCallback = null
        }
    }

    private fun onPresetListLoaded(presetList: List<IOSVPMiveTro>) {
        mPresetListData.clear()
        // Replaces the whole list each time, one OSVPPresetInfo per loaded item, in the same
        // order.
        mPresetListData.addAll(presetList.map { OSVPPresetInfo.create(it) })
        mPresetListAdapter.setData(mPresetListData)
    }

    private fun ignorePresetListError(error: ErrorEntity) {
        // do nothing
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun showDeleteConfirm(eventListener: IEditPresetControl?, presetInfo: OSVPPresetInfo) {
        // With a null control the user only gets a failure toast instead of the confirmation
        // dialog.
        if (eventListener == null) {
            ToastEx.showError(this, ResourceHelper.getString(R.string.osvp_operation_fail_msg))
            return
        }

        PromptDialog.Builder(this)
            .showDialogWithType(DialogType.QUESTTION, ResourceHelper.getString(R.string.hcc_delete_affirm_name),
                ResourceHelper.getString(R.string.hcb_preset_delete_confirm_msg),
                listOf(ResourceHelper.getString(R.string.osvp_common_delete), ResourceHelper.getString(R.string.kOSCVGCancel)),
                listOf(DialogInterface.OnClickListener { di, i ->
                    showLoading()
                    // Loading is hidden in both the success and failure callbacks; the dialog is
                    // dismissed right after the request is made, without waiting for the result.
                    eventListener.onDelete(presetInfo, { onDeleteSucceeded(presetInfo) }, ::onDeleteFailed)
                    di.dismiss()
                }, DialogInterface.OnClickListener { di, i -> di.dismiss() }))
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .build()
            .show(supportFragmentManager)
    }

    private fun onDeleteSucceeded(presetInfo: OSVPPresetInfo) {
        hideLoading()
        // Removes only the first entry with the same id; if none matches, the list is left as is,
        // yet the adapter is refreshed and success is still shown.
        mPresetListData.find { preset -> preset.id == presetInfo.id }
            ?.also { mPresetListData.remove(it) }
        mPresetListAdapter.setData(mPresetListData)
        ToastEx.showSuccess(this, ResourceHelper.getString(R.string.osvp_operation_success_msg))
    }

    private fun onDeleteFailed(error: ErrorEntity) {
        hideLoading()
        ToastEx.showError(this, ResourceHelper.getString(R.string.osvp_operation_fail_msg))
    }
}
