package ezpm.analytics

/**
 * The emitter that LoginRegisterMonitor hands each login / register analysis record to, just
 * before it logs the same record to Flurry itself.
 */
class AnalysisRecordSink {
    fun dispatch(record: AnalysisRecord) {
        // Where the record goes is in no file: nothing is done with it.
    }
}
