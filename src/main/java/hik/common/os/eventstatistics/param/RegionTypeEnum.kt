/*
 * Lists the regions a GrowingIO configuration can select through its regionTypeEnum field.
 */
package hik.common.os.eventstatistics.param

/**
 * RegionTypeEnum
 * 区域
 */
enum class RegionTypeEnum {
    /**
     * Reordering these constants changes their ordinal values.
     */
    US, EU, SA, SGP, INDIA, RU
}
