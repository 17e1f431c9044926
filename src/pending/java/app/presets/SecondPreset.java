/*
 * Thin LoggerFactory subclass forwarding its int argument to super unchanged.
 */
package app.presets;

import ezpm.reflect2.LoggerFactory;

public final class SecondPreset extends LoggerFactory {
    public SecondPreset(int value) {
        super(value);
    }
}
