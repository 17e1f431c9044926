/*
 * Marker interface that declares no members.
 */
package ezpm.base;

public interface Marker2 {}
