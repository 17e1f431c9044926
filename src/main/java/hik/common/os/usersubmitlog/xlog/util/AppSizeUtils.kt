/*
 * Reads the JVM runtime's max, total and free memory, converts bytes to megabytes, logs them and
 * returns them together with used memory.
 */
package hik.common.os.usersubmitlog.xlog.util

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
*  app运行内存
 */
object AppSizeUtils {

    /**
     * 运行内存
     */
      fun getMemory() : AppMemory
    {
        val runtime: Runtime = Runtime.getRuntime()
        //java虚拟机内存总量
        val maxMemoryM:Float= (runtime.maxMemory()*1.0/(1024*1024)).toFloat()
        val totalMemoryM:Float= (runtime.totalMemory()*1.0/(1024*1024)).toFloat()
        val freeMemoryM:Float= (runtime.freeMemory()*1.0/(1024*1024)).toFloat()
        // Used is total minus free, e.g. 64 MB total and 20 MB free gives 44 MB.
        val usingMemoryM= totalMemoryM- freeMemoryM
        UserSubmitLog.d("app运行内存","totalMemory:"+totalMemoryM+"-freeMemory:"+freeMemoryM+"-usingMemory:"+usingMemoryM)

        return AppMemory(maxMemoryM,totalMemoryM, freeMemoryM, usingMemoryM)
    }

}
