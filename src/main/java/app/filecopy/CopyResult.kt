/*
 * Holds the outcome of one copy: either a result string or an exception, the other left null.
 */
package app.filecopy

class CopyResult {
    val result: String?
    val error: java.lang.Exception?

    constructor(result: String) {
        this.result = result
        this.error = null
    }

    constructor(error: java.lang.Exception) {
        this.result = null
        this.error = error
    }
}
