/*
 * Declares an empty final class with no fields or methods.
 */
package ezpm.placeholder2;

public final class Placeholder {}
