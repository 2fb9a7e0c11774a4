package cn.melsavio.libraries;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. Java copies such constants into every class that reads them and allows
 * them as annotation arguments and switch case labels. A changed value therefore reaches a caller
 * only after that caller is recompiled, and until then it keeps the old number.
 */
public final class R2 {

	/**
	 * Layout constants run from 0x1603 to 0x163e with no gaps, one per name in ascending name
	 * order. That gives 0x163e - 0x1603 + 1 = 0x3c, which is 60 entries. The range sits above both
	 * the integer range (0x147a to 0x14b1) and the id range (0x0ede to 0x0fbf), so no value is
	 * shared between the three nested classes.
	 */
	public static final class layout {
		@LayoutRes
		public static final int ysf_message_quick_entry_item = 0x1603;
		@LayoutRes
		public static final int ysf_message_quick_entry_layout = 0x1604;
		@LayoutRes
		public static final int ysf_message_tv_mix_reply = 0x1605;
		@LayoutRes
		public static final int ysf_message_vertical_quick_entry_item = 0x1606;
		@LayoutRes
		public static final int ysf_msg_holder_event_base = 0x1607;
		@LayoutRes
		public static final int ysf_msg_item_radio_btn = 0x1608;
		@LayoutRes
		public static final int ysf_msg_view_holder_recommend_product = 0x1609;
		@LayoutRes
		public static final int ysf_new_message_tip_layout = 0x160a;
		@LayoutRes
		public static final int ysf_photo_capture_item = 0x160b;
		@LayoutRes
		public static final int ysf_pick_image_activity = 0x160c;
		@LayoutRes
		public static final int ysf_picker_album_activity = 0x160d;
		@LayoutRes
		public static final int ysf_picker_image_folder_activity = 0x160e;
		@LayoutRes
		public static final int ysf_picker_image_preview_activity = 0x160f;
		@LayoutRes
		public static final int ysf_picker_images_fragment = 0x1610;
		@LayoutRes
		public static final int ysf_picker_photo_grid_item = 0x1611;
		@LayoutRes
		public static final int ysf_picker_photofolder_item = 0x1612;
		@LayoutRes
		public static final int ysf_popup_menu_full_layout = 0x1613;
		@LayoutRes
		public static final int ysf_popup_menu_list_type_item = 0x1614;
		@LayoutRes
		public static final int ysf_popup_save_video = 0x1615;
		@LayoutRes
		public static final int ysf_popup_window_bot_list = 0x1616;
		@LayoutRes
		public static final int ysf_popup_window_bot_list_header = 0x1617;
		@LayoutRes
		public static final int ysf_popup_window_card_detail = 0x1618;
		@LayoutRes
		public static final int ysf_popup_window_card_detail_group = 0x1619;
		@LayoutRes
		public static final int ysf_popup_window_card_detail_item = 0x161a;
		@LayoutRes
		public static final int ysf_popup_window_form = 0x161b;
		@LayoutRes
		public static final int ysf_preview_image_from_camera_activity = 0x161c;
		@LayoutRes
		public static final int ysf_preview_image_layout_multi_touch = 0x161d;
		@LayoutRes
		public static final int ysf_product_tags_item = 0x161e;
		@LayoutRes
		public static final int ysf_progress_dialog = 0x161f;
		@LayoutRes
		public static final int ysf_ptr_footer = 0x1620;
		@LayoutRes
		public static final int ysf_ptr_header = 0x1621;
		@LayoutRes
		public static final int ysf_robot_category_questions_layout = 0x1622;
		@LayoutRes
		public static final int ysf_robot_evaluation_tag_item = 0x1623;
		@LayoutRes
		public static final int ysf_screen_lock_layout = 0x1624;
		@LayoutRes
		public static final int ysf_service_action_menu_item = 0x1625;
		@LayoutRes
		public static final int ysf_service_action_menu_item_folded = 0x1626;
		@LayoutRes
		public static final int ysf_sticker_picker_view = 0x1627;
		@LayoutRes
		public static final int ysf_time_dialog_selector = 0x1628;
		@LayoutRes
		public static final int ysf_title_bar = 0x1629;
		@LayoutRes
		public static final int ysf_title_bar_center = 0x162a;
		@LayoutRes
		public static final int ysf_url_image_preview_item = 0x162b;
		@LayoutRes
		public static final int ysf_url_unsupport_item = 0x162c;
		@LayoutRes
		public static final int ysf_video_sign_protocol = 0x162d;
		@LayoutRes
		public static final int ysf_view_holder_bubble_node = 0x162e;
		@LayoutRes
		public static final int ysf_view_holder_card = 0x162f;
		@LayoutRes
		public static final int ysf_view_holder_faq_list = 0x1630;
		@LayoutRes
		public static final int ysf_view_holder_leave_msg_field_menu = 0x1631;
		@LayoutRes
		public static final int ysf_view_holder_leave_msg_info = 0x1632;
		@LayoutRes
		public static final int ysf_view_holder_order_list_goods = 0x1633;
		@LayoutRes
		public static final int ysf_view_holder_order_list_order_header = 0x1634;
		@LayoutRes
		public static final int ysf_view_holder_work_sheet_attach_list = 0x1635;
		@LayoutRes
		public static final int ysf_view_pager_tab = 0x1636;
		@LayoutRes
		public static final int ysf_view_video_start_icon = 0x1637;
		@LayoutRes
		public static final int ysf_viewholder_leave_msg_local = 0x1638;
		@LayoutRes
		public static final int ysf_viewholder_worksheet_submit_success = 0x1639;
		@LayoutRes
		public static final int ysf_watch_media_download_progress_layout = 0x163a;
		@LayoutRes
		public static final int ysf_watch_pic_and_video_item = 0x163b;
		@LayoutRes
		public static final int ysf_watch_picture_activity = 0x163c;
		@LayoutRes
		public static final int ysf_watch_video_activity = 0x163d;
		/**
		 * This is the last layout entry. A name that sorts after it can take 0x163f without
		 * touching anything else. Inserting a name in the middle while keeping the numbering
		 * contiguous would shift every later value by one, and every caller compiled against the
		 * old numbers would then be off.
		 */
		@LayoutRes
		public static final int ysf_work_sheet_customize_field = 0x163e;
	}


