/*
 * Forwards download and transform progress to the inner and outer listener groups inherited from
 * StreamListenerWrapper. Inner listeners always run on the calling thread. Outer listeners run at
 * once on the main thread, or are posted to Utils.getHandler() from other threads. Listeners that
 * are not LocalDownloadListener are skipped by the safe cast.
 */
package com.cydalin.stream.listener

import android.os.Looper
import com.cydalin.utils.Utils

open class LocalDownloadListenerWrapper : StreamListenerWrapper(),
    LocalDownloadListener {
    override fun onDownloadProgress(downloadSize: Long, totalSize: Long) {

        //内部listener直接在当前线程回调
        innerListeners.forEach { e ->
            (e as? LocalDownloadListener)?.onDownloadProgress(downloadSize, totalSize)
        }
        //同步
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // On the main looper's thread, outer listeners are called synchronously, before this
            // method returns.
            outerListeners.forEach { e ->
                (e as? LocalDownloadListener)?.onDownloadProgress(downloadSize, totalSize)
            }
        } else {
            //切换到主线程
            Utils.getHandler().post {
                // Runs later, so outer listeners may get progress after this method returns.
                outerListeners.forEach { e ->
                    (e as? LocalDownloadListener)?.onDownloadProgress(downloadSize, totalSize)
                }
            }
        }
    }

    /**
     * Same order as onDownloadProgress: inner listeners first, then outer ones.
     */
    override fun onTransformProgress(progress: Int) {

        //内部listener直接在当前线程回调
        innerListeners.forEach { e ->
            (e as? LocalDownloadListener)?.onTransformProgress(progress)
        }
        //同步
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            outerListeners.forEach { e ->
                (e as? LocalDownloadListener)?.onTransformProgress(progress)
            }
        } else {
            //切换到主线程
            Utils.getHandler().post {
                outerListeners.forEach { e ->
                    (e as? LocalDownloadListener)?.onTransformProgress(progress)
                }
            }
        }
    }
}
