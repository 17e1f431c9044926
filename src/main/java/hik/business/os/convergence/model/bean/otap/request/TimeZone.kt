/*
 * Wraps one read-only time zone string; as a plain class, two instances are equal only when they
 * are the same object.
 */
package hik.business.os.convergence.model.bean.otap.request

class TimeZone(val timeZone: String)
