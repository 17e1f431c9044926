/*
 * Dispatches a two-argument callback on caseIndex, with each case casting its captured and passed
 * arguments to fixed types. Case 25 handles a permission result for a file request from a
 * BaseActivity. When granted, it launches an intent through the activity's fileLauncher chosen by
 * FileAcceptType; for audio or a denial it hands an empty list to the activity's callback instead.
 * Every other index forwards two strings as "grade" and "estimate" to a JsInvoker action named by
 * the captured first argument.
 */
package ezpm.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import ezpm.navigation.DialogFactory
import app.webview.AppSettingsDialogListener
import app.webview.PhotoPermissionDialogListener
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.webview.JsInvoker
import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.common.FileAcceptType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose behaviour is selected by [caseIndex].
 */
class LambdaDispatcher2(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each case casts its captured and passed arguments to fixed types; a mismatch throws
     * ClassCastException, while generic casts check only the raw type.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Only index 25 has its own branch; any other index reaches the else branch, which
        // requires secondArg to be a JsInvoker.
        return when (caseIndex) {
            // kinds 0-18, 20-24: Compose material3 / foundation (lazy grid, lazy layout) / runtime's own lambdas, merged here by R8; nothing in the program builds them.
            // kind 19: the composable subcompose lambda inline in HzTopNavigation's centered top bar (`subcompose("actions") { RightActionSlot(actions, decoration) }`; the Compose compiler writes it again); nothing builds it.

            25 -> {
                val acceptType = firstArg as FileAcceptType
                val activity = secondArg as BaseActivity
                val fileLauncher = activity.fileLauncher
                // The first argument is the grant result, and the second is the permission string,
                // or "all", that later selects the chooser extras.
                val granted = first as Boolean
                val permission = second as String
                if (granted) when (acceptType) {
                    FileAcceptType.IMAGE -> {
                        // vivo devices report whether the app may start activities from the background
                        var backgroundStartState = 0
                        // The manufacturer match ignores case, and only on these devices is the
                        // provider queried; elsewhere the state stays 0 and the chooser path runs.
                        if ("vivo".equals(Build.MANUFACTURER, ignoreCase = true)) {
                            val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
                            try {
                                activity.contentResolver
                                    .query(uri, null, "pkgname = ?", arrayOf(activity.packageName), null)
                                    ?.use { cursor ->
                                        backgroundStartState = if (cursor.moveToFirst()) {
                                            // getColumnIndex returns -1 when the column is absent,
                                            // so getInt would fail; the catch below then leaves
                                            // the state at 0.
                                            cursor.getInt(cursor.getColumnIndex("currentstate"))
                                        } else {
                                            0
                                        }
                                    }
                            } catch (e: Exception) {
                                // Any query failure is only printed, so backgroundStartState keeps
                                // its last value and picking still proceeds when it is 0.
                                e.printStackTrace()
                            }
                        }
                        // A non-zero state shows a prompt dialog and yields null, while zero
                        // builds the chooser intent.
                        val intent = if (backgroundStartState != 0) {
                            DialogFactory.createPromptDialog(
                                activity,
                                DialogType.TIP,
                                activity.getString(R.string.kOSCVGNoBackgroundPopTitle),
                                activity.getString(R.string.kOSCVGNoPositionPermissionContent),
                                listOf(activity.getString(R.string.kOSCVGGotoOpen)),
                                listOf(AppSettingsDialogListener(activity, 0)),
                                PhotoPermissionDialogListener(activity, 1),
                                false
                            ).show(activity.supportFragmentManager, "")
                            // Null means nothing is launched here; the dialog's listeners, built
                            // with the activity, handle what follows.
                            null
                        } else {
                            val pickIntent = Intent("android.intent.action.PICK", null)
                            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            val contentIntent = Intent("android.intent.action.GET_CONTENT", null)
                            contentIntent.type = "text/plain"
                            contentIntent.type = "*/*"
                            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
                            // The yyyyMMdd_HHmmss pattern gives a 15-character stamp, and
                            // createTempFile appends its own random digits, giving names like
                            // JPEG_<stamp>_<digits>.jpg.
                            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                            val file = File.createTempFile(
                                "JPEG_${timeStamp}_", ".jpg", activity.getExternalFilesDir(null)
                            )
                            // The path is stored on the activity before the URI is built, and the
                            // URI below is built from this stored path, so the two always refer to
                            // the same file.
                            activity.currentPhotoPath = file.absolutePath
                            // The authority is the package name plus ".fileprovider", so it must
                            // match a FileProvider declared under that authority or getUriForFile
                            // throws.
                            val uriForFile = FileProvider.getUriForFile(
                                activity,
                                "${activity.packageName}.fileprovider",
                                File(activity.currentPhotoPath!!)
                            )
                            if (uriForFile != null) {
                                // "output" is the MediaStore extra-output key, which asks the
                                // camera to write the full image into the temp file.
                                cameraIntent.putExtra("output", uriForFile)
                            }
                            val chooser = Intent("android.intent.action.CHOOSER")
                            chooser.putExtra("android.intent.extra.TITLE", "")
                            // For either storage permission, the chooser shows the gallery picker
                            // plus a get-content entry. For "all", the camera intent is placed
                            // ahead of get-content in the initial intents.
                            when (permission) {
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                                    chooser.putExtra("android.intent.extra.INTENT", pickIntent)
                                    chooser.putExtra(
                                        "android.intent.extra.INITIAL_INTENTS",
                                        arrayOf<Parcelable>(contentIntent)
                                    )
                                }

                                "all" -> {
                                    chooser.putExtra("android.intent.extra.INTENT", pickIntent)
                                    chooser.putExtra(
                                        "android.intent.extra.INITIAL_INTENTS",
                                        arrayOf<Parcelable>(cameraIntent, contentIntent)
                                    )
                                }
                            }
                            chooser
                        }
                        // The launch happens only for the chooser branch, since the dialog branch
                        // produced null.
                        intent?.let { fileLauncher.launch(it) }
                    }

                    FileAcceptType.AUDIO -> {
                        // For audio no picker is launched; the activity's callback, if set,
                        // receives an empty list at once.
                        activity.callback?.invoke(arrayListOf())
                    }

                    FileAcceptType.FILE -> {
                        val chooseIntent = Intent("android.intent.action.GET_CONTENT", null)
                        chooseIntent.type = "*/*"
                        fileLauncher.launch(chooseIntent)
                    }

                    else -> {
                        val chooseIntent = Intent("android.intent.action.GET_CONTENT", null)
                        chooseIntent.type = "*/*"
                        fileLauncher.launch(chooseIntent)
                    }
                } else {
                    // On denial the callback, if present, still gets an empty list, so a waiting
                    // caller receives a result.
                    activity.callback?.invoke(arrayListOf())
                }
                Unit
            }

            // kinds 26, 27: their bodies stand inline in OSVPBasePlayControl.transToMP4 (the failure lambda) and DeviceConfigHelper's downloadModuleList listener lambda; nothing builds them.

            // kind 28: the ISAPI request-result lambda of another version of DeviceConfigView (the current one forwards no requests and has no onRequestResult); nothing builds it (builders: 25, 29).

            else -> {
                // firstArg stays untyped here and is used only through toString as the action
                // name.
                val invoker = secondArg as JsInvoker
                val grade = first as String
                val estimate = second as String
                // For example, first "A" and second "5" give the map {grade=A, estimate=5}.
                val params = mapOf("grade" to grade, "estimate" to estimate)
                // With a null action name nothing is invoked, but the casts above have already run
                // and can still throw.
                if (firstArg != null) {
                    invoker.invokeAction(firstArg.toString(), params)
                }
                Unit
            }
        }
    }
}
