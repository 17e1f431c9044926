/*
 * No-argument click callback held by DialogButtonActions and run by FlowWarningClickListener.
 */
package ezpm.dialog10;

public interface ClickCallback2 {
    void onClick();
}
