package hik.common.os.devicecompatibilitylist.model

/**
 * The product line an app belongs to; a compatibility rule limited to a product line carries its
 * type number (limitProduct).
 */
enum class ProductionType(val type: Int) {
    ProductType_HCC(0),
    ProductType_HPP(1)
}
