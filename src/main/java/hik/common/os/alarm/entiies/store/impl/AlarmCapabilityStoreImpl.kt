/*
 * Caches alarm product profiles per model and version on top of a key-value store. Every read goes
 * through getOrLoadProfile, which answers from the in-memory map or else parses the string stored
 * under "model:version" and caches it. Upserts and clears update the map and the store together.
 * Capability and domain queries search the loaded profile's capability list.
 */
package hik.common.os.alarm.entiies.store.impl

import ezpm.storage.KeyValueStore
import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.entiies.model.AlarmProductProfileCapability
import hik.common.os.alarm.entiies.model.parseGzipAlarmProductProfileCapabilities
import hik.common.os.alarm.entiies.store.AlarmCapabilityStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AlarmCapabilityStoreImpl(
    private val storage: KeyValueStore
) : AlarmCapabilityStore {
    /**
     * Equal model and version give the same map key and storage key; model "A", version "1" gives
     * "A:1".
     */
    data class ProfileScope(
        val model: String,
        val version: String
    ) {
        fun toStorageKey(): String = "$model:$version"
    }

    /**
     * Changed only through update, which retries on contention, so concurrent writers keep each
     * other's entries.
     */
    private val profiles = MutableStateFlow<Map<ProfileScope, AlarmProductProfile>>(emptyMap())


    /**
     * 从存储加载产品能力配置文件
     *
     * 如果内存中已存在则直接返回，否则尝试从存储中加载并解析
     *
     * @param scope 配置文件范围（型号和版本）
     * @return 解析后的产品配置文件，如果不存在或解析失败则返回null
     */
    private fun getOrLoadProfile(scope: ProfileScope): AlarmProductProfile? {
        profiles.value[scope]?.let { return it }

        val raw = storage.getStringOrNull(scope.toStorageKey()) ?: return null
        // A parse failure yields null and caches nothing, so a bad stored value is parsed again on
        // each call; model and version come from the scope, not the payload.
        val profile = runCatching {
            parseGzipAlarmProductProfileCapabilities(raw)
                .copy(model = scope.model, version = scope.version)
        }.getOrNull() ?: return null

        profiles.update { it + (scope to profile) }
        return profile
    }

    override fun clear(model: String, version: String) {
        val scope = ProfileScope(model, version)
        profiles.update { it - scope }
        storage.remove(scope.toStorageKey())
    }

    override fun getCapability(
        model: String,
        version: String,
        domain: String,
        function: String
    ): AlarmProductProfileCapability? {
        return getProductProfile(model, version)
            ?.capabilities
            ?.firstOrNull { it.domain == domain && it.function == function }
    }

    override fun getProductProfile(
        model: String,
        version: String
    ): AlarmProductProfile? {
        return getOrLoadProfile(ProfileScope(model, version))
    }

    override fun hasCapability(
        model: String,
        version: String,
        domain: String,
        function: String
    ): Boolean {
        return getCapability(model, version, domain, function) != null
    }

    override fun hasDomain(
        model: String,
        version: String,
        domain: String
    ): Boolean {
        return getProductProfile(model, version)?.capabilities?.any { it.domain == domain } == true
    }

    override fun upsertProductProfile(
        model: String,
        version: String,
        profile: AlarmProductProfile
    ) {
        val scope = ProfileScope(model, version)
        val normalizedProfile = profile.copy(model = model, version = version)
        profiles.update { it + (scope to normalizedProfile) }
        // Memory keeps the normalized copy while storage keeps rawProfile, which the next load
        // from storage parses back.
        storage.putString(scope.toStorageKey(), profile.rawProfile)
    }

}
