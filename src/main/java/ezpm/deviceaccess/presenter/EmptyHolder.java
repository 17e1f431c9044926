/*
 * Declares a final class with no fields, methods or other members.
 */
package ezpm.deviceaccess.presenter;

public final class EmptyHolder {}
