package com.cydalin;

public final class R {
    private R() {
    }

    public static final class array extends aapt_all.R.array {
        public static final int ezpm_error_mock_scene = 2130903049;
        public static final int ezpm_hard_config = 2130903050;
        public static final int ezpm_log_level = 2130903051;
        public static final int ezpm_multi_display_mode = 2130903052;
        public static final int ezpm_stream_count = 2130903053;
        public static final int ezpm_stream_event_type = 2130903054;

        private array() {
        }
    }

    public static final class attr extends aapt_all.R.attr {
        public static final int ezpmAlignment = 2130969523;
        public static final int ezpmItemSpacing = 2130969524;
        public static final int ezpmLineSpacing = 2130969525;

        private attr() {
        }
    }

    public static final class color extends aapt_all.R.color {
        public static final int ezpm_color_background = 2131100739;
        public static final int ezpm_color_border = 2131100740;
        public static final int ezpm_color_border_focus = 2131100741;
        public static final int ezpm_color_divider = 2131100742;
        public static final int ezpm_color_primary = 2131100743;
        public static final int ezpm_color_primary_dark = 2131100744;
        public static final int ezpm_color_primary_light = 2131100745;
        public static final int ezpm_color_ripple = 2131100746;
        public static final int ezpm_color_surface = 2131100747;
        public static final int ezpm_color_tag_disabled_bg = 2131100748;
        public static final int ezpm_color_tag_disabled_text = 2131100749;
        public static final int ezpm_color_tag_unchecked_bg = 2131100750;
        public static final int ezpm_color_tag_unchecked_text = 2131100751;
        public static final int ezpm_color_text_hint = 2131100752;
        public static final int ezpm_color_text_on_primary = 2131100753;
        public static final int ezpm_color_text_primary = 2131100754;
        public static final int ezpm_color_text_secondary = 2131100755;
        public static final int ezpm_enable_switch_text = 2131100756;
        public static final int ezpm_switch_thumb_color = 2131100757;
        public static final int ezpm_switch_track_color = 2131100758;
        public static final int ezpm_tag_disable_text_color = 2131100759;
        public static final int ezpm_tag_text_color = 2131100760;
        public static final int ezpm_text_switch_text = 2131100761;

        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        public static final int ezpm_base_margin = 2131165480;
        public static final int ezpm_button_height = 2131165481;
        public static final int ezpm_button_height_sm = 2131165482;
        public static final int ezpm_card_elevation = 2131165483;
        public static final int ezpm_divider_height = 2131165484;
        public static final int ezpm_icon_size_sm = 2131165485;
        public static final int ezpm_input_height = 2131165486;
        public static final int ezpm_item_min_height = 2131165487;
        public static final int ezpm_radius_lg = 2131165488;
        public static final int ezpm_radius_md = 2131165489;
        public static final int ezpm_radius_sm = 2131165490;
        public static final int ezpm_spacing_lg = 2131165491;
        public static final int ezpm_spacing_md = 2131165492;
        public static final int ezpm_spacing_sm = 2131165493;
        public static final int ezpm_spacing_xl = 2131165494;
        public static final int ezpm_spacing_xs = 2131165495;
        public static final int ezpm_stream_ecdh_width = 2131165496;
        public static final int ezpm_stream_fetch_type_config_height = 2131165497;
        public static final int ezpm_stream_fetch_type_config_width = 2131165498;
        public static final int ezpm_tag_height = 2131165499;
        public static final int ezpm_text_size_body = 2131165500;
        public static final int ezpm_text_size_caption = 2131165501;
        public static final int ezpm_text_size_small = 2131165502;
        public static final int ezpm_text_size_title = 2131165503;

