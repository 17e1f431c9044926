/*
 * Filters messages by Level ordinal before passing them to the subclass's write, so level INFO
 * drops DEBUG. level must be set before any log call, and the lambda form builds its text only
 * when the message passes.
 */
package ezpm.logging2

import org.koin.core.logger.Level

abstract class AbstractLogger {
    lateinit var level: Level
    fun debug(msg: String) = log(Level.DEBUG, msg)

    // 普通日志（带日志级别判断）
    fun log(lvl: Level, msg: String) {
        if (level.ordinal <= lvl.ordinal) write(lvl, msg)
    }

    // Lambda 日志（如果日志级别不满足条件，不会执行 Lambda）
    fun log(lvl: Level, msg: () -> String) {
        if (level.ordinal <= lvl.ordinal) write(lvl, msg())
    }

    // 抽象日志写入方法，不同的 Logger 子类会有不同的实现
    abstract fun write(lvl: Level, msg: String)
}
