package cn.melsavio.libraries;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/*
 * Nested resource-id classes for colors, booleans and attributes,
 * which map resource names to their numeric ids.
 */
public final class R2 {

    /**
     * Every field here is a static final int initialised with a literal, so it is a compile-time
     * constant. Java copies such values into each class that reads them when that class is
     * compiled. If a number here changes, callers built against the old number keep it until they
     * are recompiled too. Being constant also lets these ids appear as switch case labels and
     * annotation arguments, where a non-final field would not compile.
     */
    public static final class attr {
        /**
         * The attribute ids run without gaps from 69 (SharedValue) to 161
         * (autoSizeStepGranularity), which is 161 - 69 + 1 = 93 entries, one per field. The names
         * are sorted by character code, so upper-case names such as SharedValue and SpinKit_Style
         * come before every lower-case one. Each id is one greater than the one above it. Putting
         * a new name in the middle would shift every later id by one. For example, adding a name
         * between alpha (118) and alphabeticModifiers (119) would move alphabeticModifiers to 120.
         */
        @AttrRes
        public static final int SharedValue = 69;
        /**
         * SharedValueId (70) follows SharedValue (69) because the shorter name is a prefix of the
         * longer one. The same rule places white100 (2305) after white (2304) in the color class.
         */
        @AttrRes
        public static final int SharedValueId = 70;
        @AttrRes
        public static final int SpinKitViewStyle = 71;
        @AttrRes
        public static final int SpinKit_Color = 72;
        @AttrRes
        public static final int SpinKit_Style = 73;
        @AttrRes
        public static final int actionBarDivider = 74;
        @AttrRes
        public static final int actionBarItemBackground = 75;
        @AttrRes
        public static final int actionBarPopupTheme = 76;
        @AttrRes
        public static final int actionBarSize = 77;
        @AttrRes
        public static final int actionBarSplitStyle = 78;
        @AttrRes
        public static final int actionBarStyle = 79;
        @AttrRes
        public static final int actionBarTabBarStyle = 80;
        @AttrRes
        public static final int actionBarTabStyle = 81;
        @AttrRes
        public static final int actionBarTabTextStyle = 82;
        @AttrRes
        public static final int actionBarTheme = 83;
        @AttrRes
        public static final int actionBarWidgetTheme = 84;
        @AttrRes
        public static final int actionButtonStyle = 85;
        @AttrRes
        public static final int actionDropDownStyle = 86;
        @AttrRes
        public static final int actionLayout = 87;
        @AttrRes
        public static final int actionMenuTextAppearance = 88;
        @AttrRes
        public static final int actionMenuTextColor = 89;
        @AttrRes
        public static final int actionModeBackground = 90;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 91;
        @AttrRes
        public static final int actionModeCloseContentDescription = 92;
        @AttrRes
        public static final int actionModeCloseDrawable = 93;
        @AttrRes
        public static final int actionModeCopyDrawable = 94;
        @AttrRes
        public static final int actionModeCutDrawable = 95;
        @AttrRes
        public static final int actionModeFindDrawable = 96;
        @AttrRes
        public static final int actionModePasteDrawable = 97;
        @AttrRes
        public static final int actionModePopupWindowStyle = 98;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 99;
        @AttrRes
        public static final int actionModeShareDrawable = 100;
        @AttrRes
        public static final int actionModeSplitBackground = 101;
        @AttrRes
        public static final int actionModeStyle = 102;
        @AttrRes
        public static final int actionModeTheme = 103;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 104;
        @AttrRes
        public static final int actionOverflowButtonStyle = 105;
        @AttrRes
        public static final int actionOverflowMenuStyle = 106;
        @AttrRes
        public static final int actionProviderClass = 107;
        @AttrRes
        public static final int actionTextColorAlpha = 108;
        @AttrRes
        public static final int actionViewClass = 109;
        @AttrRes
        public static final int activityChooserViewStyle = 110;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 111;
        @AttrRes
        public static final int alertDialogCenterButtons = 112;
        @AttrRes
        public static final int alertDialogStyle = 113;
        @AttrRes
        public static final int alertDialogTheme = 114;
        @AttrRes
        public static final int alignContent = 115;
        @AttrRes
        public static final int alignItems = 116;
        @AttrRes
        public static final int allowStacking = 117;
        @AttrRes
        public static final int alpha = 118;
        @AttrRes
        public static final int alphabeticModifiers = 119;
        @AttrRes
        public static final int altSrc = 120;
        @AttrRes
        public static final int amount = 121;
        @AttrRes
        public static final int angle = 122;
        @AttrRes
        public static final int animTime = 123;
        @AttrRes
        public static final int anim_scale_factor = 124;
        @AttrRes
        public static final int animateCircleAngleTo = 125;
        @AttrRes
        public static final int animateRelativeTo = 126;
        /**
         * animateRelativeTo (126) and animate_relativeTo (127) differ only by the underscore and
         * case. They are separate ids. A value passed to an API expecting one of them cannot be
         * swapped for the other without changing which attribute is looked up.
         */
        @AttrRes
        public static final int animate_relativeTo = 127;
        @AttrRes
        public static final int animationDirection = 128;
        @AttrRes
        public static final int animationMode = 129;
        @AttrRes
        public static final int appBarLayoutStyle = 130;
        @AttrRes
        public static final int applyMotionScene = 131;
        @AttrRes
        public static final int arcMode = 132;
        @AttrRes
        public static final int arrowHeadLength = 133;
        @AttrRes
        public static final int arrowShaftLength = 134;
        @AttrRes
        public static final int assetName = 135;
        /**
         * The atg_ attribute ids are consecutive, 136 to 154. They are placed where the prefix
         * falls in sort order, between assetName (135) and attributeName (155), not in a block of
         * their own.
         */
        @AttrRes
        public static final int atg_backgroundColor = 136;
        @AttrRes
        public static final int atg_borderColor = 137;
        @AttrRes
        public static final int atg_borderStrokeWidth = 138;
        @AttrRes
        public static final int atg_checkedBackgroundColor = 139;
        @AttrRes
        public static final int atg_checkedBorderColor = 140;
        @AttrRes
        public static final int atg_checkedMarkerColor = 141;
        @AttrRes
        public static final int atg_checkedTextColor = 142;
        @AttrRes
        public static final int atg_dashBorderColor = 143;
        @AttrRes
        public static final int atg_horizontalPadding = 144;
        @AttrRes
        public static final int atg_horizontalSpacing = 145;
        @AttrRes
        public static final int atg_inputHint = 146;
        @AttrRes
        public static final int atg_inputHintColor = 147;
        @AttrRes
        public static final int atg_inputTextColor = 148;
        @AttrRes
        public static final int atg_isAppendMode = 149;
        @AttrRes
        public static final int atg_pressedBackgroundColor = 150;
        @AttrRes
        public static final int atg_textColor = 151;
        @AttrRes
        public static final int atg_textSize = 152;
        @AttrRes
        public static final int atg_verticalPadding = 153;
        @AttrRes
        public static final int atg_verticalSpacing = 154;
        @AttrRes
        public static final int attributeName = 155;
        @AttrRes
        public static final int autoCompleteMode = 156;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 157;
        @AttrRes
        public static final int autoSizeMaxTextSize = 158;
        @AttrRes
        public static final int autoSizeMinTextSize = 159;
        @AttrRes
        public static final int autoSizePresetSizes = 160;
        /**
         * This is the highest attribute id in this class, 161. A new attribute that sorts after
         * this name would take 162.
         */
        @AttrRes
        public static final int autoSizeStepGranularity = 161;
    }

