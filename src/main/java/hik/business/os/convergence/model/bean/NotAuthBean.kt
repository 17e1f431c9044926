/*
 * Holds one boolean status; as a plain class it compares by identity.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class NotAuthBean(
        val status: Boolean
)
