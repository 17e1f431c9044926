/*
 * Provides a bottom-anchored dialog shell that wraps a subclass's content view in a shared title
 * bar and container. In onCreate it picks a style and a fixed size, then onCreateView inflates the
 * common layout and drops the view from getChildView into its container. After that, onViewCreated
 * runs initView, which applies whichever title, icon and background overrides a subclass returns
 * as non-zero or non-null. baseBinding exists only between onCreateView and onDestroy, and every
 * accessor uses safe calls, so calling them outside that window does nothing.
 */
package hik.common.os.axalarmmodule.common.base

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.databinding.FragmentBaseBottomDialogAxalarmmoduleCommonBinding
import hik.common.os.axalarmmodule.common.utils.Util

abstract class BaseBottomFragmentDialog : BaseDialog() {

    /**
     * Null before onCreateView and after onDestroy; every use goes through safe calls.
     */
    var baseBinding: FragmentBaseBottomDialogAxalarmmoduleCommonBinding? = null

    var onDialogDismissListener: OnDialogDismissListener? = null

    abstract val title: String?

    abstract fun getChildView(inflater: LayoutInflater): View?

    open val titleLeftImgId: Int = 0

    open val titleTextSize: Int = 0

    open val titleTextColor: Int = 0

    open val containerBackgroundColor: Int = 0

    open val titleBackground: Int = 0

    open val ivCloseSrc: Drawable? = null

    open fun setTitleRightImageEnable(enable: Boolean) {
        baseBinding?.ivClose?.isEnabled = enable
    }

    open fun setTitleRightImageVisibility(show: Boolean) {
        if (show) {
            baseBinding?.ivClose?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE, so the title bar keeps its
            // arrangement.
            baseBinding?.ivClose?.visibility = View.INVISIBLE
        }
    }

    open fun setTitleLeftImageVisibility(show: Boolean) {
        if (show) {
            baseBinding?.ivTitleLeft?.visibility = View.VISIBLE
        } else {
            baseBinding?.ivTitleLeft?.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog_BottomDialog)
        context?.let {
            // Height is the screen width (landscape) or screen height (portrait) less 50dp; e.g. a
            // 2000px-high portrait screen at density 3 gives 2000 - 150 = 1850px. The 80 passed as
            // gravity equals Gravity.BOTTOM.
            if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSize(WindowManager.LayoutParams.MATCH_PARENT, Util.getScreenWidth(it) - Util.dip2px(it, 50f), 80)
            } else {
                setSize(WindowManager.LayoutParams.MATCH_PARENT, Util.getScreenHeight(it) - Util.dip2px(it, 50f), 80)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        baseBinding = FragmentBaseBottomDialogAxalarmmoduleCommonBinding.inflate(inflater)
        // The non-null assertion holds because the binding was assigned on the line above.
        val container: ViewGroup = baseBinding!!.container
        getChildView(inflater)?.let {
            container.addView(it)
        }
        return baseBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {

        baseBinding?.tvTitle?.text = title ?: ""

        // A zero size means the layout default is kept, and the colour is only applied when a size
        // is also overridden.
        if (titleTextSize != 0) {
            baseBinding?.tvTitle?.setTextSize(titleTextSize.toFloat())
            if (titleTextColor != 0) {
                baseBinding?.tvTitle?.setTextColor(titleTextColor)
            }
        }

        // The close listener is always attached, so onTitleCloseClick is reachable even when the
        // icon is hidden by setTitleRightImageVisibility only if it is visible.
        baseBinding?.ivClose?.setOnClickListener {
            onTitleCloseClick()
        }
        if (ivCloseSrc != null) {
            baseBinding?.ivClose?.setImageDrawable(ivCloseSrc)
        }

        if (titleLeftImgId != 0) {
            baseBinding?.ivTitleLeft?.setImageResource(titleLeftImgId)
            baseBinding?.ivTitleLeft?.visibility = View.VISIBLE
            baseBinding?.ivTitleLeft?.setOnClickListener {
                onTitleLeftClick()
            }
        } else {
            baseBinding?.ivTitleLeft?.visibility = View.INVISIBLE
        }

        // The value is passed to setBackgroundResource, so it is read as a resource id, not a
        // colour value.
        if (containerBackgroundColor != 0) {
            baseBinding?.container?.setBackgroundResource(containerBackgroundColor)
        } else {
            baseBinding?.container?.setBackgroundResource(R.color.c8)
        }

        if (titleBackground != 0) {
            baseBinding?.llTitle?.setBackgroundResource(titleBackground)
        } else {
            baseBinding?.llTitle?.setBackgroundResource(R.drawable.shape_dialog_title_bg_axalarm)
        }
    }

    open fun onTitleCloseClick() {
        // Dismissing with state loss avoids an exception if the host state is already saved.
        dismissAllowingStateLoss()
    }

    open fun onTitleLeftClick() {}

    override fun onDestroy() {
        super.onDestroy()
        baseBinding = null
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside touches no longer dismiss, leaving the close icon or code as the
        // ways out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    open fun setTitleResId(resId: Int) {
        // Before onCreateView this does nothing, and initView later overwrites the text with
        // title.
        baseBinding?.tvTitle?.text = context?.getString(resId) ?: ""
    }

}
