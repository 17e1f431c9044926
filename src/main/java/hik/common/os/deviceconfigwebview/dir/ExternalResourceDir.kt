package hik.common.os.deviceconfigwebview.dir

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Serves web resources from a directory on disk.
 */
internal class ExternalResourceDir(private val webDir: File) : ResourceDir {

    override val rootPath: String
        get() = webDir.path

    override fun open(fileName: String): InputStream {
        // Resolves fileName relative to webDir, and throws FileNotFoundException if the file is
        // missing.
        return FileInputStream(File(webDir, fileName))
    }

}
