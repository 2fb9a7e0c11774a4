package cn.melsavio.libraries;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

// Nested resource ID classes for strings, plurals, menus and layouts.
public final class R2 {

    /**
     * Each name maps to one fixed int. The values rise by one in name order, so
     * ysf_im_choose_video_file_size_too_large is 0x17f9 and ysf_yesterday_str is 0x18fd. That
     * makes 0x18fd - 0x17f9 + 1 = 261 entries. A name inserted in the middle would have to shift
     * every later value, so the table cannot be edited piecemeal by hand.
     */
    public static final class string {
        @StringRes
        public static final int ysf_im_choose_video_file_size_too_large = 0x17f9;
        @StringRes
        public static final int ysf_image_download_failed = 0x17fa;
        @StringRes
        public static final int ysf_image_out_of_memory = 0x17fb;
        @StringRes
        public static final int ysf_image_retake = 0x17fc;
        @StringRes
        public static final int ysf_image_show_error = 0x17fd;
        @StringRes
        public static final int ysf_immediately_evaluation = 0x17fe;
        @StringRes
        public static final int ysf_in_download_str = 0x17ff;
        /**
         * The hex run carries over here from 0x17ff to 0x1800 (6143 to 6144 decimal). The sequence
         * stays unbroken; only the printed digits change.
         */
        @StringRes
        public static final int ysf_info_already_submit = 0x1800;
        @StringRes
        public static final int ysf_input_info_str = 0x1801;
        @StringRes
        public static final int ysf_input_panel_photo = 0x1802;
        @StringRes
        public static final int ysf_input_panel_take = 0x1803;
        @StringRes
        public static final int ysf_input_question_label = 0x1804;
        @StringRes
        public static final int ysf_input_work_sheet = 0x1805;
        @StringRes
        public static final int ysf_inputing_title = 0x1806;
        @StringRes
        public static final int ysf_is_send_video = 0x1807;
        @StringRes
        public static final int ysf_know_str = 0x1808;
        @StringRes
        public static final int ysf_last_message_history = 0x1809;
        @StringRes
        public static final int ysf_leave_activity_label = 0x180a;
        @StringRes
        public static final int ysf_leave_custom_field_commit_success = 0x180b;
        @StringRes
        public static final int ysf_leave_menu_activity_label = 0x180c;
        @StringRes
        public static final int ysf_leave_message = 0x180d;
        @StringRes
        public static final int ysf_leave_message_out_time = 0x180e;
        @StringRes
        public static final int ysf_leave_message_require_label = 0x180f;
        @StringRes
        public static final int ysf_leave_msg_annex_toast = 0x1810;
        @StringRes
        public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 0x1811;
        @StringRes
        public static final int ysf_leave_msg_delete_prompt = 0x1812;
        @StringRes
        public static final int ysf_leave_msg_empty = 0x1813;
        @StringRes
        public static final int ysf_leave_msg_input_hint = 0x1814;
        @StringRes
        public static final int ysf_leave_msg_menu_item_all = 0x1815;
        @StringRes
        public static final int ysf_leave_msg_menu_required_tips = 0x1816;
        @StringRes
        public static final int ysf_leave_msg_my_leave_msg = 0x1817;
        @StringRes
        public static final int ysf_leave_msg_null_tip = 0x1818;
        @StringRes
        public static final int ysf_leave_msg_process_hint = 0x1819;
        @StringRes
        public static final int ysf_leave_msg_success_str = 0x181a;
        @StringRes
        public static final int ysf_leave_msg_sure = 0x181b;
        @StringRes
        public static final int ysf_leave_msg_title = 0x181c;
        @StringRes
        public static final int ysf_line_up_for_me = 0x181d;
        @StringRes
        public static final int ysf_loading = 0x181e;
        @StringRes
        public static final int ysf_loading_str = 0x181f;
        @StringRes
        public static final int ysf_logging_im = 0x1820;
        @StringRes
        public static final int ysf_login_nim_sdk = 0x1821;
        @StringRes
        public static final int ysf_look_video = 0x1822;
        @StringRes
        public static final int ysf_look_video_fail = 0x1823;
        @StringRes
        public static final int ysf_look_video_fail_try_again = 0x1824;
        @StringRes
        public static final int ysf_matiss_activity_label = 0x1825;
        @StringRes
        public static final int ysf_media_exception = 0x1826;
        @StringRes
        public static final int ysf_menu_close_session = 0x1827;
        @StringRes
        public static final int ysf_menu_request_staff = 0x1828;
        @StringRes
        public static final int ysf_menu_request_vip_staff = 0x1829;
        @StringRes
        public static final int ysf_menu_shop_name = 0x182a;
        /**
         * Long names are kept exactly as declared. Callers refer to each field by its full name,
         * so renaming one breaks every reference to it.
         */
        @StringRes
        public static final int ysf_message_expired_and_input_message_use_service = 0x182b;
        @StringRes
        public static final int ysf_message_new_message_tips = 0x182c;
        @StringRes
        public static final int ysf_message_read = 0x182d;
        @StringRes
        public static final int ysf_message_recall = 0x182e;
        @StringRes
        public static final int ysf_message_recalled = 0x182f;
        @StringRes
        public static final int ysf_message_reedit = 0x1830;
        @StringRes
        public static final int ysf_message_reference = 0x1831;
        @StringRes
        public static final int ysf_message_robot_evaluation_guide = 0x1832;
        @StringRes
        public static final int ysf_message_robot_evaluation_hint = 0x1833;
        @StringRes
        public static final int ysf_message_text_trash_word = 0x1834;
        @StringRes
        public static final int ysf_message_text_yidun_tips = 0x1835;
        @StringRes
        public static final int ysf_message_unread = 0x1836;
        @StringRes
        public static final int ysf_monday_str = 0x1837;
        @StringRes
        public static final int ysf_morning_str = 0x1838;
        @StringRes
        public static final int ysf_msg_file_downloaded = 0x1839;
        @StringRes
        public static final int ysf_msg_file_expired = 0x183a;
        @StringRes
        public static final int ysf_msg_file_not_downloaded = 0x183b;
        @StringRes
        public static final int ysf_msg_notify_audio = 0x183c;
        @StringRes
        public static final int ysf_msg_notify_card = 0x183d;
        @StringRes
        public static final int ysf_msg_notify_custom_default = 0x183e;
        @StringRes
        public static final int ysf_msg_notify_custom_send = 0x183f;
        @StringRes
        public static final int ysf_msg_notify_default_title = 0x1840;
        @StringRes
        public static final int ysf_msg_notify_file = 0x1841;
        @StringRes
        public static final int ysf_msg_notify_hide = 0x1842;
        @StringRes
        public static final int ysf_msg_notify_image = 0x1843;
        @StringRes
        public static final int ysf_msg_notify_label = 0x1844;
        @StringRes
        public static final int ysf_msg_notify_leave = 0x1845;
        @StringRes
        public static final int ysf_msg_notify_location = 0x1846;
        @StringRes
        public static final int ysf_msg_notify_multi_person = 0x1847;
        @StringRes
        public static final int ysf_msg_notify_notification = 0x1848;
        @StringRes
        public static final int ysf_msg_notify_order = 0x1849;
        @StringRes
        public static final int ysf_msg_notify_ticker_text = 0x184a;
        @StringRes
        public static final int ysf_msg_notify_tip = 0x184b;
        @StringRes
        public static final int ysf_msg_notify_video = 0x184c;
        @StringRes
        public static final int ysf_msg_quit_queue_failed = 0x184d;
        @StringRes
        public static final int ysf_msg_quit_session_failed = 0x184e;
        @StringRes
        public static final int ysf_msg_quit_session_tips = 0x184f;
        @StringRes
        public static final int ysf_mute_label = 0x1850;
        @StringRes
        public static final int ysf_my_worksheet_submit_success = 0x1851;
        @StringRes
        public static final int ysf_need_append_file_info = 0x1852;
        @StringRes
        public static final int ysf_network_broken = 0x1853;
        @StringRes
        public static final int ysf_network_cannot_use = 0x1854;
        @StringRes
        public static final int ysf_network_error = 0x1855;
        @StringRes
        public static final int ysf_network_unable = 0x1856;
        @StringRes
        public static final int ysf_new_message = 0x1857;
        @StringRes
        public static final int ysf_next_consultation = 0x1858;
        @StringRes
        public static final int ysf_night_str = 0x1859;
        /**
         * ysf_no and ysf_yes are separate entries 0x185a and 0x18fc. Name order, not meaning,
         * decides where each sits, so related names can be far apart.
         */
        @StringRes
        public static final int ysf_no = 0x185a;
        @StringRes
        public static final int ysf_no_permission_audio_error = 0x185b;
        @StringRes
        public static final int ysf_no_permission_camera = 0x185c;
        @StringRes
        public static final int ysf_no_permission_file = 0x185d;
        @StringRes
        public static final int ysf_no_permission_photo = 0x185e;
        @StringRes
        public static final int ysf_no_permission_save_image = 0x185f;
        @StringRes
        public static final int ysf_no_permission_save_video = 0x1860;
        @StringRes
        public static final int ysf_no_permission_send_audio = 0x1861;
        @StringRes
        public static final int ysf_no_permission_video = 0x1862;
        @StringRes
        public static final int ysf_no_post_notifications = 0x1863;
        @StringRes
        public static final int ysf_no_staff = 0x1864;
        @StringRes
        public static final int ysf_no_staff_disabled = 0x1865;
        @StringRes
        public static final int ysf_no_submit_record = 0x1866;
        /**
         * ysf_ok (0x1867) and ysf_ok_check (0x1868) are adjacent because "ysf_ok" is a prefix of
         * "ysf_ok_check". A shorter name sorts before any longer name that starts with it.
         */
        @StringRes
        public static final int ysf_ok = 0x1867;
        @StringRes
        public static final int ysf_ok_check = 0x1868;
        @StringRes
        public static final int ysf_order_id = 0x1869;
        @StringRes
        public static final int ysf_order_time = 0x186a;
        @StringRes
        public static final int ysf_phone_number_less = 0x186b;
        @StringRes
        public static final int ysf_photo_grid_capture = 0x186c;
        @StringRes
        public static final int ysf_pick_file_activity_label = 0x186d;
        @StringRes
        public static final int ysf_pick_video_record = 0x186e;
        @StringRes
        public static final int ysf_picker_image_album_empty = 0x186f;
        @StringRes
        public static final int ysf_picker_image_album_loading = 0x1870;
        @StringRes
        public static final int ysf_picker_image_choose_from_photo_album = 0x1871;
        @StringRes
        public static final int ysf_picker_image_error = 0x1872;
        @StringRes
        public static final int ysf_picker_image_exceed_max_image_select = 0x1873;
        @StringRes
        public static final int ysf_picker_image_folder = 0x1874;
        @StringRes
        public static final int ysf_picker_image_folder_info = 0x1875;
        @StringRes
        public static final int ysf_picker_image_preview = 0x1876;
        @StringRes
        public static final int ysf_picker_image_preview_original = 0x1877;
        @StringRes
        public static final int ysf_picker_image_preview_original_select = 0x1878;
        @StringRes
        public static final int ysf_picker_image_sdcard_not_enough_error = 0x1879;
        @StringRes
        public static final int ysf_picker_image_send_select = 0x187a;
        @StringRes
        public static final int ysf_picker_video_from_photo_album = 0x187b;
        @StringRes
        public static final int ysf_picture_label = 0x187c;
        @StringRes
        public static final int ysf_picture_save_fail = 0x187d;
        @StringRes
        public static final int ysf_picture_save_to = 0x187e;
        @StringRes
        public static final int ysf_platform_to_corp = 0x187f;
        @StringRes
        public static final int ysf_platform_to_corp_expired = 0x1880;
        @StringRes
        public static final int ysf_please_choose_str = 0x1881;
        @StringRes
        public static final int ysf_please_clink_btn_input_info = 0x1882;
        @StringRes
        public static final int ysf_please_input_str = 0x1883;
        @StringRes
        public static final int ysf_please_tell_us_reason = 0x1884;
        @StringRes
        public static final int ysf_product_id = 0x1885;
        @StringRes
        public static final int ysf_ptr_load_completed = 0x1886;
        @StringRes
        public static final int ysf_ptr_load_failed = 0x1887;
        @StringRes
        public static final int ysf_ptr_load_succeed = 0x1888;
        @StringRes
        public static final int ysf_ptr_loading = 0x1889;
        @StringRes
        public static final int ysf_ptr_pull_to_load = 0x188a;
        @StringRes
        public static final int ysf_ptr_pull_to_refresh = 0x188b;
        @StringRes
        public static final int ysf_ptr_refresh_failed = 0x188c;
        @StringRes
        public static final int ysf_ptr_refresh_succeed = 0x188d;
        @StringRes
        public static final int ysf_ptr_refreshing = 0x188e;
        @StringRes
        public static final int ysf_ptr_release_to_load = 0x188f;
        @StringRes
        public static final int ysf_ptr_release_to_refresh = 0x1890;
        @StringRes
        public static final int ysf_query_product = 0x1891;
        @StringRes
        public static final int ysf_queue_ing_and_end_again_request = 0x1892;
        @StringRes
        public static final int ysf_quote_reply = 0x1893;
        @StringRes
        public static final int ysf_re_download_message = 0x1894;
        @StringRes
        public static final int ysf_re_send_has_blank = 0x1895;
        @StringRes
        public static final int ysf_re_send_message = 0x1896;
        @StringRes
        public static final int ysf_refresh_str = 0x1897;
        @StringRes
        public static final int ysf_reload_data = 0x1898;
        @StringRes
        public static final int ysf_remind_fail = 0x1899;
        @StringRes
        public static final int ysf_remind_success = 0x189a;
        @StringRes
        public static final int ysf_reminders_ing_str = 0x189b;
        @StringRes
        public static final int ysf_request_fail_str = 0x189c;
        @StringRes
        public static final int ysf_requesting_staff = 0x189d;
        @StringRes
        public static final int ysf_require_field = 0x189e;
        @StringRes
        public static final int ysf_retry_connect = 0x189f;
        @StringRes
        public static final int ysf_robot_answer_useful = 0x18a0;
        @StringRes
        public static final int ysf_robot_answer_useless = 0x18a1;
        @StringRes
        public static final int ysf_robot_cannot_submit_form = 0x18a2;
        @StringRes
        public static final int ysf_robot_evaluate_disable = 0x18a3;
        @StringRes
        public static final int ysf_robot_message_str = 0x18a4;
        @StringRes
        public static final int ysf_robot_msg_invalid = 0x18a5;
        @StringRes
        public static final int ysf_robot_recent_content = 0x18a6;
        @StringRes
        public static final int ysf_robot_reply = 0x18a7;
        @StringRes
        public static final int ysf_saturday_str = 0x18a8;
        @StringRes
        public static final int ysf_save_str = 0x18a9;
        @StringRes
        public static final int ysf_save_to_device = 0x18aa;
        @StringRes
        public static final int ysf_see_complete_info = 0x18ab;
        @StringRes
        public static final int ysf_see_more = 0x18ac;
        @StringRes
        public static final int ysf_select_again_timeout = 0x18ad;
        @StringRes
        public static final int ysf_select_date = 0x18ae;
        @StringRes
        public static final int ysf_select_date_time = 0x18af;
        @StringRes
        public static final int ysf_select_file_str = 0x18b0;
        @StringRes
        public static final int ysf_select_question_is_resolve = 0x18b1;
        @StringRes
        public static final int ysf_selected_preview_activity_label = 0x18b2;
        @StringRes
        public static final int ysf_send = 0x18b3;
        @StringRes
        public static final int ysf_send_card_error = 0x18b4;
        @StringRes
        public static final int ysf_send_card_robot = 0x18b5;
        @StringRes
        public static final int ysf_send_fail_str = 0x18b6;
        @StringRes
        public static final int ysf_send_link = 0x18b7;
        @StringRes
        public static final int ysf_send_message_disallow_as_requesting = 0x18b8;
        @StringRes
        public static final int ysf_send_string = 0x18b9;
        @StringRes
        public static final int ysf_send_video_info = 0x18ba;
        @StringRes
        public static final int ysf_service_in_queue = 0x18bb;
        @StringRes
        public static final int ysf_service_in_queue_hide_length = 0x18bc;
        @StringRes
        public static final int ysf_service_product_invalid = 0x18bd;
        @StringRes
        public static final int ysf_service_quit_queue = 0x18be;
        @StringRes
        public static final int ysf_service_source_title_notification = 0x18bf;
        @StringRes
        public static final int ysf_service_title_default = 0x18c0;
        @StringRes
        public static final int ysf_session_already_end = 0x18c1;
        @StringRes
        public static final int ysf_session_already_quit = 0x18c2;
        @StringRes
        public static final int ysf_session_close_cannot_evaluation = 0x18c3;
        @StringRes
        public static final int ysf_session_ing_and_end_again_request = 0x18c4;
        @StringRes
        public static final int ysf_some_error_happened = 0x18c5;
        @StringRes
        public static final int ysf_some_error_kickout = 0x18c6;
        @StringRes
        public static final int ysf_staff_assigned = 0x18c7;
        @StringRes
        public static final int ysf_staff_assigned_with_group = 0x18c8;
        @StringRes
        public static final int ysf_staff_name_group = 0x18c9;
        @StringRes
        public static final int ysf_staff_withdrawal_str = 0x18ca;
        @StringRes
        public static final int ysf_start_camera_to_record_failed = 0x18cb;
        @StringRes
        public static final int ysf_start_file_select_fail = 0x18cc;
        @StringRes
        public static final int ysf_state_cannot_evaluation = 0x18cd;
        @StringRes
        public static final int ysf_stop_fail_maybe_stopped = 0x18ce;
        @StringRes
        public static final int ysf_submit_ing_str = 0x18cf;
        @StringRes
        public static final int ysf_sunday_str = 0x18d0;
        @StringRes
        public static final int ysf_system_message_name = 0x18d1;
        @StringRes
        public static final int ysf_thanks_feedback = 0x18d2;
        @StringRes
        public static final int ysf_thursday_str = 0x18d3;
        @StringRes
        public static final int ysf_today_str = 0x18d4;
        @StringRes
        public static final int ysf_transfer_staff_error = 0x18d5;
        @StringRes
        public static final int ysf_tuesday_str = 0x18d6;
        @StringRes
        public static final int ysf_unknown_desc = 0x18d7;
        @StringRes
        public static final int ysf_unknown_title = 0x18d8;
        @StringRes
        public static final int ysf_unselect_str = 0x18d9;
        @StringRes
        public static final int ysf_update_time = 0x18da;
        @StringRes
        public static final int ysf_user_work_sheet_activity_label = 0x18db;
        @StringRes
        public static final int ysf_video_exception = 0x18dc;
        @StringRes
        public static final int ysf_video_play = 0x18dd;
        @StringRes
        public static final int ysf_video_record = 0x18de;
        @StringRes
        public static final int ysf_video_record_begin = 0x18df;
        @StringRes
        public static final int ysf_video_record_short = 0x18e0;
        @StringRes
        public static final int ysf_video_record_symbol = 0x18e1;
        @StringRes
        public static final int ysf_video_save_fail = 0x18e2;
        @StringRes
        public static final int ysf_video_save_success = 0x18e3;
        @StringRes
        public static final int ysf_video_save_to = 0x18e4;
        @StringRes
        public static final int ysf_video_save_to_local = 0x18e5;
        @StringRes
        public static final int ysf_video_send_by = 0x18e6;
        @StringRes
        public static final int ysf_video_size_str = 0x18e7;
        @StringRes
        public static final int ysf_watch_picture_activity_label = 0x18e8;
        @StringRes
        public static final int ysf_wednesday_str = 0x18e9;
        @StringRes
        public static final int ysf_work_sheet_attach_list_title = 0x18ea;
        @StringRes
        public static final int ysf_work_sheet_auth = 0x18eb;
        @StringRes
        public static final int ysf_work_sheet_detail_activity_label = 0x18ec;
        @StringRes
        public static final int ysf_work_sheet_info_str = 0x18ed;
        @StringRes
        public static final int ysf_work_sheet_input_type = 0x18ee;
        @StringRes
        public static final int ysf_work_sheet_label = 0x18ef;
        @StringRes
        public static final int ysf_work_sheet_list_count = 0x18f0;
        @StringRes
        public static final int ysf_work_sheet_record = 0x18f1;
        @StringRes
        public static final int ysf_work_sheet_reminders_str = 0x18f2;
        @StringRes
        public static final int ysf_work_sheet_session_change = 0x18f3;
        @StringRes
        public static final int ysf_work_sheet_status = 0x18f4;
        @StringRes
        public static final int ysf_work_sheet_status_done = 0x18f5;
        @StringRes
        public static final int ysf_work_sheet_status_ing = 0x18f6;
        @StringRes
        public static final int ysf_work_sheet_status_turn_down = 0x18f7;
        @StringRes
        public static final int ysf_work_sheet_status_un_process = 0x18f8;
        @StringRes
        public static final int ysf_work_sheet_tmp_id_empty = 0x18f9;
        @StringRes
        public static final int ysf_work_sheet_type_str = 0x18fa;
        @StringRes
        public static final int ysf_work_sheet_view_all_attachments = 0x18fb;
        @StringRes
        public static final int ysf_yes = 0x18fc;
        @StringRes
        public static final int ysf_yesterday_str = 0x18fd;
    }

