/*
 * Holds one lazily built Room database for quick-operate and subsystem rows, and looks up device
 * capabilities from a product profile. Every database query uses a safe call on the shared db
 * field, so before initDatabase runs, queries return empty results or do nothing. Subsystem and
 * profile-cache keys are scoped: resolveTemplateScope probes the runtime registry for a
 * template-config device, and its cache-scoped id replaces the raw device id. Capability lookups
 * fetch the profile through the KMP dependencies, blocking the subscribing thread. They then match
 * domain and function pairs and parse each matching capability's raw JSON into a PropActionCap.
 */
package hik.common.os.axalarmmodule.cache.database

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import io.reactivex.Observable

import hik.common.os.alarm.entiies.model.AlarmProductProfileCapability
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.SubsysInfo

import java.io.File
import java.io.IOException

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

object AlarmModuleDbHelper {

    /**
     * Result of resolveTemplateScope; cacheDeviceId keys subsystem and profile-cache rows, and
     * templateId is appended to profile device types.
     */
    data class TemplateScope(
        val hostDeviceId: String,
        val templateId: String,
        val cacheDeviceId: String,
    )
    //cache for cap info
    val capCache = HashMap<String, String>()

    /**
     * Stays null until initDatabase builds it; the first instance built is kept for the life of
     * the process.
     */
    private var db : AlarmModuleDatabase ? = null

