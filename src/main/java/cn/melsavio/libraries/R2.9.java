package cn.melsavio.libraries;
import androidx.annotation.IdRes;

/**
 * Holds view id numbers as nested constant classes, so a reference reads R2.id.name. Every field
 * is static final with a literal value, which makes it a compile-time constant. Java copies such
 * constants into each class that reads them, so changing a number here reaches an already compiled
 * caller only after that caller is rebuilt. Keep this class and its users compiled together.
 */
public final class R2 {
  /**
   * Each field here is a constant expression, so it can be used as a switch case label or as an
   * annotation element value. A plain static int, or one set at run time, could not. The lowercase
   * class name is how the constants are reached, as R2.id.x, so renaming it breaks every
   * reference.
   */
  public static final class id {
    /**
     * IdRes marks the int as a view id for Android lint, so passing it where a layout, string or
     * other resource number is expected gets flagged. It checks nothing at run time.
     */
    @IdRes
    public static final int ysf_evaluation_bubble_tag_layout = 4756;

    /**
     * The values climb by exactly one from 4756 to 5054, giving 299 ids with no gaps, and they
     * follow the order of the names. No two fields share a value. If two did and both appeared as
     * case labels in one switch, that switch would fail to compile with a duplicate label.
     */
    @IdRes
    public static final int ysf_evaluation_dialog_close = 4757;

    @IdRes
    public static final int ysf_evaluation_dialog_et_remark = 4758;

    @IdRes
    public static final int ysf_evaluation_dialog_radio_group = 4759;

    @IdRes
    public static final int ysf_evaluation_tag_layout = 4760;

    @IdRes
    public static final int ysf_evaluation_title = 4761;

    @IdRes
    public static final int ysf_file_pick_layout_path = 4762;

    @IdRes
    public static final int ysf_file_pick_tv_path = 4763;

    /**
     * The capital P sorts before lowercase letters in character-code order, so this name comes
     * before ysf_fl_announcement_parent and takes the lower number.
     */
    @IdRes
    public static final int ysf_fl_Photo = 4764;

    @IdRes
    public static final int ysf_fl_announcement_parent = 4765;

    @IdRes
    public static final int ysf_fl_check_robot_answer_tag = 4766;

    @IdRes
    public static final int ysf_fl_edit_and_emoji_parent = 4767;

    @IdRes
    public static final int ysf_gif = 4768;

    @IdRes
    public static final int ysf_goods_content = 4769;

    @IdRes
    public static final int ysf_gv_annex_list = 4770;

    @IdRes
    public static final int ysf_gv_inquiry_form_annex_list = 4771;

    @IdRes
    public static final int ysf_gv_work_sheet_annex_list = 4772;

    @IdRes
    public static final int ysf_gv_work_sheet_annex_list_other = 4773;

    @IdRes
    public static final int ysf_hint = 4774;

    @IdRes
    public static final int ysf_holder_bubble_list_line = 4775;

    @IdRes
    public static final int ysf_holder_bubble_node_line = 4776;

    @IdRes
    public static final int ysf_holder_bubble_node_title_line = 4777;

    @IdRes
    public static final int ysf_holder_card_container = 4778;

    @IdRes
    public static final int ysf_holder_card_divider = 4779;

    @IdRes
    public static final int ysf_holder_card_layout = 4780;

    @IdRes
    public static final int ysf_holder_product_item_content = 4781;

    @IdRes
    public static final int ysf_holder_product_list_line = 4782;

    @IdRes
    public static final int ysf_hs_quick_scroller = 4783;

    @IdRes
    public static final int ysf_hsl_recommend = 4784;

    @IdRes
    public static final int ysf_im_dialog_product_list_line = 4785;

    @IdRes
    public static final int ysf_im_dialog_query_product_line = 4786;

    @IdRes
    public static final int ysf_image_preview_image = 4787;

    @IdRes
    public static final int ysf_image_preview_progress = 4788;

    @IdRes
    public static final int ysf_image_preview_view_pager = 4789;

    @IdRes
    public static final int ysf_image_view = 4790;

    @IdRes
    public static final int ysf_include_divider2 = 4791;

    @IdRes
    public static final int ysf_inquiry_form_close = 4792;

    @IdRes
    public static final int ysf_inquiry_form_done = 4793;

    @IdRes
    public static final int ysf_inquiry_form_title = 4794;

