/*
 * Pure string helpers that TranscodeTask uses to place a file's output and read settings from its
 * name, plus a truncation helper for display. File is used only to split paths, so nothing here
 * touches the disk.
 */
package com.cydalin.debug.transcode

import java.io.File

/**
 * 转码相关纯工具方法（可单元测试部分）。
 */
object TranscodeUtils {

    /**
     * 计算转码目标文件路径。
     * 规则：srcParent + "_trans" + "/" + srcName_without_ext + ".mp4"
     */
    fun computeTransDestPath(srcFilePath: String): String {
        val srcFile = File(srcFilePath)
        // With no parent the result is relative: "x.ts" gives "_trans/x.mp4", while "/a/b/x.ts"
        // gives "/a/b_trans/x.mp4".
        val parent = srcFile.parent ?: ""
        val transDir = parent + "_trans"
        val nameWithoutExt = srcFile.nameWithoutExtension
        return "$transDir/$nameWithoutExt.mp4"
    }

    /**
     * 从文件名提取密钥（纯函数，可单元测试）。
     */
    fun extractSecretKey(fileName: String): String? {
        val keyStart = fileName.indexOf("_key_")
        if (keyStart < 0) return null
        // Adding 5 skips the "_key_" marker, so "v_key_abc_var.ts" leaves "abc_var.ts", and the
        // first '_' at index 3 yields "abc".
        val afterKey = fileName.substring(keyStart + 5)
        // 找到下一个 '_' 或 '.' 作为密钥结尾标记
        val delimiterIdx = afterKey.indexOfFirst { it == '_' || it == '.' }
        // A delimiter at index 0 is not treated as an end, so the whole remainder is returned in
        // that case.
        return if (delimiterIdx > 0) {
            afterKey.substring(0, delimiterIdx)
        } else {
            afterKey
        }
    }

    /**
     * 从文件名判断是否使用流状态变量（纯函数，可单元测试）。
     */
    fun extractStreamStateVariable(fileName: String): Boolean {
        val varIdx = fileName.indexOf("_var")
        if (varIdx < 0) return false
        val afterVar = varIdx + 4
        // Only the first "_var" is checked, and it must be followed by the end of the name, '_' or
        // '.', so "a_var.ts" is true and "a_variant.ts" is false.
        return afterVar >= fileName.length || fileName[afterVar] == '_' || fileName[afterVar] == '.'
    }

    /**
     * 截断文件名用于UI显示（保留扩展名）。
     * 文件名过长时用"…"省略中间部分。
     */
    fun truncateFileName(name: String, maxLength: Int = 24): String {
        if (name.length <= maxLength) return name
        val extension = name.substringAfterLast('.', "")
        val ext = if (extension.isNotEmpty()) ".$extension" else ""
        // For a 30-character "abcdefghijklmnopqrstuvwxyz.mp4": available = 24 - 4 - 1 = 19, head
        // 9, tail 10, which gives "abcdefghi…qrstuvwxyz.mp4" of exactly 24 characters.
        val available = maxLength - ext.length - 1 // -1 for '…'
        val headLen = available / 2
        val tailLen = available - headLen
        val nameBody = name.substringBeforeLast('.')
        return nameBody.take(headLen) + "…" + nameBody.takeLast(tailLen) + ext
    }
}
