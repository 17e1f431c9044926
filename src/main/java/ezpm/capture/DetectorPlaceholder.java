/*
 * Declares an empty final class that carries no fields, methods or state.
 */
package ezpm.capture;

public final class DetectorPlaceholder {}
