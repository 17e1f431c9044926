package app.markdown.table

import ezpm.ast.AstNode

/**
 * One traversal step; formatIndex may be null.
 */
data class AstNodeTraversalEntry(val astNode: AstNode, val isVisited: Boolean, val formatIndex: Int?)
