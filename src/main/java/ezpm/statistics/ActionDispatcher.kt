package ezpm.statistics

/**
 * Counts of SADP "inquiry" packets per source IP. SadpServer's data callback adds to ipCounts
 * under lock while enabled is set; nothing is counted while it is off.
 */
object ActionDispatcher {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var enabled: Boolean = false

    /** Source IP -> number of inquiry packets seen from it. */
    @JvmField
    val ipCounts: MutableMap<String, Int> = HashMap()
}
