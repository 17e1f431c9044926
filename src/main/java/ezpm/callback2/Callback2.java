/*
 * Marker interface that declares no members.
 */
package ezpm.callback2;

public interface Callback2 {}