    @IdRes
    public static final int ysf_inquiry_form_title_parent = 4795;

    @IdRes
    public static final int ysf_item_bot_product_info_parent = 4796;

    /**
     * As with ysf_fl_Photo, the capital P places this name ahead of the lowercase ysf_iv_ names
     * and gives it the lowest number among them.
     */
    @IdRes
    public static final int ysf_iv_Photo = 4797;

    @IdRes
    public static final int ysf_iv_activity_img = 4798;

    @IdRes
    public static final int ysf_iv_bot_product_detail_img = 4799;

    /**
     * Numbering continues past 4799 with no break, so the four-digit step to 4800 has no meaning
     * of its own.
     */
    @IdRes
    public static final int ysf_iv_capture_cancel = 4800;

    @IdRes
    public static final int ysf_iv_capture_send = 4801;

    @IdRes
    public static final int ysf_iv_capture_video_finish = 4802;

    @IdRes
    public static final int ysf_iv_close_announcement = 4803;

    @IdRes
    public static final int ysf_iv_delete = 4804;

    @IdRes
    public static final int ysf_iv_dialog_product_list_close = 4805;

    @IdRes
    public static final int ysf_iv_dialog_query_product_close = 4806;

    @IdRes
    public static final int ysf_iv_file_icon = 4807;

    @IdRes
    public static final int ysf_iv_goods_img = 4808;

    @IdRes
    public static final int ysf_iv_high_light_view = 4809;

    @IdRes
    public static final int ysf_iv_inquiry_form_info_arrow = 4810;

    @IdRes
    public static final int ysf_iv_item_bot_product_shop_img = 4811;

    @IdRes
    public static final int ysf_iv_item_recommend_empty = 4812;

    @IdRes
    public static final int ysf_iv_item_recommend_img = 4813;

    @IdRes
    public static final int ysf_iv_item_work_sheet_list_supplement = 4814;

    @IdRes
    public static final int ysf_iv_item_work_sheet_list_urge = 4815;

    @IdRes
    public static final int ysf_iv_leave_msg_info_arrow = 4816;

    @IdRes
    public static final int ysf_iv_leave_msg_video_tag = 4817;

    @IdRes
    public static final int ysf_iv_logistic_icon = 4818;

    @IdRes
    public static final int ysf_iv_media_selection = 4819;

    @IdRes
    public static final int ysf_iv_popup_menu_type_divide = 4820;

    @IdRes
    public static final int ysf_iv_popup_menu_type_selected = 4821;

    @IdRes
    public static final int ysf_iv_query_product_item_image = 4822;

    @IdRes
    public static final int ysf_iv_refresh_loading_anim = 4823;

    @IdRes
    public static final int ysf_iv_refund_state_icon = 4824;

    @IdRes
    public static final int ysf_iv_title_bar_avatar = 4825;

    @IdRes
    public static final int ysf_iv_title_bar_right_btn = 4826;

    @IdRes
    public static final int ysf_iv_type = 4827;

    @IdRes
    public static final int ysf_iv_video_progress_btn = 4828;

    @IdRes
    public static final int ysf_iv_video_select = 4829;

    @IdRes
    public static final int ysf_iv_watch_pic_and_video_start = 4830;

    @IdRes
    public static final int ysf_iv_watch_video_finish = 4831;

    @IdRes
    public static final int ysf_iv_work_sheet_empty = 4832;

    @IdRes
    public static final int ysf_iv_work_sheet_info_arrow = 4833;

    @IdRes
    public static final int ysf_iv_work_sheet_search_cancel = 4834;

    @IdRes
    public static final int ysf_iv_work_sheet_search_delete = 4835;

    @IdRes
    public static final int ysf_iv_work_sheet_search_icon = 4836;

    @IdRes
    public static final int ysf_iv_work_sheet_status1 = 4837;

    @IdRes
    public static final int ysf_iv_work_sheet_status2 = 4838;

    @IdRes
    public static final int ysf_layout_info = 4839;

    @IdRes
    public static final int ysf_layout_item_root = 4840;

    @IdRes
    public static final int ysf_leave_message_close = 4841;

    @IdRes
    public static final int ysf_leave_message_done = 4842;

    @IdRes
    public static final int ysf_leave_message_parent = 4843;

    @IdRes
    public static final int ysf_leave_message_success_close = 4844;

