package hik.pm.business.switches.view

import hik.pm.business.switches.model.entity.TreeNode

/**
 * Placeholder: the order of the group-device and root-select popups is in no file. Every node
 * has the same key, so the popups' stable sorts keep the order the topology gives them.
 */
object NodeSortKeys {

    fun sortKeyOf(node: TreeNode): Int = 0
}
