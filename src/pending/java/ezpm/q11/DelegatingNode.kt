package ezpm.q11

import app.serial.document.XmlTransform
import app.serial.document.XmlTransformable
import ezpm.dom.DomAttributes
import ezpm.dom.DomNodeWrapper
import ezpm.domext.wrapNode
import org.w3c.dom.Node

interface DelegatingNode : Node, XmlTransform {

    override fun getAttributes(): DomAttributes? = null

    // Appends the wrapped child on the underlying DOM node and wraps the result.
    override fun transform(node: DelegatingNode): DelegatingNode {
        val delegateNode = (this as DomNodeWrapper).delegate
        val delegateChild = (node as DomNodeWrapper).delegate

        return delegateNode.appendChild(delegateChild).wrapNode()
    }

    // Removes the wrapped child from the underlying DOM node and wraps the result.
    override fun transformNode(node: XmlTransformable): DelegatingNode {
        val delegateNode = (this as DomNodeWrapper).delegate
        val delegateNodeChild = ((node as DelegatingNode) as DomNodeWrapper).delegate

        return (delegateNode.removeChild(delegateNodeChild)).wrapNode()
    }
}
