package app.analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import androidx.compose.ui.text.SpanStyle
import androidx.fragment.app.FragmentActivity
import ezpm.dataload.DataCallback
import app.event.EventDbHelper
import app.log.Logger2
import ezpm.navigation3.CipherProvider
import io.reactivex.Observable
import ezpm.util6.GsonUtils
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.EventFilterChannelListBean
import hik.business.os.convergence.model.bean.InviteResultBean
import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix
import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersBean
import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersListBean
import hik.business.os.convergence.model.bean.param.EnAuthenticationRequestParam
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.ArrayList
import unnamed.CommonUtils2 as MapUtils

/**
 * Local event log storage, plus several small callbacks selected by [classId].
 */
class EventDatabase : DataCallback, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, CipherProvider {
    @JvmField
    val classId: Int

    constructor(application: Application) {
        this.classId = 0
        synchronized(EventDatabase::class.java) {
            if (helper == null) {
                // TextUtils.isEmpty(null) is true, so the file name is always "ezvizlog.db",
                // opened at schema version 3.
                helper = EventDbHelper(application, if (TextUtils.isEmpty(null)) "ezvizlog.db" else "null_ezvizlog.db", null, 3, 1)
                ezpm.util2.CommonUtils2.logDebug("db dbNamePrefix=null | version=3")
                // The open count restarts at zero only when a new helper is made; later
                // constructions keep counting on the shared helper.
                openCount = 0
            }
            // Only the first open fetches the writable database, and later instances reuse the
            // shared companion handle. Every construction here must be matched by one
            // closeDatabase call, or the handle is never closed.
            if (++openCount == 1) {
                database = helper!!.writableDatabase
            }
        }
    }

    /**
     * This constructor touches no database state. The companion functions still need an earlier
     * Application construction, because reading the lateinit database before it is set throws
     * UninitializedPropertyAccessException.
     */
    constructor(classId: Int) {
        this.classId = classId
    }

    // Crashlytics' own NoopLogStore (ezpm.entry.EntryHandler role: writeToLog as onValue, deleteLogFile as onClear, getLogAsString as name), merged here by R8; nothing in the program uses this class as a log store.

    override fun accept(obj: Any?) {
        // Logs one fixed message per classId. Branches 10, 18 and the default cast obj to
        // Throwable, and 15 casts it to Boolean, so a value of another type throws
        // ClassCastException. Any unlisted classId, 0 included, falls to the error log.
        when (this.classId) {
            4 -> Logger2.d("DeviceDetailPresenter", "isHasDevOpsPackageCapacity success")
            6 -> Logger2.w("sadp openHikConnectP2P", "true")
            10 -> Logger2.d("requestChannelListOnBack", "error: " + ErrorMapper.toErrorInfo(obj as Throwable).errorMessage)
            15 -> Logger2.d("AppInitializer", "initLanDeviceLibrary: " + (obj as Boolean))
            17 -> Logger2.d("DeviceConfigPresenter", "sadp \u5173\u95ed\u6210\u529f")
            18 -> Logger2.d("LoginServer", "checkPackageExpired Throwable: " + (obj as Throwable).message)
            else -> Logger2.e("SiteServer", Log.getStackTraceString(obj as Throwable))
        }
    }

