/*
 * Handles three kinds of launcher result, chosen by kind. Kind 0 takes a permission-request map
 * and either shows tip dialogs for refused permissions or invokes the activity's progressView with
 * true and "all". Kind 1 takes a picker or camera ActivityResult, builds a list of Uris and passes
 * it to the activity's callback. Any other kind clears the email cache. For a camera shot, the
 * photo at currentPhotoPath is halved repeatedly until a JPEG copy fits under cacheSize, then
 * turned by its EXIF orientation, written to a new temporary JPEG and swapped in for the original.
 */
package app.webview

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.FileUtils2
import app.format.CodeUtils
import app.helpers.CommonHelpers
import hik.common.os.webview.basic.EmailCacheManager
import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * kind is fixed at construction and decides how o is cast, so each instance must be registered
 * with a launcher that delivers the matching result type or the cast throws.
 */
class ActivityResultHandler(val activity: BaseActivity, val kind: Int) : ActivityResultCallback<Any>
{
    override fun onActivityResult(o: Any)
    {
        when (kind)
        {
            0 ->
            {
                // Every map value is cast to Boolean, and an empty map counts as all granted.
                o as Map<*, *>
                if (!o.values.all { value -> value as Boolean })
                {
                    // A permission absent from the map reads as null, which never equals false and
                    // so shows no tip.
                    val cameraGranted = o[Manifest.permission.CAMERA] as Boolean?
                    val readStorageGranted = o[Manifest.permission.READ_EXTERNAL_STORAGE] as Boolean?
                    val writeStorageGranted = o[Manifest.permission.WRITE_EXTERNAL_STORAGE] as Boolean?

                    if (cameraGranted == false)
                    {
                        val title = activity.getString(R.string.kOSCVGNoCameraPermissionTitle)
                        val content = activity.getString(R.string.kOSCVGNoCameraPermissionContent)
                        activity.showTipDialog(title, content)
                    }

                    // The photo tip needs both storage permissions refused; refusing only one
                    // shows nothing, and progressView is not invoked while any permission is
                    // refused.
                    if (readStorageGranted == false && writeStorageGranted == false)
                    {
                        val title = activity.getString(R.string.kOSCVGNoPhotoPermissionTitle)
                        val content = activity.getString(R.string.kOSCVGNoPhotoPermissionContent)
                        activity.showTipDialog(title, content)
                    }

                } else
                {
                    // Reached only when every requested permission was granted.
                    activity.progressView?.invoke(true, "all")
                }
            }
            1 ->
            {
                o as ActivityResult
                // Stays empty unless resultCode is RESULT_OK, and the callback below still
                // receives it, so a cancelled pick is answered with an empty list.
                var result: ArrayList<Uri> = ArrayList()
                if (o.resultCode == RESULT_OK)
                {
                    val intent: Intent? = o.data
                    val uri: Uri? = o.data?.data

                    // When there is no returned data but currentPhotoPath is set, the camera has written
                    // the photo to currentPhotoPath.
                    if ((intent == null || (uri == null && intent.clipData == null)) && !TextUtils.isEmpty(activity.currentPhotoPath))
                    {

                        // Reassigned further down to the rewritten file's path once the rotated
                        // copy is saved.
                        var mLastPhotoPath = activity.currentPhotoPath
                        // Limit in bytes, compared against File.length() of each compressed copy.
                        val maxSize = activity.cacheSize

                        // 拍照返回，压缩图片
                        var degree = 0
                        // An unreadable EXIF header leaves degree at 0, so the photo keeps the
                        // orientation it was stored in.
                        try
                        {
                            // 图像方向信息
                            val exif = when (mLastPhotoPath)
                            {
                                null -> null
                                else -> ExifInterface(mLastPhotoPath)
                            }

                            exif?.let {
                                // Mirrored and transposed orientations fall to the else arm, e.g.
                                // ORIENTATION_FLIP_HORIZONTAL gives no rotation.
                                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                                degree = when (orientation)
                                {
                                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                    else -> 0
                                }
                            }
                        }
                        catch (e: IOException)
                        {
                            e.printStackTrace()
                        }

                        // Stays empty when the photo cannot be decoded, in which case decodeFile
                        // below returns null and no rotation happens.
                        var bitmapPath = ""
                        mLastPhotoPath?.let { photoPath ->
                            val matrix = Matrix()
                            // Each pass scales both sides by this factor, so the pixel count drops
                            // to a quarter per halving.
                            var scale = 0.5f
                            matrix.setScale(scale, scale)
                            var bitmap = BitmapFactory.decodeFile(photoPath)
                            bitmap?.let {
                                var idx = 0
                                // Base path without extension, e.g. /dir/IMG_1.jpg gives
                                // /dir/IMG_1; the path must contain a dot or substring throws.
                                val temp = photoPath.substring(0, photoPath.lastIndexOf("."))
                                do
                                {
                                    // Deletes the copy from the previous pass before writing the
                                    // next, so only the last copy stays on disk.
                                    if (idx > 0 && !TextUtils.isEmpty(bitmapPath))
                                    {
                                        FileUtils2.delete(File(bitmapPath))
                                    }
                                    ++idx
                                    // idx starts at 1, so each pass writes to a distinct name
                                    // built from the base path, "_tmp" and the pass number.
                                    bitmapPath = CommonHelpers.concatWithInt(idx, temp, "_tmp")

                                    try
                                    {
                                        // Always scales the original decoded bitmap rather than
                                        // the previous copy, so JPEG loss does not pile up across
                                        // passes.
                                        val bitmapTmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                        FileOutputStream(bitmapPath).use { fileOutputStream ->
                                            bitmapTmp.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                                        }
                                        bitmapTmp.recycle()
                                    }
                                    catch (e: FileNotFoundException)
                                    {
                                        e.printStackTrace()
                                        bitmap.recycle()
                                    }

                                    // Worked example: pass 1 writes at 0.5; if that JPEG is over
                                    // maxSize, pass 2 writes at 0.25, pass 3 at 0.125, until one
                                    // fits.
                                    scale *= 0.5f
                                    matrix.setScale(scale, scale)

                                    var fileSize = 0L
                                    if (!TextUtils.isEmpty(bitmapPath))
                                    {
                                        try
                                        {
                                            // A copy that could not be written has length 0, which
                                            // also ends the loop.
                                            fileSize = File(bitmapPath).length()
                                        }
                                        catch (e: Exception)
                                        {
                                            e.printStackTrace()
                                        }
                                    }
                                } while (fileSize > maxSize)

                                // The full-size decode is only needed by the loop; the final
                                // scaled copy remains on disk at bitmapPath.
                                bitmap.recycle()
                            }
                        }

                        // 按方向旋转
                        val image = BitmapFactory.decodeFile(bitmapPath)
                        // With degree 0 the matrix is the identity, and createBitmap may then hand
                        // back the same object.
                        var mat = Matrix()
                        mat.postRotate(degree.toFloat())
                        // Running out of memory while rotating falls back to the unrotated image
                        // instead of failing the pick.
                        var dstBmp: Bitmap? = try
                        {
                            if (image == null) null else Bitmap.createBitmap(image, 0, 0, image.width, image.height, mat, true)
                        }
                        catch (e: OutOfMemoryError)
                        {
                            null
                        }

                        if (null == dstBmp)
                        {
                            // 旋转失败时使用未旋转的图片
                            dstBmp = image
                        }

                        // Recycles the source only when a separate rotated bitmap exists; when
                        // both are the same object or both null, nothing is recycled.
                        if (image != dstBmp)
                        {
                            image.recycle()
                        }

                        // 创建文件
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                        val imageFileName: String = CodeUtils.concatThreeStrings("JPEG_", timeStamp, "_")
                        val storageDir: File? = activity.getExternalFilesDir(null)
                        // createTempFile inserts a unique part between prefix and suffix, so two
                        // shots in the same second do not collide; a null storageDir puts the file
                        // in the default temp directory.
                        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)

                        val imageFilePath: String = imageFile.absolutePath ?: ""
                        var ostream: FileOutputStream? = null
                        var savedPath = ""

                        // 写入文件
                        try
                        {
                            // savedPath is set only when compress reports success, which decides
                            // below whether the original file is replaced.
                            ostream = FileOutputStream(imageFilePath)
                            // JPEG keeps the saved file in line with the size-limited copy above.
                            if (dstBmp?.compress(Bitmap.CompressFormat.JPEG, 80, ostream) == true)
                            {
                                savedPath = imageFilePath
                            }
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                        finally
                        {
                            // dstBmp is recycled whether or not the write succeeded, since only
                            // the file on disk is used afterwards.
                            try
                            //关闭流
                            {
                                ostream?.close()
                                dstBmp?.recycle()
                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                            }
                        }

                        // 替换文件
                        if (!TextUtils.isEmpty(savedPath))
                        {
                            // The camera file is deleted only after its replacement is saved, so a
                            // failed write leaves the original as the result.
                            if (!TextUtils.isEmpty(mLastPhotoPath))
                            {
                                FileUtils2.delete(File(mLastPhotoPath!!))
                            }

                            mLastPhotoPath = savedPath
                        }
                        // A file Uri to either the new JPEG or, if saving failed, the untouched
                        // camera file.
                        var uri = Uri.fromFile(File(mLastPhotoPath.toString()))
                        result = arrayListOf<Uri>(uri)

                    }
                    else
                    {
                        // Reached when the intent carries a data Uri or clip data, or when no
                        // camera path was set.
                        val lastUrl = activity.currentPhotoPath
                        // 上次文件非空时直接返回该文件
                        val fileLength = try
                        {
                            // Strips the file: prefix so the length is read from the plain path; a
                            // missing path or failing read gives 0.
                            val filePath = lastUrl?.replace("file:", "")
                            if (filePath != null) File(filePath).length().toInt() else 0
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            0
                        }

                        // A failure while reading clipData leaves null instead of aborting the
                        // result.
                        val clipData: ClipData? = if (intent != null)
                        {
                            try
                            {
                                intent.clipData
                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                                null
                            }
                        }
                        else
                        {
                            null
                        }

                        result = ArrayList()
                        // Priority: a non-empty file at currentPhotoPath wins over the intent,
                        // then a single data Uri, then every clip item in order.
                        if (fileLength != 0)
                        {
                            result.add(Uri.parse(lastUrl!!))
                        }
                        else if (intent?.clipData == null)
                        {
                            val dataStr = intent?.dataString
                            if (null != dataStr)
                            {
                                result.add(Uri.parse(dataStr))
                            }
                        }
                        else
                        {
                            // Multiple selections come back through clipData, one Uri per item.
                            val itemCount = clipData?.itemCount
                            if (itemCount != null && clipData != null)
                            {
                                for (i in 0..itemCount - 1)
                                {
                                    result.add(clipData.getItemAt(i).uri)
                                }
                            }
                        }
                    }
                }

                // callback is the one stored when the chooser opened; if it is null, nobody is
                // answered.
                activity.callback?.invoke(result)
            }
            else ->
            {
                o as ActivityResult
                // The result's content is not read; only the email cache for this activity is
                // cleared.
                EmailCacheManager.clearCache(activity)
            }
        }
    }
}
