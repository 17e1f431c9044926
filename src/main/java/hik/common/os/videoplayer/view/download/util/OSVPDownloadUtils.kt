/*
 * Helpers for the record-download screens: they persist finished and queued download lists as JSON
 * in SharedPreferences, cache per-task download parameters under a hash-derived key, and format
 * times and durations for display. The two list caches follow a read-mark-write cycle.
 * downloadCompleteList and joinedDownloadList load the stored JSON. isDeleteTaskSet and
 * isFailTaskSet then update flags on each record, wrap the records as list items and write the
 * updated data straight back. getStartTime and getMaxClipTimeMillis together limit how long a
 * downloaded clip can be.
 */
package hik.common.os.videoplayer.view.download.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken

import app.core.AppUtils2
import com.blankj.utilcode.util.SPUtils
import app.core.GsonUtils
import app.format.CodeUtils
import ezpm.util3.MiscUtils

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.download.bean.OSVPCloudDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPDownloadParam
import hik.common.os.videoplayer.view.download.bean.OSVPEzDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPEzIPDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadListItem
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.CommonUtils2

object OSVPDownloadUtils {
    // HPP clients may clip up to 30 minutes; others use the resource's limit or 5 minutes
    private fun getMaxClipTimeMillis(playResource: IOSVPPlayResource?): Int {
        return if (OSVPRecordDownloadActivity.clientType == "HPP") {
            1800000
        } else playResource?.getDownloadMaxTime() ?: 300000
    }

    /**
     * The false flag makes SPUtils write with apply (asynchronous) rather than commit; the stored
     * list is replaced as a whole.
     */
    fun cacheDownLoadOverResource(list: MutableList<OSVPRecordDownloadingData>) {
        SPUtils.getInstance("").put(
            "downLoadOverResource",
            GsonUtils.toJson2(
                list
            ), false
        )
    }

    fun cacheJoinDownloadResource(list: MutableList<OSVPRecordDownloadingData>) {
        SPUtils.getInstance("").put(
            "joinDownLoadResource",
            GsonUtils.toJson2(
                list
            ), false
        )
    }

    /**
     * Returns an empty list when nothing is stored or the JSON fails to parse, because any
     * exception is swallowed.
     */
    fun downloadCompleteList(): MutableList<OSVPRecordDownloadingData> {
        val downLoadData: MutableList<OSVPRecordDownloadingData> = ArrayList()
        val o = SPUtils.getInstance("")
            .getString("downLoadOverResource")
        if (o == null || o.isEmpty()) {
            return downLoadData
        }
        try {
            val s = SPUtils.getInstance("")
                .getString("downLoadOverResource")
            val typeToken = object : TypeToken<MutableList<OSVPRecordDownloadingData?>?>() {}
            val data: MutableList<OSVPRecordDownloadingData> = GsonUtils.getGson().fromJson(s, typeToken.getType())
            return data
        } catch (e: java.lang.Exception) {
        }
        return downLoadData
    }

    /**
     * The message is dropped silently unless a global play callback exists and reports a logged-in
     * state.
     */
    fun downloadToast(toastStr: String) {
        val callback = OSVPGlobalPlayCallback.globalCallback
        if (callback != null && callback.isLogin()) {
            ToastEx.show(AppUtils2.getAppInstance().getApplicationContext(), toastStr)
        }
    }

    /**
     * Seconds are not zero-padded: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as
     * "2′5″".
     */
    fun formatDuration(durationTime: Long): String {
        val totalSeconds = durationTime / 1000
        val minute = totalSeconds / 60
        val second = totalSeconds - minute * 60
        return "$minute′$second″"
    }

    fun formatStart(startTime: Long): String {
        return SimpleDateFormat("HH:mm", Locale.US).format(startTime)
    }

    fun formatStart2(startTime: Long): String {
        return SimpleDateFormat("HH:mm:ss", Locale.US).format(startTime)
    }

    /**
     * Type 1, 2 and 3 select which concrete parameter class fastjson builds from the cached JSON;
     * any other type returns null before the preferences are read.
     */
    fun getDownloadParamCache(type: Int, downloadHash: String): OSVPDownloadParam? {
        var paramType: Type? = null
        if (type == 1) {
            paramType = object : TypeToken<OSVPEzDeviceParam?>() {}.getType()
        } else if (type == 2) {
            paramType = object : TypeToken<OSVPEzIPDeviceParam?>() {}.getType()
        } else if (type == 3) {
            paramType = object : TypeToken<OSVPCloudDeviceParam?>() {}.getType()
        }
        if (paramType == null) {
            return null
        }
        return JSON.parseObject<OSVPDownloadParam>(
            SPUtils.getInstance("").getString(
                "downloadParam_" + downloadHash
            ), paramType
        )
    }

