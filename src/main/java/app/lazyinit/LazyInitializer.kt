package app.lazyinit

import ezpm.exec.UpgradeInfoStore
import app.callback6.AccountPrefs
import java.util.Collections

/**
 * Shared lazy factory; [kind] selects which value is produced.
 */
class LazyInitializer(@JvmField val kind: Int) : Function0<Any?> {
    /**
     * No caching happens here: every call reruns the selected branch, so kinds 17 and 18 yield a
     * new object each time. Keeping one value is up to whoever holds this function.
     */
    override fun invoke(): Any? {
        // Kinds 17 and 18 each map to one value, and any other kind throws. Renumbering a branch
        // changes what existing callers receive.
        return when (kind) {
            // Kinds 0-5, 19, 21-24, 28 and the former else: kotlinx-serialization's generated serializer lazies (the plugin writes them
            // again from the @Serializable classes); nothing in the program builds them.
            // Kinds 6-10 and 25-27 stand inline in their hosts' `by lazy` KMP-dependency providers (DefendZoneConfigActivity/Presenter,
            // AddQuickOperatePresenter, DetectorStatusActivity/Presenter, CloudUserCreateHelper, CloudUserManager, ManageQuickOperatePresenter);
            // 11 in rememberHzToastCenter, 12-14 in NetSdkUtil's lazies, 15 in OSVPPlaybackMemoryCache.instance, 16 in AdPosterStore.instance
            // and 20 in AlarmDeviceSectionCache's nowEpochMillis default.
            17 -> {
                val stringSet: Set<String> = AccountPrefs.getInstance().preferences
                    .getStringSet("demo_device_site", Collections.emptySet<String>())!!
                // SharedPreferences says the set it returns must not be modified, so it is copied
                // into a new mutable set before callers touch it. When the key is absent, the
                // empty default comes back and the copy is empty.
                stringSet.toMutableSet()
            }
            18 -> {
                UpgradeInfoStore().apply {
                    // The store always starts with an empty HashMap as infos, whatever the
                    // constructor left there.
                    infos = HashMap()
                }
            }
            else -> throw IllegalStateException("LazyInitializer kind " + kind)
        }
    }
}
