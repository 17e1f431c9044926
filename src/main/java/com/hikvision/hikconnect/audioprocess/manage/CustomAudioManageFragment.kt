package com.hikvision.hikconnect.audioprocess.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.audio.manage.AudioEncryptClickListener
import app.audio.manage.CustomAudioManageClickListener
import app.audio.manage.CustomPopupWindow
import app.detector.mapping.ExternalDeviceCallback
import app.dispatch13.MultiActionFunction
import app.wrappers.ActionDispatcher
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.audioprocess.base.BaseRecycleViewAdapter
import com.hikvision.hikconnect.audioprocess.base.CustomDialog
import com.hikvision.hikconnect.audioprocess.base.NegativeButtonListener
import com.hikvision.hikconnect.audioprocess.base.PositiveButtonListener
import ezpm.accountui.ConfirmDialogListener
import ezpm.pcm.PcmModel
import hik.common.os.deviceaccess.base.common.widget.CommonEditText

/**
 * The custom voice management list: the recorded PCM files, each played from its row, renamed or
 * deleted from its long-press popup, and the record button. Written from its callers (the
 * app.audio.manage listeners and the dispatchers that name this fragment); layout
 * fragment_audio_manager.
 */
class CustomAudioManageFragment : BaseListFragment() {

    val presenter: Lazy<CustomAudioManagePresenter> = lazy { CustomAudioManagePresenter(this) }

    /** The long-press popup with the delete and rename rows (ActionDispatcher 0x0e builds it). */
    @Suppress("UNCHECKED_CAST")
    val customPopup: Lazy<CustomPopupWindow> = lazy(ActionDispatcher(this, 0x0e) as () -> CustomPopupWindow)

    private val playAction = MultiActionFunction(this, 2)

    private var recordButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recordButton = view.findViewById(R.id.tv_audio_manage_record)
        // Record asks for the microphone first (QrPermissionCallback 3 records); the reminder icon
        // explains the voice file rules.
        recordButton?.setOnClickListener(CustomAudioManageClickListener(this, 0))
        view.findViewById<View>(R.id.iv_audio_manage_remind)?.setOnClickListener(CustomAudioManageClickListener(this, 1))
        super.onViewCreated(view, savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(): BaseRecycleViewAdapter<*> {
        // The row hands its model; the play step (MultiActionFunction 2) takes the row index.
        return CustomAudioManagerAdapter(
            { model: PcmModel -> playAction.invoke(adapter.items.indexOf(model)) },
            ExternalDeviceCallback(this, 5) as (Int, View) -> Unit
        )
    }

    override fun loadData() {
        presenter.value.loadAudioList()
    }

    /** Shows whether a recording runs (QrPermissionCallback sets it when the recorder started). */
    fun updateRecordButton(recording: Boolean) {
        recordButton?.isSelected = recording
    }

    /**
     * The name dialog of a voice file: confirm saves the entered name for filePath
     * (AudioEncryptClickListener, which keeps the dialog open on an empty name), cancel deletes the
     * file when deleteOnCancel is set (ConfirmDialogListener), as for a new recording.
     */
    fun showEditDialog(title: String?, name: String?, filePath: String?, tag: String?, deleteOnCancel: Boolean) {
        val context = requireContext()
        val input = CommonEditText(context)
        input.setText(name)
        val builder = CustomDialog.Builder(context)
        builder.positiveListener = AudioEncryptClickListener(input, this, filePath.orEmpty(), tag.orEmpty())
        builder.negativeListener = ConfirmDialogListener(deleteOnCancel, filePath)
        builder.keepOpen = true
        val dialog = CustomDialog(context)
        dialog.titleView.text = title
        dialog.contentLayout.addView(input)
        builder.applyStyleRecursively(dialog.contentLayout)
        dialog.positiveButton.setText(R.string.hc_btn_ensure)
        dialog.positiveButton.setOnClickListener(PositiveButtonListener(builder, dialog))
        dialog.negativeButton.setText(R.string.hc_public_cancel)
        dialog.negativeButton.setOnClickListener(NegativeButtonListener(builder, dialog))
        dialog.setContentView(dialog.contentView)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter.isInitialized()) {
            presenter.value.onDestroy()
        }
    }
}
