/*
 * Declares an empty public class with no fields or methods.
 */
package hik.business.os.convergence.device.config.ui.activate.model;

public class ActivateDeviceModel {
}
