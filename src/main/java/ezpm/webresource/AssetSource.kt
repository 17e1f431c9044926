package ezpm.webresource

import java.io.IOException
import java.io.InputStream

/**
 * The directory that the local config server serves its pages from, by a path relative to it.
 */
interface AssetSource {

    /**
     * Throws if the name cannot be opened from this directory.
     */
    @Throws(IOException::class)
    fun open(fileName: String): InputStream
}
