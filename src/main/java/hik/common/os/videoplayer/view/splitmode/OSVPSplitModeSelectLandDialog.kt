/*
 * Shows a full-height list of split modes pinned to the right edge in landscape and applies the
 * one tapped. On view creation it registers for play-mode changes, fills mOptionList from the
 * playback or live preset, then attaches MenuAdapter, which reads mOptionList directly. A tap
 * records analytics, sets the mode through the base class, refreshes the rows and dismisses the
 * dialog. Later play-mode changes swap the list contents between the two presets and redraw.
 */
package hik.common.os.videoplayer.view.splitmode

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpSplitmodeSelectItemLayoutBinding
import hik.common.os.videoplayer.databinding.OsvpSplitmodeSelectLandLayoutBinding
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 横屏下，分屏模式选择弹窗实现，该弹窗需要依赖Component实现方法交互
 */
internal class OSVPSplitModeSelectLandDialog : OSVPSplitModeSelectDialog(),
    BaseViewComp.PlayModeChangeListener {

    /**
     * Assigned in onCreateView. initViews reads it, which is safe because onViewCreated runs after
     * inflation.
     */
    private lateinit var binding: OsvpSplitmodeSelectLandLayoutBinding

    private val mOptionListForLivePlay by lazy {
        return@lazy defaultLivePlayOptions()
    }
    private val mOptionListForPlayback by lazy {
        return@lazy defaultPlaybackOptions()
    }
    /**
     * Backing list shared with MenuAdapter. It is changed in place so the adapter keeps the same
     * reference, and each change must be followed by notifyDataSetChanged.
     */
    private val mOptionList = mutableListOf<WindowSplitMode>()
    private val mAdapter by lazy {
        return@lazy MenuAdapter()
    }

    companion object {
        /**
         * Live preset of five modes, from one to sixteen windows. Each call builds a new list, so
         * each lazy field holds its own copy.
         */
        private fun defaultLivePlayOptions(): MutableList<WindowSplitMode> {
            return mutableListOf(
                WindowSplitMode.ONE, WindowSplitMode.FOUR,
                WindowSplitMode.NINE, WindowSplitMode.TWELVE, WindowSplitMode.SIXTEEN
            )
        }

        /**
         * 获取回放分屏选项
         */
        private fun defaultPlaybackOptions(): MutableList<WindowSplitMode> {
            return mutableListOf(WindowSplitMode.ONE, WindowSplitMode.FOUR)
        }
    }

    /**
     * Runs from onViewCreated. Code 4096 selects the two-entry playback preset; any other code, or
     * no component, selects the five-entry live preset.
     */
    private fun initData() {
        if (isPlayback()) {
            mOptionList.addAll(mOptionListForPlayback)
        } else {
            mOptionList.addAll(mOptionListForLivePlay)
        }
    }

    private fun initViews() {
        context?.let {
            binding.optionList.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            binding.optionList.adapter = mAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and the right dialog
        // theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpSplitmodeSelectLandLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Done in onStart because the window exists by then. The width wraps the list, the
            // height fills the screen, and Gravity.END pins the dialog to the right edge.
            it.setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.END)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before initData, so later play-mode changes reach onPlayModeChanged.
        component?.addOnPlayModeChangedListener(this)

        fullScreen()

        initData()
        initViews()
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
        // Uses the same split as initData: 4096 gives the playback preset and every other value
        // the live preset. The contents are replaced, not appended.
        if (newPlayMode == 4096) {
            mOptionList.clear()
            mOptionList.addAll(mOptionListForPlayback)
            mAdapter.notifyDataSetChanged()
        } else {
            mOptionList.clear()
            mOptionList.addAll(mOptionListForLivePlay)
            mAdapter.notifyDataSetChanged()
        }
    }

    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: OsvpSplitmodeSelectItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return mOptionList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = OsvpSplitmodeSelectItemLayoutBinding.inflate(LayoutInflater.from(this@OSVPSplitModeSelectLandDialog.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Example: position 1 in the live preset is FOUR, so the label shows its windowCount,
            // 4.
            val mode = mOptionList[position]
            // 设置文本显示
            holder.binding.itemOptionTv.text = mode.windowCount.toString()
            // 设置当前选中的Item颜色
            val textColor = if (mode == getWindowSplitMode()) {
                // 设置选中背景
                holder.itemView.background = ResourcesCompat.getDrawable(resources, R.drawable.osvp_common_select_item_dark_bg, null)
                ResourcesCompat.getColor(resources, R.color.osvp_theme_color, null)
            } else {
                // 背景透明
                holder.itemView.background = null
                ResourcesCompat.getColor(resources, R.color.osvp_color_white, null)
            }
            // Both branches set the background and the color, so a recycled holder never keeps a
            // previous row's highlight.
            holder.binding.itemOptionTv.setTextColor(textColor)

            holder.itemView.setOnClickListener {
                // 事件统计
                eventStatistics(mode)
                // Sets the LiveData and, for modes other than ONE, the stored default count. The
                // full refresh then rebinds every row against getWindowSplitMode.
                setMultiWindowMode(mode)
                notifyDataSetChanged()
                // 关闭对话框
                dismiss()
            }
        }

        private fun eventStatistics(wsm: WindowSplitMode) {
            // screenState depends only on isLandscape.
            var screenState = if (isLandscape) "preview_full_screen" else "preview_exit_full_screen"
            // A count of 1, or any unlisted count, keeps these defaults. Only 4 changes the
            // playback code, while 9, 12 and 16 change only the count string and the live code.
            var windowCount = "1"
            var nLiveCode = "preview_page_split_window_1"
            var nPlaybackCode = "playback_page_split_window_1"
            when (wsm.windowCount) {
                4 -> {
                    windowCount = "4"
                    nLiveCode = "preview_page_split_window_4"
                    nPlaybackCode = "playback_page_split_window_4"
                }
                9 -> {
                    windowCount = "9"
                    nLiveCode = "preview_page_split_window_9"
                }
                12 -> {
                    windowCount = "12"
                    nLiveCode = "preview_page_split_window_12"
                }
                16 -> {
                    windowCount = "16"
                    nLiveCode = "preview_page_split_window_16"
                }
            }
            // Live view sends two events and playback sends one. With no component, neither check
            // passes and nothing is logged.
            if (isLiveView()) {
                VideoAnalytics.previewPageSplitWindow(windowCount, screenState)
                //此处1个参数
                VideoAnalytics.previewVerticalFunctionClick(nLiveCode)
            } else if (isPlayback()) {
                //此处1个参数
                VideoAnalytics.playbackFunctionClick(nPlaybackCode)
            }
        }
    }
}
