package ezpm.model

/**
 * The data of a three-level options picker (ValidityPeriodActivity's month / day / hour picker):
 * the picker's options and the three linked option lists. The screen sets each field and reads
 * it back with the type it put there. The constructor's two values are what the screen hands in
 * (12 and false); nothing reads them back.
 */
class DstRule(val size: Int, val flag: Boolean) {
    var pickerOptions: Any? = null
    var options1: Any? = null
    var options2: Any? = null
    var options3: Any? = null
}
