package cn.melsavio.libraries;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

// Styleable resource index constants for the layout, button, dialog, menu and related views.
// Styleable resource-id constants for motion, navigation, search, shape and shimmer attributes.
// Styleable and style resource ID constants for themes, toolbars, transitions, views
// and the ucrop and ysf components.
/**
 * Holds resource identifiers as compile-time constants. Each field is static final with a literal
 * initializer, so it can appear in annotation arguments and switch case labels. Java inlines such
 * constants into every class that reads them, so changing a value here has no effect on those
 * classes until they are recompiled. The class is final and has no methods; it exists only to hold
 * the nested constant classes.
 */
// Style resource ids.
// Nested resource ID classes for strings, plurals, menus and layouts.
// The nested layout class holds the layout resource ids.
/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. Java copies such constants into every class that reads them and allows
 * them as annotation arguments and switch case labels. A changed value therefore reaches a caller
 * only after that caller is recompiled, and until then it keeps the old number.
 */
/**
 * Holds view id numbers as nested constant classes, so a reference reads R2.id.name. Every field
 * is static final with a literal value, which makes it a compile-time constant. Java copies such
 * constants into each class that reads them, so changing a number here reaches an already compiled
 * caller only after that caller is rebuilt. Keep this class and its users compiled together.
 */
/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Each class that reads one copies the number into its own bytecode. If a value changes,
 * every class using it must be recompiled, or it keeps the old number. Being constants, they can
 * also be used where Java demands a constant expression, such as switch case labels and annotation
 * arguments.
 */
/*
 * Nested resource-id classes for colors, booleans and attributes,
 * which map resource names to their numeric ids.
 */
/**
 * Holds only static final int constants with literal initializers, so each one is a compile-time
 * constant. That means they can be used as annotation values and switch case labels. It also means
 * their values are copied into the class files of the code that uses them, so a changed value
 * reaches only code that is recompiled.
 */
// Attr and anim resource id constants.
public final class R2 {
  /**
   * Every field is a public static final int with a literal initializer, so each one is a
   * compile-time constant. javac copies the number into any class that reads it, and those classes
   * keep the old number until they are recompiled after a change here. Because they are constant
   * expressions, these fields also work as switch case labels and as annotation arguments, which a
   * value looked up at run time could not.
   */
  /**
   * Each constant is a static final int with a literal value, so it is a compile-time constant.
   * javac copies the number into every class that reads it, and the constant can serve as a
   * switch case label or an annotation argument. After a value changes, every class that uses it
   * must be recompiled, or it keeps the old number.
   */
  /**
   * Within this class no two shown constants share a value. Code that switches over several of
   * them relies on that, because a duplicate case label fails to compile. Declaration order is
   * not numeric order here, so anything that scans or binary-searches these fields by value must
   * sort them first.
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
    @StyleableRes
    public static final int MotionEffect_motionEffect_strict = 9089;
    @StyleableRes
    public static final int MotionEffect_motionEffect_translationX = 9090;
    @StyleableRes
    public static final int MotionEffect_motionEffect_translationY = 9091;
    @StyleableRes
    public static final int MotionEffect_motionEffect_viewTransition = 9092;

    @StyleableRes
    public static final int MotionHelper_onHide = 9093;
    @StyleableRes
    public static final int MotionHelper_onShow = 9094;

    /**
     * MotionLabel holds 25 consecutive ids, 9095 through 9119, one per attribute in
     * declaration order. The next styleable, MotionLayout, starts at 9120.
     */
    @StyleableRes
    public static final int MotionLabel_android_autoSizeTextType = 9095;
    @StyleableRes
    public static final int MotionLabel_android_fontFamily = 9096;
    @StyleableRes
    public static final int MotionLabel_android_gravity = 9097;
    @StyleableRes
    public static final int MotionLabel_android_shadowRadius = 9098;
    @StyleableRes
    public static final int MotionLabel_android_text = 9099;
    @StyleableRes
    public static final int MotionLabel_android_textColor = 9100;
    @StyleableRes
    public static final int MotionLabel_android_textSize = 9101;
    @StyleableRes
    public static final int MotionLabel_android_textStyle = 9102;
    @StyleableRes
    public static final int MotionLabel_android_typeface = 9103;
    @StyleableRes
    public static final int MotionLabel_borderRound = 9104;
    @StyleableRes
    public static final int MotionLabel_borderRoundPercent = 9105;
    @StyleableRes
    public static final int MotionLabel_scaleFromTextSize = 9106;
    @StyleableRes
    public static final int MotionLabel_textBackground = 9107;
    @StyleableRes
    public static final int MotionLabel_textBackgroundPanX = 9108;
    @StyleableRes
    public static final int MotionLabel_textBackgroundPanY = 9109;
    @StyleableRes
    public static final int MotionLabel_textBackgroundRotate = 9110;
    @StyleableRes
    public static final int MotionLabel_textBackgroundZoom = 9111;
    @StyleableRes
    public static final int MotionLabel_textOutlineColor = 9112;
    @StyleableRes
    public static final int MotionLabel_textOutlineThickness = 9113;
    @StyleableRes
    public static final int MotionLabel_textPanX = 9114;
    @StyleableRes
    public static final int MotionLabel_textPanY = 9115;
    @StyleableRes
    public static final int MotionLabel_textureBlurFactor = 9116;
    @StyleableRes
    public static final int MotionLabel_textureEffect = 9117;
    @StyleableRes
    public static final int MotionLabel_textureHeight = 9118;
    @StyleableRes
    public static final int MotionLabel_textureWidth = 9119;

    @StyleableRes
    public static final int MotionLayout_applyMotionScene = 9120;
    @StyleableRes
    public static final int MotionLayout_currentState = 9121;
    @StyleableRes
    public static final int MotionLayout_layoutDescription = 9122;
    @StyleableRes
    public static final int MotionLayout_motionDebug = 9123;
    @StyleableRes
    public static final int MotionLayout_motionProgress = 9124;
    @StyleableRes
    public static final int MotionLayout_showPaths = 9125;

    @StyleableRes
    public static final int MotionScene_defaultDuration = 9126;
    @StyleableRes
    public static final int MotionScene_layoutDuringTransition = 9127;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor = 9128;
    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale = 9129;
    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode = 9130;

    /**
     * The Motion_ constants are declared after MotionTelltales yet hold 9074 through 9084,
     * below MotionEffect's 9089. Declaration order does not follow value order here, so any
     * code that assumes ids rise in declaration order breaks on this block.
     */
    @StyleableRes
    public static final int Motion_animateCircleAngleTo = 9074;
    @StyleableRes
    public static final int Motion_animateRelativeTo = 9075;
    @StyleableRes
    public static final int Motion_animate_relativeTo = 9076;
    @StyleableRes
    public static final int Motion_drawPath = 9077;
    @StyleableRes
    public static final int Motion_motionPathRotate = 9078;
    @StyleableRes
    public static final int Motion_motionStagger = 9079;
    @StyleableRes
    public static final int Motion_pathMotionArc = 9080;
    @StyleableRes
    public static final int Motion_quantizeMotionInterpolator = 9081;
    @StyleableRes
    public static final int Motion_quantizeMotionPhase = 9082;
    @StyleableRes
    public static final int Motion_quantizeMotionSteps = 9083;
    @StyleableRes
    public static final int Motion_transitionEasing = 9084;

    /**
     * From here to the end, values run one apart in declaration order, from 9131 through 9347,
     * across every styleable shown.
     */
    @StyleableRes
    public static final int MultipleStatusLayout_customView = 9131;
    @StyleableRes
    public static final int MultipleStatusLayout_emptyView = 9132;
    @StyleableRes
    public static final int MultipleStatusLayout_errorView = 9133;
    @StyleableRes
    public static final int MultipleStatusLayout_loadingView = 9134;
    @StyleableRes
    public static final int MultipleStatusLayout_noNetworkView = 9135;
    @StyleableRes
    public static final int MultipleStatusLayout_requestView = 9136;

    @StyleableRes
    public static final int NavigationBarActiveIndicator_android_color = 9137;
    @StyleableRes
    public static final int NavigationBarActiveIndicator_android_height = 9138;
    @StyleableRes
    public static final int NavigationBarActiveIndicator_android_width = 9139;
    @StyleableRes
    public static final int NavigationBarActiveIndicator_marginHorizontal = 9140;
    @StyleableRes
    public static final int NavigationBarActiveIndicator_shapeAppearance = 9141;

    @StyleableRes
    public static final int NavigationBarView_backgroundTint = 9142;
    @StyleableRes
    public static final int NavigationBarView_elevation = 9143;
    @StyleableRes
    public static final int NavigationBarView_itemActiveIndicatorStyle = 9144;
    @StyleableRes
    public static final int NavigationBarView_itemBackground = 9145;
    @StyleableRes
    public static final int NavigationBarView_itemIconSize = 9146;
    @StyleableRes
    public static final int NavigationBarView_itemIconTint = 9147;
    @StyleableRes
    public static final int NavigationBarView_itemPaddingBottom = 9148;
    @StyleableRes
    public static final int NavigationBarView_itemPaddingTop = 9149;
    @StyleableRes
    public static final int NavigationBarView_itemRippleColor = 9150;
    @StyleableRes
    public static final int NavigationBarView_itemTextAppearanceActive = 9151;
    @StyleableRes
    public static final int NavigationBarView_itemTextAppearanceInactive = 9152;
    @StyleableRes
    public static final int NavigationBarView_itemTextColor = 9153;
    @StyleableRes
    public static final int NavigationBarView_labelVisibilityMode = 9154;
    @StyleableRes
    public static final int NavigationBarView_menu = 9155;

    @StyleableRes
    public static final int NavigationRailView_headerLayout = 9156;
    @StyleableRes
    public static final int NavigationRailView_itemMinHeight = 9157;
    @StyleableRes
    public static final int NavigationRailView_menuGravity = 9158;
    @StyleableRes
    public static final int NavigationRailView_paddingBottomSystemWindowInsets = 9159;
    @StyleableRes
    public static final int NavigationRailView_paddingTopSystemWindowInsets = 9160;

    /**
     * NavigationView holds 35 ids, 9161 through 9195. Both NavigationView and
     * NavigationBarView declare an elevation attribute, and they get distinct ids (9169 and
     * 9143), so a lookup must use the constant for its own styleable.
     */
    @StyleableRes
    public static final int NavigationView_android_background = 9161;
    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 9162;
    @StyleableRes
    public static final int NavigationView_android_layout_gravity = 9163;
    @StyleableRes
    public static final int NavigationView_android_maxWidth = 9164;
    @StyleableRes
    public static final int NavigationView_bottomInsetScrimEnabled = 9165;
    @StyleableRes
    public static final int NavigationView_dividerInsetEnd = 9166;
    @StyleableRes
    public static final int NavigationView_dividerInsetStart = 9167;
    @StyleableRes
    public static final int NavigationView_drawerLayoutCornerSize = 9168;
    @StyleableRes
    public static final int NavigationView_elevation = 9169;
    /**
     * Both NavigationView_headerLayout (9170) and NavigationRailView_headerLayout (9156)
     * exist. Each is valid only for reading attributes of its own styleable.
     */
    @StyleableRes
    public static final int NavigationView_headerLayout = 9170;
    @StyleableRes
    public static final int NavigationView_itemBackground = 9171;
    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding = 9172;
    @StyleableRes
    public static final int NavigationView_itemIconPadding = 9173;
    @StyleableRes
    public static final int NavigationView_itemIconSize = 9174;
    @StyleableRes
    public static final int NavigationView_itemIconTint = 9175;
    @StyleableRes
    public static final int NavigationView_itemMaxLines = 9176;
    @StyleableRes
    public static final int NavigationView_itemRippleColor = 9177;
    @StyleableRes
    public static final int NavigationView_itemShapeAppearance = 9178;
    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay = 9179;
    @StyleableRes
    public static final int NavigationView_itemShapeFillColor = 9180;
    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom = 9181;
    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd = 9182;
    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart = 9183;
    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop = 9184;
    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 9185;
    @StyleableRes
    public static final int NavigationView_itemTextColor = 9186;
    @StyleableRes
    public static final int NavigationView_itemVerticalPadding = 9187;
    @StyleableRes
    public static final int NavigationView_menu = 9188;
    @StyleableRes
    public static final int NavigationView_shapeAppearance = 9189;
    @StyleableRes
    public static final int NavigationView_shapeAppearanceOverlay = 9190;
    @StyleableRes
    public static final int NavigationView_subheaderColor = 9191;
    @StyleableRes
    public static final int NavigationView_subheaderInsetEnd = 9192;
    @StyleableRes
    public static final int NavigationView_subheaderInsetStart = 9193;
    @StyleableRes
    public static final int NavigationView_subheaderTextAppearance = 9194;
    @StyleableRes
    public static final int NavigationView_topInsetScrimEnabled = 9195;

