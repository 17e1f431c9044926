/*
 * Declares an empty public class with no fields or methods.
 */
package hik.business.os.convergence.feature.device.detail.model;

public class DeviceDetailModel {
}
