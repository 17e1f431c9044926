/*
 * Class with no fields or methods beyond the default constructor.
 */
package app.selector2;

public final class EmptyHolder {}
