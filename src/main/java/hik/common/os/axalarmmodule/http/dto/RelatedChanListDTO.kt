/*
 * One list entry wrapping a single relatedChan, which is null when absent.
 */
package hik.common.os.axalarmmodule.http.dto

/**
 * 防区关联通道列表项
 */
class RelatedChanListDTO {
    var relatedChan: RelatedChanDTO? = null
}
