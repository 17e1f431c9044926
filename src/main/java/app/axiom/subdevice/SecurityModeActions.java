/*
 * Declares four argument-free whole-system commands: away, clear, disarm and stay.
 */
package app.axiom.subdevice;

public interface SecurityModeActions {
    void allAway();

    void allClear();

    void allDisarm();

    void allStay();
}
