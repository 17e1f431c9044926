/*
 * Callback interface that receives two strings through its single onPairSubmitted method.
 */
package app.callbacks;

public interface StringPairListener {
    void onPairSubmitted(String str, String str2);
}
