/*
 * Holds a single shared int constant, NONE, fixed at zero.
 */
package app.audio;

public abstract class AudioConstants {
    public static final int NONE = 0;
}
