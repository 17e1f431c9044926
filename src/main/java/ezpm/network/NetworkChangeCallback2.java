/*
 * Empty marker interface, implemented by NetworkChangeListener, declaring no methods.
 */
package ezpm.network;

public interface NetworkChangeCallback2 {}