    @StyleableRes
    public static final int NineGridLayout_imgGap = 9196;
    @StyleableRes
    public static final int NineGridLayout_maxSize = 9197;
    @StyleableRes
    public static final int NineGridLayout_showStyle = 9198;
    @StyleableRes
    public static final int NineGridLayout_singleImgSize = 9199;

    @StyleableRes
    public static final int NineGridView_ngv_gridSpacing = 9200;
    @StyleableRes
    public static final int NineGridView_ngv_maxSize = 9201;
    @StyleableRes
    public static final int NineGridView_ngv_mode = 9202;
    @StyleableRes
    public static final int NineGridView_ngv_singleImageRatio = 9203;
    @StyleableRes
    public static final int NineGridView_ngv_singleImageSize = 9204;

    @StyleableRes
    public static final int OnClick_clickAction = 9205;
    @StyleableRes
    public static final int OnClick_targetId = 9206;

    @StyleableRes
    public static final int OnSwipe_autoCompleteMode = 9207;
    @StyleableRes
    public static final int OnSwipe_dragDirection = 9208;
    @StyleableRes
    public static final int OnSwipe_dragScale = 9209;
    @StyleableRes
    public static final int OnSwipe_dragThreshold = 9210;
    @StyleableRes
    public static final int OnSwipe_limitBoundsTo = 9211;
    @StyleableRes
    public static final int OnSwipe_maxAcceleration = 9212;
    @StyleableRes
    public static final int OnSwipe_maxVelocity = 9213;
    @StyleableRes
    public static final int OnSwipe_moveWhenScrollAtTop = 9214;
    @StyleableRes
    public static final int OnSwipe_nestedScrollFlags = 9215;
    @StyleableRes
    public static final int OnSwipe_onTouchUp = 9216;
    @StyleableRes
    public static final int OnSwipe_rotationCenterId = 9217;
    @StyleableRes
    public static final int OnSwipe_springBoundary = 9218;
    @StyleableRes
    public static final int OnSwipe_springDamping = 9219;
    @StyleableRes
    public static final int OnSwipe_springMass = 9220;
    @StyleableRes
    public static final int OnSwipe_springStiffness = 9221;
    @StyleableRes
    public static final int OnSwipe_springStopThreshold = 9222;
    @StyleableRes
    public static final int OnSwipe_touchAnchorId = 9223;
    @StyleableRes
    public static final int OnSwipe_touchAnchorSide = 9224;
    @StyleableRes
    public static final int OnSwipe_touchRegionId = 9225;

    @StyleableRes
    public static final int PageMenuLayout_pagemenu_row_count = 9226;
    @StyleableRes
    public static final int PageMenuLayout_pagemenu_span_count = 9227;

    @StyleableRes
    public static final int PictureLongScaleImageView_assetName = 9228;
    @StyleableRes
    public static final int PictureLongScaleImageView_panEnabled = 9229;
    @StyleableRes
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9230;
    @StyleableRes
    public static final int PictureLongScaleImageView_src = 9231;
    @StyleableRes
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9232;
    @StyleableRes
    public static final int PictureLongScaleImageView_zoomEnabled = 9233;
    /**
     * PictureMediumBoldTextView is a styleable of its own, even though it follows
     * PictureLongScaleImageView with no blank line between them. Its single id, 9234, directly
     * follows 9233.
     */
    @StyleableRes
    public static final int PictureMediumBoldTextView_stroke_Width = 9234;

    @StyleableRes
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9235;
    @StyleableRes
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9236;
    @StyleableRes
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9237;

    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 9238;
    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 9239;
    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 9240;

    /**
     * PopupWindowBackgroundState is a styleable separate from PopupWindow, with one id, 9241,
     * right after PopupWindow's last one, 9240.
     */
    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 9241;

    /**
     * PropertySet_motionProgress (9245) and MotionLayout_motionProgress (9124) name the same
     * attribute in different styleables. They are not interchangeable.
     */
    @StyleableRes
    public static final int PropertySet_android_alpha = 9242;
    @StyleableRes
    public static final int PropertySet_android_visibility = 9243;
    @StyleableRes
    public static final int PropertySet_layout_constraintTag = 9244;
    @StyleableRes
    public static final int PropertySet_motionProgress = 9245;
    @StyleableRes
    public static final int PropertySet_visibilityMode = 9246;

    @StyleableRes
    public static final int RadialViewGroup_materialCircleRadius = 9247;

    @StyleableRes
    public static final int RangeSlider_minSeparation = 9248;
    @StyleableRes
    public static final int RangeSlider_values = 9249;

    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 9250;
    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 9251;

    @StyleableRes
    public static final int RecyclerView_android_clipToPadding = 9252;
    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 9253;
    @StyleableRes
    public static final int RecyclerView_android_orientation = 9254;
    @StyleableRes
    public static final int RecyclerView_fastScrollEnabled = 9255;
    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9256;
    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9257;
    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9258;
    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9259;
    @StyleableRes
    public static final int RecyclerView_layoutManager = 9260;
    @StyleableRes
    public static final int RecyclerView_reverseLayout = 9261;
    @StyleableRes
    public static final int RecyclerView_spanCount = 9262;
    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 9263;

    @StyleableRes
    public static final int RoundImageView_riv_leftBottomRadius = 9264;
    @StyleableRes
    public static final int RoundImageView_riv_leftTopRadius = 9265;
    @StyleableRes
    public static final int RoundImageView_riv_rightBottomRadius = 9266;
    @StyleableRes
    public static final int RoundImageView_riv_rightTopRadius = 9267;

    /**
     * ScanBoxView holds 31 ids, 9268 through 9298, the largest block after NavigationView.
     */
    @StyleableRes
    public static final int ScanBoxView_animTime = 9268;
    @StyleableRes
    public static final int ScanBoxView_barCodeTipText = 9269;
    @StyleableRes
    public static final int ScanBoxView_barcodeRectHeight = 9270;
    @StyleableRes
    public static final int ScanBoxView_borderColor = 9271;
    @StyleableRes
    public static final int ScanBoxView_borderSize = 9272;
    @StyleableRes
    public static final int ScanBoxView_cornerColor = 9273;
    @StyleableRes
    public static final int ScanBoxView_cornerLength = 9274;
    @StyleableRes
    public static final int ScanBoxView_cornerWidth = 9275;
    @StyleableRes
    public static final int ScanBoxView_customGridScanLineDrawable = 9276;
    @StyleableRes
    public static final int ScanBoxView_customScanLineDrawable = 9277;
    @StyleableRes
    public static final int ScanBoxView_isBarcode = 9278;
    @StyleableRes
    public static final int ScanBoxView_isCenterVertical = 9279;
    @StyleableRes
    public static final int ScanBoxView_isOnlyDecodeScanBoxArea = 9280;
    @StyleableRes
    public static final int ScanBoxView_isScanLineReverse = 9281;
    @StyleableRes
    public static final int ScanBoxView_isShowDefaultGridScanLineDrawable = 9282;
    @StyleableRes
    public static final int ScanBoxView_isShowDefaultScanLineDrawable = 9283;
    @StyleableRes
    public static final int ScanBoxView_isShowTipBackground = 9284;
    @StyleableRes
    public static final int ScanBoxView_isShowTipTextAsSingleLine = 9285;
    @StyleableRes
    public static final int ScanBoxView_isTipTextBelowRect = 9286;
    @StyleableRes
    public static final int ScanBoxView_maskColor = 9287;
    @StyleableRes
    public static final int ScanBoxView_qrCodeTipText = 9288;
    @StyleableRes
    public static final int ScanBoxView_rectWidth = 9289;
    @StyleableRes
    public static final int ScanBoxView_scanLineColor = 9290;
    @StyleableRes
    public static final int ScanBoxView_scanLineMargin = 9291;
    @StyleableRes
    public static final int ScanBoxView_scanLineSize = 9292;
    @StyleableRes
    public static final int ScanBoxView_tipBackgroundColor = 9293;
    @StyleableRes
    public static final int ScanBoxView_tipTextColor = 9294;
    @StyleableRes
    public static final int ScanBoxView_tipTextMargin = 9295;
    @StyleableRes
    public static final int ScanBoxView_tipTextSize = 9296;
    @StyleableRes
    public static final int ScanBoxView_toolbarHeight = 9297;
    @StyleableRes
    public static final int ScanBoxView_topOffset = 9298;

    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 9299;

    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9300;

    @StyleableRes
    public static final int SearchView_android_focusable = 9301;
    @StyleableRes
    public static final int SearchView_android_imeOptions = 9302;
    @StyleableRes
    public static final int SearchView_android_inputType = 9303;
    @StyleableRes
    public static final int SearchView_android_maxWidth = 9304;
    @StyleableRes
    public static final int SearchView_closeIcon = 9305;
    @StyleableRes
    public static final int SearchView_commitIcon = 9306;
    @StyleableRes
    public static final int SearchView_defaultQueryHint = 9307;
    @StyleableRes
    public static final int SearchView_goIcon = 9308;
    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 9309;
    @StyleableRes
    public static final int SearchView_layout = 9310;
    @StyleableRes
    public static final int SearchView_queryBackground = 9311;
    @StyleableRes
    public static final int SearchView_queryHint = 9312;
    @StyleableRes
    public static final int SearchView_searchHintIcon = 9313;
    @StyleableRes
    public static final int SearchView_searchIcon = 9314;
    @StyleableRes
    public static final int SearchView_submitBackground = 9315;
    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 9316;
    @StyleableRes
    public static final int SearchView_voiceIcon = 9317;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamily = 9318;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 9319;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomRight = 9320;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopLeft = 9321;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopRight = 9322;
    @StyleableRes
    public static final int ShapeAppearance_cornerSize = 9323;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomLeft = 9324;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomRight = 9325;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopLeft = 9326;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopRight = 9327;

    /**
     * ShapeableImageView_shapeAppearance (9335), NavigationView_shapeAppearance (9189) and
     * NavigationBarActiveIndicator_shapeAppearance (9141) are three separate ids for one
     * attribute name. Each belongs to its own styleable.
     */
    @StyleableRes
    public static final int ShapeableImageView_contentPadding = 9328;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingBottom = 9329;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingEnd = 9330;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingLeft = 9331;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingRight = 9332;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingStart = 9333;
    @StyleableRes
    public static final int ShapeableImageView_contentPaddingTop = 9334;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearance = 9335;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearanceOverlay = 9336;
    @StyleableRes
    public static final int ShapeableImageView_strokeColor = 9337;
    @StyleableRes
    public static final int ShapeableImageView_strokeWidth = 9338;

