package cn.melsavio.libraries;

import androidx.annotation.StyleableRes;

// Styleable resource-id constants for motion, navigation, search, shape and shimmer attributes.
public final class R2 {
    /**
     * Each constant is a static final int with a literal value, so it is a compile-time constant.
     * javac copies the number into every class that reads it, and the constant can serve as a
     * switch case label or an annotation argument. After a value changes, every class that uses it
     * must be recompiled, or it keeps the old number.
     */
    public static final class styleable {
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
    }
}
