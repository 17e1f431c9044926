package ezpm.http

import io.ktor.http.HeaderValueParam
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.structure.XmlDescriptor
import unnamed.CommonUtils2 as StringBuilders

abstract class HeaderValue {
    /** Which variant this instance is: 0 holds header content with parameters, 2 holds an XML codec and descriptor. */
    @JvmField
    val kind: Int

    @JvmField
    var parameters: Any? = null

    @JvmField
    var content: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(content: String, parameters: List<HeaderValueParam>) {
        this.kind = 0
        this.content = content
        this.parameters = parameters
    }

    constructor(format: XML?, xmlDescriptor: XmlDescriptor) {
        this.kind = 2
        this.parameters = format
        this.content = xmlDescriptor
    }

    /** Returns the value of the first parameter whose name matches [name] ignoring case, or null. */
    open fun parameter(name: String): String? {
        // Only valid for kind 0. For kind 2 this cast throws, because parameters holds the codec.
        val list = this.parameters as List<*>
        for (index in 0..list.lastIndex) {
            val param = list[index] as HeaderValueParam
            if (param.name.equals(name, ignoreCase = true)) {
                return param.value
            }
        }
        return null
    }

    /**
     * Only valid for kind 2, where parameters holds the XML. Kind 0 throws
     * ClassCastException.
     */
    open val config: XmlConfig
        get() = (parameters as XML).config

    open val serializersModule: SerializersModule
        get() = (parameters as XML).serializersModule

    override fun toString(): String {
        when (kind) {
            0 -> {
                var result = content as String
                val list = parameters as List<*>
                // With no parameters, the content string is returned unchanged.
                if (!list.isEmpty()) {
                    var extra = 0
                    for (item in list) {
                        val param = item as HeaderValueParam
                        // Each parameter adds "; " and "=", which is 3 characters, plus its name
                        // and value. For example, q=0.5 adds 7. Quoting can make the text longer,
                        // so this is only a starting capacity.
                        extra += param.value.length + param.name.length + 3
                    }
                    val builder = StringBuilders.withCapacity(result.length + extra, result)
                    for (index in 0..list.lastIndex) {
                        val param = list[index] as HeaderValueParam
                        builder.append("; ")
                        builder.append(param.name)
                        builder.append("=")
                        val value = param.value
                        if (needsQuotes(value)) {
                            builder.append(quote(value))
                        } else {
                            builder.append(value)
                        }
                    }
                    result = builder.toString()
                }
                return result
            }
            else -> return super.toString()
        }
    }
}

/** True when [value] is empty, or is not already quoted and contains a separator character. */
private fun needsQuotes(value: String): Boolean {
    if (value.length == 0) {
        return true
    }
    // A value already wrapped in quotes is left as is when every inner quote is escaped.
    if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
        var quoted = true
        var index = 1
        do {
            index = value.indexOf('"', index)
            // Reaching the closing quote means every inner quote was escaped.
            if (index == value.lastIndex) {
                break
            }
            // A quote preceded by an even number of backslashes is not escaped.
            var backslashes = 0
            var back = index - 1
            // At the latest this stops at the opening quote at index 0, so back never goes
            // negative.
            while (value[back] == '\\') {
                backslashes++
                back--
            }
            if (backslashes % 2 == 0) {
                quoted = false
                break
            }
            index++
        } while (index < value.length)
        if (quoted) {
            return false
        }
    }
    // An unquoted value needs quotes only if it contains a separator character.
    for (ch in value) {
        if (HeaderFieldSeparators.chars.contains(ch)) {
            return true
        }
    }
    return false
}

/** The separator characters of an HTTP header field value; a parameter value holding one is quoted. */
private object HeaderFieldSeparators {
    val chars: Set<Char> = setOf(
        '(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r'
    )
}

/** Wraps [value] in double quotes, escaping tabs, line breaks, quotes and backslashes. */
private fun quote(value: String): String {
    // For example, a"b becomes "a\"b" and a tab becomes \t inside the quotes.
    val builder = StringBuilder("\"")
    for (ch in value) {
        when (ch) {
            '\t' -> builder.append("\\t")
            '\n' -> builder.append("\\n")
            '\r' -> builder.append("\\r")
            '"' -> builder.append("\\\"")
            '\\' -> builder.append("\\\\")
            else -> builder.append(ch)
        }
    }
    return builder.append("\"").toString()
}
