package cn.melsavio.libraries;

import androidx.annotation.LayoutRes;

// The nested layout class holds the layout resource ids.
public final class R2 {

  /**
   * Every field below is a static final int with a constant initializer, so each one is a
   * compile-time constant. The Java compiler copies the number into every class that reads it
   * instead of looking the field up at run time. A class compiled against these values keeps the
   * old numbers until it is rebuilt, so changing any value here means recompiling every user in
   * the same build. Because they are constants, the fields can also serve as case labels in a
   * switch and as annotation arguments, which a non-final or runtime-assigned field could not.
   * Callers refer to them as R2.layout.name, so renaming this nested class or any field breaks
   * every caller that names it.
   */
  public static final class layout {

    /**
     * The ids rise in alphabetical order of name, and each is exactly one more than the one
     * before. The run starts here at 0x14d6 (5334 decimal), and custom_dialog follows at 0x14d7
     * (5335). Adding a name in its alphabetical place while keeping the run unbroken would push
     * every later id up by one. Every class that reads any of those later fields would then need
     * recompiling along with this one.
     */
    @LayoutRes public static final int comon_dialog = 0x14d6;
    @LayoutRes public static final int custom_dialog = 0x14d7;
    @LayoutRes public static final int design_bottom_navigation_item = 0x14d8;
    @LayoutRes public static final int design_bottom_sheet_dialog = 0x14d9;
    @LayoutRes public static final int design_layout_snackbar = 0x14da;
    @LayoutRes public static final int design_layout_snackbar_include = 0x14db;
    @LayoutRes public static final int design_layout_tab_icon = 0x14dc;
    @LayoutRes public static final int design_layout_tab_text = 0x14dd;
    @LayoutRes public static final int design_menu_item_action_area = 0x14de;
    @LayoutRes public static final int design_navigation_item = 0x14df;
    @LayoutRes public static final int design_navigation_item_header = 0x14e0;
    @LayoutRes public static final int design_navigation_item_separator = 0x14e1;
    @LayoutRes public static final int design_navigation_item_subheader = 0x14e2;
    @LayoutRes public static final int design_navigation_menu = 0x14e3;
    @LayoutRes public static final int design_navigation_menu_item = 0x14e4;
    @LayoutRes public static final int design_text_input_end_icon = 0x14e5;
    @LayoutRes public static final int design_text_input_password_icon = 0x14e6;
    @LayoutRes public static final int design_text_input_start_icon = 0x14e7;
    @LayoutRes public static final int dialog_hm_loading = 0x14e8;
    @LayoutRes public static final int fragment_main_social = 0x14e9;
    @LayoutRes public static final int ime_base_split_test_activity = 0x14ea;
    @LayoutRes public static final int ime_secondary_split_test_activity = 0x14eb;
    @LayoutRes public static final int include_layout_toolbar = 0x14ec;
    @LayoutRes public static final int include_line_hor = 0x14ed;
    @LayoutRes public static final int include_line_hor1 = 0x14ee;
    @LayoutRes public static final int include_line_hor_gap = 0x14ef;
    @LayoutRes public static final int include_line_hor_margin_top = 0x14f0;
    @LayoutRes public static final int include_line_vertical = 0x14f1;
    @LayoutRes public static final int include_recycler = 0x14f2;
    @LayoutRes public static final int include_swipe_recycler = 0x14f3;
    @LayoutRes public static final int include_toolbar = 0x14f4;
    @LayoutRes public static final int include_toolbar_pin = 0x14f5;
    @LayoutRes public static final int item_footer_view = 0x14f6;
    @LayoutRes public static final int item_progress_photo = 0x14f7;
    @LayoutRes public static final int item_sign_calendar = 0x14f8;
    @LayoutRes public static final int layout_new_common_empty = 0x14f9;
    @LayoutRes public static final int layout_toolbar = 0x14fa;
    @LayoutRes public static final int likeview = 0x14fb;
    @LayoutRes public static final int m3_alert_dialog = 0x14fc;
    @LayoutRes public static final int m3_alert_dialog_actions = 0x14fd;
    @LayoutRes public static final int m3_alert_dialog_title = 0x14fe;
    @LayoutRes public static final int m3_auto_complete_simple_item = 0x14ff;
    /**
     * The sequence stays unbroken across the carry into the next hex digit. The entry before this
     * one is 0x14ff, and 0x14ff + 1 = 0x1500, so the low two digits wrap from ff to 00. This is
     * the 42nd entry, because 0x14ff − 0x14d6 = 0x29 = 41 steps past the first.
     */
    @LayoutRes public static final int material_chip_input_combo = 0x1500;
    @LayoutRes public static final int material_clock_display = 0x1501;
    @LayoutRes public static final int material_clock_display_divider = 0x1502;
    @LayoutRes public static final int material_clock_period_toggle = 0x1503;
    @LayoutRes public static final int material_clock_period_toggle_land = 0x1504;
    @LayoutRes public static final int material_clockface_textview = 0x1505;
    @LayoutRes public static final int material_clockface_view = 0x1506;
    @LayoutRes public static final int material_radial_view_group = 0x1507;
    @LayoutRes public static final int material_textinput_timepicker = 0x1508;
    @LayoutRes public static final int material_time_chip = 0x1509;
    @LayoutRes public static final int material_time_input = 0x150a;
    @LayoutRes public static final int material_timepicker = 0x150b;
    @LayoutRes public static final int material_timepicker_dialog = 0x150c;
    @LayoutRes public static final int material_timepicker_textinput_display = 0x150d;
    @LayoutRes public static final int mth_textview = 0x150e;
    @LayoutRes public static final int mth_textview_full = 0x150f;
    @LayoutRes public static final int mtrl_alert_dialog = 0x1510;
    @LayoutRes public static final int mtrl_alert_dialog_actions = 0x1511;
    @LayoutRes public static final int mtrl_alert_dialog_title = 0x1512;
    @LayoutRes public static final int mtrl_alert_select_dialog_item = 0x1513;
    @LayoutRes public static final int mtrl_alert_select_dialog_multichoice = 0x1514;
    @LayoutRes public static final int mtrl_alert_select_dialog_singlechoice = 0x1515;
    @LayoutRes public static final int mtrl_auto_complete_simple_item = 0x1516;
    @LayoutRes public static final int mtrl_calendar_day = 0x1517;
    @LayoutRes public static final int mtrl_calendar_day_of_week = 0x1518;
    @LayoutRes public static final int mtrl_calendar_days_of_week = 0x1519;
    @LayoutRes public static final int mtrl_calendar_horizontal = 0x151a;
    @LayoutRes public static final int mtrl_calendar_month = 0x151b;
    @LayoutRes public static final int mtrl_calendar_month_labeled = 0x151c;
    @LayoutRes public static final int mtrl_calendar_month_navigation = 0x151d;
    @LayoutRes public static final int mtrl_calendar_months = 0x151e;
    @LayoutRes public static final int mtrl_calendar_vertical = 0x151f;
    @LayoutRes public static final int mtrl_calendar_year = 0x1520;
    @LayoutRes public static final int mtrl_layout_snackbar = 0x1521;
    @LayoutRes public static final int mtrl_layout_snackbar_include = 0x1522;
    @LayoutRes public static final int mtrl_navigation_rail_item = 0x1523;
    @LayoutRes public static final int mtrl_picker_actions = 0x1524;
    @LayoutRes public static final int mtrl_picker_dialog = 0x1525;
    @LayoutRes public static final int mtrl_picker_fullscreen = 0x1526;
    @LayoutRes public static final int mtrl_picker_header_dialog = 0x1527;
    @LayoutRes public static final int mtrl_picker_header_fullscreen = 0x1528;
    @LayoutRes public static final int mtrl_picker_header_selection_text = 0x1529;
    @LayoutRes public static final int mtrl_picker_header_title_text = 0x152a;
    @LayoutRes public static final int mtrl_picker_header_toggle = 0x152b;
    @LayoutRes public static final int mtrl_picker_text_input_date = 0x152c;
    @LayoutRes public static final int mtrl_picker_text_input_date_range = 0x152d;
    @LayoutRes public static final int notification_action = 0x152e;
    @LayoutRes public static final int notification_action_tombstone = 0x152f;
    @LayoutRes public static final int notification_media_action = 0x1530;
    @LayoutRes public static final int notification_media_cancel_action = 0x1531;
    @LayoutRes public static final int notification_template_big_media = 0x1532;
    @LayoutRes public static final int notification_template_big_media_narrow = 0x1533;
    @LayoutRes public static final int notification_template_custom_big = 0x1534;
    @LayoutRes public static final int notification_template_icon_group = 0x1535;
    @LayoutRes public static final int notification_template_lines = 0x1536;
    @LayoutRes public static final int notification_template_media = 0x1537;
    @LayoutRes public static final int notification_template_part_chronometer = 0x1538;
    @LayoutRes public static final int notification_template_part_time = 0x1539;
    @LayoutRes public static final int progressbarview = 0x153a;
    @LayoutRes public static final int ps_activity_container = 0x153b;
    @LayoutRes public static final int ps_album_folder_item = 0x153c;
    @LayoutRes public static final int ps_alert_dialog = 0x153d;
    @LayoutRes public static final int ps_bottom_nav_bar = 0x153e;
    @LayoutRes public static final int ps_common_dialog = 0x153f;
    @LayoutRes public static final int ps_complete_selected_layout = 0x1540;
    @LayoutRes public static final int ps_custom_preview_image = 0x1541;
    @LayoutRes public static final int ps_dialog_camera_selected = 0x1542;
    @LayoutRes public static final int ps_empty = 0x1543;
    @LayoutRes public static final int ps_fragment_preview = 0x1544;
    @LayoutRes public static final int ps_fragment_selector = 0x1545;
    @LayoutRes public static final int ps_item_grid_audio = 0x1546;
    @LayoutRes public static final int ps_item_grid_camera = 0x1547;
    @LayoutRes public static final int ps_item_grid_image = 0x1548;
    @LayoutRes public static final int ps_item_grid_video = 0x1549;
    @LayoutRes public static final int ps_preview_audio = 0x154a;
    @LayoutRes public static final int ps_preview_gallery_item = 0x154b;
    @LayoutRes public static final int ps_preview_image = 0x154c;
    @LayoutRes public static final int ps_preview_video = 0x154d;
    @LayoutRes public static final int ps_remind_dialog = 0x154e;
    @LayoutRes public static final int ps_title_bar = 0x154f;
    @LayoutRes public static final int ps_window_folder = 0x1550;
    @LayoutRes public static final int select_dialog_item_material = 0x1551;
    @LayoutRes public static final int select_dialog_multichoice_material = 0x1552;
    @LayoutRes public static final int select_dialog_singlechoice_material = 0x1553;
    @LayoutRes public static final int support_simple_spinner_dropdown_item = 0x1554;
    @LayoutRes public static final int test_action_chip = 0x1555;
    @LayoutRes public static final int test_chip_zero_corner_radius = 0x1556;
    @LayoutRes public static final int test_design_checkbox = 0x1557;
    @LayoutRes public static final int test_design_radiobutton = 0x1558;
    @LayoutRes public static final int test_exposed_dropdown_menu = 0x1559;
    @LayoutRes public static final int test_navigation_bar_item_layout = 0x155a;
    @LayoutRes public static final int test_reflow_chipgroup = 0x155b;
    @LayoutRes public static final int test_toolbar = 0x155c;
    @LayoutRes public static final int test_toolbar_custom_background = 0x155d;
    @LayoutRes public static final int test_toolbar_elevation = 0x155e;
    @LayoutRes public static final int test_toolbar_surface = 0x155f;
    @LayoutRes public static final int text_view_with_line_height_from_appearance = 0x1560;
    @LayoutRes public static final int text_view_with_line_height_from_layout = 0x1561;
    @LayoutRes public static final int text_view_with_line_height_from_style = 0x1562;
    @LayoutRes public static final int text_view_with_theme_line_height = 0x1563;
    @LayoutRes public static final int text_view_without_line_height = 0x1564;
    @LayoutRes public static final int ucrop_activity_multiple = 0x1565;
    @LayoutRes public static final int ucrop_activity_photobox = 0x1566;
    @LayoutRes public static final int ucrop_aspect_ratio = 0x1567;
    @LayoutRes public static final int ucrop_controls = 0x1568;
    @LayoutRes public static final int ucrop_fragment_photobox = 0x1569;
    @LayoutRes public static final int ucrop_gallery_adapter_item = 0x156a;
    @LayoutRes public static final int ucrop_layout_rotate_wheel = 0x156b;
    @LayoutRes public static final int ucrop_layout_scale_wheel = 0x156c;
    @LayoutRes public static final int ucrop_view = 0x156d;
    @LayoutRes public static final int utils_toast_view = 0x156e;
    @LayoutRes public static final int view_panel_item = 0x156f;
    @LayoutRes public static final int view_toolbar = 0x1570;
    @LayoutRes public static final int ysf_action_bar_right_custom_img_layout = 0x1571;
    @LayoutRes public static final int ysf_action_bar_right_picker_preview = 0x1572;
    @LayoutRes public static final int ysf_action_bar_right_text_menu = 0x1573;
    @LayoutRes public static final int ysf_actions_item_layout = 0x1574;
    @LayoutRes public static final int ysf_activity_card_popup = 0x1575;
    @LayoutRes public static final int ysf_activity_file_download = 0x1576;
    @LayoutRes public static final int ysf_activity_leave_message = 0x1577;
    @LayoutRes public static final int ysf_activity_leave_message_detail = 0x1578;
    @LayoutRes public static final int ysf_activity_leave_msg_custom_field_menu = 0x1579;
    @LayoutRes public static final int ysf_activity_lfile_picker = 0x157a;
    @LayoutRes public static final int ysf_activity_matisse = 0x157b;
    @LayoutRes public static final int ysf_activity_media_preview = 0x157c;
    @LayoutRes public static final int ysf_activity_url_image_preview_activity = 0x157d;
    @LayoutRes public static final int ysf_activity_watch_picture = 0x157e;
    @LayoutRes public static final int ysf_activity_work_sheet_attach_list = 0x157f;
    @LayoutRes public static final int ysf_activity_work_sheet_detail = 0x1580;
    @LayoutRes public static final int ysf_activity_work_sheet_image_preview = 0x1581;
    @LayoutRes public static final int ysf_activity_worksheet_list = 0x1582;
    @LayoutRes public static final int ysf_album_list_item = 0x1583;
    @LayoutRes public static final int ysf_bot_product_and_order_detail = 0x1584;
    @LayoutRes public static final int ysf_capture_video_activity = 0x1585;
    @LayoutRes public static final int ysf_card_message_button_item_layout = 0x1586;
    @LayoutRes public static final int ysf_card_message_button_layout = 0x1587;
    @LayoutRes public static final int ysf_card_message_flow_item_layout = 0x1588;
    @LayoutRes public static final int ysf_card_message_image_layout = 0x1589;
    @LayoutRes public static final int ysf_card_message_layout = 0x158a;
    @LayoutRes public static final int ysf_card_message_linear_layout = 0x158b;
    @LayoutRes public static final int ysf_card_message_link_layout = 0x158c;
    @LayoutRes public static final int ysf_card_message_order_item_layout = 0x158d;
    @LayoutRes public static final int ysf_card_message_order_layout = 0x158e;
    @LayoutRes public static final int ysf_card_message_product_item_layout = 0x158f;
    @LayoutRes public static final int ysf_card_message_rich_layout = 0x1590;
    @LayoutRes public static final int ysf_card_message_subtitle_layout = 0x1591;
    @LayoutRes public static final int ysf_card_message_title_layout = 0x1592;
    @LayoutRes public static final int ysf_dialog_base = 0x1593;
    @LayoutRes public static final int ysf_dialog_bot_product_detail = 0x1594;
    @LayoutRes public static final int ysf_dialog_category = 0x1595;
    @LayoutRes public static final int ysf_dialog_category_item = 0x1596;
    @LayoutRes public static final int ysf_dialog_content_double_btn = 0x1597;
    @LayoutRes public static final int ysf_dialog_content_item_list_item = 0x1598;
    @LayoutRes public static final int ysf_dialog_evaluation = 0x1599;
    @LayoutRes public static final int ysf_dialog_evaluation_again = 0x159a;
    @LayoutRes public static final int ysf_dialog_evaluation_bubble_remark = 0x159b;
    @LayoutRes public static final int ysf_dialog_input_evaluation = 0x159c;
    @LayoutRes public static final int ysf_dialog_inquiry_form = 0x159d;
    @LayoutRes public static final int ysf_dialog_message_more = 0x159e;
    @LayoutRes public static final int ysf_dialog_product_and_order_list = 0x159f;
    @LayoutRes public static final int ysf_dialog_query_product = 0x15a0;
    @LayoutRes public static final int ysf_dialog_query_product_list_item_view = 0x15a1;
    @LayoutRes public static final int ysf_dialog_query_product_list_view = 0x15a2;
    @LayoutRes public static final int ysf_dialog_query_product_tab = 0x15a3;
    @LayoutRes public static final int ysf_dialog_work_sheet = 0x15a4;
    @LayoutRes public static final int ysf_dialog_work_sheet_custom_field = 0x15a5;
    @LayoutRes public static final int ysf_emoji_item = 0x15a6;
    @LayoutRes public static final int ysf_emoji_layout = 0x15a7;
    @LayoutRes public static final int ysf_evaluation_tag_item = 0x15a8;
    @LayoutRes public static final int ysf_file_emptyview = 0x15a9;
    @LayoutRes public static final int ysf_file_list_item = 0x15aa;
    @LayoutRes public static final int ysf_fragment_media_selection = 0x15ab;
    @LayoutRes public static final int ysf_fragment_preview_item = 0x15ac;
    @LayoutRes public static final int ysf_fragment_translate = 0x15ad;
    @LayoutRes public static final int ysf_holder_bubble_list = 0x15ae;
    @LayoutRes public static final int ysf_holder_product_item = 0x15af;
    @LayoutRes public static final int ysf_include_divider = 0x15b0;
    @LayoutRes public static final int ysf_include_video_progress_layout = 0x15b1;
    @LayoutRes public static final int ysf_item_black_popup_window_item_view = 0x15b2;
    @LayoutRes public static final int ysf_item_black_popup_window_view = 0x15b3;
    @LayoutRes public static final int ysf_item_bot_product_list = 0x15b4;
    @LayoutRes public static final int ysf_item_bot_product_list_view = 0x15b5;
    @LayoutRes public static final int ysf_item_bubble_node = 0x15b6;
    @LayoutRes public static final int ysf_item_inquiry_form_dialog = 0x15b7;
    @LayoutRes public static final int ysf_item_loading_unloading_confirm = 0x15b8;
    @LayoutRes public static final int ysf_item_recommend_change = 0x15b9;
    @LayoutRes public static final int ysf_item_recommend_product = 0x15ba;
    @LayoutRes public static final int ysf_item_tag = 0x15bb;
    @LayoutRes public static final int ysf_item_user_work_sheet = 0x15bc;
    @LayoutRes public static final int ysf_item_vh_leave_msg_local = 0x15bd;
    @LayoutRes public static final int ysf_item_work_sheet_annex = 0x15be;
    @LayoutRes public static final int ysf_item_work_sheet_custom_field = 0x15bf;
    @LayoutRes public static final int ysf_item_work_sheet_dialog = 0x15c0;
    @LayoutRes public static final int ysf_item_work_sheet_record = 0x15c1;
    @LayoutRes public static final int ysf_layout_msl_default_empty = 0x15c2;
    @LayoutRes public static final int ysf_layout_msl_default_error = 0x15c3;
    @LayoutRes public static final int ysf_layout_msl_default_loading = 0x15c4;
    @LayoutRes public static final int ysf_layout_msl_default_no_network = 0x15c5;
    @LayoutRes public static final int ysf_leave_msg_success_layout = 0x15c6;
    @LayoutRes public static final int ysf_listview_refresh = 0x15c7;
    @LayoutRes public static final int ysf_media_grid_content = 0x15c8;
    @LayoutRes public static final int ysf_media_grid_item = 0x15c9;
    @LayoutRes public static final int ysf_message_action_custom_layout = 0x15ca;
    @LayoutRes public static final int ysf_message_activity = 0x15cb;
    @LayoutRes public static final int ysf_message_activity_actions_layout = 0x15cc;
    @LayoutRes public static final int ysf_message_activity_bottom_layout = 0x15cd;
    @LayoutRes public static final int ysf_message_activity_text_layout = 0x15ce;
    @LayoutRes public static final int ysf_message_card_float_button_item = 0x15cf;
    @LayoutRes public static final int ysf_message_card_float_product_item = 0x15d0;
    @LayoutRes public static final int ysf_message_card_float_send_button_item = 0x15d1;
    @LayoutRes public static final int ysf_message_fragment = 0x15d2;
    @LayoutRes public static final int ysf_message_item = 0x15d3;
    @LayoutRes public static final int ysf_message_item_action_list = 0x15d4;
    @LayoutRes public static final int ysf_message_item_activity = 0x15d5;
    @LayoutRes public static final int ysf_message_item_audio = 0x15d6;
    @LayoutRes public static final int ysf_message_item_bot_button = 0x15d7;
    @LayoutRes public static final int ysf_message_item_bot_footer = 0x15d8;
    @LayoutRes public static final int ysf_message_item_bot_image = 0x15d9;
    @LayoutRes public static final int ysf_message_item_bot_list = 0x15da;
    @LayoutRes public static final int ysf_message_item_bot_rich_text = 0x15db;
    @LayoutRes public static final int ysf_message_item_bot_text = 0x15dc;
    @LayoutRes public static final int ysf_message_item_card_detail = 0x15dd;
    @LayoutRes public static final int ysf_message_item_card_image = 0x15de;
    @LayoutRes public static final int ysf_message_item_card_layout = 0x15df;
    @LayoutRes public static final int ysf_message_item_card_text = 0x15e0;
    @LayoutRes public static final int ysf_message_item_category_dialog = 0x15e1;
    @LayoutRes public static final int ysf_message_item_clickable_item = 0x15e2;
    @LayoutRes public static final int ysf_message_item_clickable_list = 0x15e3;
    @LayoutRes public static final int ysf_message_item_clickable_staff_group_children_item = 0x15e4;
    @LayoutRes public static final int ysf_message_item_evaluation = 0x15e5;
    @LayoutRes public static final int ysf_message_item_file = 0x15e6;
    @LayoutRes public static final int ysf_message_item_form_notify = 0x15e7;
    @LayoutRes public static final int ysf_message_item_form_notify_item_image = 0x15e8;
    @LayoutRes public static final int ysf_message_item_form_notify_item_input = 0x15e9;
    @LayoutRes public static final int ysf_message_item_form_notify_item_title = 0x15ea;
    @LayoutRes public static final int ysf_message_item_form_request = 0x15eb;
    @LayoutRes public static final int ysf_message_item_form_request_item_image = 0x15ec;
    @LayoutRes public static final int ysf_message_item_form_request_item_text = 0x15ed;
    @LayoutRes public static final int ysf_message_item_goods = 0x15ee;
    @LayoutRes public static final int ysf_message_item_goods_inner = 0x15ef;
    @LayoutRes public static final int ysf_message_item_logistic = 0x15f0;
    @LayoutRes public static final int ysf_message_item_logistic_item = 0x15f1;
    @LayoutRes public static final int ysf_message_item_mix = 0x15f2;
    @LayoutRes public static final int ysf_message_item_mix_reply = 0x15f3;
    @LayoutRes public static final int ysf_message_item_notification = 0x15f4;
    @LayoutRes public static final int ysf_message_item_order_detail = 0x15f5;
    @LayoutRes public static final int ysf_message_item_order_status = 0x15f6;
    @LayoutRes public static final int ysf_message_item_picture = 0x15f7;
    @LayoutRes public static final int ysf_message_item_product = 0x15f8;
    @LayoutRes public static final int ysf_message_item_refund = 0x15f9;
    @LayoutRes public static final int ysf_message_item_robot_answer_clickable_item = 0x15fa;
    @LayoutRes public static final int ysf_message_item_robot_evaluation = 0x15fb;
    @LayoutRes public static final int ysf_message_item_robot_stream_answer = 0x15fc;
    @LayoutRes public static final int ysf_message_item_separator = 0x15fd;
    @LayoutRes public static final int ysf_message_item_text = 0x15fe;
    @LayoutRes public static final int ysf_message_item_thumb_progress_bar_text = 0x15ff;
    @LayoutRes public static final int ysf_message_item_unknown = 0x1600;
    @LayoutRes public static final int ysf_message_item_video = 0x1601;
    /**
     * This is the last and highest id, 0x1602 (5634 decimal). Since 0x1602 − 0x14d6 = 0x12c = 300,
     * the class holds 301 ids, one per name, with no gaps. A name that sorts after this one would
     * take 0x1603 to keep the run unbroken.
     */
    @LayoutRes public static final int ysf_message_item_withdrawal_notify = 0x1602;
  }
}
