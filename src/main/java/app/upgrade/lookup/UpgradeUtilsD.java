/*
 * Empty final class with no fields or methods beyond the implicit constructor.
 */
package app.upgrade.lookup;

public final class UpgradeUtilsD {
}
