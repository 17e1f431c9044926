/*
 * Empty interface declaring no methods; types implement it only as a marker.
 */
package app.device.add;

public interface AddDeviceMarker {
}
