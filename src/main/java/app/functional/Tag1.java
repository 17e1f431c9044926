/*
 * Empty interface with no members, usable as a type marker.
 */
package app.functional;

public interface Tag1 { }
