/*
 * Point system strings: two event IDs, one entry key and six values naming the page and button of
 * each entry, with no logic.
 */
package hik.business.os.convergence.component.flurry

class PointAnalysis {

    enum class EventId(val eventId: String) {
        ENTER_MY_POINT("enter_my_point"),
        POINT_SIGN_IN("point_sign_in")
    }

    enum class Key(val key: String) {
        ENTRY("entry")
    }

    /**
     * The numbers in these entry names are not consecutive, so only the string in value identifies
     * an entry.
     */
    enum class Value(val value: String) {
        MY_POINT_ENTER_1("points_system_online_window_redeem_button_click"),
        MY_POINT_ENTER_4("signed_window_redeem_button_click"),
        MY_POINT_ENTER_5("me_page_mypoints_button_click"),
        MY_POINT_ENTER_6("me_page_redeem_button_click"),
        SIGN_IN_ENTER_1("home_page_signin_button_click"),
        SIGN_IN_ENTER_3("me_page_signin_button_click")
    }

}
