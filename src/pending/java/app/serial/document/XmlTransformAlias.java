/*
 * Adds no members; an implementer is simply an XmlTransform under another type.
 */
package app.serial.document;

public interface XmlTransformAlias extends XmlTransform {
}
