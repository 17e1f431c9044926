/*
 * An empty marker interface, implemented here by ResourceId.
 */
package app.picture;

public interface ResourceKey2 { }
