/*
 * Empty interface with no methods, so it serves only as a type.
 */
package ezpm.isapi;

public interface IsapiRequestListener {}
