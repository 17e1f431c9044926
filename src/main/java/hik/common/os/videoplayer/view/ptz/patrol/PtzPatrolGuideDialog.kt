/*
 * Shows a bottom-sheet guide for patrol setup that wraps its content. It can be dragged closed,
 * and it closes through its close and acknowledge buttons. It suppresses the base waiting dialog
 * and shows itself through reflection, so a failed show is silently ignored.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseBottomSheetDialog

class PtzPatrolGuideDialog : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_layout_ptz_patrol_guide

    override fun initParam() {
        super.initParam()
        wrapType = BaseBottomSheetDialog.WrapType.WRAP_CONTENT
        dragCloseable = true
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        dialogView.findViewById<View>(R.id.iv_ptz_patrol_guide_close).setOnClickListener { dismiss() }
        dialogView.findViewById<View>(R.id.tv_ptz_patrol_guide_know).setOnClickListener { dismiss() }
        // Back presses and outside taps no longer dismiss the dialog.
        isCancelable = false // 不允许取消。
    }

    /**
     * The empty body means no waiting dialog is ever shown on top of this guide.
     */
    override fun showCancelableWaitingDialog(text: String?, listener: DialogInterface.OnCancelListener) {
        // 不弹出等待对话框。
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe fields by reflection, as the
            // standard show does, before adding the fragment by hand.
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)

            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Committing while allowing state loss lets the dialog be added even after the host
            // has saved its state. Any exception, including missing fields, is swallowed and
            // nothing is shown.
            ft.commitAllowingStateLoss()
        } catch (ex: Exception) {

        }
    }
}
