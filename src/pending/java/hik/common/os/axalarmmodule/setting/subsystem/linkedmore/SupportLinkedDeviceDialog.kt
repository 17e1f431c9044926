/*
 * Shows a bottom dialog that lists devices which can still be linked to a subsystem, and lets the
 * user tick and confirm them. The subsystem id and its already linked devices arrive through the
 * fragment arguments. onViewCreated builds the presenter and the adapter, then asks the presenter
 * to load. Results come back through the view callbacks: the load fills linkMoreDevList, which the
 * adapter shares, and a successful save broadcasts the new device count and closes the dialog.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.subsystem.adapter.LinkedDevAdapter
import hik.common.os.axalarmmodule.setting.subsystem.model.LinkedDeviceInfo

/**
 * 作用：更多关联设备 弹框
 **/
internal class SupportLinkedDeviceDialog : BaseDialog(), SupportLinkedDeviceContract.ISupportLinkedDeviceView {

  private var presenter: SupportLinkedDevicePresenter? = null

  private var linkedAdapter: LinkedDevAdapter? = null

  private var mSubSysId: Int? = null

  // 子系统已经关联的设备
  private var linkedDeviceList: ArrayList<ExtDeviceInfo>? = null

  // 等待关联的设备
  private var linkMoreDevList: MutableList<LinkedDeviceInfo> = ArrayList()

  companion object {
    // These argument keys are the ones onCreate reads back, and a null linkedDeviceList is stored
    // as null.
    fun newInstance(subSysId: Int, linkedDeviceList: ArrayList<ExtDeviceInfo>? = null): SupportLinkedDeviceDialog {
      return SupportLinkedDeviceDialog().apply {
        arguments = Bundle().apply {
          putInt("intent_sub_system_id", subSysId)
          putParcelableArrayList("intent_sub_linked_area", linkedDeviceList)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonDialog_BottomDialog)
    linkedDeviceList = arguments?.getParcelableArrayList("intent_sub_linked_area")
    // Without arguments mSubSysId stays null, and a successful save then sends no subsystem
    // update.
    mSubSysId = arguments?.getInt("intent_sub_system_id")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_subsys_linked_more_device_axalarmmodule, container, false)
  }

  private fun initView() {
    requireView().findViewById<ImageView>(R.id.linked_more_device_close_iv)?.setOnClickListener {
      dismiss()
    }

    context?.also {
      // The adapter keeps a reference to linkMoreDevList, so later updates must change this list
      // in place rather than replace it.
      linkedAdapter = LinkedDevAdapter(it, linkMoreDevList)
      requireView().findViewById<RecyclerView>(R.id.linked_more_device_recycler_view).layoutManager = LinearLayoutManager(it)
      requireView().findViewById<RecyclerView>(R.id.linked_more_device_recycler_view)?.adapter = linkedAdapter
    }

    linkedAdapter?.setOnItemChildClickListener { adapter, view, position ->
      if (view.id == R.id.iv_check) {
        // position indexes the same list the adapter shows. Flipping isChecked here and refreshing
        // that one row redraws its check icon.
        linkMoreDevList[position].isChecked = !linkMoreDevList[position].isChecked
        adapter?.notifyItemChanged(position)
      }
    }

    requireView().findViewById<Button>(R.id.linked_more_device_confirm_bt)?.setOnClickListener {

      // Only ticked items are sent, but an empty selection is still passed to the presenter.
      val selectDeviceList: ArrayList<LinkedDeviceInfo> = ArrayList()
      for (device in linkMoreDevList) {
        if (device.isChecked) {
          selectDeviceList.add(device)
        }
      }
      // 开始关联
      presenter?.setSubSystemLinkedDevice(mSubSysId, linkedDeviceList, selectDeviceList)
    }
  }

  override fun onStart() {
    super.onStart()
    val dialogWindow = dialog?.window
    // Gives a full-width window sized to its content and anchored to the bottom of the screen.
    val lp = dialogWindow?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

    dialog?.window?.attributes = lp
    dialog?.window?.setGravity(Gravity.BOTTOM)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView runs after the presenter exists and before the load request, so the adapter is
    // ready when the device list arrives.
    context?.let { presenter = SupportLinkedDevicePresenter(it, this) }
    initView()
    presenter?.getSubSystemNameCap(linkedDeviceList)
  }

  override fun onGetMoreLinkedDeviceList(moreLinkedList: List<LinkedDeviceInfo>) {
    // An empty result shows the empty view and leaves linkMoreDevList untouched. Otherwise the
    // list is refilled in place and the whole adapter is refreshed.
    if (moreLinkedList.isEmpty()) {
      // 如果没有可以关联的设备，则提示没有可以关联的设备
      requireView().findViewById<RelativeLayout>(R.id.empty_view_rl)?.visibility = View.VISIBLE
      requireView().findViewById<LinearLayout>(R.id.linked_more_device_content_ll)?.visibility = View.GONE
    } else {
      requireView().findViewById<RelativeLayout>(R.id.empty_view_rl)?.visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.linked_more_device_content_ll)?.visibility = View.VISIBLE
      linkMoreDevList.clear()
      linkMoreDevList.addAll(moreLinkedList)
      linkedAdapter?.notifyDataSetChanged()
    }
  }

  override fun onSetSubSystemLinkedDeviceInfoSuccess(linkedDeviceCount: Int?) {
    mSubSysId?.also {
      // The update carries only the id and the new deviceCount, with status and name left null.
      val subSysInfo = SubsysInfo(id = it, status = null, name = null)
      subSysInfo.deviceCount = linkedDeviceCount
      val subSystemList = arrayListOf<SubsysInfo>()
      subSystemList.add(subSysInfo)
      DataListenerManager.notifySubSystemStatusUpdate(subSystemList)
    }
    // The dialog closes after a successful save even when mSubSysId is null.
    dismiss()
  }

}
