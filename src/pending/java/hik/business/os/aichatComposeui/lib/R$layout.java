package hik.business.os.aichatComposeui.lib;

/**
 * Holds layout resource IDs. Each field is a compile-time constant, so code that reads it gets the
 * number inlined and must be rebuilt whenever the value changes.
 */
public final class R$layout {

	/**
	 * Each value must match the ID in the app's compiled resource table. If it does not, inflating
	 * it loads the wrong layout or fails to find one.
	 */
	public static final int abc_action_bar_title_item = 2131492882;

	public static final int abc_action_bar_up_container = 2131492883;

	public static final int abc_action_menu_item_layout = 2131492884;

	public static final int abc_action_menu_layout = 2131492885;

	public static final int abc_action_mode_bar = 2131492886;

	public static final int abc_action_mode_close_item_material = 2131492887;

	public static final int abc_activity_chooser_view = 2131492888;

	public static final int abc_activity_chooser_view_list_item = 2131492889;

	public static final int abc_alert_dialog_button_bar_material = 2131492890;

	public static final int abc_alert_dialog_material = 2131492891;

	public static final int abc_alert_dialog_title_material = 2131492892;

	public static final int abc_cascading_menu_item_layout = 2131492893;

	public static final int abc_dialog_title_material = 2131492894;

	public static final int abc_expanded_menu_layout = 2131492895;

	public static final int abc_list_menu_item_checkbox = 2131492896;

	public static final int abc_list_menu_item_icon = 2131492897;

	public static final int abc_list_menu_item_layout = 2131492898;

	public static final int abc_list_menu_item_radio = 2131492899;

	public static final int abc_popup_menu_header_item_layout = 2131492900;

	public static final int abc_popup_menu_item_layout = 2131492901;

	public static final int abc_screen_content_include = 2131492902;

	public static final int abc_screen_simple = 2131492903;

	public static final int abc_screen_simple_overlay_action_mode = 2131492904;

	public static final int abc_screen_toolbar = 2131492905;

	public static final int abc_search_dropdown_item_icons_2line = 2131492906;

	public static final int abc_search_view = 2131492907;

	public static final int abc_select_dialog_material = 2131492908;

	public static final int abc_tooltip = 2131492909;

	/**
	 * IDs are not contiguous: this one jumps from 2131492909 to 2131493331. Never derive one ID
	 * from another by adding an offset.
	 */
	public static final int custom_dialog = 2131493331;

	public static final int ime_base_split_test_activity = 2131493660;

	public static final int ime_secondary_split_test_activity = 2131493661;

	public static final int notification_action = 2131494077;

	public static final int notification_action_tombstone = 2131494078;

	public static final int notification_template_custom_big = 2131494085;

	public static final int notification_template_icon_group = 2131494086;

	public static final int notification_template_part_chronometer = 2131494090;

	public static final int notification_template_part_time = 2131494091;

	public static final int select_dialog_item_material = 2131494492;

	public static final int select_dialog_multichoice_material = 2131494493;

	public static final int select_dialog_singlechoice_material = 2131494494;

	public static final int support_simple_spinner_dropdown_item = 2131494530;

	/**
	 * Private, so the holder is never instantiated and only its static fields are read.
	 */
	private R$layout() {
	}
}
