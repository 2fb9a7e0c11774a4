package cn.melsavio.libraries;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

// Styleable and style resource ID constants for themes, toolbars, transitions, views
// and the ucrop and ysf components.
public final class R2 {
    /**
     * Style constants run from 6398 to 6458 with no gaps and in declaration order. That makes 61
     * entries, and the last value minus the first plus one also gives 61. The styleable block
     * below does not keep this property.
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
    }

    /**
     * Within this class no two shown constants share a value. Code that switches over several of
     * them relies on that, because a duplicate case label fails to compile. Declaration order is
     * not numeric order here, so anything that scans or binary-searches these fields by value must
     * sort them first.
     */
    public static final class styleable {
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
}
