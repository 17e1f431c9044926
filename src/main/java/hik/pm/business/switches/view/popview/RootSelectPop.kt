/*
 * Shows a bottom sheet for picking a root node. It lists the given tree nodes in sort-key order
 * and marks the element that is currently selected. Picking a row dismisses the sheet first and
 * then reports that row's element to onRootSelected.
 */
package hik.pm.business.switches.view.popview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.model.entity.TreeNode
import hik.pm.business.switches.view.NodeSortKeys

@SuppressLint("ViewConstructor")
class RootSelectPop internal constructor(
    context: Context,
    private val nodes: List<TreeNode>,
    private val selectedElement: NodeElement,
    private val onRootSelected: (NodeElement) -> Unit
) :
    BottomPopupView(context) {

  override fun getImplLayoutId(): Int {
    return R.layout.business_sw_topology_root_select_view
  }

  override fun getPopupAnimator(): PopupAnimator {
    // Unlike GroupDevicePop, this animates the view found by R.id.root, so the layout must contain
    // that id.
    return TranslateAnimator(findViewById<View>(R.id.root), 600, PopupAnimation.TranslateFromBottom)
  }

  override fun onCreate() {

    findViewById<View>(R.id.close).setOnClickListener { dismiss() }

    val adapter = RootSelectAdapter()

    val items = nodes
        .sortedWith(RootSelectComparator())
        .map {
          PopViewItem(it.element) { element ->
            dismiss()
            onRootSelected(element)
          }.apply {
            // Matching uses ==, so it depends on how NodeElement defines equality. If nothing
            // matches, no row is marked; equal elements would mark several rows.
            selected = this@RootSelectPop.selectedElement == it.element
          }
        }

    adapter.items = items
    adapter.notifyDataSetChanged()

    // The items are filled in before the adapter is attached, so the list is complete on its first
    // layout.
    findViewById<RecyclerView>(R.id.selectList).adapter = adapter
  }

  /**
   * Uses the same ordering as GroupDeviceComparator, by NodeSortKeys.sortKeyOf through
   * compareValues.
   */
  internal class RootSelectComparator : Comparator<TreeNode> {
    override fun compare(o1: TreeNode, o2: TreeNode): Int {
      return compareValues(NodeSortKeys.sortKeyOf(o1), NodeSortKeys.sortKeyOf(o2))
    }
  }

}