        private dimen() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        public static final int ezpm_bg_assistant_border = 2131232844;
        public static final int ezpm_bg_button_primary = 2131232845;
        public static final int ezpm_bg_button_secondary = 2131232846;
        public static final int ezpm_bg_card = 2131232847;
        public static final int ezpm_bg_card_ripple = 2131232848;
        public static final int ezpm_bg_divider = 2131232849;
        public static final int ezpm_bg_edittext = 2131232850;
        public static final int ezpm_bg_progress = 2131232851;
        public static final int ezpm_bg_spinner = 2131232852;
        public static final int ezpm_bg_spinner_popup = 2131232853;
        public static final int ezpm_bg_tag = 2131232854;
        public static final int ezpm_bg_tag_disable = 2131232855;
        public static final int ezpm_ic_arrow_right = 2131232856;
        public static final int ezpm_ic_folder = 2131232857;

        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int action_bar = 2131296436;
        public static final int ant_proxy_config_state = 2131296645;
        public static final int arrow_icon = 2131296730;
        public static final int assistant_play_view = 2131296736;
        public static final int assistant_play_view_2 = 2131296737;
        public static final int assistant_play_view_2_container = 2131296738;
        public static final int bottom_bar = 2131296945;
        public static final int bottom_divider = 2131296947;
        public static final int btn_adjust = 2131296991;
        public static final int btn_close = 2131296995;
        public static final int btn_playback = 2131297032;
        public static final int btn_transcode = 2131297043;
        public static final int clear_filter = 2131297322;
        public static final int control = 2131297551;
        public static final int current_path = 2131297628;
        public static final int current_time = 2131297629;
        public static final int date = 2131297662;
        public static final int debug_name = 2131297719;
        public static final int device_name = 2131297896;
        public static final int direct_config_state = 2131297990;
        public static final int drag_view = 2131298059;
        public static final int ecdh_empty_key = 2131298076;
        public static final int ecdh_invalid_key = 2131298077;
        public static final int error_mock_code = 2131298198;
        public static final int error_mock_scene = 2131298199;
        public static final int ezpm_button_id_output_stream = 2131298368;
        public static final int ezpm_button_id_play_stream = 2131298369;
        public static final int ezpm_button_id_result_desc = 2131298370;
        public static final int ezpm_button_id_show_report = 2131298371;
        public static final int ezpm_tag_key_button_id = 2131298372;
        public static final int ezpm_tag_key_prefix = 2131298373;
        public static final int fec_view_1 = 2131298410;
        public static final int fec_view_2 = 2131298411;
        public static final int fec_view_3 = 2131298412;
        public static final int fec_view_4 = 2131298413;
        public static final int fec_view_5 = 2131298414;
        public static final int fec_view_border_1 = 2131298415;
        public static final int fec_view_border_2 = 2131298416;
        public static final int fec_view_border_3 = 2131298417;
        public static final int fec_view_border_4 = 2131298418;
        public static final int fec_view_border_5 = 2131298419;
        public static final int file_info = 2131298430;
        public static final int file_name = 2131298431;
        public static final int filter = 2131298443;
        public static final int filter_bg = 2131298444;
        public static final int filter_divider = 2131298447;
        public static final int float_window_switch = 2131298522;
        public static final int hard_config = 2131298698;
        public static final int item_title = 2131299032;
        public static final int list = 2131299615;
        public static final int log_level = 2131299809;
        public static final int main = 2131300068;
        public static final int multi_display_mode = 2131300248;
        public static final int other_debug_root_layout = 2131300493;
        public static final int owner_user_mock = 2131300518;
        public static final int p2p_config_state = 2131300519;
        public static final int p2p_v3_config_state = 2131300520;
        public static final int path_divider = 2131300583;
        public static final int pause_button = 2131300584;
        public static final int play_button = 2131300684;
        public static final int play_control_button_bar = 2131300686;
        public static final int play_extend_layout = 2131300687;
        public static final int play_info = 2131300690;
        public static final int play_view = 2131300699;
        public static final int progress = 2131300816;
        public static final int qos_config_state = 2131300909;
        public static final int refresh = 2131300998;
        public static final int reset = 2131301094;
        public static final int selection_indicator = 2131301493;
        public static final int slot_0 = 2131301668;
        public static final int slot_1 = 2131301669;
        public static final int slot_2 = 2131301670;
        public static final int slot_3 = 2131301671;
        public static final int slot_4 = 2131301672;
        public static final int stream_count = 2131301836;
        public static final int total_time = 2131302322;
        public static final int type = 2131303015;
        public static final int user_id_mock = 2131303075;
        public static final int content = 2131297514;
        public static final int start = 2131301744;
        public static final int end = 2131298148;
        public static final int center = 2131297145;

        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int ezpm_activity_debug = 2131493463;
        public static final int ezpm_floating_view_debug = 2131493464;
        public static final int ezpm_fragment_all_debug = 2131493465;
        public static final int ezpm_fragment_other_debug = 2131493466;
        public static final int ezpm_fragment_stream_ecdh = 2131493467;
        public static final int ezpm_fragment_stream_error_mock = 2131493468;
        public static final int ezpm_fragment_stream_event = 2131493469;
        public static final int ezpm_fragment_stream_fetch_type = 2131493470;
        public static final int ezpm_item_cloud_ticket_check_mock = 2131493471;
        public static final int ezpm_item_debug = 2131493472;
        public static final int ezpm_item_file = 2131493473;
        public static final int ezpm_item_float_window_config = 2131493474;
        public static final int ezpm_item_log_config = 2131493475;
        public static final int ezpm_item_stream_ecdh = 2131493476;
        public static final int ezpm_item_stream_error_mock = 2131493477;
        public static final int ezpm_item_stream_event = 2131493478;
        public static final int ezpm_item_stream_fetch_type = 2131493479;
        public static final int ezpm_layout_file_list = 2131493480;
        public static final int ezpm_layout_file_playback = 2131493481;
        public static final int ezpm_layout_play_base = 2131493482;
        public static final int ezpm_layout_play_control_bar = 2131493483;
        public static final int ezpm_spinner_dropdown_item = 2131493484;
        public static final int ezpm_spinner_item = 2131493485;
        public static final int ezpm_video_view = 2131493486;

        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int ezpm_ant_proxy = 2131890347;
        public static final int ezpm_cancel = 2131890348;
        public static final int ezpm_clear = 2131890349;
        public static final int ezpm_cloud_ticket_check_mock = 2131890350;
        public static final int ezpm_confirm = 2131890351;
        public static final int ezpm_direct_inner = 2131890352;
        public static final int ezpm_ecdh_empty_key_hint = 2131890353;
        public static final int ezpm_ecdh_invalid_key_hint = 2131890354;
        public static final int ezpm_filter_device_hint = 2131890355;
        public static final int ezpm_filter_device_serial_hint = 2131890356;
        public static final int ezpm_float_window = 2131890357;
        public static final int ezpm_input_mock_error_code = 2131890358;
        public static final int ezpm_input_owner_user_name_mock = 2131890359;
        public static final int ezpm_input_user_id_mock = 2131890360;
        public static final int ezpm_log_config = 2131890361;
        public static final int ezpm_mock_scene = 2131890362;
        public static final int ezpm_off = 2131890363;
        public static final int ezpm_on = 2131890364;
        public static final int ezpm_p2p = 2131890365;
        public static final int ezpm_p2p_v3 = 2131890366;
        public static final int ezpm_qos = 2131890367;
        public static final int ezpm_refresh = 2131890368;
        public static final int ezpm_reset = 2131890369;
        public static final int ezpm_reset_confirm = 2131890370;

        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        public static final int EZPMSpinnerStyle = 2131951943;
        public static final int EzpmButtonPrimary = 2131951948;
        public static final int EzpmButtonSecondary = 2131951949;
        public static final int EzpmDebugTheme = 2131951950;
        public static final int EzpmSpinnerDropDownItemStyle = 2131951951;
        public static final int EzpmSpinnerItemStyle = 2131951952;
        public static final int EzpmSpinnerTheme = 2131951953;

        private style() {
        }
    }

    public static final class styleable extends aapt_all.R.styleable {
        public static final int[] EZPMFlowLayout = {2130969523, 2130969524, 2130969525};
        public static final int EZPMFlowLayout_ezpmAlignment = 0;
        public static final int EZPMFlowLayout_ezpmItemSpacing = 1;
        public static final int EZPMFlowLayout_ezpmLineSpacing = 2;

        private styleable() {
        }
    }

    public static final class xml extends aapt_all.R.xml {
        public static final int ezpm_file_paths = 2132082691;

        private xml() {
        }
    }
}
