/*
 * Carries a single read-only Boolean status and has no other fields or logic.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class AuthSuccessBean(val status: Boolean)
