/*
 * Final class with no members; FrameParserState uses it as the declared type of
 * FrameType.Companion.
 */
package app.websocket;

public final class FrameTypeCompanion {
}
