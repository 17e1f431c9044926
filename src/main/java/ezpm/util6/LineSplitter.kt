package ezpm.util6

abstract class LineSplitter : DeviceTypeUtils() {
    companion object {
        const val INDEX_START = 0

        fun splitLines(verifyCode:String): String? {
            var leftParts =verifyCode
            // Separators are tried in this order, and the first one found anywhere in the
            // remaining text splits it.
            val supportedNewlines = listOf("\n\r", "\r\n", "\r", "\n")
            val lines = mutableListOf<String>()
            while (leftParts.isNotEmpty()) {
                for (newline in supportedNewlines) {
                    val newLineIndex = leftParts.indexOf(newline, 0)
                    if (newLineIndex != -1) {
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