    /**
     * Moves version 1 straight to 3 by adding two nullable text columns to quick_operate; version
     * jumps with no registered migration fall back to dropping and recreating the tables.
     */
    private val MIGRATION_1_3: Migration = object : Migration(1, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE quick_operate ADD COLUMN parent_id Text DEFAULT NULL")
            database.execSQL("ALTER TABLE quick_operate ADD COLUMN parent_type Text DEFAULT NULL")
        }
    }

    fun initDatabase(context: Context) {
        // A repeated call returns here, so the first built database is kept; the application
        // context is used so no Activity is held.
        if (db != null) {
            return
        }
        db = Room.databaseBuilder(
            context.applicationContext,
            AlarmModuleDatabase::class.java, "alarm_module_db",
        )
            .addMigrations(MIGRATION_1_3)
            .fallbackToDestructiveMigration()
            .let {
                it.build()
            }
    }

    fun getAlarmModuleDb(): AlarmModuleDatabase? {
        return db
    }

    fun getAllQuickOperate(username : String, deviceId: String): List<QuickOperateEntity> {
        return db?.quickOperateDao()?.getAllQuickOperateByUserDevice(username, deviceId) ?: emptyList()
    }

    /**
     * fromCallable defers the delete until subscription and emits Unit even when db is null and
     * nothing was deleted.
     */
    fun deleteQuickOperateBySubSysId(username : String,deviceId: String,list: List<QuickOperateEntity>): Observable<Unit> = Observable.fromCallable {
        db?.quickOperateDao()?.deleteQuickOperateInfoBySubSysId(list,username, deviceId)
        Unit
    }

    /**
     * Rows are read under the scoped id, so a template device reads the rows stored for its
     * cacheDeviceId.
     */
    fun getAllDeviceSubSys(username : String,deviceId: String): Observable<List<SubsysInfo>> = Observable.fromCallable {
        db?.subSystemDao()?.getAllByUserDevice(username, getScopedSubSystemDeviceId(deviceId))?.map {
            it.convertToSubsys()
        }?.toMutableList() ?: emptyList()
    }

    /**
     * Keeps only areas whose picture path is non-empty and still exists on disk; if two rows share
     * an areaId, toMap keeps the later one.
     */
    fun getSubSystemPictureMap(username: String, deviceId: String): Map<Int, String> {
        return db?.subSystemDao()?.getAllByUserDevice(username, getScopedSubSystemDeviceId(deviceId)).orEmpty()
            .mapNotNull { entity ->
                entity.picture?.takeIf { it.isNotEmpty() && File(it).exists() }
                    ?.let { entity.areaId to it }
            }
            .toMap()
    }

    fun getAllDeviceSubSystemEntity(username: String, deviceId: String): List<SubSystemEntity> {
        return db?.subSystemDao()?.getAllByUserDevice(username, getScopedSubSystemDeviceId(deviceId)).orEmpty()
    }

    /**
     * Falls back to the raw id when the device has no template scope.
     */
    fun getScopedSubSystemDeviceId(deviceId: String): String {
        return resolveTemplateScope(deviceId)?.cacheDeviceId ?: deviceId
    }

    /**
     * For each requested OTAPInfo, the first profile capability with the same domain and function
     * is parsed. Requests with no match are dropped, so the list can be shorter than
     * domainFunctions but keeps its order. A failed profile fetch yields an empty list.
     */
    fun getDeviceCapListByDomainFunctionFromDB (domainFunctions: List<OTAPInfo>, context: Context, deviceId: String, kmpDeviceId: String, version: String): Observable<List<OtapCapResp.PropActionCap>> = Observable.fromCallable {
        val caps = loadCapabilitiesFromKmp(deviceId, kmpDeviceId, version)
        val result = mutableListOf<OtapCapResp.PropActionCap>()
        domainFunctions.forEach {
            val cap = caps
                ?.firstOrNull { capability ->
                    capability.domain == it.domain && capability.function == it.function
                }
                ?.let { capability ->
                    JsonUtils.formJson(capability.raw.toString(), OtapCapResp.PropActionCap::class.java)
                }
                ?.apply {
                    this.domain = it.domain
                    // Each typed payload is parsed from its schema only when the matching class
                    // was supplied.
                    it.clazz?.let { clazz -> data = JsonUtils.formJson(schema, clazz) as BaseOTAPCap<*>?}
                    it.inputClazz?.let { clazz -> inputData = JsonUtils.formJson(input?.schema, clazz) as BaseOTAPCap<*>?}
                    it.outputClazz?.let { clazz -> outputData = JsonUtils.formJson(output?.schema, clazz) as BaseOTAPCap<*>?}
                }
            cap?.let { result.add(it) }
        }
        result
    }

    private fun getScopedProfileDeviceId(deviceId: String): String {
        val scope = resolveTemplateScope(deviceId) ?: return deviceId
        return scope.cacheDeviceId
    }

    private fun getScopedProfileDeviceType(
        deviceId: String,
        childDevType: String?,
    ): String? {
        if (childDevType == null) {
            return null
        }
        val scope = resolveTemplateScope(deviceId) ?: return childDevType
        // For example, childDevType "A1" with templateId "T9" gives "A1-T9".
        return "$childDevType$TEMPLATE_CAP_SPLIT${scope.templateId}"
    }

    /**
     * Emits exactly one capability and then completes, or emits an IOException. Nothing runs until
     * subscription because the work sits inside Observable.create.
     */
    fun getDeviceCap(domain: String, function: String, clazz: Class<out BaseOTAPCap<*>>? = null, inputClazz: Class<out BaseOTAPCap<*>>? = null, outputClazz: Class<out BaseOTAPCap<*>>? = null, context: Context, deviceId: String, kmpDeviceId: String, version: String): Observable<OtapCapResp.PropActionCap> {
        return Observable.create<OtapCapResp.PropActionCap> { emitter ->
            val capabilities = loadCapabilitiesFromKmp(deviceId, kmpDeviceId, "", isSubDeviceProfile = false)
            val cap = capabilities
                ?.firstOrNull { capability -> capability.domain == domain && capability.function == function }
                ?.let { capability ->
                    JsonUtils.formJson(capability.raw.toString(), OtapCapResp.PropActionCap::class.java)
                }
                ?.apply {
                    this.domain = domain
                    clazz?.let { clazz -> data = JsonUtils.formJson(schema, clazz) as BaseOTAPCap<*>?}
                    inputClazz?.let { clazz -> data = JsonUtils.formJson(input?.schema, clazz) as BaseOTAPCap<*>?}
                    outputClazz?.let { clazz ->
                        data = JsonUtils.formJson(output?.schema,
                            clazz
                        ) as BaseOTAPCap<*>?
                    }
                }
            // cap is null both when the profile fetch failed and when no capability matched, so
            // both cases end in the same error.
            if (cap != null) {
                emitter.onNext(cap)
                emitter.onComplete()
            } else {
                emitter.onError(IOException("domain=$domain, function=$function cap does not exist"))
            }
        }
    }

    /**
     * Returns the requested domains that occur in the profile, deduplicated and ordered as they
     * appear in the profile, not as in domains.
     */
    fun getDeviceCapListByDomainFromDB(domains: List<String>, context: Context, deviceId: String, kmpDeviceId: String, version: String, isSubDeviceProfile : Boolean = true): Observable<List<String>> = Observable.fromCallable {
        val capabilities = loadCapabilitiesFromKmp(deviceId, kmpDeviceId, version, isSubDeviceProfile)
        capabilities
            ?.map { it.domain }
            ?.distinct()
            ?.filter { it in domains }
            ?: emptyList()
    }

    /**
     * Deletes with the same scoped id and scoped device type that profile caching keys on.
     */
    fun clearProductProfileCap(deviceId: String, childDevType : String ?= null) {
        val cacheDeviceId = getScopedProfileDeviceId(deviceId)
        val profileDeviceType = getScopedProfileDeviceType(deviceId, childDevType)
        db?.deviceCapDao()?.deleteAllOutDateCap(cacheDeviceId, profileDeviceType)
    }

    private fun loadCapabilitiesFromKmp(
        deviceId: String,
        kmpDeviceId: String,
        version: String,
        isSubDeviceProfile: Boolean = true,
    ): List<AlarmProductProfileCapability>? {
        // Only the sub serial is passed on; "H1-S2" gives "S2", while "H1" gives null.
        val (_, subSerial) = resolveHostAndSubSerial(deviceId)
        val dependencies = AlarmMainKmpDependenciesProvider.provide()
        // Any failure while fetching the profile yields no capabilities
        val profile = runCatching {
            // runBlocking blocks the calling thread; callers reach this from fromCallable or
            // create, so it runs on whichever scheduler subscribes.
            runBlocking(EmptyCoroutineContext) {
                dependencies.getProductProfile(
                    GetAlarmProductProfileUseCase.Param(kmpDeviceId, subSerial)
                )
            }
        }.getOrNull()
        return profile?.capabilities
    }

    /**
     * Splits at the first dash only: "H1-S2-X" gives ("H1", "S2-X"), and "H1-" gives ("H1", null)
     * because of ifEmpty.
     */
    private fun resolveHostAndSubSerial(deviceId: String): Pair<String, String?> {
        val splitIndex = deviceId.indexOf("-")
        if (splitIndex < 0) {
            return deviceId to null
        }
        return deviceId.substring(0, splitIndex) to
            deviceId.substring(splitIndex + 1).ifEmpty { null }
    }

    /**
     * Returns everything before the first dash, or the whole id when there is none; an empty id
     * gives null.
     */
    private fun resolveHostDeviceId(deviceId: String): String? {
        if (deviceId.isEmpty()) {
            return null
        }
        return deviceId.substringBefore("-")
    }

    /**
     * Returns a scope only for a registered template-config device with a non-empty template id.
     * Otherwise it returns null and callers use the raw id.
     */
    private fun resolveTemplateScope(deviceId: String): TemplateScope? {
        val hostDeviceId = resolveHostDeviceId(deviceId)
        // Ids to probe in the runtime registry, in order of preference
        val candidateDeviceIds = linkedSetOf<String>()
        // With no dash, substringAfter returns the whole id, which the inequality check skips. So
        // "H1" yields only [H1], while "H1-S2" yields [S2, H1, H1-S2] after the linked set removes
        // the duplicate host id.
        val suffixId = deviceId.substringAfter("-")
        if (suffixId.isNotEmpty() && suffixId != deviceId) {
            candidateDeviceIds.add(suffixId)
        }
        val hostId = deviceId.substringBefore("-", "")
        if (hostId.isNotEmpty() && hostId != deviceId) {
            candidateDeviceIds.add(hostId)
        }
        if (hostDeviceId != null && hostDeviceId.isNotEmpty()) {
            candidateDeviceIds.add(hostDeviceId)
        }
        candidateDeviceIds.add(deviceId)

        // A registry lookup that throws is treated as absent, and the next candidate is tried.
        val dataManager = candidateDeviceIds.firstNotNullOfOrNull { candidateDeviceId ->
            runCatching { AlarmDeviceRuntimeRegistry.dataManager(candidateDeviceId) }.getOrNull()
        } ?: return null
        if (!dataManager.isTemplateConfigDevice()) {
            return null
        }

        val templateId = dataManager.templateConfigId.orEmpty()
        if (templateId.isEmpty()) {
            return null
        }
        return TemplateScope(
            hostDeviceId = hostDeviceId ?: dataManager.deviceId,
            templateId = templateId,
            cacheDeviceId = dataManager.getCacheScopedDeviceId(),
        )
    }

    /**
     * Same dash that separates host and sub serial in device ids.
     */
    private const val TEMPLATE_CAP_SPLIT = "-"
}
