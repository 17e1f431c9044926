/*
 * Presents a wrapped character data or text node as a DOM CDATA section, with both constructors
 * passing it to CharacterDataWrapper.
 */
package ezpm.dom;

import app.serial.document.XmlTransformAlias;

import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Text;

public final class CdataSectionNode extends CharacterDataWrapper implements CDATASection, XmlTransformAlias {

    public CdataSectionNode(final CharacterData node) {
        super(node);
    }

    public CdataSectionNode(final Text node) {
        super(node);
    }

}
