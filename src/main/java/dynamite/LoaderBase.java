/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package dynamite;

public abstract class LoaderBase {
}
