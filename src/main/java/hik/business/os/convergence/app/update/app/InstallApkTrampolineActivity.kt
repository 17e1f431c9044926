/*
 * Starts installing the APK named by the extra_file_path extra and finishes at once if the path is
 * blank or the file is missing. It records a key built from the file's path, size and modification
 * time in InstallState under its lock. It then requests the install with a TaskRunnable carrying
 * extra_module_name.
 */
package hik.business.os.convergence.app.update.app

import android.app.Activity
import android.os.Bundle
import app.device.DeviceCallback
import ezpm.download4.InstallState
import ezpm.task.TaskRunnable
import ezpm.util.AppContext
import java.io.File

/**
 * 中转 Activity：根据传入的文件路径发起 APK 安装。
 */
class InstallApkTrampolineActivity : Activity(), DeviceCallback {

    /**
     * True until the first onResume, which follows onCreate; any later resume finishes the
     * activity.
     */
    private var skipNextResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent?.getStringExtra("extra_file_path")
        val module = intent?.getStringExtra("extra_module_name")
        if (path.isNullOrBlank()) {
            finish()
            return
        }
        val file = File(path)
        if (!file.exists()) {
            finish()
            return
        }
        // 记录本次安装的文件（路径、大小、修改时间）
        synchronized(InstallState.lock) {
            val installKey = file.absolutePath + "_" + file.length() + "_" + file.lastModified()
            if (InstallState.lastInstallKey != installKey) {
                InstallState.lastInstallKey = installKey
            }
        }
        AppContext.requestInstallApkPermission(this, file, TaskRunnable(8, this, module))
    }

    override fun onResume() {
        super.onResume()
        // 第一次 onResume 忽略，之后再回到前台时结束
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        finish()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
