package cn.melsavio.libraries;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Each class that reads one copies the number into its own bytecode. If a value changes,
 * every class using it must be recompiled, or it keeps the old number. Being constants, they can
 * also be used where Java demands a constant expression, such as switch case labels and annotation
 * arguments.
 */
public final class R2 {
    /**
     * View ids run in one unbroken sequence from 5055 to 5241, which is 187 entries (5241 - 5055 +
     * 1). The numbers rise by one in the same order as the names sort, so an entry's place in the
     * list fixes its value. Adding a name between two others would mean renumbering every entry
     * after it to keep that rule, and each class that copied an old value would then need
     * recompiling.
     */
    public static final class id {
        @IdRes public static final int ysf_translate_cancel_button = 5055;
        @IdRes public static final int ysf_translated_text = 5056;
        @IdRes public static final int ysf_tv_action_list_label = 5057;
        @IdRes public static final int ysf_tv_activity_label = 5058;
        @IdRes public static final int ysf_tv_announcement_text = 5059;
        @IdRes public static final int ysf_tv_bot_list_title = 5060;
        @IdRes public static final int ysf_tv_bot_product_detail_info = 5061;
        @IdRes public static final int ysf_tv_bot_product_detail_money = 5062;
        @IdRes public static final int ysf_tv_bot_product_detail_sku = 5063;
        @IdRes public static final int ysf_tv_bot_product_detail_status = 5064;
        @IdRes public static final int ysf_tv_bot_product_detail_title = 5065;
        @IdRes public static final int ysf_tv_bot_product_list_empty = 5066;
        @IdRes public static final int ysf_tv_detail = 5067;
        @IdRes public static final int ysf_tv_dialog_bot_product_detail_cancel = 5068;
        @IdRes public static final int ysf_tv_dialog_bot_product_detail_done = 5069;
        @IdRes public static final int ysf_tv_dialog_message = 5070;
        @IdRes public static final int ysf_tv_dialog_product_list_empty = 5071;
        /**
         * The four tab entries hold consecutive values, 5072 through 5075. Code that walks them by
         * adding an offset to the first one relies on that run not being split by a new name
         * sorting in between.
         */
        @IdRes public static final int ysf_tv_dialog_product_list_tab1 = 5072;
        @IdRes public static final int ysf_tv_dialog_product_list_tab2 = 5073;
        @IdRes public static final int ysf_tv_dialog_product_list_tab3 = 5074;
        @IdRes public static final int ysf_tv_dialog_product_list_tab4 = 5075;
        @IdRes public static final int ysf_tv_dialog_product_list_title = 5076;
        @IdRes public static final int ysf_tv_dialog_query_product_tab = 5077;
        @IdRes public static final int ysf_tv_dialog_query_product_title = 5078;
        @IdRes public static final int ysf_tv_dialog_title = 5079;
        @IdRes public static final int ysf_tv_evaluator_bubble_remark_word_count = 5080;
        @IdRes public static final int ysf_tv_evaluator_bubble_select_score = 5081;
        @IdRes public static final int ysf_tv_evaluator_bubble_solve = 5082;
        @IdRes public static final int ysf_tv_evaluator_bubble_solve_status_label = 5083;
        @IdRes public static final int ysf_tv_evaluator_bubble_title = 5084;
        @IdRes public static final int ysf_tv_evaluator_bubble_unsolve = 5085;
        @IdRes public static final int ysf_tv_evaluator_problem = 5086;
        @IdRes public static final int ysf_tv_evaluator_remark_word_count = 5087;
        @IdRes public static final int ysf_tv_evaluator_remark_word_count_bubble = 5088;
        @IdRes public static final int ysf_tv_evaluator_select_score = 5089;
        @IdRes public static final int ysf_tv_evaluator_solve = 5090;
        @IdRes public static final int ysf_tv_evaluator_unsolve = 5091;
        @IdRes public static final int ysf_tv_faq_list_item = 5092;
        @IdRes public static final int ysf_tv_file_pick_back = 5093;
        @IdRes public static final int ysf_tv_goods_count = 5094;
        @IdRes public static final int ysf_tv_goods_name = 5095;
        @IdRes public static final int ysf_tv_goods_price = 5096;
        @IdRes public static final int ysf_tv_goods_sku = 5097;
        @IdRes public static final int ysf_tv_goods_state = 5098;
        @IdRes public static final int ysf_tv_holder_bubble_list_empty = 5099;
        @IdRes public static final int ysf_tv_holder_bubble_list_more = 5100;
        @IdRes public static final int ysf_tv_holder_bubble_list_title = 5101;
        @IdRes public static final int ysf_tv_holder_bubble_node_desc = 5102;
        @IdRes public static final int ysf_tv_holder_bubble_node_more = 5103;
        @IdRes public static final int ysf_tv_holder_bubble_node_title = 5104;
        @IdRes public static final int ysf_tv_holder_drawer_list = 5105;
        @IdRes public static final int ysf_tv_holder_product_item_reselect = 5106;
        @IdRes public static final int ysf_tv_holder_video_shadow = 5107;
        @IdRes public static final int ysf_tv_inquiry_form_annex_label = 5108;
        @IdRes public static final int ysf_tv_inquiry_form_item_multiline_count = 5109;
        @IdRes public static final int ysf_tv_inquiry_form_tip = 5110;
        @IdRes public static final int ysf_tv_item_bot_product_shop_name = 5111;
        @IdRes public static final int ysf_tv_item_bot_product_sub_title = 5112;
        @IdRes public static final int ysf_tv_item_inquiry_form_label = 5113;
        @IdRes public static final int ysf_tv_item_node_desc = 5114;
        @IdRes public static final int ysf_tv_item_node_icon = 5115;
        @IdRes public static final int ysf_tv_item_node_line = 5116;
        @IdRes public static final int ysf_tv_item_node_title = 5117;
        @IdRes public static final int ysf_tv_item_recommend_attr1 = 5118;
        @IdRes public static final int ysf_tv_item_recommend_attr2 = 5119;
        @IdRes public static final int ysf_tv_item_recommend_title = 5120;
        @IdRes public static final int ysf_tv_item_vh_leave_msg_msg_value = 5121;
        @IdRes public static final int ysf_tv_item_work_sheet_label = 5122;
        @IdRes public static final int ysf_tv_leave_msg_field_close = 5123;
        @IdRes public static final int ysf_tv_leave_msg_field_title = 5124;
        @IdRes public static final int ysf_tv_leave_msg_hint = 5125;
        @IdRes public static final int ysf_tv_leave_msg_info_label = 5126;
        @IdRes public static final int ysf_tv_leave_msg_info_value = 5127;
        @IdRes public static final int ysf_tv_leave_msg_local_label = 5128;
        @IdRes public static final int ysf_tv_logistic_label = 5129;
        @IdRes public static final int ysf_tv_logistic_title = 5130;
        @IdRes public static final int ysf_tv_logistic_transport_message = 5131;
        @IdRes public static final int ysf_tv_logistic_transport_time = 5132;
        @IdRes public static final int ysf_tv_message_item_bot = 5133;
        @IdRes public static final int ysf_tv_message_item_bot_more_linear = 5134;
        @IdRes public static final int ysf_tv_message_item_bot_more_linear_rich = 5135;
        @IdRes public static final int ysf_tv_message_item_bot_rich = 5136;
        @IdRes public static final int ysf_tv_mix_reply_label = 5137;
        @IdRes public static final int ysf_tv_msg_event_base_title = 5138;
        @IdRes public static final int ysf_tv_msg_item_withdrawal_text = 5139;
        @IdRes public static final int ysf_tv_msl_default_loading = 5140;
        @IdRes public static final int ysf_tv_msl_error_info = 5141;
        @IdRes public static final int ysf_tv_msl_network_error = 5142;
        @IdRes public static final int ysf_tv_name = 5143;
        @IdRes public static final int ysf_tv_network_error_pic = 5144;
        @IdRes public static final int ysf_tv_order_detail_address = 5145;
        @IdRes public static final int ysf_tv_order_detail_label = 5146;
        @IdRes public static final int ysf_tv_order_detail_order = 5147;
        @IdRes public static final int ysf_tv_order_detail_person = 5148;
        @IdRes public static final int ysf_tv_order_detail_status = 5149;
        @IdRes public static final int ysf_tv_order_shop_name = 5150;
        @IdRes public static final int ysf_tv_order_state = 5151;
        @IdRes public static final int ysf_tv_order_status_label = 5152;
        @IdRes public static final int ysf_tv_popup_menu_type_text = 5153;
        @IdRes public static final int ysf_tv_product_activity = 5154;
        @IdRes public static final int ysf_tv_product_count = 5155;
        @IdRes public static final int ysf_tv_product_number = 5156;
        @IdRes public static final int ysf_tv_product_pay_money = 5157;
        @IdRes public static final int ysf_tv_product_tags_text = 5158;
        @IdRes public static final int ysf_tv_product_time = 5159;
        @IdRes public static final int ysf_tv_query_product_item_content_des = 5160;
        @IdRes public static final int ysf_tv_query_product_item_content_sku = 5161;
        @IdRes public static final int ysf_tv_query_product_item_content_status = 5162;
        @IdRes public static final int ysf_tv_query_product_item_content_tile = 5163;
        @IdRes public static final int ysf_tv_query_product_item_count = 5164;
        @IdRes public static final int ysf_tv_query_product_item_divider = 5165;
        @IdRes public static final int ysf_tv_query_product_item_price = 5166;
        @IdRes public static final int ysf_tv_query_product_item_time = 5167;
        @IdRes public static final int ysf_tv_query_product_item_title = 5168;
        @IdRes public static final int ysf_tv_radio_btn_title = 5169;
        @IdRes public static final int ysf_tv_refund_label = 5170;
        @IdRes public static final int ysf_tv_refund_state = 5171;
        @IdRes public static final int ysf_tv_tab_title = 5172;
        @IdRes public static final int ysf_tv_title_bar_avatar = 5173;
        @IdRes public static final int ysf_tv_title_bar_right_btn = 5174;
        @IdRes public static final int ysf_tv_video_progress_second = 5175;
        @IdRes public static final int ysf_tv_watch_video_save = 5176;
        @IdRes public static final int ysf_tv_watch_video_save_cancel = 5177;
        @IdRes public static final int ysf_tv_work_sheet_annex = 5178;
        @IdRes public static final int ysf_tv_work_sheet_annex_empty = 5179;
        @IdRes public static final int ysf_tv_work_sheet_annex_label = 5180;
        @IdRes public static final int ysf_tv_work_sheet_annex_label_other = 5181;
        @IdRes public static final int ysf_tv_work_sheet_creator = 5182;
        @IdRes public static final int ysf_tv_work_sheet_detail_custom_annex_field = 5183;
        @IdRes public static final int ysf_tv_work_sheet_detail_custom_field = 5184;
        @IdRes public static final int ysf_tv_work_sheet_detail_custom_field_tag = 5185;
        @IdRes public static final int ysf_tv_work_sheet_detail_id = 5186;
        @IdRes public static final int ysf_tv_work_sheet_detail_id_tag = 5187;
        @IdRes public static final int ysf_tv_work_sheet_detail_info_title = 5188;
        @IdRes public static final int ysf_tv_work_sheet_detail_record_append = 5189;
        @IdRes public static final int ysf_tv_work_sheet_detail_record_operator = 5190;
        @IdRes public static final int ysf_tv_work_sheet_detail_record_people = 5191;
        @IdRes public static final int ysf_tv_work_sheet_detail_record_time = 5192;
        @IdRes public static final int ysf_tv_work_sheet_detail_record_title = 5193;
        @IdRes public static final int ysf_tv_work_sheet_detail_type = 5194;
        @IdRes public static final int ysf_tv_work_sheet_detail_type_divide = 5195;
        @IdRes public static final int ysf_tv_work_sheet_detail_type_tag = 5196;
        @IdRes public static final int ysf_tv_work_sheet_empty = 5197;
        @IdRes public static final int ysf_tv_work_sheet_field_close = 5198;
        @IdRes public static final int ysf_tv_work_sheet_field_title = 5199;
        @IdRes public static final int ysf_tv_work_sheet_item_multiline_count = 5200;
        @IdRes public static final int ysf_tv_work_sheet_list_empty = 5201;
        @IdRes public static final int ysf_tv_work_sheet_list_total = 5202;
        @IdRes public static final int ysf_tv_work_sheet_sort = 5203;
        @IdRes public static final int ysf_tv_work_sheet_state = 5204;
        @IdRes public static final int ysf_tv_work_sheet_status = 5205;
        @IdRes public static final int ysf_tv_work_sheet_submit_success_divide = 5206;
        @IdRes public static final int ysf_tv_work_sheet_submit_success_label = 5207;
        @IdRes public static final int ysf_tv_work_sheet_time = 5208;
        @IdRes public static final int ysf_tv_work_sheet_tip = 5209;
        @IdRes public static final int ysf_tv_work_sheet_title = 5210;
        @IdRes public static final int ysf_unsupport_preview_image = 5211;
        @IdRes public static final int ysf_v_order_list_goods_divider = 5212;
        @IdRes public static final int ysf_vh_leave_msg_local_divide = 5213;
        @IdRes public static final int ysf_vh_leave_msg_local_parent = 5214;
        @IdRes public static final int ysf_vh_work_sheet_submit_success_item_parent = 5215;
        @IdRes public static final int ysf_video_duration = 5216;
        @IdRes public static final int ysf_video_play_button = 5217;
        @IdRes public static final int ysf_view_evaluator_shadow = 5218;
        @IdRes public static final int ysf_view_product_order_line = 5219;
        @IdRes public static final int ysf_view_tab_title_line = 5220;
        @IdRes public static final int ysf_view_work_sheet_detail_id_divide = 5221;
        @IdRes public static final int ysf_vp_dialog_product_list = 5222;
        @IdRes public static final int ysf_vp_dialog_query_product = 5223;
        @IdRes public static final int ysf_vp_watch_img = 5224;
        @IdRes public static final int ysf_vp_work_sheet_attach_preview = 5225;
        @IdRes public static final int ysf_watch_pic_and_video_imageView = 5226;
        @IdRes public static final int ysf_watch_picture_view_pager = 5227;
        @IdRes public static final int ysf_watch_video_download_parent = 5228;
        @IdRes public static final int ysf_work_sheet_attach_list = 5229;
        @IdRes public static final int ysf_work_sheet_attach_list_name = 5230;
        @IdRes public static final int ysf_work_sheet_attach_list_thumb = 5231;
        @IdRes public static final int ysf_work_sheet_close = 5232;
        @IdRes public static final int ysf_work_sheet_content_attach = 5233;
        @IdRes public static final int ysf_work_sheet_content_body = 5234;
        @IdRes public static final int ysf_work_sheet_customize_field_layout = 5235;
        @IdRes public static final int ysf_work_sheet_detail_custom_divider = 5236;
        @IdRes public static final int ysf_work_sheet_divider = 5237;
        @IdRes public static final int ysf_work_sheet_done = 5238;
        @IdRes public static final int ysf_work_sheet_info = 5239;
        @IdRes public static final int ysf_work_sheet_info_fl = 5240;
        /**
         * This is the highest id, 5241. A new id placed after it in name order would take 5242 to
         * keep the block unbroken.
         */
        @IdRes public static final int zero_corner_chip = 5241;
    }

