/*
 * An empty final class with no members, so nothing can extend it.
 */
package app.velravio;

public final class Placeholder {

}
