/*
 * Two enums of fixed strings, one for home page entries and one for teaching-center entries, with
 * no logic.
 */
package hik.business.os.convergence.component.flurry

class HomeClickAnalysis {


    enum class HomeType(val value: String) {
        Scan("scan"),
        SignIn("sign_in"),
        Banner("banner_click"),
        SiteOverview("site_overview"),
        AddSite("add_site"),
        AddDevice("add_device"),
        InstallAndConfig("install_config"),
        EPartner("hik_epartner"),
        Tools("tools"),
        /**
         * This entry's name differs from its string, so anything matching on value must look for
         * exception_center.
         */
        PridaTia("exception_center"),
        ViewHistory("view_history")
    }

    enum class TeachCenterType(val value: String) {
        All("teach_center_view_all"),
        Tab("teach_center_tab"),
        Content("teach_center_content")
    }
}