    @IdRes
    public static final int ysf_leave_message_success_content = 4845;

    @IdRes
    public static final int ysf_leave_message_success_title = 4846;

    @IdRes
    public static final int ysf_leave_message_text = 4847;

    @IdRes
    public static final int ysf_leave_message_title = 4848;

    @IdRes
    public static final int ysf_ll_action_list_action_container = 4849;

    @IdRes
    public static final int ysf_ll_bot_product_shop_parent = 4850;

    @IdRes
    public static final int ysf_ll_btn_parent = 4851;

    @IdRes
    public static final int ysf_ll_check_robot_answer_parent = 4852;

    @IdRes
    public static final int ysf_ll_clickable_list_category = 4853;

    @IdRes
    public static final int ysf_ll_dialog_product_list_content = 4854;

    @IdRes
    public static final int ysf_ll_dialog_product_list_tab_parent = 4855;

    @IdRes
    public static final int ysf_ll_dialog_query_product_content = 4856;

    @IdRes
    public static final int ysf_ll_dialog_query_product_tab_parent = 4857;

    @IdRes
    public static final int ysf_ll_evaluation_bubble_remark_parent = 4858;

    @IdRes
    public static final int ysf_ll_evaluation_dialog_remark_parent = 4859;

    @IdRes
    public static final int ysf_ll_evaluator_bubble_solve_parent = 4860;

    @IdRes
    public static final int ysf_ll_evaluator_dialog_solve_parent = 4861;

    @IdRes
    public static final int ysf_ll_file_download_container = 4862;

    @IdRes
    public static final int ysf_ll_holder_bubble_list_parent = 4863;

    @IdRes
    public static final int ysf_ll_holder_bubble_node_parent = 4864;

    @IdRes
    public static final int ysf_ll_inquiry_form_item_multiline_parent = 4865;

    @IdRes
    public static final int ysf_ll_inquiry_form_item_parent = 4866;

    @IdRes
    public static final int ysf_ll_inquiry_form_parent = 4867;

    @IdRes
    public static final int ysf_ll_leave_msg_field_parent = 4868;

    @IdRes
    public static final int ysf_ll_leave_msg_item_parent = 4869;

    @IdRes
    public static final int ysf_ll_message_item_body_parent = 4870;

    @IdRes
    public static final int ysf_ll_message_item_quick_container = 4871;

    @IdRes
    public static final int ysf_ll_mix_reply_question_container = 4872;

    @IdRes
    public static final int ysf_ll_msg_event_base_btn_parent = 4873;

    @IdRes
    public static final int ysf_ll_order_detail_order_container = 4874;

    @IdRes
    public static final int ysf_ll_order_detail_order_item_container = 4875;

    @IdRes
    public static final int ysf_ll_product_price_and_count_parent = 4876;

    @IdRes
    public static final int ysf_ll_query_product_item_count = 4877;

    @IdRes
    public static final int ysf_ll_query_product_item_parent = 4878;

    @IdRes
    public static final int ysf_ll_recommend_parent = 4879;

    @IdRes
    public static final int ysf_ll_refund_item_container = 4880;

    @IdRes
    public static final int ysf_ll_robot_category_change_text = 4881;

    @IdRes
    public static final int ysf_ll_robot_category_content = 4882;

    @IdRes
    public static final int ysf_ll_title_bar_avatar = 4883;

    @IdRes
    public static final int ysf_ll_vh_leave_msg_parent = 4884;

    @IdRes
    public static final int ysf_ll_work_sheet_annex_item_parent = 4885;

    @IdRes
    public static final int ysf_ll_work_sheet_annex_item_title = 4886;

    @IdRes
    public static final int ysf_ll_work_sheet_annex_parent = 4887;

    @IdRes
    public static final int ysf_ll_work_sheet_custom_field_parent = 4888;

    @IdRes
    public static final int ysf_ll_work_sheet_field_btn_parent = 4889;

    @IdRes
    public static final int ysf_ll_work_sheet_field_parent = 4890;

    @IdRes
    public static final int ysf_ll_work_sheet_field_parent_fl = 4891;

    @IdRes
    public static final int ysf_ll_work_sheet_item_parent = 4892;

    @IdRes
    public static final int ysf_ll_work_sheet_list_parent = 4893;

