/*
 * Final class with no fields or methods, only a default constructor.
 */
package ezpm.device.info;

public final class DeviceInfoEmpty {
}
