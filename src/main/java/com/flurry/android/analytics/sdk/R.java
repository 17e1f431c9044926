package com.flurry.android.analytics.sdk;

public final class R {
    private R() {
    }

    public static final class attr extends aapt_all.R.attr {
        public static final int alpha = 2130968670;
        public static final int font = 2130969602;
        public static final int fontProviderAuthority = 2130969604;
        public static final int fontProviderCerts = 2130969605;
        public static final int fontProviderFetchStrategy = 2130969607;
        public static final int fontProviderFetchTimeout = 2130969608;
        public static final int fontProviderPackage = 2130969609;
        public static final int fontProviderQuery = 2130969610;
        public static final int fontStyle = 2130969612;
        public static final int fontVariationSettings = 2130969613;
        public static final int fontWeight = 2130969614;
        public static final int ttcIndex = 2130970980;

        private attr() {
        }
    }

    public static final class bool extends aapt_all.R.bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color extends aapt_all.R.color {
        public static final int browser_actions_bg_grey = 2131099982;
        public static final int browser_actions_divider_color = 2131099983;
        public static final int browser_actions_text_color = 2131099984;
        public static final int browser_actions_title_color = 2131099985;
        public static final int notification_action_color_filter = 2131101581;
        public static final int notification_icon_bg_color = 2131101582;
        public static final int notification_material_background_media_default_color = 2131101583;
        public static final int primary_text_default_material_dark = 2131101850;
        public static final int ripple_material_light = 2131101883;
        public static final int secondary_text_default_material_dark = 2131101902;
        public static final int secondary_text_default_material_light = 2131101903;

        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        public static final int browser_actions_context_menu_max_width = 2131165306;
        public static final int browser_actions_context_menu_min_padding = 2131165307;
        public static final int compat_button_inset_horizontal_material = 2131165362;
        public static final int compat_button_inset_vertical_material = 2131165363;
        public static final int compat_button_padding_horizontal_material = 2131165364;
        public static final int compat_button_padding_vertical_material = 2131165365;
        public static final int compat_control_corner_material = 2131165366;
        public static final int compat_notification_large_icon_max_height = 2131165367;
        public static final int compat_notification_large_icon_max_width = 2131165368;
        public static final int notification_action_icon_size = 2131166194;
        public static final int notification_action_text_size = 2131166195;
        public static final int notification_big_circle_margin = 2131166196;
        public static final int notification_content_margin_start = 2131166197;
        public static final int notification_large_icon_height = 2131166198;
        public static final int notification_large_icon_width = 2131166199;
        public static final int notification_main_column_padding_top = 2131166200;
        public static final int notification_media_narrow_margin = 2131166201;
        public static final int notification_right_icon_size = 2131166202;
        public static final int notification_right_side_padding_top = 2131166203;
        public static final int notification_small_icon_background_padding = 2131166204;
        public static final int notification_small_icon_size_as_large = 2131166205;
        public static final int notification_subtext_size = 2131166206;
        public static final int notification_top_pad = 2131166207;
        public static final int notification_top_pad_large_text = 2131166208;

