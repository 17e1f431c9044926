/*
 * Final class with nothing inside; it adds no fields or methods.
 */
package app.enums;

public final class ReservedTypeS {
}
