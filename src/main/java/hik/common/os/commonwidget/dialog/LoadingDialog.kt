/*
 * Shows a themed loading dialog that is configured through the nested Builder. Each setter stores
 * an option in the builder, and build() passes the builder itself into the dialog, whose
 * constructor inflates the layout and applies every option once in initView. In non-blocking mode
 * the window covers only a bottom region and lets touches outside it reach the page behind. In
 * blocking mode it fills the screen transparently and copies the host Activity's status bar icon
 * style. show() records a start time, and dismiss() reports the elapsed interval under the
 * builder's statistics name.
 */
package hik.common.os.commonwidget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.RawRes
import androidx.annotation.StyleRes
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwLoadingDialogBinding
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb
import hik.common.os.deviceconfigwebview.utils.NotchSizeUtil
import hik.common.os.commonwidget.util.ScreenUtils
import hik.common.os.commonwidget.util.Util
import hik.common.os.qualitystatics.QualityStaticsAgent

/**
 * Loading对话框
 *
 * @see hik.common.os.commonwidget.horizonui.loading.CWLoadingView
 */
public class LoadingDialog(context: Context, @StyleRes themeResId: Int, private val mBuilder: Builder) : Dialog(
    context, themeResId
) {

    private val defaultLoadingStrKey = "kOSCVGLoading"

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflation
     * must stay above the init block, which uses binding.root.
     */
    private val binding = OsCwLoadingDialogBinding.inflate(layoutInflater)

    /**
     * This stays 0 until show() runs, so a dismiss without a show reports a start time of 0.
     */
    private var mBeginTime = 0L

    init {
        // 设置内容视图
        setContentView(binding.root)
        // 设置view属性
        initView()
    }

    /**
     * Walks the ContextWrapper chain through baseContext until an Activity appears. It returns
     * null when the chain ends at a non-wrapper context, such as a plain application context.
     */
    private fun findActivity(context: Context): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun initView() {
        binding.run {
            // Null and empty text are treated the same, and both hide the label entirely.
            if (mBuilder.mLoadingText.isNullOrEmpty()) {
                loadingText.visibility = View.GONE
            } else {
                loadingText.text = mBuilder.mLoadingText
                loadingText.visibility = View.VISIBLE
            }
            closeIv.visibility = if (mBuilder.mIsCloseButtonVisible) View.VISIBLE else View.GONE
            closeIv.setOnClickListener {
                // The dialog is dismissed before the listener is told, with BUTTON_NEUTRAL as the
                // button id, so the listener sees a dialog that is already closed.
                this@LoadingDialog.dismiss()
                mBuilder.mCloseBtnClickListener?.onClick(this@LoadingDialog, DialogInterface.BUTTON_NEUTRAL)
            }
            // 设置主题色
            // Was container.loadingPanel / content.text.loadingText / content.graphic.loadingIndicator:
            // the dialog panel's background, the text on it, and the brand colour of the loading views.
            val loadingPanelColor = OSCWColorTheme.currentColors().core.ctrl.dialogClientBg.toArgb()
            val loadingTextColor = OSCWColorTheme.currentColors().core.text.txt.toArgb()
            // The panel background may be absent, and the tint is applied only when a drawable
            // exists.
            loadingContainer.background?.let {
                it.setTint(loadingPanelColor)
            }
            loadingText.setTextColor(loadingTextColor)
            loadingAnim.setLoadingColor(OSCWColorTheme.currentColors().core.brand.brand.toArgb())
            // Without a builder mode, the loading view keeps whatever mode it starts with.
            mBuilder.mLoadingMode?.let {
                loadingAnim.setMode(it)
            }
        }
        // 是否可通过返回键取消对话框
        setCancelable(mBuilder.mIsCancelable)
        // 是否点击对话框外触摸消除
        setCanceledOnTouchOutside(mBuilder.mIsCancelableOnTouchOutSide)
        // A null listener from the builder simply leaves no cancel callback.
        setOnCancelListener(mBuilder.mCancelListener)
        // 加载框是否阻塞页面响应
        if (!mBuilder.mBlockingInterface) {
            // The early return skips all of the full-screen setup below, so only one of the two
            // window layouts is ever applied.
            setDialogSize(context)
            return
        }
        // Blocking mode has no FLAG_NOT_TOUCH_MODAL, so this screen-sized window takes every touch
        // and the page underneath cannot be used while it shows.
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.TRANSPARENT
        // 状态栏文字颜色
        setStatusBarIconStyle()
        // Zero dim keeps the page behind fully visible through the transparent window.
        window?.setDimAmount(0.0f)
        window?.setGravity(Gravity.CENTER)
        // The modified params are assigned back so the root view picks up the new size.
        binding.layoutRoot.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            binding.layoutRoot.layoutParams = it
        }
    }

    private fun setDialogSize(context: Context) {
        // The window height is the screen height minus the toolbar, the top notch, 44dp and the
        // status bar. For example, a 2000px screen with a 100px toolbar, no notch, 44dp equal to
        // 132px at density 3, and an 80px status bar gives 1688px. The top strip it leaves
        // uncovered is not part of this window.
        window?.attributes?.height = ScreenUtils.getScreenHeight(context) - ScreenUtils.getToolBarHeight(context) - NotchSizeUtil.getTopNotchLength(
            context).toInt() - Util.dp2px(context, 44.0f) - ScreenUtils.getStatusBarHeight(context)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // FLAG_NOT_TOUCH_MODAL sends touches outside this window's bounds to the windows behind
        // it, which keeps the uncovered top strip interactive.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        binding.layoutRoot.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            binding.layoutRoot.layoutParams = it
        }
        // The content moves up by 22dp, half of the 44dp subtracted above.
        binding.layoutContent.translationY = -Util.dp2px(context, 22.0f).toFloat()
        window?.setDimAmount(0.0f)
        // Bottom gravity anchors the shortened window to the bottom of the screen, so the gap is
        // at the top.
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Makes the dialog's status bar icons light or dark to match the host Activity. Nothing
     * changes when no Activity is found in the context chain.
     */
    private fun setStatusBarIconStyle() {
        window?.decorView?.let { decor ->
            val activity = findActivity(context)
            if (activity != null) {
                val visibility =
                    decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                if (Build.VERSION.SDK_INT >= 30) {
                    // 获取宿主Activity窗口的状态栏控制器
                    val mInsetsController = activity.window?.takeIf {
                        // A host window whose decor view has not been created yet is treated as
                        // having no controller.
                        it.peekDecorView() != null
                    }?.insetsController

                    // 获取对话框窗口的状态栏控制器
                    val oldInsetsController = window?.insetsController
                    // If either window lacks a controller, the method gives up and the dialog
                    // keeps its default appearance.
                    if (oldInsetsController == null || mInsetsController == null) {
                        return
                    }
                    // The second argument to setSystemBarsAppearance is a mask, so only the
                    // light-status-bar bit is changed and other appearance bits stay as they are.
                    if (mInsetsController.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0) {
                        oldInsetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        // Passing 0 under the same mask clears the light-status-bar bit.
                        oldInsetsController.setSystemBarsAppearance(
                            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }
                } else {
                    // A missing host decor counts as 0, which picks the non-light branch. The
                    // LAYOUT_FULLSCREEN and LAYOUT_STABLE flags are written only on this pre-30
                    // path.
                    val activityVisibility = activity.window?.decorView?.systemUiVisibility ?: 0
                    if (activityVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
                        decor.systemUiVisibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        decor.systemUiVisibility = visibility
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        // The start is taken after super.show(), so time spent in the show call itself is not
        // counted.
        mBeginTime = System.currentTimeMillis()
    }

    override fun dismiss() {
        super.dismiss()
        // This runs on every call to dismiss, including the one made from the close button and the
        // one Dialog makes when it is cancelled.
        QualityStaticsAgent.loadingDialogTimeAnalytics(mBeginTime, System.currentTimeMillis(), mBuilder.mStatisticsLoadingName)
    }

    /**
     * Default options are not cancelable, blocking, and close button hidden.
     */
    public class Builder(private val mContext: Context) {

        internal var mCloseBtnClickListener: DialogInterface.OnClickListener? = null

        /** 是否可通过返回键取消对话框 */
        internal var mIsCancelable = false

        /** 是否点击页面消除对话框 */
        internal var mIsCancelableOnTouchOutSide = false

        /** 是否阻塞交互 */
        internal var mBlockingInterface = true

        /** 是否显示关闭纽扣 */
        internal var mIsCloseButtonVisible = false

        internal var mCancelListener: DialogInterface.OnCancelListener? = null

        /** 默认自定义style */
        @StyleRes
        private var mStyleResId = R.style.os_cw_loading_dialog

        /** 加载框内容 */
        internal var mLoadingText: String? = null

        /** 自定义动画资源 */
        @RawRes
        internal var mAnimationRes: Int = 0

        /** 设置自定义Loading动效 */
        internal var mLoadingMode: CWLoadingView.LoadingMode? = null

        /** 日志统计loading加载名称*/
        internal var mStatisticsLoadingName: String = ""

        /**
         * The builder is passed by reference, but the dialog reads its fields only while it is
         * being constructed, so setters called after build() have no effect on that dialog.
         */
        public fun build(): LoadingDialog {
            return LoadingDialog(mContext, mStyleResId, this)
        }

        /**
         * 设置是否阻塞页面事件传递
         *
         * @param blockingInterface 阻塞性
         */
        public fun setBlockingInterface(blockingInterface: Boolean): Builder {
            mBlockingInterface = blockingInterface
            return this
        }

        public fun setCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            mCancelListener = listener
            return this
        }

        /**
         * 设置对话框是否可取消
         *
         * @param cancelable 是否可通过返回键取消
         * @param canceledOnTouchOutside 是否点击对话框外取消
         */
        public fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder {
            mIsCancelable = cancelable
            mIsCancelableOnTouchOutSide = canceledOnTouchOutside
            return this
        }

        /**
         * 设置关闭按钮点击事件
         *
         * @param closeBtnClickListener
         */
        public fun setCloseBtnClickListener(closeBtnClickListener: DialogInterface.OnClickListener): Builder {
            mCloseBtnClickListener = closeBtnClickListener
            return this
        }

        /**
         * 设置关闭按钮的显示和隐藏 默认隐藏
         */
        public fun setCloseButtonVisible(btnVisible: Boolean): Builder {
            mIsCloseButtonVisible = btnVisible
            return this
        }

        /**
         * 设置自定义动效资源动画
         *
         * @param resId
         */
        public fun setCustomAnimationRaw(@RawRes resId: Int): Builder {
            mAnimationRes = resId
            return this
        }

        public fun setCustomLoadingText(text: String?): Builder {
            mLoadingText = text
            return this
        }

        public fun setCustomStyle(@StyleRes styleResId: Int): Builder {
            // The style is consumed only by build(), so it must be set before build() is called.
            mStyleResId = styleResId
            return this
        }

        /**
         * 设置loading效果动画
         */
        public fun setLoadingMode(mode: CWLoadingView.LoadingMode): Builder {
            mLoadingMode = mode
            return this
        }

        public fun setStatisticsLoadingName(loadingName: String): Builder {
            // If this is never called, the default empty name is what gets reported on dismiss.
            mStatisticsLoadingName = loadingName
            return this
        }

    }
}
