package app.callbacks2

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.work.impl.utils.StatusRunnable

import io.reactivex.Single
import ezpm.devicesite.DiscoveryDeviceFunction
import ezpm.devicesite.FunctionDispatcher
import ezpm.devicesite.SiteOblatixInfoProvider
import ezpm.format.IntFormatter
import ezpm.ping2.DelegatingCallback
import ezpm.rxutil.RxSchedulers

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.business.os.convergence.model.bean.hcb.HCBTokenParam
import hik.business.os.convergence.model.db.ArcServiceDao_Impl
import hik.business.os.convergence.model.db.SourceDao_Impl
import hik.business.os.convergence.model.repository.RepositoryManager

import java.nio.ByteBuffer
import java.security.MessageDigest

import javax.xml.namespace.QName


/**
 * Routes one call to the helper picked by selector, always passing the captured argument along.
 * Selectors 0 to 28 each have their own case, and any other value, negative ones included, falls
 * to invoke30.
 */
class StringSwitchFunction(val argument: String, val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(selector) {
        // Casts to a nullable type let null through. Casts to a non-null type, as for selectors 17
        // to 20 and 24 to 26, throw on null or on the wrong type.
        0 -> invoke1(p1 as SQLiteConnection?)
        1 -> invoke2(p1 as SQLiteConnection?)
        2 -> invoke3(p1 as SQLiteConnection?)
        3 -> invoke4(p1 as SQLiteConnection?)
        4 -> invoke5(p1 as SQLiteConnection?)
        5 -> invoke6(p1 as SQLiteConnection?)
        6 -> invoke7(p1 as SQLiteConnection?)
        7 -> invoke8(p1 as SQLiteConnection?)
        8 -> invoke9(p1 as SQLiteConnection?)
        9 -> invoke10(p1 as SQLiteConnection?)
        10 -> invoke11(p1 as SQLiteConnection?)
        11 -> invoke12(p1 as SQLiteConnection?)
        12 -> invoke13(p1 as SQLiteConnection?)
        13 -> invoke14(p1 as SQLiteConnection?)
        14 -> invoke15(p1 as Int?)
        15 -> invoke16(p1 as WorkDatabase?)
        16 -> invoke17(p1 as WorkDatabase?)
        17 -> invoke18(p1 as ezpm.k01.l)
        18 -> invoke19(p1 as Map.Entry<*, *>)
        19 -> invoke20(p1 as Map.Entry<*, *>)
        20 -> invoke21(p1 as DeviceFirmwareQueryInfo)
        21 -> invoke22(p1 as SupportSQLiteDatabase?)
        22 -> invoke23(p1 as SQLiteConnection?)
        23 -> invoke24(p1 as SQLiteConnection?)
        24 -> invoke25(p1 as BaseObjectBean<*>)
        25 -> invoke26(p1 as SiteModel)
        26 -> invoke27(p1 as SiteModel)
        27 -> invoke28(p1 as OblatixInfoBean?)
        28 -> invoke29(p1 as OblatixInfoBean?)
        else -> invoke30(p1 as OblatixInfoBean?)
    }


    fun invoke1(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.e(argument, conn)
    }

    fun invoke2(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.p(argument, conn)
    }

    fun invoke3(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.j(argument, conn)
    }

    fun invoke4(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.U(argument, conn)
    }

    fun invoke5(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.T(argument, conn)
    }

    fun invoke6(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.r(argument, conn)
    }

    fun invoke7(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.o(argument, conn)
    }

    fun invoke8(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.D(argument, conn)
    }

    fun invoke9(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.h(argument, conn)
    }

    fun invoke10(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.u(argument, conn)
    }

    fun invoke11(conn: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.k(argument, conn)
    }

    fun invoke12(conn: SQLiteConnection?): Any? {
        return WorkTagDao_Impl.c(argument, conn)
    }

    fun invoke13(conn: SQLiteConnection?): Any? {
        return WorkTagDao_Impl.b(argument, conn)
    }

    fun invoke14(conn: SQLiteConnection?): Any? {
        return WorkTagDao_Impl.d(argument, conn)
    }

    fun invoke15(i: Int?): Any? {
        return IntFormatter.appendInt(i, argument)
    }

    fun invoke16(db: WorkDatabase?): Any? {
        return StatusRunnable.a(argument, db)
    }

    fun invoke17(db: WorkDatabase?): Any? {
        return StatusRunnable.b(argument, db)
    }

    fun invoke18(handshakes: ezpm.k01.l): ByteArray {
        // Throws NoSuchAlgorithmException when argument names no digest the platform provides.
        val digest = MessageDigest.getInstance(argument)
        // The buffer is borrowed from a shared pool and handed back when done
        val byteBuffer = ezpm.yw0.a.a.K() as ByteBuffer
        try {
            while (!handshakes.exhausted()) {
                val remaining = byteBuffer.remaining()
                ezpm.k01.m.a(handshakes, byteBuffer)
                if (remaining - byteBuffer.remaining() == -1) {
                    break
                }
                // Flip limits the digest to the bytes just read, and clear afterwards lets the
                // next read fill the buffer from the start.
                byteBuffer.flip()
                digest.update(byteBuffer)
                byteBuffer.clear()
            }
            return digest.digest()
        } finally {
            // Runs even when reading or hashing throws, so the buffer goes back to the pool on
            // every path.
            ezpm.yw0.a.a.o(byteBuffer)
        }
    }

    fun invoke19(it: Map.Entry<*, *>): String {
        // Example: argument "urn:a", key "id" and value 5 give {urn:a}id = "5". A key that is not
        // a String throws.
        return "{" + argument + "}" + (it.key as String) + " = \"" + it.value + "\""
    }

    fun invoke20(it: Map.Entry<*, *>): Boolean {
        // Keeps only entries whose namespace is argument. A key that is not a QName throws.
        return (it.key as QName).namespaceURI == argument
    }

    fun invoke21(it: DeviceFirmwareQueryInfo): Boolean {
        // A device with no serial never matches, since argument is compared as the non-null side.
        return argument == it.deviceSerial
    }

    fun invoke22(db: SupportSQLiteDatabase?): Any? {
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.w(argument, db)
    }

    fun invoke23(conn: SQLiteConnection?): Any? {
        return ArcServiceDao_Impl.query(argument, conn)
    }

    fun invoke24(conn: SQLiteConnection?): Any? {
        return SourceDao_Impl.query(argument, conn)
    }

    fun invoke25(it: BaseObjectBean<*>): OblatixInfoBean {
        // Stores the unwrapped bean under argument and returns that same instance, so the caller
        // receives exactly what was cached.
        val oblatixInfoBean = BaseObjectBeanUtil.unwrap(it) as OblatixInfoBean
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, oblatixInfoBean)
        return oblatixInfoBean
    }

    fun invoke26(siteModel: SiteModel): Any? {
        val str = argument
        // Cached info is served without a network call. Only a cache miss fetches, and the fetched
        // info is then stored for the next call.
        return if (siteModel.getSystemType() == SystemType.HCB_SYSTEM.value) {
            val hCBSystemOblatixInfo = RepositoryManager.getInstance().getHCBSystemOblatixInfo(str)
            if (hCBSystemOblatixInfo != null) {
                Single.just(hCBSystemOblatixInfo)
            } else {
                // StringSwitchFunction selector 24 is invoke25, which unwraps each token response
                // and stores it in the HCB cache.
                val singleOrError = RxSchedulers.ioToMain(
                    CloudRetrofitClient.getInstance().api.queryHCBToken(HCBTokenParam(str)).map(
                        DelegatingCallback(StringSwitchFunction(str, 24), 22)
                    )
                ).singleOrError()
                // Selector 27 is invoke28, which writes the same info to the HCB cache again on
                // success.
                singleOrError.doOnSuccess(FunctionDispatcher(StringSwitchFunction(str, 27), 4))
            }
        } else {
            val sharedOblatixInfo = RepositoryManager.getInstance().getSharedOblatixInfo(str)
            if (sharedOblatixInfo != null) {
                Single.just(sharedOblatixInfo)
            } else {
                // Selector 28 is invoke29, the one helper here that stores into the shared cache.
                SiteOblatixInfoProvider.requestSharedToken(str).doOnSuccess(FunctionDispatcher(StringSwitchFunction(str, 28), 5))
            }
        }
    }

    fun invoke27(siteModel: SiteModel): Any? {
        // Unlike invoke26, this never checks the cache and always fetches. On the HCB path it
        // stores through invoke30, which is selector 29.
        return if (siteModel.getSystemType() == SystemType.HCB_SYSTEM.value) {
            val str = argument
            RxSchedulers.ioToMain(RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.queryHCBToken(HCBTokenParam(str)).map(
                    DelegatingCallback(StringSwitchFunction(str, 24), 22)
                )
            )).doOnNext(FunctionDispatcher(StringSwitchFunction(str, 29), 9))
        } else {
            val str2 = argument
            RxSchedulers.ioToMain(
                SiteOblatixInfoProvider.requestSharedToken(str2).toObservable()
            ).doOnNext(FunctionDispatcher(DiscoveryDeviceFunction(str2, 0), 10))
        }
    }

    /**
     * invoke28 and invoke30 both store under the HCB key, and only invoke29 uses the shared one. A
     * null bean is passed on as is.
     */
    fun invoke28(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, it)
    }

    fun invoke29(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addSharedOblatixInfo(argument, it)
    }

    fun invoke30(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, it)
    }

}
