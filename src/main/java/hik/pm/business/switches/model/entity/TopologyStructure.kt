/*
 * Pairs the root node of a topology tree with a string id.
 */
package hik.pm.business.switches.model.entity

class TopologyStructure(val root:TreeNode,val id:String) {
}
