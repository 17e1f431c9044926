/*
 * Carries a single request type, which is 0 when omitted.
 */
package hik.business.os.convergence.model.bean.param

class UpdateTypeParam (val requestType: Int = 0) {
}
