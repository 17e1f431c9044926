/*
 * Turns a little-endian IVS byte packet into an IvsDataPacket. A fixed 20-byte common header is
 * read first, then blocks, each with a 4-byte type/size header, until the bytes run out or a
 * 0xFFFF end block appears. Every private reader advances one shared ByteBuffer, so each must
 * consume exactly its layout's bytes for the next header to line up. An object block is held until
 * the next object/event block or the end of data, and is emitted only if an extension block came
 * in between.
 */
package com.cydalin.utils

import android.graphics.Color
import android.graphics.RectF

import java.nio.ByteBuffer
import java.nio.ByteOrder

object IvsProtocolParser {

    /**
     * 解析IVS数据包
     * @param data 包含IVS包的原始字节数组
     * @return 解析后的IVS数据包对象，如果数据无效则返回null
     */
    fun parse(data: ByteArray): IvsDataPacket? {
        // 1. 检查总数据长度是否足以容纳IvsMetaBaseInfo（至少20字节）
        if (data.size < 20) return null

        // The buffer position is the single cursor that all helpers below read from and advance.
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

        // 2. 解析公共头信息
        val baseInfo = parseMetaBaseInfo(buffer) ?: return null

        // 3. 解析数据块列表
        val targets = mutableListOf<IvsTarget>()
        var lastObjInfo: IvsObjInfo? = null
        var lastExtension: IvsExtension.OblatixTarget? = null

        while (buffer.hasRemaining()) {
            // Fewer than 4 trailing bytes end the loop quietly instead of rejecting the packet.
            val header = parseHeader(buffer) ?: break // 解析头信息，若无更多头则退出循环

            // 过滤结束块
            if (header.structType == 0xFFFF) {
                break
            }

            when (header.structType) {
                // 如果是 ObjInfo (type 0) 或 EventInfo (type 1)，代表一个新目标的开始
                0, 1 -> {
                    // 1. 如果上一个目标同时带有扩展信息，先合并并保存它（无扩展信息的目标不保存）
                    lastObjInfo?.let {
                        // Objects with no extension are dropped, so targets can be shorter than
                        // objNum.
                        if (lastExtension != null) {
                            val finalObjInfo = it.copy(color = lastExtension.color, targetType = lastExtension.targetType)
                            targets.add(IvsTarget(objInfo = finalObjInfo))
                        }
                    }

                    // 2. 开始解析新的目标
                    lastObjInfo = parseObjInfo(buffer, header)
                    // parseObjInfo returns null for type 1 without reading, so an event clears the
                    // pending object and its body is skipped by size. A type 0 body is always read
                    // as 28 bytes, whatever structSize says.
                    if (header.structType == 1) {
                        // EventInfo bodies are not parsed, so their bytes are skipped.
                        val eventEnd = buffer.position() + header.structSize
                        // A size running past the data rejects the whole packet.
                        if (eventEnd > buffer.limit()) return null
                        buffer.position(eventEnd)
                    }
                    lastExtension = null // 重置以捕获新的扩展块
                }
                // 如果是 oblatixTargetInfo (type 123)，它紧跟在 ObjInfo 之后
                123 -> {
                    // Reads a fixed 32 bytes. If fewer remain, it returns null without moving the
                    // cursor, and the earlier extension stays.
                    val extension = parseExtension(buffer, header)
                    if (extension is IvsExtension.OblatixTarget) {
                        // A later extension for the same object replaces an earlier one.
                        lastExtension = extension
                    }
                }
                // 其他类型的块，跳过它们的数据部分
                else -> {
                    val skipPosition = buffer.position() + header.structSize
                    if (skipPosition > buffer.limit()) return null
                    buffer.position(skipPosition)
                }
            }
        }

        // 4. 处理数据流末尾的最后一个目标（因为它后面没有新的0或1块来触发保存逻辑）
        lastObjInfo?.let {
            // Applies the same merge rule to the object still pending when the loop ends.
            if (lastExtension != null) {
                val finalObjInfo = it.copy(color = lastExtension.color, targetType = lastExtension.targetType)
                targets.add(IvsTarget(objInfo = finalObjInfo))
            }
        }

        return IvsDataPacket(baseInfo, targets)
    }


    // --- 私有辅助函数，用于解析具体结构 ---