    @IdRes
    public static final int ysf_ll_work_sheet_record_parent = 4894;

    @IdRes
    public static final int ysf_ll_work_sheet_sort = 4895;

    @IdRes
    public static final int ysf_ll_work_sheet_state = 4896;

    @IdRes
    public static final int ysf_ll_work_sheet_status = 4897;

    @IdRes
    public static final int ysf_ll_work_sheet_submit_success_parent = 4898;

    @IdRes
    public static final int ysf_ll_work_sheet_title_parent = 4899;

    @IdRes
    public static final int ysf_ll_work_sheet_work_item_multiline_parent = 4900;

    @IdRes
    public static final int ysf_logistic_line = 4901;

    @IdRes
    public static final int ysf_logistic_more_layout = 4902;

    @IdRes
    public static final int ysf_logistic_more_text = 4903;

    @IdRes
    public static final int ysf_logistic_transport_info = 4904;

    @IdRes
    public static final int ysf_lv_bot_list = 4905;

    @IdRes
    public static final int ysf_lv_leave_msg_field_select = 4906;

    @IdRes
    public static final int ysf_lv_pick_file_list = 4907;

    @IdRes
    public static final int ysf_lv_work_sheet_field_select = 4908;

    @IdRes
    public static final int ysf_media_thumbnail = 4909;

    @IdRes
    public static final int ysf_message_form_expand = 4910;

    @IdRes
    public static final int ysf_message_form_item_error = 4911;

    @IdRes
    public static final int ysf_message_form_item_image_delete = 4912;

    @IdRes
    public static final int ysf_message_form_item_image_layout = 4913;

    @IdRes
    public static final int ysf_message_form_item_image_name = 4914;

    @IdRes
    public static final int ysf_message_form_item_image_select = 4915;

    @IdRes
    public static final int ysf_message_form_item_image_size = 4916;

    @IdRes
    public static final int ysf_message_form_item_input_edit = 4917;

    @IdRes
    public static final int ysf_message_form_item_label = 4918;

    @IdRes
    public static final int ysf_message_form_item_required = 4919;

    @IdRes
    public static final int ysf_message_form_item_text_value = 4920;

    @IdRes
    public static final int ysf_message_form_request_container = 4921;

    @IdRes
    public static final int ysf_message_form_title = 4922;

    @IdRes
    public static final int ysf_message_form_window_close = 4923;

    @IdRes
    public static final int ysf_message_form_window_item_container = 4924;

    @IdRes
    public static final int ysf_message_form_window_placeholder = 4925;

    @IdRes
    public static final int ysf_message_form_window_submit = 4926;

    @IdRes
    public static final int ysf_message_form_window_title = 4927;

    @IdRes
    public static final int ysf_message_include_divider = 4928;

    @IdRes
    public static final int ysf_message_item_alert = 4929;

    @IdRes
    public static final int ysf_message_item_body = 4930;

    @IdRes
    public static final int ysf_message_item_content = 4931;

    @IdRes
    public static final int ysf_message_item_left_name = 4932;

    @IdRes
    public static final int ysf_message_item_nickname = 4933;

    @IdRes
    public static final int ysf_message_item_notification_label = 4934;

    @IdRes
    public static final int ysf_message_item_portrait_left = 4935;

    @IdRes
    public static final int ysf_message_item_portrait_right = 4936;

    @IdRes
    public static final int ysf_message_item_progress = 4937;

    @IdRes
    public static final int ysf_message_item_reedit_tv = 4938;

    @IdRes
    public static final int ysf_message_item_separator_text = 4939;

    @IdRes
    public static final int ysf_message_item_time = 4940;

    @IdRes
    public static final int ysf_message_item_trash_icon = 4941;

    @IdRes
    public static final int ysf_message_item_trash_tips = 4942;

    @IdRes
    public static final int ysf_message_item_withdrawal_ll = 4943;

    @IdRes
    public static final int ysf_message_item_withdrawal_tv = 4944;

    @IdRes
    public static final int ysf_message_mix_container = 4945;

    @IdRes
    public static final int ysf_message_more_close = 4946;

    @IdRes
    public static final int ysf_message_more_scroll = 4947;

    @IdRes
    public static final int ysf_message_more_text = 4948;

    @IdRes
    public static final int ysf_message_quick_entry_container = 4949;

    @IdRes
    public static final int ysf_message_quote_close = 4950;

