/*
 * Drives a RecyclerView that lists a device's automation and time-schedule scenes, using one
 * adapter for several row layouts. The caller fills mSceneList through addAllData, and
 * sortSceneUIModel turns it into mSceneShowUIList, which is the only list that getItemCount,
 * getItemViewType and the bind methods read. Device state comes in through setSupportAutomation.
 * When the device is unreachable (offline and not low power), or automation is not supported, or
 * nothing is left to show, the whole list collapses to one empty-state row. Row taps and switch
 * changes are passed on to mListener.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.common.R
import hik.common.os.commonwidget.iosswitch.IOSSwitch

/**
 * Each row's view type is the model's sceneUIType itself, so the constants below must match the
 * sceneUIType values the models carry.
 */
class AutoSceneAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "AutoSceneAdapter"
        private const val VIEW_TYPE_NO_DATA = 0
        const val VIEW_TYPE_TITLE_DATA = 1
        const val VIEW_TYPE_AUTO_DATA = 4
        const val VIEW_TYPE_OTHER_DATA = 5
        const val VIEW_TYPE_NVR_TIME_SCHEDULE = 6
        const val VIEW_TYPE_INDOOR_STATION_AUTO_DATA = 7
    }

    /**
     * These state fields start permissive, so the list is treated as online and supported until
     * setSupportAutomation says otherwise.
     */
    private var supportAutomation = true
    private var online = true
    private var supportAddAutomation = true
    private var isIndoorStation = false
    /**
     * In low power, an offline device still counts as reachable, but switches and the add button
     * are disabled.
     */
    private var lowPower = false
    /**
     * This is the raw accumulated input. It is never shown directly, only through
     * mSceneShowUIList.
     */
    private val mSceneList by lazy { ArrayList<ISceneUIModel>() }
    /**
     * This is the displayed order with section header models inserted. Positions given to
     * listeners index into this list, not into mSceneList.
     */
    private val mSceneShowUIList by lazy { ArrayList<ISceneUIModel>() }

    /**
     * When this is null, every tap and switch change is ignored.
     */
    var mListener: OnItemClickListener? = null

    interface OnItemClickListener {

        fun onAddAutomation()

        fun onEditAutomation(sceneUIModel: ISceneUIModel)

        fun onSwitchAutomation(sceneUIModel: ISceneUIModel, position: Int, isOn: Boolean)

        fun onIndoorStationSwitchAutomation(sceneUIModel: ISceneUIModel, position: Int, isOn: Boolean)

        fun onEditTimeSchedule(sceneUIModel: ISceneUIModel)

        fun onSwitchTimeSchedule(sceneUIModel: ISceneUIModel, position: Int, isOn: Boolean)

        /**
         * Unlike onEditTimeSchedule, this also receives the adapter position of the tapped row.
         */
        fun onNvrEditTimeSchedule(sceneUIModel: ISceneUIModel, position: Int)

        fun onNvrSwitchTimeSchedule(sceneUIModel: ISceneUIModel, position: Int, isOn: Boolean)
    }

    /**
     * Text priority is offline first, then unsupported, then empty. For example, online=false,
     * lowPower=true and supportAutomation=true skip the offline text and show "no automation" with
     * a visible but disabled add button.
     */
    private fun bindNoDataVH(viewHolder: SceneNoDataVH?) {
        if (!online && !lowPower) {
            viewHolder?.mSceneAddTv?.text = context.getString(R.string.ax_alarm_device_not_online)
        } else if (!supportAutomation) {
            viewHolder?.mSceneAddTv?.text = context.getString(R.string.ax_alarm_not_support_automation)
        } else {
            viewHolder?.mSceneAddTv?.text = context.getString(R.string.ax_alarm_no_automation)
        }
        // The add button shows only when automation is supported, the device is reachable and
        // supportAddAutomation is true.
        viewHolder?.mAddScene?.visibility = if (!supportAutomation) {
            View.GONE
        } else if (!online && !lowPower) {
            View.GONE
        } else {
            if (supportAddAutomation) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewHolder?.mAddScene?.isEnabled = !lowPower
        viewHolder?.mAddScene?.setOnClickListener {
            mListener?.onAddAutomation()
        }
    }

    /**
     * Only sceneID 4 and 5 set text. Any other id leaves whatever text the recycled holder had
     * before.
     */
    private fun bindSceneTitleVH(viewHolder: SceneTitleVH, position: Int) {
        val sceneUIModel: ISceneUIModel = mSceneShowUIList[position]
        if (sceneUIModel.sceneID?.toInt() == 4) {
            viewHolder.mSceneTitle.text = context.getString(R.string.ax_alarm_auto_scene_title)
            viewHolder.mSceneDes.text = context.getString(R.string.ax_alarm_auto_scene_desc)
        } else if (sceneUIModel.sceneID?.toInt() == 5) {
            viewHolder.mSceneTitle.text = context.getString(R.string.ax_alarm_time_schedule_scene_title)
            viewHolder.mSceneDes.text = context.getString(R.string.ax_alarm_time_schedule_scene_desc)
        }
    }

    private fun bindSceneAutomationVH(viewHolder: SceneAutomationVH, position: Int) {
        val sceneUIModel: ISceneUIModel = mSceneShowUIList[position]
        val sceneName = sceneUIModel.sceneUIName
        viewHolder.mSceneAutoName.text = sceneName
        // The listener is cleared before setOn, so the state restored from the model is not
        // reported through a listener left over from an earlier binding.
        viewHolder.mSceneAutoSw.setOnSwitchStateChangeListener(null)
        viewHolder.mSceneAutoSw.setOn(sceneUIModel.enabled)
        viewHolder.mSceneAutoSw.setSwitchEnable(!lowPower)
        // The position is captured at bind time and passed back with the new switch state.
        viewHolder.mSceneAutoSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onSwitchAutomation(sceneUIModel, position, isOn)
        }
        viewHolder.item.setOnClickListener {
            mListener?.onEditAutomation(sceneUIModel)
        }
    }

    /**
     * This mirrors bindSceneAutomationVH but reports switch changes through
     * onIndoorStationSwitchAutomation. Taps still go to onEditAutomation.
     */
    private fun bindIndoorStationAutomationVH(viewHolder: IndoorStationAutomationVH, position: Int) {
        val sceneUIModel: ISceneUIModel = mSceneShowUIList[position]
        val sceneName = sceneUIModel.sceneUIName
        viewHolder.mSceneAutoName.text = sceneName
        viewHolder.mSceneAutoSw.setOnSwitchStateChangeListener(null)
        viewHolder.mSceneAutoSw.setOn(sceneUIModel.enabled)
        viewHolder.mSceneAutoSw.setSwitchEnable(!lowPower)
        viewHolder.mSceneAutoSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onIndoorStationSwitchAutomation(sceneUIModel, position, isOn)
        }
        viewHolder.item.setOnClickListener {
            mListener?.onEditAutomation(sceneUIModel)
        }
    }

    private fun bindSceneTimeScheduleVH(viewHolder: SceneTimeScheduleVH, position: Int) {
        val sceneUIModel: ISceneUIModel = mSceneShowUIList[position]
        var sceneName = sceneUIModel.sceneUIName
        viewHolder.mSceneTimeName.text = sceneName
        viewHolder.mSceneTimeSw.setOnSwitchStateChangeListener(null)
        viewHolder.mSceneTimeSw.setOn(sceneUIModel.enabled)
        // A model that is not a SceneTimeScheduleUIModel gives null here, and null counts as
        // permitted. Only an explicit hasPermission=false disables the switch.
        viewHolder.mSceneTimeSw.setSwitchEnable(!lowPower && ((sceneUIModel as? SceneTimeScheduleUIModel)?.hasPermission != false))
        viewHolder.mSceneTimeSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onSwitchTimeSchedule(sceneUIModel, position, isOn)
        }
        viewHolder.item.setOnClickListener {
            // For the same reason, taps are swallowed only when permission is explicitly false.
            if ((sceneUIModel as? SceneTimeScheduleUIModel)?.hasPermission == false) {
                return@setOnClickListener
            }
            mListener?.onEditTimeSchedule(sceneUIModel)
        }
    }

    private fun bindNvrTimeScheduleVH(viewHolder: NvrTimeScheduleVH, position: Int) {
        // This is a hard cast, so any row with sceneUIType 6 must be a NvrTimeScheduleUIModel or
        // binding throws.
        val sceneUIModel: NvrTimeScheduleUIModel = mSceneShowUIList[position] as NvrTimeScheduleUIModel
        var sceneName = sceneUIModel.sceneUIName
        viewHolder.mSceneTimeName.text = sceneName
        viewHolder.mSceneDesc.text = sceneUIModel.schedulePlanStr
        viewHolder.mSceneTimeSw.setOnSwitchStateChangeListener(null)
        viewHolder.mSceneTimeSw.setOn(sceneUIModel.enabled)
        viewHolder.mSceneTimeSw.setSwitchEnable(!lowPower)
        viewHolder.mSceneTimeSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onNvrSwitchTimeSchedule(sceneUIModel, position, isOn)
        }
        viewHolder.item.setOnClickListener {
            mListener?.onNvrEditTimeSchedule(sceneUIModel, position)
        }
    }

    /**
     * This appends rather than replaces: the new items join everything already in mSceneList, then
     * the full list is re-sorted and the whole view redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAllData(list: List<ISceneUIModel>) {
        mSceneList.addAll(list)
        sortSceneUIModel(mSceneList)
        notifyDataSetChanged()
    }

    /**
     * Types 4 and 7 go to the automation group and every other type goes under the time-schedule
     * header, each group keeping its input order. Inputs [7,7] give [7,7] with no header. Inputs
     * [7,5] give [header(4),7,header(5),5]. Inputs [4,7] give [header(4),4,7].
     */
    private fun sortSceneUIModel(data: List<ISceneUIModel>) {
        val listTitle = ArrayList<ISceneUIModel>()
        val listOther = ArrayList<ISceneUIModel>()
        for (item in data) {
            if (item.sceneUIType == 4
                    || item.sceneUIType == 7) {
                listTitle.add(item)
            } else {
                listOther.add(item)
            }
        }
        // The displayed list is rebuilt from scratch on every sort, so stale headers never
        // accumulate.
        mSceneShowUIList.clear()
        if (listTitle.isNotEmpty()) {
            // The automation title is shown only when not every scene is an indoor station automation
            if (data.any { it.sceneUIType != 7 }) {
                mSceneShowUIList.add(
                    SceneTitleUIModel(4)
                )
                mSceneShowUIList.addAll(listTitle)
            } else {
                mSceneShowUIList.addAll(listTitle)
            }
        }
        if (listOther.isNotEmpty()) {
            mSceneShowUIList.add(
                SceneTitleUIModel(5)
            )
            mSceneShowUIList.addAll(listOther)
        }
    }

    /**
     * Only the source list is emptied. The displayed rows stay until the next addAllData rebuilds
     * mSceneList from new input.
     */
    fun clearData() {
        mSceneList.clear()
    }

    override fun getItemCount(): Int {
        // These conditions must stay in step with getItemViewType, which returns VIEW_TYPE_NO_DATA
        // for exactly these cases at position 0.
        return if (mSceneShowUIList.isEmpty() || (!online && !lowPower) || !supportAutomation) {
            1
        } else {
            mSceneShowUIList.size
        }
    }

    /**
     * Offline-and-not-low-power, then unsupported, then empty each force the single empty-state
     * row. Otherwise the type comes straight from the model.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!online && !lowPower) {
            VIEW_TYPE_NO_DATA
        } else {
            if (!supportAutomation) {
                VIEW_TYPE_NO_DATA
            } else {
                if (mSceneShowUIList.size == 0) {
                    VIEW_TYPE_NO_DATA
                } else {
                    mSceneShowUIList[position].sceneUIType
                }
            }
        }
    }

    /**
     * A view type not listed here is created by onCreateViewHolder but left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       when (holder.itemViewType) {
            VIEW_TYPE_NO_DATA ->
                bindNoDataVH(holder as SceneNoDataVH)
            VIEW_TYPE_TITLE_DATA ->
                bindSceneTitleVH(holder as SceneTitleVH, position)
            VIEW_TYPE_AUTO_DATA ->
                bindSceneAutomationVH(holder as SceneAutomationVH, position)
            VIEW_TYPE_OTHER_DATA ->
                bindSceneTimeScheduleVH(holder as SceneTimeScheduleVH, position)
             VIEW_TYPE_NVR_TIME_SCHEDULE ->
                bindNvrTimeScheduleVH(holder as NvrTimeScheduleVH, position)
             VIEW_TYPE_INDOOR_STATION_AUTO_DATA ->
                bindIndoorStationAutomationVH(holder as IndoorStationAutomationVH, position)
        }

    }

    /**
     * The else branch inflates the time-schedule layout for VIEW_TYPE_OTHER_DATA and also for any
     * unrecognised type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View
        when (viewType) {
            VIEW_TYPE_NO_DATA -> {
                itemView = inflater.inflate(R.layout.item_scene_empty_view, parent, false)
                return SceneNoDataVH(itemView)
            }
            VIEW_TYPE_TITLE_DATA -> {
                itemView = inflater.inflate(R.layout.item_scene_title_view, parent, false)
                return SceneTitleVH(itemView)
            }
            VIEW_TYPE_AUTO_DATA -> {
                itemView = inflater.inflate(R.layout.item_scene_automation_view, parent, false)
                return SceneAutomationVH(itemView)
            }
            VIEW_TYPE_NVR_TIME_SCHEDULE -> {
                itemView = inflater.inflate(R.layout.item_nvr_time_schedule_view, parent, false)
                return NvrTimeScheduleVH(itemView)
            }
            VIEW_TYPE_INDOOR_STATION_AUTO_DATA -> {
                itemView = inflater.inflate(R.layout.item_indoor_station_scene_automation_view, parent, false)
                return IndoorStationAutomationVH(itemView)
            }
            else -> {
                itemView = inflater.inflate(R.layout.item_scene_time_schedule_view, parent, false)
                return SceneTimeScheduleVH(itemView)
            }
        }
    }

    /**
     * This only stores state without notifying the RecyclerView, so the rows change only on the
     * next addAllData or an external refresh.
     */
    fun setSupportAutomation(support: Boolean, online: Boolean, lowPower: Boolean) {
        this.supportAutomation = support
        this.online = online
        this.lowPower = lowPower
    }

    /**
     * This is also stored without a refresh. It decides whether the empty-state row offers the add
     * button.
     */
    fun setSupportAddAutomation(support: Boolean, isIndoorStation: Boolean) {
        this.supportAddAutomation = support
        this.isIndoorStation = isIndoorStation
    }

    /**
     * This holder belongs to the single empty-state row, whose message and add button are chosen
     * by bindNoDataVH.
     */
    class SceneNoDataVH(view: View) : RecyclerView.ViewHolder(view) {
        val mSceneAddTv: TextView = view.findViewById(R.id.tv_scene_empty_des)
        val mAddScene: Button = view.findViewById(R.id.btn_create_auto_scene)
    }

    /**
     * This holder is for an ordinary automation row. Its switch reports through
     * onSwitchAutomation.
     */
    class SceneAutomationVH(view: View) : RecyclerView.ViewHolder(view) {
        val item: LinearLayout = view.findViewById(R.id.item_layout)
        val mSceneAutoName: TextView = view.findViewById(R.id.tv_scene_auto_name)
        val mSceneAutoSw: IOSSwitch = view.findViewById(R.id.scene_auto_collect_sw)
    }

    /**
     * This layout is separate from SceneAutomationVH but has the same view ids, so both holders
     * look up the same fields.
     */
    class IndoorStationAutomationVH(view: View) : RecyclerView.ViewHolder(view) {
        val item: LinearLayout = view.findViewById(R.id.item_layout)
        val mSceneAutoName: TextView = view.findViewById(R.id.tv_scene_auto_name)
        val mSceneAutoSw: IOSSwitch = view.findViewById(R.id.scene_auto_collect_sw)
    }

    /**
     * This is a time-schedule row whose switch and tap depend on hasPermission.
     */
    class SceneTimeScheduleVH(view: View) : RecyclerView.ViewHolder(view) {
        val item: LinearLayout = view.findViewById(R.id.item_layout)
        val mSceneTimeName: TextView = view.findViewById(R.id.iv_scene_other_name)
        val mSceneTimeSw: IOSSwitch = view.findViewById(R.id.scene_other_collect_sw)
    }

    /**
     * This holder adds a description line filled from schedulePlanStr.
     */
    class NvrTimeScheduleVH(view: View) : RecyclerView.ViewHolder(view) {
        val item: LinearLayout = view.findViewById(R.id.item_layout)
        val mSceneTimeName: TextView = view.findViewById(R.id.iv_scene_name)
        val mSceneDesc: TextView = view.findViewById(R.id.iv_scene_desc)
        val mSceneTimeSw: IOSSwitch = view.findViewById(R.id.scene_other_collect_sw)
    }

    /**
     * This section header holder gets its text from the title model's sceneID.
     */
    class SceneTitleVH(view: View) : RecyclerView.ViewHolder(view) {
        val mSceneTitle: TextView = view.findViewById(R.id.tv_scene_title)
        val mSceneDes: TextView = view.findViewById(R.id.tv_scene_des)
    }

    /**
     * This returns the live backing list, not a copy. Changes made through it skip the sort and
     * the refresh until addAllData is called again.
     */
    fun getData(): MutableList<ISceneUIModel> {
        return mSceneList
    }

}
