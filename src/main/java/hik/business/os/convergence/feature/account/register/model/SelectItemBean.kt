/*
 * Holds a name and an initPosition that stays 0 unless the second constructor sets it.
 */
package hik.business.os.convergence.feature.account.register.model

class SelectItemBean(val name: String) {
    var initPosition = 0

    constructor(name: String, initPosition: Int) : this(name) {
        this.initPosition = initPosition
    }

}
