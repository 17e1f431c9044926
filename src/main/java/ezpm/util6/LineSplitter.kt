package ezpm.util6

abstract class LineSplitter : DeviceTypeUtils() {
    companion object {
        const val INDEX_START = 0

        fun splitLines(verifyCode:String): String? {
            var leftParts =verifyCode
            // The separator that starts first in the remaining text splits it; of two that start
            // at the same place, the one listed first wins.
            val supportedNewlines = listOf("\n\r", "\r\n", "\r", "\n")
            val lines = mutableListOf<String>()
            while (leftParts.isNotEmpty()) {
                for (newline in supportedNewlines) {
                    val newLineIndex = leftParts.indexOf(newline, 0)
                    if (newLineIndex != -1 && supportedNewlines.none { leftParts.indexOf(it, 0) in 0 until newLineIndex }) {
                        lines.add(leftParts.substring(0,newLineIndex))
                        leftParts= leftParts.substring(newLineIndex + newline.length)
                        break
                    } else if (newline == supportedNewlines.last()) {
                        lines.add(leftParts)
                        leftParts = ""
                    } else {
                        continue
                    }
                }
            }
            // Returns the third line, or null when there are fewer than three lines or the input
            // is empty.
            return  lines.getOrNull(2)
        }
    }
}
