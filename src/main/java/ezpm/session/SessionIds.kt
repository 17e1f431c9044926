package ezpm.session

import java.util.UUID

/**
 * Session ids for the register page's logs (LoginV3ImproveCompanyInfoFragment's LOG_TAG and
 * sessionId, set once when its companion is initialised). Written from those call sites:
 * generate makes a new id and makes it the current one, current returns the id last made.
 */
object SessionIds {

    private var currentId: String = ""

    /** A new id, prefixed with the caller's scope number; it becomes the current id. */
    @JvmStatic
    @Synchronized
    fun generate(scope: Int): String {
        currentId = scope.toString() + "-" + UUID.randomUUID().toString()
        return currentId
    }

    /** The id that generate made last ("" before the first). */
    @JvmStatic
    @Synchronized
    fun current(): String = currentId
}
