package hik.common.os.deviceconfigwebview.dir

import java.io.InputStream

/**
 * A root location for web resources, with files opened by relative name.
 */
interface ResourceDir {

    val rootPath: String

    fun open(fileName: String): InputStream
}
