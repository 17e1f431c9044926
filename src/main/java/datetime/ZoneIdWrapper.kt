package datetime

import java.time.ZoneId

import kotlinx.datetime.UtcOffset

/**
 * Time zone identified by a [ZoneId]; equality, hash and text come from the zone id.
 */
public open class ZoneIdWrapper(@JvmField public val zoneId: ZoneId) {
    public companion object {
        init {
            ZoneIdOffset(UtcOffset.ZERO, ZoneId.of("UTC"))
        }
    }
    /**
     * Any two wrappers, subclass instances included, are equal when their zone ids are equal, and
     * the hash follows the same rule.
     */
    public final override fun equals(other: Any?): Boolean = this === other || (other is ZoneIdWrapper && zoneId == other.zoneId)
    public final override fun hashCode(): Int = zoneId.hashCode()
    public final override fun toString(): String = zoneId.toString()
}
