/*
 * Keeps selection and upload flags for stream files outside StreamFileData, in collections reached
 * through PlayStreamExpandableAdapter and keyed by filePath; while a collection is null, reads
 * give false and writes do nothing.
 */
package hik.common.os.usersubmitlog.ui.adapter

import hik.common.os.usersubmitlog.ui.model.StreamEntity

/**
 * Entries with equal filePath read the same flag.
 */
var StreamEntity.StreamFileData.select: Boolean
    get() = PlayStreamExpandableAdapter.isSelectedData?.contains(filePath) ?: false
    set(value) {
        if (value) {
            PlayStreamExpandableAdapter.isSelectedData?.add(filePath)
        } else {
            PlayStreamExpandableAdapter.isSelectedData?.remove(filePath)
        }
    }

var StreamEntity.StreamFileData.isUploaded: Boolean
    get() = PlayStreamExpandableAdapter.isUploadedData?.contains(filePath) ?: false
    set(value) {
        if (value) {
            PlayStreamExpandableAdapter.isUploadedData?.add(filePath)
        } else {
            PlayStreamExpandableAdapter.isUploadedData?.remove(filePath)
        }
    }
