/*
 * LoggerFactory subclass that only passes its int to the superclass constructor.
 */
package app.presets;

import ezpm.reflect2.LoggerFactory;

public final class FirstPreset extends LoggerFactory {
    public FirstPreset(int value) {
        super(value);
    }
}
