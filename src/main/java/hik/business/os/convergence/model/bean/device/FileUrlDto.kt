/*
 * Pairs a list of file ids with a createBy value that may be null.
 */
package hik.business.os.convergence.model.bean.device

class FileUrlDto(val createBy: String?, val fileIds: List<String>)
