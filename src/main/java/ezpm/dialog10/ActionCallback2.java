/*
 * No-argument callback that AlertBuilder keeps for its positive and negative buttons.
 */
package ezpm.dialog10;

public interface ActionCallback2 {
    void onClick();
}
