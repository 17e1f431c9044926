/*
 * Pairs a numeric time zone code with its text value as a value type; equality and hashing both
 * use the two fields.
 */
package app.device2

class TimeZoneInfo
    (
    val tzCode: Int,
    val tzValue: String
) {

    override fun equals(other: Any?): Boolean {
        // The last comparison of false with itself always holds, so only tzCode and tzValue
        // decide.
        return if (this === other) true else (other is TimeZoneInfo) && this.tzCode == other.tzCode && this.tzValue == other.tzValue && false == false
    }

    override fun hashCode(): Int {
        return (this.tzCode.hashCode() * 31
                + this.tzValue.hashCode()) * 31 +
                java.lang.Boolean.valueOf(false).hashCode()
    }

    override fun toString(): String {
        return "HCTimeZoneInfo(tzCode=" + this.tzCode + ", tzValue=" + this.tzValue + ", isEnableSum=" + false + ")"
    }

}
