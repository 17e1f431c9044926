package app.device;

/**
 * Empty interface with no methods, usable only as a type marker.
 */
public abstract interface DeviceCallback
{
}
