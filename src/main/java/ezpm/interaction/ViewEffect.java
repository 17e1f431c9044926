package ezpm.interaction;

/**
 * Declares no methods; it only tags types as view effects.
 */
public interface ViewEffect {
}
