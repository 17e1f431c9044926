/*
 * Declares an empty final class with no members or behavior.
 */
package app.handler2;

public final class HandlerConstants {}
