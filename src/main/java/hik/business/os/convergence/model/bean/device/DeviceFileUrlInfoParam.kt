/*
 * Wraps a reassignable list of FileUrlDto entries in one object.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceFileUrlInfoParam(
    var fileUrlDtoList: List<FileUrlDto>
)
