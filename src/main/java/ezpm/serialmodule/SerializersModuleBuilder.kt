/*
 * Registration interface for contextual and polymorphic serializers. contextual wraps its fixed
 * serializer in a provider that ignores the type-argument serializers, so implementers only supply
 * contextualProvider for contextual registration.
 */
package ezpm.serialmodule

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

interface SerializersModuleBuilder {

	fun contextual(
		kClass: KClass<*>,
		serializer: KSerializer<*>
	) = contextualProvider(kClass) {
		serializer
	}

	fun contextualProvider(
		kClass: KClass<*>,
		provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>
	)

	fun <T : Any> polymorphic(
		baseClass: KClass<T>,
		actualClass: KClass<T>,
		serializer: KSerializer<T>
	)

	fun <T : Any> polymorphicDefaultSerializer(
		baseClass: KClass<T>,
		defaultSerializerProvider: (value: T) -> KSerializer<T?>?
	)

	fun <T : Any> polymorphicDefaultDeserializer(
		baseClass: KClass<T>,
		defaultDeserializerProvider: (className: String?) -> KSerializer<T?>?
	)
}
