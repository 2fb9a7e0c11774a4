package cn.melsavio.libraries;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;

// Attr and anim resource id constants.
public final class R2 {
    /**
     * Animation resource ids, numbered 1 to 68 with no gaps and rising by one in the alphabetical
     * order of the names. Each field is a compile-time constant, so javac copies the number into
     * every class that reads it. After any renumbering, every user must be recompiled, or it keeps
     * using the old value.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in = 1;
        @AnimRes
        public static final int abc_fade_out = 2;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes
        public static final int abc_popup_enter = 4;
        @AnimRes
        public static final int abc_popup_exit = 5;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes
        public static final int abc_slide_in_bottom = 7;
        @AnimRes
        public static final int abc_slide_in_top = 8;
        @AnimRes
        public static final int abc_slide_out_bottom = 9;
        @AnimRes
        public static final int abc_slide_out_top = 10;
        @AnimRes
        public static final int abc_tooltip_enter = 11;
        @AnimRes
        public static final int abc_tooltip_exit = 12;
        @AnimRes
        public static final int activity_anim_in_right = 13;
        @AnimRes
        public static final int activity_anim_out_left = 14;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 27;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 28;
        @AnimRes
        public static final int design_snackbar_in = 29;
        @AnimRes
        public static final int design_snackbar_out = 30;
        @AnimRes
        public static final int dialog_lower = 31;
        @AnimRes
        public static final int dialog_upper = 32;
        @AnimRes
        public static final int fragment_close_enter = 33;
        @AnimRes
        public static final int fragment_close_exit = 34;
        @AnimRes
        public static final int fragment_fade_enter = 35;
        @AnimRes
        public static final int fragment_fade_exit = 36;
        @AnimRes
        public static final int fragment_fast_out_extra_slow_in = 37;
        @AnimRes
        public static final int fragment_open_enter = 38;
        @AnimRes
        public static final int fragment_open_exit = 39;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in = 40;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out = 41;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator = 42;
        @AnimRes
        public static final int ps_anim_album_dismiss = 43;
        @AnimRes
        public static final int ps_anim_album_show = 44;
        @AnimRes
        public static final int ps_anim_alpha_enter = 45;
        @AnimRes
        public static final int ps_anim_alpha_exit = 46;
        @AnimRes
        public static final int ps_anim_anticipate_interpolator = 47;
        @AnimRes
        public static final int ps_anim_down_out = 48;
        @AnimRes
        public static final int ps_anim_enter = 49;
        @AnimRes
        public static final int ps_anim_exit = 50;
        @AnimRes
        public static final int ps_anim_fade_in = 51;
        @AnimRes
        public static final int ps_anim_fade_out = 52;
        @AnimRes
        public static final int ps_anim_fall_enter = 53;
        @AnimRes
        public static final int ps_anim_layout_fall_enter = 54;
        @AnimRes
        public static final int ps_anim_modal_in = 55;
        @AnimRes
        public static final int ps_anim_modal_out = 56;
        @AnimRes
        public static final int ps_anim_overshoot_interpolator = 57;
        @AnimRes
        public static final int ps_anim_up_in = 58;
        @AnimRes
        public static final int slide_in_up = 59;
        @AnimRes
        public static final int slide_out_up = 60;
        @AnimRes
        public static final int translucent_enter = 61;
        @AnimRes
        public static final int translucent_exit = 62;
        @AnimRes
        public static final int ucrop_item_animation_fall_down = 63;
        @AnimRes
        public static final int ucrop_layout_animation_fall_down = 64;
        @AnimRes
        public static final int ucrop_loader_circle_path = 65;
        @AnimRes
        public static final int ucrop_loader_circle_scale = 66;
        @AnimRes
        public static final int ysf_anim_popup_in = 67;
        /**
         * Last anim entry. Its value, 68, equals the number of entries in this class, because
         * numbering starts at 1 and steps by one.
         */
        @AnimRes
        public static final int ysf_anim_popup_out = 68;
    }

    /**
     * Attribute resource ids: 262 entries from 1217 up to 1478, again one apart in alphabetical
     * name order. The order is case-sensitive, so "textStartPadding" comes before
     * "textureBlurFactor" because 'S' sorts before 'u'. None of these values falls in the 1 to 68
     * range used by anim, so no attr constant here equals an anim constant. The same compile-time
     * inlining applies, so a renumbered attr id reaches a user only after that user is recompiled.
     */
    public static final class attr {
        @AttrRes
        public static final int suffixMinuteRightMargin = 1217;
        @AttrRes
        public static final int suffixSecond = 1218;
        @AttrRes
        public static final int suffixSecondLeftMargin = 1219;
        @AttrRes
        public static final int suffixSecondRightMargin = 1220;
        @AttrRes
        public static final int suffixText = 1221;
        @AttrRes
        public static final int suffixTextAppearance = 1222;
        @AttrRes
        public static final int suffixTextColor = 1223;
        @AttrRes
        public static final int suffixTextSize = 1224;
        @AttrRes
        public static final int suggestionRowLayout = 1225;
        @AttrRes
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1226;
        @AttrRes
        public static final int switchMinWidth = 1227;
        @AttrRes
        public static final int switchPadding = 1228;
        @AttrRes
        public static final int switchStyle = 1229;
        @AttrRes
        public static final int switchTextAppearance = 1230;
        @AttrRes
        public static final int tabBackground = 1231;
        @AttrRes
        public static final int tabColor = 1232;
        @AttrRes
        public static final int tabColorPressed = 1233;
        @AttrRes
        public static final int tabContentStart = 1234;
        @AttrRes
        public static final int tabGravity = 1235;
        @AttrRes
        public static final int tabHeight = 1236;
        @AttrRes
        public static final int tabIconTint = 1237;
        @AttrRes
        public static final int tabIconTintMode = 1238;
        @AttrRes
        public static final int tabIndicator = 1239;
        @AttrRes
        public static final int tabIndicatorAnimationDuration = 1240;
        @AttrRes
        public static final int tabIndicatorAnimationMode = 1241;
        @AttrRes
        public static final int tabIndicatorColor = 1242;
        @AttrRes
        public static final int tabIndicatorFullWidth = 1243;
        @AttrRes
        public static final int tabIndicatorGravity = 1244;
        @AttrRes
        public static final int tabIndicatorHeight = 1245;
        @AttrRes
        public static final int tabInlineLabel = 1246;
        @AttrRes
        public static final int tabMaxWidth = 1247;
        @AttrRes
        public static final int tabMinWidth = 1248;
        @AttrRes
        public static final int tabMode = 1249;
        @AttrRes
        public static final int tabPadding = 1250;
        @AttrRes
        public static final int tabPaddingBottom = 1251;
        @AttrRes
        public static final int tabPaddingEnd = 1252;
        @AttrRes
        public static final int tabPaddingStart = 1253;
        @AttrRes
        public static final int tabPaddingTop = 1254;
        @AttrRes
        public static final int tabRippleColor = 1255;
        @AttrRes
        public static final int tabSecondaryStyle = 1256;
        @AttrRes
        public static final int tabSelectedTextColor = 1257;
        @AttrRes
        public static final int tabStyle = 1258;
        @AttrRes
        public static final int tabTextAppearance = 1259;
        @AttrRes
        public static final int tabTextColor = 1260;
        @AttrRes
        public static final int tabUnboundedRipple = 1261;
        @AttrRes
        public static final int tagGroupStyle = 1262;
        @AttrRes
        public static final int targetId = 1263;
        @AttrRes
        public static final int telltales_tailColor = 1264;
        @AttrRes
        public static final int telltales_tailScale = 1265;
        @AttrRes
        public static final int telltales_velocityMode = 1266;
        @AttrRes
        public static final int textAllCaps = 1267;
        @AttrRes
        public static final int textAppearanceBody1 = 1268;
        @AttrRes
        public static final int textAppearanceBody2 = 1269;
        @AttrRes
        public static final int textAppearanceBodyLarge = 1270;
        @AttrRes
        public static final int textAppearanceBodyMedium = 1271;
        @AttrRes
        public static final int textAppearanceBodySmall = 1272;
        @AttrRes
        public static final int textAppearanceButton = 1273;
        @AttrRes
        public static final int textAppearanceCaption = 1274;
        @AttrRes
        public static final int textAppearanceDisplayLarge = 1275;
        @AttrRes
        public static final int textAppearanceDisplayMedium = 1276;
        @AttrRes
        public static final int textAppearanceDisplaySmall = 1277;
        @AttrRes
        public static final int textAppearanceHeadline1 = 1278;
        @AttrRes
        public static final int textAppearanceHeadline2 = 1279;
        @AttrRes
        public static final int textAppearanceHeadline3 = 1280;
        @AttrRes
        public static final int textAppearanceHeadline4 = 1281;
        @AttrRes
        public static final int textAppearanceHeadline5 = 1282;
        @AttrRes
        public static final int textAppearanceHeadline6 = 1283;
        @AttrRes
        public static final int textAppearanceHeadlineLarge = 1284;
        @AttrRes
        public static final int textAppearanceHeadlineMedium = 1285;
        @AttrRes
        public static final int textAppearanceHeadlineSmall = 1286;
        @AttrRes
        public static final int textAppearanceLabelLarge = 1287;
        @AttrRes
        public static final int textAppearanceLabelMedium = 1288;
        @AttrRes
        public static final int textAppearanceLabelSmall = 1289;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 1290;
        @AttrRes
        public static final int textAppearanceLineHeightEnabled = 1291;
        @AttrRes
        public static final int textAppearanceListItem = 1292;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 1293;
        @AttrRes
        public static final int textAppearanceListItemSmall = 1294;
        @AttrRes
        public static final int textAppearanceOverline = 1295;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 1296;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 1297;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 1298;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 1299;
        @AttrRes
        public static final int textAppearanceSubtitle1 = 1300;
        @AttrRes
        public static final int textAppearanceSubtitle2 = 1301;
        @AttrRes
        public static final int textAppearanceTitleLarge = 1302;
        @AttrRes
        public static final int textAppearanceTitleMedium = 1303;
        @AttrRes
        public static final int textAppearanceTitleSmall = 1304;
        @AttrRes
        public static final int textBackground = 1305;
        @AttrRes
        public static final int textBackgroundPanX = 1306;
        @AttrRes
        public static final int textBackgroundPanY = 1307;
        @AttrRes
        public static final int textBackgroundRotate = 1308;
        @AttrRes
        public static final int textBackgroundZoom = 1309;
        @AttrRes
        public static final int textColorAlertDialogListItem = 1310;
        @AttrRes
        public static final int textColorList = 1311;
        @AttrRes
        public static final int textColorSearchUrl = 1312;
        @AttrRes
        public static final int textEndPadding = 1313;
        @AttrRes
        public static final int textFillColor = 1314;
        @AttrRes
        public static final int textInputFilledDenseStyle = 1315;
        @AttrRes
        public static final int textInputFilledExposedDropdownMenuStyle = 1316;
        @AttrRes
        public static final int textInputFilledStyle = 1317;
        @AttrRes
        public static final int textInputLayoutFocusedRectEnabled = 1318;
        @AttrRes
        public static final int textInputOutlinedDenseStyle = 1319;
        @AttrRes
        public static final int textInputOutlinedExposedDropdownMenuStyle = 1320;
        @AttrRes
        public static final int textInputOutlinedStyle = 1321;
        @AttrRes
        public static final int textInputStyle = 1322;
        @AttrRes
        public static final int textLocale = 1323;
        @AttrRes
        public static final int textOutlineColor = 1324;
        @AttrRes
        public static final int textOutlineThickness = 1325;
        @AttrRes
        public static final int textPanX = 1326;
        @AttrRes
        public static final int textPanY = 1327;
        @AttrRes
        public static final int textSize = 1328;
        @AttrRes
        public static final int textStartPadding = 1329;
        @AttrRes
        public static final int textureBlurFactor = 1330;
        @AttrRes
        public static final int textureEffect = 1331;
        @AttrRes
        public static final int textureHeight = 1332;
        @AttrRes
        public static final int textureWidth = 1333;
        @AttrRes
        public static final int theme = 1334;
        @AttrRes
        public static final int themeLineHeight = 1335;
        @AttrRes
        public static final int thickness = 1336;
        @AttrRes
        public static final int thumbColor = 1337;
        @AttrRes
        public static final int thumbElevation = 1338;
        @AttrRes
        public static final int thumbRadius = 1339;
        @AttrRes
        public static final int thumbStrokeColor = 1340;
        @AttrRes
        public static final int thumbStrokeWidth = 1341;
        @AttrRes
        public static final int thumbTextPadding = 1342;
        @AttrRes
        public static final int thumbTint = 1343;
        @AttrRes
        public static final int thumbTintMode = 1344;
        @AttrRes
        public static final int tickColor = 1345;
        @AttrRes
        public static final int tickColorActive = 1346;
        @AttrRes
        public static final int tickColorInactive = 1347;
        @AttrRes
        public static final int tickMark = 1348;
        @AttrRes
        public static final int tickMarkTint = 1349;
        @AttrRes
        public static final int tickMarkTintMode = 1350;
        @AttrRes
        public static final int tickVisible = 1351;
        @AttrRes
        public static final int tileBackgroundColor = 1352;
        @AttrRes
        public static final int tilt = 1353;
        @AttrRes
        public static final int timeBgColor = 1354;
        @AttrRes
        public static final int timeBgDivisionLineColor = 1355;
        @AttrRes
        public static final int timeBgDivisionLineSize = 1356;
        @AttrRes
        public static final int timeBgRadius = 1357;
        @AttrRes
        public static final int timeBgSize = 1358;
        @AttrRes
        public static final int timeTextColor = 1359;
        @AttrRes
        public static final int timeTextSize = 1360;
        @AttrRes
        public static final int tint = 1361;
        @AttrRes
        public static final int tintMode = 1362;
        @AttrRes
        public static final int tipBackgroundColor = 1363;
        @AttrRes
        public static final int tipTextColor = 1364;
        @AttrRes
        public static final int tipTextMargin = 1365;
        @AttrRes
        public static final int tipTextSize = 1366;
        @AttrRes
        public static final int title = 1367;
        @AttrRes
        public static final int titleCentered = 1368;
        @AttrRes
        public static final int titleCollapseMode = 1369;
        @AttrRes
        public static final int titleEnabled = 1370;
        @AttrRes
        public static final int titleMargin = 1371;
        @AttrRes
        public static final int titleMarginBottom = 1372;
        @AttrRes
        public static final int titleMarginEnd = 1373;
        @AttrRes
        public static final int titleMarginStart = 1374;
        @AttrRes
        public static final int titleMarginTop = 1375;
        @AttrRes
        public static final int titleMargins = 1376;
        @AttrRes
        public static final int titlePositionInterpolator = 1377;
        @AttrRes
        public static final int titleTextAppearance = 1378;
        @AttrRes
        public static final int titleTextColor = 1379;
        @AttrRes
        public static final int titleTextStyle = 1380;
        @AttrRes
        public static final int toolbarHeight = 1381;
        @AttrRes
        public static final int toolbarId = 1382;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 1383;
        @AttrRes
        public static final int toolbarStyle = 1384;
        @AttrRes
        public static final int toolbarSurfaceStyle = 1385;
        @AttrRes
        public static final int tooltipForegroundColor = 1386;
        @AttrRes
        public static final int tooltipFrameBackground = 1387;
        @AttrRes
        public static final int tooltipStyle = 1388;
        @AttrRes
        public static final int tooltipText = 1389;
        @AttrRes
        public static final int topInsetScrimEnabled = 1390;
        @AttrRes
        public static final int topOffset = 1391;
        @AttrRes
        public static final int touchAnchorId = 1392;
        @AttrRes
        public static final int touchAnchorSide = 1393;
        @AttrRes
        public static final int touchRegionId = 1394;
        @AttrRes
        public static final int track = 1395;
        @AttrRes
        public static final int trackColor = 1396;
        @AttrRes
        public static final int trackColorActive = 1397;
        @AttrRes
        public static final int trackColorInactive = 1398;
        @AttrRes
        public static final int trackCornerRadius = 1399;
        @AttrRes
        public static final int trackHeight = 1400;
        @AttrRes
        public static final int trackThickness = 1401;
        @AttrRes
        public static final int trackTint = 1402;
        @AttrRes
        public static final int trackTintMode = 1403;
        @AttrRes
        public static final int transformPivotTarget = 1404;
        @AttrRes
        public static final int transitionDisable = 1405;
        @AttrRes
        public static final int transitionEasing = 1406;
        @AttrRes
        public static final int transitionFlags = 1407;
        @AttrRes
        public static final int transitionPathRotate = 1408;
        @AttrRes
        public static final int transitionShapeAppearance = 1409;
        @AttrRes
        public static final int triggerId = 1410;
        @AttrRes
        public static final int triggerReceiver = 1411;
        @AttrRes
        public static final int triggerSlack = 1412;
        @AttrRes
        public static final int ttcIndex = 1413;
        @AttrRes
        public static final int ucrop_artv_ratio_title = 1414;
        @AttrRes
        public static final int ucrop_artv_ratio_x = 1415;
        @AttrRes
        public static final int ucrop_artv_ratio_y = 1416;
        @AttrRes
        public static final int ucrop_aspect_ratio_x = 1417;
        @AttrRes
        public static final int ucrop_aspect_ratio_y = 1418;
        @AttrRes
        public static final int ucrop_circle_dimmed_layer = 1419;
        @AttrRes
        public static final int ucrop_dimmed_color = 1420;
        @AttrRes
        public static final int ucrop_frame_color = 1421;
        @AttrRes
        public static final int ucrop_frame_stroke_size = 1422;
        @AttrRes
        public static final int ucrop_grid_color = 1423;
        @AttrRes
        public static final int ucrop_grid_column_count = 1424;
        @AttrRes
        public static final int ucrop_grid_row_count = 1425;
        @AttrRes
        public static final int ucrop_grid_stroke_size = 1426;
        @AttrRes
        public static final int ucrop_show_frame = 1427;
        @AttrRes
        public static final int ucrop_show_grid = 1428;
        @AttrRes
        public static final int ucrop_show_oval_crop_frame = 1429;
        @AttrRes
        public static final int unlike_drawable = 1430;
        @AttrRes
        public static final int upDuration = 1431;
        @AttrRes
        public static final int useCompatPadding = 1432;
        @AttrRes
        public static final int useMaterialThemeColors = 1433;
        @AttrRes
        public static final int values = 1434;
        @AttrRes
        public static final int verticalOffset = 1435;
        @AttrRes
        public static final int verticalOffsetWithText = 1436;
        @AttrRes
        public static final int viewInflaterClass = 1437;
        @AttrRes
        public static final int viewTransitionMode = 1438;
        @AttrRes
        public static final int viewTransitionOnCross = 1439;
        @AttrRes
        public static final int viewTransitionOnNegativeCross = 1440;
        @AttrRes
        public static final int viewTransitionOnPositiveCross = 1441;
        @AttrRes
        public static final int visibilityMode = 1442;
        @AttrRes
        public static final int voiceIcon = 1443;
        @AttrRes
        public static final int warmth = 1444;
        @AttrRes
        public static final int waveDecay = 1445;
        @AttrRes
        public static final int waveOffset = 1446;
        @AttrRes
        public static final int wavePeriod = 1447;
        @AttrRes
        public static final int wavePhase = 1448;
        @AttrRes
        public static final int waveShape = 1449;
        @AttrRes
        public static final int waveVariesBy = 1450;
        @AttrRes
        public static final int windowActionBar = 1451;
        @AttrRes
        public static final int windowActionBarOverlay = 1452;
        @AttrRes
        public static final int windowActionModeOverlay = 1453;
        @AttrRes
        public static final int windowFixedHeightMajor = 1454;
        @AttrRes
        public static final int windowFixedHeightMinor = 1455;
        @AttrRes
        public static final int windowFixedWidthMajor = 1456;
        @AttrRes
        public static final int windowFixedWidthMinor = 1457;
        @AttrRes
        public static final int windowMinWidthMajor = 1458;
        @AttrRes
        public static final int windowMinWidthMinor = 1459;
        @AttrRes
        public static final int windowNoTitle = 1460;
        @AttrRes
        public static final int yearSelectedStyle = 1461;
        @AttrRes
        public static final int yearStyle = 1462;
        @AttrRes
        public static final int yearTodayStyle = 1463;
        @AttrRes
        public static final int ysf_fntMaxLines = 1464;
        @AttrRes
        public static final int ysf_fntText = 1465;
        @AttrRes
        public static final int ysf_fntTextColor = 1466;
        @AttrRes
        public static final int ysf_fntTextSize = 1467;
        @AttrRes
        public static final int ysf_progress_btn_bg_color = 1468;
        @AttrRes
        public static final int ysf_progress_btn_bg_second_color = 1469;
        @AttrRes
        public static final int ysf_progress_btn_radius = 1470;
        @AttrRes
        public static final int ysf_progress_btn_text_color = 1471;
        @AttrRes
        public static final int ysf_progress_btn_text_covercolor = 1472;
        @AttrRes
        public static final int ysf_siv_border_color = 1473;
        @AttrRes
        public static final int ysf_siv_border_overlay = 1474;
        @AttrRes
        public static final int ysf_siv_border_width = 1475;
        @AttrRes
        public static final int ysf_siv_fill_color = 1476;
        @AttrRes
        public static final int ysf_siv_shape = 1477;
        /**
         * Highest id in this class: 1478 - 1217 + 1 = 262 attr entries.
         */
        @AttrRes
        public static final int zoomEnabled = 1478;
    }
}
