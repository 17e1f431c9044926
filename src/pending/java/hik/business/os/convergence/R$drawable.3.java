package hik.business.os.convergence;

/**
 * Holds one int id per drawable resource. Each id is passed to Android resource APIs such as
 * Resources.getDrawable or ImageView.setImageResource, which look the image up by that number at
 * runtime. The class is final and has only static members, so it is never instantiated or
 * extended.
 */
public final class R$drawable {
    public static final int img_device_manage_home_48;
    /**
     * Fields with a literal value are compile-time constants, so javac copies the number into
     * every class that reads them. If a value here changes, every class that uses it must be
     * recompiled, or it keeps the old id and shows the wrong image or fails the lookup.
     */
    public static final int img_device_mc_back_off_260 = 2131234012;
    /**
     * Ids rise by one in name order within the drawable type. The next id after this one,
     * 2131234014, goes to img_device_message_list_white_bus_touch_screen_keypad_lg further down,
     * because "message" sorts between "mc" and "pdc".
     */
    public static final int img_device_mc_shock_b_off_260 = 2131234013;
    /**
     * The jump from 2131234013 to 2131234018 is not a hole. Ids 2131234014 to 2131234017 belong to
     * the img_device_message_* and img_device_operation_* entries listed near the end of the
     * class.
     */
    public static final int img_device_pdc_curtain_detector_260 = 2131234018;
    public static final int img_device_pir_off_260 = 2131234019;
    public static final int img_device_relay_module_260 = 2131234020;
    public static final int img_device_test_shock_lg = 2131234021;
    public static final int img_device_th_sensor_260 = 2131234022;
    public static final int img_device_tsp_l_260 = 2131234023;
    public static final int img_device_tsp_pircam_up_260 = 2131234024;
    public static final int img_device_tsp_press_260 = 2131234025;
    public static final int img_device_wall_switch_260 = 2131234026;
    public static final int img_device_waterleak_stu_260 = 2131234027;
    /**
     * A name and its _lg counterpart are two separate resources with consecutive ids, here
     * 2131234028 and 2131234029. Choosing one never selects the other, so code that needs both
     * must reference both names.
     */
    public static final int img_device_wireless_list_intercom_waterproof_alarm_260 = 2131234028;
    public static final int img_device_wireless_list_intercom_waterproof_alarm_lg = 2131234029;
    public static final int img_dfop_scenario;
    public static final int img_dfop_scenario_bg = 2131234031;
    public static final int img_dfop_scenario_bg_list = 2131234032;
    public static final int img_door_sensor_136 = 2131234033;
    public static final int img_ecoupon;
    public static final int img_estore;
    public static final int img_exception_notification_48 = 2131234036;
    public static final int img_feedback = 2131234037;
    public static final int img_fenji_quanyi;
    public static final int img_go_out_scenario;
    public static final int img_go_out_scenario_bg = 2131234040;
    public static final int img_go_out_scenario_bg_list = 2131234041;
    public static final int img_hc_login;
    public static final int img_hct;
    public static final int img_hikconnect_bind_2;
    public static final int img_hikconnect_bind_3;
    public static final int img_hikid_ep_login = 2131234046;
    public static final int img_hpc_login;
    public static final int img_hpc_login_old = 2131234048;
    public static final int img_jiugongge_list_502;
    public static final int img_logo_epartner = 2131234050;
    public static final int img_logo_hc2x = 2131234051;
    public static final int img_logo_syscom = 2131234052;
    public static final int img_message_black_axpro_list_keyfob = 2131234053;
    public static final int img_message_black_axpro_list_keyfob_lg = 2131234054;
    public static final int img_message_black_axpro_list_keypad = 2131234055;
    public static final int img_message_black_axpro_list_keypad_lg = 2131234056;
    public static final int img_message_black_axpro_list_mc_gate = 2131234057;
    public static final int img_message_black_axpro_list_mc_gate_lg = 2131234058;
    public static final int img_message_black_axpro_list_pir = 2131234059;
    public static final int img_message_black_axpro_list_pir_lg = 2131234060;
    public static final int img_message_black_axpro_list_pircam = 2131234061;
    public static final int img_message_black_axpro_list_pircam_lg = 2131234062;
    public static final int img_message_black_axpro_list_siren_indoor = 2131234063;
    public static final int img_message_black_axpro_list_siren_indoor_lg = 2131234064;
    public static final int img_message_black_axpro_list_slim_gate = 2131234065;
    public static final int img_message_black_axpro_list_slim_gate_lg = 2131234066;
    public static final int img_message_double_pircam_white = 2131234067;
    public static final int img_message_double_pircam_white_lg = 2131234068;
    public static final int img_message_eco_list_indoor_alarm = 2131234069;
    public static final int img_message_eco_list_indoor_alarm_lg = 2131234070;
    public static final int img_message_eco_list_mc_gate = 2131234071;
    public static final int img_message_eco_list_mc_gate_lg = 2131234072;
    public static final int img_message_eco_list_pir = 2131234073;
    public static final int img_message_eco_list_pir_lg = 2131234074;
    public static final int img_message_eco_list_remote_control = 2131234075;
    public static final int img_message_eco_list_remote_control_lg = 2131234076;
    public static final int img_message_eco_list_touch_alarm_keypad = 2131234077;
    public static final int img_message_eco_list_touch_alarm_keypad_lg = 2131234078;
    public static final int img_message_list_accesscontrol_k1t342 = 2131234079;
    public static final int img_message_list_accesscontrol_k1t342_lg = 2131234080;
    public static final int img_message_list_accesscontrol_k1t343 = 2131234081;
    public static final int img_message_list_accesscontrol_k1t343_lg = 2131234082;
    public static final int img_message_list_accesscontrol_k1t344 = 2131234083;
    public static final int img_message_list_accesscontrol_k1t344_lg = 2131234084;
    public static final int img_message_list_accesscontrol_k1t502 = 2131234085;
    public static final int img_message_list_accesscontrol_k1t502_lg = 2131234086;
    public static final int img_message_list_accesscontrol_k1t673 = 2131234087;
    public static final int img_message_list_accesscontrol_k1t673_lg = 2131234088;
    public static final int img_message_list_accesscontrol_k1t681 = 2131234089;
    public static final int img_message_list_accesscontrol_k1t681_lg = 2131234090;
    public static final int img_message_list_accesscontrol_k1t805 = 2131234091;
    public static final int img_message_list_accesscontrol_k1t805_lg = 2131234092;
    public static final int img_message_list_alarm_button_portable_double = 2131234093;
    public static final int img_message_list_alarm_button_portable_double_lg = 2131234094;
    public static final int img_message_list_alarm_button_portable_single = 2131234095;
    public static final int img_message_list_alarm_button_portable_single_lg = 2131234096;
    public static final int img_message_list_alarm_button_wall_double = 2131234097;
    public static final int img_message_list_alarm_button_wall_double_lg = 2131234098;
    public static final int img_message_list_alarm_button_wall_single = 2131234099;
    public static final int img_message_list_alarm_button_wall_single_lg = 2131234100;
    public static final int img_message_list_axhome_pir_camera = 2131234101;
    public static final int img_message_list_axhome_pir_camera_lg = 2131234102;
    public static final int img_message_list_bg = 2131234103;
    public static final int img_message_list_bg_lg = 2131234104;
    public static final int img_message_list_black_bus_touch_screen_keypad = 2131234105;
    public static final int img_message_list_black_bus_touch_screen_keypad_lg = 2131234106;
    public static final int img_message_list_bus_indoor_dt = 2131234107;
    public static final int img_message_list_bus_indoor_dt_lg = 2131234108;
    public static final int img_message_list_bus_indoor_mc_shock_detector = 2131234109;
    /**
     * An _it suffix sorts before _lg, so this entry takes 2131234110 and splits the pair. The
     * plain detector is 2131234109, but its _lg form is 2131234112, not the next number. Pair
     * names by their text, never by adding one to an id.
     */
    public static final int img_message_list_bus_indoor_mc_shock_detector_it = 2131234110;
    public static final int img_message_list_bus_indoor_mc_shock_detector_it_lg = 2131234111;
    public static final int img_message_list_bus_indoor_mc_shock_detector_lg = 2131234112;
    public static final int img_message_list_bus_indoor_pir_camera_detector = 2131234113;
    public static final int img_message_list_bus_indoor_pir_camera_detector_lg = 2131234114;
    public static final int img_message_list_bus_indoor_pir_camera_pm_detector = 2131234115;
    public static final int img_message_list_bus_indoor_pir_camera_pm_detector_lg = 2131234116;
    public static final int img_message_list_bus_isolator = 2131234117;
    public static final int img_message_list_bus_isolator_lg = 2131234118;
    public static final int img_message_list_bus_outdoor_keypad = 2131234119;
    public static final int img_message_list_bus_outdoor_keypad_lg = 2131234120;
    public static final int img_message_list_bus_outdoor_pir_camera_tt_detector = 2131234121;
    public static final int img_message_list_bus_outdoor_pir_camera_tt_detector_lg = 2131234122;
    public static final int img_message_list_bus_outdoor_tt_detector = 2131234123;
    public static final int img_message_list_bus_outdoor_tt_detector_lg = 2131234124;
    public static final int img_message_list_cam_nocam = 2131234125;
    public static final int img_message_list_cam_nocam_lg = 2131234126;
    public static final int img_message_list_card_reader = 2131234127;
    public static final int img_message_list_card_reader_b = 2131234128;
    public static final int img_message_list_card_reader_b_lg = 2131234129;
    public static final int img_message_list_card_reader_lg = 2131234130;
    public static final int img_message_list_ceiling_detector = 2131234131;
    public static final int img_message_list_ceiling_detector_lg = 2131234132;
    public static final int img_message_list_co_detector = 2131234133;
    public static final int img_message_list_co_detector_lg = 2131234134;
    public static final int img_message_list_complex_smoke = 2131234135;
    public static final int img_message_list_complex_smoke_black = 2131234136;
    public static final int img_message_list_complex_smoke_black_lg = 2131234137;
    public static final int img_message_list_complex_smoke_lg = 2131234138;
    public static final int img_message_list_curtain = 2131234139;
    public static final int img_message_list_curtain_lg = 2131234140;
    public static final int img_message_list_door_sensor = 2131234141;
    public static final int img_message_list_door_sensor_lg = 2131234142;
    public static final int img_message_list_double_pir = 2131234143;
    public static final int img_message_list_double_pir_lg = 2131234144;
    public static final int img_message_list_dt_detector = 2131234145;
    public static final int img_message_list_dt_detector_it = 2131234146;
    public static final int img_message_list_dt_detector_it_lg = 2131234147;
    public static final int img_message_list_dt_detector_lg = 2131234148;
    /**
     * This name and img_message_list_double_pir two entries above are distinct resources with
     * distinct ids, 2131234149 and 2131234143. A reference to one never resolves to the other.
     */
    public static final int img_message_list_duoble_pir = 2131234149;
    public static final int img_message_list_duoble_pir_lg = 2131234150;
    public static final int img_message_list_electronic_fence = 2131234151;
    public static final int img_message_list_electronic_fence_black = 2131234152;
    public static final int img_message_list_electronic_fence_gray = 2131234153;
    public static final int img_message_list_electronic_fence_lg = 2131234154;
    /**
     * The suffix order differs from the neighbouring _black entry, which is
     * img_message_list_electronic_fence_black and not ..._black_lg. Code that builds or matches
     * names must use this exact spelling.
     */
    public static final int img_message_list_electronic_fence_lg_black = 2131234155;
    public static final int img_message_list_electronic_fence_lg_gray = 2131234156;
    public static final int img_message_list_electronic_fence_zone = 2131234157;
    public static final int img_message_list_electronic_fence_zone_lg = 2131234158;
    public static final int img_message_list_heat_detector = 2131234159;
    public static final int img_message_list_heat_detector_lg = 2131234160;
    public static final int img_message_list_hiklook_indoor_sounder = 2131234161;
    public static final int img_message_list_hiklook_indoor_sounder_lg = 2131234162;
    public static final int img_message_list_hiklook_keypad = 2131234163;
    public static final int img_message_list_hiklook_keypad_lg = 2131234164;
    public static final int img_message_list_hilook_siren_blue = 2131234165;
    public static final int img_message_list_hilook_siren_blue_lg = 2131234166;
    public static final int img_message_list_hilook_siren_orange = 2131234167;
    public static final int img_message_list_hilook_siren_orange_lg = 2131234168;
    public static final int img_message_list_hilook_siren_red = 2131234169;
    public static final int img_message_list_hilook_siren_red_lg = 2131234170;
    public static final int img_message_list_indoor_alarm = 2131234171;
    public static final int img_message_list_indoor_alarm_lg = 2131234172;
    public static final int img_message_list_intercom_alarm = 2131234173;
    public static final int img_message_list_intercom_alarm_lg = 2131234174;
    public static final int img_message_list_intercom_full_duplex = 2131234175;
    public static final int img_message_list_intercom_full_duplex_lg = 2131234176;
    public static final int img_message_list_led_keypad = 2131234177;
    public static final int img_message_list_led_keypad_lg = 2131234178;
    /**
     * This entry has no _lg counterpart directly after it. img_message_list_receiver_lg is a
     * different base name, and its id 2131234232 is far from this 2131234179, so the two cannot be
     * paired by position or by id arithmetic.
     */
    public static final int img_message_list_list_receiver = 2131234179;
    public static final int img_message_list_mc_gate = 2131234180;
    public static final int img_message_list_mc_gate_lg = 2131234181;
    public static final int img_message_list_mc_shock = 2131234182;
    public static final int img_message_list_mc_shock_b = 2131234183;
    /**
     * Within the mc_shock_b group the order is plain, _it_cm, _lg, then _lg_it_cm. That gives
     * 2131234183, 2131234184, 2131234185 and 2131234186. The _it_cm variant of the base image
     * therefore sits between the base and its _lg form.
     */
    public static final int img_message_list_mc_shock_b_it_cm = 2131234184;
    public static final int img_message_list_mc_shock_b_lg = 2131234185;
    public static final int img_message_list_mc_shock_b_lg_it_cm = 2131234186;
    public static final int img_message_list_mc_shock_lg = 2131234187;
    public static final int img_message_list_mu_transmitter = 2131234188;
    public static final int img_message_list_mu_transmitter_lg = 2131234189;
    public static final int img_message_list_outdoor_alarm = 2131234190;
    public static final int img_message_list_outdoor_alarm_blue = 2131234191;
    public static final int img_message_list_outdoor_alarm_blue_lg = 2131234192;
    public static final int img_message_list_outdoor_alarm_lg = 2131234193;
    public static final int img_message_list_outdoor_alarm_orange = 2131234194;
    public static final int img_message_list_outdoor_alarm_orange_lg = 2131234195;
    public static final int img_message_list_outdoor_camera = 2131234196;
    public static final int img_message_list_outdoor_camera_lg = 2131234197;
    public static final int img_message_list_outdoor_keypad = 2131234198;
    public static final int img_message_list_outdoor_keypad_black = 2131234199;
    public static final int img_message_list_outdoor_keypad_black_lg = 2131234200;
    public static final int img_message_list_outdoor_keypad_lg = 2131234201;
    public static final int img_message_list_output_module_high_power = 2131234202;
    public static final int img_message_list_output_module_high_power_lg = 2131234203;
    public static final int img_message_list_output_module_low_power = 2131234204;
    public static final int img_message_list_output_module_low_power_lg = 2131234205;
    public static final int img_message_list_pa_mc = 2131234206;
    public static final int img_message_list_pa_mc_lg = 2131234207;
    public static final int img_message_list_pa_pircam = 2131234208;
    public static final int img_message_list_pa_pircam_lg = 2131234209;
    public static final int img_message_list_pc_remote = 2131234210;
    public static final int img_message_list_pc_remote_lg = 2131234211;
    public static final int img_message_list_pd_pa_pir = 2131234212;
    public static final int img_message_list_pd_pa_pir_lg = 2131234213;
    public static final int img_message_list_pdc_curtain_detector = 2131234214;
    public static final int img_message_list_pdc_curtain_detector_lg = 2131234215;
    public static final int img_message_list_pdmcx_gate = 2131234216;
    public static final int img_message_list_pdmcx_gate_lg = 2131234217;
    public static final int img_message_list_pir_bg = 2131234218;
    public static final int img_message_list_pir_bg_lg = 2131234219;
    public static final int img_message_list_pir_cam = 2131234220;
    public static final int img_message_list_pir_cam_it = 2131234221;
    public static final int img_message_list_pir_cam_it_lg = 2131234222;
    public static final int img_message_list_pir_cam_lg = 2131234223;
    public static final int img_message_list_pir_detector = 2131234224;
    public static final int img_message_list_pir_detector_it_cm = 2131234225;
    public static final int img_message_list_pir_detector_lg = 2131234226;
    public static final int img_message_list_pir_detector_lg_it_cm = 2131234227;
    public static final int img_message_list_psu = 2131234228;
    public static final int img_message_list_psu_lg = 2131234229;
    public static final int img_message_list_r5psu = 2131234230;
    public static final int img_message_list_r5psu_lg = 2131234231;
    public static final int img_message_list_receiver_lg = 2131234232;
    public static final int img_message_list_relay_module = 2131234233;
    public static final int img_message_list_relay_module_lg = 2131234234;
    public static final int img_message_list_remote_control = 2131234235;
    public static final int img_message_list_remote_control_30 = 2131234236;
    public static final int img_message_list_remote_control_30_lg = 2131234237;
    public static final int img_message_list_remote_control_it_cm = 2131234238;
    public static final int img_message_list_remote_control_lg = 2131234239;
    public static final int img_message_list_remote_control_lg_it_cm = 2131234240;
    public static final int img_message_list_repeater = 2131234241;
    public static final int img_message_list_repeater_b = 2131234242;
    public static final int img_message_list_repeater_b_lg = 2131234243;
    public static final int img_message_list_repeater_lg = 2131234244;
    public static final int img_message_list_rx_smoke = 2131234245;
    public static final int img_message_list_rx_smoke_lg = 2131234246;
    public static final int img_message_list_slim_gate = 2131234247;
    public static final int img_message_list_slim_gate_lg = 2131234248;
    public static final int img_message_list_smart_plug = 2131234249;
    public static final int img_message_list_smart_plug_au = 2131234250;
    public static final int img_message_list_smart_plug_au_lg = 2131234251;
    public static final int img_message_list_smart_plug_eu = 2131234252;
    public static final int img_message_list_smart_plug_eu_lg = 2131234253;
    public static final int img_message_list_smart_plug_it = 2131234254;
    public static final int img_message_list_smart_plug_it_lg = 2131234255;
    public static final int img_message_list_smart_plug_lg = 2131234256;
    public static final int img_message_list_smart_plug_uk = 2131234257;
    public static final int img_message_list_smart_plug_uk_lg = 2131234258;
    public static final int img_message_list_smart_plug_us = 2131234259;
    public static final int img_message_list_smart_plug_us_lg = 2131234260;
    public static final int img_message_list_smoke_detector = 2131234261;
    public static final int img_message_list_smoke_detector_lg = 2131234262;
    public static final int img_message_list_th_sensor = 2131234263;
    public static final int img_message_list_th_sensor_lg = 2131234264;
    public static final int img_message_list_touch_alarm_keypad = 2131234265;
    public static final int img_message_list_touch_alarm_keypad_lg = 2131234266;
    public static final int img_message_list_transmitter_wb = 2131234267;
    /**
     * From here on, the ids are lower than the ones above. 2131233938 is below the 2131234012 on
     * the first img_device_ entry, because img_device_list_* sorts before img_device_mc_*.
     * Position in this file says nothing about the size of an id, so never compare ids to find
     * neighbours.
     */
    public static final int img_device_list_electronic_fence_zone_lg = 2131233938;
    public static final int img_device_list_hik_router = 2131233939;
    public static final int img_device_list_hilook_siren_blue = 2131233940;
    public static final int img_device_list_hilook_siren_blue_lg = 2131233941;
    public static final int img_device_list_hilook_siren_orange = 2131233942;
    public static final int img_device_list_hilook_siren_orange_lg = 2131233943;
    public static final int img_device_list_hilook_siren_red = 2131233944;
    public static final int img_device_list_hilook_siren_red_lg = 2131233945;
    public static final int img_device_list_input_wireless_module = 2131233946;
    public static final int img_device_list_input_wireless_module_lg = 2131233947;
    public static final int img_device_list_intercom_alarm = 2131233948;
    public static final int img_device_list_intercom_alarm_lg = 2131233949;
    public static final int img_device_list_mc_gate_test_lg = 2131233950;
    /**
     * The _260 form of this list image, 2131233951, is a separate resource from
     * img_device_mc_shock_b_off_260, which is 2131234013. Similar names in the img_device_ and
     * img_device_list_ groups do not share ids.
     */
    public static final int img_device_list_mc_shock_b_260 = 2131233951;
    public static final int img_device_list_mc_shock_b_it_cm = 2131233952;
    public static final int img_device_list_mc_shock_b_lg_it_cm = 2131233953;
    public static final int img_device_list_mu_transmitter = 2131233954;
    public static final int img_device_list_mu_transmitter_lg = 2131233955;
    public static final int img_device_list_outdoor_alarm_blue = 2131233956;
    public static final int img_device_list_outdoor_alarm_lg_blue = 2131233957;
    public static final int img_device_list_outdoor_alarm_lg_orange = 2131233958;
    public static final int img_device_list_outdoor_alarm_lg_red = 2131233959;
    public static final int img_device_list_outdoor_alarm_orange = 2131233960;
    public static final int img_device_list_outdoor_alarm_red = 2131233961;
    public static final int img_device_list_outdoor_keypad_black_lg = 2131233962;
    public static final int img_device_list_outdoor_keypad_lg = 2131233963;
    public static final int img_device_list_output_dual_relay = 2131233964;
    public static final int img_device_list_output_dual_relay_lg = 2131233965;
    public static final int img_device_list_pdc_curtain_detector = 2131233966;
    public static final int img_device_list_pdc_curtain_detector_lg = 2131233967;
    /**
     * img_device_list_pir_260 and img_device_pir_off_260 are distinct resources, 2131233968 and
     * 2131234019. Swapping one name for the other changes which image is drawn.
     */
    public static final int img_device_list_pir_260 = 2131233968;
    public static final int img_device_list_pir_bg = 2131233969;
    public static final int img_device_list_pir_bg_lg = 2131233970;
    public static final int img_device_list_pir_cam = 2131233971;
    public static final int img_device_list_pir_cam_it = 2131233972;
    public static final int img_device_list_pir_cam_it_lg = 2131233973;
    public static final int img_device_list_pir_cam_lg = 2131233974;
    public static final int img_device_list_pir_detector_it_cm = 2131233975;
    public static final int img_device_list_pir_detector_lg_it_cm = 2131233976;
    public static final int img_device_list_pircam_260 = 2131233977;
    public static final int img_device_list_r5psu = 2131233978;
    public static final int img_device_list_r5psu_lg = 2131233979;
    public static final int img_device_list_relay_module = 2131233980;
    /**
     * Within one base name, the sort puts _260 before _lg. So relay_module, relay_module_260 and
     * relay_module_lg get 2131233980, 2131233981 and 2131233982.
     */
    public static final int img_device_list_relay_module_260 = 2131233981;
    public static final int img_device_list_relay_module_lg = 2131233982;
    public static final int img_device_list_remote_control_30 = 2131233983;
    public static final int img_device_list_remote_control_30_lg = 2131233984;
    public static final int img_device_list_remote_control_it_cm = 2131233985;
    public static final int img_device_list_remote_control_lg_it_cm = 2131233986;
    public static final int img_device_list_remote_open_260 = 2131233987;
    public static final int img_device_list_repeater = 2131233988;
    public static final int img_device_list_repeater_lg = 2131233989;
    public static final int img_device_list_th_sensor = 2131233990;
    public static final int img_device_list_th_sensor_260 = 2131233991;
    public static final int img_device_list_th_sensor_lg = 2131233992;
    public static final int img_device_list_tilt_test_lg = 2131233993;
    public static final int img_device_list_touch_alarm_keypad = 2131233994;
    public static final int img_device_list_touch_alarm_keypad_lg = 2131233995;
    public static final int img_device_list_tsp_pircam = 2131233996;
    public static final int img_device_list_wall_switch = 2131233997;
    public static final int img_device_list_wall_switch_260 = 2131233998;
    public static final int img_device_list_wall_switch_lg = 2131233999;
    public static final int img_device_list_waterleak = 2131234000;
    public static final int img_device_list_waterleak_260 = 2131234001;
    public static final int img_device_list_waterleak_lg = 2131234002;
    public static final int img_device_list_white_bus_touch_screen_keypad = 2131234003;
    public static final int img_device_list_wired_keyboard = 2131234004;
    public static final int img_device_list_wired_keyboard_lg = 2131234005;
    public static final int img_device_list_wired_siren = 2131234006;
    public static final int img_device_list_wired_siren_lg = 2131234007;
    public static final int img_device_list_wireless_alarm_button_wall_waterproof_double = 2131234008;
    public static final int img_device_list_wireless_output = 2131234009;
    public static final int img_device_list_wireless_output_lg = 2131234010;
    /**
     * Although the name contains message_list, it starts with img_device_, so its id 2131234014
     * falls among the img_device_* ids. It does not fall in the img_message_list_* range that
     * begins at 2131234053. Do not select message-list images by id range.
     */
    public static final int img_device_message_list_white_bus_touch_screen_keypad_lg = 2131234014;
    /**
     * img_device_operation_03_app, img_device_operation_16 and img_device_operation_card_btn take
     * 2131234015 to 2131234017 in name order. Because digits sort before letters, "03_app"
     * precedes "16" and "card_btn".
     */
    public static final int img_device_operation_03_app = 2131234015;
    public static final int img_device_operation_16 = 2131234016;
    public static final int img_device_operation_card_btn = 2131234017;
}
