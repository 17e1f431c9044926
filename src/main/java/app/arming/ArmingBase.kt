package app.arming

/**
 * The rows of the arming device list: a site row or a device row, so a `when` over it needs no
 * else branch.
 */
sealed class ArmingBase
