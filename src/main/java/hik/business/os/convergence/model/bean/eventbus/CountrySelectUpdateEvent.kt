/*
 * Carries a single integer area id, fixed once constructed.
 */
package hik.business.os.convergence.model.bean.eventbus

class CountrySelectUpdateEvent(val areaId: Int)