    /**
     * Maps an upstream value to the next Rx step chosen by classId. Branches 7, 19, 21 and the
     * default wrap the result in Observable.just or Observable.error. Branches 9, 13 and 14 return
     * the cloud API call's result as is.
     */
    override fun apply(obj: Any): Any {
        return when (this.classId) {
            7 -> Observable.just((obj as SecurityUsersBean).userName)
            9 -> CloudRetrofitClient.getInstance().api.requestEnAuthentication(obj as EnAuthenticationRequestParam?)
            13 -> CloudRetrofitClient.getInstance().api.requesLanDeviceDetectInfoBySiteId(obj as String?)
            14 -> {
                val lanDeviceAccountParam = LanDeviceAccountParam()
                lanDeviceAccountParam.deviceSerials = obj as List<String>
                CloudRetrofitClient.getInstance().api.requestLanDeviceAccount(lanDeviceAccountParam)
            }
            19 -> {
                val securityUsersBean = (obj as SecurityUsersListBean).securityUsersBean
                // A missing user list becomes an empty list, so downstream steps always get a list
                // and never null.
                Observable.just(securityUsersBean ?: ArrayList<SecurityUsersBean>())
            }
            21 -> {
                obj as BaseObjectBean<*>
                val errorCode = obj.errorCode
                // The untyped data is turned back into JSON so it can be parsed as
                // InviteResultBean, or attached raw to the error below.
                val dataStr: String = GsonUtils.GSON.toJson(obj.data)
                if ("0" == errorCode) {
                    val inviteResultBean = GsonUtils.GSON.fromJson(dataStr, InviteResultBean::class.java)
                    Observable.just(inviteResultBean)
                } else if ("LAP008100" == errorCode || "LAP008099" == errorCode) {
                    val messageMap = MapUtils.singletonMap("ex_message_key", dataStr)
                    Observable.error(APIException(errorCode, obj.message, messageMap as Map<String, Any>))
                } else {
                    Observable.error(APIException(errorCode, obj.message))
                }
            }
            else -> {
                // Default branch: error code "0" means success, and data must then be an
                // EventFilterChannelListBean. Otherwise the stream fails with an APIException.
                obj as BaseObjectBean<*>
                if ("0" == obj.errorCode) {
                    Observable.just(obj.data as EventFilterChannelListBean)
                } else {
                    Observable.error(APIException(obj.errorCode, obj.message))
                }
            }
        }
    }

