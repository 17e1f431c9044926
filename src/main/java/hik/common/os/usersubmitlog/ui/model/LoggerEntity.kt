/*
 * Groups log files under a date string; each file's uploaded flag is read lazily from StoreHelper
 * under its fileId and cached in the object.
 */
package hik.common.os.usersubmitlog.ui.model

import hik.common.os.usersubmitlog.datastore.StoreHelper

class LoggerEntity(val dateStr: String, val logFileDataList: MutableList<LogFileData>) {
    class LogFileData(private val fileId: String, val timeStr: String, val filePath: String = "") {
        private var _upload: Boolean? = null
        val isUploaded: Boolean
            get() {
                // The store is read only on first access, so later changes made to the store
                // elsewhere are not seen by this object.
                if (null == _upload) {
                    _upload = StoreHelper.instance.getBoolean(fileId, false)
                }
                return _upload ?: false
            }

        /**
         * Updates the cache and the store together, so objects created later with the same fileId
         * also read true.
         */
        internal fun setUploaded() {
            _upload = true
            StoreHelper.instance.putBoolean(fileId, true)
        }
    }
}
