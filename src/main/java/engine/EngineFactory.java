/*
 * Single method that turns a Function1 block into a ktor HttpClientEngine.
 */
package engine;

import kotlin.jvm.functions.Function1;

public interface EngineFactory {
    io.ktor.client.engine.HttpClientEngine create(Function1 block);
}
