/*
 * Holds a named file and its media type as one request part.
 */
package ezpm.isapi

import java.io.File

data class FilePart(
    val name: String?,
    val mediaType: String,
    val file: File
) : IsapiRequestListener {
    override fun toString(): String = "DataPart(name=$name, mediaType=$mediaType, file=$file)"
}
