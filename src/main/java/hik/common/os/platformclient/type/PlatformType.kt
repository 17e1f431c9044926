/*
 * Lists the six platform kinds, one for each service package here.
 */
package hik.common.os.platformclient.type

enum class PlatformType {
    HPC, HC, HCC, HCB, HF, MA
}
