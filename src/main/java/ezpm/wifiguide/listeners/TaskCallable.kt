/*
 * Runs one of several unrelated background jobs, chosen by the kind passed at construction. The
 * three untyped args are cast inside call() to the types that kind expects, so a wrong argument
 * fails only when call() runs. Kind 1 builds a Lottie composition from a zip stream, kind 2
 * downloads to a file through an OTAP protocol, and any unlisted kind saves a bitmap as a JPEG and
 * records its path for an area.
 */
package ezpm.wifiguide.listeners

import android.content.Context
import android.graphics.Bitmap
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.airbnb.lottie.LottieCompositionFactory
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity as Axiom2CropActivity
import app.model.DeviceCapStore
import app.model.AreaPictureWriteAction
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.request.IOTAPProtocol
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream

// kind selects which of the bundled tasks call() runs
class TaskCallable(val firstArg: Any?, val kind: Int, val secondArg: Any?, val thirdArg: Any?) : Callable<Any?> {

    /**
     * Reorders the arguments so that kind 1 finds the stream in firstArg, the cache key in
     * secondArg and the context in thirdArg.
     */
    constructor(context: Context?, stream: ZipInputStream?, cacheKey: String?) : this(
        stream, 1, cacheKey, context)

    @Throws(IOException::class)
    override fun call(): Any? {
        when(kind){
            // kind 0: its body stands inline in YsApConnectWifiUseCase.configWifi (the fromCallable login and Wi-Fi set-up); nothing builds it
            1 -> {
                return LottieCompositionFactory.fromZipStreamSync(
                    thirdArg as Context, firstArg as ZipInputStream, secondArg as String?)
            }
            // thirdArg is used as the destination path, and true is returned only if
            // downloadToFile does not throw.
            2 -> {
                (firstArg as IOTAPProtocol).downloadToFile(secondArg as OTAPHttpInput<Any?>, File(thirdArg as String))
                return true
            }
            // kind 3: WorkManager's own lambda (androidx.work.impl.Processor), merged here by R8;
            // nothing in the program builds it
            3 -> throw IllegalStateException("TaskCallable kind 3 is not built by the program")
            // kind 4: firebase-common's DelegatingScheduledExecutorService submit lambda, merged here by R8; nothing in the program builds it
            // kinds 5, 6: their bodies stand inline in SadpWorker.sadpCallBack (the serial match) and the axalarm CropActivity.savePath; nothing builds them
            0, 4, 5, 6 -> throw IllegalStateException("TaskCallable kind $kind is not built by the program")
            else -> {
                // Any kind outside 0 to 6, such as 7 or -1, lands here: firstArg is the crop
                // screen, secondArg the bitmap and thirdArg the target path.
                val activity = firstArg as Axiom2CropActivity
                val bmp = secondArg as Bitmap
                val imgUrl = thirdArg as String
                val filePath = activity.lazyAccess.value
                val filDir = File(filePath)
                // Creates the directory named by the activity's lazily held path, along with any
                // missing parent directories.
                if (!filDir.exists()) filDir.mkdirs()
                val images = ByteArrayOutputStream()
                // At quality 100 the whole JPEG is held in memory, then copied to disk in
                // 1024-byte chunks.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, images)
                val buffer = images.toByteArray()
                val isBm: InputStream = ByteArrayInputStream(buffer)
                val file = File(imgUrl)
                // Any existing file at imgUrl is removed and recreated empty before the copy.
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                try {
                    val fos = FileOutputStream(imgUrl)
                    val bis = BufferedInputStream(isBm)
                    fos.use { bis.use {
                        val buffer1 = ByteArray(1024)
                        var len = 0
                        while (bis.read(buffer1).also { len = it } != -1) fos.write(buffer1, 0, len)
                    } }
                } catch (e: IOException) {
                    // The exception is rethrown after logging, so the caller sees the IOException
                    // and the database is not touched.
                    e.printStackTrace()
                    throw e
                }
                val areaPictureDao = DeviceCapStore.getDatabase(activity).areaPictureDao()
                val userName = activity.username
                val serialNo = activity.deviceId
                val areaAlias = activity.areaId
                // A null result means no picture row exists yet for this area, user and serial
                // number, so a new one is built.
                var areaPicture = areaPictureDao.queryAreaPicture(areaAlias, userName, serialNo)
                if (areaPicture == null) {
                    areaPicture = AreaPicture(activity.deviceId,
                        activity.areaId,
                        activity.username, null, imgUrl)
                } else {
                    // The file the existing row pointed to is deleted before the row is repointed
                    // at imgUrl.
                    val oldFilePath = areaPicture.picture
                    if (oldFilePath != null) {
                        val oldFile = File(oldFilePath)
                        if (oldFile.exists()) {
                            oldFile.delete()
                        }
                    }
                    areaPicture.picture= imgUrl
                }
                val writeDao = DeviceCapStore.getDatabase(activity).areaPictureDao()
                // Writes the row in a Room transaction that is not read-only, blocking the calling
                // thread until the write ends.
                performBlocking(writeDao.db as RoomDatabase, false, true, AreaPictureWriteAction(writeDao, areaPicture, 1))
            }
        }
        // Only this fallback branch reaches here, since kinds 1 and 2 return earlier and kinds 0
        // and 3 to 6 throw.
        return Unit
    }

}