    /**
     * 解析公共头信息 (20字节)
     */
    private fun parseMetaBaseInfo(buffer: ByteBuffer): IvsMetaBaseInfo? {
        if (buffer.remaining() < 20) return null

        // Unsigned fields are masked to undo the sign widening of Byte and Short.
        val magic = buffer.short.toInt() and 0xFFFF
        // 标识校验
        if (magic != 0x2025) return null

        val mainVersion = buffer.get().toInt() and 0xFF
        val subVersion = buffer.get().toInt() and 0xFF
        // totalSize is signed and never compared with data.size.
        val totalSize = buffer.int
        val timePerFrame = buffer.short.toInt() and 0xFFFF
        val objNum = buffer.short.toInt() and 0xFFFF
        val showType = buffer.get().toInt() and 0xFF
        val matchType = buffer.get().toInt() and 0xFF

        val arithTypeByte = buffer.get()
        // Byte 14 packs two nibbles. For example, 0x25 gives dept 2 and arithType 5, while 0x45
        // gives dept null and arithType 5.
        val deptFlag = (arithTypeByte.toInt() and 0xFF) shr 4 and 0x0F
        val dept = if (deptFlag in 1..3) deptFlag else null
        val arithType = arithTypeByte.toInt() and 0x0F

        // The 5 reserved bytes make the header exactly 20 bytes.
        buffer.position(buffer.position() + 5) // 跳过保留字段

        return IvsMetaBaseInfo(
            magic, mainVersion, subVersion, totalSize, timePerFrame,
            objNum, showType, matchType, dept, arithType
        )
    }

    /**
     * 解析数据块头 (4字节)
     */
    private fun parseHeader(buffer: ByteBuffer): IvsHeader? {
        if (buffer.remaining() < 4) return null
        // Because the type is read unsigned, the end marker compares as 65535, not -1.
        val structType = buffer.short.toInt() and 0xFFFF
        val structSize = buffer.short.toInt() and 0xFFFF
        return IvsHeader(structType, structSize)
    }

    /**
     * 解析目标物体信息 (28字节)
     */
    private fun parseObjInfo(buffer: ByteBuffer, header: IvsHeader): IvsObjInfo? {
        if (header.structType != 0) return null // 严格校验结构类型
        if (buffer.remaining() < 28) return null

        // The id is kept in a Long so unsigned values above Int.MAX_VALUE stay positive.
        val id = buffer.int.toLong() and 0xFFFFFFFFL
        val type = buffer.short.toInt() and 0xFFFF
        val confidence = buffer.short.toInt() and 0xFFFF
        val x = buffer.float
        val y = buffer.float
        val w = buffer.float
        val h = buffer.float
        // The wire gives width and height. For example, x=10, y=20, w=5, h=8 becomes RectF(10, 20,
        // 15, 28).
        val rect = RectF(x, y, x + w, y + h)
        val addInfo = buffer.get().toInt() and 0xFF
        val score = buffer.get().toInt() and 0xFF

        // 4+2+2+16+1+1+2 = 28 bytes in total.
        buffer.position(buffer.position() + 2) // 跳过预留

        return IvsObjInfo(id, type, confidence, rect, addInfo, score)
    }

    /**
     * 解析扩展块
     */
    private fun parseExtension(buffer: ByteBuffer, header: IvsHeader): IvsExtension? {
        val structType = header.structType
        if (structType != 0x7B) return null

        return parseOblatixTarget(buffer)
    }

    /**
     * 解析 OblatixTarget 扩展结构 (32字节)
     */
    private fun parseOblatixTarget(buffer: ByteBuffer): IvsExtension? {
        if (buffer.remaining() < 32) return null

        val r = buffer.get().toInt() and 0xFF
        val g = buffer.get().toInt() and 0xFF
        val b = buffer.get().toInt() and 0xFF
        val a = buffer.get().toInt() and 0xFF
        // The bytes arrive as R, G, B, A, but Color.argb takes alpha first.
        val color = Color.argb(a, r, g, b)

        val isTypeKnown = buffer.get().toInt() and 0xFF
        val typeCode1 = buffer.get().toInt() and 0xFF
        val typeCode2 = buffer.get().toInt() and 0xFF
        val typeCode3 = buffer.get().toInt() and 0xFF
        // The fifth byte is not masked; only the low 8 bits of the result are kept below.
        val targetType = (typeCode1 shl 24) or (typeCode2 shl 16) or (typeCode3 shl 8) or buffer.get().toInt()
        // For example, isTypeKnown=255 with a last byte of 0x07 gives 7, while isTypeKnown=4 gives
        // 4.
        val finalTargetType = if (isTypeKnown == 255) targetType.toInt() and 0xFF else isTypeKnown

        // 4+1+3+1+23 = 32 bytes, matching the length check.
        buffer.position(buffer.position() + 23) // 跳过预留

        return IvsExtension.OblatixTarget(color = color, targetType = finalTargetType)
    }
}