    /**
     * If the playhead is past beginTime and the span exceeds the clip limit, the clip is moved to
     * start at the playhead and pulled back so it still fits before endTime. With a 300000 limit,
     * begin 0 and end 1000000: current 200000 gives 200000, and current 800000 gives 700000. In
     * every other case beginTime comes back unchanged.
     */
    fun getStartTime(currentTime: Long, beginTime: Long, endTime: Long, filesResource: IOSVPPlayResource?): Long {
        var beginTime = beginTime
        val maxClipTimeMillis = getMaxClipTimeMillis(filesResource)
        if (currentTime > beginTime && endTime - beginTime > maxClipTimeMillis) {
            if (currentTime + maxClipTimeMillis >= endTime) {
                beginTime = endTime - maxClipTimeMillis.toLong()
            } else {
                beginTime = currentTime
            }
        }
        return beginTime
    }

    fun getVideoThumb(videoFilePath: String?): Bitmap? {
        if (videoFilePath == null || videoFilePath.isEmpty()) {
            return null
        }
        // The finally block releases the retriever on every path, including the early return for a
        // missing file.
        val media = MediaMetadataRetriever()
        try {
            if (!File(videoFilePath).exists()) {
                return null
            }
            media.setDataSource(videoFilePath)
            return media.frameAtTime
        } finally {
            media.release()
        }
    }

    /**
     * Flags each record whose file no longer exists for deletion; records with an empty path keep
     * their previous flag. Only the returned items are reversed, and the mutated data is stored
     * back in its original order.
     */
    fun isDeleteTaskSet(data: MutableList<OSVPRecordDownloadingData>): MutableList<OSVPRecordDownloadListItem> {
        val list: MutableList<OSVPRecordDownloadListItem> = ArrayList()
        for (downloadDate in data) {
            if (downloadDate.videoPath.length > 0) {
                downloadDate.isToDelete = !File(downloadDate.videoPath).exists()
            }
            val bean = OSVPRecordDownloadListItem(downloadDate)
            list.add(bean)
        }
        list.reverse()
        cacheDownLoadOverResource(data)
        return list
    }

    /**
     * Any record whose videoPath is not among the manager's active downloads gets status -1, and
     * the updated list is persisted to the joined-downloads key.
     */
    fun isFailTaskSet(data: MutableList<OSVPRecordDownloadingData>): MutableList<OSVPRecordDownloadListItem> {
        val list: MutableList<OSVPRecordDownloadListItem> = ArrayList()
        val pathList: MutableList<String> = ArrayList()
        for (item in OSVPDownloadManager.downloadingList) {
            pathList.add(item.videoPath)
        }
        for (downloadDate in data) {
            if (!pathList.contains(downloadDate.videoPath)) {
                downloadDate.downloadStatus = -1
            }
            val bean = OSVPRecordDownloadListItem(downloadDate)
            list.add(bean)
        }
        cacheJoinDownloadResource(data)
        return list
    }

    fun joinedDownloadList(): MutableList<OSVPRecordDownloadingData> {
        val downLoadData: MutableList<OSVPRecordDownloadingData> = ArrayList()
        val o = SPUtils.getInstance("")
            .getString("joinDownLoadResource")
        if (o == null || o.isEmpty()) {
            return downLoadData
        }
        val s = SPUtils.getInstance("")
            .getString("joinDownLoadResource")
        try {
            val typeToken = object : TypeToken<MutableList<OSVPRecordDownloadingData?>?>() {}
            val data: MutableList<OSVPRecordDownloadingData> = GsonUtils.getGson().fromJson(s, typeToken.getType())
            return data
        } catch (e: java.lang.Exception) {
        }
        return downLoadData
    }

    fun removeDownloadParamCache(downloadHash: String) {
        SPUtils.getInstance("").remove(
            CodeUtils.concatTwo(
                "downloadParam_",
                downloadHash
            )
        )
    }

    /**
     * Uses the same prefix and hash as the reader and removeDownloadParamCache; the true flag asks
     * SPUtils for a synchronous commit.
     */
    fun saveDownloadParamCache(downloadHash: String, downloadParam: OSVPDownloadParam) {
        SPUtils.getInstance("").put(
            CodeUtils.concatTwo(
                "downloadParam_",
                downloadHash
            ), JSON.toJSONString(downloadParam), true
        )
    }

    /**
     * Every call writes to the same image.jpg in the app's files directory, so each bitmap
     * overwrites the last one; the JPEG is saved at quality 100.
     */
    fun setBitmapPath(bmp: Bitmap): String {
        val file = AppUtils2.getAppInstance().getApplicationContext().filesDir
        var out: FileOutputStream? = null
        val picPath = CommonUtils2.concat(file.absolutePath, "/image.jpg")
        try {
            out = FileOutputStream(picPath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out!!)
        out.close()
        return picPath
    }
}
