package cn.melsavio.libraries;

import androidx.annotation.StyleableRes;

// Styleable resource index constants for the layout, button, dialog, menu and related views.
public final class R2 {
  /**
   * Every field is a public static final int with a literal initializer, so each one is a
   * compile-time constant. javac copies the number into any class that reads it, and those classes
   * keep the old number until they are recompiled after a change here. Because they are constant
   * expressions, these fields also work as switch case labels and as annotation arguments, which a
   * value looked up at run time could not.
   */
  public static final class styleable {
    /**
     * StyleableRes lets lint check that an int passed where a styleable index is expected comes
     * from a field marked this way. From 8820 on, each declaration is one higher than the last, so
     * no two names in this class share a value. Keep it that way, because two case labels with the
     * same constant value in one switch do not compile.
     */
    @StyleableRes
    public static final int Layout_layout_constraintTop_toTopOf = 8820;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_bias = 8821;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_chainStyle = 8822;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_weight = 8823;

    @StyleableRes
    public static final int Layout_layout_constraintWidth = 8824;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_default = 8825;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_max = 8826;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_min = 8827;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_percent = 8828;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteX = 8829;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteY = 8830;

    @StyleableRes
    public static final int Layout_layout_goneMarginBaseline = 8831;

    @StyleableRes
    public static final int Layout_layout_goneMarginBottom = 8832;

    @StyleableRes
    public static final int Layout_layout_goneMarginEnd = 8833;

    @StyleableRes
    public static final int Layout_layout_goneMarginLeft = 8834;

    @StyleableRes
    public static final int Layout_layout_goneMarginRight = 8835;

    @StyleableRes
    public static final int Layout_layout_goneMarginStart = 8836;

    @StyleableRes
    public static final int Layout_layout_goneMarginTop = 8837;

    @StyleableRes
    public static final int Layout_layout_marginBaseline = 8838;

    @StyleableRes
    public static final int Layout_layout_wrapBehaviorInParent = 8839;

    @StyleableRes
    public static final int Layout_maxHeight = 8840;

    @StyleableRes
    public static final int Layout_maxWidth = 8841;

    @StyleableRes
    public static final int Layout_minHeight = 8842;

    @StyleableRes
    public static final int Layout_minWidth = 8843;

    @StyleableRes
    public static final int LikeButton_anim_scale_factor = 8844;

    @StyleableRes
    public static final int LikeButton_circle_end_color = 8845;

    @StyleableRes
    public static final int LikeButton_circle_start_color = 8846;

    @StyleableRes
    public static final int LikeButton_dots_primary_color = 8847;

    @StyleableRes
    public static final int LikeButton_dots_secondary_color = 8848;

    @StyleableRes
    public static final int LikeButton_icon_size = 8849;

    @StyleableRes
    public static final int LikeButton_icon_type = 8850;

    @StyleableRes
    public static final int LikeButton_is_enabled = 8851;

    @StyleableRes
    public static final int LikeButton_like_drawable = 8852;

    @StyleableRes
    public static final int LikeButton_liked = 8853;

    @StyleableRes
    public static final int LikeButton_unlike_drawable = 8854;

    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 8855;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 8856;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 8857;

    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 8858;

