/*
 * Declares no methods or constants, so implementing it adds only this type.
 */
package app.coil;

public interface Marker2 {
}
