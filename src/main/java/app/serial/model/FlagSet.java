/*
 * Mutable bundle of seven public boolean flags, all false by default.
 */
package app.serial.model;

public final class FlagSet {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
}
