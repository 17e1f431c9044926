/*
 * Shows a non-cancelable dialog with a four-page image carousel, the matching step text under it
 * and a close button that dismisses the dialog and then runs closeAction. onCreateDialog calls
 * rebuildContentView, which inflates the layout, sizes the window for the current orientation,
 * wires the views and banner, and starts a coroutine that advances one page every scrollDelay.
 * Touches, drags, scroll-idle events, onResume/onPause and onOrientationChanged stop or restart
 * that single job held in autoScrollJob. All coroutines run in autoScrollScope on the main thread,
 * and the scope is cancelled in onDestroy.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.switchboard.view.banner.BannerAdapter
import hik.common.os.arinfodisplay.switchboard.view.banner.BannerIndicatorView
import hik.common.os.arinfodisplay.switchboard.view.banner.BannerItem
import hik.common.os.arinfodisplay.util.ResourceUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 端口映射功能说明弹窗（banner 自动轮播 + 步骤说明文案） */
class FuncDescDialog(val closeAction: () -> Unit) : DialogFragment() {

    // ==================== 属性 ====================

    private lateinit var recyclerView: RecyclerView
    /**
     * These lateinit views are reassigned by initView on every rebuildContentView, so they always
     * point into the most recently inflated layout; reading them before onCreateDialog throws.
     */
    private lateinit var indicatorView: BannerIndicatorView
    private lateinit var titleTv: TextView
    private lateinit var closeIv: ImageView
    private lateinit var contentTv: TextView
    private lateinit var bannerAdapter: BannerAdapter
    /**
     * The list order is the page order. Its size (4) is the modulus used to map adapter positions
     * to items, so it must not be empty.
     */
    private val bannerItems = listOf(
        BannerItem(R.drawable.os_arid_switch_func_step1, R.string.arid_switch_func_step1_desc_msg),
        BannerItem(R.drawable.os_arid_switch_func_step2, R.string.arid_switch_func_step2_desc_msg),
        BannerItem(R.drawable.os_arid_switch_func_step3, R.string.arid_switch_func_step3_desc_msg),
        BannerItem(R.drawable.os_arid_switch_func_step4, R.string.arid_switch_func_step4_desc_msg)
    )
    
    /**
     * Dispatchers.Main lets the coroutines touch views directly. SupervisorJob keeps one failed
     * child from cancelling the whole scope.
     */
    private val autoScrollScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds the one auto-scroll loop. pauseAutoScroll cancels the job but keeps the reference;
     * stopAutoScroll also nulls it. The idle check tests isActive, so it treats both cases as
     * inactive.
     */
    private var autoScrollJob: Job? = null
    /**
     * Used both as the period between pages and as the wait after scrolling goes idle before
     * auto-scroll restarts.
     */
    private val scrollDelay = 4000L // 自动滚动间隔时间（毫秒）

    // 当前对话框的内容视图
    private var dialogView: View? = null

