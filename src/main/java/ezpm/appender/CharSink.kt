package ezpm.appender

/**
 * The target type of ValuesAppender.appendValue. Written from its one user
 * (app.device.dispatch.ValuesAdapter), which takes it as a parameter and calls nothing on it, so it
 * has no members.
 */
interface CharSink
