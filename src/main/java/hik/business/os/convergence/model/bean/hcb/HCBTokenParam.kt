/*
 * Parameter object whose only field is a systemId string.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBTokenParam(val systemId:String)
