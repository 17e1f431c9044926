package hik.common.os.eventstatistics.utils

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * An identifier of this installation: a random UUID written to the app's files on first use and
 * read back afterwards, so it stays the same until the app's data is cleared or it is reinstalled.
 */
object Installation {

    private const val FILE_NAME = "INSTALLATION"

    private var cachedId: String? = null

    /** The installation id, or null when the file can be neither written nor read. */
    @Synchronized
    fun id(context: Context): String? {
        cachedId?.let { return it }
        val file = File(context.filesDir, FILE_NAME)
        return try {
            if (!file.exists()) {
                file.writeText(UUID.randomUUID().toString())
            }
            file.readText().also { cachedId = it }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
