package ezpm.tokens

/**
 * The tags' radius group of [ComponentRadiusTokens]. No reader takes a value from it yet, so it
 * holds none; it compares by identity.
 */
class TagRadiusTokens
