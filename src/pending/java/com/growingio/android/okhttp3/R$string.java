package com.growingio.android.okhttp3;

/**
 * Holds string resource identifiers for this package. Each value must match the resource table
 * entry for its name, or getString returns a different string or throws
 * Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Field order is not numeric order. This entry and search_menu_title sit far from the
     * contiguous abc_ block, so code must not assume the ids form one range.
     */
    public static final int status_bar_notification_info_overflow = 2131905338;
    public static final int abc_action_bar_home_description = 2131886137;
    public static final int abc_action_bar_up_description = 2131886138;
    public static final int abc_action_menu_overflow_description = 2131886139;
    public static final int abc_action_mode_done = 2131886140;
    public static final int abc_activity_chooser_view_see_all = 2131886141;
    public static final int abc_activitychooserview_choose_application = 2131886142;
    public static final int abc_capital_off = 2131886143;
    public static final int abc_capital_on = 2131886144;
    public static final int abc_menu_alt_shortcut_label = 2131886145;
    public static final int abc_menu_ctrl_shortcut_label = 2131886146;
    public static final int abc_menu_delete_shortcut_label = 2131886147;
    public static final int abc_menu_enter_shortcut_label = 2131886148;
    public static final int abc_menu_function_shortcut_label = 2131886149;
    public static final int abc_menu_meta_shortcut_label = 2131886150;
    public static final int abc_menu_shift_shortcut_label = 2131886151;
    public static final int abc_menu_space_shortcut_label = 2131886152;
    public static final int abc_menu_sym_shortcut_label = 2131886153;
    public static final int abc_prepend_shortcut_label = 2131886154;
    public static final int abc_search_hint = 2131886155;
    public static final int abc_searchview_description_clear = 2131886156;
    public static final int abc_searchview_description_query = 2131886157;
    public static final int abc_searchview_description_search = 2131886158;
    public static final int abc_searchview_description_submit = 2131886159;
    public static final int abc_searchview_description_voice = 2131886160;
    public static final int abc_shareactionprovider_share_with = 2131886161;
    public static final int abc_shareactionprovider_share_with_application = 2131886162;
    public static final int abc_toolbar_collapse_description = 2131886163;
    public static final int search_menu_title = 2131905248;

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private R$string() {
    }
}
