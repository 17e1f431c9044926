/*
 * Has no fields, so the type alone tells it apart from other events.
 */
package hik.business.os.convergence.model.bean.eventbus

class OneHikIdLoginTipEvent
