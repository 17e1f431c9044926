/*
 * Base bottom sheet fragment that inflates a layout named by the subclass, keeps the sheet
 * expanded and clamps its height between 280dp and the screen height minus 60dp. onCreate computes
 * these bounds and calls initParam. onCreateDialog inflates the content, binds the sheet behavior
 * and calls initView. onStart expands the sheet and adjusts its height after layout. Toasts,
 * waiting dialogs, presenter registration and page closing are forwarded to a BaseView created in
 * onCreate, and added Rx subscriptions are disposed in onDestroy.
 */
package hik.common.os.videoplayer.view.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.AppUtils2 as DisplayHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.videoplayer.R

/**
 * 自动窗口高度，关闭，拉关闭
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), BaseContract.View {
    private val compositeDisposable = CompositeDisposable()
    private var mBaseView: BaseView? = null
    private var maxHeight = 500
    private var minHeight = 280
    /**
     * Set in onCreateDialog. onStart and adjustDialogHeight read it, so they must run after the
     * dialog exists.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Read only in onCreateDialog, so it must be set before then, for example in initParam.
     */
    var wrapType = WrapType.MATCH_PARENT
    var dragCloseable = true

    enum class WrapType {
        MATCH_PARENT,
        WRAP_CONTENT
    }

    /**
     * 设置关闭监听
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        mBaseView = BaseView(requireContext(), lifecycle)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // With a 2000px screen at density 3, maxHeight is 2000 - 180 = 1820px and minHeight is
        // 840px.
        maxHeight = DisplayHelper.screenHeight() - DisplayHelper.dpToPx(60.0f)
        minHeight = DisplayHelper.dpToPx(280.0f)
        initParam()
    }

    lateinit var dialogView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialogView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        dialog.setContentView(dialogView)
        behavior = BottomSheetBehavior.from(dialogView.parent as View)
        val lp: ViewGroup.LayoutParams = dialogView.layoutParams
        // MATCH_PARENT pins the view height and peek height to maxHeight. WRAP_CONTENT leaves
        // sizing to adjustDialogHeight.
        if (wrapType == WrapType.MATCH_PARENT) {
            lp.height = maxHeight
            dialogView.layoutParams = lp
            behavior.peekHeight = maxHeight
        }
        initView()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
        compositeDisposable.dispose()
    }

    open fun initParam() {}
    open fun initView() {}

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Hiding is only turned off here. When dragCloseable is true, the behavior keeps its own
        // hideable setting.
        if (!dragCloseable) {
            behavior.isHideable = false
        }
        // Posted so that the height is read after layout has measured the view.
        dialogView.post(this::adjustDialogHeight)
        // Replaces any listener already on the dialog, so outside code should register through
        // dismissListener instead.
        dialog?.setOnDismissListener(this::dismissAndNotify)
        dialog?.let {
            onStart(it)
        }
    }

    open fun onStart(dialog: Dialog) {

    }

    private fun dismissAndNotify(di: DialogInterface) {
        dismiss()
        dismissListener?.onDismiss(di)
    }

    open val navBarColor: Int
        get() = Color.WHITE
    open val statusBarColor: Int
        get() = resources.getColor(R.color.black_a30)

    open fun isSystemUiLightStyle() = true

    /**
     * With bounds of 840 and 1820, a 600px view grows to 840, a 2000px view shrinks to 1820, and
     * any height in between is left alone.
     */
    private fun adjustDialogHeight() {
        if (dialogView.height < minHeight) {
            // 设置高度
            val lp = dialogView.layoutParams
            lp.height = minHeight
            dialogView.layoutParams = lp
            behavior.peekHeight = minHeight
        } else if (dialogView.height > maxHeight) {
            val lp = dialogView.layoutParams
            lp.height = maxHeight
            dialogView.layoutParams = lp
            behavior.peekHeight = maxHeight
        }
    }

    fun addDisposable(disposable: Disposable) {
        this.compositeDisposable.add(disposable)
    }

    override fun showToast(@StringRes resId: Int) {
        mBaseView?.showToast(resId)
    }

    override fun showToast(content: String) {
        mBaseView?.showToast(content)
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        if (mBaseView == null) {
            // mBaseView only exists after onCreate, so registering a presenter earlier fails here.
            throw IllegalStateException()
        }
        mBaseView!!.registerPresenter(presenter)
    }

    override fun isPad(): Boolean {
        return mBaseView!!.isPad()
    }

    override fun closePage() {
        dismiss()
        mBaseView?.closePage()
    }
}
