/*
 * Creates a CIO client engine: it makes a fresh config, lets the caller's block fill it, then
 * builds CIOEngine from it.
 */
package client.cio

import engine.EngineFactory
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIOEngine

data object CioEngineFactory : EngineFactory {

    override fun create(block: (CioEngineConfig) -> Unit): HttpClientEngine {
        val config = CioEngineConfig()
        block(config)
        return CIOEngine(config)
    }

    override fun toString(): String = "CIO"
}
