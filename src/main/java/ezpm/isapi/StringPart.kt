/*
 * Carries one plain string value as a request part.
 */
package ezpm.isapi

data class StringPart(val value: String) : IsapiRequestListener