	/**
	 * Integer constants run from 0x147a to 0x14b1, which is 56 entries (0x14b1 - 0x147a + 1 =
	 * 0x38). The nested class is named after the resource type, not the Java primitive, so code
	 * refers to R2.integer.name.
	 */
	public static final class integer {
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 0x147a;
		@IntegerRes
		public static final int abc_config_activityShortDur = 0x147b;
		@IntegerRes
		public static final int abc_max_action_buttons = 0x147c;
		@IntegerRes
		public static final int app_bar_elevation_anim_duration = 0x147d;
		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x147e;
		@IntegerRes
		public static final int cancel_button_image_alpha = 0x147f;
		@IntegerRes
		public static final int config_anim300 = 0x1480;
		@IntegerRes
		public static final int config_tooltipAnimTime = 0x1481;
		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x1482;
		@IntegerRes
		public static final int design_tab_indicator_anim_duration_ms = 0x1483;
		@IntegerRes
		public static final int hide_password_duration = 0x1484;
		@IntegerRes
		public static final int m3_btn_anim_delay_ms = 0x1485;
		@IntegerRes
		public static final int m3_btn_anim_duration_ms = 0x1486;
		@IntegerRes
		public static final int m3_card_anim_delay_ms = 0x1487;
		@IntegerRes
		public static final int m3_card_anim_duration_ms = 0x1488;
		@IntegerRes
		public static final int m3_chip_anim_duration = 0x1489;
		/**
		 * Names are ordered as plain strings, not by their numeric suffix. So _100 is 0x148a,
		 * _1000 is 0x148b, _150 follows at 0x148c, and _50 only comes at 0x1493, after _450. A
		 * larger duration in the name does not mean a larger constant.
		 */
		@IntegerRes
		public static final int m3_sys_motion_duration_100 = 0x148a;
		@IntegerRes
		public static final int m3_sys_motion_duration_1000 = 0x148b;
		@IntegerRes
		public static final int m3_sys_motion_duration_150 = 0x148c;
		@IntegerRes
		public static final int m3_sys_motion_duration_200 = 0x148d;
		@IntegerRes
		public static final int m3_sys_motion_duration_250 = 0x148e;
		@IntegerRes
		public static final int m3_sys_motion_duration_300 = 0x148f;
		@IntegerRes
		public static final int m3_sys_motion_duration_350 = 0x1490;
		@IntegerRes
		public static final int m3_sys_motion_duration_400 = 0x1491;
		@IntegerRes
		public static final int m3_sys_motion_duration_450 = 0x1492;
		@IntegerRes
		public static final int m3_sys_motion_duration_50 = 0x1493;
		@IntegerRes
		public static final int m3_sys_motion_duration_500 = 0x1494;
		@IntegerRes
		public static final int m3_sys_motion_duration_550 = 0x1495;
		@IntegerRes
		public static final int m3_sys_motion_duration_600 = 0x1496;
		@IntegerRes
		public static final int m3_sys_motion_duration_700 = 0x1497;
		@IntegerRes
		public static final int m3_sys_motion_duration_800 = 0x1498;
		@IntegerRes
		public static final int m3_sys_motion_duration_900 = 0x1499;
		@IntegerRes
		public static final int m3_sys_motion_path = 0x149a;
		@IntegerRes
		public static final int material_motion_duration_long_1 = 0x149b;
		@IntegerRes
		public static final int material_motion_duration_long_2 = 0x149c;
		@IntegerRes
		public static final int material_motion_duration_medium_1 = 0x149d;
		@IntegerRes
		public static final int material_motion_duration_medium_2 = 0x149e;
		@IntegerRes
		public static final int material_motion_duration_short_1 = 0x149f;
		@IntegerRes
		public static final int material_motion_duration_short_2 = 0x14a0;
		@IntegerRes
		public static final int material_motion_path = 0x14a1;
		@IntegerRes
		public static final int mtrl_badge_max_character_count = 0x14a2;
		@IntegerRes
		public static final int mtrl_btn_anim_delay_ms = 0x14a3;
		@IntegerRes
		public static final int mtrl_btn_anim_duration_ms = 0x14a4;
		@IntegerRes
		public static final int mtrl_calendar_header_orientation = 0x14a5;
		@IntegerRes
		public static final int mtrl_calendar_selection_text_lines = 0x14a6;
		@IntegerRes
		public static final int mtrl_calendar_year_selector_span = 0x14a7;
		@IntegerRes
		public static final int mtrl_card_anim_delay_ms = 0x14a8;
		@IntegerRes
		public static final int mtrl_card_anim_duration_ms = 0x14a9;
		@IntegerRes
		public static final int mtrl_chip_anim_duration = 0x14aa;
		@IntegerRes
		public static final int mtrl_tab_indicator_anim_duration_ms = 0x14ab;
		@IntegerRes
		public static final int mtrl_view_gone = 0x14ac;
		@IntegerRes
		public static final int mtrl_view_invisible = 0x14ad;
		@IntegerRes
		public static final int mtrl_view_visible = 0x14ae;
		@IntegerRes
		public static final int show_password_duration = 0x14af;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x14b0;
		@IntegerRes
		public static final int ucrop_progress_loading_anim_time = 0x14b1;
	}


