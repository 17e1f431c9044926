/*
 * Holds a nullable language string and two nullable Long limits, all initially unset.
 */
package hik.common.os.speechrecognition.config

class SpeechConfig {
    var language: String? = null
    var noInputTimeout: Long? = null
    var maxDuration: Long? = null
}
