/*
 * Turns a product-profile JSON text into a flat list of capabilities, one per named prop or
 * action, each tagged with the resource and domain it came from. The top-level parser walks
 * resources, then domains, and hands each domain object to toCapabilities, which runs toCapability
 * on every prop and then on every action. After the walk, parseUserPermissionCap picks one
 * specific capability and follows a fixed path through its raw JSON to build the permission schema
 * stored alongside the list. The gzip entry point decodes first and then reuses the text parser.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import hik.common.os.alarm.util.otapJson
import hik.common.os.alarm.util.unGZipBase64

private fun JsonElement.jsonObjectOrNull(): JsonObject? = this as? JsonObject

private fun JsonElement.jsonPrimitiveOrNull(): JsonPrimitive? = this as? JsonPrimitive

/**
 * Parses capability entries from the payload shape:
 * resources[].domains[].props[] / .actions[].
 */
fun parseAlarmProductProfileCapabilities(profile: String): AlarmProductProfile {
    // Throws if the text isn't valid JSON or its root isn't an object; only missing keys below are
    // tolerated.
    val root = otapJson.parseToJsonElement(profile).jsonObject

    // A missing "resources" key yields no capabilities, but a present non-array value makes
    // jsonArray throw.
    val resources = root.get("resources")?.let { it.jsonArray }.orEmpty()
    val capabilities = ArrayList<AlarmProductProfileCapability>()
    for (resourceElement in resources) {
        val resourceObj = resourceElement.jsonObject
        // Missing, JSON null or non-primitive values become null here rather than failing.
        val resourceCategory = resourceObj.get("resourceCategory")
            ?.jsonPrimitiveOrNull()
            ?.let { it.contentOrNull }
        val resourceIdentifier = resourceObj.get("identifier")
            ?.jsonPrimitiveOrNull()
            ?.let { it.contentOrNull }
        // Entries that aren't primitives or don't parse as Int are dropped, so ["1", "x", 2]
        // becomes [1, 2]; every capability of this resource shares this list.
        val localIndex = resourceObj.get("localIndex")
            ?.let { it.jsonArray }
            .orEmpty()
            .mapNotNull { element ->
                element.jsonPrimitiveOrNull()
                    ?.let { it.contentOrNull }
                    ?.toIntOrNull()
            }
        resourceObj.get("domains")
            ?.let { it.jsonArray }
            .orEmpty()
            .forEach { domainElement ->
                val domainObj = domainElement.jsonObject
                // A domain with no usable identifier is skipped, like continue, and contributes
                // nothing; a blank identifier such as " " counts as missing.
                val domainIdentifier = domainObj.get("identifier")
                    ?.jsonPrimitiveOrNull()
                    ?.let { it.contentOrNull }
                    ?.takeIf { it.isNotBlank() }
                    ?: return@forEach
                capabilities += domainObj.toCapabilities(
                    resourceCategory = resourceCategory,
                    resourceIdentifier = resourceIdentifier,
                    localIndex = localIndex,
                    domainIdentifier = domainIdentifier,
                )
            }
    }
    // The permission schema is derived from the finished list, so it sees capabilities from all
    // resources.
    return AlarmProductProfile(
        rawProfile = profile,
        capabilities = capabilities,
        userPermissionCap = parseUserPermissionCap(capabilities),
    )
}

fun parseGzipAlarmProductProfileCapabilities(gzipProfile: String): AlarmProductProfile {
    // A null or blank decode result is treated as an empty profile and fails fast instead of being
    // parsed.
    val text = unGZipBase64(gzipProfile)?.takeIf { it.isNotBlank() }
        ?: throw IllegalStateException("Product profile is empty")
    // rawProfile keeps the compressed input rather than the decoded text.
    return parseAlarmProductProfileCapabilities(text).copy(
        rawProfile = gzipProfile,
    )
}

fun parseUserPermissionCap(
    capabilities: List<AlarmProductProfileCapability>,
): AlarmPermissionCapSchema? {
    // Only the first matching capability is used if several resources carry it.
    val capability = capabilities.firstOrNull {
        it.domain == "UserMgr" && it.function == "UserPermissionCapList"
    } ?: return null
    // Any exception while walking the schema is turned into null, so a malformed permission entry
    // never aborts profile parsing.
    return runCatching {
        parseUserPermissionCapFromJson(capability.raw)
    }.getOrNull()
}

