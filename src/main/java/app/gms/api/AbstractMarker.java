/*
 * Empty abstract class with no members, usable only as a base type.
 */
package app.gms.api;

public abstract class AbstractMarker {}
