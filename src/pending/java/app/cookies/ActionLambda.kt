/*
 * Wraps one fixed long as a single-argument function, and kind decides what the long does to the
 * argument. Depending on kind, it compares the long with a cookie-derived value, or passes it
 * together with the argument to helper calls and returns their result. It can also unpack the long
 * into an offset, write it to a sink, or store it in a holder.
 */
package app.cookies

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.WorkSpecDao_Impl
import app.holder.LongHolder
import ezpm.io.BufferedSink
import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl

/**
 * 通用操作处理器
 *
 * 持有一个固定的 long 值，按 kind 分派到不同的单参数闭包逻辑。
 */
class ActionLambda(
    val value: Long,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Always builds a kind 0 instance. The owner is used only to select this constructor.
     */
    constructor(owner: io.ktor.client.plugins.cookies.a, value: Long) : this(value, 0)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // 分支 1: 时间大小比较
                val acc = p1 as CookieWithTimestamp
                val updatedAt = io.ktor.client.plugins.cookies.a.f(acc.cookie, acc.createdAt)
                // A null helper result gives false. With value 1000, a result of 900 gives true,
                // while 1000 or more gives false.
                updatedAt != null && updatedAt < value
            }
            1 -> {
                val acc = p1 as CacheDrawScope
                AndroidCursorHandle_androidKt.f(value, acc)
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                CoreTextFieldKt.a(value, receiver)
            }
            // Kinds 3, 4 and 6 pass the long and the connection to DAO helpers and return whatever
            // those helpers return.
            3 -> {
                val c = p1 as SQLiteConnection
                RecordEventDao_Impl.runEventStatement(value, c)
            }
            4 -> {
                val c = p1 as SQLiteConnection
                RecordFileDao_Impl.runFileStatement(value, c)
            }
            5 -> {
                // For example, value 0x0000000500000003 gives x = 5 and y = 3. The density is not
                // used in this branch.
                val density = p1 as Density
                // 将打包的 long 还原为 IntOffset（高 32 位为 x，低 32 位为 y）
                IntOffset((value shr 32).toInt(), value.toInt())
            }
            6 -> {
                val c = p1 as SQLiteConnection
                WorkSpecDao_Impl.I(value, c)
            }
            7 -> {
                val db = p1 as SupportSQLiteDatabase
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c(value, db)
            }
            8 -> {
                val db = p1 as SupportSQLiteDatabase
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.p(value, db)
            }
            9 -> {
                val sink = p1 as BufferedSink
                // The long is written into the sink, and the branch returns Unit.
                sink.writeLong(value)
                Unit
            }
            else -> {
                // Covers every kind above 9 and every negative kind, and overwrites the holder's
                // value.
                val holder = p1 as LongHolder
                holder.value = value
                Unit
            }
        }
    }
}