    /**
     * Color ids run without gaps from 2194 to 2415, which is 2415 - 2194 + 1 = 222 entries. This
     * range does not overlap the attribute range (69 to 161) or the boolean range (1479 to 1487).
     * So no number shown in this file means two different resources across these three classes.
     */
    public static final class color {
        @ColorRes
        public static final int ps_color_80 = 2194;
        /**
         * The digits and letters at the end of a color name are only part of the name. The int
         * itself is the id 2195 and holds no color value. Reading the color means resolving this
         * id through the resources.
         */
        @ColorRes
        public static final int ps_color_8D57FC = 2195;
        @ColorRes
        public static final int ps_color_99_black = 2196;
        @ColorRes
        public static final int ps_color_9b = 2197;
        /**
         * Upper-case letters sort before lower-case ones, so ps_color_E4E4E4 (2198) comes before
         * ps_color_a83 (2199). Ids follow this character-code order, not a case-insensitive
         * alphabetical order.
         */
        @ColorRes
        public static final int ps_color_E4E4E4 = 2198;
        @ColorRes
        public static final int ps_color_a83 = 2199;
        @ColorRes
        public static final int ps_color_aab2bd = 2200;
        @ColorRes
        public static final int ps_color_ba3 = 2201;
        @ColorRes
        public static final int ps_color_bd = 2202;
        @ColorRes
        public static final int ps_color_bfe85d = 2203;
        @ColorRes
        public static final int ps_color_black = 2204;
        @ColorRes
        public static final int ps_color_blue = 2205;
        @ColorRes
        public static final int ps_color_e = 2206;
        /**
         * ps_color_e0ff6100 (2207) sorts after ps_color_e (2206) because a longer name that shares
         * the whole shorter name as its start comes after it.
         */
        @ColorRes
        public static final int ps_color_e0ff6100 = 2207;
        @ColorRes
        public static final int ps_color_eb = 2208;
        @ColorRes
        public static final int ps_color_ec = 2209;
        @ColorRes
        public static final int ps_color_f0 = 2210;
        @ColorRes
        public static final int ps_color_f2 = 2211;
        @ColorRes
        public static final int ps_color_fa = 2212;
        @ColorRes
        public static final int ps_color_fa632d = 2213;
        @ColorRes
        public static final int ps_color_ff572e = 2214;
        @ColorRes
        public static final int ps_color_ffd042 = 2215;
        @ColorRes
        public static final int ps_color_ffe85d = 2216;
        @ColorRes
        public static final int ps_color_grey = 2217;
        @ColorRes
        public static final int ps_color_grey_3e = 2218;
        @ColorRes
        public static final int ps_color_half_grey = 2219;
        @ColorRes
        public static final int ps_color_half_white = 2220;
        @ColorRes
        public static final int ps_color_light_grey = 2221;
        @ColorRes
        public static final int ps_color_transparent = 2222;
        @ColorRes
        public static final int ps_color_transparent_e0db = 2223;
        @ColorRes
        public static final int ps_color_transparent_white = 2224;
        @ColorRes
        public static final int ps_color_white = 2225;
        @ColorRes
        public static final int radiobutton_themeable_attribute_color = 2226;
        @ColorRes
        public static final int red_normal = 2227;
        @ColorRes
        public static final int red_pressed = 2228;
        @ColorRes
        public static final int ripple_material_dark = 2229;
        @ColorRes
        public static final int ripple_material_light = 2230;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2231;
        @ColorRes
        public static final int secondary_text_default_material_light = 2232;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2233;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2234;
        @ColorRes
        public static final int svip_grey = 2235;
        @ColorRes
        public static final int svip_text_color_grey = 2236;
        @ColorRes
        public static final int svip_yellow = 2237;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2238;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2239;
        @ColorRes
        public static final int switch_thumb_material_dark = 2240;
        @ColorRes
        public static final int switch_thumb_material_light = 2241;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2242;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2243;
        @ColorRes
        public static final int tab_blue = 2244;
        @ColorRes
        public static final int tab_green = 2245;
        @ColorRes
        public static final int test_color = 2246;
        @ColorRes
        public static final int test_mtrl_calendar_day = 2247;
        @ColorRes
        public static final int test_mtrl_calendar_day_selected = 2248;
        @ColorRes
        public static final int text_333 = 2249;
        @ColorRes
        public static final int text_444 = 2250;
        @ColorRes
        public static final int text_555 = 2251;
        @ColorRes
        public static final int text_666 = 2252;
        @ColorRes
        public static final int text_999 = 2253;
        @ColorRes
        public static final int theme_transaction = 2254;
        @ColorRes
        public static final int tooltip_background_dark = 2255;
        @ColorRes
        public static final int tooltip_background_light = 2256;
        @ColorRes
        public static final int trade_a8a8a8 = 2257;
        @ColorRes
        public static final int trade_black0101 = 2258;
        @ColorRes
        public static final int trade_blue = 2259;
        @ColorRes
        public static final int trade_green = 2260;
        @ColorRes
        public static final int trade_grey333 = 2261;
        @ColorRes
        public static final int trade_grey666 = 2262;
        @ColorRes
        public static final int trade_grey888 = 2263;
        @ColorRes
        public static final int trade_grey999 = 2264;
        @ColorRes
        public static final int trade_line = 2265;
        @ColorRes
        public static final int trade_red = 2266;
        @ColorRes
        public static final int trade_shape_stroke = 2267;
        @ColorRes
        public static final int trade_yellow = 2268;
        @ColorRes
        public static final int transaction_red = 2269;
        /**
         * transparent (2270), ps_color_transparent (2222), ysf_transparent (2410) and
         * ysf_transparent_color (2411) are four distinct ids. Code holding one of them refers only
         * to that entry, even if the names suggest the same color.
         */
        @ColorRes
        public static final int transparent = 2270;
        @ColorRes
        public static final int ucrop_color_20 = 2271;
        @ColorRes
        public static final int ucrop_color_80 = 2272;
        @ColorRes
        public static final int ucrop_color_active_aspect_ratio = 2273;
        @ColorRes
        public static final int ucrop_color_active_controls_color = 2274;
        @ColorRes
        public static final int ucrop_color_black = 2275;
        @ColorRes
        public static final int ucrop_color_blaze_orange = 2276;
        @ColorRes
        public static final int ucrop_color_crop_background = 2277;
        @ColorRes
        public static final int ucrop_color_default_crop_frame = 2278;
        @ColorRes
        public static final int ucrop_color_default_crop_grid = 2279;
        @ColorRes
        public static final int ucrop_color_default_dimmed = 2280;
        @ColorRes
        public static final int ucrop_color_default_logo = 2281;
        @ColorRes
        public static final int ucrop_color_divider_line = 2282;
        @ColorRes
        public static final int ucrop_color_ebony_clay = 2283;
        @ColorRes
        public static final int ucrop_color_heather = 2284;
        @ColorRes
        public static final int ucrop_color_inactive_aspect_ratio = 2285;
        @ColorRes
        public static final int ucrop_color_inactive_controls_color = 2286;
        @ColorRes
        public static final int ucrop_color_progress_wheel_line = 2287;
        @ColorRes
        public static final int ucrop_color_statusbar = 2288;
        @ColorRes
        public static final int ucrop_color_toolbar = 2289;
        @ColorRes
        public static final int ucrop_color_toolbar_widget = 2290;
        @ColorRes
        public static final int ucrop_color_white = 2291;
        @ColorRes
        public static final int ucrop_color_widget = 2292;
        @ColorRes
        public static final int ucrop_color_widget_active = 2293;
        @ColorRes
        public static final int ucrop_color_widget_background = 2294;
        @ColorRes
        public static final int ucrop_color_widget_rotate_angle = 2295;
        @ColorRes
        public static final int ucrop_color_widget_rotate_mid_line = 2296;
        @ColorRes
        public static final int ucrop_color_widget_text = 2297;
        @ColorRes
        public static final int ucrop_scale_text_view_selector = 2298;
        @ColorRes
        public static final int welfare_change_bg_no = 2299;
        @ColorRes
        public static final int welfare_change_bg_yes = 2300;
        @ColorRes
        public static final int welfare_text = 2301;
        @ColorRes
        public static final int welfare_time = 2302;
        @ColorRes
        public static final int welfare_time_bg = 2303;
        @ColorRes
        public static final int white = 2304;
        @ColorRes
        public static final int white100 = 2305;
        @ColorRes
        public static final int white150 = 2306;
        @ColorRes
        public static final int white200 = 2307;
        @ColorRes
        public static final int ysf_album_dropdown_count_text = 2308;
        @ColorRes
        public static final int ysf_album_dropdown_thumbnail_placeholder = 2309;
        @ColorRes
        public static final int ysf_album_dropdown_title_text = 2310;
        @ColorRes
        public static final int ysf_album_empty_view = 2311;
        @ColorRes
        public static final int ysf_album_popup_bg = 2312;
        @ColorRes
        public static final int ysf_announcement_back = 2313;
        @ColorRes
        public static final int ysf_black = 2314;
        @ColorRes
        public static final int ysf_black_222222 = 2315;
        @ColorRes
        public static final int ysf_black_2b2b2b = 2316;
        @ColorRes
        public static final int ysf_black_30000000 = 2317;
        @ColorRes
        public static final int ysf_black_333333 = 2318;
        @ColorRes
        public static final int ysf_black_80000000 = 2319;
        @ColorRes
        public static final int ysf_black_b3000000 = 2320;
        @ColorRes
        public static final int ysf_blue_337EFF = 2321;
        @ColorRes
        public static final int ysf_blue_4F82AE = 2322;
        @ColorRes
        public static final int ysf_blue_5092e1 = 2323;
        @ColorRes
        public static final int ysf_blue_529DF9 = 2324;
        @ColorRes
        public static final int ysf_blue_5e94e2 = 2325;
        @ColorRes
        public static final int ysf_blue_61a7ea = 2326;
        @ColorRes
        public static final int ysf_blue_81d4fa = 2327;
        @ColorRes
        public static final int ysf_blue_9ac0fe = 2328;
        @ColorRes
        public static final int ysf_blue_bbd6f5 = 2329;
        @ColorRes
        public static final int ysf_blue_cbe0ff = 2330;
        @ColorRes
        public static final int ysf_bot_logistic_text_color_selector = 2331;
        @ColorRes
        public static final int ysf_bot_logistic_time_color_selector = 2332;
        @ColorRes
        public static final int ysf_btn_circle_text_color = 2333;
        @ColorRes
        public static final int ysf_btn_common_text_color_selector = 2334;
        @ColorRes
        public static final int ysf_button_color_state_list = 2335;
        @ColorRes
        public static final int ysf_capture = 2336;
        @ColorRes
        public static final int ysf_check_original_radio_disable = 2337;
        @ColorRes
        public static final int ysf_color_EBEDF0 = 2338;
        @ColorRes
        public static final int ysf_dark_d9000000 = 2339;
        @ColorRes
        public static final int ysf_dark_module = 2340;
        @ColorRes
        public static final int ysf_dark_module_line = 2341;
        @ColorRes
        public static final int ysf_edit_text_border_default = 2342;
        @ColorRes
        public static final int ysf_evaluation_dialog_select_text_selector = 2343;
        @ColorRes
        public static final int ysf_evaluator_label_color = 2344;
        @ColorRes
        public static final int ysf_evaluator_robot_label_color = 2345;
        @ColorRes
        public static final int ysf_file_colorAccent = 2346;
        @ColorRes
        public static final int ysf_file_colorPrimary = 2347;
        @ColorRes
        public static final int ysf_file_colorPrimaryDark = 2348;
        @ColorRes
        public static final int ysf_file_defaultColor = 2349;
        @ColorRes
        public static final int ysf_file_gray = 2350;
        @ColorRes
        public static final int ysf_file_lightgray = 2351;
        @ColorRes
        public static final int ysf_file_pick_item_text_color = 2352;
        /**
         * ysf_gery_959595 and ysf_gery_f2f3f5 sort before the ysf_grey_ names because "ge"
         * precedes "gr". The spelling is part of the key. Code that refers to these fields must
         * use it exactly as written.
         */
        @ColorRes
        public static final int ysf_gery_959595 = 2353;
        @ColorRes
        public static final int ysf_gery_f2f3f5 = 2354;
        @ColorRes
        public static final int ysf_green_61e19b = 2355;
        @ColorRes
        public static final int ysf_grey_1A999999 = 2356;
        @ColorRes
        public static final int ysf_grey_555555 = 2357;
        @ColorRes
        public static final int ysf_grey_666666 = 2358;
        @ColorRes
        public static final int ysf_grey_73000000 = 2359;
        @ColorRes
        public static final int ysf_grey_76838F = 2360;
        @ColorRes
        public static final int ysf_grey_9976838F = 2361;
        @ColorRes
        public static final int ysf_grey_999999 = 2362;
        @ColorRes
        public static final int ysf_grey_DDDDDD = 2363;
        @ColorRes
        public static final int ysf_grey_E1E3E6 = 2364;
        @ColorRes
        public static final int ysf_grey_EFEFEF = 2365;
        @ColorRes
        public static final int ysf_grey_F5F6F7 = 2366;
        @ColorRes
        public static final int ysf_grey_F9F9F9 = 2367;
        @ColorRes
        public static final int ysf_grey_b1b1b1 = 2368;
        @ColorRes
        public static final int ysf_grey_b3b3b3 = 2369;
        @ColorRes
        public static final int ysf_grey_bfbfbf = 2370;
        @ColorRes
        public static final int ysf_grey_c5c4c4 = 2371;
        @ColorRes
        public static final int ysf_grey_cccccc = 2372;
        @ColorRes
        public static final int ysf_grey_d9d9d9 = 2373;
        @ColorRes
        public static final int ysf_grey_dbdbdb = 2374;
        @ColorRes
        public static final int ysf_grey_e0e0e0 = 2375;
        @ColorRes
        public static final int ysf_grey_e4e4e4 = 2376;
        @ColorRes
        public static final int ysf_grey_e6e6e6 = 2377;
        @ColorRes
        public static final int ysf_grey_eaeaea = 2378;
        @ColorRes
        public static final int ysf_grey_ededed = 2379;
        @ColorRes
        public static final int ysf_grey_f1f1f1 = 2380;
        @ColorRes
        public static final int ysf_grey_f3f3f3 = 2381;
        @ColorRes
        public static final int ysf_grey_f7f7f7 = 2382;
        @ColorRes
        public static final int ysf_grey_fafafa = 2383;
        @ColorRes
        public static final int ysf_grey_pressed = 2384;
        @ColorRes
        public static final int ysf_input_panel_text_757572 = 2385;
        @ColorRes
        public static final int ysf_item_checkCircle_borderColor = 2386;
        @ColorRes
        public static final int ysf_item_placeholder = 2387;
        @ColorRes
        public static final int ysf_line_color_E9E9E9 = 2388;
        @ColorRes
        public static final int ysf_line_color_e6e7eb = 2389;
        @ColorRes
        public static final int ysf_notification_bg = 2390;
        @ColorRes
        public static final int ysf_notification_text = 2391;
        @ColorRes
        public static final int ysf_picker_unselected_color = 2392;
        @ColorRes
        public static final int ysf_play_audio_mode_background = 2393;
        @ColorRes
        public static final int ysf_rec_f24957 = 2394;
        @ColorRes
        public static final int ysf_recording_background_color = 2395;
        @ColorRes
        public static final int ysf_red_9d3b39 = 2396;
        @ColorRes
        public static final int ysf_red_e64340 = 2397;
        @ColorRes
        public static final int ysf_red_f25058 = 2398;
        @ColorRes
        public static final int ysf_red_ff611b = 2399;
        @ColorRes
        public static final int ysf_robot_evaluate_text_selector = 2400;
        @ColorRes
        public static final int ysf_tab_text_color = 2401;
        @ColorRes
        public static final int ysf_text_link_color_blue = 2402;
        @ColorRes
        public static final int ysf_theme_color_disabled = 2403;
        @ColorRes
        public static final int ysf_theme_color_pressed = 2404;
        @ColorRes
        public static final int ysf_tips_background_fefcec = 2405;
        @ColorRes
        public static final int ysf_tips_text_f76a24 = 2406;
        @ColorRes
        public static final int ysf_title_bar_text_color_dark_selector = 2407;
        @ColorRes
        public static final int ysf_title_bar_text_color_light_selector = 2408;
        @ColorRes
        public static final int ysf_title_bar_title_color = 2409;
        @ColorRes
        public static final int ysf_transparent = 2410;
        @ColorRes
        public static final int ysf_transparent_color = 2411;
        @ColorRes
        public static final int ysf_white = 2412;
        @ColorRes
        public static final int ysf_white_99FFFFFF = 2413;
        @ColorRes
        public static final int ysf_window_background = 2414;
        /**
         * This is the highest color id in this class, 2415. The boolean class starts its numbering
         * from 1479 and does not continue from here.
         */
        @ColorRes
        public static final int ysf_yellow_ff9900 = 2415;
    }

    /**
     * Boolean ids run from 1479 to 1487, which is 1487 - 1479 + 1 = 9 entries. These values sit
     * between the attribute range and the color range but overlap neither.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1479;
        /**
         * This name differs from abc_action_bar_embed_tabs only by its suffix. It is a separate
         * boolean id, 1480, one above 1479.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 1480;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 1481;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1482;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1483;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1484;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 1485;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1486;
        /**
         * This field has a different prefix from the abc_ entries above it but continues the same
         * sequence. It is the last boolean id, 1487. Sorting puts "a" before "m", which is why it
         * follows them.
         */
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1487;
    }
}
