/*
 * Provides one Realm database component per account key and caches the components in a
 * synchronized map, so repeated lookups return the same instance. Each component takes its file
 * name from the first five characters of the key. Its encryption key is a SHA-256 of the account
 * key plus the hardware code, and it is handed out only while the config's dbEncrypt flag is true.
 */
package com.cydalin.data.db

import player.sdk.realm.db.DbComponent
import com.cydalin.common.GlobalHolder
import com.cydalin.data.db.module.PlayUserEncryptModule
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.utils.Utils
import java.util.HashMap

/**
 * Component of db, separate realm instance by database filename
 */
class UserEncryptDbComponent(
    accountKey: String?
) : DbComponent {
    companion object {
        private val dbComponents = HashMap<String, DbComponent?>()

        @JvmStatic
        @JvmOverloads
        fun getDbComponent(info: PlayAccountInfo? = null): DbComponent? {
            // The account given, else the logged-in one; no account (or no key) maps to "", so all
            // such callers share one component.
            val key: String =
                (info ?: GlobalHolder.accountInfo)?.key ?: ""
            // The map is checked under the lock, then checked again inside a second lock before
            // creating, so concurrent first calls for the same key create only one component.
            var dbComponent = synchronized(dbComponents) { dbComponents[key] }
            if (dbComponent == null) {
                synchronized(dbComponents) {
                    dbComponent = dbComponents[key]
                    if (dbComponent == null) {
                        dbComponent = UserEncryptDbComponent(key)
                        dbComponents[key] = dbComponent
                    }
                }
            }
            return dbComponent
        }
    }

    private val dbName: String
    private val encryptionKey: String?

    init {
        // Example: the key "abcdefgh" gives "play.abcde.realm", or "play.abcde.sec.realm" with
        // encryption on; a null or empty key gives "play.user.realm".
        dbName = ("play." + (if ((accountKey == null || accountKey.isEmpty())) "user"
        else (if (accountKey.length > 5) accountKey.substring(0, 5)
        else accountKey))) + (if (GlobalHolder.configParam?.dbEncrypt == true
        ) ".sec" else "") + ".realm"
        encryptionKey = Utils.sha256(accountKey + GlobalHolder.globalParam.hardwareCode)
    }

    override fun dbName(): String {
        return dbName
    }

    override fun encryptionKey(): String? {
        // The flag is read on each call, while the file name fixed its suffix when the component
        // was constructed.
        return if (GlobalHolder.configParam?.dbEncrypt == true
        ) encryptionKey!! else null
    }

    override fun realmModule(): Any {
        return PlayUserEncryptModule()
    }

}
