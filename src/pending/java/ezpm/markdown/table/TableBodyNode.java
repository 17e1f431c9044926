/*
 * An ElementNode subclass adding no members.
 */
package ezpm.markdown.table;

import ezpm.node.ElementNode;

public final class TableBodyNode extends ElementNode {
}