    // ==================== 生命周期 ====================

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with the back-key listener below, which returns true and so consumes back, this
        // leaves the close button as the only way to dismiss the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // 拦截返回键
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        
        // This also starts auto-scroll before onResume runs; onResume's restart then cancels that
        // loop and launches a new one.
        rebuildContentView(dialog)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAutoScroll()
        // Once the scope is cancelled, coroutines later launched by the scroll listener never run.
        autoScrollScope.cancel()
        // 横屏退出时恢复系统栏
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape applied immersive bars; the portrait path already cleared them. The
            // safe call skips this if no dialog exists.
            dialog?.window?.let { clearImmersiveSystemBars(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeAutoScroll goes through startAutoScroll, which cancels any existing loop first, so
        // two loops never run at once.
        resumeAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        pauseAutoScroll()
    }

    // ==================== 对外 API ====================

    /**
     * 通过 fragmentManager.beginTransaction + add 来显示弹窗。
     */
    fun show(fragmentManager: FragmentManager) {
        // The guard makes the call a no-op once this instance has been added, because add below
        // sets a non-null tag.
        if (!isAdded && !isVisible && !isRemoving && tag == null) {
            // 在新建的 DialogFragment 实例上将 mDismissed / mShownByMe 标志位置为 false
            try {
                val clsDF = DialogFragment::class.java
                val instance = clsDF.getConstructor().newInstance()
                val dismissedField = clsDF.getDeclaredField("mDismissed").apply { isAccessible = true }
                dismissedField.set(instance, false)
                val shownByMeField = clsDF.getDeclaredField("mShownByMe").apply { isAccessible = true }
                shownByMeField.set(instance, false)
            } catch (e: Exception) {
                // 反射失败时宽容处理：不影响正常显示流程
                e.printStackTrace()
            }
            val transaction = fragmentManager.beginTransaction()
            transaction.add(this, "SwitchFuncDescDialog")
            // Allows committing even after the host has saved its state, at the cost of the
            // transaction not being kept in that state.
            transaction.commitAllowingStateLoss()
        }
    }

    // ==================== 屏幕旋转 ====================

    /** Activity 屏幕旋转时由外部调用，重建弹窗并适配横/竖屏布局 */
    fun onOrientationChanged() {
        // Returns silently if the dialog has not been created yet.
        val dlg = dialog ?: return
        stopAutoScroll()
        // rebuildContentView already starts a loop; resumeAutoScroll then cancels it and starts a
        // new one, which leaves a single job.
        rebuildContentView(dlg)
        resumeAutoScroll()
    }

    // ==================== 内部方法 ====================

    /**
     * 根据当前配置（横/竖屏）重建对话框内容视图。
     * <p>
     * 横屏：全屏（MATCH_PARENT），隐藏系统栏；
     * 竖屏：WRAP_CONTENT。
     */
    private fun rebuildContentView(dialog: Dialog) {
        val inflater = requireActivity().layoutInflater
        // With a null parent the root's XML layout params are not applied, so the window size is
        // set explicitly below.
        val view = inflater.inflate(R.layout.os_arid_switch_func_desc_dialog, null)
        // This replaces the previous view, and the old RecyclerView and its listeners are dropped
        // with it.
        dialog.setContentView(view)
        dialogView = view

        val window = dialog.window
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (window != null) {
            if (isLandscape) {
                // In landscape the dialog fills the screen with the system bars hidden; in
                // portrait it wraps its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                applyImmersiveSystemBars(window)
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                clearImmersiveSystemBars(window)
            }
        }

        initView(view)
        setupBanner()
        startAutoScroll()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerViewBanner)
        indicatorView = BannerIndicatorView(view.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        view.findViewById<LinearLayout>(R.id.indicatorLayout).apply {
            // Clearing first keeps exactly one indicator in the container after each rebuild.
            removeAllViews()
            addView(indicatorView)
        }
        titleTv = view.findViewById(R.id.titleTv)
        contentTv = view.findViewById(R.id.contentTv)
        closeIv = view.findViewById(R.id.bottomCloseIv)

        // 设置标题
        titleTv.text = ResourceUtil.getString(R.string.arid_switch_port_map_name)

        closeIv.setOnClickListener {
            dismiss()
            closeAction()
        }
    }

    private fun setupBanner() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        bannerAdapter = BannerAdapter(requireContext(), bannerItems)
        recyclerView.adapter = bannerAdapter

        // Makes each fling or drag settle on exactly one page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // 计算起始位置，使其可以无限循环（从中间开始）
        val startPosition = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % bannerItems.size
        // Jumps without animation, so the carousel opens on the first step.
        recyclerView.scrollToPosition(startPosition)

        // 更新指示器数量
        indicatorView.setIndicatorCount(bannerItems.size)

        // 监听滚动状态与位置
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动结束后延迟一个间隔，自动滚动任务已不活跃时恢复自动滚动
                        autoScrollScope.launch {
                            delay(scrollDelay)
                            if (autoScrollJob?.isActive != true) {
                                resumeAutoScroll()
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户开始拖动时，暂停自动滚动
                        pauseAutoScroll()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 更新指示器和内容文本
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // The first visible item stays the earlier page until that page has fully left the
                // screen, so the dot and text change only near the end of a forward swipe.
                layoutManager?.findFirstVisibleItemPosition()?.let { position ->
                    if (position != RecyclerView.NO_POSITION) {
                        // Example: 1073741821 % 4 = 1, which selects the second dot and the step 2
                        // text.
                        val pagerPosition = position % bannerItems.size
                        indicatorView.setCurrentPosition(pagerPosition)
                        contentTv.text = ResourceUtil.getString(bannerItems[pagerPosition].descResId)
                    }
                }
            }
        })

        // 设置触摸事件监听
        setupTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Every branch returns false, so the RecyclerView still handles the drag and fling itself.
        // This listener only stops the loop while a finger is down and restarts it on release,
        // with the next advance 4000 ms later.
        recyclerView.setOnTouchListener TouchDispatcher@{ view, event ->
            return@TouchDispatcher when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // 触摸时停止自动滚动
                    stopAutoScroll()
                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 用户触摸结束，立即重新开始自动滚动
                    startAutoScroll()
                    false
                }
                else -> false
            }
        }
    }

    private fun startAutoScroll() {
        // Cancels any previous loop first, so at most one auto-scroll job runs.
        stopAutoScroll()
        autoScrollJob = autoScrollScope.launch {
            while (isActive) {
                // The delay comes before each advance, so the first page change happens
                // scrollDelay after the start. It also throws on cancellation, which ends the
                // loop.
                delay(scrollDelay)
                smoothScrollToNext()
            }
        }
    }

    private fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    private fun pauseAutoScroll() {
        // The reference is left in place on purpose: isActive becomes false, and the idle listener
        // uses that to restart.
        autoScrollJob?.cancel()
    }

    private fun resumeAutoScroll() {
        startAutoScroll()
    }

    private fun smoothScrollToNext() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.findFirstVisibleItemPosition()?.let { position ->
            if (position != RecyclerView.NO_POSITION) {
                // Animates to the next adapter position; the snap helper then aligns that page.
                recyclerView.smoothScrollToPosition(position + 1)
            }
        }
    }

    // ==================== 系统栏 ====================

    /**
     * 隐藏状态栏和导航栏。
     * 使用 BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE 允许用户滑动临时显示系统栏。
     */
    @SuppressLint("InlinedApi")
    private fun applyImmersiveSystemBars(window: Window) {
        // From API 30 the window insets controller is used; older versions fall back to the
        // deprecated systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            // A swipe from the screen edge shows the bars briefly, and they hide again by
            // themselves.
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /** 退出沉浸模式时恢复状态栏和导航栏 */
    @SuppressLint("InlinedApi")
    private fun clearImmersiveSystemBars(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
