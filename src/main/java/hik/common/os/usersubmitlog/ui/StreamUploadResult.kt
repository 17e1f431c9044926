/*
 * Holds one stream upload outcome: a success flag, an optional error code and the file path.
 */
package hik.common.os.usersubmitlog.ui

class StreamUploadResult(
    result : Boolean,
    errorCode: String? = null,
    filePath : String
) {

    val result : Boolean
    val errorCode : String?
    val filePath : String

    init {
        this.result = result
        this.errorCode = errorCode
        this.filePath = filePath
    }

}
