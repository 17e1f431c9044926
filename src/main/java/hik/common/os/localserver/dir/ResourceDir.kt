/*
 * Common contract for resource sources: open a relative name as a stream and expose a root path.
 */
package hik.common.os.localserver.dir

import java.io.InputStream

interface ResourceDir {

    fun open(fileName: String): InputStream

    val rootPath: String

}
