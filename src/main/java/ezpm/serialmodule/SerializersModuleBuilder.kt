package ezpm.serialmodule

import kotlinx.serialization.KSerializer as b
import kotlin.reflect.KClass

interface SerializersModuleBuilder {

	/**
	 * Registers a fixed serializer by wrapping it in a provider that always returns it, whatever
	 * the type arguments.
	 */
	fun contextual(
		kClass: KClass<*>,
		serializer: b<*>
	) = contextualProvider(kClass) {
		serializer
	}

	fun contextualProvider(
		kClass: KClass<*>,
		provider: (typeArgumentsSerializers: List<b<*>>) -> b<*>
	)

	fun <T : Any> polymorphic(
		baseClass: KClass<T>,
		actualClass: KClass<T>,
		serializer: b<T>
	)

	fun <T : Any> polymorphicDefaultSerializer(
		baseClass: KClass<T>,
		defaultSerializerProvider: (value: T) -> b<T?>?
	)

	fun <T : Any> polymorphicDefaultDeserializer(
		baseClass: KClass<T>,
		defaultDeserializerProvider: (className: String?) -> b<T?>?
	)
}
