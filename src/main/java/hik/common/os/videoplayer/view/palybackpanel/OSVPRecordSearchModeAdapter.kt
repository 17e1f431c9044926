/*
 * Lists record search modes in a RecyclerView and keeps at most one selection. Types 3, 4 and 5
 * form the AI group, which follows aiModeEnabled and is never drawn as selected. The other modes
 * follow enabled and can be selected or toggled off. Changing either flag, the list or the
 * selection rebinds every item.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpListItemRecordSearchModeBinding

class OSVPRecordSearchModeAdapter(val context: Context) :
    RecyclerView.Adapter<OSVPRecordSearchModeAdapter.SearchModeVH>() {

    var onItemClick: ((OSVPRecordSearchMode?) -> Unit)? = null

    private val data = ArrayList<OSVPRecordSearchMode>()

    // ai 模式是否可用
    @Deprecated("两个 enable 一起太啰嗦了，不好理解。整体是否可点击、可选中逻辑待修改")
    var aiModeEnabled = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @Deprecated("两个 enable 一起太啰嗦了，不好理解。整体是否可点击、可选中逻辑待修改")
    var enabled = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The getter returns the backing list itself; the setter copies the given items into it.
     */
    var modeList: List<OSVPRecordSearchMode>
        get() = data
        set(value) {
            data.clear()
            data.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return modeList.size
    }

    // 是否是 AI 模式
    fun isAiMode(mode: OSVPRecordSearchMode) = mode.type == 3
        || mode.type == 4
         || mode.type == 5

    // 当前选中的模式：null 表示无选中，即普通模式
    var selected: OSVPRecordSearchMode? = null
        set(value) {
            // isOpenVCASearch follows the selection and is true only while a type 2 mode is
            // selected.
            field = value
            isOpenVCASearch = value?.type == 2
            notifyDataSetChanged()
        }

    private var isOpenVCASearch = false

    override fun onBindViewHolder(holder: SearchModeVH, position: Int) {
        val mode = modeList[position]
        val binding = holder.binding

        // mode icon
        binding.modeIv.setImageDrawable(mode.drawable)
        if (isAiMode(mode)) {
            binding.modeIv.alpha = if (aiModeEnabled) 1f else 0.2f
        } else {
            binding.modeIv.alpha = if (enabled) 1f else 0.2f
        }

        // mode text
        binding.modeTv.text = mode.name
        // AI items depend only on aiModeEnabled. Other items are dimmed when disabled, take the
        // theme colour when selected, and are plain otherwise.
        binding.modeTv.setTextColor(when {
            isAiMode(mode) ->
                if (aiModeEnabled) context.getColor(R.color.black_a70)
                else context.getColor(R.color.black_a20)

            !enabled -> context.getColor(R.color.black_a20)

            mode == selected -> context.getColor(R.color.osvp_theme_color)

            else -> context.getColor(R.color.black_a70)

        })

        // item enable
        binding.root.isEnabled = if (isAiMode(mode)) aiModeEnabled else enabled
        // item selected
        binding.root.isSelected = (mode == selected) && !isAiMode(mode)
        binding.root.setOnClickListener {
            // Clicking the selected mode clears the choice and reports null. An AI click keeps an
            // open type 2 selection, or clears the selection otherwise. Example: with VCA
            // selected, tapping text search leaves VCA selected and reports the text mode.
            val selectMode = if (mode == selected) null else mode
            // 点击 AI 模式时，仅保留已开启的目标检测模式
            if (isAiMode(mode)) {
                selected = modeList.find { it.type == 2 }
                    .takeIf { isOpenVCASearch }
            } else {
                selected = selectMode
            }
            onItemClick?.invoke(selectMode)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchModeVH {
        val binding = OsvpListItemRecordSearchModeBinding.inflate(LayoutInflater.from(context), parent, false)
        return SearchModeVH(binding)
    }

    class SearchModeVH(val binding: OsvpListItemRecordSearchModeBinding) : RecyclerView.ViewHolder(binding.root)

}
