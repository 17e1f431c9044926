/*
 * Runs one background job chosen by taskId and hands back its result through Callable.call,
 * reading both inputs from payload and argument and casting each to the type that job needs. The
 * jobs cover image file work (finding a QR code from a picked URI, shrinking or saving JPEGs),
 * blocking requests (an OTAP request, a Glide bitmap fetch, a SADP activation) and building
 * objects (a biometric payload, a sorted device list). The instance holds only its three
 * constructor values, but some jobs change the objects passed in, such as a presenter's matched
 * counter, so running the same instance twice can change a result. File, network and Glide jobs
 * block the calling thread until they finish.
 */
package app.task.dispatch

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.google.common.base.Optional
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import app.callback5.FunctionDispatcher
import ezpm.device.info.ExtDeviceInfo2
import ezpm.feedback.presenter.FeedbackPresenter
import ezpm.util6.CommonUtils2 as FileHelper
import app.util4.AppLogger
import app.qrcode.parse.QrSectionParser
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.common.os.deviceaccess.base.activate.SadpActivateUseCase
import common.os.sadp.HCSadpSDKByJNA
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.request.IOTAPProtocol
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

// Runs one of several background jobs, selected by taskId, on the two stored values.
class BackgroundTask(
    val taskId: Int,
    val payload: Any?,
    val argument: Any?
) : Callable<Any?> {
    /**
     * Each taskId expects a fixed pair of types for payload and argument, and a mismatch fails
     * with ClassCastException. An unlisted id throws.
     */
    override fun call(): Any? = when (taskId) {
        // Kinds 0, 3-6 stand inline in the fromCallable blocks of WizardStepOnePresenter, PircamCaptureTestPresenter.requestPicture,
        // WizardStepTwoPresenter, WizardHostPresenter and AXEcoAlarmHelper; nothing builds them.
        // Kinds 1, 2 (IsapiSearchHelper.awaitSearch, SadpSearchHelper.parseSadpDevice) were written against other versions of those helpers; nothing builds them.

        7 -> {
            // A null payload is allowed, but argument must be a BaseQrCodeActivity even though it
            // is only used as a Context.
            val uri = payload as Uri?
            val context: Context = argument as BaseQrCodeActivity
            // A null uri returns plain null, which is not the same as the Optional.absent()
            // returned when no bitmap is found.
            if (uri != null) {
                var bitmap: Any? = null
                val contentResolver = context.contentResolver
                var cursor: Cursor? = null
                try {
                    // Only the "_data" path column is requested; when the provider gives an empty
                    // value there, CommonUtils2.getFilePathFromUri supplies the path instead.
                    cursor =
                        contentResolver.query(uri, arrayOf("_data"), null, null, null)
                    if (cursor != null) {
                        // An empty cursor leaves bitmap null, so the result is Optional.absent().
                        if (cursor.moveToFirst()) {
                            var bitmapPath: String? = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                            if (TextUtils.isEmpty(bitmapPath)) {
                                bitmapPath = CommonUtils2.getFilePathFromUri(context, uri)
                            }
                            bitmap = CommonUtils2.decodeQrCodeFromFile(bitmapPath, context)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception here, including getColumnIndexOrThrow failing because the
                    // column is missing, is logged and swallowed, and bitmap keeps whatever value
                    // it had.
                    AppLogger.logError("BaseQrCodeActivity", "cant find bitmap!!!")
                } finally {
                    // Runs on every path, so the cursor is closed after both success and failure.
                    cursor?.close()
                }
                Optional.fromNullable(bitmap)
            } else {
                null
            }
        }

        // Returns the path of a downscaled JPEG copy, or "" if a temp file cannot be opened.
        8 -> {
            var result = ""
            val feedbackPresenter: FeedbackPresenter = payload as FeedbackPresenter
            val filePath: String = argument as String
            val matrix = Matrix()
            // The first pass writes at half size on each axis, so each pass keeps a quarter of the
            // previous pixel count: 0.5, then 0.25, then 0.125.
            var scale = 0.5f
            matrix.setScale(scale, scale)
            val bitmap: Bitmap = BitmapFactory.decodeFile(filePath)
            // filePath must contain a dot, or lastIndexOf returns -1 and substring throws. For
            // example, "/a/img.png" gives "/a/img", so the temp files are "/a/img_tmp1",
            // "/a/img_tmp2" and so on.
            val subFilePath: String = filePath.substring(0, filePath.lastIndexOf("."))
            var i = 0
            var file: String = filePath
            // Halve the scale on each pass until the written JPEG is at most 10 MB.
            while (true) {
                // Deletes the temp file from the previous pass, which was too large. On the first
                // pass file still equals filePath, so the source image is skipped.
                if (i > 0) {
                    FileHelper.deleteRecursively(File(file))
                }
                file = subFilePath + "_tmp" + (i + 1)
                var compress: FileOutputStream? = null

                try {
                    // Scales the source on every pass, rather than the last copy, so quality loss
                    // does not build up. Passing true turns on filtering.
                    val createBitmap =
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                    compress = FileOutputStream(file)
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 80, compress)
                    // Only the scaled copy is recycled; the source bitmap must live on for the
                    // next pass.
                    createBitmap.recycle()
                } catch (e: FileNotFoundException) {
                    // Only FileNotFoundException is caught here and turned into ""; other
                    // exceptions leave the job.
                    e.printStackTrace()
                    bitmap.recycle()
                    result = ""
                    break
                } finally {
                    if (compress != null) {
                        try {
                            compress.close()
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                        }
                    }
                }
                // Sets the scale for the next pass before the size check; if this pass already
                // fits, the new value is never used.
                scale *= 0.5f
                matrix.setScale(scale, scale)
                val fileSize = FileHelper.getFileSize(file)
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. There is no cap on passes, so
                // the loop ends only when a file fits or one cannot be opened.
                if (fileSize <= (10 * 1024 * 1024).toLong()) {
                    bitmap.recycle()
                    result = file
                    break
                }
                i++
            }
            result
        }

        // Writes the bitmap as a JPEG at quality 90 and returns its absolute path, or "" if the
        // file cannot be opened; the bitmap is not recycled, so the caller still owns it.
        9 -> {
            val outputStream: FileOutputStream
            val bitmap = payload as Bitmap
            val file = argument as File
            var result = file.absolutePath
            try {
                outputStream = FileOutputStream(result)
                // use closes the stream even if compress throws.
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                result = ""
            }
            result
        }

        // The list cast is unchecked, so an element that is not a String fails only when parse
        // reads it.
        10 -> (payload as QrSectionParser).parse(argument as List<String>)
        // Kinds 11-14 (Lottie's composition loaders), 20, 21 (media3's DataSourceBitmapLoader decode/load) and 27 (Guava's
        // Callables thread-renaming wrapper): those libraries' own lambdas, merged here by R8; nothing in the program builds them.

        15 -> {
            val baseKey: String = payload as String
            val securityLevel: BiometricAuthLevel = argument as BiometricAuthLevel
            // The account key is read from BiometricPreference each time the job runs, not when
            // the task is built.
            BiometricAuthPayload(
                BiometricPreference.resolveCanonicalAccountKey(),
                baseKey,
                securityLevel
            )
        }

        // Kind 16 (AlarmSettingPresenter.applySetting) was written against another version of AlarmSettingPresenter; nothing builds it.

        17 -> (payload as IOTAPProtocol).sendOTAPRequest(
            argument as OTAPHttpInput<*>
        )

        18 -> {
            val presenter = payload as com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
            val url: String = argument as String
            // submit().get() blocks until Glide has loaded or failed, and a failure comes out of
            // call as an exception.
            Glide.with(presenter.context as Context).asBitmap().load(url).submit().get()
        }

        // Kind 19 (SubSettingPresenter.saveSubSysBackground) was written against another version of SubSettingPresenter; nothing builds it.

        // Kind 22 (Firebase Remote Config's own config-file write, merged here by R8): nothing in the program builds it.

        // Kind 23 (DeviceConfigWebViewClient.sendIsapiXmlRequestStream) was written against another version of DeviceConfigWebViewClient; nothing builds it.

        24 -> {
            val manualResp: RepeaterManualForwardResp = payload as RepeaterManualForwardResp
            val presenter: RepeaterManualMatchPresenter = argument as RepeaterManualMatchPresenter
            val result = ArrayList<ExtDeviceInfo2>()
            // Only the first group of the forwarded list is read; its modules are marked online
            // and named by each module's own moduleType.
            val nearbyGroups = manualResp.alreadyForwardModuleList
            if (nearbyGroups != null) {
                val firstGroup = nearbyGroups.firstOrNull()
                val nearbyDeviceList = firstGroup?.list
                if (nearbyDeviceList != null) {
                    for (value in nearbyDeviceList) {
                        val info = ExtDeviceInfo2()
                        info.hasAlarm = true
                        info.name = value.moduleType
                        info.isOnline = true
                        info.deviceId = value.moduleID
                        info.serial = value.moduleModel
                        info.address = value.moduleName
                        info.devType = ExtDevType.findByType(value.moduleType)
                        info.firmware = value.moduleProtocolType
                        // Each "RX" module adds one to the presenter's matchedCount, which is
                        // never reset here, so running the job again on the same presenter adds to
                        // the earlier count.
                        if (info.firmware == "RX") {
                            presenter.matchedCount++
                        }
                        result.add(info)
                    }
                }
            }
            // Every group of the forwardable list is read; its modules are marked offline and take
            // name and devType from the group's moduleType, not the module's.
            val approachableGroups = manualResp.supportForwardModuleList
            if (approachableGroups != null) {
                for (group in approachableGroups) {
                    val moduleList = group.list
                    if (moduleList != null) {
                        for (value2 in moduleList) {
                            val info2 = ExtDeviceInfo2()
                            info2.hasAlarm = true
                            info2.name = group.moduleType
                            info2.isOnline = false
                            info2.deviceId = value2.moduleID
                            info2.serial = value2.moduleModel
                            info2.address = value2.moduleName
                            info2.devType = ExtDevType.findByType(group.moduleType)
                            info2.firmware = value2.moduleProtocolType
                            result.add(info2)
                        }
                    }
                }
            }
            // Sorts by the key from FunctionDispatcher(11), then breaks ties with
            // FunctionDispatcher(12). The sort is stable, so items that tie on both keys keep
            // their order: online modules first.
            result.sortWith(compareBy({ FunctionDispatcher(11)(it) as Comparable<*>? }, { FunctionDispatcher(12)(it) as Comparable<*>? }))
            result
        }

        // Kind 25 (WebConfigPresenter.loadWebConfig) was written against another version of the web-config presenter; nothing builds it.

        // Kind 26 stands inline in BaseQrCodePresenter.findQrCodeFromBitmap's fromCallable block; nothing builds it.

        28 -> SadpActivateUseCase.activateWithRetry(
            payload as SadpActivateUseCase,
            argument as String
        )

        // The former else (auto-activation) stands inline in NewApConnectDeviceWifiISAPIUseCase.activateDeviceAuto's fromCallable block; nothing builds it.
        else -> throw IllegalStateException("BackgroundTask: unknown taskId $taskId")
    }
}
