/*
 * Loads the app's localized strings into a key-to-text map and keeps them in an MMKV disk cache
 * for each language. initLanguages must run first, because it fills the language sets, the list of
 * R$string classes read by reflection, and the built-in version pair. preLoadLang then chooses a
 * source by comparing the sandbox version with the built-in one: the MMKV cache, a downloaded JSON
 * file in the sandbox, or the compiled string resources. Whenever it reads from a source other
 * than the cache, it rewrites the cache. onChanged and saveSandBoxUpdateAsync queue their work on
 * one single-thread executor, and the map-building entry points are @Synchronized on this object.
 */
package hik.common.os.langupdate.internal

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build

import androidx.core.content.ContextCompat

import com.google.gson.stream.JsonReader
import com.tencent.mmkv.MMKV

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.langupdate.utils.FileUtils
import hik.common.os.langupdate.utils.GlobalUtil
import hik.common.os.langupdate.utils.L
import hik.common.os.langupdate.utils.LangUtils
import hik.common.os.langupdate.utils.VersionUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LangManager {

    private const val TAG = "LangManager"

    /**
     * Packages whose R$string classes readBySystemApi reflects over; lateinit, so initLanguages
     * has to run before any read from system resources.
     */
    private lateinit var mLangResClsNames: List<String>
    /**
     * Built-in language codes from the oslm_inner_language array; null until initLanguages runs,
     * and until then isBuildInLangType accepts only the default type.
     */
    private var mBuildInLangTypes: Set<String>? = null

    /**
     * Package whose R$string class is read in addition to the base package, but only when
     * initLanguages can load that class.
     */
    internal var extResClassName = "com.hikvision.hikconnect.libres"

    /**
     * MMKV store handed out by the language on each preLoadLang pass; saveSandBoxUpdate reuses
     * whichever store the last pass selected.
     */
    private var diskCache: MMKV? = null

    /**
     * Names of all string keys found by the first system-resource read, filled only once; complete
     * uses it to find keys that a sandbox file lacks.
     */
    private val mLanKeySet = HashSet<String>(20000, 0.9f)


    @get:JvmName("lazyLoadLangExecutor") // getLoadLangExecutor() takes the plain getter name
    private val loadLangExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Looks up the label resource declared for the activity's own component and sets it as the
     * title, unless checkResourceId turns it into 0; any lookup failure is only printed.
     */
    @JvmStatic
    fun setActivityTitle(activity: Activity?) {
        try {
            activity?.let {
                val info = it.packageManager
                    .getActivityInfo(
                        ComponentName(
                            it,
                            it::class.java
                        ), 0
                    )
                checkResourceId(info.labelRes).let {res ->
                    if (res != 0) {
                        activity.setTitle(res)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 for ids whose hexadecimal form begins with "1" and returns any other id unchanged;
     * for example, 0x1040000 gives "1040000" and yields 0, while 0x7f120045 is kept.
     */
    @JvmStatic
    fun checkResourceId(resId: Int): Int {
        if (Integer.toHexString(resId).startsWith("1")) {
            return 0
        }
        return resId
    }

    /**
     * Must run before preLoadLang or readBySystemApi. It reads both language arrays, decides which
     * R$string classes exist, and records the app update time and the built-in string version;
     * failures in the last two steps are only logged, and the earlier values in GlobalUtil stay in
     * place.
     */
    @JvmStatic
    fun initLanguages(context: Context) {
        // 在线更新语言种类
        val supportUpdateLanguages = getStringArray(context, "support_update_languages")
        LangUtils.mLangTypes = Collections.unmodifiableSet(HashSet(listOf(*supportUpdateLanguages)))
        // 内置语言
        val innerLanguages = getStringArray(context, "oslm_inner_language")
        mBuildInLangTypes = Collections.unmodifiableSet(HashSet((innerLanguages.toList())))

        try {
            // This is only a probe: a ClassNotFoundException selects the list that holds just the
            // base package.
            Class.forName("$extResClassName.R\$string")
            mLangResClsNames = listOf("hik.common.os.localizablemanagement", extResClassName)
        } catch (e: ClassNotFoundException) {
            mLangResClsNames = listOf("hik.common.os.localizablemanagement")
        }

        // 获取 App 安装/更新时间
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            GlobalUtil.appUpdateTime = packageInfo.lastUpdateTime.toString()
            L.d(TAG, "appUpdateTime: ${GlobalUtil.appUpdateTime}")
        } catch (e: Exception) {
            L.d(TAG, "appUpdateTime fetch failed: ${e.message}")
        }

        // 获取客户端内置多语言版本号（raw 资源）
        try {
            // getIdentifier returns 0 when oslm_version is absent, so openRawResource throws and
            // the version fields keep their previous values.
            val resId = GlobalUtil.context.resources.getIdentifier("oslm_version", "raw", GlobalUtil.context.packageName)
            val inputStream = GlobalUtil.context.resources.openRawResource(resId)
            val (version, buildNumber) = VersionUtil.readVersion(inputStream)
            GlobalUtil.langBuildVersion = version
            GlobalUtil.langBuildNumber = buildNumber
            L.d(TAG, "多语言编译版本：version=${GlobalUtil.langBuildVersion}, buildNumber=${GlobalUtil.langBuildNumber}")
        } catch (e: Exception) {
            L.d(TAG, "多语言编译版本获取失败: ${e.message}")
        }
    }

    /**
     * Falls back to a one-element array holding LangUtils.LAN_TYPE_DEFAULT when the named array
     * resource does not exist, so neither language set is ever empty.
     */
    private fun getStringArray(context: Context, name: String?): Array<String> {
        val arrayName = context.resources.getIdentifier(name, "array", context.packageName);
        if (arrayName == 0) {
            return arrayOf(LangUtils.LAN_TYPE_DEFAULT)
        }
        return context.resources.getStringArray(arrayName)
    }

    /**
     * Returns GlobalUtil.langMapBackup when it has entries; otherwise it builds a map
     * synchronously on the calling thread through preLoadLang.
     */
    @Synchronized
    fun getAllStrings(): HashMap<String, String> {
        return GlobalUtil.langMapBackup?.takeIf { it.isNotEmpty() } ?: preLoadLang()
    }

    /**
     * Clearing is announced before the reload is queued; the reload then runs on the loader
     * thread, one task at a time with sandbox saves.
     */
    fun onChanged() {
        //先通知ui层多语言已清除
        GlobalUtil.notifyLangClear()

        //在后台线程加载多语言
        getLoadLangExecutor().execute { preLoadLang() }
    }

    /**
     * reloadingLangFlag stays true for the whole load and is cleared only after notifyLangMap has
     * published the result.
     */
    @Synchronized
    fun preLoadLang(): HashMap<String, String> {
        var loadSystem = false
        var useSandBox = false
        var map: HashMap<String, String>
        GlobalUtil.reloadingLangFlag = true
        UserSubmitLog.d(TAG, "preLoadLang bef")
        // Loops until the language read at the start of a pass still equals currLangType at its
        // end; a retry sets loadSystem, which bypasses the disk cache so the new language is read
        // from its source.
        do {
            val lang = GlobalUtil.currLangType
            UserSubmitLog.d(TAG, "preLoadLang lang:$lang")
            diskCache = lang.getDiskCache(diskCache)
            val (versionFromCache, buildNumberFromCache) = VersionUtil.readVersionFromSandBox(lang)
            useSandBox = false
            var version = GlobalUtil.langBuildVersion
            var buildNumber = GlobalUtil.langBuildNumber

            val dataFile = FileUtils.getLangDataFile(lang)
            // When the sandbox file is missing or empty, its version file is deleted so that a
            // later pass does not compare against a version with no data.
            if (VersionUtil.compare(
                    versionFromCache,
                    buildNumberFromCache,
                    GlobalUtil.langBuildVersion,
                    GlobalUtil.langBuildNumber
                ) >= 0 // 沙盒版本大于等于客户端版本，优先使用沙盒文件
            ) {
                if (dataFile.exists() && dataFile.length() != 0L) {
                    useSandBox = true
                    version = versionFromCache
                    buildNumber = buildNumberFromCache
                    UserSubmitLog.d(TAG, "使用沙盒版本比较")
                } else {
                    FileUtils.getLangVersionFile(lang).delete()//数据文件不存在，删除版本文件
                }
            } else if (!isBuildInLangType(lang) && dataFile.exists() && dataFile.length() > 0L) {
                // 非内置语种且沙盒文件不为空，优先读取沙盒中的多语言
                UserSubmitLog.d(TAG, "非内置语种，如果cache不是最新的，优先读取沙盒中的多语言")
                // In this branch the data comes from the sandbox, but the version pair passed to
                // the cache check and the save stays the built-in one.
                useSandBox = true
            }
            // 磁盘缓存版本最新时直接使用缓存
            if (!loadSystem && diskCache != null &&
                (diskCache!!).isDiskVersionNew(version, buildNumber, useSandBox)
            ) {
                UserSubmitLog.d(TAG, "磁盘缓存最新，从磁盘缓存加载")
                //缓存有 && 版本一样
                map = readByDiskCache(diskCache!!)
            } else {
                // This branch runs when a retry was forced or the cache is stale; the chosen
                // source is read and the cache is wiped and rewritten with the version pair picked
                // above.
                UserSubmitLog.d(TAG, "磁盘缓存不是最新的，重新覆盖")
                if (useSandBox) {
                    map = readFromSandBox(dataFile)
                } else {
                    //缓存没有或者版本不一样，从系统api中加载
                    map = readBySystemApi()
                    // Only the first system read fills the key set, so later completions compare
                    // against the keys found at that time.
                    if (mLanKeySet.isEmpty()) {
                        mLanKeySet.addAll(map.keys)
                    }
                }
                saveData2Cache(lang, diskCache, map, version, buildNumber, useSandBox)
            }
            UserSubmitLog.d(TAG, "map： ${map.size}")

            // A language switch during the load discards this map and starts another pass.
            loadSystem = lang != GlobalUtil.currLangType
            if (loadSystem) {
                UserSubmitLog.d(TAG, "很不幸，加载缓存过程中，语种变了，需要清掉缓存重新加载")
            }
        } while (loadSystem)

        // The useSandBox value from the final pass is published together with the map.
        GlobalUtil.notifyLangMap(map, useSandBox)
        GlobalUtil.reloadingLangFlag = false
        UserSubmitLog.d(TAG, "preLoadLang aft")
        return map
    }


    /**
     * Adds keys that are in mLanKeySet but absent from map, resolving each one by name through
     * getIdentifier on the language context's resources. Names with no id are skipped and failing
     * lookups are only printed, so the map can stay partial. If the key set is still empty, a full
     * system read runs first just to collect the names.
     */
    private fun complete(map: MutableMap<String, String>) {
        UserSubmitLog.d(TAG, "complete")
        if (mLanKeySet.isEmpty()) {
            mLanKeySet.addAll(readBySystemApi().keys)
        }
        val keys: MutableList<String> = ArrayList()
        for (key in mLanKeySet) {
            if (!map.containsKey(key)) {
                keys.add(key)
            }
        }
        if (keys.isEmpty()) {
            UserSubmitLog.d(TAG, "key is full")
            return
        }
        val res = ContextCompat.getContextForLanguage(GlobalUtil.context).resources
        val parameterValues = arrayOf<Class<*>>(
            Int::class.javaPrimitiveType!!
        )
        // Resources.getString(int) is called through reflection, and errors from invoke are caught
        // for each key separately.
        val method = Resources::class.java.getMethod("getString", *parameterValues)

        val packageName = GlobalUtil.context.packageName
        for (key in keys) {
            //根据key获取id
            val id = res.getIdentifier(key, "string", packageName)
            if (id == 0) {
                continue
            }
            try {
                (method.invoke(res, id) as? String)?.let {
                    map[key] = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 保存在线更新的多国语言文件
     */
    fun saveSandBoxUpdateAsync(lang: String, ret: (HashMap<String, String>?) -> Unit) {
        // Runs on the loader thread and invokes the callback there. The callback gets null when
        // the sandbox version file gives an empty version or build number; otherwise it gets the
        // result of saveSandBoxUpdate.
        getLoadLangExecutor().execute {
            val (version, buildNumber) = VersionUtil.readVersionFromSandBox(lang)
            if (version.isEmpty() || buildNumber.isEmpty()) {
                ret(null)
                return@execute
            }
            ret(saveSandBoxUpdate(lang, version, buildNumber))
        }
    }

    /**
     * Reads the downloaded file again and rewrites diskCache with it, marked as sandbox data. It
     * returns null without touching the cache when the current language is no longer lang or when
     * the file is missing or empty.
     */
    @Synchronized
    private fun saveSandBoxUpdate(
        lang: String,
        version: String,
        buildNumber: String
    ): HashMap<String, String>? {
        //语种已变，不进行cache更新
        if (GlobalUtil.currLangType != lang) {
            return null
        }
        val dataFile = FileUtils.getLangDataFile(lang)
        if (!dataFile.exists() ||
            dataFile.length() == 0L
        ) {
            return null //不存在
        }
        val dataFile2 = FileUtils.getLangDataFile(lang)
        val map = readFromSandBox(dataFile2)

        saveData2Cache(lang, diskCache, map, version, buildNumber, true)
        return map
    }

    /**
     * True for LangUtils.LAN_TYPE_DEFAULT and for codes in the built-in set; false for any other
     * code, and for every non-default code before initLanguages has run.
     */
    @JvmStatic
    fun isBuildInLangType(langType: String): Boolean {
        if (LangUtils.LAN_TYPE_DEFAULT == langType) {
            return true
        }
        return mBuildInLangTypes?.contains(langType) ?: false
    }

    /**
     * 保存多语言到缓存
     *
     * @param diskCache          缓存
     * @param data               数据
     * @param version            沙盒多国语言版本
     * @param isFromDiskCache    是否是从沙盒读取的多语言
     */
    private fun saveData2Cache(
        lang: String,
        diskCache: MMKV?,
        data: Map<String, String>,
        version: String,
        buildNumber: String,
        isFromDiskCache: Boolean
    ) {
        // The cache is wiped before saving, so no entries from an earlier load remain; a null
        // diskCache turns both steps into no-ops.
        L.d(TAG, "saveData2Cache, version:$version, buildNumber:$buildNumber, isFromDiskCache:$isFromDiskCache")
        //先清空数据
        diskCache?.clearAll()

        // 对于非内置语种, 如果版本低于客户端内置版本, 则保存客户端内置版本
        var saveVersion = version
        var saveBuildNumber = buildNumber
        // A non-built-in language whose version pair compares lower than the built-in pair is
        // stored under the built-in version and build number instead of its own.
        if (!isBuildInLangType(lang) &&
            VersionUtil.compare(saveVersion, saveBuildNumber, GlobalUtil.langBuildVersion, GlobalUtil.langBuildNumber) < 0) {
            saveVersion = GlobalUtil.langBuildVersion
            saveBuildNumber = GlobalUtil.langBuildNumber
        }

        diskCache?.let { it.save(data, saveVersion, saveBuildNumber, isFromDiskCache) }
    }

    /**
     * Copies every MMKV entry except the mmkv_lang_version key into a new map, turning a null
     * value into an empty string.
     */
    private fun readByDiskCache(diskCache: MMKV): HashMap<String, String> {
        val map = HashMap<String, String>(20000, 0.9f)
        val start = System.currentTimeMillis()
        L.d(TAG, "readFromMMKV")
        diskCache.allKeys()?.let {
            for (key in it) {
                if (key != "mmkv_lang_version") {
                    map[key] = diskCache.getString(key, "") ?: ""
                }
            }
        }
        L.d(
            TAG,
            "load from mmkv cost: ${(System.currentTimeMillis() - start)}, size = ${map.size}"
        )
        return map
    }

    /**
     * For each class in mLangResClsNames, reads every public field of R$string as an int id and
     * resolves it with the language context; a later class overwrites same-named keys from an
     * earlier one. A missing class or an inaccessible field stops that class; a NotFoundException
     * skips one key and is reported as an oslu_get_string_error event.
     */
    private fun readBySystemApi(): HashMap<String, String> {
        UserSubmitLog.d(TAG, "读取系统多语言")
        val map = HashMap<String, String>(20000, 0.9f)

        val start = System.currentTimeMillis()
        val context = ContextCompat.getContextForLanguage(GlobalUtil.context)

        for (resClassName in mLangResClsNames) {
            try {
                val cls = Class.forName("$resClassName.R\$string")
                val fields = cls.fields
                L.d(TAG, "readBySystemApi fields.size: " + fields.size)
                for (field in fields) {
                    val id = field.getInt(null)
                    // Ids of -1 are skipped without a lookup.
                    if (id == -1) {
                        continue
                    }
                    try {
                        val value = context.getString(id)
                        map[field.name] = value
                    } catch (e: Resources.NotFoundException) {
                        L.d(TAG, "${field.name} : NotFoundException")
                        EventStatisticsAgent.log("oslu_get_string_error", mapOf("name" to field.name))
                    }
                }
            } catch (e: ClassNotFoundException) {
                L.e(TAG, "${resClassName} : ClassNotFoundException")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                L.e(TAG, "${resClassName} : IllegalAccessException")
                e.printStackTrace()
            }
        }

        L.d(
            TAG,
            "load from systemApi cost: ${(System.currentTimeMillis() - start)}, size = ${map.size}"
        )

        return map
    }

    /**
     * Expects one flat JSON object whose values are all strings, and unescapes each value with
     * SpecialEscape. A parse or I/O error keeps the entries read so far, and complete then fills
     * the keys that are still missing from compiled resources.
     */
    private fun readFromSandBox(it: File): HashMap<String, String> {
        UserSubmitLog.d(TAG, "读取沙盒多语言")
        val map = HashMap<String, String>(20000, 0.9f)
        try {
            InputStreamReader(
                FileInputStream(it), StandardCharsets.UTF_8
            ).use { isr ->
                JsonReader(isr).use { reader ->
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val key: String = reader.nextName()
                        val value: String = reader.nextString()
                        map[key] = SpecialEscape.reverseEscape(value)
                    }
                    reader.endObject()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        complete(map)
        return map
    }

    /**
     * Returns the lazily created single-thread executor, so tasks from onChanged and
     * saveSandBoxUpdateAsync run one at a time in the order they were submitted.
     */
    private fun getLoadLangExecutor(): ExecutorService {
        return loadLangExecutor
    }

}
