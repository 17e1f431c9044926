/*
 * Shows a fully expanded bottom sheet for moving buttons between a shortcut list of one to four
 * entries and a list of the remaining buttons. Two adapters draw the lists and report taps back
 * through OSVPEditButtonCallback. Adding or removing a button moves it between the constructor's
 * lists and refreshes both adapters. Those lists are the caller's own objects, so a move changes
 * them at once, even if the sheet is later closed without saving. Save writes a position map into
 * ToolsConfig, reports the shortcut count and dismisses the sheet.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpMainToolbarEditLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.ToolsConfig

class OSVPMainToolbarEditDialog(
    val playMode: Int,
    val shortcutButtonList: MutableList<ICustomEditableButton>,
    val moreButtonList: MutableList<ICustomEditableButton>,
) : BottomSheetDialogFragment(),
    View.OnClickListener, OSVPEditButtonCallback {

    private lateinit var binding: OsvpMainToolbarEditLayoutBinding
    private var mMoreCustomButtonEditAdapter: OSVPEditAllButtonAdapter? = null
    private var mShortcutButtonEditAdapter: OSVPEditShortcutButtonAdapter? = null
    /**
     * Receives shortcutButtonList.size after the order map is written, for example 3 when three
     * shortcuts remain.
     */
    var onSaveCommit: ((shortcutButtonSize: Int) -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // 设置 state 为 3，即直接进入 STATE_EXPANDED 状态，这样第一次显示 dialog 时即是全部展示出来的
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // 设置 SkipCollapsed 为 true，即跳过 STATE_COLLAPSED（折叠）状态，这样用户从全部展示状态下滑时不会出现折叠状态
        bottomSheetDialog.behavior.skipCollapsed = true
        // 将 bottomSheetDialog 返回给底层
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = OsvpMainToolbarEditLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The adapters are created only while the fragment is attached to an activity, but the
        // close and save listeners are set either way.
        activity?.let {
            mShortcutButtonEditAdapter = OSVPEditShortcutButtonAdapter(it, shortcutButtonList).also {
                it.mEditButtonCallback = this
            }
            // Uses four columns, the same count as the shortcut limit in onAddButtonClick.
            binding.shortcutButtonListRv.layoutManager = GridLayoutManager(it, 4, RecyclerView.VERTICAL, false)
            binding.shortcutButtonListRv.adapter = mShortcutButtonEditAdapter

            mMoreCustomButtonEditAdapter = OSVPEditAllButtonAdapter(it, moreButtonList).also {
                it.mEditButtonCallback = this
            }
            binding.allButtonListRv.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            binding.allButtonListRv.adapter = mMoreCustomButtonEditAdapter
        }
        binding.closeBtn.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn -> {
                dismiss()
            }
            R.id.save_btn -> {
                doSaveCommonButton()
                // Runs after doSaveCommonButton, so the ToolsConfig map has already been replaced
                // when the callback fires.
                onSaveCommit?.invoke(shortcutButtonList.size)
                dismiss()
            }
        }
    }

    override fun onAddButtonClick(item: ICustomEditableButton) {
        // When four shortcuts are already present, the item stays in the more list and a hint is
        // shown with 4 filled into the string.
        if (shortcutButtonList.size >= 4) {
            ToastEx.show(
                requireContext(), resources.getString(
                    R.string.hc_media_play_opt_edit_tip,
                    "4"
                )
            )
        } else {
            shortcutButtonList.add(item)
            moreButtonList.remove(item)
            mShortcutButtonEditAdapter?.notifyDataSetChanged()
            mMoreCustomButtonEditAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRemoveButtonClick(item: ICustomEditableButton) {
        // A removal is ignored while only one shortcut remains, so this dialog never lets the
        // shortcut list drop below one entry.
        if (shortcutButtonList.size > 1) {
            shortcutButtonList.remove(item)
            moreButtonList.add(item)
            mShortcutButtonEditAdapter?.notifyDataSetChanged()
            mMoreCustomButtonEditAdapter?.notifyDataSetChanged()
        }
    }

    private fun doSaveCommonButton(
    ) {
        // For shortcuts [A, B] and more [C, D, E], the map becomes A=1, B=2, C=3, D=4, E=5. If a
        // buttonId is in both lists, the later put from the more list overwrites its shortcut
        // position.
        val sequenceMap: HashMap<String, Int> = HashMap<String, Int>().apply {
            // 这里的 value 从 1 开始
            shortcutButtonList.forEachIndexed { index, button ->
                put(button.buttonId, index + 1)
            }

            moreButtonList.forEachIndexed { index, button ->
                put(button.buttonId, shortcutButtonList.size + index + 1)
            }
        }
        // The new map replaces the stored map for mode 256 or 4096. Any other playMode leaves both
        // ToolsConfig maps unchanged, while onSaveCommit still fires.
        when (playMode) {
            256 -> {
                // 直播
                ToolsConfig.liveSequenceMap = sequenceMap
            }

            4096 -> {
                // 回放
                ToolsConfig.playbackSequenceMap = sequenceMap
            }
        }
    }
}
