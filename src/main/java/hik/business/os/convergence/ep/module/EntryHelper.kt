/*
 * Resolves each module entry interface through HiModuleManager the first time its property is
 * read, and keeps that object for later reads. Every property passes the lookup result to
 * checkNotNull, so a missing implementation throws IllegalStateException at first use instead of
 * handing out null. Kotlin's default lazy is synchronized, so parallel first reads share one
 * object.
 */
package hik.business.os.convergence.ep.module

import hik.business.os.convergence.entry.IConstEntry as ConstEntry
import hik.business.os.convergence.entry.IDataSyncEntry as DataSyncEntry
import hik.business.os.convergence.entry.IEPFrameEntry as EpFrameEntry
import hik.business.os.convergence.entry.IHPCEntry as HpcEntry
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry as MainPageEntry
import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry as NativeToFlutterChannel
import hik.common.hi.framework.manager.HiModuleManager

object EntryHelper {
    /**
     * If the lookup throws, no value is stored and the next read tries again.
     */
    val epFrameEntry by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(EpFrameEntry::class.java)
        )
    }

    val constEntry by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(ConstEntry::class.java)
        )
    }

    val mainPageEntry by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(MainPageEntry::class.java)
        )
    }
    val hpcEntry by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(HpcEntry::class.java)
        )
    }
    val dataSyncEntry by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(DataSyncEntry::class.java)
        )
    }
    @JvmStatic val nativeToFlutterChannelFunction: NativeToFlutterChannel by lazy {
        checkNotNull(
            HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(NativeToFlutterChannel::class.java)
        )
    }
}
