package ezpm.device8

/**
 * A device model built on a [BaseDevice]: the alarm and HPP device models implement it and read
 * their id from [base].
 */
interface Device2 {
    val base: BaseDevice
    val id: String
}
