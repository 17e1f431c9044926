/*
 * Shows the analytics event log history as a RecyclerView list, in reverse of the order
 * getLogHistory returns. Its buttons clear the log, save it to a file, or start a floating window
 * service. onCreate sets the layout before init, because init looks up the list and buttons by id.
 * Saving does its file work on the IO dispatcher and then shows a toast with the result. The
 * floating window needs the draw-over-apps permission, so without it the settings screen is opened
 * with request code 1, and onActivityResult checks the permission again.
 */
package hik.business.os.convergence.feature.me.flurry

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.app.App
import hik.common.os.eventstatistics.local.EventStatisticsLog
import java.io.File
import java.io.FileOutputStream
import ezpm.util6.CommonUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlurryTestActivity : AppCompatActivity(), ActivityCallback {
    val adapter: FlurryItemAdapter = FlurryItemAdapter()
    val logItems = ArrayList<FlurryItem>()
    fun saveLog(){
        lifecycleScope.launch {
            // saved is true only if every step below finishes; any exception prints a stack trace
            // and gives false.
            val saved = withContext(Dispatchers.IO) {
                var logString = StringBuilder()
                // Lines are in the same reversed order as the screen list, each ending in CRLF.
                for (log in EventStatisticsLog.getInstance().getLogHistory().reversed()) {
                    logString.append(log).append("\r\n")
                }
                try {
                    val dir = File("${App.instance.getExternalFilesDir(null)}/AnalyticsLog/")
                    if (dir.exists()) {
                    } else {
                        // mkdir makes only the last directory and its result is not checked; if
                        // the directory is still missing, createNewFile throws and the save
                        // reports failure.
                        dir.mkdir()
                    }
                    // The millisecond timestamp in the name means each save writes a new file
                    // rather than overwriting an earlier one.
                    val logFile = File(dir, "analytics_log_${System.currentTimeMillis()}")
                    logFile.createNewFile()
                    // use closes the stream even when write throws.
                    FileOutputStream(logFile).use { fos ->
                        fos.write(logString.toString().toByteArray())
                        fos.flush()
                    }
                    true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    false
                }
            }
            withContext(Dispatchers.Main) {
                CommonUtils2.showToast(this@FlurryTestActivity, if (saved) "save success" else "save failed")
            }
        }
    }
    fun init() {
        // The list is filled once here, so entries logged later only appear when the activity is
        // created again.
        logItems.addAll(EventStatisticsLog.getInstance().getLogHistory().reversed().map { FlurryItem(it) })
        adapter.items = logItems
        adapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<FloatingActionButton>(R.id.fab_clear).setOnClickListener {
            // Clears both the stored log and the list shown on screen.
            EventStatisticsLog.getInstance().clearLog()
            logItems.clear()
            adapter.notifyDataSetChanged()
        }

        findViewById<FloatingActionButton>(R.id.fab_save).setOnClickListener {
            saveLog()
        }

        findViewById<FloatingActionButton>(R.id.fab_float).setOnClickListener {
            if (Settings.canDrawOverlays(this)) {
                if (!FloatingWindowService.isRunning) {
                    startService(Intent(applicationContext, FloatingWindowService::class.java))
                }
            } else {
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ), 1
                )
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the overlay permission request
        if (requestCode == 1) {
            // resultCode is not read; the permission itself is checked again, and the service is
            // started only if it is not already running.
            if (Settings.canDrawOverlays(this)) {
                if (!FloatingWindowService.isRunning) {
                    startService(Intent(applicationContext, FloatingWindowService::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flurry_test)
        init()
    }

    companion object{
        const val defaultFlag=0
    }
}
