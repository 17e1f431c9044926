package aichat.state

/**
 * One chunk of a ThinkingDetailStream. Written from that one user, which only holds a list of
 * them and reads no member, so it holds none.
 */
class ThinkingDetailChunk
