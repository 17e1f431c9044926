/*
 * Empty public class with no fields or methods.
 */
package hik.business.os.convergence.device.detail.model;

public class DeviceDetailModel  {
}