	/**
	 * Id constants run from 0x0ede to 0x0fbf, which is 226 entries (0x0fbf - 0x0ede + 1 = 0xe2).
	 * Names with a leading capital, such as BOTTOM_END or ChasingDots, sort before every lowercase
	 * name, which is why they hold the lowest values here.
	 */
	public static final class id {
		@IdRes
		public static final int BOTTOM_END = 0x0ede;
		@IdRes
		public static final int BOTTOM_START = 0x0edf;
		@IdRes
		public static final int ChasingDots = 0x0ee0;
		@IdRes
		public static final int Circle = 0x0ee1;
		@IdRes
		public static final int CubeGrid = 0x0ee2;
		@IdRes
		public static final int DoubleBounce = 0x0ee3;
		@IdRes
		public static final int FadingCircle = 0x0ee4;
		@IdRes
		public static final int FoldingCube = 0x0ee5;
		@IdRes
		public static final int MultiplePulse = 0x0ee6;
		@IdRes
		public static final int MultiplePulseRing = 0x0ee7;
		@IdRes
		public static final int NO_DEBUG = 0x0ee8;
		@IdRes
		public static final int Pulse = 0x0ee9;
		@IdRes
		public static final int PulseRing = 0x0eea;
		@IdRes
		public static final int RotatingCircle = 0x0eeb;
		@IdRes
		public static final int RotatingPlane = 0x0eec;
		@IdRes
		public static final int SHOW_ALL = 0x0eed;
		@IdRes
		public static final int SHOW_PATH = 0x0eee;
		@IdRes
		public static final int SHOW_PROGRESS = 0x0eef;
		@IdRes
		public static final int TOP_END = 0x0ef0;
		@IdRes
		public static final int TOP_START = 0x0ef1;
		@IdRes
		public static final int ThreeBounce = 0x0ef2;
		@IdRes
		public static final int WanderingCubes = 0x0ef3;
		@IdRes
		public static final int Wave = 0x0ef4;
		@IdRes
		public static final int accelerate = 0x0ef5;
		@IdRes
		public static final int accessibility_action_clickable_span = 0x0ef6;
		/**
		 * The custom action ids are sorted as strings too. _0 is 0x0ef7 and _1 is 0x0ef8, but then
		 * _10 through _19 take 0x0ef9 to 0x0f02, and _2 only arrives at 0x0f03. Adding an index to
		 * _0 does not give the matching name: _0 + 2 is 0x0ef9, which is _10, not _2.
		 */
		@IdRes
		public static final int accessibility_custom_action_0 = 0x0ef7;
		@IdRes
		public static final int accessibility_custom_action_1 = 0x0ef8;
		@IdRes
		public static final int accessibility_custom_action_10 = 0x0ef9;
		@IdRes
		public static final int accessibility_custom_action_11 = 0x0efa;
		@IdRes
		public static final int accessibility_custom_action_12 = 0x0efb;
		@IdRes
		public static final int accessibility_custom_action_13 = 0x0efc;
		@IdRes
		public static final int accessibility_custom_action_14 = 0x0efd;
		@IdRes
		public static final int accessibility_custom_action_15 = 0x0efe;
		@IdRes
		public static final int accessibility_custom_action_16 = 0x0eff;
		@IdRes
		public static final int accessibility_custom_action_17 = 0x0f00;
		@IdRes
		public static final int accessibility_custom_action_18 = 0x0f01;
		@IdRes
		public static final int accessibility_custom_action_19 = 0x0f02;
		@IdRes
		public static final int accessibility_custom_action_2 = 0x0f03;
		@IdRes
		public static final int accessibility_custom_action_20 = 0x0f04;
		@IdRes
		public static final int accessibility_custom_action_21 = 0x0f05;
		@IdRes
		public static final int accessibility_custom_action_22 = 0x0f06;
		@IdRes
		public static final int accessibility_custom_action_23 = 0x0f07;
		@IdRes
		public static final int accessibility_custom_action_24 = 0x0f08;
		@IdRes
		public static final int accessibility_custom_action_25 = 0x0f09;
		@IdRes
		public static final int accessibility_custom_action_26 = 0x0f0a;
		@IdRes
		public static final int accessibility_custom_action_27 = 0x0f0b;
		@IdRes
		public static final int accessibility_custom_action_28 = 0x0f0c;
		@IdRes
		public static final int accessibility_custom_action_29 = 0x0f0d;
		@IdRes
		public static final int accessibility_custom_action_3 = 0x0f0e;
		@IdRes
		public static final int accessibility_custom_action_30 = 0x0f0f;
		@IdRes
		public static final int accessibility_custom_action_31 = 0x0f10;
		@IdRes
		public static final int accessibility_custom_action_4 = 0x0f11;
		@IdRes
		public static final int accessibility_custom_action_5 = 0x0f12;
		@IdRes
		public static final int accessibility_custom_action_6 = 0x0f13;
		@IdRes
		public static final int accessibility_custom_action_7 = 0x0f14;
		@IdRes
		public static final int accessibility_custom_action_8 = 0x0f15;
		@IdRes
		public static final int accessibility_custom_action_9 = 0x0f16;
		@IdRes
		public static final int action0 = 0x0f17;
		@IdRes
		public static final int actionDown = 0x0f18;
		@IdRes
		public static final int actionDownUp = 0x0f19;
		@IdRes
		public static final int actionUp = 0x0f1a;
		@IdRes
		public static final int action_bar = 0x0f1b;
		@IdRes
		public static final int action_bar_activity_content = 0x0f1c;
		@IdRes
		public static final int action_bar_container = 0x0f1d;
		@IdRes
		public static final int action_bar_right_clickable_text = 0x0f1e;
		@IdRes
		public static final int action_bar_root = 0x0f1f;
		@IdRes
		public static final int action_bar_spinner = 0x0f20;
		@IdRes
		public static final int action_bar_subtitle = 0x0f21;
		@IdRes
		public static final int action_bar_title = 0x0f22;
		@IdRes
		public static final int action_container = 0x0f23;
		@IdRes
		public static final int action_context_bar = 0x0f24;
		@IdRes
		public static final int action_divider = 0x0f25;
		@IdRes
		public static final int action_image = 0x0f26;
		@IdRes
		public static final int action_list_trigger_button = 0x0f27;
		@IdRes
		public static final int action_menu_divider = 0x0f28;
		@IdRes
		public static final int action_menu_presenter = 0x0f29;
		@IdRes
		public static final int action_mode_bar = 0x0f2a;
		@IdRes
		public static final int action_mode_bar_stub = 0x0f2b;
		@IdRes
		public static final int action_mode_close_button = 0x0f2c;
		@IdRes
		public static final int action_text = 0x0f2d;
		@IdRes
		public static final int actions = 0x0f2e;
		@IdRes
		public static final int actionsLayout = 0x0f2f;
		@IdRes
		public static final int actionsLayoutRl = 0x0f30;
		@IdRes
		public static final int actions_page_indicator = 0x0f31;
		@IdRes
		public static final int activity_chooser_view_content = 0x0f32;
		@IdRes
		public static final int activity_work_sheet_image = 0x0f33;
		@IdRes
		public static final int add = 0x0f34;
		@IdRes
		public static final int alertTitle = 0x0f35;
		@IdRes
		public static final int aligned = 0x0f36;
		@IdRes
		public static final int allStates = 0x0f37;
		@IdRes
		public static final int always = 0x0f38;
		@IdRes
		public static final int animateToEnd = 0x0f39;
		@IdRes
		public static final int animateToStart = 0x0f3a;
		@IdRes
		public static final int antiClockwise = 0x0f3b;
		@IdRes
		public static final int anticipate = 0x0f3c;
		@IdRes
		public static final int arc = 0x0f3d;
		@IdRes
		public static final int asConfigured = 0x0f3e;
		@IdRes
		public static final int async = 0x0f3f;
		@IdRes
		public static final int audioRecord = 0x0f40;
		@IdRes
		public static final int auto = 0x0f41;
		@IdRes
		public static final int autoComplete = 0x0f42;
		@IdRes
		public static final int autoCompleteToEnd = 0x0f43;
		@IdRes
		public static final int autoCompleteToStart = 0x0f44;
		@IdRes
		public static final int automatic = 0x0f45;
		@IdRes
		public static final int banner_data_key = 0x0f46;
		@IdRes
		public static final int banner_pos_key = 0x0f47;
		@IdRes
		public static final int barrier = 0x0f48;
		@IdRes
		public static final int baseline = 0x0f49;
		@IdRes
		public static final int beginning = 0x0f4a;
		@IdRes
		public static final int bestChoice = 0x0f4b;
		@IdRes
		public static final int blocking = 0x0f4c;
		@IdRes
		public static final int bottom = 0x0f4d;
		@IdRes
		public static final int bottom_divider_line = 0x0f4e;
		@IdRes
		public static final int bottom_line = 0x0f4f;
		@IdRes
		public static final int bottom_nar_bar = 0x0f50;
		@IdRes
		public static final int bounce = 0x0f51;
		@IdRes
		public static final int btnCheck = 0x0f52;
		@IdRes
		public static final int btnDelete = 0x0f53;
		@IdRes
		public static final int btnOk = 0x0f54;
		@IdRes
		public static final int btnRetry = 0x0f55;
		@IdRes
		public static final int btnRotateImg = 0x0f56;
		@IdRes
		public static final int btnSaveImg = 0x0f57;
		@IdRes
		public static final int btnScrollToTop = 0x0f58;
		@IdRes
		public static final int btn_cancel = 0x0f59;
		@IdRes
		public static final int btn_commit = 0x0f5a;
		@IdRes
		public static final int btn_load_fail_reload = 0x0f5b;
		@IdRes
		public static final int buttonAudioMessage = 0x0f5c;
		@IdRes
		public static final int buttonPanel = 0x0f5d;
		@IdRes
		public static final int buttonSend = 0x0f5e;
		@IdRes
		public static final int buttonTextMessage = 0x0f5f;
		@IdRes
		public static final int callMeasure = 0x0f60;
		@IdRes
		public static final int cancel = 0x0f61;
		@IdRes
		public static final int cancel_action = 0x0f62;
		@IdRes
		public static final int cancel_button = 0x0f63;
		@IdRes
		public static final int carryVelocity = 0x0f64;
		@IdRes
		public static final int cbAll = 0x0f65;
		@IdRes
		public static final int cb_original = 0x0f66;
		@IdRes
		public static final int center = 0x0f67;
		@IdRes
		public static final int centerCrop = 0x0f68;
		@IdRes
		public static final int centerInside = 0x0f69;
		@IdRes
		public static final int chain = 0x0f6a;
		@IdRes
		public static final int chain2 = 0x0f6b;
		@IdRes
		public static final int checkbox = 0x0f6c;
		@IdRes
		public static final int checked = 0x0f6d;
		@IdRes
		public static final int chip = 0x0f6e;
		@IdRes
		public static final int chip1 = 0x0f6f;
		@IdRes
		public static final int chip2 = 0x0f70;
		@IdRes
		public static final int chip3 = 0x0f71;
		@IdRes
		public static final int chip_group = 0x0f72;
		@IdRes
		public static final int chronometer = 0x0f73;
		/**
		 * This is a different constant from Circle (0x0ee1). The two names differ only in case,
		 * and Java keeps them as separate fields with separate values.
		 */
		@IdRes
		public static final int circle = 0x0f74;
		@IdRes
		public static final int circle_center = 0x0f75;
		@IdRes
		public static final int clear_text = 0x0f76;
		@IdRes
		public static final int clockwise = 0x0f77;
		@IdRes
		public static final int closest = 0x0f78;
		@IdRes
		public static final int collapseActionView = 0x0f79;
		@IdRes
		public static final int column = 0x0f7a;
		@IdRes
		public static final int column_reverse = 0x0f7b;
		@IdRes
		public static final int compress = 0x0f7c;
		@IdRes
		public static final int confirm = 0x0f7d;
		@IdRes
		public static final int confirm_button = 0x0f7e;
		@IdRes
		public static final int constraint = 0x0f7f;
		@IdRes
		public static final int container = 0x0f80;
		@IdRes
		public static final int content = 0x0f81;
		@IdRes
		public static final int contentPanel = 0x0f82;
		@IdRes
		public static final int contiguous = 0x0f83;
		@IdRes
		public static final int continuousVelocity = 0x0f84;
		@IdRes
		public static final int control_download_btn = 0x0f85;
		@IdRes
		public static final int controls_shadow = 0x0f86;
		@IdRes
		public static final int controls_wrapper = 0x0f87;
		@IdRes
		public static final int coordinator = 0x0f88;
		@IdRes
		public static final int cos = 0x0f89;
		@IdRes
		public static final int counterclockwise = 0x0f8a;
		@IdRes
		public static final int currentState = 0x0f8b;
		@IdRes
		public static final int custom = 0x0f8c;
		@IdRes
		public static final int customPanel = 0x0f8d;
		@IdRes
		public static final int cut = 0x0f8e;
		/**
		 * The same string order applies here: cw_0, cw_180, cw_270 and then cw_90 at 0x0f92. The
		 * value order does not follow the number in the name.
		 */
		@IdRes
		public static final int cw_0 = 0x0f8f;
		@IdRes
		public static final int cw_180 = 0x0f90;
		@IdRes
		public static final int cw_270 = 0x0f91;
		@IdRes
		public static final int cw_90 = 0x0f92;
		@IdRes
		public static final int dataBinding = 0x0f93;
		@IdRes
		public static final int date_picker_actions = 0x0f94;
		@IdRes
		public static final int day_pv = 0x0f95;
		@IdRes
		public static final int dcv_message_list_fragment_robot_evaluator = 0x0f96;
		@IdRes
		public static final int decelerate = 0x0f97;
		@IdRes
		public static final int decelerateAndComplete = 0x0f98;
		@IdRes
		public static final int decor_content_parent = 0x0f99;
		@IdRes
		public static final int default_activity_button = 0x0f9a;
		@IdRes
		public static final int deltaRelative = 0x0f9b;
		@IdRes
		public static final int design_bottom_sheet = 0x0f9c;
		@IdRes
		public static final int design_menu_item_action_area = 0x0f9d;
		@IdRes
		public static final int design_menu_item_action_area_stub = 0x0f9e;
		@IdRes
		public static final int design_menu_item_text = 0x0f9f;
		@IdRes
		public static final int design_navigation_view = 0x0fa0;
		@IdRes
		public static final int dialog_button = 0x0fa1;
		@IdRes
		public static final int disableHome = 0x0fa2;
		@IdRes
		public static final int disabled = 0x0fa3;
		@IdRes
		public static final int disjoint = 0x0fa4;
		@IdRes
		public static final int dots = 0x0fa5;
		@IdRes
		public static final int downloadProgressBackground = 0x0fa6;
		@IdRes
		public static final int downloadProgressForeground = 0x0fa7;
		@IdRes
		public static final int downloadProgressText = 0x0fa8;
		@IdRes
		public static final int dragAnticlockwise = 0x0fa9;
		@IdRes
		public static final int dragClockwise = 0x0faa;
		@IdRes
		public static final int dragDown = 0x0fab;
		@IdRes
		public static final int dragEnd = 0x0fac;
		@IdRes
		public static final int dragLeft = 0x0fad;
		@IdRes
		public static final int dragRight = 0x0fae;
		@IdRes
		public static final int dragStart = 0x0faf;
		@IdRes
		public static final int dragUp = 0x0fb0;
		@IdRes
		public static final int dropdown_editable = 0x0fb1;
		@IdRes
		public static final int dropdown_menu = 0x0fb2;
		@IdRes
		public static final int dropdown_noneditable = 0x0fb3;
		@IdRes
		public static final int easeIn = 0x0fb4;
		@IdRes
		public static final int easeInOut = 0x0fb5;
		@IdRes
		public static final int easeOut = 0x0fb6;
		@IdRes
		public static final int east = 0x0fb7;
		@IdRes
		public static final int editTextMessage = 0x0fb8;
		@IdRes
		public static final int edit_query = 0x0fb9;
		@IdRes
		public static final int edit_text_id = 0x0fba;
		@IdRes
		public static final int edittext_dropdown_editable = 0x0fbb;
		@IdRes
		public static final int edittext_dropdown_noneditable = 0x0fbc;
		@IdRes
		public static final int elastic = 0x0fbd;
		@IdRes
		public static final int emoj_tab_view = 0x0fbe;
		/**
		 * This is the last id entry. As with the other nested classes, a name sorting after it can
		 * take 0x0fc0. Any insertion earlier in the list shifts all later values and requires
		 * recompiling everything that reads them.
		 */
		@IdRes
		public static final int emoj_tab_view_container = 0x0fbf;
	}
}
