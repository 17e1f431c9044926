/*
 * Runtime annotation selecting a Retrofit method's serializer; without it, SimpleXml applies.
 */
package hik.pm.service.network.retrofit.convert

@Retention(AnnotationRetention.RUNTIME)
annotation class SerializerType(val value: Type) {
    enum class Type {
        SimpleXml,
        Jackson,
        Gson
    }
}
