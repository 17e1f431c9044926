/*
 * Adds contact, description and a trusteeship flag, true by default, to the base site model.
 */
package hik.business.os.convergence.feature.site.transfer.model

class ShardViewModel : PrepareSiteBaseViewModel() {
    var contact = ""
    var describe = ""
    var trusteeship = true

}
