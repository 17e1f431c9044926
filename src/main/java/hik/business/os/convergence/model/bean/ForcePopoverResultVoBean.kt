package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Whether the server asks for a page to pop up after login: forcePopoverType 0 is none; the whole
 * bean is handed to the Flutter "forcePopoverPage".
 */
@NoArg
data class ForcePopoverResultVoBean(
    val forcePopoverType: Int,
    val forcePopoverList: List<Any>?
)