    @IdRes
    public static final int ysf_message_quote_iv = 4951;

    @IdRes
    public static final int ysf_message_quote_layout = 4952;

    @IdRes
    public static final int ysf_message_quote_text = 4953;

    @IdRes
    public static final int ysf_msl_inquiry_form_parent = 4954;

    @IdRes
    public static final int ysf_msl_leave_msg_parent = 4955;

    @IdRes
    public static final int ysf_msl_work_sheet_parent = 4956;

    @IdRes
    public static final int ysf_open_audio = 4957;

    @IdRes
    public static final int ysf_order_list_header_divider = 4958;

    @IdRes
    public static final int ysf_order_list_order_header_content = 4959;

    @IdRes
    public static final int ysf_order_status_action_container = 4960;

    /**
     * A name that is a prefix of another sorts first, so ysf_original takes 4961 and
     * ysf_originalLayout takes 4962.
     */
    @IdRes
    public static final int ysf_original = 4961;

    @IdRes
    public static final int ysf_originalLayout = 4962;

    @IdRes
    public static final int ysf_pager = 4963;

    @IdRes
    public static final int ysf_pb_msl_default_loading = 4964;

    @IdRes
    public static final int ysf_pb_video_progress_bar = 4965;

    @IdRes
    public static final int ysf_pl_work_sheet_list = 4966;

    @IdRes
    public static final int ysf_play_audio_mode_tip_close = 4967;

    @IdRes
    public static final int ysf_plv_bot_product_list_body = 4968;

    @IdRes
    public static final int ysf_popup_item_arrow_bottom_left = 4969;

    @IdRes
    public static final int ysf_popup_item_arrow_bottom_right = 4970;

    @IdRes
    public static final int ysf_popup_item_arrow_top = 4971;

    @IdRes
    public static final int ysf_popup_item_container = 4972;

    @IdRes
    public static final int ysf_popup_item_tv = 4973;

    @IdRes
    public static final int ysf_popup_menu_layout = 4974;

    @IdRes
    public static final int ysf_product_content = 4975;

    @IdRes
    public static final int ysf_product_description = 4976;

    @IdRes
    public static final int ysf_product_image = 4977;

    @IdRes
    public static final int ysf_product_note = 4978;

    @IdRes
    public static final int ysf_product_order_status = 4979;

    @IdRes
    public static final int ysf_product_price = 4980;

    @IdRes
    public static final int ysf_product_sku = 4981;

    @IdRes
    public static final int ysf_product_tags = 4982;

    @IdRes
    public static final int ysf_product_title = 4983;

    @IdRes
    public static final int ysf_progress_btn = 4984;

    @IdRes
    public static final int ysf_progress_dialog_message = 4985;

    @IdRes
    public static final int ysf_progress_dialog_progress = 4986;

    @IdRes
    public static final int ysf_ptl_bot_product_list_parent = 4987;

    @IdRes
    public static final int ysf_ptl_work_sheet_list_parent = 4988;

    @IdRes
    public static final int ysf_ptr_footer = 4989;

    @IdRes
    public static final int ysf_ptr_footer_loading_icon = 4990;

    @IdRes
    public static final int ysf_ptr_footer_pull_icon = 4991;

    @IdRes
    public static final int ysf_ptr_footer_state_hint = 4992;

    @IdRes
    public static final int ysf_ptr_header = 4993;

    @IdRes
    public static final int ysf_ptr_header_pull_icon = 4994;

    @IdRes
    public static final int ysf_ptr_header_refreshing_icon = 4995;

    @IdRes
    public static final int ysf_ptr_header_state_hint = 4996;

    @IdRes
    public static final int ysf_ptr_layout_bot_list = 4997;

    @IdRes
    public static final int ysf_query_product_list_body = 4998;

    @IdRes
    public static final int ysf_query_product_list_empty = 4999;

    /**
     * The value 5000 is reached simply by counting on from 4756. No range boundary is implied
     * here, and later entries continue at 5001.
     */
    @IdRes
    public static final int ysf_query_product_list_parent = 5000;

    @IdRes
    public static final int ysf_quick_entry_icon = 5001;

    @IdRes
    public static final int ysf_quick_entry_iv = 5002;

    @IdRes
    public static final int ysf_quick_entry_ll = 5003;

    @IdRes
    public static final int ysf_quick_entry_text = 5004;

