/*
 * Holds the encode type that checkLoginTask reports as deviceEncodeType.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

class LoginDeviceResult (var deviceEncodeType:Int) {
}
