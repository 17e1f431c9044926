/*
 * Lists product lines with their string forms and parses strings back, falling back to HC.
 */
package hik.business.os.aichatviewmodel.entity

enum class ProductLine(val rawValue: String) {
    HC("hc"),
    HCP("hcp"),
    HCL("hcl"),
    Hitools("hitools"),
    LedTool("ledTool"),
    SmartWall("smartWall"),
    Audio("audio"),
    SupportBaseline("supportBaseline"),
    SupportBlue("supportBlue"),
    HPP("hpp"),
    Valki("valki"),
    HppCustom("hppCustom"),
    HcGrardingVision("hcGrardingVision"),
    HcLtsConnect("hcLtsConnect");

    companion object {
        fun fromRawValue(value: String?): ProductLine {
            // Null and unknown strings both yield HC, so parsing never fails; matching is
            // case-sensitive, so "hcp" gives HCP but "HCP" gives HC.
            if (value == null) {
                return HC
            }
            return entries.firstOrNull { it.rawValue == value } ?: HC
        }
    }
}
