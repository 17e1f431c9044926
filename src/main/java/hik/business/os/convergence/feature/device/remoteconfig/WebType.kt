/*
 * Names the two web page kinds, Mobile and PC.
 */
package hik.business.os.convergence.feature.device.remoteconfig

enum class WebType {
    Mobile,
    PC
}
