/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.websocket;

public final class FrameBuilder {
}
