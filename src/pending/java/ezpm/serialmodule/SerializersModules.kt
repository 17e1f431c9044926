@file:JvmName("SerializersModules")

package ezpm.serialmodule

val EMPTY_MODULE = SerialModuleHolder(
	emptyMap(),
	emptyMap(),
	emptyMap(),
	emptyMap(),
	emptyMap(),
	false
)

/**
 * Installs this module's content first, then the other's, and builds one new holder from both.
 */
fun SerialModuleHolder.merge(other: ServiceRegistry): SerialModuleHolder {
	// both modules write their content into one builder
	val builder = kotlinx.serialization.modules.a()
	install(builder)
	other.bind(builder)
	return builder.a()
}
