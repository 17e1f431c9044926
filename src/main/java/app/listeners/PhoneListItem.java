/*
 * Empty interface that declares no methods and only tags implementing types.
 */
package app.listeners;

public interface PhoneListItem {
}
