/*
 * Supplies the device id, API client, app id and installer details that the user log library asks
 * for through IUserCallback. The values come from an optional installer and a context. The type
 * argument only changes which class the context is cast to when reading the device id. Every other
 * method gives the same answer for every type. Nothing is cached, so each call works its value out
 * again.
 */
package ezpm.accountui

import android.app.Activity
import android.content.ContextWrapper

import androidx.fragment.app.FragmentActivity

import app.callback6.AccountPrefs

import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.usersubmitlog.callback.IUserCallback
import hik.common.os.usersubmitlog.request.api.CloudApiService
import hik.common.os.usersubmitlog.type.AppId

import java.util.UUID

/**
 * The type must match the real class of the context, or the device id falls back. For example,
 * type 1 with an Activity gives the user agent, but type 2 with a non-App context throws on the
 * cast and gives a random id.
 */
class InstallerLogCallback(
    val context: ContextWrapper,
    val installer: InstallerEntity?,
    val type: Int
) : IUserCallback {
    // The type tells which kind of context was passed in; falls back to a random id if none can be read.
    override fun deviceId(): String = when (type) {
        // Type 0 expects a SettingsActivity. Any other context class throws ClassCastException
        // here, and the catch below handles it.
        0 -> {
            try {
                SystemUtils.getUserAgent(context as SettingsActivity)
            } catch (e: Exception) {
                // A new random id is made on each call, so on this path the device id differs from
                // one call to the next.
                UUID.randomUUID().toString()
            }
        }
        1 -> {
            try {
                SystemUtils.getUserAgent(context as Activity)
            } catch (e: Exception) {
                UUID.randomUUID().toString()
            }
        }
        2 -> {
            try {
                // Type 2 passes the App's applicationContext, not the App itself.
                SystemUtils.getUserAgent((context as App).applicationContext)
            } catch (e: Exception) {
                UUID.randomUUID().toString()
            }
        }
        else -> {
            // Any type other than 0, 1 or 2 expects a FragmentActivity.
            try {
                SystemUtils.getUserAgent(context as FragmentActivity)
            } catch (e: Exception) {
                UUID.randomUUID().toString()
            }
        }
    }

    /**
     * All four branches are the same: each call builds the service again from the DEFAULT
     * retrofit.
     */
    override fun apiService(): CloudApiService = when (type) {
        0 -> RequestUtil.requestDelegate
            .retrofit(HPCRequestType.DEFAULT)
            .create(CloudApiService::class.java)
        1 -> RequestUtil.requestDelegate
            .retrofit(HPCRequestType.DEFAULT)
            .create(CloudApiService::class.java)
        2 -> RequestUtil.requestDelegate
            .retrofit(HPCRequestType.DEFAULT)
            .create(CloudApiService::class.java)
        else -> RequestUtil.requestDelegate
            .retrofit(HPCRequestType.DEFAULT)
            .create(CloudApiService::class.java)
    }

    override fun appId(): AppId = when (type) {
        0 -> AppId.HPP
        1 -> AppId.HPP
        2 -> AppId.HPP
        else -> AppId.HPP
    }

    override fun country(): String = when (type) {
        // If the installer or its country is null, the stored area id is turned into a string. For
        // example, a null installer gives the area id text.
        0 -> installer?.country.let { it ?: AccountPrefs.getInstance().getAreaId2().toString() }
        1 -> installer?.country.let { it ?: AccountPrefs.getInstance().getAreaId2().toString() }
        2 -> installer?.country.let { it ?: AccountPrefs.getInstance().getAreaId2().toString() }
        else -> installer?.country.let { it ?: AccountPrefs.getInstance().getAreaId2().toString() }
    }

    override fun customID(): String = when (type) {
        // A null installer or a null installerId gives an empty string rather than null.
        0 -> installer?.installerId.let { it ?: "" }
        1 -> installer?.installerId.let { it ?: "" }
        2 -> installer?.installerId.let { it ?: "" }
        else -> installer?.installerId.let { it ?: "" }
    }

    override fun email(): String = when (type) {
        // The email falls back to empty in the same way.
        0 -> installer?.email.let { it ?: "" }
        1 -> installer?.email.let { it ?: "" }
        2 -> installer?.email.let { it ?: "" }
        else -> installer?.email.let { it ?: "" }
    }

    override fun phone(): String = when (type) {
        // The phone falls back to empty in the same way.
        0 -> installer?.phone.let { it ?: "" }
        1 -> installer?.phone.let { it ?: "" }
        2 -> installer?.phone.let { it ?: "" }
        else -> installer?.phone.let { it ?: "" }
    }
}
