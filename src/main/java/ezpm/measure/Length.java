/*
 * Marker interface with no members, implemented here by PixelSize.
 */
package ezpm.measure;

public interface Length {}
