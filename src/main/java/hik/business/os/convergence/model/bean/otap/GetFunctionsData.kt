/*
 * Groups one identifier with its lists of Action and Prop entries.
 */
package hik.business.os.convergence.model.bean.otap

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class GetFunctionsData(val identifier: String, val actions: List<Action>, val props: List<Prop>)
