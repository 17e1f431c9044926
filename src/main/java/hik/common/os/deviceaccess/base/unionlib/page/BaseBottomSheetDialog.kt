/*
 * Base bottom-sheet fragment that inflates a subclass layout, keeps the sheet between a minimum
 * and a maximum height and forwards view-contract calls to a lifecycle-bound BaseView. onCreate
 * computes the height limits, and onCreateDialog inflates the layout and fixes it at the maximum
 * height in MATCH_PARENT mode. onStart then expands the sheet and, after layout, clamps the
 * measured height into the limits. Subclasses hook in through initParam, initView and
 * onStart(dialog), in that order.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil

abstract class BaseBottomSheetDialog: BottomSheetDialogFragment(), BaseContract.View {

    private var mBaseView: BaseView? = null

    abstract @LayoutRes fun getLayoutId(): Int
    var wrapType: WrapType = WrapType.MATCH_PARENT

    enum class WrapType {
        MATCH_PARENT,
        WRAP_CONTENT,
    }

    open fun getStatusBarColor(): Int {
        return resources.getColor(R.color.device_access_common_title_bg)
    }

    open fun getNavBarColor(): Int {
        return Color.WHITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mBaseView = BaseView(requireContext(), lifecycle)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        this.context?.let {
            // The limits come from the display height: with a 2000px display and dip2px giving 180
            // for 60dp, maxHeight is 1820. They replace the 500 and 280 defaults only when a
            // context is present.
            val displayWidth: Int = it.resources.displayMetrics.heightPixels
            maxHeight = displayWidth - DipUtil.dip2px(it, 60F)
            minHeight = DipUtil.dip2px(it, 280F)
        }
        initParam()
    }

    open fun initParam() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(getLayoutId(), null)
        // dialogView and behavior are assigned only here; onStart reads both, so it relies on this
        // method having run first.
        dialogView = view
        dialog.setContentView(dialogView)
        // The content view's parent is the sheet container whose behavior controls the expanded
        // state and the peek height.
        behavior = BottomSheetBehavior.from(dialogView.parent as View)
        val layoutParams = dialogView.layoutParams
        // 把view设置成全屏高度
        if (wrapType == WrapType.MATCH_PARENT) {
            layoutParams.height = maxHeight
            dialogView.layoutParams = layoutParams
            //展开高度
            behavior.peekHeight = maxHeight
        }

        initView()
        return dialog
    }

    lateinit var dialogView: View
    private lateinit var behavior: BottomSheetBehavior<View>
    private var maxHeight = 500
    private var minHeight = 280
    var dismissListener: DialogInterface.OnDismissListener? = null
    var dragCloseable = true

    override fun onStart() {
        super.onStart()
        // Hideable is only ever turned off, so dragCloseable false stops drag-to-dismiss, while
        // true leaves hideable unchanged.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (!dragCloseable) {
            behavior.setHideable(false)
        }
        // Posted so the height is read after layout. A sheet shorter than minHeight, for example
        // 600 against 840, is raised to 840, and one taller than maxHeight is cut down to it, with
        // the peek height kept equal.
        dialogView.post {
            if (dialogView.height < minHeight) {
                val layoutParams = dialogView.layoutParams
                layoutParams.height = minHeight
                dialogView.layoutParams = layoutParams
                behavior.peekHeight = minHeight
            } else if (dialogView.height > maxHeight) {
                val layoutParams = dialogView.layoutParams
                layoutParams.height = maxHeight
                dialogView.layoutParams = layoutParams
                behavior.peekHeight = maxHeight
            }
        }

        dialog?.let {
            // Replaces the dialog's dismiss listener so the fragment is dismissed too, and then
            // the optional dismissListener is notified.
            it.setOnDismissListener { dialog ->
                dismiss()
                dismissListener?.onDismiss(dialog)
            }
        }

        dialog?.let {
            onStart(it)
        }
    }

    open fun onStart(dialog: Dialog) {
    }

    open fun initView() {
    }

    override fun isPad(): Boolean {
        // Throws if called before onCreate has created the BaseView.
        return mBaseView!!.isPad()
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        if (mBaseView == null) {
            throw IllegalStateException()
        }
        mBaseView!!.registerPresenter(presenter)
    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun showToast(content: String) = (mBaseView?.showToast(content) ?: Unit)

    override fun showToast(@StringRes resId: Int) = (mBaseView?.showToast(resId) ?: Unit)

    override fun dismissWaitingDialog() = (mBaseView?.dismissWaitingDialog() ?: Unit)

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
        compositeDisposable.dispose()
    }

    override fun closePage() {
        dismiss()
        mBaseView?.closePage()
    }

    open fun isSystemUiLightStyle(): Boolean {
        return true
    }


    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
