/*
 * Shows a help PDF. On view setup it downloads a fixed document from the cloud cache URL into
 * app-specific external storage, with a loading dialog showing while the download runs on the IO
 * dispatcher. It then renders the file in a PDFView, or shows a failed-to-load toast.
 */
package hik.business.os.convergence.feature.account.onehikid

import androidx.lifecycle.lifecycleScope
import com.pdfview.PDFDecoderFactory
import com.pdfview.PDFView
import com.pdfview.subsamplincscaleimageview.ImageSource
import app.device.DeviceCallback
import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.common.os.commonwidget.dialog.LoadingDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountDuplicateHelperActivity : BaseActivity(), DeviceCallback {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_duplicate_helper
    }

    override fun initView() {
        // The same path is used on every visit, so a new download overwrites the earlier file.
        val file = File(getExternalFilesDir(null), "duplicate/how_to_solve_duplicate_issues.pdf")
        // The directory must exist, or FileOutputStream would throw and the download would report
        // false.
        file.parentFile?.let {
            if (!it.exists()) {
                file.parentFile?.mkdirs()
            }
        }
        val loadingDialog = LoadingDialog.Builder(this)
            .setCancelable(false, false)
            .build()
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Returns true only for HTTP 200 with the whole body copied; any exception is logged
            // and gives false. The finally block still runs on the early non-200 return, when both
            // streams are null.
            fun downloadPdfFile(url: String, saveFile: File): Boolean {
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                return try {
                    val downloadUrl = URL(url)
                    val urlConn = downloadUrl.openConnection() as HttpURLConnection
                    urlConn.requestMethod = "GET"
                    urlConn.doInput = true
                    val code: Int = urlConn.responseCode
                    // Any other code, even another 2xx, counts as a failure.
                    if (code != 200) {
                        Logger2.w("AccountDuplicateHelperActivity", "download: responseCode = $code")
                        return false
                    }
                    inputStream = urlConn.inputStream
                    outputStream = FileOutputStream(saveFile)
                    // Each pass writes only the bytes read; a 23,480-byte body is read as 10,240,
                    // 10,240 and 3,000 bytes, then -1 stops the loop.
                    val size = 10 * 1024
                    val bytes = ByteArray(size)
                    var length = inputStream.read(bytes, 0, size)
                    while (length != -1) {
                        outputStream.write(bytes, 0, length)
                        length = inputStream.read(bytes, 0, size)
                    }
                    true
                } catch (e: Exception) {
                    Logger2.e("AccountDuplicateHelperActivity", "request fail", e)
                    false
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            }
            loadingDialog.show()
            val url = CloudRetrofitClient.getInstance().cacheUrl + "documents/How_to_solve_duplicate_issues.pdf"
            // Blocking network work runs off the main thread; the coroutine resumes on the main
            // thread with the result.
            val result: Boolean = withContext(Dispatchers.IO) {
                downloadPdfFile(url, file)
            }
            // Dismissed before branching, so both success and failure hide the dialog.
            loadingDialog.dismiss()
            if (result) {
                val pdfView = findViewById<PDFView>(R.id.pdfView)
                pdfView.mfile = file
                val source = ImageSource.uri(file.path)
                // The decoder factory is set before setImage, so the image loads through the PDF
                // decoder.
                pdfView.setRegionDecoderFactory(PDFDecoderFactory(pdfView))
                pdfView.setImage(source)
            } else {
                CommonUtils2.showToast(
                    this@AccountDuplicateHelperActivity,
                    getString(R.string.kOSCVGFailedToLoad)
                )
            }
        }
    }

}
