/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.misc;

public abstract interface AppMarkerA
{
}
