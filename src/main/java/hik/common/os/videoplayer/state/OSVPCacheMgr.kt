/*
 * Caches playback data in memory for the video player. Record events, files and labels are kept in
 * a per-channel ChannelRecordCache keyed by the play resource's uuid, next to maps for privacy
 * mask status, supplementary light ability and video synopsis records. All of these live in one
 * CacheWrapper, which clear() discards and the next access rebuilds. Device and cloud secret keys
 * are saved both to maps in OSVPWindowState and through OSVPSpUtils. Lookups try the play resource
 * first, then the memory map, then OSVPSpUtils.
 */
package hik.common.os.videoplayer.state

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.utils.OSVPSpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

object OSVPCacheMgr {

    /**
     * Computed once, when the object is first initialised, from the app's internal cache path.
     */
    val VS_CACHE_PTH: String = PathUtils.getInternalAppCachePath() + "/video_synopsis"

    fun clearVSCache() {
        // Deletion runs on Dispatchers.Default, so this returns before the files are gone. The
        // SupervisorJob keeps one failed launch from cancelling the scope.
        coroutineScope.launch {
            try {
                FileUtils.delete(FileUtils.getFileByPath(VS_CACHE_PTH))
            } catch (exception: Exception) {
                // Failure to delete the cache directory is ignored.
            }
        }
    }

    fun getCloudSecretKey(playResource: IOSVPPlayResource, checkSum: String): String? {
        return playResource.getSecretKey(checkSum).let {
            // An empty key from the resource counts as missing here, while the serial-keyed
            // overload falls back only on null.
            if (it.isNullOrEmpty()) {
                getCloudSecretKey(playResource.deviceSerial, checkSum)
            } else {
                it
            }
        }
    }

    /**
     * Returns the live map of the current CacheWrapper. After clear(), a reference held from
     * before points at the discarded map, not the new one.
     */
    val privacyMaskStatusCache: MutableMap<String, Boolean> get() {
        return cache.privacyMaskStatusCache
    }

    fun getRecordEventCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar
    ): List<OSVPRecordEvent>? {
        // Null when no channel entry exists yet for this uuid.
        return cache.channelRecordCache[playResource.uuid()]?.getRecordEventCache(
            storageType, date
        )
    }

    fun getRecordFileCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar
    ): List<RecordFile>? {
        return cache.channelRecordCache[playResource.uuid()]?.getRecordFileCache(storageType, date)
    }

    fun getRecordLabelCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar
    ): List<OSVPRecordLabel>? {
        return cache.channelRecordCache[playResource.uuid()]?.getRecordLabelCache(
            storageType,
            date
        )
    }

    fun getSecretKey(playResource: IOSVPPlayResource): String? {
        return playResource.getSecretKey().let {
            if (it.isNullOrEmpty()) {
                getSecretKey(playResource.deviceSerial)
            } else {
                it
            }
        }
    }

    fun getSuppLightAbilityCache(): MutableMap<String, String> {
        return cache.suppLightAbilityCache
    }

    fun getVideoSynopsisRecordCache(): MutableMap<String, VideoSynopsisRecordCache> {
        return cache.videoSynopsisRecordCache
    }

    fun saveCloudSecretKey(playResource: IOSVPPlayResource, secretKey: String) {
        saveCloudSecretKey(deviceSerialNo = playResource.deviceSerial, secretKey = secretKey)
    }

    fun saveRecordEventCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar,
        recordEvents: List<OSVPRecordEvent>
    ) {
        // An existing channel entry is updated in place. Otherwise a new ChannelRecordCache is
        // filled first and only then put in the map under the uuid.
        cache.channelRecordCache[playResource.uuid()]?.saveRecordEventCache(
            storageType, date, recordEvents
        ) ?: ChannelRecordCache().apply {
            saveRecordEventCache(storageType, date, recordEvents)
            OSVPCacheMgr.cache.channelRecordCache[playResource.uuid()] = this
        }
    }

    fun saveRecordFileCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar,
        recordFiles: List<RecordFile>
    ) {
        cache.channelRecordCache[playResource.uuid()]?.saveRecordFileCache(
            storageType, date, recordFiles
        ) ?: ChannelRecordCache().apply {
            saveRecordFileCache(storageType, date, recordFiles)
            OSVPCacheMgr.cache.channelRecordCache[playResource.uuid()] = this
        }
    }

    fun saveRecordLabelCache(
        playResource: IOSVPPlayResource,
        storageType: Int,
        date: Calendar,
        recordLabels: List<OSVPRecordLabel>
    ) {
        cache.channelRecordCache[playResource.uuid()]?.saveRecordLabelCache(
            storageType, date, recordLabels
        ) ?: ChannelRecordCache().apply {
            saveRecordLabelCache(storageType, date, recordLabels)
            OSVPCacheMgr.cache.channelRecordCache[playResource.uuid()] = this
        }
    }

    fun saveSecretKey(playResource: IOSVPPlayResource, secretKey: String) {
        saveSecretKey(deviceSerialNo = playResource.deviceSerial, secretKey = secretKey)
    }


    fun saveCloudSecretKey(deviceSerialNo: String, secretKey: String) {
        // The per-device map is created and registered on the first save for that serial.
        val cloudSecretKeyCache = OSVPWindowState.cloudSecretKey[deviceSerialNo]
            ?: ConcurrentHashMap<String, String>().apply {
                OSVPWindowState.cloudSecretKey[deviceSerialNo] = this
            }
        // Entries are keyed by the MD5Util.getTwiceMD5String digest. getCloudSecretKey therefore
        // finds a key only when the checkSum it is given equals that digest.
        MD5Util.getTwiceMD5String(secretKey).let {
            cloudSecretKeyCache[it] = secretKey
            OSVPSpUtils.saveCloudSecretKey(deviceSerialNo, it, secretKey)
        }
    }

    fun saveSecretKey(deviceSerialNo: String, secretKey: String) {
        OSVPWindowState.secretKey[deviceSerialNo] = secretKey
        OSVPSpUtils.saveSecretKey(deviceSerialNo, secretKey)
    }

    fun getCloudSecretKey(deviceSerial: String, checkSum: String): String? {
        // The memory map is checked first. A value found through OSVPSpUtils is returned but not
        // copied back into the map.
        return OSVPWindowState.cloudSecretKey[deviceSerial]?.get(checkSum).let {
            if (it == null) {
                OSVPSpUtils.getCloudSecretKey(deviceSerial, checkSum)
            } else {
                it
            }
        }
    }

    fun getSecretKey(deviceSerial: String): String? {
        // Same lookup order as the cloud key: the OSVPWindowState map, then OSVPSpUtils, with no
        // write-back.
        return OSVPWindowState.secretKey[deviceSerial].let {
            if (it == null) {
                OSVPSpUtils.getSecretKey(deviceSerial)
            } else {
                it
            }
        }
    }

    fun clear() {
        // Drops only the CacheWrapper caches. Secret keys in OSVPWindowState and OSVPSpUtils stay
        // untouched.
        _cache = null
    }

    /**
     * Rebuilds an empty CacheWrapper on first access after clear(), so callers never see null.
     */
    private val cache: CacheWrapper
        get() {
            if (_cache == null) {
                _cache = CacheWrapper()
            }
            return _cache!!
        }

    /**
     * Created eagerly, so no rebuild is needed before the first clear().
     */
    private var _cache: CacheWrapper? = CacheWrapper()

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
