/*
 * Empty interface; HttpEngineCapabilities uses it as the key type in its map TypeInfo.
 */
package engine;

public interface Capability {
}
