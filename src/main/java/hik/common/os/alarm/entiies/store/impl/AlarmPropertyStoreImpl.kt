/*
 * Persists alarm properties as string values in a key-value store, keyed by model, version, domain
 * id and property id joined with colons. PropertyScope builds the keys for writes and single
 * lookups. Listing and clearing scan every stored key and parse it back into a scope to filter by
 * model and version. Keys that don't split into exactly four parts are ignored by those scans.
 */
package hik.common.os.alarm.entiies.store.impl

import ezpm.storage.KeyValueStore
import hik.common.os.alarm.entiies.model.AlarmProperty
import hik.common.os.alarm.entiies.model.AlarmPropertyKey
import hik.common.os.alarm.entiies.store.AlarmPropertyStore

class AlarmPropertyStoreImpl(
    private val storage: KeyValueStore
) : AlarmPropertyStore {

    // Storage keys have the form "model:version:domainId:propId".
    private fun toPropertyScope(storageKey: String): PropertyScope? {
        val parts = storageKey.split(':')
        // A part containing a colon breaks parsing, e.g. "m:1:d:p:x" splits into five parts and
        // returns null, so that key is never listed or cleared.
        if (parts.size != 4) return null
        return PropertyScope(
            model = parts[0],
            version = parts[1],
            domainId = parts[2],
            propId = parts[3],
        )
    }

    override fun clear(model: String, version: String) {
        // Removals run over a list copied from the keys, not over storage.keys itself.
        storage.keys
            .toList()
            .mapNotNull { key ->
                toPropertyScope(key)
                    ?.takeIf { scope -> scope.matches(model = model, version = version) }
                    ?.let { scope -> key to scope }
            }
            .forEach { (storageKey, _) -> storage.remove(storageKey) }
    }

    override fun getProperties(model: String, version: String): List<AlarmProperty> {
        return storage.keys.mapNotNull { key ->
            val scope = toPropertyScope(key)
                ?.takeIf { it.matches(model = model, version = version) }
                ?: return@mapNotNull null
            // Keys whose value comes back null are left out of the result.
            val value = storage.getStringOrNull(key) ?: return@mapNotNull null
            AlarmProperty(
                domainId = scope.domainId,
                propId = scope.propId,
                value = value,
            )
        }
    }

    override fun getProperty(model: String, version: String, key: AlarmPropertyKey): AlarmProperty? {
        val scope = PropertyScope(
            model = model,
            version = version,
            domainId = key.domainId,
            propId = key.propId,
        )
        val value = storage.getStringOrNull(scope.toStorageKey()) ?: return null
        return AlarmProperty(
            domainId = key.domainId,
            propId = key.propId,
            value = value,
        )
    }

    override fun upsertProperties(model: String, version: String, properties: List<AlarmProperty>) {
        // For duplicate domainId and propId pairs, associateBy keeps the last property. Given
        // values "1" then "2" for the same pair, only "2" is written.
        properties
            .associateBy { property ->
                PropertyScope(
                    model = model,
                    version = version,
                    domainId = property.domainId,
                    propId = property.propId,
                )
            }
            .forEach { (scope, property) ->
                storage.putString(scope.toStorageKey(), property.value)
            }
    }

    override fun getProperties(
        model: String,
        version: String,
        keys: List<AlarmPropertyKey>,
    ): List<AlarmProperty> {
        // Keys with no stored value drop out, so the result keeps the order of keys but can be
        // shorter.
        return keys.mapNotNull { key -> getProperty(model, version, key) }
    }

    data class PropertyScope(
        val model: String,
        val version: String,
        val domainId: String,
        val propId: String,
    ) {
        fun matches(model: String, version: String): Boolean {
            // domainId and propId are not compared, so every property of the model and version
            // matches.
            return this.model == model && this.version == version
        }

        fun toStorageKey(): String {
            return "$model:$version:$domainId:$propId"
        }
    }
}
