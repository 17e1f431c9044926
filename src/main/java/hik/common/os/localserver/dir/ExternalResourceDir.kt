/*
 * Opens files from a directory on disk and refuses any name whose resolved path lands outside that
 * directory.
 */
package hik.common.os.localserver.dir

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * 外部资源加载
 */
class ExternalResourceDir(
    private val webDir: File
) : ResourceDir {

    override val rootPath: String
        get() = webDir.path

    override fun open(fileName: String): InputStream {
        val base = webDir.canonicalFile
        val file = File(base, fileName).canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        // Canonical paths resolve "..", so "../x" fails the prefix check and throws
        // FileNotFoundException; the trailing separator keeps a sibling such as "webDir2" from
        // matching.
        if (file != base && !file.path.startsWith(prefix)) {
            throw FileNotFoundException(fileName)
        }
        return FileInputStream(file)
    }
}
