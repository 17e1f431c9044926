package aichat.base

/**
 * The base that AIChatDefaultBase extends and RemovedRef wraps. Written from those two: neither
 * reads or overrides a member of it, so it holds none.
 */
open class AIChatBase
