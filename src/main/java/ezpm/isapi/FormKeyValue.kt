package ezpm.isapi

/**
 * Pairs a form key with the request part sent under it.
 */
data class FormKeyValue(val key: String, val part: IsapiRequestListener) {
    override fun toString(): String = "KV(key=$key, part=$part)"
}
