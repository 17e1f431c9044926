/*
 * Shows the user's home-page quick operations as a two-column grid that can be reordered by
 * dragging. onCreate and onRestart ask the presenter to load the operations. The presenter answers
 * with showManageQuickOperateList or showEmptyView. Dragging reorders quickOperateList in place,
 * since the adapter holds that same list, and each drag end sends the whole list to the presenter
 * to save. A delete tap goes to the presenter, and the presenter calls afterDeleteQuickOperateInfo
 * only after the database delete has finished.
 */
package hik.common.os.axalarmmodule.quickactions.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityManageQuickOperateAxalarmmoduleBinding
import hik.common.os.axalarmmodule.quickactions.adapter.ManageQuickOperateAdapter
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperateActivity
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo

/**
 * 快捷操作管理：展示已添加到首页的快捷操作，长按拖动调整顺序，删除，及进入添加页
 */
class ManageQuickOperateActivity : BaseActivity(), ManageQuickOperateContact.IManageQuickOperateView {

    companion object {
        /**
         * Prepares the device's runtime registry and the database before launch. The presenter
         * reads both from the moment the page loads.
         */
        fun startManageActivity(context: Context, deviceId: DeviceId) {
            val intent = Intent(context, ManageQuickOperateActivity::class.java)
            // The registry and database are prepared before the page reads them, as the add page
            // does.
            AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial)
            AlarmModuleDbHelper.initDatabase(context)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityManageQuickOperateAxalarmmoduleBinding

    private val deviceId: DeviceId by lazy {
        // startManageActivity always puts the device id.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Created lazily at the first load in onCreate, once the intent and device id can be read.
     */
    private val presenter by lazy { ManageQuickOperatePresenter(this, this, deviceId) }

    /** The adapter holds this list; dragging reorders it in place. */
    private val quickOperateList = ArrayList<QuickOperateInfo>()
    private var adapter: ManageQuickOperateAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageQuickOperateAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Views and the adapter are set up before the first load, so its result has somewhere to
        // go.
        initView()
        presenter.getQuickOperateInfo()
    }

    /**
     * Coming back from the add page reloads the list, so newly added operations show.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.getQuickOperateInfo()
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_quick_operate_to_home)
        binding.titleBar.addBackButtonFinish()
        binding.titleBar.addRightTextButton(getString(R.string.ax_alarm_add_quick_operate)) {
            AddQuickOperateActivity.enter(this, deviceId, 1015)
        }
        binding.tvDragTip.setText(R.string.ax_alarm_press_drag_sort)

        adapter = ManageQuickOperateAdapter(this, quickOperateList)
        // Two columns per row.
        binding.manageRecycler.layoutManager = GridLayoutManager(this, 2)
        binding.manageRecycler.adapter = adapter
        // The touch helper is attached before drag is enabled on the adapter. Dragging starts on a
        // long press, as the tip text says.
        val itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(adapter))
        itemTouchHelper.attachToRecyclerView(binding.manageRecycler)
        adapter?.enableDragItem(itemTouchHelper)
        adapter?.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {}

            // The order is saved after every drag, using the live list that the drag has just
            // reordered.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                presenter.saveQuickOperateSort(quickOperateList)
            }
        })
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_iv_delete) {
                // getOrNull turns a stale position into null, and the presenter ignores null.
                presenter.deleteQuickOperateInfo(position, quickOperateList.getOrNull(position))
            }
        }
    }

    override fun showManageQuickOperateList(list: MutableList<QuickOperateInfo>) {
        // The contents are replaced but the list object is kept, because the adapter holds this
        // exact list.
        quickOperateList.clear()
        quickOperateList.addAll(list)
        binding.manageQuickEmptyLayout.emptyViewRl.visibility = View.GONE
        binding.manageRecycler.visibility = View.VISIBLE
        binding.tvDragTip.visibility = View.VISIBLE
        adapter?.notifyDataSetChanged()
    }

    override fun updateAllSubSystem(list: MutableList<QuickOperateInfo>) {
        // The presenter edits the same item objects this list holds, so a redraw is enough and the
        // argument is not needed.
        adapter?.notifyDataSetChanged()
    }

    override fun afterDeleteQuickOperateInfo(position: Int, info: QuickOperateInfo) {
        // The removal is checked by identity at the tapped position. If the list has moved since
        // the tap, for example through a drag or a reload, the item is removed by equality
        // instead.
        if (position in quickOperateList.indices && quickOperateList[position] === info) {
            quickOperateList.removeAt(position)
        } else {
            quickOperateList.remove(info)
        }
        adapter?.notifyDataSetChanged()
        if (quickOperateList.isEmpty()) {
            showEmptyView()
        }
    }

    override fun showEmptyView() {
        // Cleared here as well, so the adapter holds no rows behind the empty view.
        quickOperateList.clear()
        adapter?.notifyDataSetChanged()
        binding.manageRecycler.visibility = View.GONE
        binding.tvDragTip.visibility = View.GONE
        binding.manageQuickEmptyLayout.emptyViewRl.visibility = View.VISIBLE
    }
}
