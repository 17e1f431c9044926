/*
 * Holds customer, exception and total message counts; as a plain class, it compares by identity.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class MessageCount(val customer: Int, val exception: Int, val total: Int)