    @IdRes
    public static final int ysf_quick_entry_tv = 5005;

    @IdRes
    public static final int ysf_quick_reply_list_view = 5006;

    @IdRes
    public static final int ysf_recording_cancel_indicator = 5007;

    @IdRes
    public static final int ysf_recording_count_down_label = 5008;

    @IdRes
    public static final int ysf_recording_view_mic = 5009;

    @IdRes
    public static final int ysf_rl_evaluator_bubble_btn_parent = 5010;

    @IdRes
    public static final int ysf_rl_item_inquiry_form_input = 5011;

    @IdRes
    public static final int ysf_rl_item_work_sheet_input = 5012;

    @IdRes
    public static final int ysf_robot_evaluate_layout = 5013;

    @IdRes
    public static final int ysf_robot_evaluate_useful = 5014;

    @IdRes
    public static final int ysf_robot_evaluate_useful_text = 5015;

    @IdRes
    public static final int ysf_robot_evaluate_useless = 5016;

    @IdRes
    public static final int ysf_robot_evaluate_useless_text = 5017;

    @IdRes
    public static final int ysf_robot_evaluate_vertical_divider = 5018;

    @IdRes
    public static final int ysf_robot_evaluation_content = 5019;

    @IdRes
    public static final int ysf_robot_evaluation_submit = 5020;

    @IdRes
    public static final int ysf_robot_evaluation_tag_layout = 5021;

    @IdRes
    public static final int ysf_robot_evaluation_tag_ll = 5022;

    @IdRes
    public static final int ysf_robot_stream_answer_text = 5023;

    @IdRes
    public static final int ysf_robot_stream_content = 5024;

    @IdRes
    public static final int ysf_robot_stream_layout = 5025;

    @IdRes
    public static final int ysf_robot_stream_progress = 5026;

    @IdRes
    public static final int ysf_robot_stream_submit = 5027;

    @IdRes
    public static final int ysf_robot_stream_tag_layout = 5028;

    @IdRes
    public static final int ysf_robot_stream_tag_ll = 5029;

    @IdRes
    public static final int ysf_robot_stream_useful = 5030;

    @IdRes
    public static final int ysf_robot_stream_useful_text = 5031;

    @IdRes
    public static final int ysf_robot_stream_useless = 5032;

    @IdRes
    public static final int ysf_robot_stream_useless_text = 5033;

    @IdRes
    public static final int ysf_robot_stream_vertical_divider = 5034;

    @IdRes
    public static final int ysf_robot_tab_layout = 5035;

    @IdRes
    public static final int ysf_robot_tag_text = 5036;

    @IdRes
    public static final int ysf_robot_useful_divider = 5037;

    @IdRes
    public static final int ysf_selected_album = 5038;

    @IdRes
    public static final int ysf_session_list_entrance = 5039;

    @IdRes
    public static final int ysf_size = 5040;

    @IdRes
    public static final int ysf_sl_evaluator_dialog_parent = 5041;

    @IdRes
    public static final int ysf_sl_inquiry_form_list_parent = 5042;

    @IdRes
    public static final int ysf_sl_work_sheet_list_parent = 5043;

    @IdRes
    public static final int ysf_sv_work_sheet_detail_parent = 5044;

    @IdRes
    public static final int ysf_sv_work_sheet_detail_parent_ll = 5045;

    @IdRes
    public static final int ysf_tab_session = 5046;

    @IdRes
    public static final int ysf_tag_text = 5047;

    @IdRes
    public static final int ysf_title_bar = 5048;

    @IdRes
    public static final int ysf_title_bar_actions_layout = 5049;

    @IdRes
    public static final int ysf_title_bar_back_area = 5050;

    @IdRes
    public static final int ysf_title_bar_back_view = 5051;

    @IdRes
    public static final int ysf_title_bar_title = 5052;

    /**
     * A new id slotted in among existing names in order would push every later number up by one.
     * Any compiled class still holding the old inlined values would then point at the wrong view.
     * Appending after the last entry leaves existing numbers unchanged.
     */
    @IdRes
    public static final int ysf_toolbar = 5053;

    /**
     * This is the highest value in the class, 5054, far below the int limit. A switch over these
     * ids needs no widening or overflow handling.
     */
    @IdRes
    public static final int ysf_top_toolbar = 5054;
  }
}
