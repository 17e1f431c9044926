/*
 * Wraps one read-only date-time type string; as a plain class, two instances are equal only when
 * they are the same object.
 */
package hik.business.os.convergence.model.bean.otap.request

class SystemDateTime(val dateTimeType: String)
