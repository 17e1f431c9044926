/*
 * Pairs an access token with a domain; both are required non-null strings.
 */
package hik.common.os.axalarmmodule.api.model

data class PlatformInfo(val accessToken: String, val domain: String)
