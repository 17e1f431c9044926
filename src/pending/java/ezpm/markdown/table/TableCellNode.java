/*
 * An ElementNode with a mutable header flag and alignment, initially false and null.
 */
package ezpm.markdown.table;

import ezpm.node.ElementNode;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableCellNode extends ElementNode {
    
    public boolean                header;
    public TableCell.Alignment    alignment;
}
