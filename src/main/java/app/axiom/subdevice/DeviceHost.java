/*
 * Empty type; the click listener casts its holder to DeviceFragment before use.
 */
package app.axiom.subdevice;

public interface DeviceHost {
}
