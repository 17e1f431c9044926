package hik.business.os.convergence;

/**
 * Holds the integer ids of drawable resources, one constant per name. Each value follows the
 * Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte 0x08 shared by every
 * drawable here, and a 16-bit entry index. For example, 0x7f080f5e has entry 0x0f5e, which is
 * 3934.
 */
public final class R$drawable {
    /**
     * Values rise by one per field in the same order as the names sort, so inserting, renaming or
     * removing a drawable shifts the id of every later name. Each initialized field is a
     * compile-time constant, so Java copies the number into any class that uses it. Those classes
     * must be rebuilt together with this one, or they keep the old id.
     */
    public static final int os_arid_dm_code = 0x7f080f5e;
    /**
     * 箭头
     */
    public static final int os_arid_ic_arrow_right = 0x7f080f5f;
    /**
     * 取消正确选项
     */
    public static final int os_arid_ic_cancel_correct = 0x7f080f60;
    /**
     * 帮助
     */
    public static final int os_arid_ic_common_help_w = 0x7f080f61;
    /**
     * 正确
     */
    public static final int os_arid_ic_correct = 0x7f080f62;
    /**
     * 设备
     */
    public static final int os_arid_ic_device = 0x7f080f63;
    /**
     * 展开
     */
    public static final int os_arid_ic_down = 0x7f080f64;
    /**
     * The six electrical entries run from 0x7f080f65 to 0x7f080f6a, right after the down arrow at
     * 0x7f080f64. Their place is set by name order, not by meaning.
     */
    public static final int os_arid_ic_electrical_connect_alarm_raw = 0x7f080f65;
    public static final int os_arid_ic_electrical_connect_normal_raw = 0x7f080f66;
    public static final int os_arid_ic_electrical_disconnect_raw = 0x7f080f67;
    public static final int os_arid_ic_electrical_port_alarm_info = 0x7f080f68;
    public static final int os_arid_ic_electrical_port_desc = 0x7f080f69;
    public static final int os_arid_ic_electrical_port_normal_info = 0x7f080f6a;
    /**
     * 加载失败
     */
    public static final int os_arid_ic_load_pic_fail = 0x7f080f6b;
    /**
     * 加载
     */
    public static final int os_arid_ic_loading = 0x7f080f6c;
    /**
     * 光纤连接
     */
    public static final int os_arid_ic_optical_connect_alarm_raw = 0x7f080f6d;
    /**
     * 光纤连接
     */
    public static final int os_arid_ic_optical_connect_normal_raw = 0x7f080f6e;
    /**
     * 光纤断开
     */
    public static final int os_arid_ic_optical_disconnect_raw = 0x7f080f6f;
    /**
     * 光纤端口
     */
    public static final int os_arid_ic_optical_port_alarm_info = 0x7f080f70;
    /**
     * 光纤端口
     */
    public static final int os_arid_ic_optical_port_desc = 0x7f080f71;
    /**
     * 光纤端口
     */
    public static final int os_arid_ic_optical_port_normal_info = 0x7f080f72;
    /**
     * POE异常
     */
    public static final int os_arid_ic_poe_abnormal = 0x7f080f73;
    /**
     * POE异常
     */
    public static final int os_arid_ic_poe_abnormal_desc = 0x7f080f74;
    /**
     * POE正常
     */
    public static final int os_arid_ic_poe_normal = 0x7f080f75;
    /**
     * POE正常
     */
    public static final int os_arid_ic_poe_normal_desc = 0x7f080f76;
    /**
     * 端口告警
     */
    public static final int os_arid_ic_port_alarm_desc = 0x7f080f77;
    /**
     * 断开
     */
    public static final int os_arid_ic_port_disconnect_desc = 0x7f080f78;
    public static final int os_arid_ic_port_indicate_line = 0x7f080f79;
    /**
     * 正常
     */
    public static final int os_arid_ic_port_normal_desc = 0x7f080f7a;
    /**
     * 扫描
     */
    public static final int os_arid_ic_scan = 0x7f080f7b;
    /**
     * 支持设备
     */
    public static final int os_arid_ic_supported_device = 0x7f080f7c;
    /**
     * 等待太久时间
     */
    public static final int os_arid_ic_too_long_time_reminder = 0x7f080f7d;
    /**
     * 拓扑
     */
    public static final int os_arid_ic_topology = 0x7f080f7e;
    /**
     * 下行流量
     */
    public static final int os_arid_ic_traffic_down_g = 0x7f080f7f;
    public static final int os_arid_ic_traffic_smooth_combine = 0x7f080f80;
    /**
     * 上行流量
     */
    public static final int os_arid_ic_traffic_up_busy = 0x7f080f81;
    /**
     * 上行流量
     */
    public static final int os_arid_ic_traffic_up_congested = 0x7f080f82;
    /**
     * 上行流量
     */
    public static final int os_arid_ic_traffic_up_smooth = 0x7f080f83;
    /**
     * 上行
     */
    public static final int os_arid_ic_uplink = 0x7f080f84;
    /**
     * 上行
     */
    public static final int os_arid_ic_uplink_b = 0x7f080f85;
    /**
     * 上行
     */
    public static final int os_arid_ic_uplink_g = 0x7f080f86;
    /**
     * 白色返回
     */
    public static final int os_arid_ic_white_back = 0x7f080f87;
    /**
     * The nor and sel pair sit on adjacent ids 0x7f080f88 and 0x7f080f89 only because of name
     * order. Code that finds one from the other by adding 1 would break once a name sorting
     * between them is added.
     */
    public static final int os_arid_indicator_nor = 0x7f080f88;
    public static final int os_arid_indicator_sel = 0x7f080f89;
    public static final int os_arid_loading_default_pic = 0x7f080f8a;
    /**
     * 加载
     */
    public static final int os_arid_loading_rotate = 0x7f080f8b;
    /**
     * 圆角
     */
    public static final int os_arid_round_conner_dialog_bg = 0x7f080f8c;
    /**
     * 扫描环境
     */
    public static final int os_arid_scan_env = 0x7f080f8d;
    /**
     * 扫描框
     */
    public static final int os_arid_scan_frame = 0x7f080f8e;
    /**
     * Steps 1 to 4 take 0x7f080f8f to 0x7f080f92 in a row. Keep them in an array or a switch
     * rather than computing step n as step1 + n - 1, since a new name sorting between them would
     * change the spacing.
     */
    public static final int os_arid_switch_func_step1 = 0x7f080f8f;
    public static final int os_arid_switch_func_step2 = 0x7f080f90;
    public static final int os_arid_switch_func_step3 = 0x7f080f91;
    public static final int os_arid_switch_func_step4 = 0x7f080f92;
    /**
     * 文本灰色背景
     */
    public static final int os_arid_text_gray_bg = 0x7f080f93;
    /**
     * 文本灰色背景
     */
    public static final int os_arid_text_gray_bg2 = 0x7f080f94;
    /**
     * 文本灰色背景
     */
    public static final int os_arid_text_gray_bg3 = 0x7f080f95;
    /**
     * The double underscore is part of the name. Because '_' (0x5F) sorts below 'b' (0x62), this
     * name comes ahead of the os_cw_background names, which is why it takes 0x7f080f96 before
     * them.
     */
    public static final int os_cw__box_checked = 0x7f080f96;
    public static final int os_cw_background_gray_corner_shape = 0x7f080f97;
    /**
     * 上边框圆角
     */
    public static final int os_cw_background_top_left_right_corner = 0x7f080f98;
    /**
     * 白色圆角
     */
    public static final int os_cw_background_white_corner_shape = 0x7f080f99;
    /**
     * 白色背景
     */
    public static final int os_cw_background_white_shape = 0x7f080f9a;
    /**
     * 横屏背景
     */
    public static final int os_cw_background_white_shape_landscape = 0x7f080f9b;
    /**
     * Badge 图标
     */
    public static final int os_cw_badge_image = 0x7f080f9c;
    /**
     * 黑色背景
     */
    public static final int os_cw_black_a4_shape = 0x7f080f9d;
    /**
     * 选框
     */
    public static final int os_cw_box_checked_1 = 0x7f080f9e;
    public static final int os_cw_button_bg_n = 0x7f080f9f;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_gray_text_d = 0x7f080fa0;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_gray_text_n = 0x7f080fa1;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_gray_text_p = 0x7f080fa2;
    /**
     * 按钮文字选择器
     */
    public static final int os_cw_button_gray_text_selector = 0x7f080fa3;
    /**
     * 带有边框的背景
     */
    public static final int os_cw_button_ring_bg_shape_n = 0x7f080fa4;
    /**
     * 按钮背景
     */
    public static final int os_cw_button_theme_bg_d = 0x7f080fa5;
    /**
     * 按钮背景
     */
    public static final int os_cw_button_theme_bg_n = 0x7f080fa6;
    /**
     * 按钮背景
     */
    public static final int os_cw_button_theme_bg_p = 0x7f080fa7;
    /**
     * 按钮背景选择器
     */
    public static final int os_cw_button_theme_bg_selector = 0x7f080fa8;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_theme_text_d = 0x7f080fa9;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_theme_text_n = 0x7f080faa;
    /**
     * 按钮文字
     */
    public static final int os_cw_button_theme_text_p = 0x7f080fab;
    /**
     * 按钮文字选择器
     */
    public static final int os_cw_button_theme_text_selector = 0x7f080fac;
    /**
     * 卡片阴影
     */
    public static final int os_cw_card_shadow = 0x7f080fad;
    /**
     * 选择器
     */
    public static final int os_cw_checkbox_selector = 0x7f080fae;
    /**
     * 清除
     */
    public static final int os_cw_clear = 0x7f080faf;
    /**
     * 收藏图标
     */
    public static final int os_cw_collection_icon = 0x7f080fb0;
    /**
     * 已选择的收藏图标
     */
    public static final int os_cw_collection_icon_selected = 0x7f080fb1;
    /**
     * 椭圆
     */
    public static final int os_cw_color_a4_oval = 0x7f080fb2;
    /**
     * 按钮文字颜色选择器
     */
    public static final int os_cw_color_text_btn_selector = 0x7f080fb3;
    /**
     * 文字黑色选择器
     */
    public static final int os_cw_color_text_color_black_selector = 0x7f080fb4;
    /**
     * 文字白色选择器
     */
    public static final int os_cw_color_text_color_white_selector = 0x7f080fb5;
    /**
     * 文字颜色选择器
     */
    public static final int os_cw_color_text_gray_selector = 0x7f080fb6;
    public static final int os_cw_color_theme_color_selector = 0x7f080fb7;
    /**
     * 主题颜色选择器
     */
    public static final int os_cw_color_theme_selector = 0x7f080fb8;
    /**
     * 公共反馈
     */
    public static final int os_cw_common_feedback_info = 0x7f080fb9;
    /**
     * 公共返回
     */
    public static final int os_cw_common_nav_back = 0x7f080fba;
    public static final int os_cw_coner_8_shape = 0x7f080fbb;
    /**
     * 圆角错误
     */
    public static final int os_cw_corner_error_shape = 0x7f080fbc;
    /**
     * 圆角信息
     */
    public static final int os_cw_corner_info_shape = 0x7f080fbd;
    /**
     * 圆角成功
     */
    public static final int os_cw_corner_success_shape = 0x7f080fbe;
    /**
     * 圆角警信息
     */
    public static final int os_cw_corner_warn_shape = 0x7f080fbf;
    /**
     * 当前日期未选中
     */
    public static final int os_cw_cur_day_unselected = 0x7f080fc0;
    /**
     * 自定义toast背景
     */
    public static final int os_cw_custom_toast_bg = 0x7f080fc1;
    /**
     * 自定义toast背景
     */
    public static final int os_cw_custom_toast_bg_2 = 0x7f080fc2;
    /**
     * 选择日期
     */
    public static final int os_cw_day_selected = 0x7f080fc3;
    /**
     * 对话框背景
     */
    public static final int os_cw_dialog_bg_light = 0x7f080fc4;
    /**
     * 下箭头
     */
    public static final int os_cw_down_arrow = 0x7f080fc5;
    /**
     * 下载背景
     */
    public static final int os_cw_download_bg_shape = 0x7f080fc6;
    /**
     * 下载图标失败
     */
    public static final int os_cw_download_icon_failure = 0x7f080fc7;
    public static final int os_cw_edittext_line = 0x7f080fc8;
    /**
     * 表情商店取消按钮
     */
    public static final int os_cw_emotionstore_progresscancelbtn = 0x7f080fc9;
    /**
     * 错误
     */
    public static final int os_cw_error = 0x7f080fca;
    public static final int os_cw_et_bg_shape = 0x7f080fcb;
    /**
     * 错误反馈
     */
    public static final int os_cw_feedback_error = 0x7f080fcc;
    /**
     * 信息反馈
     */
    public static final int os_cw_feedback_info = 0x7f080fcd;
    /**
     * 反馈成功
     */
    public static final int os_cw_feedback_success = 0x7f080fce;
    /**
     * 反馈警告
     */
    public static final int os_cw_feedback_warning = 0x7f080fcf;
    /**
     * 白色反馈信息
     */
    public static final int os_cw_feedback_white_error = 0x7f080fd0;
    /**
     * 白色反馈信息
     */
    public static final int os_cw_feedback_white_info = 0x7f080fd1;
    /**
     * 反馈成功
     */
    public static final int os_cw_feedback_white_success = 0x7f080fd2;
    /**
     * 反馈警告
     */
    public static final int os_cw_feedback_white_warn = 0x7f080fd3;
    /**
     * 关闭
     */
    public static final int os_cw_ic_3_icon_close2 = 0x7f080fd4;
    /**
     * As with the double underscore earlier, '_' sorts below 'b', so this name lands between
     * os_cw_ic_3_icon_close2 and os_cw_ic_batch_copy at 0x7f080fd5.
     */
    public static final int os_cw_ic__arrowright_s = 0x7f080fd5;
    public static final int os_cw_ic_batch_copy = 0x7f080fd6;
    /**
     * 常用箭头向右
     */
    public static final int os_cw_ic_common_arrow_right = 0x7f080fd7;
    /**
     * 完成蓝色
     */
    public static final int os_cw_ic_done_blue_24dp = 0x7f080fd8;
    public static final int os_cw_ic_filter = 0x7f080fd9;
    public static final int os_cw_ic_launcher = 0x7f080fda;
    public static final int os_cw_ic_osdc_icons_pop_close = 0x7f080fdb;
    public static final int os_cw_ic_radio_box_checked = 0x7f080fdc;
    /**
     * 灰色禁用单选框已选
     */
    public static final int os_cw_ic_radio_box_checked_d = 0x7f080fdd;
    public static final int os_cw_ic_radio_box_d = 0x7f080fde;
    /**
     * 单选框
     */
    public static final int os_cw_ic_radio_box_n = 0x7f080fdf;
    public static final int os_cw_ic_radio_box_part_checked = 0x7f080fe0;
    public static final int os_cw_ic_refresh = 0x7f080fe1;
    /**
     * 滑块减号
     */
    public static final int os_cw_ic_slider_minus = 0x7f080fe2;
    /**
     * 滑块加号
     */
    public static final int os_cw_ic_slider_plus = 0x7f080fe3;
    public static final int os_cw_ic_tab_filter_down = 0x7f080fe4;
    /**
     * 选项卡过滤器向上
     */
    public static final int os_cw_ic_tab_filter_up = 0x7f080fe5;
    /**
     * 图标完成
     */
    public static final int os_cw_icon_complete = 0x7f080fe6;
    /**
     * 图标失败
     */
    public static final int os_cw_icon_failure = 0x7f080fe7;
    public static final int os_cw_icon_pop_close_n = 0x7f080fe8;
    public static final int os_cw_icon_pop_warning = 0x7f080fe9;
    /**
     * 图标成功
     */
    public static final int os_cw_icon_success = 0x7f080fea;
    /**
     * 最后图标
     */
    public static final int os_cw_last_icon = 0x7f080feb;
    public static final int os_cw_left_padding_divider = 0x7f080fec;
    public static final int os_cw_loading_barwave_avd = 0x7f080fed;
    public static final int os_cw_loading_barwave_vector = 0x7f080fee;
    /**
     * 加载圆动画
     */
    public static final int os_cw_loading_circular_avd = 0x7f080fef;
    /**
     * 加载圆向量
     */
    public static final int os_cw_loading_circular_vector = 0x7f080ff0;
    /**
     * 加载关闭
     */
    public static final int os_cw_loading_close = 0x7f080ff1;
    /**
     * 加载对话框背景
     */
    public static final int os_cw_loading_dialog_bg = 0x7f080ff2;
    /**
     * 加载
     */
    public static final int os_cw_loading_rotate = 0x7f080ff3;
    /**
     * 位置图标
     */
    public static final int os_cw_location_icon = 0x7f080ff4;
    /**
     * 位置图标选定
     */
    public static final int os_cw_location_icon_selected = 0x7f080ff5;
    public static final int os_cw_next_icon = 0x7f080ff6;
    public static final int os_cw_norma_error_shape = 0x7f080ff7;
    /**
     * 普通信息
     */
    public static final int os_cw_normal_info_shape = 0x7f080ff8;
    /**
     * 普通成功
     */
    public static final int os_cw_normal_success_shape = 0x7f080ff9;
    public static final int os_cw_normal_warn_shape = 0x7f080ffa;
    public static final int os_cw_operation_close = 0x7f080ffb;
    public static final int os_cw_oval = 0x7f080ffc;
    /**
     * 密码隐藏
     */
    public static final int os_cw_password_invisible = 0x7f080ffd;
    public static final int os_cw_password_visible = 0x7f080ffe;
    public static final int os_cw_popmenu_background = 0x7f080fff;
    /**
     * Here the entry index carries from 0x0fff to 0x1000 (4095 to 4096) while the type byte stays
     * 0x08. The entry field has room up to 0xffff, so this step does not spill into the type byte.
     */
    public static final int os_cw_popmenu_down_background = 0x7f081000;
    public static final int os_cw_popmenu_up_background = 0x7f081001;
    public static final int os_cw_progress_ic_fail = 0x7f081002;
    /**
     * 进度成功
     */
    public static final int os_cw_progress_ic_success = 0x7f081003;
    /**
     * 提示图标信息
     */
    public static final int os_cw_prompt_icon_info = 0x7f081004;
    /**
     * 提示图标标识关闭
     */
    public static final int os_cw_prompt_icon_logo_close = 0x7f081005;
    /**
     * 提示图标标志信息
     */
    public static final int os_cw_prompt_icon_logo_info = 0x7f081006;
    /**
     * 提示图标标识信息错误
     */
    public static final int os_cw_prompt_icon_logo_info_error = 0x7f081007;
    /**
     * 提示图标答疑
     */
    public static final int os_cw_prompt_icon_logo_question = 0x7f081008;
    public static final int os_cw_radio_box_selector = 0x7f081009;
    public static final int os_cw_require_icon = 0x7f08100a;
    /**
     * 圆角对话框背景
     */
    public static final int os_cw_round_conner_dialog_bg = 0x7f08100b;
    /**
     * 搜索图标
     */
    public static final int os_cw_search_icon = 0x7f08100c;
    /**
     * 搜索图标选择
     */
    public static final int os_cw_search_icon_selected = 0x7f08100d;
    /**
     * 选择
     */
    public static final int os_cw_select = 0x7f08100e;
    public static final int os_cw_slider_degress = 0x7f08100f;
    public static final int os_cw_slider_discrete_cover = 0x7f081010;
    public static final int os_cw_slider_discrete_cover_curr = 0x7f081011;
    public static final int os_cw_slider_discrete_cover_curr_d = 0x7f081012;
    public static final int os_cw_slider_discrete_uncover = 0x7f081013;
    /**
     * 滑块消息背景
     */
    public static final int os_cw_slider_msg_bg = 0x7f081014;
    /**
     * 滑块点背景
     */
    public static final int os_cw_slider_point_bg = 0x7f081015;
    public static final int os_cw_slider_point_bg_d = 0x7f081016;
    /**
     * 子按钮背景
     */
    public static final int os_cw_sub_button_bg_d = 0x7f081017;
    /**
     * 子按钮背景
     */
    public static final int os_cw_sub_button_bg_n = 0x7f081018;
    /**
     * 子按钮背景
     */
    public static final int os_cw_sub_button_bg_p = 0x7f081019;
    /**
     * 子按钮背景选择器
     */
    public static final int os_cw_sub_button_bg_selector = 0x7f08101a;
    /**
     * 标签背景选择器
     */
    public static final int os_cw_tag_bg_selector = 0x7f08101b;
    /**
     * 标签被选背景
     */
    public static final int os_cw_tag_checked_bg = 0x7f08101c;
    /**
     * 标签颜色选择器
     */
    public static final int os_cw_tag_color_selector = 0x7f08101d;
    public static final int os_cw_tag_normal_bg = 0x7f08101e;
    public static final int os_cw_tag_oval_bg = 0x7f08101f;
    /**
     * 文本圆角背景
     */
    public static final int os_cw_text_rounded_corner_bg = 0x7f081020;
    /**
     * 文本圆角背景红色
     */
    public static final int os_cw_text_rounded_corner_red_bg = 0x7f081021;
    /**
     * 时间线视图成功
     */
    public static final int os_cw_timelineview_ic_success = 0x7f081022;
    public static final int os_cw_timelineview_layer_dot = 0x7f081023;
    public static final int os_cw_timelineview_ring_brand = 0x7f081024;
    public static final int os_cw_timelineview_ring_gray = 0x7f081025;
    /**
     * 切换向下图标
     */
    public static final int os_cw_toggle_down_icon = 0x7f081026;
    /**
     * 切换向右图标
     */
    public static final int os_cw_toggle_right_icon = 0x7f081027;
    /**
     * 未分配的直线48
     */
    public static final int os_cw_unallocated_line_48 = 0x7f081028;
    /**
     * 验证码禁用形状
     */
    public static final int os_cw_verfiycode_disable_shape = 0x7f081029;
    /**
     * 核实代码形状
     */
    public static final int os_cw_verfiycode_shape = 0x7f08102a;
    /**
     * 验证码选择
     */
    public static final int os_cw_verifycode_selector = 0x7f08102b;
    /**
     * 白色a100形状
     */
    public static final int os_cw_white_a100_shape = 0x7f08102c;
    public static final int os_cw_white_corner_8_shape = 0x7f08102d;
    public static final int os_cw_white_corner_shape = 0x7f08102e;
    /**
     * 默认背景
     */
    public static final int os_dm_default_bg = 0x7f08102f;
    /**
     * 图标加载失败
     */
    public static final int os_dm_ic_load_failed = 0x7f081030;
    public static final int os_hcw_toast_bg = 0x7f081031;
    /**
     * 等待对话框背景
     */
    public static final int os_hcw_wait_dialog_bg = 0x7f081032;
    public static final int os_ulog_arrowdown = 0x7f081033;
    /**
     * 公用设置
     */
    public static final int os_ulog_common_setting = 0x7f081034;
    /**
     * 箭头向右
     */
    public static final int os_ulog_ic_arrowright = 0x7f081035;
    public static final int os_ulog_left_padding_divider = 0x7f081036;
    public static final int os_webview_progress_horizontal = 0x7f081037;
    /**
     * The prefix changes from os_ to osai_ with no gap, from 0x7f081037 to 0x7f081038, so every
     * prefix shares one numbering sequence within this type. The os_ names come first because '_'
     * (0x5F) sorts below 'a' (0x61).
     */
    public static final int osai_bg_card_channel_encrypted = 0x7f081038;
    /**
     * 默认人员结果封面
     */
    public static final int osai_default_person_result_cover = 0x7f081039;
    /**
     * 默认录制封面
     */
    public static final int osai_default_record_cover = 0x7f08103a;
    public static final int osai_ic_close_gray = 0x7f08103b;
    /**
     * Ic down arrow
     */
    public static final int osai_ic_down_arrow = 0x7f08103c;
    /**
     * 加密
     */
    public static final int osai_ic_encrypted = 0x7f08103d;
    public static final int osai_ic_msg_send_failed = 0x7f08103e;
    /**
     * 人员
     */
    public static final int osai_ic_person = 0x7f08103f;
    public static final int osai_ic_person_avatar_default = 0x7f081040;
    public static final int osai_ic_person_car_license_plate = 0x7f081041;
    public static final int osai_ic_person_department = 0x7f081042;
    public static final int osai_ic_person_gender_female = 0x7f081043;
    public static final int osai_ic_person_gender_male = 0x7f081044;
    public static final int osai_ic_person_phone = 0x7f081045;
    public static final int osai_ic_person_visit_time = 0x7f081046;
    /**
     * 图片搜索
     */
    public static final int osai_ic_pic_search = 0x7f081047;
    public static final int osai_ic_title_close = 0x7f081048;
    public static final int osai_ic_vehicle = 0x7f081049;
    public static final int oscvg_accept_icon_time = 0x7f08104a;
    public static final int oscvg_account_detail_top_conner = 0x7f08104b;
    /**
     * 箭头
     */
    public static final int oscvg_arrow_down = 0x7f08104c;
    /**
     * 箭头
     */
    public static final int oscvg_arrow_up = 0x7f08104d;
    public static final int oscvg_auth_need_add_device_tips_layout = 0x7f08104e;
    public static final int oscvg_auth_success_icon_selected = 0x7f08104f;
    public static final int oscvg_bottom_2_top_conner = 0x7f081050;
    /**
     * 评论图标
     */
    public static final int oscvg_comment_common_star;
    public static final int oscvg_comment_common_star_f;
    /**
     * 评论内容背景形状
     */
    public static final int oscvg_comment_content_bg_shape = 0x7f081053;
    /**
     * 评论形状选择器
     */
    public static final int oscvg_comment_shape_selector = 0x7f081054;
    public static final int oscvg_common_add_bold = 0x7f081055;
    public static final int oscvg_common_alert_tips = 0x7f081056;
    /**
     * 公共标题栏背景
     */
    public static final int oscvg_common_title_bg = 0x7f081057;
    public static final int oscvg_dev_ops_tip;
    /**
     * 设备需要升级
     */
    public static final int oscvg_device_need_upgrade = 0x7f081059;
    public static final int oscvg_device_sync_time = 0x7f08105a;
    public static final int oscvg_event_filter_into = 0x7f08105b;
    public static final int oscvg_event_filter_into_s = 0x7f08105c;
    public static final int oscvg_event_filter_pulldown_16 = 0x7f08105d;
    public static final int oscvg_event_filter_pulldown_n;
    public static final int oscvg_event_filter_pullup_16 = 0x7f08105f;
    public static final int oscvg_event_filter_pullup_n;
    public static final int oscvg_filter_loading_rotate = 0x7f081061;
    public static final int oscvg_hcc_device_name_modify_bg_shape = 0x7f081062;
    /**
     * 向右箭头黑色
     */
    public static final int oscvg_ic_common_arrow_right_black = 0x7f081063;
    /**
     * 常用关闭
     */
    public static final int oscvg_ic_common_close = 0x7f081064;
    public static final int oscvg_ic_common_companyname = 0x7f081065;
    public static final int oscvg_ic_common_username = 0x7f081066;
    public static final int oscvg_ic_icon_detail_electrical_port_24;
    public static final int oscvg_ic_icon_list_next_n = 0x7f081068;
    public static final int oscvg_ic_icon_site_topology_switch_24;
    public static final int oscvg_ic_icon_site_topology_switch_40 = 0x7f08106a;
    public static final int oscvg_icon_questionnaire_32 = 0x7f08106b;
    public static final int oscvg_icon_shut_down_24 = 0x7f08106c;
    public static final int oscvg_icons_filter_refresh_blue = 0x7f08106d;
    public static final int oscvg_image_integral_cobranding_bg_wb = 0x7f08106e;
    public static final int oscvg_image_integral_system_on_line_bg_wb = 0x7f08106f;
    public static final int oscvg_kwh_ic_icon_battery_empty;
    public static final int oscvg_kwh_ic_icon_battery_four_fifths;
    public static final int oscvg_kwh_ic_icon_battery_full;
    public static final int oscvg_kwh_ic_icon_battery_one_fifths;
    public static final int oscvg_kwh_ic_icon_battery_three_fifths;
    public static final int oscvg_kwh_ic_icon_battery_two_fifths;
    public static final int oscvg_playback_date_landscape_bg_shape = 0x7f081076;
    public static final int oscvg_playback_ic_common_back = 0x7f081077;
    public static final int oscvg_playback_osd_time_bg_shape_n = 0x7f081078;
    public static final int oscvg_playback_osd_time_landscape_bg_shape_n = 0x7f081079;
    public static final int oscvg_playback_playspeed_2x = 0x7f08107a;
    public static final int oscvg_playback_record_shape = 0x7f08107b;
    public static final int oscvg_playback_record_time_bg_shape = 0x7f08107c;
    /**
     * 进度横向
     */
    public static final int oscvg_progress_horizontal = 0x7f08107d;
    public static final int oscvg_ptz_auto_rotate_selector = 0x7f08107e;
    public static final int oscvg_ptz_wiper_n = 0x7f08107f;
    public static final int oscvg_ptz_wiper_s = 0x7f081080;
    public static final int oscvg_ptz_wiper_selector = 0x7f081081;
    public static final int oscvg_reset_password_top_conner = 0x7f081082;
    /**
     * 重置密码
     */
    public static final int oscvg_reset_password_top_round_bg = 0x7f081083;
    public static final int oscvg_resource_add_more = 0x7f081084;
    public static final int oscvg_resource_select_selector = 0x7f081085;
    /**
     * 扫描场景顶部背景
     */
    public static final int oscvg_scan_select_scene_conner = 0x7f081086;
    public static final int oscvg_select_channel_warning_bg = 0x7f081087;
    public static final int oscvg_selector_arrow_up_down = 0x7f081088;
    public static final int oscvg_site_list_backtop_n = 0x7f081089;
    public static final int oscvg_solar_tips_ic_2 = 0x7f08108a;
    public static final int oscvg_support_score_button_bg_selector = 0x7f08108b;
    /**
     * 解锁状态图标
     */
    public static final int osvg_remain_unlocked = 0x7f08108c;
    /**
     * 暗背景按钮
     */
    public static final int osvp_access_button_dark_bg = 0x7f08108d;
    public static final int osvp_access_door_not_pass = 0x7f08108e;
    public static final int osvp_access_door_operading_icon = 0x7f08108f;
    public static final int osvp_access_door_pass = 0x7f081090;
    public static final int osvp_access_door_unknow = 0x7f081091;
    public static final int osvp_access_floor_f = 0x7f081092;
    public static final int osvp_access_intercom_active_bg = 0x7f081093;
    public static final int osvp_access_intercom_idle_bg = 0x7f081094;
    /**
     * Intercom处理背景
     */
    public static final int osvp_access_intercom_processing_bg = 0x7f081095;
    /**
     * Intercom交谈背景
     */
    public static final int osvp_access_intercom_talking_bg = 0x7f081096;
    public static final int osvp_access_left_icon = 0x7f081097;
    /**
     * Loading icon
     */
    public static final int osvp_access_loading_icon = 0x7f081098;
    public static final int osvp_access_lock = 0x7f081099;
    public static final int osvp_access_more_accout_trans = 0x7f08109a;
    /**
     * 更多细节
     */
    public static final int osvp_access_more_detail = 0x7f08109b;
    /**
     * 访问更多文件夹
     */
    public static final int osvp_access_more_folder = 0x7f08109c;
    /**
     * 更多设置
     */
    public static final int osvp_access_more_setting = 0x7f08109d;
    public static final int osvp_access_more_share = 0x7f08109e;
    public static final int osvp_access_person_state_bg = 0x7f08109f;
    public static final int osvp_access_playback_entrance_icon = 0x7f0810a0;
    public static final int osvp_access_recover = 0x7f0810a1;
    public static final int osvp_access_right_more = 0x7f0810a2;
    public static final int osvp_access_settings_icon = 0x7f0810a3;
    public static final int osvp_access_staff_passage_open_f = 0x7f0810a4;
    public static final int osvp_access_state_wife_4_4 = 0x7f0810a5;
    public static final int osvp_access_state_wife_out_4_4 = 0x7f0810a6;
    public static final int osvp_access_tips_icon = 0x7f0810a7;
    public static final int osvp_access_toolbar_gradient_bg = 0x7f0810a8;
    public static final int osvp_access_top_strip_chip_bg = 0x7f0810a9;
    public static final int osvp_access_top_traffic_icon = 0x7f0810aa;
    public static final int osvp_access_unlock = 0x7f0810ab;
    public static final int osvp_access_window_entrance_arrow = 0x7f0810ac;
    public static final int osvp_access_window_traffic_bg = 0x7f0810ad;
    public static final int osvp_alarm_state_wife_4_4 = 0x7f0810ae;
    /**
     * 总是锁定
     */
    public static final int osvp_always_lock = 0x7f0810af;
    /**
     * 始终解锁
     */
    public static final int osvp_always_unlock = 0x7f0810b0;
    public static final int osvp_angels_down_dw = 0x7f0810b1;
    public static final int osvp_angle_right_10 = 0x7f0810b2;
    /**
     * 箭头
     */
    public static final int osvp_arrow_down = 0x7f0810b3;
    /**
     * 箭头
     */
    public static final int osvp_arrow_up = 0x7f0810b4;
    public static final int osvp_back_n = 0x7f0810b5;
    public static final int osvp_bg_card_channel_encrypt = 0x7f0810b6;
    /**
     * 网络放大器
     */
    public static final int osvp_bg_network_amplifier = 0x7f0810b7;
    public static final int osvp_bg_white_round_21 = 0x7f0810b8;
    public static final int osvp_black_land_dialog_bg = 0x7f0810b9;
    /**
     * This is the last drawable id in the class, 0x7f0810ba, with entry 0x10ba (4282). Counting
     * from the first id, 0x7f080f5e, the class spans 4282 - 3934 + 1 = 349 consecutive values.
     */
    public static final int osvp_black_round_bg_r12 = 0x7f0810ba;
}
