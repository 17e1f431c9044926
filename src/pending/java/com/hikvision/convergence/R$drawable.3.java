package com.hikvision.convergence;

// Drawable resource identifiers for device list and message list images.
public final class R$drawable {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x08 for this drawable
     * table, and a 16-bit entry index. Here the index is 0x0c9d, which is 3229. Entries are
     * numbered in byte order of their names, so the values rise by one per line, ending at
     * 0x7f080def. That makes 339 IDs with no gaps.
     */
    public static final int img_device_list_intercom_alarm_lg          = 0x7f080c9d;
    /**
     * These are static final int constants, so Java copies each value into every class that reads
     * it when that class is built. A changed value here reaches only classes rebuilt against it.
     * Adding or removing a drawable name that sorts earlier shifts every later index, so code
     * should refer to the field and never to the literal number.
     */
    public static final int img_device_list_mc_gate_test_lg            = 0x7f080c9e;
    public static final int img_device_list_mc_shock_b_260             = 0x7f080c9f;
    public static final int img_device_list_mc_shock_b_it_cm           = 0x7f080ca0;
    public static final int img_device_list_mc_shock_b_lg_it_cm        = 0x7f080ca1;
    public static final int img_device_list_mu_transmitter             = 0x7f080ca2;
    public static final int img_device_list_mu_transmitter_lg          = 0x7f080ca3;
    /**
     * In the device-list family the colour comes after _lg (outdoor_alarm_lg_blue). The
     * message-list family puts _lg last (img_message_list_outdoor_alarm_blue_lg, 0x7f080d90). Code
     * that builds a name by joining suffixes must follow the order used by each family.
     */
    public static final int img_device_list_outdoor_alarm_blue         = 0x7f080ca4;
    public static final int img_device_list_outdoor_alarm_lg_blue      = 0x7f080ca5;
    public static final int img_device_list_outdoor_alarm_lg_orange    = 0x7f080ca6;
    public static final int img_device_list_outdoor_alarm_lg_red       = 0x7f080ca7;
    public static final int img_device_list_outdoor_alarm_orange       = 0x7f080ca8;
    public static final int img_device_list_outdoor_alarm_red          = 0x7f080ca9;
    public static final int img_device_list_outdoor_keypad_black_lg    = 0x7f080caa;
    public static final int img_device_list_outdoor_keypad_lg          = 0x7f080cab;
    public static final int img_device_list_output_dual_relay          = 0x7f080cac;
    public static final int img_device_list_output_dual_relay_lg       = 0x7f080cad;
    public static final int img_device_list_pdc_curtain_detector       = 0x7f080cae;
    public static final int img_device_list_pdc_curtain_detector_lg    = 0x7f080caf;
    /**
     * Digits sort below letters ('2' is 0x32, 'b' is 0x62), so the _260 variant takes the lower ID
     * 0x7f080cb0, ahead of img_device_list_pir_bg at 0x7f080cb1.
     */
    public static final int img_device_list_pir_260                    = 0x7f080cb0;
    public static final int img_device_list_pir_bg                     = 0x7f080cb1;
    public static final int img_device_list_pir_bg_lg                  = 0x7f080cb2;
    /**
     * Adjacent IDs are not a usable pairing rule. Adding 1 to this value (0x7f080cb3) gives
     * img_device_list_pir_cam_it (0x7f080cb4), not img_device_list_pir_cam_lg, which sits at
     * 0x7f080cb6 after the _it entries. Look variants up by name or by an explicit mapping, not by
     * offset.
     */
    public static final int img_device_list_pir_cam                    = 0x7f080cb3;
    public static final int img_device_list_pir_cam_it                 = 0x7f080cb4;
    public static final int img_device_list_pir_cam_it_lg              = 0x7f080cb5;
    public static final int img_device_list_pir_cam_lg                 = 0x7f080cb6;
    public static final int img_device_list_pir_detector_it_cm         = 0x7f080cb7;
    public static final int img_device_list_pir_detector_lg_it_cm      = 0x7f080cb8;
    /**
     * This sorts after img_device_list_pir_detector_lg_it_cm because '_' (0x5F) is below 'c'
     * (0x63). Every "pir_" name therefore takes a lower index than every "pircam" name.
     */
    public static final int img_device_list_pircam_260                 = 0x7f080cb9;
    public static final int img_device_list_r5psu                      = 0x7f080cba;
    public static final int img_device_list_r5psu_lg                   = 0x7f080cbb;
    public static final int img_device_list_relay_module               = 0x7f080cbc;
    public static final int img_device_list_relay_module_260           = 0x7f080cbd;
    public static final int img_device_list_relay_module_lg            = 0x7f080cbe;
    public static final int img_device_list_remote_control_30          = 0x7f080cbf;
    public static final int img_device_list_remote_control_30_lg       = 0x7f080cc0;
    public static final int img_device_list_remote_control_it_cm       = 0x7f080cc1;
    public static final int img_device_list_remote_control_lg_it_cm    = 0x7f080cc2;
    public static final int img_device_list_remote_open_260            = 0x7f080cc3;
    public static final int img_device_list_repeater                   = 0x7f080cc4;
    public static final int img_device_list_repeater_lg                = 0x7f080cc5;
    public static final int img_device_list_th_sensor                  = 0x7f080cc6;
    public static final int img_device_list_th_sensor_260              = 0x7f080cc7;
    public static final int img_device_list_th_sensor_lg               = 0x7f080cc8;
    public static final int img_device_list_tilt_test_lg               = 0x7f080cc9;
    public static final int img_device_list_touch_alarm_keypad         = 0x7f080cca;
    public static final int img_device_list_touch_alarm_keypad_lg      = 0x7f080ccb;
    public static final int img_device_list_tsp_pircam                 = 0x7f080ccc;
    public static final int img_device_list_wall_switch                = 0x7f080ccd;
    public static final int img_device_list_wall_switch_260            = 0x7f080cce;
    public static final int img_device_list_wall_switch_lg             = 0x7f080ccf;
    public static final int img_device_list_waterleak                  = 0x7f080cd0;
    public static final int img_device_list_waterleak_260              = 0x7f080cd1;
    public static final int img_device_list_waterleak_lg               = 0x7f080cd2;
    /**
     * There is no img_device_list_white_bus_touch_screen_keypad_lg. The nearby _lg image for this
     * keypad is img_device_message_list_white_bus_touch_screen_keypad_lg at 0x7f080cde. It carries
     * a different prefix, so it does not sort next to this entry.
     */
    public static final int img_device_list_white_bus_touch_screen_keypad = 0x7f080cd3;
    public static final int img_device_list_wired_keyboard             = 0x7f080cd4;
    public static final int img_device_list_wired_keyboard_lg          = 0x7f080cd5;
    public static final int img_device_list_wired_siren                = 0x7f080cd6;
    public static final int img_device_list_wired_siren_lg             = 0x7f080cd7;
    public static final int img_device_list_wireless_alarm_button_wall_waterproof_double = 0x7f080cd8;
    public static final int img_device_list_wireless_output            = 0x7f080cd9;
    public static final int img_device_list_wireless_output_lg         = 0x7f080cda;
    /**
     * From here the names drop the list_ segment. Because 'l' (0x6C) is below 'm' (0x6D) and 'o'
     * (0x6F), all img_device_list_* entries take lower indices than img_device_manage_*,
     * img_device_mc_* and the other img_device_* names that follow.
     */
    public static final int img_device_manage_home_48                  = 0x7f080cdb;
    public static final int img_device_mc_back_off_260                 = 0x7f080cdc;
    public static final int img_device_mc_shock_b_off_260              = 0x7f080cdd;
    /**
     * This name mixes the device and message_list prefixes. It sorts between img_device_mc_* and
     * img_device_operation_*, not among the img_message_list_* entries.
     */
    public static final int img_device_message_list_white_bus_touch_screen_keypad_lg = 0x7f080cde;
    public static final int img_device_operation_03_app                = 0x7f080cdf;
    public static final int img_device_operation_16                    = 0x7f080ce0;
    public static final int img_device_operation_card_btn              = 0x7f080ce1;
    public static final int img_device_pdc_curtain_detector_260        = 0x7f080ce2;
    public static final int img_device_pir_off_260                     = 0x7f080ce3;
    public static final int img_device_relay_module_260                = 0x7f080ce4;
    public static final int img_device_test_shock_lg                   = 0x7f080ce5;
    public static final int img_device_th_sensor_260                   = 0x7f080ce6;
    public static final int img_device_tsp_l_260                       = 0x7f080ce7;
    public static final int img_device_tsp_pircam_up_260               = 0x7f080ce8;
    public static final int img_device_tsp_press_260                   = 0x7f080ce9;
    public static final int img_device_wall_switch_260                 = 0x7f080cea;
    public static final int img_device_waterleak_stu_260               = 0x7f080ceb;
    public static final int img_device_wireless_list_intercom_waterproof_alarm_260 = 0x7f080cec;
    public static final int img_device_wireless_list_intercom_waterproof_alarm_lg = 0x7f080ced;
    /**
     * The three scenario images here (base, _bg and _bg_list) are separate IDs, 0x7f080cee to
     * 0x7f080cf0. A view that needs all three must take each field on its own.
     */
    public static final int img_dfop_scenario                          = 0x7f080cee;
    public static final int img_dfop_scenario_bg                       = 0x7f080cef;
    public static final int img_dfop_scenario_bg_list                  = 0x7f080cf0;
    public static final int img_door_sensor_136                        = 0x7f080cf1;
    public static final int img_ecoupon                                = 0x7f080cf2;
    public static final int img_estore                                 = 0x7f080cf3;
    public static final int img_exception_notification_48              = 0x7f080cf4;
    public static final int img_feedback                               = 0x7f080cf5;
    public static final int img_fenji_quanyi                           = 0x7f080cf6;
    public static final int img_go_out_scenario                        = 0x7f080cf7;
    public static final int img_go_out_scenario_bg                     = 0x7f080cf8;
    public static final int img_go_out_scenario_bg_list                = 0x7f080cf9;
    public static final int img_hc_login                               = 0x7f080cfa;
    public static final int img_hct                                    = 0x7f080cfb;
    public static final int img_hikconnect_bind_2                      = 0x7f080cfc;
    public static final int img_hikconnect_bind_3                      = 0x7f080cfd;
    public static final int img_hikid_ep_login                         = 0x7f080cfe;
    public static final int img_hpc_login                              = 0x7f080cff;
    public static final int img_hpc_login_old                          = 0x7f080d00;
    public static final int img_jiugongge_list_502                     = 0x7f080d01;
    public static final int img_logo_epartner                          = 0x7f080d02;
    public static final int img_logo_hc2x                              = 0x7f080d03;
    public static final int img_logo_syscom                            = 0x7f080d04;
    public static final int img_message_black_axpro_list_keyfob        = 0x7f080d05;
    public static final int img_message_black_axpro_list_keyfob_lg     = 0x7f080d06;
    public static final int img_message_black_axpro_list_keypad        = 0x7f080d07;
    public static final int img_message_black_axpro_list_keypad_lg     = 0x7f080d08;
    public static final int img_message_black_axpro_list_mc_gate       = 0x7f080d09;
    public static final int img_message_black_axpro_list_mc_gate_lg    = 0x7f080d0a;
    public static final int img_message_black_axpro_list_pir           = 0x7f080d0b;
    public static final int img_message_black_axpro_list_pir_lg        = 0x7f080d0c;
    public static final int img_message_black_axpro_list_pircam        = 0x7f080d0d;
    public static final int img_message_black_axpro_list_pircam_lg     = 0x7f080d0e;
    public static final int img_message_black_axpro_list_siren_indoor  = 0x7f080d0f;
    public static final int img_message_black_axpro_list_siren_indoor_lg = 0x7f080d10;
    public static final int img_message_black_axpro_list_slim_gate     = 0x7f080d11;
    public static final int img_message_black_axpro_list_slim_gate_lg  = 0x7f080d12;
    public static final int img_message_double_pircam_white            = 0x7f080d13;
    public static final int img_message_double_pircam_white_lg         = 0x7f080d14;
    public static final int img_message_eco_list_indoor_alarm          = 0x7f080d15;
    public static final int img_message_eco_list_indoor_alarm_lg       = 0x7f080d16;
    public static final int img_message_eco_list_mc_gate               = 0x7f080d17;
    public static final int img_message_eco_list_mc_gate_lg            = 0x7f080d18;
    public static final int img_message_eco_list_pir                   = 0x7f080d19;
    public static final int img_message_eco_list_pir_lg                = 0x7f080d1a;
    public static final int img_message_eco_list_remote_control        = 0x7f080d1b;
    public static final int img_message_eco_list_remote_control_lg     = 0x7f080d1c;
    public static final int img_message_eco_list_touch_alarm_keypad    = 0x7f080d1d;
    public static final int img_message_eco_list_touch_alarm_keypad_lg = 0x7f080d1e;
    public static final int img_message_list_accesscontrol_k1t342      = 0x7f080d1f;
    public static final int img_message_list_accesscontrol_k1t342_lg   = 0x7f080d20;
    public static final int img_message_list_accesscontrol_k1t343      = 0x7f080d21;
    public static final int img_message_list_accesscontrol_k1t343_lg   = 0x7f080d22;
    public static final int img_message_list_accesscontrol_k1t344      = 0x7f080d23;
    public static final int img_message_list_accesscontrol_k1t344_lg   = 0x7f080d24;
    public static final int img_message_list_accesscontrol_k1t502      = 0x7f080d25;
    public static final int img_message_list_accesscontrol_k1t502_lg   = 0x7f080d26;
    public static final int img_message_list_accesscontrol_k1t673      = 0x7f080d27;
    public static final int img_message_list_accesscontrol_k1t673_lg   = 0x7f080d28;
    public static final int img_message_list_accesscontrol_k1t681      = 0x7f080d29;
    public static final int img_message_list_accesscontrol_k1t681_lg   = 0x7f080d2a;
    public static final int img_message_list_accesscontrol_k1t805      = 0x7f080d2b;
    public static final int img_message_list_accesscontrol_k1t805_lg   = 0x7f080d2c;
    public static final int img_message_list_alarm_button_portable_double = 0x7f080d2d;
    public static final int img_message_list_alarm_button_portable_double_lg = 0x7f080d2e;
    public static final int img_message_list_alarm_button_portable_single = 0x7f080d2f;
    public static final int img_message_list_alarm_button_portable_single_lg = 0x7f080d30;
    public static final int img_message_list_alarm_button_wall_double  = 0x7f080d31;
    public static final int img_message_list_alarm_button_wall_double_lg = 0x7f080d32;
    public static final int img_message_list_alarm_button_wall_single  = 0x7f080d33;
    public static final int img_message_list_alarm_button_wall_single_lg = 0x7f080d34;
    public static final int img_message_list_axhome_pir_camera         = 0x7f080d35;
    public static final int img_message_list_axhome_pir_camera_lg      = 0x7f080d36;
    public static final int img_message_list_bg                        = 0x7f080d37;
    public static final int img_message_list_bg_lg                     = 0x7f080d38;
    public static final int img_message_list_black_bus_touch_screen_keypad = 0x7f080d39;
    public static final int img_message_list_black_bus_touch_screen_keypad_lg = 0x7f080d3a;
    public static final int img_message_list_bus_indoor_dt             = 0x7f080d3b;
    public static final int img_message_list_bus_indoor_dt_lg          = 0x7f080d3c;
    public static final int img_message_list_bus_indoor_mc_shock_detector = 0x7f080d3d;
    /**
     * Here _it sorts before _lg, so the order is base (0x7f080d3d), _it, _it_lg, then _lg at
     * 0x7f080d40. The plain _lg variant is three IDs past its base, not one.
     */
    public static final int img_message_list_bus_indoor_mc_shock_detector_it = 0x7f080d3e;
    public static final int img_message_list_bus_indoor_mc_shock_detector_it_lg = 0x7f080d3f;
    public static final int img_message_list_bus_indoor_mc_shock_detector_lg = 0x7f080d40;
    public static final int img_message_list_bus_indoor_pir_camera_detector = 0x7f080d41;
    public static final int img_message_list_bus_indoor_pir_camera_detector_lg = 0x7f080d42;
    public static final int img_message_list_bus_indoor_pir_camera_pm_detector = 0x7f080d43;
    public static final int img_message_list_bus_indoor_pir_camera_pm_detector_lg = 0x7f080d44;
    public static final int img_message_list_bus_isolator              = 0x7f080d45;
    public static final int img_message_list_bus_isolator_lg           = 0x7f080d46;
    public static final int img_message_list_bus_outdoor_keypad        = 0x7f080d47;
    public static final int img_message_list_bus_outdoor_keypad_lg     = 0x7f080d48;
    public static final int img_message_list_bus_outdoor_pir_camera_tt_detector = 0x7f080d49;
    public static final int img_message_list_bus_outdoor_pir_camera_tt_detector_lg = 0x7f080d4a;
    public static final int img_message_list_bus_outdoor_tt_detector   = 0x7f080d4b;
    public static final int img_message_list_bus_outdoor_tt_detector_lg = 0x7f080d4c;
    public static final int img_message_list_cam_nocam                 = 0x7f080d4d;
    public static final int img_message_list_cam_nocam_lg              = 0x7f080d4e;
    public static final int img_message_list_card_reader               = 0x7f080d4f;
    public static final int img_message_list_card_reader_b             = 0x7f080d50;
    public static final int img_message_list_card_reader_b_lg          = 0x7f080d51;
    public static final int img_message_list_card_reader_lg            = 0x7f080d52;
    public static final int img_message_list_ceiling_detector          = 0x7f080d53;
    public static final int img_message_list_ceiling_detector_lg       = 0x7f080d54;
    public static final int img_message_list_co_detector               = 0x7f080d55;
    public static final int img_message_list_co_detector_lg            = 0x7f080d56;
    public static final int img_message_list_complex_smoke             = 0x7f080d57;
    public static final int img_message_list_complex_smoke_black       = 0x7f080d58;
    public static final int img_message_list_complex_smoke_black_lg    = 0x7f080d59;
    public static final int img_message_list_complex_smoke_lg          = 0x7f080d5a;
    public static final int img_message_list_curtain                   = 0x7f080d5b;
    public static final int img_message_list_curtain_lg                = 0x7f080d5c;
    public static final int img_message_list_door_sensor               = 0x7f080d5d;
    public static final int img_message_list_door_sensor_lg            = 0x7f080d5e;
    public static final int img_message_list_double_pir                = 0x7f080d5f;
    public static final int img_message_list_double_pir_lg             = 0x7f080d60;
    public static final int img_message_list_dt_detector               = 0x7f080d61;
    public static final int img_message_list_dt_detector_it            = 0x7f080d62;
    public static final int img_message_list_dt_detector_it_lg         = 0x7f080d63;
    public static final int img_message_list_dt_detector_lg            = 0x7f080d64;
    /**
     * img_message_list_duoble_pir (0x7f080d65) and img_message_list_double_pir (0x7f080d5f) are
     * two separate entries with their own IDs. Neither is an alias of the other, and a caller
     * holding one ID gets only that image.
     */
    public static final int img_message_list_duoble_pir                = 0x7f080d65;
    public static final int img_message_list_duoble_pir_lg             = 0x7f080d66;
    public static final int img_message_list_electronic_fence          = 0x7f080d67;
    /**
     * The fence colours appear in both orders. The base colours are _black and _gray, but the
     * large forms are _lg_black and _lg_gray, with _lg before the colour. This is unlike the
     * outdoor-alarm entries in this family, which end in _lg.
     */
    public static final int img_message_list_electronic_fence_black    = 0x7f080d68;
    public static final int img_message_list_electronic_fence_gray     = 0x7f080d69;
    public static final int img_message_list_electronic_fence_lg       = 0x7f080d6a;
    public static final int img_message_list_electronic_fence_lg_black = 0x7f080d6b;
    public static final int img_message_list_electronic_fence_lg_gray  = 0x7f080d6c;
    public static final int img_message_list_electronic_fence_zone     = 0x7f080d6d;
    public static final int img_message_list_electronic_fence_zone_lg  = 0x7f080d6e;
    public static final int img_message_list_heat_detector             = 0x7f080d6f;
    public static final int img_message_list_heat_detector_lg          = 0x7f080d70;
    public static final int img_message_list_hiklook_indoor_sounder    = 0x7f080d71;
    public static final int img_message_list_hiklook_indoor_sounder_lg = 0x7f080d72;
    public static final int img_message_list_hiklook_keypad            = 0x7f080d73;
    public static final int img_message_list_hiklook_keypad_lg         = 0x7f080d74;
    public static final int img_message_list_hilook_siren_blue         = 0x7f080d75;
    public static final int img_message_list_hilook_siren_blue_lg      = 0x7f080d76;
    public static final int img_message_list_hilook_siren_orange       = 0x7f080d77;
    public static final int img_message_list_hilook_siren_orange_lg    = 0x7f080d78;
    public static final int img_message_list_hilook_siren_red          = 0x7f080d79;
    public static final int img_message_list_hilook_siren_red_lg       = 0x7f080d7a;
    public static final int img_message_list_indoor_alarm              = 0x7f080d7b;
    public static final int img_message_list_indoor_alarm_lg           = 0x7f080d7c;
    public static final int img_message_list_intercom_alarm            = 0x7f080d7d;
    public static final int img_message_list_intercom_alarm_lg         = 0x7f080d7e;
    public static final int img_message_list_intercom_full_duplex      = 0x7f080d7f;
    public static final int img_message_list_intercom_full_duplex_lg   = 0x7f080d80;
    public static final int img_message_list_led_keypad                = 0x7f080d81;
    public static final int img_message_list_led_keypad_lg             = 0x7f080d82;
    /**
     * There is no img_message_list_list_receiver_lg. The only receiver name with _lg is
     * img_message_list_receiver_lg at 0x7f080db8, which sorts much later because its name has one
     * list_ segment.
     */
    public static final int img_message_list_list_receiver             = 0x7f080d83;
    public static final int img_message_list_mc_gate                   = 0x7f080d84;
    public static final int img_message_list_mc_gate_lg                = 0x7f080d85;
    /**
     * The mc_shock group shows how far a base and its _lg form can drift.
     * img_message_list_mc_shock is 0x7f080d86, but img_message_list_mc_shock_lg is 0x7f080d8b,
     * five IDs later, because the four mc_shock_b names sort between them.
     */
    public static final int img_message_list_mc_shock                  = 0x7f080d86;
    public static final int img_message_list_mc_shock_b                = 0x7f080d87;
    public static final int img_message_list_mc_shock_b_it_cm          = 0x7f080d88;
    public static final int img_message_list_mc_shock_b_lg             = 0x7f080d89;
    public static final int img_message_list_mc_shock_b_lg_it_cm       = 0x7f080d8a;
    public static final int img_message_list_mc_shock_lg               = 0x7f080d8b;
    public static final int img_message_list_mu_transmitter            = 0x7f080d8c;
    public static final int img_message_list_mu_transmitter_lg         = 0x7f080d8d;
    /**
     * This base name has a plain _lg partner at 0x7f080d91. The coloured forms (_blue, _orange)
     * each carry their own _lg. No _red form exists in this family, although the device-list
     * family above has both _red and _lg_red.
     */
    public static final int img_message_list_outdoor_alarm             = 0x7f080d8e;
    public static final int img_message_list_outdoor_alarm_blue        = 0x7f080d8f;
    public static final int img_message_list_outdoor_alarm_blue_lg     = 0x7f080d90;
    public static final int img_message_list_outdoor_alarm_lg          = 0x7f080d91;
    public static final int img_message_list_outdoor_alarm_orange      = 0x7f080d92;
    public static final int img_message_list_outdoor_alarm_orange_lg   = 0x7f080d93;
    public static final int img_message_list_outdoor_camera            = 0x7f080d94;
    public static final int img_message_list_outdoor_camera_lg         = 0x7f080d95;
    public static final int img_message_list_outdoor_keypad            = 0x7f080d96;
    public static final int img_message_list_outdoor_keypad_black      = 0x7f080d97;
    public static final int img_message_list_outdoor_keypad_black_lg   = 0x7f080d98;
    public static final int img_message_list_outdoor_keypad_lg         = 0x7f080d99;
    public static final int img_message_list_output_module_high_power  = 0x7f080d9a;
    public static final int img_message_list_output_module_high_power_lg = 0x7f080d9b;
    public static final int img_message_list_output_module_low_power   = 0x7f080d9c;
    public static final int img_message_list_output_module_low_power_lg = 0x7f080d9d;
    public static final int img_message_list_pa_mc                     = 0x7f080d9e;
    public static final int img_message_list_pa_mc_lg                  = 0x7f080d9f;
    public static final int img_message_list_pa_pircam                 = 0x7f080da0;
    public static final int img_message_list_pa_pircam_lg              = 0x7f080da1;
    public static final int img_message_list_pc_remote                 = 0x7f080da2;
    public static final int img_message_list_pc_remote_lg              = 0x7f080da3;
    public static final int img_message_list_pd_pa_pir                 = 0x7f080da4;
    public static final int img_message_list_pd_pa_pir_lg              = 0x7f080da5;
    public static final int img_message_list_pdc_curtain_detector      = 0x7f080da6;
    public static final int img_message_list_pdc_curtain_detector_lg   = 0x7f080da7;
    public static final int img_message_list_pdmcx_gate                = 0x7f080da8;
    public static final int img_message_list_pdmcx_gate_lg             = 0x7f080da9;
    public static final int img_message_list_pir_bg                    = 0x7f080daa;
    public static final int img_message_list_pir_bg_lg                 = 0x7f080dab;
    public static final int img_message_list_pir_cam                   = 0x7f080dac;
    public static final int img_message_list_pir_cam_it                = 0x7f080dad;
    public static final int img_message_list_pir_cam_it_lg             = 0x7f080dae;
    public static final int img_message_list_pir_cam_lg                = 0x7f080daf;
    public static final int img_message_list_pir_detector              = 0x7f080db0;
    public static final int img_message_list_pir_detector_it_cm        = 0x7f080db1;
    public static final int img_message_list_pir_detector_lg           = 0x7f080db2;
    public static final int img_message_list_pir_detector_lg_it_cm     = 0x7f080db3;
    public static final int img_message_list_psu                       = 0x7f080db4;
    public static final int img_message_list_psu_lg                    = 0x7f080db5;
    public static final int img_message_list_r5psu                     = 0x7f080db6;
    public static final int img_message_list_r5psu_lg                  = 0x7f080db7;
    public static final int img_message_list_receiver_lg               = 0x7f080db8;
    public static final int img_message_list_relay_module              = 0x7f080db9;
    public static final int img_message_list_relay_module_lg           = 0x7f080dba;
    public static final int img_message_list_remote_control            = 0x7f080dbb;
    public static final int img_message_list_remote_control_30         = 0x7f080dbc;
    public static final int img_message_list_remote_control_30_lg      = 0x7f080dbd;
    public static final int img_message_list_remote_control_it_cm      = 0x7f080dbe;
    public static final int img_message_list_remote_control_lg         = 0x7f080dbf;
    public static final int img_message_list_remote_control_lg_it_cm   = 0x7f080dc0;
    public static final int img_message_list_repeater                  = 0x7f080dc1;
    public static final int img_message_list_repeater_b                = 0x7f080dc2;
    public static final int img_message_list_repeater_b_lg             = 0x7f080dc3;
    public static final int img_message_list_repeater_lg               = 0x7f080dc4;
    public static final int img_message_list_rx_smoke                  = 0x7f080dc5;
    public static final int img_message_list_rx_smoke_lg               = 0x7f080dc6;
    public static final int img_message_list_slim_gate                 = 0x7f080dc7;
    public static final int img_message_list_slim_gate_lg              = 0x7f080dc8;
    /**
     * Each plug variant pairs with its own _lg, while img_message_list_smart_plug_lg (0x7f080dd0)
     * sorts after the _it pair and before the _uk pair. Region suffixes therefore interleave with
     * the base _lg, and offsets from img_message_list_smart_plug do not lead to it.
     */
    public static final int img_message_list_smart_plug                = 0x7f080dc9;
    public static final int img_message_list_smart_plug_au             = 0x7f080dca;
    public static final int img_message_list_smart_plug_au_lg          = 0x7f080dcb;
    public static final int img_message_list_smart_plug_eu             = 0x7f080dcc;
    public static final int img_message_list_smart_plug_eu_lg          = 0x7f080dcd;
    public static final int img_message_list_smart_plug_it             = 0x7f080dce;
    public static final int img_message_list_smart_plug_it_lg          = 0x7f080dcf;
    public static final int img_message_list_smart_plug_lg             = 0x7f080dd0;
    public static final int img_message_list_smart_plug_uk             = 0x7f080dd1;
    public static final int img_message_list_smart_plug_uk_lg          = 0x7f080dd2;
    public static final int img_message_list_smart_plug_us             = 0x7f080dd3;
    public static final int img_message_list_smart_plug_us_lg          = 0x7f080dd4;
    public static final int img_message_list_smoke_detector            = 0x7f080dd5;
    public static final int img_message_list_smoke_detector_lg         = 0x7f080dd6;
    public static final int img_message_list_th_sensor                 = 0x7f080dd7;
    public static final int img_message_list_th_sensor_lg              = 0x7f080dd8;
    public static final int img_message_list_touch_alarm_keypad        = 0x7f080dd9;
    public static final int img_message_list_touch_alarm_keypad_lg     = 0x7f080dda;
    public static final int img_message_list_transmitter_wb            = 0x7f080ddb;
    public static final int img_message_list_transmitter_wb_lg         = 0x7f080ddc;
    public static final int img_message_list_transmitter_we            = 0x7f080ddd;
    public static final int img_message_list_transmitter_we_lg         = 0x7f080dde;
    public static final int img_message_list_wall_switch               = 0x7f080ddf;
    public static final int img_message_list_wall_switch_lg            = 0x7f080de0;
    public static final int img_message_list_waterleak                 = 0x7f080de1;
    public static final int img_message_list_waterleak_lg              = 0x7f080de2;
    public static final int img_message_list_white_bus_touch_screen_keypad = 0x7f080de3;
    public static final int img_message_list_white_bus_touch_screen_keypad_lg = 0x7f080de4;
    /**
     * Several wired entries (gas, humidity, mc, others, panic, pir, shock) have no _lg form. A
     * lookup that always appends _lg finds no resource for them.
     */
    public static final int img_message_list_wired_gas                 = 0x7f080de5;
    public static final int img_message_list_wired_humidity            = 0x7f080de6;
    public static final int img_message_list_wired_keyboard            = 0x7f080de7;
    public static final int img_message_list_wired_keyboard_lg         = 0x7f080de8;
    public static final int img_message_list_wired_mc                  = 0x7f080de9;
    public static final int img_message_list_wired_others              = 0x7f080dea;
    public static final int img_message_list_wired_panic               = 0x7f080deb;
    public static final int img_message_list_wired_pir                 = 0x7f080dec;
    public static final int img_message_list_wired_receiver_input_output = 0x7f080ded;
    public static final int img_message_list_wired_receiver_input_output_lg = 0x7f080dee;
    /**
     * This is the last entry in the run: 0x7f080def, index 0x0def = 3567. 3567 − 3229 + 1 = 339,
     * which matches the number of fields in this class.
     */
    public static final int img_message_list_wired_shock               = 0x7f080def;
}
