/*
 * Holds a nullable, mutable list of ProphesyBean that any holder can modify.
 */
package hik.business.os.convergence.model.bean.eventbus

import hik.business.os.convergence.model.bean.param.ProphesyBean

class ProphesyEvent (
        val prophesyBeans: MutableList<ProphesyBean>?
)
