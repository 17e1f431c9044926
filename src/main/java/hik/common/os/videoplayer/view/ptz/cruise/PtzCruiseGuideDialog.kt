/*
 * Bottom sheet that shows the PTZ cruise guide. It is sized to its content and can be closed by
 * dragging or by its close and acknowledge buttons. The overridden show sets DialogFragment's
 * private shown and dismissed flags by reflection, then adds the dialog in a transaction committed
 * with state loss allowed, so it can be shown after the host's state is saved.
 */
package hik.common.os.videoplayer.view.ptz.cruise

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseBottomSheetDialog

class PtzCruiseGuideDialog : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_ptz_cruise_guide
    }

    override fun initParam() {
        super.initParam()
        wrapType = BaseBottomSheetDialog.WrapType.WRAP_CONTENT
        dragCloseable = true
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        dialogView.findViewById<View>(R.id.iv_ptz_cruise_guide_close)
                .setOnClickListener { dismiss() }
        dialogView.findViewById<View>(R.id.tv_ptz_cruise_guide_know)
                .setOnClickListener { dismiss() }
        // With this set, back presses and outside taps do not dismiss the dialog; both buttons
        // still call dismiss directly.
        isCancelable = false
    }

    /**
     * 重写show,通过反射修改mDismissed,mShownByMe字段,跳过错误的不能弹出的检查
     */
    public override fun show(manager: FragmentManager, tag: String?) {
        // If either field lookup or the transaction throws, the exception is swallowed and the
        // dialog is not shown.
        try {
            var field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[this] = false
            field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field[this] = true
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    override fun showCancelableWaitingDialog(text: String?, listener: DialogInterface.OnCancelListener) {
    }

}
