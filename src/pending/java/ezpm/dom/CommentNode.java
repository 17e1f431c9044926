/*
 * Presents a wrapped DOM node as a Comment; both constructors hand the node straight to
 * NodeWrapper.
 */
package ezpm.dom;

import app.serial.document.XmlTransform;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Node;

public final class CommentNode extends NodeWrapper implements Comment, XmlTransform {

    public CommentNode(final CharacterData node) {
        super(node);
    }

    public CommentNode(final Node node) {
        super(node);
    }

}
