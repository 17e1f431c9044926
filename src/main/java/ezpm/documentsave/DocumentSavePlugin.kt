/*
 * Saves byte arrays sent from Dart over the "hpp_save_document" channel into the shared Downloads
 * folder, and opens a folder view for a saved path. onAttachedToEngine creates the channel, keeps
 * the application context and registers onMethodCall, which dispatches on the method name. The
 * activity callbacks keep activity set only while the plugin is attached, and activity is used
 * only to start the folder viewer. On API 29 and later a save goes through MediaStore; below that
 * it goes through a file URI. Both paths then write through the content resolver and report where
 * the bytes went.
 */
package ezpm.documentsave

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import ezpm.strings.StringUtils

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.Locale

public class DocumentSavePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set in onAttachedToEngine; reading this lateinit property before then throws.
     */
    public lateinit var channel: MethodChannel
    /**
     * The application context, used for the content resolver and the scan broadcast.
     */
    public lateinit var context: Context
    public var activity: Activity? = null

    /**
     * Reads the DATA column of the first row for uri; a null cursor or any exception while reading
     * gives "", and an opened cursor is always closed.
     */
    public fun queryFilePath(uri: Uri): kotlin.String {
        var filePath = ""
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
        val cursor: Cursor? = context.contentResolver?.query(uri, projection, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            try {
                val index = cursor.getColumnIndex(projection[0])
                filePath = cursor.getString(index)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }
        return filePath
    }

    public override fun onAttachedToActivity(binding: ActivityPluginBinding): Unit {
        activity = binding.getActivity()
    }

    public override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding): Unit {
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "hpp_save_document")
        context = flutterPluginBinding.getApplicationContext()
        channel.setMethodCallHandler(this)
    }

    public override fun onDetachedFromActivity(): Unit {
        activity = null
    }

    public override fun onDetachedFromActivityForConfigChanges(): Unit {
        activity = null
    }

    public override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding): Unit {
        channel.setMethodCallHandler(null)
    }

    public override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Unit {
        if ((call.method == "getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE)
        } else if ((call.method == "saveDocument")) {
            // A missing fileBytes or name argument returns without sending any reply.
            val fileBytes = call.argument<kotlin.ByteArray>("fileBytes") ?: return
            val name = call.argument<kotlin.String>("name") ?: return
            var path = ""
            val uri: Uri
            if (Build.VERSION.SDK_INT >= 29) {
                val externalUri: Uri = MediaStore.Files.getContentUri("external")
                val values = ContentValues().apply({
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    // The MIME type comes from the lower-cased text after the last dot, so
                    // "Report.PDF" gives "pdf" and application/pdf; an unknown extension falls
                    // back to the type for docx.
                    put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            name.substringAfterLast('.').lowercase(Locale.ROOT)) ?:
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")
                    )
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                })
                val resolver = context.contentResolver
                uri = resolver?.insert(externalUri, values)!!
            } else {
                val directory = File(
                    StringUtils.concat(
                        Environment.getExternalStorageDirectory()
                            .getAbsolutePath(),
                        File.separator,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                )
                // mkdir creates only the last level of the path.
                if (!directory.exists()) {
                    directory.mkdir()
                }

                val infile = File(directory, name)
                // A name that resolves outside Downloads, such as "../x.pdf", is refused by
                // replying with the still-empty path.
                if (!infile.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                    result.success(path)
                    return
                }

                uri = Uri.fromFile(infile)
            }
            // use closes both streams even when the copy fails.
            try {
                val out = context.contentResolver?.openOutputStream(uri)!!
                out.use { output ->
                    ByteArrayInputStream(fileBytes).use { input ->
                        input.copyTo(output)
                    }
                }
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                // A file URI already holds the absolute path; a MediaStore URI needs
                // queryFilePath.
                path = if (uri.scheme == "file") uri.path ?: "" else queryFilePath(uri)
            } catch (e: IOException) {
                // the file could not be written; an empty path is reported
            }
            // Replies with the saved path, or "" when the write failed or no path was found.
            result.success(path)
        } else if ((call.method == "openFilePath")) {
            var filePath = call.argument<kotlin.String?>("filePath") ?: return
            // Turns a primary-storage path into its parent folder relative to that storage:
            // "/storage/emulated/0/Download/a.pdf" becomes "/Download".
            if (filePath.startsWith("/storage/emulated/0")) {
                filePath = filePath.substring("/storage/emulated/0".length)
            }
            filePath = filePath.substring(0, filePath.lastIndexOf("/"))
            val intent = Intent(Intent.ACTION_VIEW)
            // The external storage documents provider addresses a folder on primary storage as
            // "primary:" followed by its relative path.
            val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:${filePath}")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("android.provider.extra.INITIAL_URI", uri)
            intent.setDataAndType(uri, "vnd.android.document/directory")
            // When no activity is attached, no viewer is started, but the reply below is still
            // true.
            activity?.startActivity(intent)
            result.success(true)
        } else {
            result.notImplemented()
        }
    }

    public override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding): Unit {
        activity = binding.getActivity()
    }
}
