/*
 * Three target kinds, with no string form attached.
 */
package hik.business.os.aichatviewmodel.entity

enum class TargetKind {
    Human,
    Vehicle,
    Unknown
}
