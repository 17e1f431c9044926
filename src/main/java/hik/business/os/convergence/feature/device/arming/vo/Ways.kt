/*
 * The two arming modes, stay and away, with codes 0 and 1.
 */
package hik.business.os.convergence.feature.device.arming.vo

enum class Ways(val value: Int) {
    WAYS_STAY(0),
    WAYS_AWAY(1);

    companion object
}
