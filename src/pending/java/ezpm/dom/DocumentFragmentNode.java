/*
 * Presents a wrapped DOM node as a DocumentFragment by passing it to DomNodeWrapper.
 */
package ezpm.dom;

import app.serial.document.XmlTransform;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public final class DocumentFragmentNode extends DomNodeWrapper implements DocumentFragment, XmlTransform {

    public DocumentFragmentNode(final Node node) {
        super(node);
    }

}
