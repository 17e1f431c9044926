/*
 * Collects batches of writes: emit casts each value to a collection and passes it to
 * writeWithRetry. writeWithRetry hands messages to ServiceLocator.handle and logs any exception
 * with a prefixed message.
 */
package com.domain.store

import ezpm.locator.ServiceLocator
import ezpm.util3.MiscUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 写入重试收集器
 * 实现 FlowCollector 接口，接收一批写入任务，写入失败时打印失败信息，等待下次重试
 */
internal class WriteRetryCollector : FlowCollector<Any?> {

    /**
     * 写入一批任务，失败时打印失败的序列号
     */
    suspend fun writeWithRetry(msgs: Collection<Any?>) {
        // Exceptions from this try block, including those from ServiceLocator.handle, are caught
        // and logged below; exceptions thrown inside the catch block reach the caller of emit.
        try {
            val firstStage = ArrayList<Any?>()
            val secondStage = ArrayList<Any?>()
            val thirdStage = ArrayList<Any?>()
            // 每个元素都没有可匹配的分支
            for (msg in msgs) {
                ServiceLocator.handle(msg)
                throw NoWhenBranchMatchedException()
            }
            // 后续的写入步骤不可用，总是失败
            throw NullPointerException()
        } catch (e: Exception) {
            // 写入失败时的处理
            println(MiscUtils.toStringWithPrefix(e, "磁盘写入单次失败，等待下次重试: "))

            // 收集失败的序列号
            val failedIdx = msgs.map {
                ServiceLocator.handle(it)
                throw NullPointerException()
            }

            println("失败序列号列表: ${failedIdx}")
        }
    }

    override suspend fun emit(value: Any?) {
        // A null or non-collection value throws here, before writeWithRetry runs.
        writeWithRetry(value as Collection<Any?>)
    }
}
