/*
 * Supplies an EngineFactory on demand through its single get method.
 */
package app.http.client;

import engine.EngineFactory;

public interface Provider2 {
    EngineFactory get();
}
