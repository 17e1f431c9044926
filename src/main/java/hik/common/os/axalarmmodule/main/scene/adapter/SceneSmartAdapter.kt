/*
 * Turns the handed-in scenes into rows and routes row taps to one listener. addAllData copies the
 * scenes into data, and buildShowList then groups them by category into showList, putting a title
 * model before each non-empty group. getItemViewType chooses a row kind by class first and by
 * category second. onCreateViewHolder and onBindViewHolder then pair each kind with its holder and
 * bind method. Taps go to the listener. A manual or group row's slide-out button passes through
 * the companion dispatchers to operateSceneToLocal, which flips isAddToLocal before it reports.
 */
package hik.common.os.axalarmmodule.main.scene.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel
import hik.common.os.axalarmmodule.databinding.ItemSceneEmptyAdapterBinding
import hik.common.os.axalarmmodule.databinding.ItemSceneSmartAutoAdapterBinding
import hik.common.os.axalarmmodule.databinding.ItemSceneSmartMalAdapterBinding
import hik.common.os.axalarmmodule.databinding.ItemSceneSmartMalGroupAdapterBinding
import hik.common.os.axalarmmodule.databinding.ItemSceneSmartOtherAdapterBinding
import hik.common.os.axalarmmodule.databinding.ItemSceneSmartTitleAdapterBinding
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalGroupModel
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalModel

/**
 * Row adapter of the smart scene tab: manual scenes and scene groups first, then automations,
 * then schedule scenes, each category under a title row, with a single placeholder row when there
 * is no scene. A manual scene or group row slides open to add it to or remove it from the home
 * page. isReadOnly is asked at each bind, so the switches follow the device's current energy mode.
 */
