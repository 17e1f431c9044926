/*
 * Empty marker interface that declares no methods.
 */
package app.functional;

public interface Marker2 { }
