/*
 * Bridges web-page calls to native Android actions: each @JsFunction method handles one named call
 * from JavaScript and, where it replies, sends a map back through JsInvoker.receiveMessage.
 * canSendEmail and readClipboard only reply, while sendEmail and share build an intent and open a
 * system chooser. The private helpers generateUri, getMIMEType and saveFileToDownloads copy a
 * local file into the public Downloads collection, using MediaStore from API 29 and a plain file
 * path below it.
 */
package hik.common.os.webview.basic

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore.Downloads
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.core.AppUtils2
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import org.json.JSONObject

class NativeBasicProtocol(
    private val activity: Activity,
    private val emailResultLauncher: ActivityResultLauncher<Intent>?,
) {

    /**
     * The base name is the given name followed by the current time in milliseconds, for example
     * "report" and 123 give "report123", and a null name gives "123". From API 29 the extension is
     * not added to the display name and only sets the MIME type; below 29 it is appended, giving
     * "report123.pdf" for extension "pdf".
     */
    private fun generateUri(extension: String = "", name: String? = null): Uri {
        val realFileName = (name ?: "") + System.currentTimeMillis()

        return if (Build.VERSION.SDK_INT >= 29) {
            val uri = Downloads.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues().apply {
                put(Downloads.DISPLAY_NAME, realFileName)
                put(Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)

                // Set the MIME type when one is known for the extension
                val mimeType: String? = getMIMEType(extension)
                if (!TextUtils.isEmpty(mimeType)) {
                    put(Downloads.MIME_TYPE, mimeType)
                }
            }
            // If insert returns null, the !! throws a NullPointerException instead of returning a
            // Uri.
            activity.contentResolver?.insert(uri, contentValues)!!
        } else {
            // prepare the file path
            var filePath = (Environment.getExternalStorageDirectory()
                .absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS)
            val folder: File = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }

            val realFileNameWithExtension = if (extension.isNotEmpty())
                "$realFileName.$extension"
            else
                realFileName

            Uri.fromFile(File(folder, realFileNameWithExtension))
        }
    }

    /**
     * An empty extension returns null without asking MimeTypeMap; other extensions are lower-cased
     * before the lookup, so "PDF" and "pdf" give the same type.
     */
    private fun getMIMEType(extension: String): String? {
        return if (!TextUtils.isEmpty(extension)) {
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        } else null
    }


    /**
     * Copies the file at filePath into a new Downloads entry named from fileName and the source
     * file's extension. It returns that entry's Uri, or null when opening, reading or writing
     * throws an IOException.
     */
    private fun saveFileToDownloads(filePath: String, fileName: String?): Uri? {
        try {
            val destFile = File(filePath)
            val uri = generateUri(destFile.extension, fileName)

            val fos: OutputStream = activity.contentResolver?.openOutputStream(uri)!!
            fos.use {
            val fis = FileInputStream(destFile)
            fis.use {

            // Copies in 10240-byte chunks until read returns -1 at the end of the file.
            val buffer = ByteArray(10240)
            while (true) {
                val read = fis.read(buffer)
                if (0 < read) {
                    fos.write(buffer, 0, read)
                } else {
                    break
                }
            }

            fos.flush()
            fos.close()
            fis.close()
            }
            }

            return uri
        } catch (error: IOException) {
            return null
        }
    }

    @JsFunction("nativeBasic_canSendEmail")
    fun canSendEmail(jsInvoker: JsInvoker) {
        val intent = Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("mailto:")
        }

        // An ACTION_SENDTO intent with a "mailto:" URI resolves only to apps that handle mail, so
        // the reply {"canSend": true} means at least one such app is installed.
        val canSend = intent.resolveActivity(activity.packageManager) != null

        jsInvoker.receiveMessage(mapOf("canSend" to canSend))
    }

    @JsFunction("nativeBasic_readClipboard")
    fun readClipboard(jsInvoker: JsInvoker) {
        // The read is posted to the window's decor view, so it runs later on the UI thread, and
        // the reply is sent from there.
        activity.window.decorView.post {
            val clipText = (AppUtils2.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .let {
                    val primaryClip = it.primaryClip
                    val clipText: CharSequence =
                        if (primaryClip != null && primaryClip.itemCount > 0)
                            // coerceToText turns a non-text item such as a URI into text; an empty
                            // or missing clip gives "".
                            primaryClip.getItemAt(0).coerceToText(AppUtils2.getContext()) ?: ""
                        else ""
                    clipText
                }
            jsInvoker.receiveMessage(mapOf("text" to clipText.toString()))
        }
    }

    @JsFunction("nativeBasic_sendEmail", threadMode = ThreadMode.POST)
    fun sendEmail(data: EmailData, jsInvoker: JsInvoker) {
        val uriList = ArrayList<Uri>()
        data.attach.forEach {
            val temp: File = File(it.filePath)
            // Each attachment path becomes a content URI under WebGlobal.providerAuthority; a file
            // outside the provider's configured paths makes getUriForFile throw.
            val uri: Uri = FileProvider.getUriForFile(activity, WebGlobal.providerAuthority, temp)
            uriList.add(uri)
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "message/rfc822"
        // The single address in data.to is wrapped in an array because EXTRA_EMAIL expects a list
        // of recipients.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(data.to))
        intent.putExtra(Intent.EXTRA_SUBJECT, data.subject ?: "")
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        EmailCacheManager.addCache(uriList)

        // With a launcher the chooser is started through it so that its result can be received;
        // without one it is started with no result.
        if (this.emailResultLauncher == null) {
            activity.startActivity(Intent.createChooser(intent, ""))
        } else {
            this.emailResultLauncher.launch(Intent.createChooser(intent, ""))
        }
    }

    @JsFunction("nativeBasic_share")
    fun share(data: JSONObject, jsInvoker: JsInvoker) {
        // optString gives "" for missing keys, so a share with no title or content still builds an
        // intent.
        val fileTitle = data.optString("title")
        val fileContent = data.optString("content")

        val sendIntent = ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setSubject(fileTitle)
            .setText(fileContent)
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The chooser is started only if the system resolves something for it; otherwise the call
        // does nothing, and no reply is sent in either case.
        if (sendIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(sendIntent)
        }
    }

    @Keep
    data class Attach(val fileName: String, val filePath: String)

    @Keep
    data class EmailData(val to: String, val subject: String?, val attach: List<Attach>) {
    }
}
