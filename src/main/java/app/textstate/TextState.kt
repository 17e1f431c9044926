/*
 * Mutable holder pairing an entered text with its hint text.
 */
package app.textstate

class TextState {
    var text: String = ""
    var hint: String = ""
}
