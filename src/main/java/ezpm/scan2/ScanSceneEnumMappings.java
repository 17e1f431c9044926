/*
 * Fills one table, indexed by ScanScene ordinal, with branch numbers 1 to 6 in the static
 * initializer, and scenes not listed read 0. Each store is guarded on its own, so a constant
 * missing at run time leaves only its own slot at 0.
 */
package ezpm.scan2;

import hik.business.os.convergence.feature.device.add.model.ScanScene;

/**
 * Maps {@link ScanScene} ordinals to the branch indices of {@code when} statements over it.
 */
public abstract class ScanSceneEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sizing from values() makes every ordinal a valid index.
        int[] scenes = new int[ScanScene.values().length];
        try {
            scenes[ScanScene.ADD_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scenes[ScanScene.ACQUIRE_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scenes[ScanScene.IDENTIFY_PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scenes[ScanScene.QUERY_FIRMWARE_VERSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scenes[ScanScene.QUERY_DEVICE_BATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            scenes[ScanScene.MAINTENANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = scenes;
    }
}
