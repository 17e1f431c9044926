/*
 * Callback contract for reporting a numbered step and a cancellation.
 */
package app.verifycode;

public interface VerifyCodeActions {
    void onStep(int step);
    void cancel();
}
