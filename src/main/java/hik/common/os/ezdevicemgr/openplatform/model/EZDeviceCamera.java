package hik.common.os.ezdevicemgr.openplatform.model;

/**
 * One channel of OpenApi.getDeviceCameraList. Nothing in the program calls that list or reads a
 * field of its channels, so the class holds none.
 */
public class EZDeviceCamera {
}
