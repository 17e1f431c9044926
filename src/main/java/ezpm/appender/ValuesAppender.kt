package ezpm.appender

/**
 * Appends one int value. Written from its one implementer (app.device.dispatch.ValuesAdapter, whose
 * StringBuilder role writes the values separated by ", ").
 */
interface ValuesAppender {
    fun appendValue(builder: CharSink, value: Int)
}