private fun parseUserPermissionCapFromJson(raw: JsonObject): AlarmPermissionCapSchema? {
    // Each of the six nested levels must be an object; any absent or non-object level yields null
    // for the whole schema.
    val items = raw.get("items")?.jsonObjectOrNull() ?: return null
    val itemProperties = items.get("properties")?.jsonObjectOrNull() ?: return null
    val remotePermission = itemProperties.get("remotePermission")?.jsonObjectOrNull() ?: return null
    val remotePermissionProperties = remotePermission.get("properties")?.jsonObjectOrNull() ?: return null
    val userMgrItem = remotePermissionProperties.get("userMgrItem")?.jsonObjectOrNull() ?: return null
    val userMgrProperties = userMgrItem.get("properties")?.jsonObjectOrNull() ?: return null

    return AlarmPermissionCapSchema(
        items = AlarmPermissionCapSchema.ItemsCap(
            properties = AlarmPermissionCapSchema.ItemProperties(
                remotePermission = AlarmPermissionCapSchema.RemotePermissionCap(
                    properties = AlarmPermissionCapSchema.RemotePermission(
                        userMgrItem = AlarmPermissionCapSchema.UserMgrProperty(
                            properties = AlarmPermissionCapSchema.UserMgrCap(
                                localUserMgr = userMgrProperties.get("localUserMgr")
                                    ?.jsonObjectOrNull()
                                    ?.let { AlarmPermissionCapSchema.PropertiesCommonCap(it) },
                                remoteUserMgr = userMgrProperties.get("remoteUserMgr")
                                    ?.jsonObjectOrNull()
                                    ?.let { AlarmPermissionCapSchema.PropertiesCommonCap(it) },
                                keypadCodeMgr = userMgrProperties.get("keypadCodeMgr")
                                    ?.jsonObjectOrNull()
                                    ?.let { AlarmPermissionCapSchema.PropertiesCommonCap(it) },
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )
}

/**
 * Actions may be JSON objects or strings that hold a JSON object.
 */
private fun JsonElement.toActionObjectOrNull(): JsonObject? {
    // Objects are returned as is; a string is parsed once more, and a string that isn't a JSON
    // object gives null, so that action is dropped.
    return jsonObjectOrNull() ?: run {
        val stringValue = jsonPrimitiveOrNull()?.let { it.contentOrNull } ?: return@run null
        runCatching { otapJson.parseToJsonElement(stringValue).jsonObject }.getOrNull()
    }
}

private fun JsonObject.toCapabilities(
    resourceCategory: String?,
    resourceIdentifier: String?,
    localIndex: List<Int>,
    domainIdentifier: String,
): List<AlarmProductProfileCapability> {
    // Non-object props are dropped silently, unlike actions, which also accept encoded strings.
    val props = get("props")?.let { it.jsonArray }.orEmpty()
        .mapNotNull { it.jsonObjectOrNull() }
        .mapNotNull {
            it.toCapability(
                resourceCategory = resourceCategory,
                resourceIdentifier = resourceIdentifier,
                localIndex = localIndex,
                domainIdentifier = domainIdentifier,
            )
        }
    val actions = get("actions")?.let { it.jsonArray }.orEmpty()
        .mapNotNull { it.toActionObjectOrNull() }
        .mapNotNull {
            it.toCapability(
                resourceCategory = resourceCategory,
                resourceIdentifier = resourceIdentifier,
                localIndex = localIndex,
                domainIdentifier = domainIdentifier,
            )
        }
    // Props come before actions in the result, and each keeps its original order.
    return props + actions
}

private fun JsonObject.toCapability(
    resourceCategory: String?,
    resourceIdentifier: String?,
    localIndex: List<Int>,
    domainIdentifier: String,
): AlarmProductProfileCapability? {
    // Entries without a non-blank "identifier" are skipped; that identifier becomes the
    // capability's function name.
    val function = this["identifier"]
        ?.jsonPrimitiveOrNull()
        ?.let { it.contentOrNull }
        ?.takeIf { it.isNotBlank() }
        ?: return null

    // raw keeps the whole prop or action object so later lookups, such as the permission schema,
    // can read fields beyond the identifier.
    return AlarmProductProfileCapability(
        resourceCategory = resourceCategory,
        resourceIdentifier = resourceIdentifier,
        localIndex = localIndex,
        domain = domainIdentifier,
        function = function,
        raw = this,
    )
}
