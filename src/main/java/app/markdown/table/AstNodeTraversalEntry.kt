/*
 * Pairs an AST node with a visited flag and a format index, which may be null.
 */
package app.markdown.table

import com.halilibo.richtext.markdown.node.AstNode

data class AstNodeTraversalEntry(val astNode: AstNode, val isVisited: Boolean, val formatIndex: Int?)
