package hik.common.os.otapclient.api

/**
 * Marks the body format of an OTAP request method (IOTAPService). Runtime retention lets a
 * converter factory read it from the method annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SerializerType(val value: Type) {
    enum class Type {
        JSON
    }
}
