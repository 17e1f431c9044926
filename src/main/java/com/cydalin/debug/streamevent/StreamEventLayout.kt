/*
 * Shows a debug list of stream events read from the debug database for one chosen day, narrowed by
 * a type spinner and by a device-serial text filter. A load runs the database query on
 * Dispatchers.Default, then on the main thread fills streamEvents and reapplies the filter into
 * displayStreamEvents, which is the only list the adapter reads. Each ViewHolder builds the child
 * views for one event type once, and bindItem fills them by position. The per-row buttons show a
 * result description or the ext1 report, or gather the stored stream files to share as a zip or to
 * open in a FileListLayout. The refresh button's enabled state marks a load in progress, so a
 * second load cannot start while one is running.
 */
package com.cydalin.debug.streamevent

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.R
import com.cydalin.common.FileManager
import com.cydalin.common.GlobalHolder
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmFragmentStreamEventBinding
import com.cydalin.databinding.EzpmItemStreamEventBinding
import com.cydalin.debug.BaseDebugLayout
import com.cydalin.debug.DebugSpinnerAdapter
import com.cydalin.debug.DebugUtils
import com.cydalin.debug.FileListLayout
import com.cydalin.debug.db.DebugDatabase
import com.cydalin.debug.streamevent.model.BasePlayEvent
import com.cydalin.debug.streamevent.model.BaseStreamEvent
import com.cydalin.debug.streamevent.model.DeviceCameraEvent
import com.cydalin.debug.streamevent.model.IntercomEvent
import com.cydalin.debug.streamevent.model.LivePlayEvent
import com.cydalin.debug.streamevent.model.PlaybackEvent
import com.cydalin.utils.Utils
import com.cydalin.view.FlowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

/**
 * The class is its own click listener for the date, clear-filter and refresh views, and its own
 * item listener for the type spinner; viewSwitcherManager goes to the base class and is used later
 * to push a FileListLayout.
 */
@SuppressLint("SetTextI18n")
class StreamEventLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Inflated with attachToParent true, so the child views exist as soon as this property is
     * initialized; it is declared before the init block, and Kotlin runs initializers in order, so
     * init can use the binding.
     */
    private val fragmentStreamEventBinding = EzpmFragmentStreamEventBinding.inflate(layoutInflater, this, true)

    // 当前日期
    private var currentDay = Calendar.getInstance()
    /**
     * Holds the (first, second) timestamp bounds passed to the DAO; setCurrentDay in init assigns
     * it before refreshDeviceList first reads it, and reading it earlier would throw.
     */
    private lateinit var currentDayRange: Pair<Long, Long>

    // 当前类型
    private var currentType = 0

    // 码流事件
    private var streamEvents = arrayListOf<BaseStreamEvent>()
    /**
     * Either the same list instance as streamEvents (when the filter is blank) or a separate
     * filtered copy, so code that empties the data must clear both.
     */
    private var displayStreamEvents = arrayListOf<BaseStreamEvent>()

    init {
        // Must run before refreshDeviceList below, because the query reads currentDayRange.
        setCurrentDay(Calendar.getInstance())
        fragmentStreamEventBinding.date.setOnClickListener(this)

        fragmentStreamEventBinding.filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Refilters on every keystroke; only the in-memory list is filtered, and no new
                // query is made.
                filterStreamEvents(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        fragmentStreamEventBinding.clearFilter.setOnClickListener(this)

        fragmentStreamEventBinding.list.layoutManager = LinearLayoutManager(context)
        fragmentStreamEventBinding.list.adapter = StreamEventAdapter()
        (fragmentStreamEventBinding.list.itemAnimator as DefaultItemAnimator?)?.run {
            // With a zero change duration and change animations off, notifyDataSetChanged rebinds
            // rows at once instead of crossfading them.
            changeDuration = 0
            supportsChangeAnimations = false
        }

        fragmentStreamEventBinding.refresh.setOnClickListener(this)
        // The spinner entries come from the array resource; onItemSelected maps the chosen
        // position to a type code.
        DebugSpinnerAdapter.setup(fragmentStreamEventBinding.type, R.array.ezpm_stream_event_type)
        fragmentStreamEventBinding.type.onItemSelectedListener = this
        // If the spinner reports its initial selection while this first load is still running, the
        // disabled refresh button turns that second call into a no-op.
        refreshDeviceList()
    }

    /**
     * A null or blank filter shows every event. Any other filter keeps only DeviceCameraEvent
     * items whose deviceSerial contains the text, ignoring case, so other events are hidden while
     * a filter is set. The trim is used only for the blank check: filter "ab" matches serial
     * "XAB1", but " ab" with a leading space does not.
     */
    internal fun filterStreamEvents(filter: String?) {
        displayStreamEvents = (if (filter?.trim().isNullOrEmpty()) {
            streamEvents
        } else {
            streamEvents.filterTo(arrayListOf()) {
                if (it is DeviceCameraEvent) {
                    // The !! cannot throw here, because this branch is reached only when filter is
                    // non-null and not blank.
                    it.deviceSerial.contains(filter!!, true)
                } else {
                    false
                }
            }
        })
        fragmentStreamEventBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun refreshDeviceList() {
        // The enabled flag serves as the in-progress marker; calls made while it is false are
        // ignored.
        if (fragmentStreamEventBinding.refresh.isEnabled) {
            fragmentStreamEventBinding.refresh.isEnabled = false

            // Both lists are cleared and the adapter notified before the query, so the old rows
            // disappear at once rather than when the new data arrives.
            displayStreamEvents.clear()
            streamEvents.clear()
            fragmentStreamEventBinding.list.adapter?.notifyDataSetChanged()

            launch(Dispatchers.Default) {
                // Type 0 means all types, which uses the DAO overload without a type; any other
                // value is one of the codes 1000, 2000 or 3000.
                val list = if (currentType == 0) {
                    DebugDatabase.debugDatabase.streamEventDao().getRootStreamEvent(currentDayRange.first, currentDayRange.second)
                } else {
                    DebugDatabase.debugDatabase.streamEventDao().getRootStreamEvent(currentType, currentDayRange.first, currentDayRange.second)
                }
                // Rows whose toStreamEvent conversion returns null are dropped.
                val events = list.map { it.toStreamEvent() }.filterNotNull()
                // The list and the UI are updated on the main thread. The filter is reapplied so
                // the text already in the box applies to the new data.
                launch(Dispatchers.Main) {
                    // streamEvents is changed only on the main thread, the same thread the adapter
                    // reads it on.
                    streamEvents.addAll(events)
                    filterStreamEvents(fragmentStreamEventBinding.filter.text.toString())
                    // Re-enabling marks the load finished, so refresh, date and type changes can
                    // start another load.
                    fragmentStreamEventBinding.refresh.isEnabled = true
                }
            }
        }
    }

    private fun setCurrentDay(value: Calendar) {
        currentDay = value
        // The stored range bounds the query to this calendar's day; the date label is updated to
        // match.
        currentDayRange = Utils.getDayTimestampRange(value)
        fragmentStreamEventBinding.date.text = Utils.convertFullDate(value.timeInMillis)
    }

    // View.OnClickListener
    override fun onClick(v: View) {
        when (v.id) {
            R.id.clear_filter -> {
                // Clearing the text fires the TextWatcher, which restores the full list.
                fragmentStreamEventBinding.filter.setText("")
            }
            R.id.refresh -> refreshDeviceList()
            R.id.date -> {
                // The dialog prefers the foreground activity held by GlobalHolder and falls back
                // to this view's context when none is held.
                val context = GlobalHolder.foregroundActivity?.get() ?: context
                DatePickerDialog(
                        context,
                        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                            val calendar = Calendar.getInstance()
                            // Kotlin's indexed set calls Calendar.set(year, month, day) and keeps
                            // the current time of day; month is zero-based, as the picker delivers
                            // it.
                            calendar[year, month] = dayOfMonth
                            setCurrentDay(calendar)
                            // The new day is stored first, so this load queries the range just
                            // computed.
                            refreshDeviceList()
                        },
                        currentDay[Calendar.YEAR],
                        currentDay[Calendar.MONTH],
                        currentDay[Calendar.DAY_OF_MONTH]
                ).apply {
                    setCancelable(true)
                }.show()
            }
        }
    }

    // AdapterView.OnItemSelectedListener
    // Spinner列表选中事件
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Maps spinner positions to event type codes, e.g. position 2 gives 2000 (playback);
        // position 0 or any other gives 0, which loads all types. The codes match the item.type
        // values that ViewHolder switches on.
        currentType = when (position) {
            1 -> 1000
            2 -> 2000
            3 -> 3000
            else -> 0
        }
        refreshDeviceList()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * Uses each event's type as the view type, so a holder built for one type's fields is only
     * ever recycled for events of that same type.
     */
    inner class StreamEventAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return displayStreamEvents.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = displayStreamEvents[position]
            return item.type
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = displayStreamEvents[position]
            holder.bindItem(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = EzpmItemStreamEventBinding.inflate(layoutInflater, parent, false)
            // The view type is passed on so the holder builds the children for that event type.
            return ViewHolder(binding, viewType)
        }
    }

    /**
     * Fields and buttons are children of content at fixed indexes: index 0 is the type label, the
     * text fields follow in the order added, and the buttons come last. bindItem addresses them by
     * these indexes, so adding or reordering a child here means shifting every index bindItem uses
     * for that type.
     */
    inner class ViewHolder(binding: EzpmItemStreamEventBinding, type: Int) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val type: Int
        private var item: BaseStreamEvent? = null
        private val content: FlowLayout

        init {
            this.type = type
            content = binding.content

            // 类型
            content.addView(createTextView("类型"))

            // 字段
            when (type) {
                // Live preview: the type label plus 9 fields gives text views at indexes 0 to 9,
                // and the four buttons sit at indexes 10 to 13 (0xA to 0xD).
                1000 -> {
                    content.addView(createTextView("设备序列号"))
                    content.addView(createTextView("通道号"))
                    content.addView(createTextView("目数"))
                    content.addView(createTextView("开始时间"))
                    content.addView(createTextView("停止时间"))
                    content.addView(createTextView("结束时间"))
                    content.addView(createTextView("显示时间"))
                    content.addView(createTextView("结果"))
                    content.addView(createTextView("中断码"))

                    content.addView(createButton("结果说明", R.id.ezpm_button_id_result_desc))
                    content.addView(createButton("显示上报", R.id.ezpm_button_id_show_report))
                    content.addView(createButton("导出码流", R.id.ezpm_button_id_output_stream))
                    content.addView(createButton("播放码流", R.id.ezpm_button_id_play_stream))
                }
                // Playback: the type label plus 13 fields gives indexes 0 to 13, and the buttons
                // sit at 14 to 17 (0xE to 0x11).
                2000 -> {
                    content.addView(createTextView("回放类型"))
                    content.addView(createTextView("设备序列号"))
                    content.addView(createTextView("通道号"))
                    content.addView(createTextView("目数"))
                    content.addView(createTextView("录像开始时间"))
                    content.addView(createTextView("录像停止时间"))
                    content.addView(createTextView("指定回放时间"))
                    content.addView(createTextView("开始时间"))
                    content.addView(createTextView("停止时间"))
                    content.addView(createTextView("结束时间"))
                    content.addView(createTextView("显示时间"))
                    content.addView(createTextView("结果"))
                    content.addView(createTextView("中断码"))

                    content.addView(createButton("结果说明", R.id.ezpm_button_id_result_desc))
                    content.addView(createButton("显示上报", R.id.ezpm_button_id_show_report))
                    content.addView(createButton("导出码流", R.id.ezpm_button_id_output_stream))
                    content.addView(createButton("播放码流", R.id.ezpm_button_id_play_stream))
                }
                // Intercom: the type label plus 8 fields gives indexes 0 to 8, and its three
                // buttons sit at 9 to 11; it has no play button.
                3000 -> {
                    content.addView(createTextView("设备序列号"))
                    content.addView(createTextView("通道号"))
                    content.addView(createTextView("开始时间"))
                    content.addView(createTextView("停止时间"))
                    content.addView(createTextView("结束时间"))
                    content.addView(createTextView("连通时间"))
                    content.addView(createTextView("结果"))
                    content.addView(createTextView("中断码"))

                    content.addView(createButton("结果说明", R.id.ezpm_button_id_result_desc))
                    content.addView(createButton("显示上报", R.id.ezpm_button_id_show_report))
                    content.addView(createButton("导出码流", R.id.ezpm_button_id_output_stream))
                }
            }
        }

        /**
         * Each button stores its action id in a tag rather than its view id, and onClick
         * dispatches on that tag; the size is fixed at 70×30 dp.
         */
        private fun createButton(text: String, buttonId: Int): TextView {
            val button = Button(context)
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            button.setPadding(0, 0, 0, 0)
            button.gravity = Gravity.CENTER
            button.text = text
            button.layoutParams = ViewGroup.MarginLayoutParams(
                    Utils.dp2px(context, 70f),
                    Utils.dp2px(context, 30f)
            )
            button.setTag(R.id.ezpm_tag_key_button_id, buttonId)
            button.setOnClickListener(this)
            return button
        }

        /**
         * The label prefix is stored as a tag so that setFieldText can rebuild the text as prefix
         * plus value on every bind.
         */
        private fun createTextView(prefix: String): TextView {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            textView.setTag(R.id.ezpm_tag_key_prefix, prefix)
            return textView
        }

        private fun setFieldButton(index: Int, visible: Boolean) {
            // GONE removes the button from the FlowLayout's layout entirely; the index must be one
            // of the children built for this holder's type.
            content.getChildAt(index).visibility = if (visible) View.VISIBLE else View.GONE
        }

        private fun setFieldText(index: Int, text: String?) {
            val textView = (content.getChildAt(index) as? TextView)
            if (null != textView) {
                // Joins the prefix and value with a full-width colon, e.g. prefix "通道号" and
                // channelNo 1 give "通道号：1"; a null value leaves the text after the colon empty.
                textView.text = "${textView.getTag(R.id.ezpm_tag_key_prefix) ?: ""}：${text ?: ""}"
            }
        }

        fun bindItem(item: BaseStreamEvent): Boolean {
            // Returns false without binding when the event's type differs from the holder's; the
            // adapter ignores this return value.
            if (item.type != type) {
                return false
            }
            // Kept so that the button handlers act on the event currently shown in this row.
            this.item = item

            // 类型
            setFieldText(
                    0,
                    when (type) {
                        1000 -> "预览"
                        2000 -> "回放"
                        3000 -> "对讲"
                        else -> null
                    }
            )
            // 数据
            when (item) {
                is LivePlayEvent -> {
                    setFieldText(1, item.deviceSerial)
                    setFieldText(2, item.channelNo.toString())
                    setFieldText(3, item.streamCount.toString())
                    setFieldText(4, Utils.convertFullTime(item.startTime))
                    setFieldText(5, Utils.convertFullTime(item.stopTime))
                    setFieldText(6, Utils.convertFullTime(item.endTime))
                    setFieldText(7, Utils.convertFullTime(item.displayTime))
                    setFieldText(8, item.result.toString())
                    setFieldText(9, item.decd.toString())

                    // The result-description button shows only when result or decd is non-zero,
                    // the report button only when ext1 has text, and the export and play buttons
                    // only when streamPath has text.
                    setFieldButton(0xA, item.result != 0 || item.decd != 0)
                    setFieldButton(0xB, !item.ext1.isNullOrEmpty())
                    setFieldButton(0xC, !item.streamPath.isNullOrEmpty())
                    setFieldButton(0xD, !item.streamPath.isNullOrEmpty())
                }
                is PlaybackEvent -> {
                    // Playback type codes 1 to 7 map to labels, and any other code shows "未知".
                    setFieldText(1, when (item.playbackType) {
                        1 -> "设备录像新协议"
                        2 -> "设备录像旧协议"
                        3 -> "云存储"
                        4 -> "云盘"
                        5 -> "本地文件"
                        6 -> "留言"
                        7 -> "URL"
                        else -> "未知"
                    })
                    setFieldText(2, item.deviceSerial)
                    setFieldText(3, item.channelNo.toString())
                    setFieldText(4, item.streamCount.toString())
                    // Recording times use convertFullDateTime, while the session timings below use
                    // convertFullTime.
                    setFieldText(5, Utils.convertFullDateTime(item.recordStartTime))
                    setFieldText(6, Utils.convertFullDateTime(item.recordStopTime))
                    setFieldText(7, Utils.convertFullDateTime(item.playTime))
                    setFieldText(8, Utils.convertFullTime(item.startTime))
                    setFieldText(9, Utils.convertFullTime(item.stopTime))
                    setFieldText(10, Utils.convertFullTime(item.endTime))
                    setFieldText(11, Utils.convertFullTime(item.displayTime))
                    setFieldText(12, item.result.toString())
                    setFieldText(13, item.decd.toString())

                    setFieldButton(0xE, item.result != 0 || item.decd != 0)
                    setFieldButton(0xF, !item.ext1.isNullOrEmpty())
                    setFieldButton(0x10, !item.streamPath.isNullOrEmpty())
                    setFieldButton(0x11, !item.streamPath.isNullOrEmpty())
                }
                is IntercomEvent -> {
                    setFieldText(1, item.deviceSerial)
                    setFieldText(2, item.channelNo.toString())
                    setFieldText(3, Utils.convertFullTime(item.startTime))
                    setFieldText(4, Utils.convertFullTime(item.stopTime))
                    setFieldText(5, Utils.convertFullTime(item.endTime))
                    setFieldText(6, Utils.convertFullTime(item.connectedTime))
                    setFieldText(7, item.result.toString())
                    setFieldText(8, item.decd.toString())

                    // Intercom has no stream-count field, so its button indexes start at 9, and
                    // its export button depends on audioPath instead of streamPath.
                    setFieldButton(9, item.result != 0 || item.decd != 0)
                    setFieldButton(0xA, !item.ext1.isNullOrEmpty())
                    setFieldButton(0xB, !item.audioPath.isNullOrEmpty())
                }
            }

            return true
        }

        // View.OnClickListener
        override fun onClick(v: View) {
            // Inside run, this is the bound event, so its fields are used directly; nothing
            // happens before the first bind.
            item?.run {
                when (v.getTag(R.id.ezpm_tag_key_button_id)) {
                    R.id.ezpm_button_id_result_desc -> {
                        launch {
                            // The analysis runs on Dispatchers.Default and is awaited back in the
                            // launching coroutine; other event types produce an empty string.
                            val desc = async(Dispatchers.Default) {
                                when (this@run) {
                                    is BasePlayEvent -> {
                                        DebugUtils.analysisStreamEventResult(result, decd)
                                    }
                                    is IntercomEvent -> {
                                        DebugUtils.analysisStreamEventResult(result, decd)
                                    }
                                    else -> ""
                                }
                            }.await()

                            // An empty description shows no dialog.
                            if (desc.isNotEmpty()) {
                                val context = GlobalHolder.foregroundActivity?.get() ?: this@StreamEventLayout.context
                                AlertDialog.Builder(context).apply {
                                    setMessage(desc)
                                    setNegativeButton("关闭", null)
                                }.show()
                            }
                        }
                    }
                    R.id.ezpm_button_id_show_report -> {
                        val context = GlobalHolder.foregroundActivity?.get() ?: this@StreamEventLayout.context
                        AlertDialog.Builder(context).apply {
                            // The same ext1 text is shown and, on copy, placed on the clipboard as
                            // plain text.
                            setMessage(ext1)
                            setPositiveButton("复制") { dialog, _ ->
                                val clipboardManager = this@StreamEventLayout.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", ext1))
                                dialog.dismiss()
                            }
                            setNegativeButton("关闭", null)
                        }.show()
                    }
                    R.id.ezpm_button_id_output_stream -> {
                        // The path field holds file paths separated by newlines. The zip name is
                        // serial, channel and formatted createTime, e.g. serial "ABC" on channel 1
                        // gives "ABC_1_<time>.zip".
                        launch {
                            var paths: List<String>? = null
                            var fileName: String? = null
                            when (this@run) {
                                is LivePlayEvent -> {
                                    paths = streamPath?.split("\n")
                                    fileName = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}.zip"
                                }
                                is PlaybackEvent -> {
                                    paths = streamPath?.split("\n")
                                    fileName = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}.zip"
                                }
                                is IntercomEvent -> {
                                    paths = audioPath?.split("\n")
                                    fileName = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}.zip"
                                }
                            }
                            // split never returns an empty list, so this returns early only when
                            // the path field is null or the event is none of the three types.
                            if (paths.isNullOrEmpty()) {
                                return@launch
                            }

                            // Without a share directory nothing is exported; fileName is null only
                            // for event types other than the three above.
                            val shareDirectoryPath = FileManager.sharePath ?: return@launch
                            Utils.createDirectory(shareDirectoryPath)
                            val shareFile = File("${FileManager.sharePath}/${fileName ?: return@launch}")
                            // Zipping runs off the main thread, and the share sheet opens only
                            // when zipPaths reports success.
                            val resultZip = async(Dispatchers.Default) {
                                Utils.zipPaths(paths!!, shareFile)
                            }.await()
                            if (resultZip) {
                                Utils.shareFile(this@StreamEventLayout.context, shareFile, "application/zip")
                            }
                        }
                    }
                    R.id.ezpm_button_id_play_stream -> {
                        // Copies the event's files into a directory named serial_channel_time
                        // under sharePath, then opens that directory in a FileListLayout.
                        launch {
                            var paths: List<String>? = null
                            var shareFilePath: String? = null
                            when (this@run) {
                                is LivePlayEvent -> {
                                    paths = streamPath?.split("\n")
                                    shareFilePath = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}"
                                }
                                is PlaybackEvent -> {
                                    paths = streamPath?.split("\n")
                                    shareFilePath = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}"
                                }
                                is IntercomEvent -> {
                                    paths = audioPath?.split("\n")
                                    shareFilePath = "${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(createTime)}"
                                }
                            }
                            if (paths.isNullOrEmpty()) {
                                return@launch
                            }

                            // shareFilePath first holds the directory name and is replaced here by
                            // the full path under sharePath.
                            shareFilePath = "${FileManager.sharePath ?: return@launch}/${shareFilePath ?: return@launch}"
                            Utils.createDirectory(shareFilePath)

                            val resultCopy = async(Dispatchers.Default) {
                                var value = false
                                for (path in paths!!) {
                                    // The copy call comes before the OR so that every path is
                                    // still copied after one succeeds; the result is true if any
                                    // copy succeeded.
                                    value = Utils.copyToDirectory(path, shareFilePath) || value
                                }
                                value
                            }.await()
                            if (resultCopy) {
                                // FileListLayout reads the business type 1 and the directory path
                                // from its arguments bundle.
                                val fileListLayout = FileListLayout(this@StreamEventLayout.context, null, 0, viewSwitcherManager).apply {
                                    arguments = Bundle().apply {
                                        putInt("INTENT_EXTRA_FILE_BIZ_TYPE", 1)
                                        putString("INTENT_EXTRA_FILE_PATH", shareFilePath)
                                    }
                                }
                                // Added under the tag "streamEventPlay" into this layout's parent
                                // and placed on the back stack, so back returns to this list.
                                viewSwitcherManager.beginTransaction()
                                        .add("streamEventPlay", fileListLayout, this@StreamEventLayout.parent as ViewGroup)
                                        .addToBackStack()
                                        .commit()
                            }
                        }
                    }
                }
            }
        }
    }
}