    /**
     * LinearLayoutCompat_android_orientation is 8859, and
     * LinearConstraintLayout_android_orientation is 8855, four below it in a different group.
     * Picking the wrong one silently reads another slot.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 8859;

    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 8860;

    @StyleableRes
    public static final int LinearLayoutCompat_divider = 8861;

    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 8862;

    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 8863;

    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 8864;

    /**
     * LinearLayoutCompat_Layout is its own group, running from 8865 through 8868. It is separate
     * from the LinearLayoutCompat entries just above, which end at 8864.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8865;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 8866;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 8867;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 8868;

    @StyleableRes
    public static final int LinearProgressIndicator_indeterminateAnimationType = 8869;

    @StyleableRes
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 8870;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8871;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 8872;

    /**
     * LottieAnimationView covers 8873 through 8893, twenty-one entries with no gaps. Any code that
     * counts this group's entries should expect that total.
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_asyncUpdates = 8873;

    @StyleableRes
    public static final int LottieAnimationView_lottie_autoPlay = 8874;

    @StyleableRes
    public static final int LottieAnimationView_lottie_cacheComposition = 8875;

    @StyleableRes
    public static final int LottieAnimationView_lottie_clipTextToBoundingBox = 8876;

    @StyleableRes
    public static final int LottieAnimationView_lottie_clipToCompositionBounds = 8877;

    @StyleableRes
    public static final int LottieAnimationView_lottie_colorFilter = 8878;

    @StyleableRes
    public static final int LottieAnimationView_lottie_defaultFontFileExtension = 8879;

    @StyleableRes
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8880;

    @StyleableRes
    public static final int LottieAnimationView_lottie_fallbackRes = 8881;

    @StyleableRes
    public static final int LottieAnimationView_lottie_fileName = 8882;

    @StyleableRes
    public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 8883;

    @StyleableRes
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 8884;

    @StyleableRes
    public static final int LottieAnimationView_lottie_loop = 8885;

    @StyleableRes
    public static final int LottieAnimationView_lottie_progress = 8886;

    @StyleableRes
    public static final int LottieAnimationView_lottie_rawRes = 8887;

    @StyleableRes
    public static final int LottieAnimationView_lottie_renderMode = 8888;

    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatCount = 8889;

    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatMode = 8890;

    @StyleableRes
    public static final int LottieAnimationView_lottie_speed = 8891;

    @StyleableRes
    public static final int LottieAnimationView_lottie_url = 8892;

    @StyleableRes
    public static final int LottieAnimationView_lottie_useCompositionFrameRate = 8893;

    @StyleableRes
    public static final int LuckyMonkeyPanelView_prizeImg = 8894;

    @StyleableRes
    public static final int LuckyMonkeyPanelView_prizeName = 8895;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom = 8896;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd = 8897;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart = 8898;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop = 8899;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8900;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 8901;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8902;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8903;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8904;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8905;

    @StyleableRes
    public static final int MaterialAutoCompleteTextView_android_inputType = 8906;

    @StyleableRes
    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 8907;

    @StyleableRes
    public static final int MaterialAutoCompleteTextView_simpleItems = 8908;

    @StyleableRes
    public static final int MaterialButton_android_background = 8909;

    @StyleableRes
    public static final int MaterialButton_android_checkable = 8910;

    @StyleableRes
    public static final int MaterialButton_android_insetBottom = 8911;

    @StyleableRes
    public static final int MaterialButton_android_insetLeft = 8912;

    @StyleableRes
    public static final int MaterialButton_android_insetRight = 8913;

    @StyleableRes
    public static final int MaterialButton_android_insetTop = 8914;

    /**
     * MaterialButton_backgroundTint (8915) and MaterialButton_android_background (8909) are
     * separate entries in one group. The android_ prefix makes a different name with its own
     * index, so one cannot stand in for the other.
     */
    @StyleableRes
    public static final int MaterialButton_backgroundTint = 8915;

    @StyleableRes
    public static final int MaterialButton_backgroundTintMode = 8916;

    @StyleableRes
    public static final int MaterialButton_cornerRadius = 8917;

    @StyleableRes
    public static final int MaterialButton_elevation = 8918;

    @StyleableRes
    public static final int MaterialButton_icon = 8919;

    @StyleableRes
    public static final int MaterialButton_iconGravity = 8920;

    @StyleableRes
    public static final int MaterialButton_iconPadding = 8921;

    @StyleableRes
    public static final int MaterialButton_iconSize = 8922;

    @StyleableRes
    public static final int MaterialButton_iconTint = 8923;

    @StyleableRes
    public static final int MaterialButton_iconTintMode = 8924;

    /**
     * MaterialButton_rippleColor is 8925, while MaterialCardView_rippleColor is 8960. The same
     * attribute name under two group prefixes never gets one shared index here, so read each
     * view's attributes with the constant whose prefix matches that view's group.
     */
    @StyleableRes
    public static final int MaterialButton_rippleColor = 8925;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 8926;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 8927;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 8928;

    @StyleableRes
    public static final int MaterialButton_strokeWidth = 8929;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton = 8930;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired = 8931;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection = 8932;

    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen = 8933;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle = 8934;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle = 8935;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle = 8936;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle = 8937;

    @StyleableRes
    public static final int MaterialCalendar_nestedScrollable = 8938;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor = 8939;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle = 8940;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle = 8941;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle = 8942;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom = 8943;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft = 8944;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight = 8945;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop = 8946;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor = 8947;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance = 8948;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8949;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor = 8950;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth = 8951;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor = 8952;

    /**
     * MaterialCardView_android_checkable is 8953, distinct from MaterialButton_android_checkable
     * at 8910 and MenuItem_android_checkable at 9041.
     */
    @StyleableRes
    public static final int MaterialCardView_android_checkable = 8953;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor = 8954;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon = 8955;

