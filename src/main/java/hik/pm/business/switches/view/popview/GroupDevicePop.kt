/*
 * Shows a bottom sheet that lists the devices gathered into one graph node group, titled with the
 * label of the group's device category. On creation it sorts the group's tree nodes by their
 * shared sort key and wraps each one in a GroupDeviceItem. It then hands the items to a
 * GroupDeviceAdapter. Tapping an item dismisses the sheet first and then passes that item's
 * element to the caller's callback.
 */
package hik.pm.business.switches.view.popview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.model.entity.TreeNode
import hik.pm.business.switches.view.DeviceCategoryLabels
import hik.pm.business.switches.view.NodeSortKeys
import hik.pm.business.switches.view.graph.GraphNode

/**
 * The view is built only from code with its callbacks, so the lint check for a standard view
 * constructor is suppressed.
 */
@SuppressLint("ViewConstructor")
class GroupDevicePop internal constructor(
    context: Context,
    private val nodeGroup: GraphNode,
    private val onItemClicked: (NodeElement) -> Unit
) :
    BottomPopupView(context) {

  override fun getImplLayoutId(): Int {
    return R.layout.business_sw_topo_layout_group_device
  }

  override fun getPopupAnimator(): PopupAnimator {
    // Slides the popup's content in from the bottom over 600 ms.
    return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
  }

  override fun onCreate() {

    val adapter = GroupDeviceAdapter()
    findViewById<TextView>(R.id.groupDeviceTitle).text =
        DeviceCategoryLabels.labelMapper.labelOf(nodeGroup.treeNode.element.deviceCategory)
    findViewById<RecyclerView>(R.id.groupList).adapter = adapter

    findViewById<View>(R.id.close).setOnClickListener { dismiss() }

    // This uses the same sort key as RootSelectPop, so devices appear in a matching order in both
    // sheets.
    val items = nodeGroup.groupedNodes
        .sortedWith(GroupDeviceComparator())
        .map {
          GroupDeviceItem(context, it.element) { element ->
            dismiss()
            onItemClicked(element)
          }
        }

    adapter.items = items
    // A full refresh is needed because the item list was replaced as a whole.
    adapter.notifyDataSetChanged()
  }

  /**
   * Orders tree nodes by NodeSortKeys.sortKeyOf through compareValues, which places a null key
   * before any non-null key.
   */
  class GroupDeviceComparator : Comparator<TreeNode> {
    override fun compare(o1: TreeNode, o2: TreeNode): Int {
      return compareValues(NodeSortKeys.sortKeyOf(o1), NodeSortKeys.sortKeyOf(o2))
    }
  }
}
