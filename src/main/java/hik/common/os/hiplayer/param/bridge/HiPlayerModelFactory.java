package hik.common.os.hiplayer.param.bridge;

/**
 * Factory of the player's parameter models, handed to the native player through
 * {@link HiPlayerModelBridge} at initialisation.
 */
public class HiPlayerModelFactory {
}
