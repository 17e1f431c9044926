/*
 * Empty final class with no fields or methods of its own.
 */
package app.xml;

public final class XmlPlaceholder {
}