        private dimen() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        public static final int notification_action_background = 2131234624;
        public static final int notification_bg = 2131234626;
        public static final int notification_bg_low = 2131234627;
        public static final int notification_bg_low_normal = 2131234628;
        public static final int notification_bg_low_pressed = 2131234629;
        public static final int notification_bg_normal = 2131234630;
        public static final int notification_bg_normal_pressed = 2131234631;
        public static final int notification_icon_background = 2131234632;
        public static final int notification_template_icon_bg = 2131234634;
        public static final int notification_template_icon_low_bg = 2131234635;
        public static final int notification_tile_bg = 2131234636;
        public static final int notify_panel_notification_icon_bg = 2131234637;

        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int accessibility_action_clickable_span = 2131296369;
        public static final int accessibility_custom_action_0 = 2131296370;
        public static final int accessibility_custom_action_1 = 2131296371;
        public static final int accessibility_custom_action_10 = 2131296372;
        public static final int accessibility_custom_action_11 = 2131296373;
        public static final int accessibility_custom_action_12 = 2131296374;
        public static final int accessibility_custom_action_13 = 2131296375;
        public static final int accessibility_custom_action_14 = 2131296376;
        public static final int accessibility_custom_action_15 = 2131296377;
        public static final int accessibility_custom_action_16 = 2131296378;
        public static final int accessibility_custom_action_17 = 2131296379;
        public static final int accessibility_custom_action_18 = 2131296380;
        public static final int accessibility_custom_action_19 = 2131296381;
        public static final int accessibility_custom_action_2 = 2131296382;
        public static final int accessibility_custom_action_20 = 2131296383;
        public static final int accessibility_custom_action_21 = 2131296384;
        public static final int accessibility_custom_action_22 = 2131296385;
        public static final int accessibility_custom_action_23 = 2131296386;
        public static final int accessibility_custom_action_24 = 2131296387;
        public static final int accessibility_custom_action_25 = 2131296388;
        public static final int accessibility_custom_action_26 = 2131296389;
        public static final int accessibility_custom_action_27 = 2131296390;
        public static final int accessibility_custom_action_28 = 2131296391;
        public static final int accessibility_custom_action_29 = 2131296392;
        public static final int accessibility_custom_action_3 = 2131296393;
        public static final int accessibility_custom_action_30 = 2131296394;
        public static final int accessibility_custom_action_31 = 2131296395;
        public static final int accessibility_custom_action_4 = 2131296396;
        public static final int accessibility_custom_action_5 = 2131296397;
        public static final int accessibility_custom_action_6 = 2131296398;
        public static final int accessibility_custom_action_7 = 2131296399;
        public static final int accessibility_custom_action_8 = 2131296400;
        public static final int accessibility_custom_action_9 = 2131296401;
        public static final int action0 = 2131296418;
        public static final int action_container = 2131296444;
        public static final int action_divider = 2131296446;
        public static final int action_image = 2131296449;
        public static final int action_text = 2131296460;
        public static final int actions = 2131296462;
        public static final int async = 2131296748;
        public static final int blocking = 2131296924;
        public static final int browser_actions_header_text = 2131296966;
        public static final int browser_actions_menu_item_icon = 2131296967;
        public static final int browser_actions_menu_item_text = 2131296968;
        public static final int browser_actions_menu_items = 2131296969;
        public static final int browser_actions_menu_view = 2131296970;
        public static final int cancel_action = 2131297106;
        public static final int chronometer = 2131297269;
        public static final int dialog_button = 2131297978;
        public static final int end_padder = 2131298156;
        public static final int forever = 2131298560;
        public static final int icon = 2131298828;
        public static final int icon_group = 2131298833;
        public static final int info = 2131298906;
        public static final int italic = 2131299009;
        public static final int line1 = 2131299565;
        public static final int line3 = 2131299567;
        public static final int media_actions = 2131300131;
        public static final int normal = 2131300336;
        public static final int notification_background = 2131300356;
        public static final int notification_main_column = 2131300360;
        public static final int notification_main_column_container = 2131300361;
        public static final int right_icon = 2131301171;
        public static final int right_side = 2131301177;
        public static final int status_bar_latest_event_content = 2131301777;
        public static final int tag_accessibility_actions = 2131302003;
        public static final int tag_accessibility_clickable_spans = 2131302004;
        public static final int tag_accessibility_heading = 2131302005;
        public static final int tag_accessibility_pane_title = 2131302006;
        public static final int tag_screen_reader_focusable = 2131302017;
        public static final int tag_transition_group = 2131302020;
        public static final int tag_unhandled_key_event_manager = 2131302021;
        public static final int tag_unhandled_key_listeners = 2131302022;
        public static final int text = 2131302067;
        public static final int text2 = 2131302069;
        public static final int time = 2131302154;
        public static final int title = 2131302241;

        private id() {
        }
    }

    public static final class integer extends aapt_all.R.integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361864;

        private integer() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int browser_actions_context_menu_page = 2131493276;
        public static final int browser_actions_context_menu_row = 2131493277;
        public static final int custom_dialog = 2131493331;
        public static final int notification_action = 2131494077;
        public static final int notification_action_tombstone = 2131494078;
        public static final int notification_media_action = 2131494079;
        public static final int notification_media_cancel_action = 2131494080;
        public static final int notification_template_big_media = 2131494081;
        public static final int notification_template_big_media_custom = 2131494082;
        public static final int notification_template_big_media_narrow = 2131494083;
        public static final int notification_template_big_media_narrow_custom = 2131494084;
        public static final int notification_template_custom_big = 2131494085;
        public static final int notification_template_icon_group = 2131494086;
        public static final int notification_template_lines_media = 2131494087;
        public static final int notification_template_media = 2131494088;
        public static final int notification_template_media_custom = 2131494089;
        public static final int notification_template_part_chronometer = 2131494090;
        public static final int notification_template_part_time = 2131494091;

        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int copy_toast_msg = 2131889167;
        public static final int fallback_menu_item_copy_link = 2131890376;
        public static final int fallback_menu_item_open_in_browser = 2131890377;
        public static final int fallback_menu_item_share_link = 2131890378;
        public static final int status_bar_notification_info_overflow = 2131905338;

        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        public static final int TextAppearance_Compat_Notification = 2131952215;
        public static final int TextAppearance_Compat_Notification_Info = 2131952216;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952217;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952218;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952219;
        public static final int TextAppearance_Compat_Notification_Media = 2131952220;
        public static final int TextAppearance_Compat_Notification_Time = 2131952221;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952222;
        public static final int TextAppearance_Compat_Notification_Title = 2131952223;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952224;
        public static final int Widget_Compat_NotificationActionContainer = 2131952626;
        public static final int Widget_Compat_NotificationActionText = 2131952627;

        private style() {
        }
    }

    public static final class styleable extends aapt_all.R.styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968670, 2130969840};
        public static final int[] FontFamily = {2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969602, 2130969612, 2130969613, 2130969614, 2130970980};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    public static final class xml extends aapt_all.R.xml {
        public static final int image_share_filepaths = 2132082697;

        private xml() {
        }
    }

    public static final class anim extends aapt_all.R.anim {
        private anim() {
        }
    }

    public static final class animator extends aapt_all.R.animator {
        private animator() {
        }
    }

    public static final class array extends aapt_all.R.array {
        private array() {
        }
    }

    public static final class interpolator extends aapt_all.R.interpolator {
        private interpolator() {
        }
    }

    public static final class menu extends aapt_all.R.menu {
        private menu() {
        }
    }

    public static final class mipmap extends aapt_all.R.mipmap {
        private mipmap() {
        }
    }

    public static final class plurals extends aapt_all.R.plurals {
        private plurals() {
        }
    }

    public static final class raw extends aapt_all.R.raw {
        private raw() {
        }
    }
}