    @StyleableRes
    public static final int MaterialCardView_checkedIconGravity = 8956;

    @StyleableRes
    public static final int MaterialCardView_checkedIconMargin = 8957;

    @StyleableRes
    public static final int MaterialCardView_checkedIconSize = 8958;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint = 8959;

    @StyleableRes
    public static final int MaterialCardView_rippleColor = 8960;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance = 8961;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay = 8962;

    @StyleableRes
    public static final int MaterialCardView_state_dragged = 8963;

    @StyleableRes
    public static final int MaterialCardView_strokeColor = 8964;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth = 8965;

    /**
     * MaterialCheckBox_buttonTint is 8966 and MaterialRadioButton_buttonTint is 9006. The two
     * names differ only in their group prefix, and the same holds for their useMaterialThemeColors
     * entries, 8968 and 9007.
     */
    @StyleableRes
    public static final int MaterialCheckBox_buttonTint = 8966;

    @StyleableRes
    public static final int MaterialCheckBox_centerIfNoTextEnabled = 8967;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors = 8968;

    /**
     * MaterialComponentsTheme covers 8969 through 9000, thirty-two entries, the longest unbroken
     * group in this class. Its colorAccent through colorSecondary entries sit between chipStyle
     * and editTextStyle.
     */
    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 8969;

    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetStyle = 8970;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipGroupStyle = 8971;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 8972;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStyle = 8973;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorAccent = 8974;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 8975;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimary = 8976;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimaryDark = 8977;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorSecondary = 8978;

    @StyleableRes
    public static final int MaterialComponentsTheme_editTextStyle = 8979;

    @StyleableRes
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 8980;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialButtonStyle = 8981;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialCardViewStyle = 8982;

    @StyleableRes
    public static final int MaterialComponentsTheme_navigationViewStyle = 8983;

    @StyleableRes
    public static final int MaterialComponentsTheme_scrimBackground = 8984;

    @StyleableRes
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 8985;

    @StyleableRes
    public static final int MaterialComponentsTheme_tabStyle = 8986;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 8987;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 8988;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceButton = 8989;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceCaption = 8990;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 8991;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 8992;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 8993;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 8994;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 8995;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 8996;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceOverline = 8997;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 8998;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 8999;

    @StyleableRes
    public static final int MaterialComponentsTheme_textInputStyle = 9000;

    @StyleableRes
    public static final int MaterialDivider_dividerColor = 9001;

    @StyleableRes
    public static final int MaterialDivider_dividerInsetEnd = 9002;

    @StyleableRes
    public static final int MaterialDivider_dividerInsetStart = 9003;

    @StyleableRes
    public static final int MaterialDivider_dividerThickness = 9004;

    @StyleableRes
    public static final int MaterialDivider_lastItemDecorated = 9005;

    /**
     * MaterialRadioButton has only two entries here, 9006 and 9007. The MaterialShape group right
     * after it also has two, 9008 and 9009.
     */
    @StyleableRes
    public static final int MaterialRadioButton_buttonTint = 9006;

    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors = 9007;

    @StyleableRes
    public static final int MaterialShape_shapeAppearance = 9008;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay = 9009;

    @StyleableRes
    public static final int MaterialTabHost_indicatorColor = 9010;

    @StyleableRes
    public static final int MaterialTabHost_indicatorHeight = 9011;

    @StyleableRes
    public static final int MaterialTabHost_tabColor = 9012;

    @StyleableRes
    public static final int MaterialTabHost_tabColorPressed = 9013;

    @StyleableRes
    public static final int MaterialTabHost_tabHeight = 9014;

    @StyleableRes
    public static final int MaterialTabHost_textColorList = 9015;

    @StyleableRes
    public static final int MaterialTabHost_textSize = 9016;

    @StyleableRes
    public static final int MaterialTextAppearance_android_letterSpacing = 9017;

