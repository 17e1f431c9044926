/*
 * Engine hook whose preconfigured value defaults to null unless an implementer overrides it.
 */
package hik.common.os.platformclient.kmp.config

interface IEngineConfig {
    fun preconfigured() : Any? = null
}
