package hik.pm.business.sadp.sdk

object SADPDeviceIdentityHelper {

    /**
     * NONE is the only level that does not count as a strong match.
     */
    private enum class MatchLevel(val strong: Boolean) {
        NONE(false),
        UNIFORM_DEV_ID(true),
        REAL_SERIAL(true),
        SADP_SERIAL(true),
        MAC_ADDRESS(true)
    }
}
