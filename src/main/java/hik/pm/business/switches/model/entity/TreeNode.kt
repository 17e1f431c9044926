/*
 * Tree node with a nullable parent, an element, and mutable children defaulting to empty.
 */
package hik.pm.business.switches.model.entity

class TreeNode(val parent:TreeNode?,val element:NodeElement,val children:MutableList<TreeNode> = arrayListOf()) {
}
