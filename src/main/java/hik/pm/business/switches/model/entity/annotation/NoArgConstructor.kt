/*
 * Declares a marker annotation that reflection can still find at runtime.
 */
package hik.pm.business.switches.model.entity.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArgConstructor
