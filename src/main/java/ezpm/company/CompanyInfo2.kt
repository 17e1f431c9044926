/*
 * Holds a company's name, logo and id, plus a mutable selection flag that starts false.
 */
package ezpm.company

class CompanyInfo2(val companyName: String, val companyLogo: String, val companyId: String) {
    var selected: Boolean = false
}
