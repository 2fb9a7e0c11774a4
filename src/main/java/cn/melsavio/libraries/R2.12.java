package cn.melsavio.libraries;

import androidx.annotation.AttrRes;

/**
 * Holds only static final int constants with literal initializers, so each one is a compile-time
 * constant. That means they can be used as annotation values and switch case labels. It also means
 * their values are copied into the class files of the code that uses them, so a changed value
 * reaches only code that is recompiled.
 */
public final class R2 {

    /**
     * The 343 constants in this class cover every value from 522 to 864 exactly once. Adding a
     * name between two others therefore needs a free value, or it renumbers every later entry. If
     * two names share a value, switches that use both as case labels stop compiling, because case
     * labels must be distinct.
     */
    public static final class attr {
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
    }
}
