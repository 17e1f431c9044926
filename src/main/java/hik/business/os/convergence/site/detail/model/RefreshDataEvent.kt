/*
 * Empty class with no fields or members, so an instance is distinguished only by its type.
 */
package hik.business.os.convergence.site.detail.model

class RefreshDataEvent
