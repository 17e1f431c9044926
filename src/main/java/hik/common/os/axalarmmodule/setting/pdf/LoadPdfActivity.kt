/*
 * Shows a PDF whose URL arrives in the launching intent, keeping a copy in app-specific external
 * storage under "UserManual". The file name comes from the URL's last path segment. If that file
 * already exists, it is shown at once. Otherwise a loading dialog covers a download on the IO
 * dispatcher inside lifecycleScope, and the result is then either shown or reported with a toast.
 * Callers should start the activity through openLoadPdfActivity, whose extra key is the one
 * initView reads.
 */
package hik.common.os.axalarmmodule.setting.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.github.barteksc.pdfviewer.PDFView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.commonwidget.dialog.LoadingDialog

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadPdfActivity : BaseActivity() {

    private var mUrl: String? = null

    companion object {
        private const val TAG = "LoadPdfActivity"

        /**
         * Without this extra, initView finds a null URL and leaves the viewer empty.
         */
        fun openLoadPdfActivity(context: Context, url: String) {
            context.startActivity(Intent(context, LoadPdfActivity::class.java).apply {
                putExtra("INTENT_URL", url)
            })
        }
    }

    /**
     * Returns true only when the server answers 200 and the whole body has been copied. A non-200
     * answer returns false and writes no file. An exception returns false after deleting the file.
     */
    private suspend fun download(urlString: String, file: File): Boolean {
        return withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val url = URL(urlString)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.doInput = true
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.inputStream
                    outputStream = FileOutputStream(file)
                    val data = ByteArray(1024 * 10)
                    var `is`: Int
                    // read returns -1 at end of stream, and only the count it reports is written.
                    // For example, a final read of 300 bytes writes 300 bytes, not the full 10 KB
                    // buffer.
                    while (inputStream.read(data, 0, data.size).also { `is` = it } != -1) {
                        outputStream.write(data, 0, `is`)
                    }
                    true
                } else {
                    LogUtils.i(TAG, "download: responseCode = $responseCode")
                    false
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "request fail", e)
                // An incomplete file would otherwise be taken as already downloaded next time
                file.delete()
                false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    private fun initView() {
        mUrl = intent.getStringExtra("INTENT_URL")
        mUrl?.let {
            // For a URL ending in "docs/manual", the name is "manual" and the cached file is
            // "manual.pdf". A URL ending in "/" gives just ".pdf".
            val fileName = it.substring(it.lastIndexOf("/") + 1, it.length)
            val pdfDir = File(getExternalFilesDir("UserManual"), fileName + ".pdf")
            // A file that exists counts as a complete cached copy, which holds only because failed
            // downloads delete their file.
            if (pdfDir.exists()) {
                pdfDir.let { file ->
                    findViewById<PDFView>(R.id.pdfView)?.fromFile(file)?.swipeHorizontal(false)?.load()
                }
            } else {
                // The folder is created first because FileOutputStream fails when the parent
                // directory is missing.
                pdfDir.parentFile?.mkdirs()
                val loading = LoadingDialog.Builder(this).build()
                lifecycleScope.launch {
                    loading.show()
                    // The finally block dismisses the dialog even when download throws or the
                    // coroutine is cancelled.
                    val success = try {
                        download(it, pdfDir)
                    } finally {
                        loading.dismiss()
                    }
                    if (success) {
                        findViewById<PDFView>(R.id.pdfView)?.fromFile(pdfDir)?.swipeHorizontal(false)?.load()
                    } else {
                        showToast(R.string.osvp_download_failed)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, because initView looks up the PDF view.
        setContentView(R.layout.activity_load_pdf_view)
        initView()
        findViewById<Button>(R.id.btn_load_pdf)?.setOnClickListener {  }
    }
}
