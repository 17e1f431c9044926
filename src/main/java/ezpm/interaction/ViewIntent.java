package ezpm.interaction;

/**
 * Declares no methods; it only tags types as view intents.
 */
public interface ViewIntent {
}
