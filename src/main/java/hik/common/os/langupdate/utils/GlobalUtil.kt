/*
 * Holds process-wide state for the language module: the app context, the active string map,
 * version info and the disk-cache switch. Every change to langMap runs on the main thread. Off the
 * main thread the work is posted to mMainHandler; otherwise it runs at once. notifyLangMap also
 * switches StringResManager on or off. It keeps the received map in langMapBackup for about a
 * second.
 */
package hik.common.os.langupdate.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import ezpm.builder.Helpers
import hik.common.os.langupdate.StringResManager

@SuppressLint("StaticFieldLeak")
object GlobalUtil {
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
    val langMap = HashMap<String, String>(20000, 0.9f)
    var reloadingLangFlag = false
    lateinit var currLangType: String
    var langMapBackup: HashMap<String, String>? = null
    lateinit var appVersion: String
    lateinit var appUpdateTime: String
    lateinit var appBuildTime: String
    var langBuildVersion: String = ""
    var langBuildNumber: String = ""
    // 是否使用磁盘缓存机制 (是否使用沙盒中存储的语言包)
    var useDiskCache = true // true:始终使用沙盒中语言包

    fun callOnMainThread(action:()->Unit){
        if(Helpers.isMainThread(Thread.currentThread())){
            action.invoke()
        }else{
            mMainHandler.post {
                action.invoke()
            }
        }
    }

    fun notifyLangClear(){
        if (Helpers.isMainThread(Thread.currentThread())){
            langMap.clear()
            langMapBackup = null
        }else{
            mMainHandler.post{
                langMap.clear()
                langMapBackup = null
            }
        }
    }

    // 给语言包建立索引Map
    fun notifyLangMap(langMapReceive: HashMap<String, String>, isFromSandBox: Boolean) {
        langMapBackup = langMapReceive
        if(Helpers.isMainThread(Thread.currentThread())){
            langMap.clear()
            langMap.putAll(langMapReceive)
            StringResManager.getInstance().setEnable(isFromSandBox)
        }else{
            mMainHandler.post {
                langMap.clear()
                langMap.putAll(langMapReceive)
                StringResManager.getInstance().setEnable(isFromSandBox)
            }
        }
        // This is posted on every call. From a worker thread it is queued after the posted copy
        // into langMap, so the backup is cleared only once that copy has run.
        mMainHandler.postDelayed({ langMapBackup = null }, 1000)
    }

    @JvmField
    val mMainHandler = Handler(Looper.getMainLooper())
}
