/*
 * Token that holds a fixed string value.
 */
package app.tokens

class Literal(val value: String) : Token()