    /**
     * Plural entries are looked up with a quantity, and the platform picks the matching form for
     * the locale from that count. With getQuantityString the quantity only chooses the form. If
     * the chosen text has a placeholder for the number, the count must also be passed as a format
     * argument. For example, a count of 3 is passed once to pick the form and again to fill it in.
     */
    public static final class plurals {
        /**
         * The values run 0x1640 to 0x164f, 16 entries in name order. The first one directly
         * follows menu's single value 0x163f, so this block and the menu block share one unbroken
         * run.
         */
        @PluralsRes
        public static final int error_over_count = 0x1640;
        /**
         * The fuzzydatetime entries come in pairs, one "_ago" and one "_later" for each unit. The
         * two members of a pair sit next to each other, e.g. days_ago 0x1641 and days_later
         * 0x1642. Sorting puts "ago" before "later" within each unit.
         */
        @PluralsRes
        public static final int fuzzydatetime_days_ago = 0x1641;
        @PluralsRes
        public static final int fuzzydatetime_days_later = 0x1642;
        @PluralsRes
        public static final int fuzzydatetime_hours_ago = 0x1643;
        @PluralsRes
        public static final int fuzzydatetime_hours_later = 0x1644;
        @PluralsRes
        public static final int fuzzydatetime_minutes_ago = 0x1645;
        @PluralsRes
        public static final int fuzzydatetime_minutes_later = 0x1646;
        @PluralsRes
        public static final int fuzzydatetime_months_ago = 0x1647;
        @PluralsRes
        public static final int fuzzydatetime_months_later = 0x1648;
        /**
         * Seconds come after months in this list because the order is by name, not by length of
         * time. Code that walks these values in order would not get the units from smallest to
         * largest.
         */
        @PluralsRes
        public static final int fuzzydatetime_seconds_ago = 0x1649;
        @PluralsRes
        public static final int fuzzydatetime_seconds_later = 0x164a;
        @PluralsRes
        public static final int fuzzydatetime_weeks_ago = 0x164b;
        @PluralsRes
        public static final int fuzzydatetime_weeks_later = 0x164c;
        @PluralsRes
        public static final int fuzzydatetime_years_ago = 0x164d;
        @PluralsRes
        public static final int fuzzydatetime_years_later = 0x164e;
        /**
         * This entry shares the plurals block with the fuzzydatetime entries only because it has
         * the same resource type. Its value 0x164f closes the block.
         */
        @PluralsRes
        public static final int mtrl_badge_content_description = 0x164f;
    }

