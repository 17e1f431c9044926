/*
 * A Block whose visit passes one visitor to each child, starting at firstChild.
 */
package ezpm.markdown.table;

import ezpm.node.Block;
import ezpm.node.ChildNode;
import ezpm.dispatch4.ResultDispatcher;

public final class ChildrenVisitingNode extends Block {
    @Override
    public final void visit(ResultDispatcher visitor) {
        ChildNode node = firstChild;
        while (node != null) {
            // The successor is read before visiting, so the walk does not rely on node.next after
            // visit returns.
            ChildNode next = node.next;
            node.visit(visitor);
            node = next;
        }
    }
}