    /**
     * MaterialTextAppearance_android_lineHeight (9018) and MaterialTextAppearance_lineHeight
     * (9019) are adjacent but distinct. MaterialTextView repeats the pair as 9020 and 9022, with
     * its android_textAppearance at 9021 between them, so the two groups do not line up
     * one-to-one.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight = 9018;

    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight = 9019;

    @StyleableRes
    public static final int MaterialTextView_android_lineHeight = 9020;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance = 9021;

    @StyleableRes
    public static final int MaterialTextView_lineHeight = 9022;

    @StyleableRes
    public static final int MaterialTimePicker_clockIcon = 9023;

    @StyleableRes
    public static final int MaterialTimePicker_keyboardIcon = 9024;

    @StyleableRes
    public static final int MaterialToolbar_logoAdjustViewBounds = 9025;

    @StyleableRes
    public static final int MaterialToolbar_logoScaleType = 9026;

    @StyleableRes
    public static final int MaterialToolbar_navigationIconTint = 9027;

    @StyleableRes
    public static final int MaterialToolbar_subtitleCentered = 9028;

    @StyleableRes
    public static final int MaterialToolbar_titleCentered = 9029;

    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior = 9030;

    @StyleableRes
    public static final int MenuGroup_android_enabled = 9031;

    /**
     * MenuGroup_android_id is 9032 and MenuItem_android_id is 9045. The enabled, visible,
     * menuCategory and orderInCategory names are likewise declared once for each group, each with
     * its own number.
     */
    @StyleableRes
    public static final int MenuGroup_android_id = 9032;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory = 9033;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory = 9034;

    @StyleableRes
    public static final int MenuGroup_android_visible = 9035;

    /**
     * MenuItem covers 9036 through 9058, twenty-three entries. It mixes android_-prefixed names
     * with unprefixed ones such as iconTint and showAsAction, and each name has its own index.
     */
    @StyleableRes
    public static final int MenuItem_actionLayout = 9036;

    @StyleableRes
    public static final int MenuItem_actionProviderClass = 9037;

    @StyleableRes
    public static final int MenuItem_actionViewClass = 9038;

    @StyleableRes
    public static final int MenuItem_alphabeticModifiers = 9039;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 9040;

    @StyleableRes
    public static final int MenuItem_android_checkable = 9041;

    @StyleableRes
    public static final int MenuItem_android_checked = 9042;

    @StyleableRes
    public static final int MenuItem_android_enabled = 9043;

    @StyleableRes
    public static final int MenuItem_android_icon = 9044;

    @StyleableRes
    public static final int MenuItem_android_id = 9045;

    @StyleableRes
    public static final int MenuItem_android_menuCategory = 9046;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 9047;

    @StyleableRes
    public static final int MenuItem_android_onClick = 9048;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 9049;

    @StyleableRes
    public static final int MenuItem_android_title = 9050;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 9051;

    @StyleableRes
    public static final int MenuItem_android_visible = 9052;

    @StyleableRes
    public static final int MenuItem_contentDescription = 9053;

    @StyleableRes
    public static final int MenuItem_iconTint = 9054;

    @StyleableRes
    public static final int MenuItem_iconTintMode = 9055;

    @StyleableRes
    public static final int MenuItem_numericModifiers = 9056;

    @StyleableRes
    public static final int MenuItem_showAsAction = 9057;

    @StyleableRes
    public static final int MenuItem_tooltipText = 9058;

    @StyleableRes
    public static final int MenuView_android_headerBackground = 9059;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 9060;

    @StyleableRes
    public static final int MenuView_android_itemBackground = 9061;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 9062;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 9063;

    @StyleableRes
    public static final int MenuView_android_verticalDivider = 9064;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 9065;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 9066;

    @StyleableRes
    public static final int MenuView_subMenuArrow = 9067;

    @StyleableRes
    public static final int MockView_mock_diagonalsColor = 9068;

    @StyleableRes
    public static final int MockView_mock_label = 9069;

    @StyleableRes
    public static final int MockView_mock_labelBackgroundColor = 9070;

    @StyleableRes
    public static final int MockView_mock_labelColor = 9071;

    @StyleableRes
    public static final int MockView_mock_showDiagonals = 9072;

    @StyleableRes
    public static final int MockView_mock_showLabel = 9073;

    /**
     * The values jump here from 9073 to 9085, so no field in this class holds 9074 through 9084.
     * Code that treats everything from 8820 upward as one unbroken run would misplace the
     * MotionEffect entries. A new constant is not guaranteed to fit the next number after 9073
     * without clashing with something declared elsewhere.
     */
    @StyleableRes
    public static final int MotionEffect_motionEffect_alpha = 9085;

    @StyleableRes
    public static final int MotionEffect_motionEffect_end = 9086;

    @StyleableRes
    public static final int MotionEffect_motionEffect_move = 9087;

    @StyleableRes
    public static final int MotionEffect_motionEffect_start = 9088;

  }
}
