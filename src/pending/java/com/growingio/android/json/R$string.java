package com.growingio.android.json;

/**
 * String IDs share package byte 0x7f and type byte 0x12. The low 16 bits index the entry, so
 * 0x7f120039 is entry 0x0039.
 */
public final class R$string {
    /**
     * These are compile-time constants, so callers inline the values. Changing one here does not
     * reach code built against the old value.
     */
    public static final int abc_action_bar_home_description = 0x7f120039;
    public static final int abc_action_bar_up_description = 0x7f12003a;
    public static final int abc_action_menu_overflow_description = 0x7f12003b;
    public static final int abc_action_mode_done = 0x7f12003c;
    public static final int abc_activity_chooser_view_see_all = 0x7f12003d;
    public static final int abc_activitychooserview_choose_application = 0x7f12003e;
    public static final int abc_capital_off = 0x7f12003f;
    public static final int abc_capital_on = 0x7f120040;
    public static final int abc_menu_alt_shortcut_label = 0x7f120041;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120042;
    public static final int abc_menu_delete_shortcut_label = 0x7f120043;
    public static final int abc_menu_enter_shortcut_label = 0x7f120044;
    public static final int abc_menu_function_shortcut_label = 0x7f120045;
    public static final int abc_menu_meta_shortcut_label = 0x7f120046;
    public static final int abc_menu_shift_shortcut_label = 0x7f120047;
    public static final int abc_menu_space_shortcut_label = 0x7f120048;
    public static final int abc_menu_sym_shortcut_label = 0x7f120049;
    public static final int abc_prepend_shortcut_label = 0x7f12004a;
    public static final int abc_search_hint = 0x7f12004b;
    public static final int abc_searchview_description_clear = 0x7f12004c;
    public static final int abc_searchview_description_query = 0x7f12004d;
    public static final int abc_searchview_description_search = 0x7f12004e;
    public static final int abc_searchview_description_submit = 0x7f12004f;
    public static final int abc_searchview_description_voice = 0x7f120050;
    public static final int abc_shareactionprovider_share_with = 0x7f120051;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120052;
    public static final int abc_toolbar_collapse_description = 0x7f120053;
    /**
     * Indices skip from 0x0053 to 0x4ae0, so an ID cannot be derived from its neighbours.
     */
    public static final int search_menu_title = 0x7f124ae0;
    public static final int status_bar_notification_info_overflow = 0x7f124b3a;

    private R$string() { }
}
