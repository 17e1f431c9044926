/*
 * Abstract class that declares no members and adds only a type.
 */
package engine;

public abstract class EngineBase {
}
