/*
 * Each entry pairs a company form field with the string held in key. Keys do not always follow the
 * constant names: most use a company_ prefix in snake case, but some differ, as noted below.
 */
package hik.business.os.convergence.feature.me.company.viewmodel

enum class CompanyFormKey(val key: String) {
    COMPANY_NAME("company_name"),
    COMPANY_TYPE("company_type"),
    COMPANY_CITY("company_city"),
    COMPANY_PROVINCE("company_province"),
    COMPANY_ADDRESS_1("company_address_1"),
    /**
     * The key is "company_taxid", not a form of the constant's name, so look fields up by this
     * string rather than deriving it from VAT_NUMBER.
     */
    COMPANY_VAT_NUMBER("company_taxid"),
    COMPANY_ADDRESS_2("company_address_2"),
    COMPANY_EMAIL("company_email"),
    COMPANY_ZIPCODE("company_zipcode"),
    COMPANY_PHONE("company_phone"),
    COMPANY_WEBSITE("company_website"),
    COMPANY_ESTABLISHMENT_TIME("company_establishment_time"),
    COMPANY_PRODUCTS_SALE("company_products_sale"),
    COMPANY_EMPLOYEES("company_employees"),
    COMPANY_ANNUAL_SECURITY_REVENUE("company_annual_security_revenue"),
    COMPANY_ANNUAL_CCTV_REVENUE("company_annual_cctv_revenue"),
    COMPANY_VERTICAL_INDUSTRY("company_vertical_industry"),
    COMPANY_BUY_FROM("company_buy_from"),
    COMPANY_PHOTO("company_photo"),
    /**
     * From here on the keys drop the company_ prefix and use camelCase or single words.
     */
    SECURITY_LICENSE_NUMBER("securityLicenseNumber"),
    CONTACT_NAME("contactName"),
    JOB_TITLE("jobTitle"),
    COUNTRY("country"),
    CO_BRANDING("cobranding"),
    DESCRIPTION("description");

    companion object
}