    /**
     * These ysf_siv names stand as written. Their five ids run from 9339 through 9343.
     */
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_color = 9339;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_overlay = 9340;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_border_width = 9341;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_fill_color = 9342;
    @StyleableRes
    public static final int ShapedImageView_ysf_siv_shape = 9343;

    /**
     * ShimmerFrameLayout's attribute names use underscores, unlike most camelCase names here.
     * Its ids continue the sequence at 9344 through 9347.
     */
    @StyleableRes
    public static final int ShimmerFrameLayout_angle = 9344;
    @StyleableRes
    public static final int ShimmerFrameLayout_auto_start = 9345;
    @StyleableRes
    public static final int ShimmerFrameLayout_base_alpha = 9346;
    @StyleableRes
    public static final int ShimmerFrameLayout_dropoff = 9347;
    @StyleableRes
    public static final int Theme_actionModeStyle = 9617;
    @StyleableRes
    public static final int Theme_actionModeWebSearchDrawable = 9618;
    @StyleableRes
    public static final int Theme_actionOverflowButtonStyle = 9619;
    @StyleableRes
    public static final int Theme_actionOverflowMenuStyle = 9620;
    @StyleableRes
    public static final int Theme_activityChooserViewStyle = 9621;
    @StyleableRes
    public static final int Theme_alertDialogButtonGroupStyle = 9622;
    @StyleableRes
    public static final int Theme_alertDialogCenterButtons = 9623;
    @StyleableRes
    public static final int Theme_alertDialogStyle = 9624;
    @StyleableRes
    public static final int Theme_alertDialogTheme = 9625;
    @StyleableRes
    public static final int Theme_android_windowAnimationStyle = 9626;
    @StyleableRes
    public static final int Theme_android_windowIsFloating = 9627;
    @StyleableRes
    public static final int Theme_autoCompleteTextViewStyle = 9628;
    @StyleableRes
    public static final int Theme_borderlessButtonStyle = 9629;
    @StyleableRes
    public static final int Theme_buttonBarButtonStyle = 9630;
    @StyleableRes
    public static final int Theme_buttonBarNegativeButtonStyle = 9631;
    @StyleableRes
    public static final int Theme_buttonBarNeutralButtonStyle = 9632;
    @StyleableRes
    public static final int Theme_buttonBarPositiveButtonStyle = 9633;
    @StyleableRes
    public static final int Theme_buttonBarStyle = 9634;
    @StyleableRes
    public static final int Theme_buttonStyle = 9635;
    @StyleableRes
    public static final int Theme_buttonStyleSmall = 9636;
    @StyleableRes
    public static final int Theme_checkboxStyle = 9637;
    @StyleableRes
    public static final int Theme_checkedTextViewStyle = 9638;
    @StyleableRes
    public static final int Theme_colorAccent = 9639;
    @StyleableRes
    public static final int Theme_colorButtonNormal = 9640;
    @StyleableRes
    public static final int Theme_colorControlActivated = 9641;
    @StyleableRes
    public static final int Theme_colorControlHighlight = 9642;
    @StyleableRes
    public static final int Theme_colorControlNormal = 9643;
    @StyleableRes
    public static final int Theme_colorPrimary = 9644;
    @StyleableRes
    public static final int Theme_colorPrimaryDark = 9645;
    @StyleableRes
    public static final int Theme_colorSwitchThumbNormal = 9646;
    @StyleableRes
    public static final int Theme_controlBackground = 9647;
    @StyleableRes
    public static final int Theme_dialogPreferredPadding = 9648;
    @StyleableRes
    public static final int Theme_dialogTheme = 9649;
    @StyleableRes
    public static final int Theme_dividerHorizontal = 9650;
    @StyleableRes
    public static final int Theme_dividerVertical = 9651;
    @StyleableRes
    public static final int Theme_dropDownListViewStyle = 9652;
    @StyleableRes
    public static final int Theme_dropdownListPreferredItemHeight = 9653;
    @StyleableRes
    public static final int Theme_editTextBackground = 9654;
    @StyleableRes
    public static final int Theme_editTextColor = 9655;
    @StyleableRes
    public static final int Theme_editTextStyle = 9656;
    @StyleableRes
    public static final int Theme_homeAsUpIndicator = 9657;
    @StyleableRes
    public static final int Theme_listChoiceBackgroundIndicator = 9658;
    @StyleableRes
    public static final int Theme_listDividerAlertDialog = 9659;
    @StyleableRes
    public static final int Theme_listPopupWindowStyle = 9660;
    @StyleableRes
    public static final int Theme_listPreferredItemHeight = 9661;
    @StyleableRes
    public static final int Theme_listPreferredItemHeightLarge = 9662;
    @StyleableRes
    public static final int Theme_listPreferredItemHeightSmall = 9663;
    @StyleableRes
    public static final int Theme_listPreferredItemPaddingLeft = 9664;
    @StyleableRes
    public static final int Theme_listPreferredItemPaddingRight = 9665;
    @StyleableRes
    public static final int Theme_panelBackground = 9666;
    @StyleableRes
    public static final int Theme_panelMenuListTheme = 9667;
    @StyleableRes
    public static final int Theme_panelMenuListWidth = 9668;
    @StyleableRes
    public static final int Theme_popupMenuStyle = 9669;
    @StyleableRes
    public static final int Theme_popupWindowStyle = 9670;
    @StyleableRes
    public static final int Theme_radioButtonStyle = 9671;
    @StyleableRes
    public static final int Theme_ratingBarStyle = 9672;
    @StyleableRes
    public static final int Theme_searchViewStyle = 9673;
    @StyleableRes
    public static final int Theme_selectableItemBackground = 9674;
    @StyleableRes
    public static final int Theme_selectableItemBackgroundBorderless = 9675;
    @StyleableRes
    public static final int Theme_spinnerDropDownItemStyle = 9676;
    @StyleableRes
    public static final int Theme_spinnerStyle = 9677;
    @StyleableRes
    public static final int Theme_switchStyle = 9678;
    @StyleableRes
    public static final int Theme_textAppearanceLargePopupMenu = 9679;
    @StyleableRes
    public static final int Theme_textAppearanceListItem = 9680;
    @StyleableRes
    public static final int Theme_textAppearanceListItemSmall = 9681;
    @StyleableRes
    public static final int Theme_textAppearanceSearchResultSubtitle = 9682;
    @StyleableRes
    public static final int Theme_textAppearanceSearchResultTitle = 9683;
    @StyleableRes
    public static final int Theme_textAppearanceSmallPopupMenu = 9684;
    @StyleableRes
    public static final int Theme_textColorAlertDialogListItem = 9685;
    @StyleableRes
    public static final int Theme_textColorSearchUrl = 9686;
    @StyleableRes
    public static final int Theme_toolbarNavigationButtonStyle = 9687;
    @StyleableRes
    public static final int Theme_toolbarStyle = 9688;
    @StyleableRes
    public static final int Theme_windowActionBar = 9689;
    @StyleableRes
    public static final int Theme_windowActionBarOverlay = 9690;
    @StyleableRes
    public static final int Theme_windowActionModeOverlay = 9691;
    @StyleableRes
    public static final int Theme_windowFixedHeightMajor = 9692;
    @StyleableRes
    public static final int Theme_windowFixedHeightMinor = 9693;
    @StyleableRes
    public static final int Theme_windowFixedWidthMajor = 9694;
    @StyleableRes
    public static final int Theme_windowFixedWidthMinor = 9695;
    @StyleableRes
    public static final int Theme_windowMinWidthMajor = 9696;
    @StyleableRes
    public static final int Theme_windowMinWidthMinor = 9697;
    /**
     * Theme_ entries run contiguously from 9617 to 9698, in declaration order, ending here.
     */
    @StyleableRes
    public static final int Theme_windowNoTitle = 9698;
    /**
     * The numbering jumps from 9698 straight to 9702, so 9699, 9700 and 9701 belong to no
     * constant in this class. For example, 9617 to 9824 spans 208 values but only 205
     * constants are declared. Deriving a count or an offset as last minus first would be off
     * by three.
     */
    @StyleableRes
    public static final int Themes_tagGroupStyle = 9702;
    @StyleableRes
    public static final int Toolbar_android_gravity = 9703;
    @StyleableRes
    public static final int Toolbar_android_minHeight = 9704;
    @StyleableRes
    public static final int Toolbar_buttonGravity = 9705;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 9706;
    @StyleableRes
    public static final int Toolbar_collapseIcon = 9707;
    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 9708;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 9709;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 9710;
    @StyleableRes
    public static final int Toolbar_contentInsetRight = 9711;
    @StyleableRes
    public static final int Toolbar_contentInsetStart = 9712;
    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 9713;
    @StyleableRes
    public static final int Toolbar_logo = 9714;
    @StyleableRes
    public static final int Toolbar_logoDescription = 9715;
    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 9716;
    @StyleableRes
    public static final int Toolbar_menu = 9717;
    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 9718;
    @StyleableRes
    public static final int Toolbar_navigationIcon = 9719;
    @StyleableRes
    public static final int Toolbar_popupTheme = 9720;
    @StyleableRes
    public static final int Toolbar_subtitle = 9721;
    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 9722;
    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 9723;
    @StyleableRes
    public static final int Toolbar_title = 9724;
    @StyleableRes
    public static final int Toolbar_titleMargin = 9725;
    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 9726;
    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 9727;
    @StyleableRes
    public static final int Toolbar_titleMarginStart = 9728;
    @StyleableRes
    public static final int Toolbar_titleMarginTop = 9729;
    @StyleableRes
    public static final int Toolbar_titleMargins = 9730;
    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 9731;
    @StyleableRes
    public static final int Toolbar_titleTextColor = 9732;
    @StyleableRes
    public static final int Tooltip_android_layout_margin = 9733;
    @StyleableRes
    public static final int Tooltip_android_minHeight = 9734;
    @StyleableRes
    public static final int Tooltip_android_minWidth = 9735;
    @StyleableRes
    public static final int Tooltip_android_padding = 9736;
    @StyleableRes
    public static final int Tooltip_android_text = 9737;
    @StyleableRes
    public static final int Tooltip_android_textAppearance = 9738;
    @StyleableRes
    public static final int Tooltip_android_textColor = 9739;
    @StyleableRes
    public static final int Tooltip_backgroundTint = 9740;
    @StyleableRes
    public static final int Transform_android_elevation = 9741;
    @StyleableRes
    public static final int Transform_android_rotation = 9742;
    @StyleableRes
    public static final int Transform_android_rotationX = 9743;
    @StyleableRes
    public static final int Transform_android_rotationY = 9744;
    @StyleableRes
    public static final int Transform_android_scaleX = 9745;
    @StyleableRes
    public static final int Transform_android_scaleY = 9746;
    @StyleableRes
    public static final int Transform_android_transformPivotX = 9747;
    @StyleableRes
    public static final int Transform_android_transformPivotY = 9748;
    @StyleableRes
    public static final int Transform_android_translationX = 9749;
    @StyleableRes
    public static final int Transform_android_translationY = 9750;
    @StyleableRes
    public static final int Transform_android_translationZ = 9751;
    @StyleableRes
    public static final int Transform_transformPivotTarget = 9752;
    @StyleableRes
    public static final int Transition_android_id = 9753;
    @StyleableRes
    public static final int Transition_autoTransition = 9754;
    @StyleableRes
    public static final int Transition_constraintSetEnd = 9755;
    @StyleableRes
    public static final int Transition_constraintSetStart = 9756;
    @StyleableRes
    public static final int Transition_duration = 9757;
    @StyleableRes
    public static final int Transition_layoutDuringTransition = 9758;
    @StyleableRes
    public static final int Transition_motionInterpolator = 9759;
    @StyleableRes
    public static final int Transition_pathMotionArc = 9760;
    @StyleableRes
    public static final int Transition_staggered = 9761;
    @StyleableRes
    public static final int Transition_transitionDisable = 9762;
    @StyleableRes
    public static final int Transition_transitionFlags = 9763;
    @StyleableRes
    public static final int Variant_constraints = 9764;
    @StyleableRes
    public static final int Variant_region_heightLessThan = 9765;
    @StyleableRes
    public static final int Variant_region_heightMoreThan = 9766;
    @StyleableRes
    public static final int Variant_region_widthLessThan = 9767;
    @StyleableRes
    public static final int Variant_region_widthMoreThan = 9768;
    /**
     * ViewBackgroundHelper_ takes 9774 to 9776. That sits after the View_ block at 9769 to
     * 9773 even though View_ entries are declared further down.
     */
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 9774;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 9775;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 9776;
    /**
     * ViewPager2_android_orientation is 9777, which is higher than the two View_ constants
     * that follow it.
     */
    @StyleableRes
    public static final int ViewPager2_android_orientation = 9777;
    /**
     * View_android_focusable is 9769, which is lower than every ViewBackgroundHelper_,
     * ViewPager2_ and ViewStubCompat_ value declared above or around it. The View_ group is
     * split in the listing, yet its numbers 9769 to 9773 are contiguous.
     */
    @StyleableRes
    public static final int View_android_focusable = 9769;
    @StyleableRes
    public static final int View_android_theme = 9770;
    /**
     * ViewStubCompat_ entries take 9778 to 9780. Numerically they follow
     * ViewPager2_android_orientation, not the View_ entries declared next to them.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_id = 9778;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 9779;
    @StyleableRes
    public static final int ViewStubCompat_android_layout = 9780;
    /**
     * View_paddingEnd is 9771, lower than the ViewStubCompat_ value just above it at 9780. It
     * continues the View_ run begun by View_android_focusable and View_android_theme.
     */
    @StyleableRes
    public static final int View_paddingEnd = 9771;
    @StyleableRes
    public static final int View_paddingStart = 9772;
    @StyleableRes
    public static final int View_theme = 9773;
    /**
     * From here on, declaration order and numeric order agree again. ViewTransition_ runs 9781
     * to 9795, followed by the YsfDotProgressBar_, YsfPagerTabLayout_, include_, ucrop_ and
     * ysf_ groups up to 9824.
     */
    @StyleableRes
    public static final int ViewTransition_SharedValue = 9781;
    @StyleableRes
    public static final int ViewTransition_SharedValueId = 9782;
    @StyleableRes
    public static final int ViewTransition_android_id = 9783;
    @StyleableRes
    public static final int ViewTransition_clearsTag = 9784;
    @StyleableRes
    public static final int ViewTransition_duration = 9785;
    @StyleableRes
    public static final int ViewTransition_ifTagNotSet = 9786;
    @StyleableRes
    public static final int ViewTransition_ifTagSet = 9787;
    @StyleableRes
    public static final int ViewTransition_motionInterpolator = 9788;
    @StyleableRes
    public static final int ViewTransition_motionTarget = 9789;
    @StyleableRes
    public static final int ViewTransition_onStateTransition = 9790;
    @StyleableRes
    public static final int ViewTransition_pathMotionArc = 9791;
    @StyleableRes
    public static final int ViewTransition_setsTag = 9792;
    @StyleableRes
    public static final int ViewTransition_transitionDisable = 9793;
    @StyleableRes
    public static final int ViewTransition_upDuration = 9794;
    @StyleableRes
    public static final int ViewTransition_viewTransitionMode = 9795;
    /**
     * YsfDotProgressBar_ entries take 9796 to 9800, one per attribute and with no gap.
     */
    @StyleableRes
    public static final int YsfDotProgressBar_amount = 9796;
    @StyleableRes
    public static final int YsfDotProgressBar_animationDirection = 9797;
    @StyleableRes
    public static final int YsfDotProgressBar_duration = 9798;
    @StyleableRes
    public static final int YsfDotProgressBar_endColor = 9799;
    @StyleableRes
    public static final int YsfDotProgressBar_startColor = 9800;
    @StyleableRes
    public static final int YsfPagerTabLayout_itemLayout = 9801;
    @StyleableRes
    public static final int include_constraintSet = 9802;
    /**
     * ucrop_ entries run contiguously from 9803 to 9818. The AspectRatioTextView ones come
     * first, then the UCropView ones.
     */
    @StyleableRes
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 9803;
    @StyleableRes
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 9804;
    @StyleableRes
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 9805;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 9806;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 9807;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 9808;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_dimmed_color = 9809;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_frame_color = 9810;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 9811;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_grid_color = 9812;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_grid_column_count = 9813;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_grid_row_count = 9814;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9815;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_show_frame = 9816;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_show_grid = 9817;
    @StyleableRes
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 9818;
    /**
     * The ysf_ entries close the block at 9819 to 9824. A new constant given the next free
     * number would have to avoid the unused 9699 to 9701 as well as every value already
     * listed.
     */
    @StyleableRes
    public static final int ysf_pickerView_isLoop = 9819;
    @StyleableRes
    public static final int ysf_progress_btn_ysf_progress_btn_bg_color = 9820;
    @StyleableRes
    public static final int ysf_progress_btn_ysf_progress_btn_bg_second_color = 9821;
    @StyleableRes
    public static final int ysf_progress_btn_ysf_progress_btn_radius = 9822;
    @StyleableRes
    public static final int ysf_progress_btn_ysf_progress_btn_text_color = 9823;
    @StyleableRes
    public static final int ysf_progress_btn_ysf_progress_btn_text_covercolor = 9824;
  }

  /**
   * Style constants run from 6398 to 6458 with no gaps and in declaration order. That makes 61
   * entries, and the last value minus the first plus one also gives 61. The styleable block
   * below does not keep this property.
   */
  /**
   * The nested class name is lower case so that call sites read as R2.style.Name. It holds 231
   * style identifiers, from 0x0000193b to 0x00001a21 (0x1a21 - 0x193b = 0xE6 = 230 steps, plus
   * the first entry).
   */
  /**
   * Holds 239 int constants, from 0x00001bf5 through 0x00001ce3. Each value is exactly one more
   * than the entry above it, so no two share a value. Names are listed in ASCII order, where '_'
   * (0x5F) sorts after every capital letter. Adding a name mid-list while keeping this scheme
   * would shift every value below it by one.
   */
  public static final class style {
    @StyleRes
    public static final int ActivityTranslucent = 6398;
    @StyleRes
    public static final int AlertDialog_AppCompat = 6399;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 6400;
    @StyleRes
    public static final int AndroidThemeColorAccentYellow = 6401;
    @StyleRes
    public static final int Animation_AppCompat_Dialog = 6402;
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 6403;
    @StyleRes
    public static final int Animation_AppCompat_Tooltip = 6404;
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 6405;
    @StyleRes
    public static final int Animation_MaterialComponents_BottomSheetDialog = 6406;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 6407;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 6408;
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 6409;
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 6410;
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip = 6411;
    @StyleRes
    public static final int Base_CardView = 6412;
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 6413;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 6414;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 6415;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 6416;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 6417;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 6418;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 6419;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 6420;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 6421;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 6422;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 6423;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 6424;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 6425;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 6426;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 6427;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 6428;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 6429;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 6430;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6431;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6432;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 6433;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 6434;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 6435;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 6436;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 6437;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 6438;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 6439;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 6440;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 6441;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 6442;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 6443;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 6444;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip = 6445;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 6446;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6447;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6448;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 6449;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6450;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6451;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 6452;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 6453;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6454;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 6455;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 6456;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 6457;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 6458;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x0000193b;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x0000193c;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x0000193d;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x0000193e;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Badge=0x0000193f;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Button=0x00001940;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Headline6=0x00001941;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2=0x00001942;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x00001943;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x00001944;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x00001945;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat=0x00001946;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x00001947;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark=0x00001948;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x00001949;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog=0x0000194a;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x0000194b;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light=0x0000194c;
    @StyleRes
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView=0x0000194d;
    @StyleRes
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog=0x0000194e;
    @StyleRes
    public static final int Base_ThemeOverlay_Material3_Dialog=0x0000194f;
    @StyleRes
    public static final int Base_ThemeOverlay_Material3_TextInputEditText=0x00001950;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0x00001951;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x00001952;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x00001953;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x00001954;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x00001955;
    @StyleRes
    public static final int Base_Theme_AppCompat=0x00001956;
    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu=0x00001957;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog=0x00001958;
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge=0x00001959;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert=0x0000195a;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x0000195b;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x0000195c;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light=0x0000195d;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x0000195e;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog=0x0000195f;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x00001960;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x00001961;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x00001962;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x00001963;
    @StyleRes
    public static final int Base_Theme_Material3_Dark=0x00001964;
    @StyleRes
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog=0x00001965;
    @StyleRes
    public static final int Base_Theme_Material3_Dark_Dialog=0x00001966;
    @StyleRes
    public static final int Base_Theme_Material3_Light=0x00001967;
    @StyleRes
    public static final int Base_Theme_Material3_Light_BottomSheetDialog=0x00001968;
    @StyleRes
    public static final int Base_Theme_Material3_Light_Dialog=0x00001969;
    @StyleRes
    public static final int Base_Theme_MaterialComponents=0x0000196a;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge=0x0000196b;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu=0x0000196c;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog=0x0000196d;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0x0000196e;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert=0x0000196f;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge=0x00001970;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0x00001971;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0x00001972;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light=0x00001973;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Bridge=0x00001974;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0x00001975;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x00001976;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog=0x00001977;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x00001978;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x00001979;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=0x0000197a;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x0000197b;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x0000197c;
    @StyleRes
    public static final int Base_Theme_NoActionBar=0x0000197d;
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Dialog=0x0000197e;
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x0000197f;
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x00001980;
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_EditText=0x00001981;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog=0x00001982;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog=0x00001983;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x00001984;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x00001985;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x00001986;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Dark=0x00001987;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog=0x00001988;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Dark_Dialog=0x00001989;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Light=0x0000198a;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog=0x0000198b;
    @StyleRes
    public static final int Base_V14_Theme_Material3_Light_Dialog=0x0000198c;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents=0x0000198d;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Bridge=0x0000198e;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog=0x0000198f;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge=0x00001990;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light=0x00001991;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0x00001992;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x00001993;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0x00001994;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge=0x00001995;
    @StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x00001996;
    @StyleRes
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog=0x00001997;
    @StyleRes
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog=0x00001998;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat=0x00001999;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog=0x0000199a;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light=0x0000199b;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x0000199c;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents=0x0000199d;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Dialog=0x0000199e;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light=0x0000199f;
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog=0x000019a0;
    @StyleRes
    public static final int Base_V22_Theme_AppCompat=0x000019a1;
    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light=0x000019a2;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat=0x000019a3;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light=0x000019a4;
    @StyleRes
    public static final int Base_V24_Theme_Material3_Dark=0x000019a5;
    @StyleRes
    public static final int Base_V24_Theme_Material3_Dark_Dialog=0x000019a6;
    @StyleRes
    public static final int Base_V24_Theme_Material3_Light=0x000019a7;
    @StyleRes
    public static final int Base_V24_Theme_Material3_Light_Dialog=0x000019a8;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat=0x000019a9;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat_Light=0x000019aa;
    @StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar=0x000019ab;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat=0x000019ac;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat_Light=0x000019ad;
    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x000019ae;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat=0x000019af;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog=0x000019b0;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light=0x000019b1;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x000019b2;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x000019b3;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText=0x000019b4;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar=0x000019b5;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar=0x000019b6;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0x000019b7;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x000019b8;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x000019b9;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x000019ba;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton=0x000019bb;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x000019bc;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x000019bd;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionMode=0x000019be;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x000019bf;
    @StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x000019c0;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button=0x000019c1;
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar=0x000019c2;
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x000019c3;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless=0x000019c4;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x000019c5;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x000019c6;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Colored=0x000019c7;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Small=0x000019c8;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x000019c9;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x000019ca;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x000019cb;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x000019cc;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x000019cd;
    @StyleRes
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x000019ce;
    @StyleRes
    public static final int Base_Widget_AppCompat_EditText=0x000019cf;
    @StyleRes
    public static final int Base_Widget_AppCompat_ImageButton=0x000019d0;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar=0x000019d1;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x000019d2;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x000019d3;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x000019d4;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x000019d5;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x000019d6;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0x000019d7;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x000019d8;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListMenuView=0x000019d9;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListPopupWindow=0x000019da;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView=0x000019db;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x000019dc;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_Menu=0x000019dd;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu=0x000019de;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x000019df;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupWindow=0x000019e0;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar=0x000019e1;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x000019e2;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar=0x000019e3;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x000019e4;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Small=0x000019e5;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView=0x000019e6;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x000019e7;
    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar=0x000019e8;
    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x000019e9;
    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner=0x000019ea;
    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x000019eb;
    @StyleRes
    public static final int Base_Widget_AppCompat_TextView=0x000019ec;
    @StyleRes
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x000019ed;
    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar=0x000019ee;
    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x000019ef;
    @StyleRes
    public static final int Base_Widget_Design_TabLayout=0x000019f0;
    @StyleRes
    public static final int Base_Widget_Material3_ActionBar_Solid=0x000019f1;
    @StyleRes
    public static final int Base_Widget_Material3_ActionMode=0x000019f2;
    @StyleRes
    public static final int Base_Widget_Material3_CardView=0x000019f3;
    @StyleRes
    public static final int Base_Widget_Material3_Chip=0x000019f4;
    @StyleRes
    public static final int Base_Widget_Material3_CollapsingToolbar=0x000019f5;
    @StyleRes
    public static final int Base_Widget_Material3_CompoundButton_CheckBox=0x000019f6;
    @StyleRes
    public static final int Base_Widget_Material3_CompoundButton_RadioButton=0x000019f7;
    @StyleRes
    public static final int Base_Widget_Material3_CompoundButton_Switch=0x000019f8;
    @StyleRes
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton=0x000019f9;
    @StyleRes
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon=0x000019fa;
    @StyleRes
    public static final int Base_Widget_Material3_FloatingActionButton=0x000019fb;
    @StyleRes
    public static final int Base_Widget_Material3_FloatingActionButton_Large=0x000019fc;
    @StyleRes
    public static final int Base_Widget_Material3_Light_ActionBar_Solid=0x000019fd;
    @StyleRes
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton=0x000019fe;
    @StyleRes
    public static final int Base_Widget_Material3_Snackbar=0x000019ff;
    @StyleRes
    public static final int Base_Widget_Material3_TabLayout=0x00001a00;
    @StyleRes
    public static final int Base_Widget_Material3_TabLayout_OnSurface=0x00001a01;
    @StyleRes
    public static final int Base_Widget_Material3_TabLayout_Secondary=0x00001a02;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x00001a03;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_CheckedTextView=0x00001a04;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_Chip=0x00001a05;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x00001a06;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton=0x00001a07;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu=0x00001a08;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x00001a09;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x00001a0a;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x00001a0b;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_Slider=0x00001a0c;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_Snackbar=0x00001a0d;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputEditText=0x00001a0e;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputLayout=0x00001a0f;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextView=0x00001a10;
    @StyleRes
    public static final int CardView=0x00001a11;
    @StyleRes
    public static final int CardView_Dark=0x00001a12;
    @StyleRes
    public static final int CardView_Light=0x00001a13;
    @StyleRes
    public static final int CustomDialogTheme=0x00001a14;
    @StyleRes
    public static final int DialogNegativeButton=0x00001a15;
    @StyleRes
    public static final int DialogPositiveButton=0x00001a16;
    @StyleRes
    public static final int EmptyTheme=0x00001a17;
    @StyleRes
    public static final int MaterialAlertDialog_Material3=0x00001a18;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Body_Text=0x00001a19;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked=0x00001a1a;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Icon=0x00001a1b;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked=0x00001a1c;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Panel=0x00001a1d;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked=0x00001a1e;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Text=0x00001a1f;
    @StyleRes
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked=0x00001a20;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents=0x00001a21;
    /**
     * A static final int set from a literal is a compile-time constant. javac copies the
     * number into every class that reads the field. A changed value therefore only reaches
     * callers once they are recompiled. Being constant expressions also lets these fields
     * serve as switch case labels and annotation element values, which a computed or non-final
     * field could not.
     */
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert=0x00001bf5;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x00001bf6;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Bridge=0x00001bf7;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize=0x00001bf8;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x00001bf9;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x00001bfa;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x00001bfb;
    @StyleRes
    public static final int Theme_MaterialComponents_Light=0x00001bfc;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BarSize=0x00001bfd;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x00001bfe;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Bridge=0x00001bff;
    /**
     * 0x00001bff + 1 = 0x00001c00. The carry into the third hex digit is still a step of one,
     * so the sequence has no gap here.
     */
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x00001c00;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x00001c01;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog=0x00001c02;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x00001c03;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x00001c04;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x00001c05;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x00001c06;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x00001c07;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x00001c08;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x00001c09;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x00001c0a;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_LargeTouch=0x00001c0b;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x00001c0c;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x00001c0d;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar=0x00001c0e;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x00001c0f;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar=0x00001c10;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_Solid=0x00001c11;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabBar=0x00001c12;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabText=0x00001c13;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabView=0x00001c14;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton=0x00001c15;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x00001c16;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_Overflow=0x00001c17;
    @StyleRes
    public static final int Widget_AppCompat_ActionMode=0x00001c18;
    @StyleRes
    public static final int Widget_AppCompat_ActivityChooserView=0x00001c19;
    @StyleRes
    public static final int Widget_AppCompat_AutoCompleteTextView=0x00001c1a;
    @StyleRes
    public static final int Widget_AppCompat_Button=0x00001c1b;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar=0x00001c1c;
    /**
     * 'B' (0x42) sorts before '_' (0x5F), so ButtonBar_AlertDialog (0x00001c1d) comes ahead of
     * Button_Borderless (0x00001c1e), though a plain reading of the words might expect the
     * reverse.
     */
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x00001c1d;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless=0x00001c1e;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x00001c1f;
    /**
     * Button_ButtonBar_AlertDialog (0x00001c20) sits after both Borderless entries. At the
     * eighth character 'B' > 'B' ties, then "ButtonBar" vs "Borderless" compares 'u' (0x75)
     * against 'o' (0x6F).
     */
    @StyleRes
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x00001c20;
    @StyleRes
    public static final int Widget_AppCompat_Button_Colored=0x00001c21;
    @StyleRes
    public static final int Widget_AppCompat_Button_Small=0x00001c22;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x00001c23;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x00001c24;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_Switch=0x00001c25;
    @StyleRes
    public static final int Widget_AppCompat_DrawerArrowToggle=0x00001c26;
    @StyleRes
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x00001c27;
    @StyleRes
    public static final int Widget_AppCompat_EditText=0x00001c28;
    @StyleRes
    public static final int Widget_AppCompat_ImageButton=0x00001c29;
    /**
     * The Light_ block interleaves with the rest by name, not by widget.
     * Widget_AppCompat_ImageButton (0x00001c29) is followed directly by
     * Widget_AppCompat_Light_ActionBar (0x00001c2a).
     */
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar=0x00001c2a;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x00001c2b;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x00001c2c;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x00001c2d;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x00001c2e;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x00001c2f;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x00001c30;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x00001c31;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x00001c32;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton=0x00001c33;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x00001c34;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x00001c35;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x00001c36;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x00001c37;
    @StyleRes
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x00001c38;
    @StyleRes
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x00001c39;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x00001c3a;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x00001c3b;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu=0x00001c3c;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x00001c3d;
    @StyleRes
    public static final int Widget_AppCompat_Light_SearchView=0x00001c3e;
    @StyleRes
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x00001c3f;
    /**
     * Numbering carries on from the Light_ block without a break. 0x00001c3f + 1 = 0x00001c40.
     */
    @StyleRes
    public static final int Widget_AppCompat_ListMenuView=0x00001c40;
    @StyleRes
    public static final int Widget_AppCompat_ListPopupWindow=0x00001c41;
    @StyleRes
    public static final int Widget_AppCompat_ListView=0x00001c42;
    @StyleRes
    public static final int Widget_AppCompat_ListView_DropDown=0x00001c43;
    @StyleRes
    public static final int Widget_AppCompat_ListView_Menu=0x00001c44;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu=0x00001c45;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x00001c46;
    @StyleRes
    public static final int Widget_AppCompat_PopupWindow=0x00001c47;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar=0x00001c48;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x00001c49;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar=0x00001c4a;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator=0x00001c4b;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small=0x00001c4c;
    @StyleRes
    public static final int Widget_AppCompat_SearchView=0x00001c4d;
    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar=0x00001c4e;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar=0x00001c4f;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete=0x00001c50;
    @StyleRes
    public static final int Widget_AppCompat_Spinner=0x00001c51;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown=0x00001c52;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x00001c53;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined=0x00001c54;
    @StyleRes
    public static final int Widget_AppCompat_TextView=0x00001c55;
    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x00001c56;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar=0x00001c57;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x00001c58;
    /**
     * Widget_Compat_ follows the last Widget_AppCompat_ name because "Co" sorts after "Ap".
     * The values still step by one, 0x00001c58 to 0x00001c59.
     */
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer=0x00001c59;
    @StyleRes
    public static final int Widget_Compat_NotificationActionText=0x00001c5a;
    /**
     * Widget_Design_ follows Widget_Compat_ by the same ordering, with no reserved gap between
     * groups.
     */
    @StyleRes
    public static final int Widget_Design_AppBarLayout=0x00001c5b;
    @StyleRes
    public static final int Widget_Design_BottomNavigationView=0x00001c5c;
    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal=0x00001c5d;
    @StyleRes
    public static final int Widget_Design_CollapsingToolbar=0x00001c5e;
    @StyleRes
    public static final int Widget_Design_FloatingActionButton=0x00001c5f;
    @StyleRes
    public static final int Widget_Design_NavigationView=0x00001c60;
    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout=0x00001c61;
    @StyleRes
    public static final int Widget_Design_Snackbar=0x00001c62;
    @StyleRes
    public static final int Widget_Design_TabLayout=0x00001c63;
    @StyleRes
    public static final int Widget_Design_TextInputEditText=0x00001c64;
    @StyleRes
    public static final int Widget_Design_TextInputLayout=0x00001c65;
    /**
     * Widget_Material3_ continues the single running sequence rather than starting a new
     * range. 0x00001c65 + 1 = 0x00001c66.
     */
    @StyleRes
    public static final int Widget_Material3_ActionBar_Solid=0x00001c66;
    @StyleRes
    public static final int Widget_Material3_ActionMode=0x00001c67;
    @StyleRes
    public static final int Widget_Material3_AppBarLayout=0x00001c68;
    @StyleRes
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox=0x00001c69;
    @StyleRes
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense=0x00001c6a;
    @StyleRes
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox=0x00001c6b;
    @StyleRes
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense=0x00001c6c;
    @StyleRes
    public static final int Widget_Material3_Badge=0x00001c6d;
    @StyleRes
    public static final int Widget_Material3_BottomAppBar=0x00001c6e;
    @StyleRes
    public static final int Widget_Material3_BottomNavigationView=0x00001c6f;
    @StyleRes
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator=0x00001c70;
    @StyleRes
    public static final int Widget_Material3_BottomSheet=0x00001c71;
    @StyleRes
    public static final int Widget_Material3_BottomSheet_Modal=0x00001c72;
    @StyleRes
    public static final int Widget_Material3_Button=0x00001c73;
    @StyleRes
    public static final int Widget_Material3_Button_ElevatedButton=0x00001c74;
    @StyleRes
    public static final int Widget_Material3_Button_ElevatedButton_Icon=0x00001c75;
    @StyleRes
    public static final int Widget_Material3_Button_Icon=0x00001c76;
    @StyleRes
    public static final int Widget_Material3_Button_IconButton=0x00001c77;
    @StyleRes
    public static final int Widget_Material3_Button_OutlinedButton=0x00001c78;
    @StyleRes
    public static final int Widget_Material3_Button_OutlinedButton_Icon=0x00001c79;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton=0x00001c7a;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton_Dialog=0x00001c7b;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush=0x00001c7c;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon=0x00001c7d;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton_Icon=0x00001c7e;
    @StyleRes
    public static final int Widget_Material3_Button_TextButton_Snackbar=0x00001c7f;
    @StyleRes
    public static final int Widget_Material3_Button_TonalButton=0x00001c80;
    @StyleRes
    public static final int Widget_Material3_Button_TonalButton_Icon=0x00001c81;
    @StyleRes
    public static final int Widget_Material3_Button_UnelevatedButton=0x00001c82;
    @StyleRes
    public static final int Widget_Material3_CardView_Elevated=0x00001c83;
    @StyleRes
    public static final int Widget_Material3_CardView_Filled=0x00001c84;
    @StyleRes
    public static final int Widget_Material3_CardView_Outlined=0x00001c85;
    @StyleRes
    public static final int Widget_Material3_CheckedTextView=0x00001c86;
    @StyleRes
    public static final int Widget_Material3_ChipGroup=0x00001c87;
    /**
     * Chip_ entries follow ChipGroup because '_' sorts after 'G'. Compare
     * Widget_AppCompat_ButtonBar and Button_ above.
     */
    @StyleRes
    public static final int Widget_Material3_Chip_Assist=0x00001c88;
    @StyleRes
    public static final int Widget_Material3_Chip_Assist_Elevated=0x00001c89;
    @StyleRes
    public static final int Widget_Material3_Chip_Filter=0x00001c8a;
    @StyleRes
    public static final int Widget_Material3_Chip_Filter_Elevated=0x00001c8b;
    @StyleRes
    public static final int Widget_Material3_Chip_Input=0x00001c8c;
    @StyleRes
    public static final int Widget_Material3_Chip_Input_Elevated=0x00001c8d;
    @StyleRes
    public static final int Widget_Material3_Chip_Input_Icon=0x00001c8e;
    @StyleRes
    public static final int Widget_Material3_Chip_Input_Icon_Elevated=0x00001c8f;
    @StyleRes
    public static final int Widget_Material3_Chip_Suggestion=0x00001c90;
    @StyleRes
    public static final int Widget_Material3_Chip_Suggestion_Elevated=0x00001c91;
    @StyleRes
    public static final int Widget_Material3_CircularProgressIndicator=0x00001c92;
    @StyleRes
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall=0x00001c93;
    @StyleRes
    public static final int Widget_Material3_CircularProgressIndicator_Medium=0x00001c94;
    @StyleRes
    public static final int Widget_Material3_CircularProgressIndicator_Small=0x00001c95;
    @StyleRes
    public static final int Widget_Material3_CollapsingToolbar=0x00001c96;
    @StyleRes
    public static final int Widget_Material3_CollapsingToolbar_Large=0x00001c97;
    @StyleRes
    public static final int Widget_Material3_CollapsingToolbar_Medium=0x00001c98;
    @StyleRes
    public static final int Widget_Material3_CompoundButton_CheckBox=0x00001c99;
    @StyleRes
    public static final int Widget_Material3_CompoundButton_RadioButton=0x00001c9a;
    @StyleRes
    public static final int Widget_Material3_CompoundButton_Switch=0x00001c9b;
    @StyleRes
    public static final int Widget_Material3_DrawerLayout=0x00001c9c;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary=0x00001c9d;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary=0x00001c9e;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface=0x00001c9f;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary=0x00001ca0;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary=0x00001ca1;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary=0x00001ca2;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface=0x00001ca3;
    @StyleRes
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary=0x00001ca4;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Large_Primary=0x00001ca5;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary=0x00001ca6;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Large_Surface=0x00001ca7;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary=0x00001ca8;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Primary=0x00001ca9;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Secondary=0x00001caa;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Surface=0x00001cab;
    @StyleRes
    public static final int Widget_Material3_FloatingActionButton_Tertiary=0x00001cac;
    @StyleRes
    public static final int Widget_Material3_Light_ActionBar_Solid=0x00001cad;
    @StyleRes
    public static final int Widget_Material3_LinearProgressIndicator=0x00001cae;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar=0x00001caf;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Day=0x00001cb0;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel=0x00001cb1;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_DayTextView=0x00001cb2;
    /**
     * Day_Invalid (0x00001cb3) sorts after DayOfWeekLabel and DayTextView, again because '_'
     * comes after the capitals 'O' and 'T'.
     */
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid=0x00001cb3;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Day_Selected=0x00001cb4;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Day_Today=0x00001cb5;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Fullscreen=0x00001cb6;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton=0x00001cb7;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider=0x00001cb8;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout=0x00001cb9;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection=0x00001cba;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen=0x00001cbb;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle=0x00001cbc;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton=0x00001cbd;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Item=0x00001cbe;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton=0x00001cbf;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_MonthTextView=0x00001cc0;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Year=0x00001cc1;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=0x00001cc2;
    /**
     * Year_Selected sorts after YearNavigationButton for the same reason, so variants of one
     * name need not sit next to it.
     */
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Year_Selected=0x00001cc3;
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_Year_Today=0x00001cc4;
    @StyleRes
    public static final int Widget_Material3_MaterialDivider=0x00001cc5;
    @StyleRes
    public static final int Widget_Material3_MaterialDivider_Heavy=0x00001cc6;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker=0x00001cc7;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Button=0x00001cc8;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Clock=0x00001cc9;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Display=0x00001cca;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider=0x00001ccb;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText=0x00001ccc;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText=0x00001ccd;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout=0x00001cce;
    @StyleRes
    public static final int Widget_Material3_MaterialTimePicker_ImageButton=0x00001ccf;
    @StyleRes
    public static final int Widget_Material3_NavigationRailView=0x00001cd0;
    @StyleRes
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator=0x00001cd1;
    @StyleRes
    public static final int Widget_Material3_NavigationView=0x00001cd2;
    @StyleRes
    public static final int Widget_Material3_PopupMenu=0x00001cd3;
    @StyleRes
    public static final int Widget_Material3_PopupMenu_ContextMenu=0x00001cd4;
    @StyleRes
    public static final int Widget_Material3_PopupMenu_ListPopupWindow=0x00001cd5;
    @StyleRes
    public static final int Widget_Material3_PopupMenu_Overflow=0x00001cd6;
    @StyleRes
    public static final int Widget_Material3_Slider=0x00001cd7;
    @StyleRes
    public static final int Widget_Material3_Snackbar=0x00001cd8;
    @StyleRes
    public static final int Widget_Material3_Snackbar_FullWidth=0x00001cd9;
    @StyleRes
    public static final int Widget_Material3_Snackbar_TextView=0x00001cda;
    @StyleRes
    public static final int Widget_Material3_TabLayout=0x00001cdb;
    @StyleRes
    public static final int Widget_Material3_TabLayout_OnSurface=0x00001cdc;
    @StyleRes
    public static final int Widget_Material3_TabLayout_Secondary=0x00001cdd;
    @StyleRes
    public static final int Widget_Material3_TextInputEditText_FilledBox=0x00001cde;
    @StyleRes
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense=0x00001cdf;
    @StyleRes
    public static final int Widget_Material3_TextInputEditText_OutlinedBox=0x00001ce0;
    @StyleRes
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense=0x00001ce1;
    @StyleRes
    public static final int Widget_Material3_TextInputLayout_FilledBox=0x00001ce2;
    /**
     * This is the last and highest value. 0x00001ce3 - 0x00001bf5 = 0xEE = 238 steps, so there
     * are 239 constants. If two fields ever shared a value, a switch using both as case labels
     * would fail to compile with a duplicate label.
     */
    @StyleRes
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense=0x00001ce3;
  }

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
  /**
   * Layout constants run from 0x1603 to 0x163e with no gaps, one per name in ascending name
   * order. That gives 0x163e - 0x1603 + 1 = 0x3c, which is 60 entries. The range sits above both
   * the integer range (0x147a to 0x14b1) and the id range (0x0ede to 0x0fbf), so no value is
   * shared between the three nested classes.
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
  /**
   * Each field here is a constant expression, so it can be used as a switch case label or as an
   * annotation element value. A plain static int, or one set at run time, could not. The lowercase
   * class name is how the constants are reached, as R2.id.x, so renaming it breaks every
   * reference.
   */
  /**
   * View ids run in one unbroken sequence from 5055 to 5241, which is 187 entries (5241 - 5055 +
   * 1). The numbers rise by one in the same order as the names sort, so an entry's place in the
   * list fixes its value. Adding a name between two others would mean renumbering every entry
   * after it to keep that rule, and each class that copied an old value would then need
   * recompiling.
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

  /**
   * Every field here is a static final int initialised with a literal, so it is a compile-time
   * constant. Java copies such values into each class that reads them when that class is
   * compiled. If a number here changes, callers built against the old number keep it until they
   * are recompiled too. Being constant also lets these ids appear as switch case labels and
   * annotation arguments, where a non-final field would not compile.
   */
  /**
   * The 343 constants in this class cover every value from 522 to 864 exactly once. Adding a
   * name between two others therefore needs a free value, or it renumbers every later entry. If
   * two names share a value, switches that use both as case labels stop compiling, because case
   * labels must be distinct.
   */
  /**
   * Attribute resource ids: 262 entries from 1217 up to 1478, again one apart in alphabetical
   * name order. The order is case-sensitive, so "textStartPadding" comes before
   * "textureBlurFactor" because 'S' sorts before 'u'. None of these values falls in the 1 to 68
   * range used by anim, so no attr constant here equals an anim constant. The same compile-time
   * inlining applies, so a renumbered attr id reaches a user only after that user is recompiled.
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
    /**
     * This declaration sits above lStar (739) in the file, but its value is 745. That places
     * it after lastItemDecorated (744) and before layoutDescription (746), because a name
     * sorts before any longer name that starts with it. The numbering follows the names' sort
     * order, not where each line sits in the file.
     */
    @AttrRes
    public static final int layout = 745;
    /**
     * 739 comes before labelBehavior (740) because the ordering is case-sensitive by character
     * code. The uppercase 'S' (83) sorts before the lowercase 'a' (97). A case-insensitive
     * sort would put this name elsewhere and shift its neighbours.
     */
    @AttrRes
    public static final int lStar = 739;
    @AttrRes
    public static final int labelBehavior = 740;
    @AttrRes
    public static final int labelStyle = 741;
    @AttrRes
    public static final int labelVisibilityMode = 742;
    @AttrRes
    public static final int lastBaselineToBottomHeight = 743;
    @AttrRes
    public static final int lastItemDecorated = 744;
    @AttrRes
    public static final int layoutDescription = 746;
    @AttrRes
    public static final int layoutDuringTransition = 747;
    @AttrRes
    public static final int layoutId = 748;
    @AttrRes
    public static final int layoutManager = 749;
    /**
     * The underscore places this after layoutManager (749), since 'M' sorts before '_', and
     * after the whole layoutD to layoutM run (746 to 749).
     */
    @AttrRes
    public static final int layout_alignSelf = 750;
    @AttrRes
    public static final int layout_anchor = 751;
    @AttrRes
    public static final int layout_anchorGravity = 752;
    @AttrRes
    public static final int layout_behavior = 753;
    @AttrRes
    public static final int layout_collapseMode = 754;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier = 755;
    @AttrRes
    public static final int layout_constrainedHeight = 756;
    @AttrRes
    public static final int layout_constrainedWidth = 757;
    /**
     * Within one constraint side, "_creator" sorts before every "_to..." suffix because 'c'
     * comes before 't'. So each _creator entry takes the lowest value of its group, for
     * example 758 here and 762 for the Bottom group.
     */
    @AttrRes
    public static final int layout_constraintBaseline_creator = 758;
    @AttrRes
    public static final int layout_constraintBaseline_toBaselineOf = 759;
    @AttrRes
    public static final int layout_constraintBaseline_toBottomOf = 760;
    @AttrRes
    public static final int layout_constraintBaseline_toTopOf = 761;
    @AttrRes
    public static final int layout_constraintBottom_creator = 762;
    @AttrRes
    public static final int layout_constraintBottom_toBottomOf = 763;
    @AttrRes
    public static final int layout_constraintBottom_toTopOf = 764;
    @AttrRes
    public static final int layout_constraintCircle = 765;
    @AttrRes
    public static final int layout_constraintCircleAngle = 766;
    @AttrRes
    public static final int layout_constraintCircleRadius = 767;
    @AttrRes
    public static final int layout_constraintDimensionRatio = 768;
    @AttrRes
    public static final int layout_constraintEnd_toEndOf = 769;
    @AttrRes
    public static final int layout_constraintEnd_toStartOf = 770;
    @AttrRes
    public static final int layout_constraintGuide_begin = 771;
    @AttrRes
    public static final int layout_constraintGuide_end = 772;
    @AttrRes
    public static final int layout_constraintGuide_percent = 773;
    /**
     * A name with no suffix sorts before the longer names that start with it. So this base
     * name takes 774, and its _default, _max, _min and _percent variants follow at 775 to 778.
     */
    @AttrRes
    public static final int layout_constraintHeight = 774;
    @AttrRes
    public static final int layout_constraintHeight_default = 775;
    @AttrRes
    public static final int layout_constraintHeight_max = 776;
    @AttrRes
    public static final int layout_constraintHeight_min = 777;
    @AttrRes
    public static final int layout_constraintHeight_percent = 778;
    @AttrRes
    public static final int layout_constraintHorizontal_bias = 779;
    @AttrRes
    public static final int layout_constraintHorizontal_chainStyle = 780;
    @AttrRes
    public static final int layout_constraintHorizontal_weight = 781;
    @AttrRes
    public static final int layout_constraintLeft_creator = 782;
    @AttrRes
    public static final int layout_constraintLeft_toLeftOf = 783;
    @AttrRes
    public static final int layout_constraintLeft_toRightOf = 784;
    @AttrRes
    public static final int layout_constraintRight_creator = 785;
    @AttrRes
    public static final int layout_constraintRight_toLeftOf = 786;
    @AttrRes
    public static final int layout_constraintRight_toRightOf = 787;
    @AttrRes
    public static final int layout_constraintStart_toEndOf = 788;
    @AttrRes
    public static final int layout_constraintStart_toStartOf = 789;
    @AttrRes
    public static final int layout_constraintTag = 790;
    @AttrRes
    public static final int layout_constraintTop_creator = 791;
    @AttrRes
    public static final int layout_constraintTop_toBottomOf = 792;
    @AttrRes
    public static final int layout_constraintTop_toTopOf = 793;
    @AttrRes
    public static final int layout_constraintVertical_bias = 794;
    @AttrRes
    public static final int layout_constraintVertical_chainStyle = 795;
    @AttrRes
    public static final int layout_constraintVertical_weight = 796;
    @AttrRes
    public static final int layout_constraintWidth = 797;
    @AttrRes
    public static final int layout_constraintWidth_default = 798;
    @AttrRes
    public static final int layout_constraintWidth_max = 799;
    @AttrRes
    public static final int layout_constraintWidth_min = 800;
    @AttrRes
    public static final int layout_constraintWidth_percent = 801;
    @AttrRes
    public static final int layout_dodgeInsetEdges = 802;
    @AttrRes
    public static final int layout_editor_absoluteX = 803;
    @AttrRes
    public static final int layout_editor_absoluteY = 804;
    @AttrRes
    public static final int layout_flexBasisPercent = 805;
    @AttrRes
    public static final int layout_flexGrow = 806;
    @AttrRes
    public static final int layout_flexShrink = 807;
    @AttrRes
    public static final int layout_goneMarginBaseline = 808;
    @AttrRes
    public static final int layout_goneMarginBottom = 809;
    @AttrRes
    public static final int layout_goneMarginEnd = 810;
    @AttrRes
    public static final int layout_goneMarginLeft = 811;
    @AttrRes
    public static final int layout_goneMarginRight = 812;
    @AttrRes
    public static final int layout_goneMarginStart = 813;
    @AttrRes
    public static final int layout_goneMarginTop = 814;
    @AttrRes
    public static final int layout_insetEdge = 815;
    @AttrRes
    public static final int layout_keyline = 816;
    @AttrRes
    public static final int layout_marginBaseline = 817;
    @AttrRes
    public static final int layout_maxHeight = 818;
    @AttrRes
    public static final int layout_maxWidth = 819;
    @AttrRes
    public static final int layout_minHeight = 820;
    @AttrRes
    public static final int layout_minWidth = 821;
    @AttrRes
    public static final int layout_optimizationLevel = 822;
    @AttrRes
    public static final int layout_order = 823;
    @AttrRes
    public static final int layout_scrollEffect = 824;
    @AttrRes
    public static final int layout_scrollFlags = 825;
    @AttrRes
    public static final int layout_scrollInterpolator = 826;
    @AttrRes
    public static final int layout_wrapBefore = 827;
    @AttrRes
    public static final int layout_wrapBehaviorInParent = 828;
    @AttrRes
    public static final int liftOnScroll = 829;
    @AttrRes
    public static final int liftOnScrollTargetViewId = 830;
    /**
     * Sorts before liked (832) because '_' (95) comes before 'd' (100) in the same position.
     */
    @AttrRes
    public static final int like_drawable = 831;
    @AttrRes
    public static final int liked = 832;
    @AttrRes
    public static final int limitBoundsTo = 833;
    @AttrRes
    public static final int lineHeight = 834;
    @AttrRes
    public static final int lineSpacing = 835;
    /**
     * Follows lineSpacing (835) because uppercase 'S' sorts before lowercase 'a'. A
     * case-insensitive sort would put it first.
     */
    @AttrRes
    public static final int linearProgressIndicatorStyle = 836;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 837;
    @AttrRes
    public static final int listChoiceIndicatorMultipleAnimated = 838;
    @AttrRes
    public static final int listChoiceIndicatorSingleAnimated = 839;
    @AttrRes
    public static final int listDividerAlertDialog = 840;
    @AttrRes
    public static final int listItemLayout = 841;
    @AttrRes
    public static final int listLayout = 842;
    @AttrRes
    public static final int listMenuViewStyle = 843;
    @AttrRes
    public static final int listPopupWindowStyle = 844;
    @AttrRes
    public static final int listPreferredItemHeight = 845;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 846;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 847;
    @AttrRes
    public static final int listPreferredItemPaddingEnd = 848;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 849;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 850;
    @AttrRes
    public static final int listPreferredItemPaddingStart = 851;
    @AttrRes
    public static final int loadingView = 852;
    @AttrRes
    public static final int logo = 853;
    @AttrRes
    public static final int logoAdjustViewBounds = 854;
    @AttrRes
    public static final int logoDescription = 855;
    @AttrRes
    public static final int logoScaleType = 856;
    /**
     * "lottieA" sorts before "lottie_" because uppercase 'A' (65) comes before '_' (95). So
     * this style entry (857) comes before all the lottie_ entries that follow.
     */
    @AttrRes
    public static final int lottieAnimationViewStyle = 857;
    @AttrRes
    public static final int lottie_asyncUpdates = 858;
    @AttrRes
    public static final int lottie_autoPlay = 859;
    @AttrRes
    public static final int lottie_cacheComposition = 860;
    @AttrRes
    public static final int lottie_clipTextToBoundingBox = 861;
    @AttrRes
    public static final int lottie_clipToCompositionBounds = 862;
    @AttrRes
    public static final int lottie_colorFilter = 863;
    @AttrRes
    public static final int lottie_defaultFontFileExtension = 864;
    /**
     * This ep_ block has the lowest values in the class (522 to 539), although it is declared
     * after the lottie_ entries. It continues straight into errorContentDescription (540)
     * because "ep_" sorts before "err". Moving these lines elsewhere changes nothing, since
     * callers use the names.
     */
    @AttrRes
    public static final int ep_contract_color = 522;
    @AttrRes
    public static final int ep_contract_text = 523;
    @AttrRes
    public static final int ep_end_color = 524;
    @AttrRes
    public static final int ep_expand_color = 525;
    @AttrRes
    public static final int ep_expand_text = 526;
    @AttrRes
    public static final int ep_link_color = 527;
    @AttrRes
    public static final int ep_link_res = 528;
    @AttrRes
    public static final int ep_max_line = 529;
    @AttrRes
    public static final int ep_mention_color = 530;
    @AttrRes
    public static final int ep_need_always_showright = 531;
    @AttrRes
    public static final int ep_need_animation = 532;
    @AttrRes
    public static final int ep_need_contract = 533;
    @AttrRes
    public static final int ep_need_convert_url = 534;
    @AttrRes
    public static final int ep_need_expand = 535;
    @AttrRes
    public static final int ep_need_link = 536;
    @AttrRes
    public static final int ep_need_mention = 537;
    @AttrRes
    public static final int ep_need_self = 538;
    @AttrRes
    public static final int ep_self_color = 539;
    @AttrRes
    public static final int errorContentDescription = 540;
    @AttrRes
    public static final int errorEnabled = 541;
    @AttrRes
    public static final int errorIconDrawable = 542;
    @AttrRes
    public static final int errorIconTint = 543;
    @AttrRes
    public static final int errorIconTintMode = 544;
    @AttrRes
    public static final int errorTextAppearance = 545;
    @AttrRes
    public static final int errorTextColor = 546;
    @AttrRes
    public static final int errorView = 547;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 548;
    @AttrRes
    public static final int expanded = 549;
    @AttrRes
    public static final int expandedHintEnabled = 550;
    @AttrRes
    public static final int expandedTitleGravity = 551;
    @AttrRes
    public static final int expandedTitleMargin = 552;
    @AttrRes
    public static final int expandedTitleMarginBottom = 553;
    @AttrRes
    public static final int expandedTitleMarginEnd = 554;
    @AttrRes
    public static final int expandedTitleMarginStart = 555;
    @AttrRes
    public static final int expandedTitleMarginTop = 556;
    @AttrRes
    public static final int expandedTitleTextAppearance = 557;
    @AttrRes
    public static final int expandedTitleTextColor = 558;
    @AttrRes
    public static final int extendMotionSpec = 559;
    @AttrRes
    public static final int extendedFloatingActionButtonPrimaryStyle = 560;
    @AttrRes
    public static final int extendedFloatingActionButtonSecondaryStyle = 561;
    @AttrRes
    public static final int extendedFloatingActionButtonStyle = 562;
    @AttrRes
    public static final int extendedFloatingActionButtonSurfaceStyle = 563;
    @AttrRes
    public static final int extendedFloatingActionButtonTertiaryStyle = 564;
    @AttrRes
    public static final int extraMultilineHeightEnabled = 565;
    @AttrRes
    public static final int fabAlignmentMode = 566;
    @AttrRes
    public static final int fabAnimationMode = 567;
    @AttrRes
    public static final int fabCradleMargin = 568;
    @AttrRes
    public static final int fabCradleRoundedCornerRadius = 569;
    @AttrRes
    public static final int fabCradleVerticalOffset = 570;
    @AttrRes
    public static final int fabCustomSize = 571;
    @AttrRes
    public static final int fabSize = 572;
    @AttrRes
    public static final int fastScrollEnabled = 573;
    @AttrRes
    public static final int fastScrollHorizontalThumbDrawable = 574;
    @AttrRes
    public static final int fastScrollHorizontalTrackDrawable = 575;
    @AttrRes
    public static final int fastScrollVerticalThumbDrawable = 576;
    @AttrRes
    public static final int fastScrollVerticalTrackDrawable = 577;
    @AttrRes
    public static final int firstBaselineToTopHeight = 578;
    @AttrRes
    public static final int fixed_height = 579;
    @AttrRes
    public static final int fixed_width = 580;
    @AttrRes
    public static final int flexDirection = 581;
    @AttrRes
    public static final int flexWrap = 582;
    @AttrRes
    public static final int floatingActionButtonLargePrimaryStyle = 583;
    @AttrRes
    public static final int floatingActionButtonLargeSecondaryStyle = 584;
    @AttrRes
    public static final int floatingActionButtonLargeStyle = 585;
    @AttrRes
    public static final int floatingActionButtonLargeSurfaceStyle = 586;
    @AttrRes
    public static final int floatingActionButtonLargeTertiaryStyle = 587;
    @AttrRes
    public static final int floatingActionButtonPrimaryStyle = 588;
    @AttrRes
    public static final int floatingActionButtonSecondaryStyle = 589;
    @AttrRes
    public static final int floatingActionButtonStyle = 590;
    @AttrRes
    public static final int floatingActionButtonSurfaceStyle = 591;
    @AttrRes
    public static final int floatingActionButtonTertiaryStyle = 592;
    @AttrRes
    public static final int flow_firstHorizontalBias = 593;
    @AttrRes
    public static final int flow_firstHorizontalStyle = 594;
    @AttrRes
    public static final int flow_firstVerticalBias = 595;
    @AttrRes
    public static final int flow_firstVerticalStyle = 596;
    @AttrRes
    public static final int flow_horizontalAlign = 597;
    @AttrRes
    public static final int flow_horizontalBias = 598;
    @AttrRes
    public static final int flow_horizontalGap = 599;
    @AttrRes
    public static final int flow_horizontalStyle = 600;
    @AttrRes
    public static final int flow_lastHorizontalBias = 601;
    @AttrRes
    public static final int flow_lastHorizontalStyle = 602;
    @AttrRes
    public static final int flow_lastVerticalBias = 603;
    @AttrRes
    public static final int flow_lastVerticalStyle = 604;
    @AttrRes
    public static final int flow_maxElementsWrap = 605;
    @AttrRes
    public static final int flow_padding = 606;
    @AttrRes
    public static final int flow_verticalAlign = 607;
    @AttrRes
    public static final int flow_verticalBias = 608;
    @AttrRes
    public static final int flow_verticalGap = 609;
    @AttrRes
    public static final int flow_verticalStyle = 610;
    @AttrRes
    public static final int flow_wrapMode = 611;
    @AttrRes
    public static final int font = 612;
    @AttrRes
    public static final int fontFamily = 613;
    @AttrRes
    public static final int fontProviderAuthority = 614;
    @AttrRes
    public static final int fontProviderCerts = 615;
    @AttrRes
    public static final int fontProviderFetchStrategy = 616;
    @AttrRes
    public static final int fontProviderFetchTimeout = 617;
    @AttrRes
    public static final int fontProviderPackage = 618;
    @AttrRes
    public static final int fontProviderQuery = 619;
    @AttrRes
    public static final int fontProviderSystemFontFamily = 620;
    @AttrRes
    public static final int fontStyle = 621;
    @AttrRes
    public static final int fontVariationSettings = 622;
    @AttrRes
    public static final int fontWeight = 623;
    @AttrRes
    public static final int forceApplySystemWindowInsetTop = 624;
    @AttrRes
    public static final int foregroundInsidePadding = 625;
    @AttrRes
    public static final int framePosition = 626;
    @AttrRes
    public static final int gapBetweenBars = 627;
    @AttrRes
    public static final int gestureInsetBottomIgnored = 628;
    @AttrRes
    public static final int goIcon = 629;
    @AttrRes
    public static final int guidelineUseRtl = 630;
    @AttrRes
    public static final int haloColor = 631;
    @AttrRes
    public static final int haloRadius = 632;
    @AttrRes
    public static final int headerLayout = 633;
    @AttrRes
    public static final int height = 634;
    @AttrRes
    public static final int helperText = 635;
    @AttrRes
    public static final int helperTextEnabled = 636;
    @AttrRes
    public static final int helperTextTextAppearance = 637;
    @AttrRes
    public static final int helperTextTextColor = 638;
    @AttrRes
    public static final int hideAnimationBehavior = 639;
    @AttrRes
    public static final int hideMotionSpec = 640;
    @AttrRes
    public static final int hideOnContentScroll = 641;
    @AttrRes
    public static final int hideOnScroll = 642;
    @AttrRes
    public static final int hintAnimationEnabled = 643;
    @AttrRes
    public static final int hintEnabled = 644;
    @AttrRes
    public static final int hintTextAppearance = 645;
    @AttrRes
    public static final int hintTextColor = 646;
    @AttrRes
    public static final int homeAsUpIndicator = 647;
    @AttrRes
    public static final int homeLayout = 648;
    @AttrRes
    public static final int horizontalOffset = 649;
    @AttrRes
    public static final int horizontalOffsetWithText = 650;
    @AttrRes
    public static final int hoveredFocusedTranslationZ = 651;
    @AttrRes
    public static final int icon = 652;
    @AttrRes
    public static final int iconEndPadding = 653;
    @AttrRes
    public static final int iconGravity = 654;
    @AttrRes
    public static final int iconPadding = 655;
    @AttrRes
    public static final int iconSize = 656;
    @AttrRes
    public static final int iconStartPadding = 657;
    @AttrRes
    public static final int iconTint = 658;
    @AttrRes
    public static final int iconTintMode = 659;
    /**
     * The underscore (95) sorts after uppercase letters and before lowercase ones. That is why
     * icon_size (660) follows iconTintMode (659), and iconifiedByDefault (662) follows
     * icon_type (661).
     */
    @AttrRes
    public static final int icon_size = 660;
    @AttrRes
    public static final int icon_type = 661;
    @AttrRes
    public static final int iconifiedByDefault = 662;
    @AttrRes
    public static final int ifTagNotSet = 663;
    @AttrRes
    public static final int ifTagSet = 664;
    @AttrRes
    public static final int imageButtonStyle = 665;
    @AttrRes
    public static final int imagePanX = 666;
    @AttrRes
    public static final int imagePanY = 667;
    @AttrRes
    public static final int imageRotate = 668;
    @AttrRes
    public static final int imageZoom = 669;
    @AttrRes
    public static final int imgGap = 670;
    @AttrRes
    public static final int indeterminateAnimationType = 671;
    @AttrRes
    public static final int indeterminateProgressStyle = 672;
    @AttrRes
    public static final int indicatorColor = 673;
    @AttrRes
    public static final int indicatorDirectionCircular = 674;
    @AttrRes
    public static final int indicatorDirectionLinear = 675;
    @AttrRes
    public static final int indicatorHeight = 676;
    @AttrRes
    public static final int indicatorInset = 677;
    @AttrRes
    public static final int indicatorSize = 678;
    @AttrRes
    public static final int initialActivityCount = 679;
    @AttrRes
    public static final int insetForeground = 680;
    @AttrRes
    public static final int intensity = 681;
    @AttrRes
    public static final int isBarcode = 682;
    @AttrRes
    public static final int isCenterVertical = 683;
    @AttrRes
    public static final int isHideTimeBackground = 684;
    @AttrRes
    public static final int isLightTheme = 685;
    @AttrRes
    public static final int isLoop = 686;
    @AttrRes
    public static final int isMaterial3Theme = 687;
    @AttrRes
    public static final int isMaterialTheme = 688;
    @AttrRes
    public static final int isOnlyDecodeScanBoxArea = 689;
    @AttrRes
    public static final int isScanLineReverse = 690;
    @AttrRes
    public static final int isShowDay = 691;
    @AttrRes
    public static final int isShowDefaultGridScanLineDrawable = 692;
    @AttrRes
    public static final int isShowDefaultScanLineDrawable = 693;
    @AttrRes
    public static final int isShowHour = 694;
    @AttrRes
    public static final int isShowMillisecond = 695;
    @AttrRes
    public static final int isShowMinute = 696;
    @AttrRes
    public static final int isShowSecond = 697;
    @AttrRes
    public static final int isShowTimeBgDivisionLine = 698;
    @AttrRes
    public static final int isShowTipBackground = 699;
    @AttrRes
    public static final int isShowTipTextAsSingleLine = 700;
    @AttrRes
    public static final int isSuffixTextBold = 701;
    @AttrRes
    public static final int isTimeTextBold = 702;
    @AttrRes
    public static final int isTipTextBelowRect = 703;
    /**
     * Sorts after isTipTextBelowRect (703) because '_' comes after 'T', and before
     * itemActiveIndicatorStyle (705) because "is_" comes before "ite".
     */
    @AttrRes
    public static final int is_enabled = 704;
    @AttrRes
    public static final int itemActiveIndicatorStyle = 705;
    @AttrRes
    public static final int itemBackground = 706;
    @AttrRes
    public static final int itemFillColor = 707;
    @AttrRes
    public static final int itemHorizontalPadding = 708;
    @AttrRes
    public static final int itemHorizontalTranslationEnabled = 709;
    @AttrRes
    public static final int itemIconPadding = 710;
    @AttrRes
    public static final int itemIconSize = 711;
    @AttrRes
    public static final int itemIconTint = 712;
    @AttrRes
    public static final int itemLayout = 713;
    @AttrRes
    public static final int itemMaxLines = 714;
    @AttrRes
    public static final int itemMinHeight = 715;
    @AttrRes
    public static final int itemPadding = 716;
    @AttrRes
    public static final int itemPaddingBottom = 717;
    @AttrRes
    public static final int itemPaddingTop = 718;
    @AttrRes
    public static final int itemRippleColor = 719;
    @AttrRes
    public static final int itemShapeAppearance = 720;
    @AttrRes
    public static final int itemShapeAppearanceOverlay = 721;
    @AttrRes
    public static final int itemShapeFillColor = 722;
    @AttrRes
    public static final int itemShapeInsetBottom = 723;
    @AttrRes
    public static final int itemShapeInsetEnd = 724;
    @AttrRes
    public static final int itemShapeInsetStart = 725;
    @AttrRes
    public static final int itemShapeInsetTop = 726;
    @AttrRes
    public static final int itemSpacing = 727;
    @AttrRes
    public static final int itemStrokeColor = 728;
    @AttrRes
    public static final int itemStrokeWidth = 729;
    @AttrRes
    public static final int itemTextAppearance = 730;
    @AttrRes
    public static final int itemTextAppearanceActive = 731;
    @AttrRes
    public static final int itemTextAppearanceInactive = 732;
    @AttrRes
    public static final int itemTextColor = 733;
    @AttrRes
    public static final int itemVerticalPadding = 734;
    @AttrRes
    public static final int justifyContent = 735;
    @AttrRes
    public static final int keyPositionType = 736;
    @AttrRes
    public static final int keyboardIcon = 737;
    @AttrRes
    public static final int keylines = 738;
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
}