    /**
     * Only one menu is listed, so this class holds a single value, 0x163f. It ends one below the
     * first plurals value.
     */
    public static final class menu {
        @MenuRes
        public static final int ucrop_menu_activity = 0x163f;
    }

    /**
     * Layout values run 0x14b2 to 0x14d5, which is 0x14d5 - 0x14b2 + 1 = 36 entries in name order.
     * This range does not overlap the string, plurals or menu ranges above. Within what is listed,
     * no two names in the whole file share a value. A new entry must keep that true, or code that
     * switches on these ints could not tell the two apart.
     */
    public static final class layout {
        /**
         * The nested class names are lowercase and match the resource type names (string, plurals,
         * menu, layout). References therefore read as R2.layout.name, in the same shape as the
         * platform's R.layout.name.
         */
        @LayoutRes
        public static final int abc_action_bar_title_item = 0x14b2;
        @LayoutRes
        public static final int abc_action_bar_up_container = 0x14b3;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 0x14b4;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 0x14b5;
        @LayoutRes
        public static final int abc_action_menu_layout = 0x14b6;
        @LayoutRes
        public static final int abc_action_mode_bar = 0x14b7;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 0x14b8;
        @LayoutRes
        public static final int abc_activity_chooser_view = 0x14b9;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 0x14ba;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 0x14bb;
        @LayoutRes
        public static final int abc_alert_dialog_material = 0x14bc;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 0x14bd;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 0x14be;
        @LayoutRes
        public static final int abc_dialog_title_material = 0x14bf;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 0x14c0;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 0x14c1;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 0x14c2;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 0x14c3;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 0x14c4;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 0x14c5;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 0x14c6;
        @LayoutRes
        public static final int abc_screen_content_include = 0x14c7;
        @LayoutRes
        public static final int abc_screen_simple = 0x14c8;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 0x14c9;
        @LayoutRes
        public static final int abc_screen_toolbar = 0x14ca;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 0x14cb;
        @LayoutRes
        public static final int abc_search_view = 0x14cc;
        @LayoutRes
        public static final int abc_select_dialog_material = 0x14cd;
        @LayoutRes
        public static final int abc_tooltip = 0x14ce;
        @LayoutRes
        public static final int activity_photo_viewer = 0x14cf;
        @LayoutRes
        public static final int activity_recycler = 0x14d0;
        /**
         * activity_recycler (0x14d0) sorts before activity_recycler2 (0x14d1) because it is a
         * prefix of the longer name. The same rule puts activity_tablayout ahead of
         * activity_tablayout_new and activity_tablayout_up.
         */
        @LayoutRes
        public static final int activity_recycler2 = 0x14d1;
        @LayoutRes
        public static final int activity_tablayout = 0x14d2;
        @LayoutRes
        public static final int activity_tablayout_new = 0x14d3;
        @LayoutRes
        public static final int activity_tablayout_up = 0x14d4;
        /**
         * cb_include_viewpager is the last layout at 0x14d5. A layout whose name sorts after it
         * would take 0x14d6 if the run stays unbroken.
         */
        @LayoutRes
        public static final int cb_include_viewpager = 0x14d5;
    }
}