    /**
     * Drawables run from 3095 to 3183, which is 89 entries (3183 - 3095 + 1), under the same
     * one-step, name-ordered numbering as the ids. This block ends below 5055, where the ids
     * begin, so no number appears in both classes and an id can never be mistaken for a drawable
     * by value alone.
     */
    public static final class drawable {
        @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 3095;
        @DrawableRes public static final int abc_action_bar_item_background_material = 3096;
        @DrawableRes public static final int abc_btn_borderless_material = 3097;
        @DrawableRes public static final int abc_btn_check_material = 3098;
        @DrawableRes public static final int abc_btn_check_material_anim = 3099;
        /**
         * The digit groups at the end of these names are part of the name itself, not the value.
         * This entry still follows the one-step rule, so it holds 3100, one more than the entry
         * before it.
         */
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 3100;
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 3101;
        @DrawableRes public static final int abc_btn_checkbox_checked_mtrl = 3102;
        @DrawableRes public static final int abc_btn_checkbox_unchecked_mtrl = 3103;
        @DrawableRes public static final int abc_btn_colored_material = 3104;
        @DrawableRes public static final int abc_btn_default_mtrl_shape = 3105;
        @DrawableRes public static final int abc_btn_radio_material = 3106;
        @DrawableRes public static final int abc_btn_radio_material_anim = 3107;
        @DrawableRes public static final int abc_btn_radio_off_mtrl = 3108;
        @DrawableRes public static final int abc_btn_radio_on_mtrl = 3109;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 3110;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 3111;
        @DrawableRes public static final int abc_btn_rating_star_off_mtrl_alpha = 3112;
        @DrawableRes public static final int abc_btn_rating_star_on_mtrl_alpha = 3113;
        /**
         * The same applies here: the trailing digits are part of the name, and the value, 3114,
         * comes from this entry's place in the sorted list.
         */
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 3114;
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 3115;
        @DrawableRes public static final int abc_cab_background_internal_bg = 3116;
        @DrawableRes public static final int abc_cab_background_top_material = 3117;
        @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 3118;
        @DrawableRes public static final int abc_control_background_material = 3119;
        @DrawableRes public static final int abc_dialog_material_background = 3120;
        @DrawableRes public static final int abc_dialog_material_background_dark = 3121;
        @DrawableRes public static final int abc_dialog_material_background_light = 3122;
        @DrawableRes public static final int abc_edit_text_material = 3123;
        @DrawableRes public static final int abc_ic_ab_back_material = 3124;
        @DrawableRes public static final int abc_ic_ab_back_mtrl_am_alpha = 3125;
        @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 3126;
        @DrawableRes public static final int abc_ic_clear_material = 3127;
        @DrawableRes public static final int abc_ic_clear_mtrl_alpha = 3128;
        @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 3129;
        @DrawableRes public static final int abc_ic_go_search_api_material = 3130;
        @DrawableRes public static final int abc_ic_go_search_api_mtrl_alpha = 3131;
        @DrawableRes public static final int abc_ic_menu_copy_material = 3132;
        @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 3133;
        @DrawableRes public static final int abc_ic_menu_cut_material = 3134;
        @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 3135;
        @DrawableRes public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 3136;
        @DrawableRes public static final int abc_ic_menu_overflow_material = 3137;
        @DrawableRes public static final int abc_ic_menu_paste_material = 3138;
        @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 3139;
        @DrawableRes public static final int abc_ic_menu_selectall_material = 3140;
        @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 3141;
        @DrawableRes public static final int abc_ic_menu_share_material = 3142;
        @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 3143;
        @DrawableRes public static final int abc_ic_search_api_material = 3144;
        @DrawableRes public static final int abc_ic_search_api_mtrl_alpha = 3145;
        @DrawableRes public static final int abc_ic_star_black_16dp = 3146;
        @DrawableRes public static final int abc_ic_star_black_36dp = 3147;
        @DrawableRes public static final int abc_ic_star_black_48dp = 3148;
        @DrawableRes public static final int abc_ic_star_half_black_16dp = 3149;
        @DrawableRes public static final int abc_ic_star_half_black_36dp = 3150;
        @DrawableRes public static final int abc_ic_star_half_black_48dp = 3151;
        @DrawableRes public static final int abc_ic_voice_search_api_material = 3152;
        @DrawableRes public static final int abc_ic_voice_search_api_mtrl_alpha = 3153;
        @DrawableRes public static final int abc_item_background_holo_dark = 3154;
        @DrawableRes public static final int abc_item_background_holo_light = 3155;
        @DrawableRes public static final int abc_list_divider_material = 3156;
        @DrawableRes public static final int abc_list_divider_mtrl_alpha = 3157;
        @DrawableRes public static final int abc_list_focused_holo = 3158;
        @DrawableRes public static final int abc_list_longpressed_holo = 3159;
        @DrawableRes public static final int abc_list_pressed_holo_dark = 3160;
        @DrawableRes public static final int abc_list_pressed_holo_light = 3161;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_dark = 3162;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_light = 3163;
        @DrawableRes public static final int abc_list_selector_disabled_holo_dark = 3164;
        @DrawableRes public static final int abc_list_selector_disabled_holo_light = 3165;
        @DrawableRes public static final int abc_list_selector_holo_dark = 3166;
        @DrawableRes public static final int abc_list_selector_holo_light = 3167;
        @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult = 3168;
        @DrawableRes public static final int abc_popup_background_mtrl_mult = 3169;
        @DrawableRes public static final int abc_ratingbar_full_material = 3170;
        @DrawableRes public static final int abc_ratingbar_indicator_material = 3171;
        @DrawableRes public static final int abc_ratingbar_material = 3172;
        @DrawableRes public static final int abc_ratingbar_small_material = 3173;
        @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha = 3174;
        /**
         * The trailing digits here are also part of the name. This entry holds 3175 and the next
         * one holds 3176, each one step apart like the rest of the block.
         */
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3175;
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3176;
        @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha = 3177;
        @DrawableRes public static final int abc_scrubber_track_mtrl_alpha = 3178;
        @DrawableRes public static final int abc_seekbar_thumb_material = 3179;
        @DrawableRes public static final int abc_seekbar_tick_mark_material = 3180;
        @DrawableRes public static final int abc_seekbar_track_material = 3181;
        @DrawableRes public static final int abc_spinner_mtrl_am_alpha = 3182;
        /**
         * This is the highest drawable, 3183. A new drawable placed after it in name order would
         * take 3184, which stays well below the id block's start at 5055.
         */
        @DrawableRes public static final int abc_spinner_textfield_background_material = 3183;
    }
}
