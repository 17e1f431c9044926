package ezpm.badge

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * The unread count shown on the launcher icon. A count of 0 clears it; launchers without badge
 * support ignore the call.
 */
object BadgeManager {

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int) {
        ShortcutBadger.applyCount(context, count)
    }
}