    /**
     * The checks run in order: a free-version installer sees the not-supported dialog before
     * permission is checked. The !! throws if no installer entity is set.
     */
    override fun navigate(activity: FragmentActivity) {
        if (LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion()) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
            return
        }
        if (!LoginServer.getInstance().hasPermission6()) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNoPermissionContactTips, activity)
            return
        }
        BusinessViewManager.openCoBrandingPage(activity, FlurryAnalysisEnum.VISITE_ENABLE_COBRANDING_PAGE_TYPE_UNIVERSAL)
    }

    // Transcoder's own UpsampleAudioResampler (ezpm.du.a role, resample as g), merged here by R8; only ezpm.audio.AudioMixer (a copy of transcoder's AudioResampler statics) builds it as one.

    override fun onDataReady(obj: Any?) {
        Logger2.d("DeepLinkProvider", "start debugger success")
    }

    override fun onLoadFailed(e: Exception) {
        Logger2.e("DeepLinkProvider", e.message)
    }

    /**
     * Keeps only cameras whose proxyChannelDevIndex is neither null nor empty.
     */
    override fun test(obj: Any): Boolean {
        return !TextUtils.isEmpty((obj as CameraInfoFromOblatix).proxyChannelDevIndex)
    }

    companion object {
        /**
         * This is the one handle shared by every instance. It is set by the first Application
         * construction and closed when the open count falls back to zero.
         */
        lateinit var database: SQLiteDatabase

        @JvmField
        var helper: EventDbHelper? = null

        @JvmField
        var openCount: Int = 0

        @JvmStatic
        fun mergeSpanStyle(style: SpanStyle?, other: SpanStyle): SpanStyle {
            // A null style yields other unchanged. Otherwise other's set attributes override
            // style's.
            return style?.merge(other) ?: other
        }

        /**
         * Rounds up to a power of two, but never below 4. Subtracting one keeps exact powers
         * unchanged, and the shifts copy the top set bit into all lower bits. Example: 5 gives 4,
         * which smears to 7, and the result is 8. 16 gives 15, which stays 15, and the result is
         * 16. Inputs 0 to 4 all give 4. Results are exact only for inputs up to 2^30.
         */
        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            var smeared = value - 1
            val by1 = smeared or (smeared.ushr(1))
            val by2 = by1 or (by1.ushr(2))
            val by4 = by2 or (by2.ushr(4))
            val by8 = by4 or (by4.ushr(8))
            smeared = by8 or (by8.ushr(16))
            return if (smeared < 4) 4 else smeared + 1
        }

        @JvmStatic
        fun deleteEvents(records: ArrayList<ReportRecord>) {
            // An empty list does nothing, which also avoids running the statement with an empty IN
            // list.
            if (records.size > 0) {
                val builder = StringBuilder()
                for (reportRecord in records) {
                    builder.append(reportRecord.id)
                    builder.append(',')
                }
                // Drops the trailing comma, so ids 3 and 7 become "3,7".
                builder.deleteCharAt(builder.length - 1)
                database.execSQL("DELETE FROM event WHERE _id IN (" + builder.toString() + ")")
                ezpm.util2.CommonUtils2.logDebug("db deteleAll > count=" + records.size)
            }
        }

        @JvmStatic
        fun endTransaction() {
            database.endTransaction()
        }

        /**
         * Returns the new row id, or -1 if SQLite's insert fails. The same timestamp is also
         * written to last_report_time for this systemName.
         */
        @JvmStatic
        fun insertEvent(systemName: String?, content: String?): Long {
            val contentValues = ContentValues()
            contentValues.put("content", content)
            val currentTimeMillis = System.currentTimeMillis()
            contentValues.put("time", currentTimeMillis)
            contentValues.put("systemName", systemName)
            val insert = database.insert("event", null, contentValues)
            ezpm.util2.CommonUtils2.logDebug("db insert > id=" + insert + " | json=" + content)
            recordLastReportTime(currentTimeMillis, systemName)
            return insert
        }

        /**
         * Decrements under the same lock as the constructor. The database closes only when the
         * count reaches zero. The helper is kept, so a later construction moves the count from 0
         * to 1 and reopens the handle.
         */
        @JvmStatic
        fun closeDatabase() {
            synchronized(EventDatabase::class.java) {
                val count = openCount - 1
                openCount = count
                if (count == 0) {
                    database.close()
                }
            }
        }

        /** Events of the last 7 days, at most 300. */
        @JvmStatic
        fun selectRecentEvents(): ArrayList<ReportRecord?> {
            val records = ArrayList<ReportRecord?>()
            // 604800000 ms is seven days. With no ORDER BY, which 300 rows come back when more
            // match is up to SQLite. Both bound values are passed as strings.
            val cursor = database.rawQuery(
                "SELECT * FROM event WHERE time >= ? LIMIT ?",
                arrayOf(
                    (System.currentTimeMillis() - 604800000L).toString() + "",
                    300.toString() + ""
                )
            )
            while (cursor.moveToNext()) {
                val reportRecord = ReportRecord()
                // The content column goes into name and systemName goes into value. The time
                // column is read and then discarded.
                reportRecord.id = cursor.getLong(cursor.getColumnIndex("_id"))
                reportRecord.name = cursor.getString(cursor.getColumnIndex("content"))
                cursor.getLong(cursor.getColumnIndex("time"))
                reportRecord.value = cursor.getString(cursor.getColumnIndex("systemName"))
                records.add(reportRecord)
            }
            // The count is read before the cursor is closed, because a closed cursor cannot be
            // queried.
            ezpm.util2.CommonUtils2.logDebug("db selectAll > count=" + cursor.count)
            cursor.close()
            return records
        }

        @JvmStatic
        fun recordLastReportTime(time: Long, systemName: String?) {
            val contentValues = ContentValues()
            contentValues.put("systemName", systemName)
            contentValues.put("time", time)
            // Uses SQLite's replace, which inserts the row or, on a constraint conflict, swaps out
            // the old row instead of failing.
            database.replace("last_report_time", null, contentValues)
        }
    }
}