class SceneSmartAdapter(
    val context: Context,
    private val isReadOnly: () -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder builds a schedule row for any code
     * it does not list.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_MAL = 1
        const val VIEW_TYPE_MAL_GROUP = 2
        const val VIEW_TYPE_AUTO = 3
        const val VIEW_TYPE_OTHER = 4
        const val VIEW_TYPE_EMPTY = 5

        /** Add/remove button of a scene group row (SceneSmartClickListener type 0). */
        @JvmStatic
        fun dispatchMalGroupSceneOperateClick(
            adapter: SceneSmartAdapter,
            model: ISceneSmartUIModel,
            position: Int,
            holder: SceneSmartMalGroupVH,
            view: View
        ) {
            // Closes the open slide menu, then flips the home-page state. The manual-scene
            // dispatcher below does the same, differing only in holder type.
            holder.binding.swipeItem.smoothClose()
            adapter.operateSceneToLocal(model, position)
        }

        /** Add/remove button of a manual scene row (SceneSmartClickListener type 1). */
        @JvmStatic
        fun dispatchMalSceneOperateClick(
            adapter: SceneSmartAdapter,
            model: ISceneSmartUIModel,
            position: Int,
            holder: SceneSmartMalVH,
            view: View
        ) {
            holder.binding.swipeItem.smoothClose()
            adapter.operateSceneToLocal(model, position)
        }
    }

    /**
     * Every callback goes through mListener. While it is null, taps and switch changes reach
     * nothing.
     */
    interface OnItemClickListener {
        fun onAutoSceneSwitch(sceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean)

        fun onItemAutoEditClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalEditClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalGroupAwayClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalGroupDisarmClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalGroupEditClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalGroupStayClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onItemMalOptClick(iSceneSmartUIModel: ISceneSmartUIModel)

        /** add is true to put the scene on the home page, false to take it off. */
        fun onItemMalSceneOperateClick(sceneSmartUIModel: ISceneSmartUIModel, add: Boolean, position: Int)

        fun onItemOtherEditClick(sceneSmartUIModel: ISceneSmartUIModel)

        fun onSchedulePlanSwitch(sceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean)
    }

    /** Title row of one category (0 manual, 1 automation, 2 schedule). */
    private class SceneSmartTitleModel(category: Int) : ISceneSmartUIModel {
        /**
         * bindTitle chooses its text from this category. getItemViewType recognises a title by its
         * class, not by this type value.
         */
        override var sceneSmartUICategory = category
        override var sceneSmartUIType = VIEW_TYPE_TITLE
        override var sceneSmartID: Int? = null
        override var sceneSmartUIName: String = ""
        override var isAddToLocal = false
        override var enabled: Boolean = false
    }

    /** The scenes as handed in; titles are only in the shown list. */
    val data: MutableList<ISceneSmartUIModel> = ArrayList()
    /**
     * Positions passed to bind methods and callbacks are indices into this list, titles included.
     * With two manual scenes and one automation it holds [title0, m1, m2, title1, a1], so the
     * automation's position is 4 while its data index is 2.
     */
    private val showList = ArrayList<ISceneSmartUIModel>()

    private var mListener: OnItemClickListener? = null
    /**
     * Until setSupportStayArm(true) is called, group rows hide the stay button.
     */
    private var supportStayArm = false

    fun setMListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /** Stay arming is offered on scene group rows only when the host supports it. */
    @SuppressLint("NotifyDataSetChanged")
    fun setSupportStayArm(support: Boolean) {
        supportStayArm = support
        // Every group row's stay button visibility depends on this flag, so all rows are rebound.
        notifyDataSetChanged()
    }

    /** Clears the scenes; the shown rows stay until the next addAllData. */
    fun clearData() {
        // addAllData appends, so replacing the list needs clearData followed by addAllData.
        // Otherwise scenes appear twice.
        data.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAllData(list: List<ISceneSmartUIModel>) {
        data.addAll(list)
        buildShowList()
        notifyDataSetChanged()
    }

    private fun buildShowList() {
        showList.clear()
        // Categories are walked in the fixed order 0, 1, 2. A scene with any other category never
        // becomes a row, and a category with no scenes gets no title.
        for (category in 0..2) {
            val items = data.filter { it.sceneSmartUICategory == category }
            if (items.isNotEmpty()) {
                showList.add(SceneSmartTitleModel(category))
                showList.addAll(items)
            }
        }
    }

    /**
     * The row's state is switched at once, so the rebind that follows the result shows the new
     * state.
     */
    private fun operateSceneToLocal(model: ISceneSmartUIModel, position: Int) {
        // In read-only mode the row only closes: the state is not flipped and no callback runs.
        if (isReadOnly()) {
            return
        }
        // The flag is flipped before the callback, so the listener's add value is the new state.
        // For example, a scene not yet on the home page gives add = true.
        val add = !model.isAddToLocal
        model.isAddToLocal = add
        mListener?.onItemMalSceneOperateClick(model, add, position)
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row for the placeholder.
        return if (showList.isEmpty()) 1 else showList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With no rows, the single position 0 is the placeholder, and showList is not read.
        if (showList.isEmpty()) {
            return VIEW_TYPE_EMPTY
        }
        val item = showList[position]
        // The first matching check wins. A non-title model of category 1 that is not a manual
        // scene or group becomes an automation row. Anything left, whatever its category, becomes
        // a schedule row.
        return when {
            item is SceneSmartTitleModel -> VIEW_TYPE_TITLE
            item is SceneSmartUIMalGroupModel -> VIEW_TYPE_MAL_GROUP
            item is SceneSmartUIMalModel -> VIEW_TYPE_MAL
            item.sceneSmartUICategory == 1 -> VIEW_TYPE_AUTO
            else -> VIEW_TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_EMPTY -> SceneEmptyVH(ItemSceneEmptyAdapterBinding.inflate(inflater, parent, false))
            VIEW_TYPE_TITLE -> SceneTitleVH(ItemSceneSmartTitleAdapterBinding.inflate(inflater, parent, false))
            VIEW_TYPE_MAL -> SceneSmartMalVH(ItemSceneSmartMalAdapterBinding.inflate(inflater, parent, false))
            VIEW_TYPE_MAL_GROUP -> SceneSmartMalGroupVH(ItemSceneSmartMalGroupAdapterBinding.inflate(inflater, parent, false))
            VIEW_TYPE_AUTO -> SceneAutoVH(ItemSceneSmartAutoAdapterBinding.inflate(inflater, parent, false))
            else -> SceneOtherVH(ItemSceneSmartOtherAdapterBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The holder class decides which bind runs. The placeholder binds a fixed text, because
     * showList is empty at that point.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SceneEmptyVH -> holder.binding.tvSceneEmptyDes.setText(R.string.ax_alarm_common_page_empty)
            is SceneTitleVH -> bindTitle(holder, showList[position])
            is SceneSmartMalVH -> bindMal(holder, showList[position], position)
            is SceneSmartMalGroupVH -> bindMalGroup(holder, showList[position], position)
            is SceneAutoVH -> bindAuto(holder, showList[position], position)
            is SceneOtherVH -> bindOther(holder, showList[position], position)
        }
    }

    private fun bindTitle(holder: SceneTitleVH, model: ISceneSmartUIModel) {
        val binding = holder.binding
        when (model.sceneSmartUICategory) {
            0 -> {
                binding.tvSceneSmartTitle.setText(R.string.ax_alarm_tap_to_run)
                // A recycled holder may still show the description from an automation or schedule
                // title, so it is hidden explicitly here.
                binding.tvSceneSmartDes.visibility = View.GONE
            }
            1 -> {
                binding.tvSceneSmartTitle.setText(R.string.ax_alarm_auto_scene_title)
                binding.tvSceneSmartDes.setText(R.string.ax_alarm_auto_scene_desc)
                binding.tvSceneSmartDes.visibility = View.VISIBLE
            }
            else -> {
                binding.tvSceneSmartTitle.setText(R.string.ax_alarm_schedule_execute_name)
                binding.tvSceneSmartDes.setText(R.string.ax_alarm_schedule_execute_des_name)
                binding.tvSceneSmartDes.visibility = View.VISIBLE
            }
        }
    }

    /** The slide-out button shows add or remove, after whether the scene is on the home page. */
    private fun bindOperateButton(button: View, model: ISceneSmartUIModel) {
        // The state is read at bind time, so a toggled row shows its new button only after it is
        // rebound.
        button.setBackgroundResource(
            if (model.isAddToLocal) R.drawable.shape_scene_delete_bg else R.drawable.shape_scene_add_bg
        )
    }

    private fun bindMal(holder: SceneSmartMalVH, model: ISceneSmartUIModel, position: Int) {
        val binding = holder.binding
        binding.tvSceneMalName.text = model.sceneSmartUIName
        binding.ivSceneMalIcon.setImageResource(
            if ((model as? SceneSmartUIMalModel)?.manualType == "group") R.drawable.ic_scene_mal_group_icon else R.drawable.ic_scene_mal_icon
        )
        // Read-only disables only the run button. The edit tap and the slide button stay wired,
        // and operateSceneToLocal blocks the toggle itself.
        binding.ivSceneOpt.isEnabled = !isReadOnly()
        binding.ivSceneOpt.setOnClickListener { mListener?.onItemMalOptClick(model) }
        binding.messageItemLayout.setOnClickListener { mListener?.onItemMalEditClick(model) }
        bindOperateButton(binding.swipeClickLayout, model)
        // Type 1 routes to dispatchMalSceneOperateClick with the position captured at this bind.
        binding.swipeClickLayout.setOnClickListener(SceneSmartClickListener(this, model, position, holder, 1))
    }

    private fun bindMalGroup(holder: SceneSmartMalGroupVH, model: ISceneSmartUIModel, position: Int) {
        val binding = holder.binding
        // Read once, so that the three arm buttons below agree within one bind.
        val readOnly = isReadOnly()
        binding.tvSceneMalGroupName.text = model.sceneSmartUIName
        binding.ivSceneMalGroupIcon.setImageResource(R.drawable.ic_scene_mal_group_icon)
        // Arm status codes as the model sets them: 1 all armed, 2 all disarmed, 3 part armed,
        // 4 no linked subsystem (nothing shown).
        when ((model as? SceneSmartUIMalGroupModel)?.armStatus) {
            1 -> showArmStatus(binding, R.string.ax_alarm_all_armed, R.color.alarm_color_FF5353)
            2 -> showArmStatus(binding, R.string.ax_alarm_all_disarmed, R.color.alarm_color_02BF0F)
            3 -> showArmStatus(binding, R.string.ax_alarm_part_armed, R.color.alarm_color_FF5353)
            else -> binding.tvArmStatus.visibility = View.GONE
        }
        binding.ivSceneMalGroupStay.visibility = if (supportStayArm) View.VISIBLE else View.GONE
        // Disabled buttons take no taps, so in read-only mode their listeners below never fire.
        binding.ivSceneMalGroupAway.isEnabled = !readOnly
        binding.ivSceneMalGroupStay.isEnabled = !readOnly
        binding.ivSceneMalGroupDisarm.isEnabled = !readOnly
        binding.ivSceneMalGroupAway.setOnClickListener { mListener?.onItemMalGroupAwayClick(model) }
        binding.ivSceneMalGroupStay.setOnClickListener { mListener?.onItemMalGroupStayClick(model) }
        binding.ivSceneMalGroupDisarm.setOnClickListener { mListener?.onItemMalGroupDisarmClick(model) }
        binding.messageItemLayout.setOnClickListener { mListener?.onItemMalGroupEditClick(model) }
        bindOperateButton(binding.swipeClickLayout, model)
        // Type 0 routes to dispatchMalGroupSceneOperateClick.
        binding.swipeClickLayout.setOnClickListener(SceneSmartClickListener(this, model, position, holder, 0))
    }

    private fun showArmStatus(binding: ItemSceneSmartMalGroupAdapterBinding, textRes: Int, colorRes: Int) {
        binding.tvArmStatus.setText(textRes)
        // The color resource is resolved through the adapter's context.
        binding.tvArmStatus.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.tvArmStatus.visibility = View.VISIBLE
    }

    private fun bindAuto(holder: SceneAutoVH, model: ISceneSmartUIModel, position: Int) {
        val binding = holder.binding
        binding.tvSceneAutoName.text = model.sceneSmartUIName
        binding.ivSceneAutoIcon.setImageResource(R.drawable.ic_scene_auto_icon)
        // The old listener is detached first, so restoring the model's state reaches no callback.
        binding.sceneAutoCollectSw.setOnSwitchStateChangeListener(null)
        binding.sceneAutoCollectSw.setOn(model.enabled)
        // Read-only disables the switch, but the listener is still attached for when a later bind
        // enables it.
        binding.sceneAutoCollectSw.setSwitchEnable(!isReadOnly())
        binding.sceneAutoCollectSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onAutoSceneSwitch(model, position, isOn)
        }
        binding.itemLayout.setOnClickListener { mListener?.onItemAutoEditClick(model) }
    }

    private fun bindOther(holder: SceneOtherVH, model: ISceneSmartUIModel, position: Int) {
        val binding = holder.binding
        binding.ivSceneOtherName.text = model.sceneSmartUIName
        binding.ivSceneRendIcon.setImageResource(R.drawable.ic_scene_other_icon)
        // Cleared before setOn for the same reason as in bindAuto, so restoring the model's state
        // does not call onSchedulePlanSwitch.
        binding.sceneOtherCollectSw.setOnSwitchStateChangeListener(null)
        binding.sceneOtherCollectSw.setOn(model.enabled)
        binding.sceneOtherCollectSw.setSwitchEnable(!isReadOnly())
        binding.sceneOtherCollectSw.setOnSwitchStateChangeListener { isOn ->
            mListener?.onSchedulePlanSwitch(model, position, isOn)
        }
        binding.itemLayout.setOnClickListener { mListener?.onItemOtherEditClick(model) }
    }

    /**
     * Each holder exposes its binding so the bind methods and companion dispatchers can reach its
     * views.
     */
    class SceneEmptyVH(val binding: ItemSceneEmptyAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    class SceneTitleVH(val binding: ItemSceneSmartTitleAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    class SceneSmartMalVH(val binding: ItemSceneSmartMalAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    class SceneSmartMalGroupVH(val binding: ItemSceneSmartMalGroupAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    class SceneAutoVH(val binding: ItemSceneSmartAutoAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    class SceneOtherVH(val binding: ItemSceneSmartOtherAdapterBinding) : RecyclerView.ViewHolder(binding.root)
}
