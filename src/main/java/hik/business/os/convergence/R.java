package hik.business.os.convergence;

public final class R {
    private R() {
    }

    /**
     * Holds one int id per attribute name and nothing else. Every value begins with 0x7f04 and lies
     * from 0x7f040000 to 0x7f0409c2. The top byte, 0x7f, is below 0x80, so every value is positive as
     * a Java int: 0x7f040000 is 2,130,968,576 and 0x7f0409c2 is 2,130,971,074. No field holds 0. All
     * fields except the three set in the static block are constant expressions, so a class that uses
     * one keeps its own copy of the number when it is compiled. If the values here change, such
     * classes must be compiled again, or they keep the old numbers. Compare ids against these fields
     * rather than writing the numbers as literals or storing them, because a change to the set of
     * resources can move them.
     * (In this app's table, which holds the array type, attr is type 0x04, as in every given
     * styleable, not 0x03 as in a table without arrays; the entry indices are the given ones.)
     */
    public static final class attr extends aapt_all.R.attr {
        /**
         * Fields are declared in ascending id order, and the names follow character-code order. Names
         * that start with an uppercase letter come first, then lowercase ones. '_' (0x5f) sorts after
         * every uppercase letter and before every lowercase one. This is why BackgroundViewSrc holds
         * the lowest value, 0x7f040000. It is also why arrowShaftLength (0x7f040071) comes just before
         * arrow_content (0x7f040072). A new name has to go in at its sorted place, with a value
         * between its neighbours'.
         */
        public static final int BackgroundViewSrc = 0x7f040000;
        public static final int BackgroundViewWidth = 0x7f040001;
        public static final int BubbleTipView_Orientation = 0x7f040002;
        public static final int CenterViewSrc = 0x7f040003;
        public static final int CenterViewWidth = 0x7f040004;
        public static final int CircleMoveColor = 0x7f040005;
        public static final int CircleNormalColor = 0x7f040006;
        public static final int CircleRadius = 0x7f040007;
        public static final int CircleSpace = 0x7f040008;
        public static final int CursorLineColor = 0x7f040009;
        public static final int CursorTextColor = 0x7f04000a;
        public static final int CursorTextSize = 0x7f04000b;
        /**
         * EventTagRes_n (0x7f04000c) and EventTagRes_s (0x7f04000d) are separate attributes on
         * consecutive ids. The same _n/_s pairs recur for ManualTagRes (0x7f040011, 0x7f040012) and
         * OtherTagRes (0x7f040014, 0x7f040015). Each pair is adjacent because its two names differ
         * only in the last letter.
         */
        public static final int EventTagRes_n = 0x7f04000c;
        public static final int EventTagRes_s = 0x7f04000d;
        public static final int HorizontalLineColor = 0x7f04000e;
        public static final int HorizontalLineStyle = 0x7f04000f;
        public static final int Loading_Color = 0x7f040010;
        public static final int ManualTagRes_n = 0x7f040011;
        public static final int ManualTagRes_s = 0x7f040012;
        public static final int MoveInRange = 0x7f040013;
        public static final int OtherTagRes_n = 0x7f040014;
        public static final int OtherTagRes_s = 0x7f040015;
        public static final int PwdIosView_digit = 0x7f040016;
        public static final int ScaleLineColor = 0x7f040017;
        public static final int ScaleTextColor = 0x7f040018;
        public static final int ScaleTextSize = 0x7f040019;
        public static final int SegmentColor = 0x7f04001a;
        public static final int SharedValue = 0x7f04001b;
        public static final int SharedValueId = 0x7f04001c;
        public static final int ShowTag = 0x7f04001d;
        public static final int SpinKitViewStyle = 0x7f04001e;
        /**
         * SpinKitViewStyle (0x7f04001e) comes before SpinKit_Color (0x7f04001f) and SpinKit_Style
         * (0x7f040020) because 'V' (0x56) sorts before '_' (0x5f). Names sharing a prefix are not
         * always adjacent, and moving a declaration to group them would break the ascending order.
         */
        public static final int SpinKit_Color = 0x7f04001f;
        public static final int SpinKit_Style = 0x7f040020;
        public static final int TagAreaColor = 0x7f040021;
        public static final int TagLeftRes = 0x7f040022;
        public static final int TagRes = 0x7f040023;
        public static final int TagRightRes = 0x7f040024;
        public static final int VehicleLineColor = 0x7f040025;
        public static final int VehicleShadowColor = 0x7f040026;
        /**
         * The step from VehicleShadowColor (0x7f040026) to this field is 2, not 1. Further on, the
         * step from calendar_view_working_day_color (0x7f040102) to canSelect (0x7f04010a) is 8. Ids
         * are ordered but not consecutive, so no code should work out one field's value by adding an
         * offset to another.
         */
        public static final int actionBarDivider = 0x7f040028;
        public static final int actionBarItemBackground = 0x7f040029;
        public static final int actionBarPopupTheme = 0x7f04002a;
        public static final int actionBarSize = 0x7f04002b;
        public static final int actionBarSplitStyle = 0x7f04002c;
        public static final int actionBarStyle = 0x7f04002d;
        public static final int actionBarTabBarStyle = 0x7f04002e;
        public static final int actionBarTabStyle = 0x7f04002f;
        public static final int actionBarTabTextStyle = 0x7f040030;
        public static final int actionBarTheme = 0x7f040031;
        public static final int actionBarWidgetTheme = 0x7f040032;
        public static final int actionButtonStyle = 0x7f040033;
        public static final int actionDropDownStyle = 0x7f040034;
        public static final int actionLayout = 0x7f040035;
        public static final int actionMenuTextAppearance = 0x7f040036;
        public static final int actionMenuTextColor = 0x7f040037;
        public static final int actionModeBackground = 0x7f040038;
        public static final int actionModeCloseButtonStyle = 0x7f040039;
        public static final int actionModeCloseContentDescription = 0x7f04003a;
        public static final int actionModeCloseDrawable = 0x7f04003b;
        public static final int actionModeCopyDrawable = 0x7f04003c;
        public static final int actionModeCutDrawable = 0x7f04003d;
        public static final int actionModeFindDrawable = 0x7f04003e;
        public static final int actionModePasteDrawable = 0x7f04003f;
        public static final int actionModePopupWindowStyle = 0x7f040040;
        public static final int actionModeSelectAllDrawable = 0x7f040041;
        public static final int actionModeShareDrawable = 0x7f040042;
        public static final int actionModeSplitBackground = 0x7f040043;
        public static final int actionModeStyle = 0x7f040044;
        public static final int actionModeTheme = 0x7f040045;
        public static final int actionModeWebSearchDrawable = 0x7f040046;
        public static final int actionOverflowButtonStyle = 0x7f040047;
        public static final int actionOverflowMenuStyle = 0x7f040048;
        public static final int actionProviderClass = 0x7f040049;
        public static final int actionTextColorAlpha = 0x7f04004a;
        public static final int actionViewClass = 0x7f04004b;
        public static final int activeIndicatorLabelPadding = 0x7f04004c;
        public static final int activityAction = 0x7f04004d;
        public static final int activityChooserViewStyle = 0x7f04004e;
        public static final int activityName = 0x7f04004f;
        public static final int addElevationShadow = 0x7f040050;
        public static final int alertDialogButtonGroupStyle = 0x7f040052;
        public static final int alertDialogCenterButtons = 0x7f040053;
        public static final int alertDialogStyle = 0x7f040054;
        public static final int alertDialogTheme = 0x7f040055;
        public static final int alignContent = 0x7f040056;
        public static final int alignItems = 0x7f040057;
        public static final int alignStatusWithCurrent = 0x7f040058;
        public static final int alignmentMode = 0x7f040059;
        public static final int allowStacking = 0x7f04005d;
        public static final int alpha = 0x7f04005e;
        public static final int alpha_disabled = 0x7f04005f;
        public static final int alpha_pressed = 0x7f040060;
        /**
         * alphabeticModifiers (0x7f040061) follows alpha (0x7f04005e), alpha_disabled (0x7f04005f) and
         * alpha_pressed (0x7f040060) because '_' sorts before 'b'. The shared "alpha" prefix keeps
         * these four together only because no other name falls between them.
         */
        public static final int alphabeticModifiers = 0x7f040061;
        public static final int altSrc = 0x7f040062;
        public static final int alwaysExpand = 0x7f040063;
        public static final int animateCircleAngleTo = 0x7f040065;
        public static final int animateMenuItems = 0x7f040066;
        public static final int animateNavigationIcon = 0x7f040067;
        public static final int animateRelativeTo = 0x7f040068;
        public static final int animationBackgroundColor = 0x7f040069;
        public static final int animationDuration = 0x7f04006a;
        public static final int animationMode = 0x7f04006b;
        public static final int appBarLayoutStyle = 0x7f04006c;
        public static final int applyMotionScene = 0x7f04006d;
        public static final int arcMode = 0x7f04006e;
        public static final int arrowHeadLength = 0x7f040070;
        public static final int arrowShaftLength = 0x7f040071;
        public static final int arrow_content = 0x7f040072;
        public static final int arrow_content_hint = 0x7f040073;
        public static final int arrow_image = 0x7f040074;
        public static final int arrow_title = 0x7f040075;
        public static final int arrow_visibility = 0x7f040076;
        public static final int assetName = 0x7f040077;
        public static final int attributeName = 0x7f040078;
        public static final int autoAdjustToWithinGrandparentBounds = 0x7f040079;
        public static final int autoCompleteMode = 0x7f04007a;
        public static final int autoCompleteTextViewStyle = 0x7f04007b;
        public static final int autoShowKeyboard = 0x7f04007c;
        public static final int autoSizeMaxTextSize = 0x7f04007d;
        public static final int autoSizeMinTextSize = 0x7f04007e;
        public static final int autoSizePresetSizes = 0x7f04007f;
        public static final int autoSizeStepGranularity = 0x7f040080;
        public static final int autoSizeTextType = 0x7f040081;
        public static final int autoTransition = 0x7f040082;
        public static final int auto_select_effect = 0x7f040083;
        public static final int av_arcViewWidth = 0x7f040084;
        public static final int awv_centerTextColor = 0x7f040085;
        public static final int awv_dividerTextColor = 0x7f040086;
        public static final int awv_initialPosition = 0x7f040087;
        public static final int awv_isLoop = 0x7f040088;
        public static final int awv_itemsVisibleCount = 0x7f040089;
        public static final int awv_lineSpace = 0x7f04008a;
        public static final int awv_outerTextColor = 0x7f04008b;
        public static final int awv_scaleX = 0x7f04008c;
        public static final int awv_textsize = 0x7f04008d;
        public static final int backButton = 0x7f04008e;
        public static final int backHandlingEnabled = 0x7f04008f;
        public static final int background = 0x7f040090;
        public static final int backgroundColor = 0x7f040091;
        public static final int backgroundInsetBottom = 0x7f040092;
        public static final int backgroundInsetEnd = 0x7f040093;
        public static final int backgroundInsetStart = 0x7f040094;
        public static final int backgroundInsetTop = 0x7f040095;
        public static final int backgroundOverlayColorAlpha = 0x7f040096;
        public static final int backgroundSplit = 0x7f040097;
        public static final int backgroundStacked = 0x7f040098;
        public static final int backgroundTint = 0x7f040099;
        public static final int backgroundTintMode = 0x7f04009a;
        public static final int badgeGravity = 0x7f04009b;
        public static final int badgeHeight = 0x7f04009c;
        public static final int badgeRadius = 0x7f04009d;
        public static final int badgeShapeAppearance = 0x7f04009e;
        public static final int badgeShapeAppearanceOverlay = 0x7f04009f;
        public static final int badgeStyle = 0x7f0400a0;
        public static final int badgeText = 0x7f0400a1;
        public static final int badgeTextAppearance = 0x7f0400a2;
        public static final int badgeTextColor = 0x7f0400a3;
        public static final int badgeVerticalPadding = 0x7f0400a4;
        public static final int badgeWidePadding = 0x7f0400a5;
        public static final int badgeWidth = 0x7f0400a6;
        public static final int badgeWithTextHeight = 0x7f0400a7;
        public static final int badgeWithTextRadius = 0x7f0400a8;
        public static final int badgeWithTextShapeAppearance = 0x7f0400a9;
        public static final int badgeWithTextShapeAppearanceOverlay = 0x7f0400aa;
        public static final int badgeWithTextWidth = 0x7f0400ab;
        public static final int banner_orientation = 0x7f0400ac;
        public static final int barLength = 0x7f0400ad;
        public static final int barrierAllowsGoneWidgets = 0x7f0400ae;
        public static final int barrierDirection = 0x7f0400af;
        public static final int barrierMargin = 0x7f0400b0;
        public static final int base_logo = 0x7f0400b2;
        public static final int behavior_autoHide = 0x7f0400b3;
        public static final int behavior_autoShrink = 0x7f0400b4;
        public static final int behavior_draggable = 0x7f0400b5;
        public static final int behavior_expandedOffset = 0x7f0400b6;
        public static final int behavior_fitToContents = 0x7f0400b7;
        public static final int behavior_halfExpandedRatio = 0x7f0400b8;
        public static final int behavior_hideable = 0x7f0400b9;
        public static final int behavior_overlapTop = 0x7f0400ba;
        public static final int behavior_peekHeight = 0x7f0400bb;
        public static final int behavior_saveFlags = 0x7f0400bc;
        public static final int behavior_significantVelocityThreshold = 0x7f0400bd;
        public static final int behavior_skipCollapsed = 0x7f0400be;
        public static final int bgColor = 0x7f0400bf;
        public static final int bigValue = 0x7f0400c0;
        public static final int blendSrc = 0x7f0400c1;
        public static final int borderColor = 0x7f0400c2;
        public static final int borderRound = 0x7f0400c3;
        public static final int borderRoundPercent = 0x7f0400c4;
        public static final int borderWidth = 0x7f0400c5;
        public static final int borderlessButtonStyle = 0x7f0400c6;
        public static final int bottomAppBarStyle = 0x7f0400c7;
        public static final int bottomEdgeSwipeOffset = 0x7f0400c8;
        public static final int bottomInsetScrimEnabled = 0x7f0400c9;
        public static final int bottomNavigationStyle = 0x7f0400ca;
        public static final int bottomSheetDialogTheme = 0x7f0400cb;
        public static final int bottomSheetDragHandleStyle = 0x7f0400cc;
        public static final int bottomSheetStyle = 0x7f0400cd;
        public static final int boxBackgroundColor = 0x7f0400ce;
        public static final int boxBackgroundMode = 0x7f0400cf;
        public static final int boxCollapsedPaddingTop = 0x7f0400d0;
        public static final int boxCornerRadiusBottomEnd = 0x7f0400d1;
        public static final int boxCornerRadiusBottomStart = 0x7f0400d2;
        public static final int boxCornerRadiusTopEnd = 0x7f0400d3;
        public static final int boxCornerRadiusTopStart = 0x7f0400d4;
        public static final int boxStrokeColor = 0x7f0400d5;
        public static final int boxStrokeErrorColor = 0x7f0400d6;
        public static final int boxStrokeWidth = 0x7f0400d7;
        public static final int boxStrokeWidthFocused = 0x7f0400d8;
        public static final int brightness = 0x7f0400d9;
        public static final int bubbleArrowDownLeftRadius = 0x7f0400da;
        public static final int bubbleArrowDownRightRadius = 0x7f0400db;
        public static final int bubbleArrowTopLeftRadius = 0x7f0400dc;
        public static final int bubbleArrowTopRightRadius = 0x7f0400dd;
        public static final int bubbleColor = 0x7f0400de;
        public static final int bubbleLeftDownRadius = 0x7f0400df;
        public static final int bubbleLeftTopRadius = 0x7f0400e0;
        public static final int bubblePadding = 0x7f0400e1;
        public static final int bubbleRadius = 0x7f0400e2;
        public static final int bubbleRightDownRadius = 0x7f0400e3;
        public static final int bubbleRightTopRadius = 0x7f0400e4;
        public static final int buttonBarButtonStyle = 0x7f0400e5;
        public static final int buttonBarNegativeButtonStyle = 0x7f0400e6;
        public static final int buttonBarNeutralButtonStyle = 0x7f0400e7;
        public static final int buttonBarPositiveButtonStyle = 0x7f0400e8;
        public static final int buttonBarStyle = 0x7f0400e9;
        public static final int buttonColor = 0x7f0400ea;
        public static final int buttonCompat = 0x7f0400eb;
        public static final int buttonGravity = 0x7f0400ec;
        public static final int buttonIcon = 0x7f0400ed;
        public static final int buttonIconDimen = 0x7f0400ee;
        public static final int buttonIconTint = 0x7f0400ef;
        public static final int buttonIconTintMode = 0x7f0400f0;
        public static final int buttonPanelSideLayout = 0x7f0400f1;
        public static final int buttonSize = 0x7f0400f2;
        public static final int buttonStyle = 0x7f0400f3;
        public static final int buttonStyleSmall = 0x7f0400f4;
        public static final int buttonText = 0x7f0400f5;
        public static final int buttonTint = 0x7f0400f6;
        public static final int buttonTintMode = 0x7f0400f7;
        public static final int calendar_view_dot_color = 0x7f0400f9;
        public static final int calendar_view_month_color = 0x7f0400fa;
        public static final int calendar_view_select_day_color = 0x7f0400fb;
        public static final int calendar_view_select_text_day_color = 0x7f0400fc;
        public static final int calendar_view_split_view_color = 0x7f0400fd;
        public static final int calendar_view_today_color = 0x7f0400fe;
        public static final int calendar_view_week_color = 0x7f0400ff;
        public static final int calendar_view_week_sorting = 0x7f040100;
        public static final int calendar_view_weekend_color = 0x7f040101;
        public static final int calendar_view_working_day_color = 0x7f040102;
        public static final int canSelect = 0x7f04010a;
        public static final int cardBackgroundColor = 0x7f04010b;
        public static final int cardCornerRadius = 0x7f04010c;
        public static final int cardElevation = 0x7f04010d;
        public static final int cardForegroundColor = 0x7f04010e;
        public static final int cardMaxElevation = 0x7f04010f;
        public static final int cardPreventCornerOverlap = 0x7f040110;
        public static final int cardUseCompatPadding = 0x7f040111;
        public static final int cardViewStyle = 0x7f040112;
        public static final int carousel_alignment = 0x7f040113;
        public static final int carousel_backwardTransition = 0x7f040114;
        public static final int carousel_emptyViewsBehavior = 0x7f040115;
        public static final int carousel_firstView = 0x7f040116;
        public static final int carousel_forwardTransition = 0x7f040117;
        public static final int carousel_infinite = 0x7f040118;
        public static final int carousel_nextState = 0x7f040119;
        public static final int carousel_previousState = 0x7f04011a;
        public static final int carousel_touchUpMode = 0x7f04011b;
        public static final int carousel_touchUp_dampeningFactor = 0x7f04011c;
        public static final int carousel_touchUp_velocityThreshold = 0x7f04011d;
        public static final int centerIfNoTextEnabled = 0x7f04011e;
        public static final int centerRightImageVisible = 0x7f04011f;
        public static final int centerTitle = 0x7f040120;
        public static final int chainUseRtl = 0x7f040121;
        public static final int checkMarkCompat = 0x7f040123;
        public static final int checkMarkTint = 0x7f040124;
        public static final int checkMarkTintMode = 0x7f040125;
        public static final int checkPassword = 0x7f040126;
        public static final int checkType = 0x7f040127;
        public static final int checkboxStyle = 0x7f040128;
        public static final int checkedButton = 0x7f040129;
        public static final int checkedChip = 0x7f04012a;
        public static final int checkedIcon = 0x7f04012b;
        public static final int checkedIconEnabled = 0x7f04012c;
        public static final int checkedIconGravity = 0x7f04012d;
        public static final int checkedIconMargin = 0x7f04012e;
        public static final int checkedIconSize = 0x7f04012f;
        public static final int checkedIconTint = 0x7f040130;
        public static final int checkedIconVisible = 0x7f040131;
        public static final int checkedState = 0x7f040132;
        public static final int checkedTextViewStyle = 0x7f040133;
        public static final int chipBackgroundColor = 0x7f040134;
        public static final int chipCornerRadius = 0x7f040135;
        public static final int chipEndPadding = 0x7f040136;
        public static final int chipGroupStyle = 0x7f040137;
        public static final int chipIcon = 0x7f040138;
        public static final int chipIconEnabled = 0x7f040139;
        public static final int chipIconSize = 0x7f04013a;
        public static final int chipIconTint = 0x7f04013b;
        public static final int chipIconVisible = 0x7f04013c;
        public static final int chipMinHeight = 0x7f04013d;
        public static final int chipMinTouchTargetSize = 0x7f04013e;
        public static final int chipSpacing = 0x7f04013f;
        public static final int chipSpacingHorizontal = 0x7f040140;
        public static final int chipSpacingVertical = 0x7f040141;
        public static final int chipStandaloneStyle = 0x7f040142;
        public static final int chipStartPadding = 0x7f040143;
        public static final int chipStrokeColor = 0x7f040144;
        public static final int chipStrokeWidth = 0x7f040145;
        public static final int chipStyle = 0x7f040146;
        public static final int chipSurfaceColor = 0x7f040147;
        public static final int circleColor = 0x7f040148;
        public static final int circleColorCurrent = 0x7f040149;
        public static final int circleColorIncomplete = 0x7f04014a;
        public static final int circleColorType = 0x7f04014b;
        public static final int circleCrop = 0x7f04014c;
        /**
         * Differs from CircleRadius (0x7f040007) only in the case of its first letter. The two are
         * separate attributes with separate ids. Attribute names are matched case-sensitively, so a
         * layout setting one of them leaves the other at its default.
         */
        public static final int circleRadius = 0x7f04014d;
        public static final int circleStrokeColor = 0x7f04014e;
        public static final int circleStrokeColorCurrent = 0x7f04014f;
        public static final int circleStrokeColorIncomplete = 0x7f040150;
        public static final int circleStrokeWidth = 0x7f040151;
        public static final int circle_out_rect_width = 0x7f040152;
        public static final int circularProgressIndicatorStyle = 0x7f040153;
        public static final int circularflow_angles = 0x7f040154;
        public static final int circularflow_defaultAngle = 0x7f040155;
        public static final int circularflow_defaultRadius = 0x7f040156;
        public static final int circularflow_radiusInDP = 0x7f040157;
        public static final int circularflow_viewCenter = 0x7f040158;
        public static final int clearBtn = 0x7f040159;
        public static final int clearDrawable = 0x7f04015a;
        public static final int clearTop = 0x7f04015b;
        public static final int clearsTag = 0x7f04015c;
        public static final int clickAction = 0x7f04015d;
        public static final int clickToClose = 0x7f04015e;
        /**
         * clickToClose (0x7f04015e) and click_to_close (0x7f04015f) are two distinct attributes, one
         * id apart. Setting one does not set the other, and code reading one will not see a value
         * given to the other.
         */
        public static final int click_to_close = 0x7f04015f;
        public static final int clickable = 0x7f040160;
        public static final int clipMaxMillis = 0x7f040161;
        public static final int clipMaxWidthRate = 0x7f040162;
        public static final int clipMinMillis = 0x7f040163;
        public static final int clipTimePaddingHorizontal = 0x7f040164;
        public static final int clipTimePaddingVertical = 0x7f040165;
        public static final int clipTimeSpaceHorizontal = 0x7f040166;
        public static final int clipTimeSpaceVertical = 0x7f040167;
        public static final int clipTimeTextSize = 0x7f040168;
        public static final int clockFaceBackgroundColor = 0x7f040169;
        public static final int clockHandColor = 0x7f04016a;
        public static final int clockIcon = 0x7f04016b;
        public static final int clockNumberTextColor = 0x7f04016c;
        public static final int closeIcon = 0x7f04016d;
        public static final int closeIconEnabled = 0x7f04016e;
        public static final int closeIconEndPadding = 0x7f04016f;
        public static final int closeIconSize = 0x7f040170;
        public static final int closeIconStartPadding = 0x7f040171;
        public static final int closeIconTint = 0x7f040172;
        public static final int closeIconVisible = 0x7f040173;
        public static final int closeItemLayout = 0x7f040174;
        public static final int closeTipVisible = 0x7f040175;
        public static final int collapseContentDescription = 0x7f040176;
        public static final int collapseIcon = 0x7f040177;
        public static final int collapsedSize = 0x7f040178;
        public static final int collapsedTitleGravity = 0x7f040179;
        public static final int collapsedTitleTextAppearance = 0x7f04017a;
        public static final int collapsedTitleTextColor = 0x7f04017b;
        public static final int collapsingToolbarLayoutLargeSize = 0x7f04017c;
        public static final int collapsingToolbarLayoutLargeStyle = 0x7f04017d;
        public static final int collapsingToolbarLayoutMediumSize = 0x7f04017e;
        public static final int collapsingToolbarLayoutMediumStyle = 0x7f04017f;
        public static final int collapsingToolbarLayoutStyle = 0x7f040180;
        public static final int color = 0x7f040181;
        public static final int colorAccent = 0x7f040182;
        public static final int colorBackgroundFloating = 0x7f040183;
        public static final int colorButtonNormal = 0x7f040184;
        public static final int colorContainer = 0x7f040185;
        public static final int colorControlActivated = 0x7f040186;
        public static final int colorControlHighlight = 0x7f040187;
        public static final int colorControlNormal = 0x7f040188;
        public static final int colorError = 0x7f040189;
        public static final int colorErrorContainer = 0x7f04018a;
        public static final int colorOnBackground = 0x7f04018b;
        public static final int colorOnContainer = 0x7f04018c;
        public static final int colorOnContainerUnchecked = 0x7f04018d;
        public static final int colorOnError = 0x7f04018e;
        public static final int colorOnErrorContainer = 0x7f04018f;
        public static final int colorOnPrimary = 0x7f040190;
        public static final int colorOnPrimaryContainer = 0x7f040191;
        public static final int colorOnPrimaryFixed = 0x7f040192;
        public static final int colorOnPrimaryFixedVariant = 0x7f040193;
        public static final int colorOnPrimarySurface = 0x7f040194;
        public static final int colorOnSecondary = 0x7f040195;
        public static final int colorOnSecondaryContainer = 0x7f040196;
        public static final int colorOnSecondaryFixed = 0x7f040197;
        public static final int colorOnSecondaryFixedVariant = 0x7f040198;
        public static final int colorOnSurface = 0x7f040199;
        public static final int colorOnSurfaceInverse = 0x7f04019a;
        public static final int colorOnSurfaceVariant = 0x7f04019b;
        public static final int colorOnTertiary = 0x7f04019c;
        public static final int colorOnTertiaryContainer = 0x7f04019d;
        public static final int colorOnTertiaryFixed = 0x7f04019e;
        public static final int colorOnTertiaryFixedVariant = 0x7f04019f;
        public static final int colorOutline = 0x7f0401a0;
        public static final int colorOutlineVariant = 0x7f0401a1;
        public static final int colorPrimary = 0x7f0401a2;
        public static final int colorPrimaryContainer = 0x7f0401a3;
        public static final int colorPrimaryDark = 0x7f0401a4;
        public static final int colorPrimaryFixed = 0x7f0401a5;
        public static final int colorPrimaryFixedDim = 0x7f0401a6;
        public static final int colorPrimaryInverse = 0x7f0401a7;
        public static final int colorPrimarySurface = 0x7f0401a8;
        public static final int colorPrimaryVariant = 0x7f0401a9;
        public static final int colorScheme = 0x7f0401aa;
        public static final int colorSecondary = 0x7f0401ab;
        public static final int colorSecondaryContainer = 0x7f0401ac;
        public static final int colorSecondaryFixed = 0x7f0401ad;
        public static final int colorSecondaryFixedDim = 0x7f0401ae;
        public static final int colorSecondaryVariant = 0x7f0401af;
        public static final int colorSurface = 0x7f0401b0;
        public static final int colorSurfaceBright = 0x7f0401b1;
        public static final int colorSurfaceContainer = 0x7f0401b2;
        public static final int colorSurfaceContainerHigh = 0x7f0401b3;
        public static final int colorSurfaceContainerHighest = 0x7f0401b4;
        public static final int colorSurfaceContainerLow = 0x7f0401b5;
        public static final int colorSurfaceContainerLowest = 0x7f0401b6;
        public static final int colorSurfaceDim = 0x7f0401b7;
        public static final int colorSurfaceInverse = 0x7f0401b8;
        public static final int colorSurfaceVariant = 0x7f0401b9;
        public static final int colorSwitchThumbNormal = 0x7f0401ba;
        public static final int colorTertiary = 0x7f0401bb;
        public static final int colorTertiaryContainer = 0x7f0401bc;
        public static final int colorTertiaryFixed = 0x7f0401bd;
        public static final int colorTertiaryFixedDim = 0x7f0401be;
        public static final int color_checked = 0x7f0401bf;
        public static final int color_tick = 0x7f0401c0;
        public static final int color_unchecked = 0x7f0401c1;
        public static final int color_unchecked_stroke = 0x7f0401c2;
        public static final int columnCount = 0x7f0401c3;
        public static final int columnNumbers = 0x7f0401c4;
        public static final int columnOrderPreserved = 0x7f0401c5;
        public static final int columnSpacing = 0x7f0401c6;
        public static final int commitIcon = 0x7f0401c7;
        public static final int compatShadowEnabled = 0x7f0401c8;
        public static final int completeDrawable = 0x7f0401c9;
        public static final int constraintRotate = 0x7f0401ca;
        public static final int constraintSet = 0x7f0401cb;
        public static final int constraintSetEnd = 0x7f0401cc;
        public static final int constraintSetStart = 0x7f0401cd;
        public static final int constraint_referenced_ids = 0x7f0401ce;
        public static final int constraint_referenced_tags = 0x7f0401cf;
        public static final int constraints = 0x7f0401d0;
        public static final int content = 0x7f0401d1;
        public static final int contentDescription = 0x7f0401d2;
        public static final int contentEditViewVisible = 0x7f0401d3;
        public static final int contentInsetEnd = 0x7f0401d4;
        public static final int contentInsetEndWithActions = 0x7f0401d5;
        public static final int contentInsetLeft = 0x7f0401d6;
        public static final int contentInsetRight = 0x7f0401d7;
        public static final int contentInsetStart = 0x7f0401d8;
        public static final int contentInsetStartWithNavigation = 0x7f0401d9;
        public static final int contentPadding = 0x7f0401da;
        public static final int contentPaddingBottom = 0x7f0401db;
        public static final int contentPaddingEnd = 0x7f0401dc;
        public static final int contentPaddingLeft = 0x7f0401dd;
        public static final int contentPaddingRight = 0x7f0401de;
        public static final int contentPaddingStart = 0x7f0401df;
        public static final int contentPaddingTop = 0x7f0401e0;
        public static final int contentScrim = 0x7f0401e1;
        public static final int contentText = 0x7f0401e2;
        public static final int contentTextColor = 0x7f0401e3;
        public static final int contentType = 0x7f0401e4;
        public static final int contentVisible = 0x7f0401e5;
        public static final int contrast = 0x7f0401e6;
        public static final int controlBackground = 0x7f0401e7;
        public static final int coordinatorLayoutStyle = 0x7f0401e8;
        public static final int coplanarSiblingViewId = 0x7f0401e9;
        public static final int cornerFamily = 0x7f0401ea;
        public static final int cornerFamilyBottomLeft = 0x7f0401eb;
        public static final int cornerFamilyBottomRight = 0x7f0401ec;
        public static final int cornerFamilyTopLeft = 0x7f0401ed;
        public static final int cornerFamilyTopRight = 0x7f0401ee;
        public static final int cornerRadius = 0x7f0401ef;
        public static final int cornerSize = 0x7f0401f0;
        public static final int cornerSizeBottomLeft = 0x7f0401f1;
        public static final int cornerSizeBottomRight = 0x7f0401f2;
        public static final int cornerSizeTopLeft = 0x7f0401f3;
        public static final int cornerSizeTopRight = 0x7f0401f4;
        public static final int count = 0x7f0401f5;
        public static final int countPerScreen = 0x7f0401f6;
        public static final int counterEnabled = 0x7f0401f7;
        public static final int counterMaxLength = 0x7f0401f8;
        public static final int counterOverflowTextAppearance = 0x7f0401f9;
        public static final int counterOverflowTextColor = 0x7f0401fa;
        public static final int counterTextAppearance = 0x7f0401fb;
        public static final int counterTextColor = 0x7f0401fc;
        public static final int cropAspectRatioX = 0x7f0401fd;
        public static final int cropAspectRatioY = 0x7f0401fe;
        public static final int cropAutoZoomEnabled = 0x7f0401ff;
        public static final int cropBackgroundColor = 0x7f040200;
        public static final int cropBorderCornerColor = 0x7f040201;
        public static final int cropBorderCornerLength = 0x7f040202;
        public static final int cropBorderCornerOffset = 0x7f040203;
        public static final int cropBorderCornerThickness = 0x7f040204;
        public static final int cropBorderLineColor = 0x7f040205;
        public static final int cropBorderLineThickness = 0x7f040206;
        public static final int cropFixAspectRatio = 0x7f040207;
        public static final int cropFlipHorizontally = 0x7f040208;
        public static final int cropFlipVertically = 0x7f040209;
        public static final int cropGuidelines = 0x7f04020a;
        public static final int cropGuidelinesColor = 0x7f04020b;
        public static final int cropGuidelinesThickness = 0x7f04020c;
        public static final int cropInitialCropWindowPaddingRatio = 0x7f04020d;
        public static final int cropMaxCropResultHeightPX = 0x7f04020e;
        public static final int cropMaxCropResultWidthPX = 0x7f04020f;
        public static final int cropMaxZoom = 0x7f040210;
        public static final int cropMinCropResultHeightPX = 0x7f040211;
        public static final int cropMinCropResultWidthPX = 0x7f040212;
        public static final int cropMinCropWindowHeight = 0x7f040213;
        public static final int cropMinCropWindowWidth = 0x7f040214;
        public static final int cropMultiTouchEnabled = 0x7f040215;
        public static final int cropSaveBitmapToInstanceState = 0x7f040216;
        public static final int cropScaleType = 0x7f040217;
        public static final int cropShape = 0x7f040218;
        public static final int cropShowCropOverlay = 0x7f040219;
        public static final int cropShowProgressBar = 0x7f04021a;
        public static final int cropSnapRadius = 0x7f04021b;
        public static final int cropTouchRadius = 0x7f04021c;
        public static final int crossfade = 0x7f04021d;
        public static final int css = 0x7f04021e;
        /**
         * ct_tabIndicatorColor (0x7f04021f) is separate from tabIndicatorColor (0x7f040861). The same
         * holds for ct_tabIndicatorHeight, ct_tabIndicatorWidth, ct_tabTextColor and the other ct_tab
         * names against their unprefixed forms.
         */
        public static final int ct_tabIndicatorColor = 0x7f04021f;
        public static final int ct_tabIndicatorFullWidth = 0x7f040220;
        public static final int ct_tabIndicatorHeight = 0x7f040221;
        public static final int ct_tabIndicatorWidth = 0x7f040222;
        public static final int ct_tabSelectedTextColor = 0x7f040223;
        public static final int ct_tabTextColor = 0x7f040224;
        public static final int ct_tabTextSize = 0x7f040225;
        public static final int ct_tab_Mode = 0x7f040226;
        public static final int currentCount = 0x7f040227;
        public static final int currentDrawable = 0x7f040228;
        public static final int currentNumber = 0x7f040229;
        public static final int currentPage = 0x7f04022a;
        public static final int currentState = 0x7f04022b;
        public static final int currentStepZoom = 0x7f04022c;
        public static final int cursorColor = 0x7f04022d;
        public static final int cursorErrorColor = 0x7f04022e;
        public static final int curveFit = 0x7f04022f;
        public static final int customArcViewStyle = 0x7f040230;
        public static final int customBoolean = 0x7f040231;
        /**
         * Declared without a value and set once in the static block at the end of the class, so,
         * unlike the fields around it, this is not a constant expression. It cannot be a case label in
         * a switch or an annotation value. Other classes read it from here at run time instead of
         * keeping their own copy. The value it gets, 0x7f040232, sits between customBoolean
         * (0x7f040231) and customColorDrawableValue (0x7f040233), so the ascending order of the class
         * still holds.
         */
        public static final int customCheckBoxStyle;
        public static final int customColorDrawableValue = 0x7f040233;
        public static final int customColorValue = 0x7f040234;
        public static final int customDimension = 0x7f040235;
        public static final int customEndIconClick = 0x7f040236;
        public static final int customFloatValue = 0x7f040237;
        public static final int customIntegerValue = 0x7f040238;
        public static final int customNavigationLayout = 0x7f040239;
        public static final int customPixelDimension = 0x7f04023a;
        public static final int customReference = 0x7f04023b;
        public static final int customStringValue = 0x7f04023c;
        public static final int customTextColor = 0x7f04023d;
        public static final int customTextSize = 0x7f04023e;
        public static final int customizedTextSize = 0x7f04023f;
        public static final int cutLine = 0x7f040240;
        public static final int cutLineColor = 0x7f040241;
        public static final int cutLineWidth = 0x7f040242;
        public static final int cw_badge_bgColor = 0x7f040243;
        public static final int cw_badge_imageSrc = 0x7f040244;
        public static final int cw_badge_layout_textColor = 0x7f040245;
        public static final int cw_badge_layout_textSize = 0x7f040246;
        public static final int cw_badge_paddingBottom = 0x7f040247;
        public static final int cw_badge_paddingLeft = 0x7f040248;
        public static final int cw_badge_paddingRight = 0x7f040249;
        public static final int cw_badge_paddingTop = 0x7f04024a;
        public static final int cw_badge_radius = 0x7f04024b;
        public static final int cw_badge_text = 0x7f04024c;
        public static final int cw_badge_textColor = 0x7f04024d;
        public static final int cw_badge_textSize = 0x7f04024e;
        public static final int cw_badge_type = 0x7f04024f;
        public static final int cw_bgColor = 0x7f040250;
        /**
         * The cw_calendar_view_ names parallel the calendar_view_ names above but carry their own ids.
         * For example, cw_calendar_view_month_color is 0x7f040252 while calendar_view_month_color is
         * 0x7f0400fa. The two sets are not interchangeable and do not match one to one: this set has
         * cw_calendar_view_scrollable and cw_calendar_view_non_weekend_color, while the other has
         * calendar_view_dot_color and calendar_view_working_day_color.
         */
        public static final int cw_calendar_view_divider_view_color = 0x7f040251;
        public static final int cw_calendar_view_month_color = 0x7f040252;
        public static final int cw_calendar_view_non_weekend_color = 0x7f040253;
        public static final int cw_calendar_view_scrollable = 0x7f040254;
        public static final int cw_calendar_view_select_day_color = 0x7f040255;
        public static final int cw_calendar_view_select_text_day_color = 0x7f040256;
        public static final int cw_calendar_view_today_text_color = 0x7f040257;
        public static final int cw_calendar_view_week_color = 0x7f040258;
        public static final int cw_calendar_view_week_sorting = 0x7f040259;
        public static final int cw_calendar_view_weekend_color = 0x7f04025a;
        public static final int cw_denominator = 0x7f04025b;
        public static final int cw_fgColorEnd = 0x7f04025c;
        public static final int cw_fgColorStart = 0x7f04025d;
        public static final int cw_fgNormalColorEnd = 0x7f04025e;
        public static final int cw_fgNormalColorStart = 0x7f04025f;
        public static final int cw_foregroundColor = 0x7f040260;
        public static final int cw_horizon_btn_icon = 0x7f040261;
        public static final int cw_horizon_btn_icon_position = 0x7f040262;
        public static final int cw_horizon_btn_loading = 0x7f040263;
        public static final int cw_horizon_btn_loading_mode = 0x7f040264;
        public static final int cw_horizon_btn_size = 0x7f040265;
        public static final int cw_horizon_btn_text = 0x7f040266;
        public static final int cw_isGradient = 0x7f040267;
        public static final int cw_isNormal = 0x7f040268;
        public static final int cw_isOn = 0x7f040269;
        public static final int cw_loading_anim = 0x7f04026a;
        public static final int cw_loading_animHeight = 0x7f04026b;
        public static final int cw_loading_animWidth = 0x7f04026c;
        public static final int cw_loading_autoStart = 0x7f04026d;
        public static final int cw_loading_background = 0x7f04026e;
        public static final int cw_loading_btnType = 0x7f04026f;
        public static final int cw_loading_cancelText = 0x7f040270;
        public static final int cw_loading_color = 0x7f040271;
        public static final int cw_loading_enable = 0x7f040272;
        public static final int cw_loading_icon = 0x7f040273;
        public static final int cw_loading_iconHeight = 0x7f040274;
        public static final int cw_loading_iconWidth = 0x7f040275;
        public static final int cw_loading_loadingText = 0x7f040276;
        public static final int cw_loading_mode = 0x7f040277;
        public static final int cw_loading_show = 0x7f040278;
        public static final int cw_loading_showGlobalMask = 0x7f040279;
        public static final int cw_loading_size = 0x7f04027a;
        public static final int cw_loading_text = 0x7f04027b;
        public static final int cw_loading_textColor = 0x7f04027c;
        public static final int cw_loading_timeout = 0x7f04027d;
        public static final int cw_normalTextColor = 0x7f04027e;
        public static final int cw_normalTitleTextSize = 0x7f04027f;
        public static final int cw_numerator = 0x7f040280;
        public static final int cw_percent = 0x7f040281;
        public static final int cw_preset_avatarSize = 0x7f040282;
        public static final int cw_preset_descriptionLines = 0x7f040283;
        public static final int cw_preset_hasAction = 0x7f040284;
        public static final int cw_preset_imageHeight = 0x7f040285;
        public static final int cw_preset_imageWidth = 0x7f040286;
        public static final int cw_preset_lines = 0x7f040287;
        public static final int cw_preset_type = 0x7f040288;
        public static final int cw_progress_circle_diameter = 0x7f040289;
        public static final int cw_progress_color = 0x7f04028a;
        public static final int cw_progress_drawtext = 0x7f04028b;
        public static final int cw_progress_fail_color = 0x7f04028c;
        public static final int cw_progress_ic_cancel = 0x7f04028d;
        public static final int cw_progress_ic_fail = 0x7f04028e;
        public static final int cw_progress_ic_success = 0x7f04028f;
        public static final int cw_progress_size = 0x7f040290;
        public static final int cw_progress_stroke_width = 0x7f040291;
        public static final int cw_progress_style = 0x7f040292;
        public static final int cw_progress_success_color = 0x7f040293;
        public static final int cw_progress_track_color = 0x7f040294;
        public static final int cw_separatorSize = 0x7f040295;
        public static final int cw_separatorTextColor = 0x7f040296;
        public static final int cw_skeleton_borderRadius = 0x7f040297;
        public static final int cw_skeleton_shape = 0x7f040298;
        public static final int cw_sliderBubbleImageColor = 0x7f040299;
        public static final int cw_sliderBubbleImageSrc = 0x7f04029a;
        public static final int cw_sliderBubbleMarginBottom = 0x7f04029b;
        public static final int cw_sliderBubblePaddingHeight = 0x7f04029c;
        public static final int cw_sliderBubbleTextBottom = 0x7f04029d;
        public static final int cw_sliderBubbleTextColor = 0x7f04029e;
        public static final int cw_sliderBubbleTextSize = 0x7f04029f;
        public static final int cw_sliderDegreeBorderCenter = 0x7f0402a0;
        public static final int cw_sliderDegreeMarginVertical = 0x7f0402a1;
        public static final int cw_sliderDegreePositions = 0x7f0402a2;
        public static final int cw_sliderDegreeSrc = 0x7f0402a3;
        public static final int cw_sliderDegreeTextColor = 0x7f0402a4;
        public static final int cw_sliderDegreeTextSize = 0x7f0402a5;
        public static final int cw_sliderDegreeTexts = 0x7f0402a6;
        public static final int cw_sliderDisableSrc = 0x7f0402a7;
        public static final int cw_sliderDiscreteCoverSrc = 0x7f0402a8;
        public static final int cw_sliderDiscretePositions = 0x7f0402a9;
        public static final int cw_sliderDiscreteUncoverSrc = 0x7f0402aa;
        public static final int cw_sliderLeftProgress = 0x7f0402ab;
        public static final int cw_sliderLineCoverColor = 0x7f0402ac;
        public static final int cw_sliderLineHeight = 0x7f0402ad;
        public static final int cw_sliderLineUncoverColor = 0x7f0402ae;
        public static final int cw_sliderMax = 0x7f0402af;
        public static final int cw_sliderMin = 0x7f0402b0;
        public static final int cw_sliderProgress = 0x7f0402b1;
        public static final int cw_sliderProgressSrc = 0x7f0402b2;
        public static final int cw_sliderRangeLeftDisableSrc = 0x7f0402b3;
        public static final int cw_sliderRangeLeftProgressSrc = 0x7f0402b4;
        public static final int cw_sliderStepLeftSrc = 0x7f0402b5;
        public static final int cw_sliderStepMargin = 0x7f0402b6;
        public static final int cw_sliderStepRightSrc = 0x7f0402b7;
        public static final int cw_sliderType = 0x7f0402b8;
        public static final int cw_sliderVideoCurrentFormat = 0x7f0402b9;
        public static final int cw_sliderVideoMargin = 0x7f0402ba;
        public static final int cw_sliderVideoTextColor = 0x7f0402bb;
        public static final int cw_sliderVideoTextSize = 0x7f0402bc;
        public static final int cw_sliderVideoTotalFormat = 0x7f0402bd;
        public static final int cw_startAngle = 0x7f0402be;
        public static final int cw_strokeWidth = 0x7f0402bf;
        public static final int cw_subTitle = 0x7f0402c0;
        public static final int cw_subTitleMarginTop = 0x7f0402c1;
        public static final int cw_subTitleTextColor = 0x7f0402c2;
        public static final int cw_subTitleTextSize = 0x7f0402c3;
        public static final int cw_sv_animationDuration = 0x7f0402c4;
        public static final int cw_sv_animationType = 0x7f0402c5;
        public static final int cw_sv_background = 0x7f0402c6;
        public static final int cw_sv_des_textSize = 0x7f0402c7;
        public static final int cw_sv_doneCircleColor = 0x7f0402c8;
        public static final int cw_sv_doneCircleRadius = 0x7f0402c9;
        public static final int cw_sv_doneStepLineColor = 0x7f0402ca;
        public static final int cw_sv_doneStepMarkColor = 0x7f0402cb;
        public static final int cw_sv_doneTextColor = 0x7f0402cc;
        public static final int cw_sv_nextStepCircleColor = 0x7f0402cd;
        public static final int cw_sv_nextStepCircleEnabled = 0x7f0402ce;
        public static final int cw_sv_nextStepLineColor = 0x7f0402cf;
        public static final int cw_sv_nextTextColor = 0x7f0402d0;
        public static final int cw_sv_selectedCircleColor = 0x7f0402d1;
        public static final int cw_sv_selectedCircleRadius = 0x7f0402d2;
        public static final int cw_sv_selectedStepNumberColor = 0x7f0402d3;
        public static final int cw_sv_selectedTextColor = 0x7f0402d4;
        public static final int cw_sv_stepLineWidth = 0x7f0402d5;
        public static final int cw_sv_stepNumberTextSize = 0x7f0402d6;
        public static final int cw_sv_stepPadding = 0x7f0402d7;
        public static final int cw_sv_stepViewStyle = 0x7f0402d8;
        public static final int cw_sv_steps = 0x7f0402d9;
        public static final int cw_sv_stepsDesColor = 0x7f0402da;
        public static final int cw_sv_stepsNumber = 0x7f0402db;
        public static final int cw_sv_steps_des = 0x7f0402dc;
        public static final int cw_sv_textPadding = 0x7f0402dd;
        public static final int cw_sv_textSize = 0x7f0402de;
        public static final int cw_switch_enabled = 0x7f0402df;
        public static final int cw_switch_isOn = 0x7f0402e0;
        public static final int cw_switch_mode = 0x7f0402e1;
        public static final int cw_switch_size = 0x7f0402e2;
        public static final int cw_switch_strokeWidth = 0x7f0402e3;
        public static final int cw_tabType = 0x7f0402e4;
        public static final int cw_thumbTintColor = 0x7f0402e5;
        public static final int cw_time_picker_loop = 0x7f0402e6;
        public static final int cw_timeline_circle_future_color = 0x7f0402e7;
        public static final int cw_timeline_circle_gravity = 0x7f0402e8;
        public static final int cw_timeline_circle_past_color = 0x7f0402e9;
        public static final int cw_timeline_circle_radius = 0x7f0402ea;
        public static final int cw_timeline_current_position = 0x7f0402eb;
        public static final int cw_timeline_extend_bottom = 0x7f0402ec;
        public static final int cw_timeline_extend_past = 0x7f0402ed;
        public static final int cw_timeline_item_distance = 0x7f0402ee;
        public static final int cw_timeline_line_future_color = 0x7f0402ef;
        public static final int cw_timeline_line_padding_left = 0x7f0402f0;
        public static final int cw_timeline_line_padding_right = 0x7f0402f1;
        public static final int cw_timeline_line_padding_vertical = 0x7f0402f2;
        public static final int cw_timeline_line_past_color = 0x7f0402f3;
        public static final int cw_timeline_line_stroke_width = 0x7f0402f4;
        public static final int cw_timeline_max_icon_size = 0x7f0402f5;
        public static final int cw_timeline_outer_padding_left = 0x7f0402f6;
        public static final int cw_timeline_outer_padding_right = 0x7f0402f7;
        public static final int cw_timeline_reverse_time = 0x7f0402f8;
        public static final int cw_timeline_scrollable = 0x7f0402f9;
        public static final int cw_timeline_time_color = 0x7f0402fa;
        public static final int cw_timeline_type = 0x7f0402fb;
        public static final int cw_timeline_use_parent_height = 0x7f0402fc;
        public static final int cw_tintColor = 0x7f0402fd;
        public static final int cw_titleTextColor1 = 0x7f0402fe;
        public static final int cw_titleTextColor2 = 0x7f0402ff;
        public static final int cw_titleTextSize1 = 0x7f040300;
        public static final int cw_titleTextSize2 = 0x7f040301;
        public static final int cw_week_color = 0x7f040302;
        public static final int cw_week_size = 0x7f040303;
        public static final int cw_week_str = 0x7f040304;
        public static final int cycle_color_move = 0x7f040305;
        public static final int cycle_radius_move = 0x7f040306;
        public static final int dateTextColor = 0x7f040309;
        public static final int dateTextSize = 0x7f04030a;
        public static final int datumRatio = 0x7f04030b;
        public static final int dayInvalidStyle = 0x7f04030c;
        public static final int daySelectedStyle = 0x7f04030d;
        public static final int dayStyle = 0x7f04030e;
        public static final int dayTodayStyle = 0x7f04030f;
        public static final int days = 0x7f040310;
        public static final int defaultDuration = 0x7f040312;
        public static final int defaultMarginsEnabled = 0x7f040313;
        public static final int defaultQueryHint = 0x7f040314;
        public static final int defaultScrollFlagsEnabled = 0x7f040315;
        public static final int defaultState = 0x7f040316;
        public static final int delay_time = 0x7f040318;
        public static final int deleteConfirmHint = 0x7f040319;
        public static final int deleteHint = 0x7f04031a;
        public static final int deleteIcon = 0x7f04031b;
        public static final int deleteView = 0x7f04031c;
        public static final int deltaPolarAngle = 0x7f04031d;
        public static final int deltaPolarRadius = 0x7f04031e;
        public static final int denominator = 0x7f04031f;
        public static final int deriveConstraintsFrom = 0x7f040321;
        public static final int dialogCornerRadius = 0x7f040323;
        public static final int dialogPreferredPadding = 0x7f040328;
        public static final int dialogTheme = 0x7f040329;
        public static final int disableDateTextColor = 0x7f04032b;
        public static final int disabledColor = 0x7f04032d;
        public static final int displayOptions = 0x7f04032e;
        public static final int divider = 0x7f04032f;
        public static final int dividerBottomPadding = 0x7f040330;
        public static final int dividerColor = 0x7f040331;
        public static final int dividerDrawable = 0x7f040332;
        public static final int dividerDrawableHorizontal = 0x7f040333;
        public static final int dividerDrawableVertical = 0x7f040334;
        public static final int dividerHeight = 0x7f040335;
        public static final int dividerHighlightColor = 0x7f040336;
        public static final int dividerHorizontal = 0x7f040337;
        public static final int dividerInsetEnd = 0x7f040338;
        public static final int dividerInsetStart = 0x7f040339;
        public static final int dividerNormalColor = 0x7f04033a;
        public static final int dividerPadding = 0x7f04033b;
        public static final int dividerShow = 0x7f04033c;
        public static final int dividerThickness = 0x7f04033d;
        public static final int dividerTopHas = 0x7f04033e;
        public static final int dividerVertical = 0x7f04033f;
        public static final int dm_mediaKey = 0x7f040340;
        public static final int dm_mediaType = 0x7f040341;
        public static final int dm_mediaUrl = 0x7f040342;
        public static final int dm_supportRetry = 0x7f040343;
        public static final int dotDrawable = 0x7f040344;
        public static final int dotSize = 0x7f040345;
        public static final int dragDirection = 0x7f040346;
        public static final int dragRangeMaxRatio = 0x7f040347;
        public static final int dragRangeMinRatio = 0x7f040348;
        public static final int dragScale = 0x7f040349;
        public static final int dragThreshold = 0x7f04034a;
        public static final int drag_edge = 0x7f04034b;
        public static final int draggable = 0x7f04034c;
        public static final int drawLabels = 0x7f04034d;
        public static final int drawPath = 0x7f04034e;
        public static final int drawableBottomCompat = 0x7f04034f;
        public static final int drawableBottomHeight = 0x7f040350;
        public static final int drawableBottomWidth = 0x7f040351;
        public static final int drawableEndCompat = 0x7f040352;
        public static final int drawableLeftCompat = 0x7f040353;
        public static final int drawableLeftHeight = 0x7f040354;
        public static final int drawableLeftWidth = 0x7f040355;
        public static final int drawableRightCompat = 0x7f040356;
        public static final int drawableRightHeight = 0x7f040357;
        public static final int drawableRightWidth = 0x7f040358;
        public static final int drawableSize = 0x7f040359;
        public static final int drawableStartCompat = 0x7f04035a;
        public static final int drawableTint = 0x7f04035b;
        public static final int drawableTintMode = 0x7f04035c;
        public static final int drawableTopCompat = 0x7f04035d;
        public static final int drawableTopHeight = 0x7f04035e;
        public static final int drawableTopWidth = 0x7f04035f;
        public static final int drawerArrowStyle = 0x7f040360;
        public static final int drawerLayoutCornerSize = 0x7f040361;
        public static final int drawerLayoutStyle = 0x7f040362;
        public static final int dropDownBackgroundTint = 0x7f040363;
        public static final int dropDownListViewStyle = 0x7f040364;
        public static final int dropdownListPreferredItemHeight = 0x7f040365;
        public static final int duration = 0x7f040367;
        public static final int dynamicColorThemeOverlay = 0x7f040368;
        public static final int editText = 0x7f040369;
        public static final int editTextBackground = 0x7f04036a;
        public static final int editTextColor = 0x7f04036b;
        public static final int editTextStyle = 0x7f04036d;
        public static final int edit_hint = 0x7f04036e;
        public static final int edit_text = 0x7f04036f;
        public static final int edit_title = 0x7f040370;
        public static final int elevation = 0x7f040371;
        public static final int elevationOverlayAccentColor = 0x7f040372;
        public static final int elevationOverlayColor = 0x7f040373;
        public static final int elevationOverlayEnabled = 0x7f040374;
        public static final int embeddingDividerColor = 0x7f040375;
        public static final int embeddingDividerType = 0x7f040376;
        public static final int embeddingDividerWidthDp = 0x7f040377;
        public static final int emojiCompatEnabled = 0x7f040378;
        public static final int enableCustomPrefixView = 0x7f04037a;
        public static final int enableCustomSuffixView = 0x7f04037b;
        public static final int enableEdgeToEdge = 0x7f04037c;
        public static final int enableEditText = 0x7f04037d;
        public static final int endIconCheckable = 0x7f040380;
        public static final int endIconContentDescription = 0x7f040381;
        public static final int endIconDrawable = 0x7f040382;
        public static final int endIconMinSize = 0x7f040383;
        public static final int endIconMode = 0x7f040384;
        public static final int endIconScaleType = 0x7f040385;
        public static final int endIconTint = 0x7f040386;
        public static final int endIconTintMode = 0x7f040387;
        public static final int endNumber = 0x7f040388;
        public static final int enforceMaterialTheme = 0x7f040389;
        public static final int enforceTextAppearance = 0x7f04038a;
        public static final int ensureMinTouchTargetSize = 0x7f04038b;
        public static final int entries = 0x7f04038d;
        public static final int equal = 0x7f04038f;
        public static final int errorAccessibilityLabel = 0x7f040390;
        public static final int errorAccessibilityLiveRegion = 0x7f040391;
        public static final int errorContentDescription = 0x7f040392;
        public static final int errorEnabled = 0x7f040393;
        public static final int errorIconDrawable = 0x7f040394;
        public static final int errorIconTint = 0x7f040395;
        public static final int errorIconTintMode = 0x7f040396;
        public static final int errorShown = 0x7f040397;
        public static final int errorText = 0x7f040398;
        public static final int errorTextAppearance = 0x7f040399;
        public static final int errorTextColor = 0x7f04039a;
        public static final int exceptionImage = 0x7f04039b;
        public static final int exceptionText = 0x7f04039c;
        public static final int expandActivityOverflowButtonDrawable = 0x7f04039e;
        public static final int expanded = 0x7f04039f;
        public static final int expandedHintEnabled = 0x7f0403a0;
        public static final int expandedTitleGravity = 0x7f0403a1;
        public static final int expandedTitleMargin = 0x7f0403a2;
        public static final int expandedTitleMarginBottom = 0x7f0403a3;
        public static final int expandedTitleMarginEnd = 0x7f0403a4;
        public static final int expandedTitleMarginStart = 0x7f0403a5;
        public static final int expandedTitleMarginTop = 0x7f0403a6;
        public static final int expandedTitleTextAppearance = 0x7f0403a7;
        public static final int expandedTitleTextColor = 0x7f0403a8;
        public static final int extendMotionSpec = 0x7f0403a9;
        public static final int extendStrategy = 0x7f0403aa;
        public static final int extendedFloatingActionButtonPrimaryStyle = 0x7f0403ab;
        public static final int extendedFloatingActionButtonSecondaryStyle = 0x7f0403ac;
        public static final int extendedFloatingActionButtonStyle = 0x7f0403ad;
        public static final int extendedFloatingActionButtonSurfaceStyle = 0x7f0403ae;
        public static final int extendedFloatingActionButtonTertiaryStyle = 0x7f0403af;
        public static final int extraMultilineHeightEnabled = 0x7f0403b0;
        public static final int eyeBtn = 0x7f0403b1;
        public static final int eyeDrawable = 0x7f0403b2;
        public static final int ezpmAlignment = 0x7f0403b3;
        public static final int ezpmItemSpacing = 0x7f0403b4;
        public static final int ezpmLineSpacing = 0x7f0403b5;
        public static final int fabAlignmentMode = 0x7f0403b6;
        public static final int fabAlignmentModeEndMargin = 0x7f0403b7;
        public static final int fabAnchorMode = 0x7f0403b8;
        public static final int fabAnimationMode = 0x7f0403b9;
        public static final int fabCradleMargin = 0x7f0403ba;
        public static final int fabCradleRoundedCornerRadius = 0x7f0403bb;
        public static final int fabCradleVerticalOffset = 0x7f0403bc;
        public static final int fabCustomSize = 0x7f0403bd;
        public static final int fabSize = 0x7f0403be;
        public static final int fastScrollEnabled = 0x7f0403bf;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0403c0;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0403c1;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0403c2;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0403c3;
        public static final int feed_back_leftIcon = 0x7f0403c4;
        public static final int feed_back_rightIcon = 0x7f0403c5;
        public static final int feed_back_show_close = 0x7f0403c6;
        public static final int feed_back_text = 0x7f0403c7;
        public static final int feed_back_textColor = 0x7f0403c8;
        public static final int feed_back_textSize = 0x7f0403c9;
        public static final int feedbackDialogType = 0x7f0403ca;
        public static final int fgColor = 0x7f0403cb;
        /**
         * fgColorEnd, fgColorStart, fgNormalColorEnd and fgNormalColorStart each have a cw_
         * counterpart with its own id, for example cw_fgColorEnd at 0x7f04025c against this field's
         * 0x7f0403cc.
         */
        public static final int fgColorEnd = 0x7f0403cc;
        public static final int fgColorStart = 0x7f0403cd;
        public static final int fgNormalColorEnd = 0x7f0403ce;
        public static final int fgNormalColorStart = 0x7f0403cf;
        public static final int fillColor = 0x7f0403d0;
        public static final int finishPrimaryWithPlaceholder = 0x7f0403d1;
        public static final int finishPrimaryWithSecondary = 0x7f0403d2;
        public static final int finishSecondaryWithPrimary = 0x7f0403d3;
        public static final int firstBaselineToTopHeight = 0x7f0403d4;
        public static final int firstDayOfWeek = 0x7f0403d5;
        public static final int firstNum = 0x7f0403d6;
        public static final int firstNumber = 0x7f0403d7;
        public static final int fixed = 0x7f0403d8;
        public static final int flagText = 0x7f0403d9;
        public static final int flagTextColor = 0x7f0403da;
        public static final int flagTextSize = 0x7f0403db;
        public static final int flexDirection = 0x7f0403dc;
        public static final int flexWrap = 0x7f0403dd;
        public static final int floatingActionButtonLargePrimaryStyle = 0x7f0403de;
        public static final int floatingActionButtonLargeSecondaryStyle = 0x7f0403df;
        public static final int floatingActionButtonLargeStyle = 0x7f0403e0;
        public static final int floatingActionButtonLargeSurfaceStyle = 0x7f0403e1;
        public static final int floatingActionButtonLargeTertiaryStyle = 0x7f0403e2;
        public static final int floatingActionButtonPrimaryStyle = 0x7f0403e3;
        public static final int floatingActionButtonSecondaryStyle = 0x7f0403e4;
        public static final int floatingActionButtonSmallPrimaryStyle = 0x7f0403e5;
        public static final int floatingActionButtonSmallSecondaryStyle = 0x7f0403e6;
        public static final int floatingActionButtonSmallStyle = 0x7f0403e7;
        public static final int floatingActionButtonSmallSurfaceStyle = 0x7f0403e8;
        public static final int floatingActionButtonSmallTertiaryStyle = 0x7f0403e9;
        public static final int floatingActionButtonStyle = 0x7f0403ea;
        public static final int floatingActionButtonSurfaceStyle = 0x7f0403eb;
        public static final int floatingActionButtonTertiaryStyle = 0x7f0403ec;
        public static final int flow_firstHorizontalBias = 0x7f0403ed;
        public static final int flow_firstHorizontalStyle = 0x7f0403ee;
        public static final int flow_firstVerticalBias = 0x7f0403ef;
        public static final int flow_firstVerticalStyle = 0x7f0403f0;
        public static final int flow_horizontalAlign = 0x7f0403f1;
        public static final int flow_horizontalBias = 0x7f0403f2;
        public static final int flow_horizontalGap = 0x7f0403f3;
        public static final int flow_horizontalStyle = 0x7f0403f4;
        public static final int flow_lastHorizontalBias = 0x7f0403f5;
        public static final int flow_lastHorizontalStyle = 0x7f0403f6;
        public static final int flow_lastVerticalBias = 0x7f0403f7;
        public static final int flow_lastVerticalStyle = 0x7f0403f8;
        public static final int flow_maxElementsWrap = 0x7f0403f9;
        public static final int flow_padding = 0x7f0403fa;
        public static final int flow_verticalAlign = 0x7f0403fb;
        public static final int flow_verticalBias = 0x7f0403fc;
        public static final int flow_verticalGap = 0x7f0403fd;
        public static final int flow_verticalStyle = 0x7f0403fe;
        public static final int flow_wrapMode = 0x7f0403ff;
        public static final int focusHint = 0x7f040400;
        public static final int focusedMonthDateColor = 0x7f040401;
        public static final int font = 0x7f040402;
        public static final int fontFamily = 0x7f040403;
        public static final int fontProviderAuthority = 0x7f040404;
        public static final int fontProviderCerts = 0x7f040405;
        public static final int fontProviderFallbackQuery = 0x7f040406;
        public static final int fontProviderFetchStrategy = 0x7f040407;
        public static final int fontProviderFetchTimeout = 0x7f040408;
        public static final int fontProviderPackage = 0x7f040409;
        public static final int fontProviderQuery = 0x7f04040a;
        public static final int fontProviderSystemFontFamily = 0x7f04040b;
        public static final int fontStyle = 0x7f04040c;
        public static final int fontVariationSettings = 0x7f04040d;
        public static final int fontWeight = 0x7f04040e;
        public static final int forceApplySystemWindowInsetTop = 0x7f04040f;
        public static final int forceDefaultNavigationOnClickListener = 0x7f040410;
        public static final int foregroundInsidePadding = 0x7f040411;
        public static final int framePosition = 0x7f040413;
        public static final int freezesAnimation = 0x7f040414;
        public static final int galleryGravity = 0x7f040415;
        public static final int gapBetweenBars = 0x7f040416;
        public static final int gestureInsetBottomIgnored = 0x7f040417;
        public static final int gif = 0x7f040418;
        public static final int gifSource = 0x7f040419;
        public static final int goIcon = 0x7f04041a;
        public static final int gravity = 0x7f04041c;
        public static final int guidelineUseRtl = 0x7f04041d;
        public static final int halfStars = 0x7f04041e;
        public static final int haloColor = 0x7f04041f;
        public static final int haloRadius = 0x7f040420;
        public static final int hasRule = 0x7f040421;
        public static final int head_edit_background = 0x7f040422;
        public static final int head_icon_background = 0x7f040423;
        public static final int head_name = 0x7f040424;
        public static final int head_serial = 0x7f040425;
        public static final int headerLayout = 0x7f040426;
        public static final int header_background_color = 0x7f040427;
        public static final int height = 0x7f040428;
        public static final int heightRatio = 0x7f040429;
        public static final int helperText = 0x7f04042a;
        public static final int helperTextEnabled = 0x7f04042b;
        public static final int helperTextTextAppearance = 0x7f04042c;
        public static final int helperTextTextColor = 0x7f04042d;
        public static final int hideAnimationBehavior = 0x7f04042e;
        public static final int hideMotionSpec = 0x7f04042f;
        public static final int hideNavigationIcon = 0x7f040430;
        public static final int hideOnContentScroll = 0x7f040431;
        public static final int hideOnScroll = 0x7f040432;
        public static final int hidePasswordWarning = 0x7f040433;
        public static final int hikSwitchBtnBorderWidth = 0x7f040435;
        public static final int hikSwitchBtnOffColor = 0x7f040436;
        public static final int hikSwitchBtnOnColor = 0x7f040437;
        public static final int hikSwitchBtnTextColor = 0x7f040438;
        public static final int hikSwitchBtnTextOff = 0x7f040439;
        public static final int hikSwitchBtnTextOn = 0x7f04043a;
        public static final int hikSwitchBtnTextSize = 0x7f04043b;
        public static final int hint = 0x7f04043c;
        public static final int hintAnimationEnabled = 0x7f04043d;
        public static final int hintEnabled = 0x7f04043f;
        public static final int hintTextAppearance = 0x7f040440;
        public static final int hintTextColor = 0x7f040441;
        public static final int hintTextSize = 0x7f040442;
        public static final int hintTitle = 0x7f040443;
        public static final int hint_text = 0x7f040444;
        public static final int hl_angle = 0x7f040445;
        public static final int hl_bindTextView = 0x7f040446;
        public static final int hl_centerColor = 0x7f040447;
        public static final int hl_cornerRadius = 0x7f040448;
        public static final int hl_cornerRadius_leftBottom = 0x7f040449;
        public static final int hl_cornerRadius_leftTop = 0x7f04044a;
        public static final int hl_cornerRadius_rightBottom = 0x7f04044b;
        public static final int hl_cornerRadius_rightTop = 0x7f04044c;
        public static final int hl_endColor = 0x7f04044d;
        public static final int hl_layoutBackground = 0x7f04044e;
        public static final int hl_layoutBackground_clickFalse = 0x7f04044f;
        public static final int hl_layoutBackground_true = 0x7f040450;
        public static final int hl_shadowColor = 0x7f040451;
        public static final int hl_shadowHidden = 0x7f040452;
        public static final int hl_shadowHiddenBottom = 0x7f040453;
        public static final int hl_shadowHiddenLeft = 0x7f040454;
        public static final int hl_shadowHiddenRight = 0x7f040455;
        public static final int hl_shadowHiddenTop = 0x7f040456;
        public static final int hl_shadowLimit = 0x7f040457;
        public static final int hl_shadowOffsetX = 0x7f040458;
        public static final int hl_shadowOffsetY = 0x7f040459;
        public static final int hl_shadowSymmetry = 0x7f04045a;
        public static final int hl_shapeMode = 0x7f04045b;
        public static final int hl_startColor = 0x7f04045c;
        public static final int hl_strokeColor = 0x7f04045d;
        public static final int hl_strokeColor_true = 0x7f04045e;
        public static final int hl_strokeWith = 0x7f04045f;
        public static final int hl_stroke_dashGap = 0x7f040460;
        public static final int hl_stroke_dashWidth = 0x7f040461;
        public static final int hl_text = 0x7f040462;
        public static final int hl_textColor = 0x7f040463;
        public static final int hl_textColor_true = 0x7f040464;
        public static final int hl_text_true = 0x7f040465;
        public static final int homeAsUpIndicator = 0x7f040469;
        public static final int homeLayout = 0x7f04046a;
        public static final int horizontalOffset = 0x7f04046b;
        public static final int horizontalOffsetWithText = 0x7f04046c;
        public static final int horizontalSpace = 0x7f04046d;
        public static final int horizontalSpacing = 0x7f04046e;
        public static final int hoveredFocusedTranslationZ = 0x7f04046f;
        public static final int icon = 0x7f040470;
        public static final int iconBackground = 0x7f040471;
        public static final int iconEndPadding = 0x7f040472;
        public static final int iconGravity = 0x7f040473;
        public static final int iconPadding = 0x7f040474;
        public static final int iconSize = 0x7f040475;
        public static final int iconStartPadding = 0x7f040477;
        public static final int iconTint = 0x7f040478;
        public static final int iconTintMode = 0x7f040479;
        public static final int iconifiedByDefault = 0x7f04047a;
        public static final int ifTagNotSet = 0x7f04047b;
        public static final int ifTagSet = 0x7f04047c;
        public static final int imageAspectRatio = 0x7f04047d;
        public static final int imageAspectRatioAdjust = 0x7f04047e;
        public static final int imageBig = 0x7f04047f;
        /**
         * Same pattern as customCheckBoxStyle: a blank final set in the static block, so it cannot be
         * used where Java needs a constant, such as a switch case. The value it gets, 0x7f040480,
         * falls between imageBig (0x7f04047f) and imageLow (0x7f040481).
         */
        public static final int imageButtonStyle;
        public static final int imageLow = 0x7f040481;
        public static final int imagePanX = 0x7f040482;
        public static final int imagePanY = 0x7f040483;
        public static final int imageRotate = 0x7f040484;
        public static final int imageZoom = 0x7f040485;
        public static final int imageheight = 0x7f040486;
        public static final int imagewidth = 0x7f040487;
        public static final int imeOptions = 0x7f040488;
        public static final int implementationMode = 0x7f040489;
        public static final int inColor = 0x7f04048a;
        public static final int incompleteDrawable = 0x7f04048b;
        public static final int indeterminateAnimationType = 0x7f04048c;
        public static final int indeterminateProgressStyle = 0x7f04048d;
        public static final int indexColor = 0x7f04048e;
        /**
         * indexColor (0x7f04048e) and index_color (0x7f04048f) are separate attributes. So are
         * indicatorColor (0x7f040490) and indicator_color (0x7f040496) just below. Each pair differs
         * only in the underscore, and reading one never returns a value set through the other.
         */
        public static final int index_color = 0x7f04048f;
        public static final int indicatorColor = 0x7f040490;
        public static final int indicatorDirectionCircular = 0x7f040491;
        public static final int indicatorDirectionLinear = 0x7f040492;
        public static final int indicatorInset = 0x7f040493;
        public static final int indicatorSize = 0x7f040494;
        public static final int indicatorTrackGapSize = 0x7f040495;
        public static final int indicator_color = 0x7f040496;
        public static final int indicator_gravity = 0x7f040497;
        public static final int indicator_height = 0x7f040498;
        public static final int indicator_interval = 0x7f040499;
        public static final int indicator_length = 0x7f04049a;
        public static final int indicator_margin = 0x7f04049b;
        public static final int indicator_marginBottom = 0x7f04049c;
        public static final int indicator_marginLeft = 0x7f04049d;
        public static final int indicator_marginRight = 0x7f04049e;
        public static final int indicator_marginTop = 0x7f04049f;
        public static final int indicator_normal_color = 0x7f0404a0;
        public static final int indicator_normal_width = 0x7f0404a1;
        public static final int indicator_radius = 0x7f0404a2;
        public static final int indicator_selected_color = 0x7f0404a3;
        public static final int indicator_selected_width = 0x7f0404a4;
        public static final int indicator_space = 0x7f0404a5;
        public static final int initialActivityCount = 0x7f0404a6;
        public static final int initialState = 0x7f0404a8;
        public static final int initialStatus = 0x7f0404a9;
        public static final int inputType = 0x7f0404aa;
        public static final int input_contentViewHeight = 0x7f0404ab;
        public static final int input_floating_edit_shape = 0x7f0404ac;
        public static final int input_floating_hint_appearance = 0x7f0404ad;
        public static final int input_floating_hint_color = 0x7f0404ae;
        public static final int input_func_type = 0x7f0404af;
        public static final int input_label = 0x7f0404b0;
        public static final int input_label_drawable = 0x7f0404b1;
        public static final int input_max_length = 0x7f0404b2;
        public static final int input_pull_down_content = 0x7f0404b3;
        public static final int input_right_drawable = 0x7f0404b4;
        public static final int input_stand_alone_type = 0x7f0404b5;
        public static final int input_verify_code_des = 0x7f0404b6;
        public static final int insetForeground = 0x7f0404b7;
        public static final int ios = 0x7f0404b8;
        public static final int isAliganCenter = 0x7f0404b9;
        public static final int isDraggingToFullscreenAllowed = 0x7f0404ba;
        public static final int isDuplicateClick = 0x7f0404bb;
        /**
         * isGradient (0x7f0404bc) and isNormal (0x7f0404c2) are separate from cw_isGradient
         * (0x7f040267) and cw_isNormal (0x7f040268). Names with and without the cw_ prefix never share
         * an id anywhere in this class.
         */
        public static final int isGradient = 0x7f0404bc;
        public static final int isLightTheme = 0x7f0404bd;
        public static final int isMaterial3DynamicColorApplied = 0x7f0404be;
        public static final int isMaterial3Theme = 0x7f0404bf;
        public static final int isMaterialTheme = 0x7f0404c0;
        public static final int isMultiSelect = 0x7f0404c1;
        public static final int isNormal = 0x7f0404c2;
        public static final int isOpaque = 0x7f0404c3;
        public static final int is_auto_loop = 0x7f0404c7;
        public static final int is_infinite_loop = 0x7f0404c8;
        public static final int itemActiveIndicatorStyle = 0x7f0404c9;
        public static final int itemBackground = 0x7f0404ca;
        public static final int itemDrawable = 0x7f0404cb;
        public static final int itemFillColor = 0x7f0404cc;
        public static final int itemHorizontalPadding = 0x7f0404cd;
        public static final int itemHorizontalTranslationEnabled = 0x7f0404ce;
        public static final int itemIconPadding = 0x7f0404cf;
        public static final int itemIconSize = 0x7f0404d0;
        public static final int itemIconTint = 0x7f0404d1;
        public static final int itemMaxLines = 0x7f0404d2;
        public static final int itemMinHeight = 0x7f0404d3;
        public static final int itemPadding = 0x7f0404d4;
        public static final int itemPaddingBottom = 0x7f0404d5;
        public static final int itemPaddingTop = 0x7f0404d6;
        public static final int itemRippleColor = 0x7f0404d7;
        public static final int itemSelector = 0x7f0404d8;
        public static final int itemShapeAppearance = 0x7f0404d9;
        public static final int itemShapeAppearanceOverlay = 0x7f0404da;
        public static final int itemShapeFillColor = 0x7f0404db;
        public static final int itemShapeInsetBottom = 0x7f0404dc;
        public static final int itemShapeInsetEnd = 0x7f0404dd;
        public static final int itemShapeInsetStart = 0x7f0404de;
        public static final int itemShapeInsetTop = 0x7f0404df;
        public static final int itemSpacing = 0x7f0404e0;
        public static final int itemStrokeColor = 0x7f0404e1;
        public static final int itemStrokeWidth = 0x7f0404e2;
        public static final int itemTextAppearance = 0x7f0404e3;
        public static final int itemTextAppearanceActive = 0x7f0404e4;
        public static final int itemTextAppearanceActiveBoldEnabled = 0x7f0404e5;
        public static final int itemTextAppearanceInactive = 0x7f0404e6;
        public static final int itemTextColor = 0x7f0404e7;
        public static final int itemVerticalPadding = 0x7f0404e8;
        public static final int itemWidth = 0x7f0404e9;
        public static final int ivImageSrc = 0x7f0404ea;
        public static final int justifyContent = 0x7f0404eb;
        public static final int keyPositionType = 0x7f0404ed;
        public static final int keyboardIcon = 0x7f0404ee;
        public static final int keylines = 0x7f0404ef;
        public static final int lStar = 0x7f0404f0;
        public static final int label = 0x7f0404f1;
        public static final int labelBehavior = 0x7f0404f2;
        public static final int labelFont = 0x7f0404f3;
        public static final int labelMaxLines = 0x7f0404f4;
        public static final int labelStyle = 0x7f0404f5;
        public static final int labelText = 0x7f0404f6;
        public static final int labelTextColor = 0x7f0404f7;
        public static final int labelTextSize = 0x7f0404f8;
        public static final int labelVisibilityMode = 0x7f0404f9;
        public static final int largeFontVerticalOffsetAdjustment = 0x7f0404fa;
        public static final int lastBaselineToBottomHeight = 0x7f0404fb;
        public static final int lastItemDecorated = 0x7f0404fc;
        public static final int layout = 0x7f040502;
        public static final int layoutDescription = 0x7f040503;
        public static final int layoutDividerColor = 0x7f040504;
        public static final int layoutDuringTransition = 0x7f040505;
        public static final int layoutManager = 0x7f040506;
        public static final int layout_align = 0x7f040507;
        public static final int layout_alignSelf = 0x7f040508;
        public static final int layout_anchor = 0x7f040509;
        public static final int layout_anchorGravity = 0x7f04050a;
        public static final int layout_behavior = 0x7f04050b;
        public static final int layout_collapseMode = 0x7f04050c;
        public static final int layout_collapseParallaxMultiplier = 0x7f04050d;
        public static final int layout_column = 0x7f04050e;
        public static final int layout_columnSpan = 0x7f04050f;
        public static final int layout_columnWeight = 0x7f040510;
        public static final int layout_constrainedHeight = 0x7f040511;
        public static final int layout_constrainedWidth = 0x7f040512;
        public static final int layout_constraintBaseline_creator = 0x7f040513;
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f040514;
        public static final int layout_constraintBaseline_toBottomOf = 0x7f040515;
        public static final int layout_constraintBaseline_toTopOf = 0x7f040516;
        public static final int layout_constraintBottom_creator = 0x7f040517;
        public static final int layout_constraintBottom_toBottomOf = 0x7f040518;
        public static final int layout_constraintBottom_toTopOf = 0x7f040519;
        public static final int layout_constraintCircle = 0x7f04051a;
        public static final int layout_constraintCircleAngle = 0x7f04051b;
        public static final int layout_constraintCircleRadius = 0x7f04051c;
        public static final int layout_constraintDimensionRatio = 0x7f04051d;
        public static final int layout_constraintEnd_toEndOf = 0x7f04051e;
        public static final int layout_constraintEnd_toStartOf = 0x7f04051f;
        public static final int layout_constraintGuide_begin = 0x7f040520;
        public static final int layout_constraintGuide_end = 0x7f040521;
        public static final int layout_constraintGuide_percent = 0x7f040522;
        public static final int layout_constraintHeight = 0x7f040523;
        public static final int layout_constraintHeight_default = 0x7f040524;
        public static final int layout_constraintHeight_max = 0x7f040525;
        public static final int layout_constraintHeight_min = 0x7f040526;
        public static final int layout_constraintHeight_percent = 0x7f040527;
        public static final int layout_constraintHorizontal_bias = 0x7f040528;
        public static final int layout_constraintHorizontal_chainStyle = 0x7f040529;
        public static final int layout_constraintHorizontal_weight = 0x7f04052a;
        public static final int layout_constraintLeft_creator = 0x7f04052b;
        public static final int layout_constraintLeft_toLeftOf = 0x7f04052c;
        public static final int layout_constraintLeft_toRightOf = 0x7f04052d;
        public static final int layout_constraintRight_creator = 0x7f04052e;
        public static final int layout_constraintRight_toLeftOf = 0x7f04052f;
        public static final int layout_constraintRight_toRightOf = 0x7f040530;
        public static final int layout_constraintStart_toEndOf = 0x7f040531;
        public static final int layout_constraintStart_toStartOf = 0x7f040532;
        public static final int layout_constraintTag = 0x7f040533;
        public static final int layout_constraintTop_creator = 0x7f040534;
        public static final int layout_constraintTop_toBottomOf = 0x7f040535;
        public static final int layout_constraintTop_toTopOf = 0x7f040536;
        public static final int layout_constraintVertical_bias = 0x7f040537;
        public static final int layout_constraintVertical_chainStyle = 0x7f040538;
        public static final int layout_constraintVertical_weight = 0x7f040539;
        public static final int layout_constraintWidth = 0x7f04053a;
        public static final int layout_constraintWidth_default = 0x7f04053b;
        public static final int layout_constraintWidth_max = 0x7f04053c;
        public static final int layout_constraintWidth_min = 0x7f04053d;
        public static final int layout_constraintWidth_percent = 0x7f04053e;
        public static final int layout_dodgeInsetEdges = 0x7f04053f;
        public static final int layout_editor_absoluteX = 0x7f040540;
        public static final int layout_editor_absoluteY = 0x7f040541;
        public static final int layout_flexBasisPercent = 0x7f040542;
        public static final int layout_flexGrow = 0x7f040543;
        public static final int layout_flexShrink = 0x7f040544;
        public static final int layout_goneMarginBaseline = 0x7f040545;
        public static final int layout_goneMarginBottom = 0x7f040546;
        public static final int layout_goneMarginEnd = 0x7f040547;
        public static final int layout_goneMarginLeft = 0x7f040548;
        public static final int layout_goneMarginRight = 0x7f040549;
        public static final int layout_goneMarginStart = 0x7f04054a;
        public static final int layout_goneMarginTop = 0x7f04054b;
        public static final int layout_gravity = 0x7f04054c;
        public static final int layout_insetEdge = 0x7f04054d;
        public static final int layout_keyline = 0x7f04054e;
        public static final int layout_marginBaseline = 0x7f04054f;
        public static final int layout_maxHeight = 0x7f040550;
        public static final int layout_maxWidth = 0x7f040551;
        public static final int layout_minHeight = 0x7f040552;
        public static final int layout_minWidth = 0x7f040553;
        public static final int layout_optimizationLevel = 0x7f040554;
        public static final int layout_order = 0x7f040555;
        public static final int layout_row = 0x7f040556;
        public static final int layout_rowSpan = 0x7f040557;
        public static final int layout_rowWeight = 0x7f040558;
        public static final int layout_scrollEffect = 0x7f040559;
        public static final int layout_scrollFlags = 0x7f04055a;
        public static final int layout_scrollInterpolator = 0x7f04055b;
        public static final int layout_wrapBefore = 0x7f04055c;
        public static final int layout_wrapBehaviorInParent = 0x7f04055d;
        public static final int leading = 0x7f04055e;
        public static final int leftBottomRadius = 0x7f04055f;
        public static final int leftEdgeSwipeOffset = 0x7f040560;
        public static final int leftIcon = 0x7f040561;
        public static final int leftImageSrc = 0x7f040562;
        public static final int leftImageVisible = 0x7f040563;
        public static final int leftImg = 0x7f040564;
        public static final int leftImgVisible = 0x7f040565;
        public static final int leftPadding = 0x7f040566;
        public static final int leftText = 0x7f040567;
        public static final int leftTextColor = 0x7f040568;
        public static final int leftTitle = 0x7f040569;
        public static final int leftTitleVisible = 0x7f04056a;
        public static final int leftTopRadius = 0x7f04056b;
        public static final int leftType = 0x7f04056c;
        public static final int leftVisible = 0x7f04056d;
        /**
         * left_bottom_radius and left_top_radius are separate from leftBottomRadius (0x7f04055f) and
         * leftTopRadius (0x7f04056b) above. The underscore spellings sort after every leftX name, so
         * the two spellings of one corner are not adjacent.
         */
        public static final int left_bottom_radius = 0x7f04056e;
        public static final int left_top_radius = 0x7f04056f;
        public static final int leftratio = 0x7f040570;
        public static final int lengthFilterPassword = 0x7f040571;
        public static final int liftOnScroll = 0x7f040572;
        public static final int liftOnScrollColor = 0x7f040573;
        public static final int liftOnScrollTargetViewId = 0x7f040574;
        public static final int limitBoundsTo = 0x7f040575;
        public static final int lineBackgroundColor = 0x7f040576;
        public static final int lineCenter = 0x7f040577;
        public static final int lineColor = 0x7f040578;
        public static final int lineColorCurrent = 0x7f040579;
        public static final int lineColorIncomplete = 0x7f04057a;
        public static final int lineGap = 0x7f04057b;
        public static final int lineHeight = 0x7f04057c;
        public static final int lineLength = 0x7f04057d;
        public static final int lineSpacing = 0x7f04057e;
        public static final int lineWidth = 0x7f04057f;
        public static final int line_background_move = 0x7f040580;
        public static final int line_height_move = 0x7f040581;
        /**
         * line_length (0x7f040582) is distinct from lineLength (0x7f04057d). Like the other underscore
         * spellings, it sorts after every camel-case name with the same start.
         */
        public static final int line_length = 0x7f040582;
        public static final int line_paint_width = 0x7f040583;
        public static final int line_text_draw = 0x7f040584;
        public static final int linearProgressIndicatorStyle = 0x7f040585;
        public static final int listChoiceBackgroundIndicator = 0x7f040586;
        public static final int listChoiceIndicatorMultipleAnimated = 0x7f040587;
        public static final int listChoiceIndicatorSingleAnimated = 0x7f040588;
        public static final int listDividerAlertDialog = 0x7f040589;
        public static final int listItemLayout = 0x7f04058a;
        public static final int listLayout = 0x7f04058b;
        public static final int listMenuViewStyle = 0x7f04058c;
        public static final int listPopupWindowStyle = 0x7f04058d;
        public static final int listPreferredItemHeight = 0x7f04058e;
        public static final int listPreferredItemHeightLarge = 0x7f04058f;
        public static final int listPreferredItemHeightSmall = 0x7f040590;
        public static final int listPreferredItemPaddingEnd = 0x7f040591;
        public static final int listPreferredItemPaddingLeft = 0x7f040592;
        public static final int listPreferredItemPaddingRight = 0x7f040593;
        public static final int listPreferredItemPaddingStart = 0x7f040594;
        /**
         * The step into this field from listPreferredItemPaddingStart (0x7f040594) is 14 (0x5a2 −
         * 0x594). The gap in values means nothing for the names on either side, and it is not room to
         * insert new names with arbitrary values.
         */
        public static final int load_more_enable = 0x7f0405a2;
        /**
         * loadingColor is distinct from Loading_Color (0x7f040010) and from cw_loading_color
         * (0x7f040271). The three spellings sit far apart in the ordering because case and prefix
         * decide where each sorts.
         */
        public static final int loadingColor = 0x7f0405a3;
        public static final int loadingHint = 0x7f0405a4;
        public static final int loadingImage = 0x7f0405a5;
        public static final int loadingImg = 0x7f0405a6;
        public static final int logo = 0x7f0405a7;
        public static final int logoAdjustViewBounds = 0x7f0405a8;
        public static final int logoDescription = 0x7f0405a9;
        public static final int logoScaleType = 0x7f0405aa;
        public static final int logo_height = 0x7f0405ab;
        public static final int logo_width = 0x7f0405ac;
        public static final int lookAt = 0x7f0405ad;
        public static final int lookLength = 0x7f0405ae;
        public static final int lookPosition = 0x7f0405af;
        public static final int lookWidth = 0x7f0405b0;
        public static final int loopCount = 0x7f0405b1;
        public static final int lottieAnimationViewStyle = 0x7f0405b2;
        public static final int lottie_autoPlay = 0x7f0405b3;
        public static final int lottie_cacheComposition = 0x7f0405b4;
        public static final int lottie_clipToCompositionBounds = 0x7f0405b5;
        public static final int lottie_colorFilter = 0x7f0405b6;
        public static final int lottie_defaultFontFileExtension = 0x7f0405b7;
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f0405b8;
        public static final int lottie_fallbackRes = 0x7f0405b9;
        public static final int lottie_fileName = 0x7f0405ba;
        public static final int lottie_ignoreDisabledSystemAnimations = 0x7f0405bb;
        public static final int lottie_imageAssetsFolder = 0x7f0405bc;
        public static final int lottie_loop = 0x7f0405bd;
        public static final int lottie_progress = 0x7f0405be;
        public static final int lottie_rawRes = 0x7f0405bf;
        public static final int lottie_renderMode = 0x7f0405c0;
        public static final int lottie_repeatCount = 0x7f0405c1;
        public static final int lottie_repeatMode = 0x7f0405c2;
        public static final int lottie_speed = 0x7f0405c3;
        public static final int lottie_url = 0x7f0405c4;
        public static final int lottie_useCompositionFrameRate = 0x7f0405c5;
        public static final int marginHorizontal = 0x7f0405ca;
        public static final int marginLeftSystemWindowInsets = 0x7f0405cb;
        public static final int marginRightSystemWindowInsets = 0x7f0405cc;
        public static final int marginTopSystemWindowInsets = 0x7f0405cd;
        public static final int markAreaEmptyColor = 0x7f0405ce;
        public static final int markAreaHeight = 0x7f0405cf;
        public static final int materialAlertDialogBodyTextStyle = 0x7f0405d0;
        public static final int materialAlertDialogButtonSpacerVisibility = 0x7f0405d1;
        public static final int materialAlertDialogTheme = 0x7f0405d2;
        public static final int materialAlertDialogTitleIconStyle = 0x7f0405d3;
        public static final int materialAlertDialogTitlePanelStyle = 0x7f0405d4;
        public static final int materialAlertDialogTitleTextStyle = 0x7f0405d5;
        public static final int materialButtonOutlinedStyle = 0x7f0405d6;
        public static final int materialButtonStyle = 0x7f0405d7;
        public static final int materialButtonToggleGroupStyle = 0x7f0405d8;
        public static final int materialCalendarDay = 0x7f0405d9;
        public static final int materialCalendarDayOfWeekLabel = 0x7f0405da;
        public static final int materialCalendarFullscreenTheme = 0x7f0405db;
        public static final int materialCalendarHeaderCancelButton = 0x7f0405dc;
        public static final int materialCalendarHeaderConfirmButton = 0x7f0405dd;
        public static final int materialCalendarHeaderDivider = 0x7f0405de;
        public static final int materialCalendarHeaderLayout = 0x7f0405df;
        public static final int materialCalendarHeaderSelection = 0x7f0405e0;
        public static final int materialCalendarHeaderTitle = 0x7f0405e1;
        public static final int materialCalendarHeaderToggleButton = 0x7f0405e2;
        public static final int materialCalendarMonth = 0x7f0405e3;
        public static final int materialCalendarMonthNavigationButton = 0x7f0405e4;
        public static final int materialCalendarStyle = 0x7f0405e5;
        public static final int materialCalendarTheme = 0x7f0405e6;
        public static final int materialCalendarYearNavigationButton = 0x7f0405e7;
        public static final int materialCardViewElevatedStyle = 0x7f0405e8;
        public static final int materialCardViewFilledStyle = 0x7f0405e9;
        public static final int materialCardViewOutlinedStyle = 0x7f0405ea;
        public static final int materialCardViewStyle = 0x7f0405eb;
        public static final int materialCircleRadius = 0x7f0405ec;
        public static final int materialClockStyle = 0x7f0405ed;
        public static final int materialDisplayDividerStyle = 0x7f0405ee;
        public static final int materialDividerHeavyStyle = 0x7f0405ef;
        public static final int materialDividerStyle = 0x7f0405f0;
        public static final int materialIconButtonFilledStyle = 0x7f0405f1;
        public static final int materialIconButtonFilledTonalStyle = 0x7f0405f2;
        public static final int materialIconButtonOutlinedStyle = 0x7f0405f3;
        public static final int materialIconButtonStyle = 0x7f0405f4;
        public static final int materialSearchBarStyle = 0x7f0405f5;
        public static final int materialSearchViewPrefixStyle = 0x7f0405f6;
        public static final int materialSearchViewStyle = 0x7f0405f7;
        public static final int materialSearchViewToolbarHeight = 0x7f0405f8;
        public static final int materialSearchViewToolbarStyle = 0x7f0405f9;
        public static final int materialSwitchStyle = 0x7f0405fa;
        public static final int materialThemeOverlay = 0x7f0405fb;
        public static final int materialTimePickerStyle = 0x7f0405fc;
        public static final int materialTimePickerTheme = 0x7f0405fd;
        public static final int materialTimePickerTitleStyle = 0x7f0405fe;
        public static final int max = 0x7f0405ff;
        public static final int maxAcceleration = 0x7f040600;
        public static final int maxActionInlineWidth = 0x7f040601;
        public static final int maxButtonHeight = 0x7f040602;
        public static final int maxCharacterCount = 0x7f040603;
        public static final int maxDate = 0x7f040604;
        public static final int maxHeight = 0x7f040605;
        public static final int maxImageSize = 0x7f040606;
        public static final int maxLength = 0x7f040607;
        public static final int maxLine = 0x7f040608;
        public static final int maxLines = 0x7f040609;
        public static final int maxNumber = 0x7f04060a;
        public static final int maxProgress = 0x7f04060b;
        public static final int maxStars = 0x7f04060c;
        public static final int maxVelocity = 0x7f04060d;
        public static final int maxWidth = 0x7f04060e;
        /**
         * max_height, max_length and max_width are separate from maxHeight (0x7f040605), maxLength
         * (0x7f040607) and maxWidth (0x7f04060e). A view that reads one spelling ignores a value given
         * under the other.
         */
        public static final int max_height = 0x7f04060f;
        public static final int max_length = 0x7f040610;
        public static final int max_select = 0x7f040611;
        public static final int max_width = 0x7f040612;
        public static final int measureWithLargestChild = 0x7f040613;
        public static final int menu = 0x7f040614;
        public static final int menuAlignmentMode = 0x7f040615;
        public static final int menuGravity = 0x7f040616;
        public static final int methodName = 0x7f040617;
        public static final int minDate = 0x7f04061a;
        public static final int minDistance = 0x7f04061b;
        public static final int minHeight = 0x7f04061c;
        public static final int minHideDelay = 0x7f04061d;
        public static final int minProgress = 0x7f04061e;
        public static final int minSeparation = 0x7f040620;
        public static final int minStatusAdjacentMargin = 0x7f040621;
        public static final int minTextSize = 0x7f040622;
        public static final int minTouchTargetSize = 0x7f040623;
        public static final int minWidth = 0x7f040624;
        /**
         * min_height and min_width are distinct from minHeight (0x7f04061c) and minWidth (0x7f040624).
         * This is the same split as the max_ and maxX names above.
         */
        public static final int min_height = 0x7f040625;
        public static final int min_width = 0x7f040626;
        public static final int mock_diagonalsColor = 0x7f040627;
        public static final int mock_label = 0x7f040628;
        public static final int mock_labelBackgroundColor = 0x7f040629;
        public static final int mock_labelColor = 0x7f04062a;
        public static final int mock_showDiagonals = 0x7f04062b;
        public static final int mock_showLabel = 0x7f04062c;
        public static final int motionDebug = 0x7f04062d;
        /**
         * The sixteen motionDuration names run without a break from 0x7f04062e to 0x7f04063d (0x63d −
         * 0x62e + 1 = 16). This run holds only because no other name sorts between them, not because
         * ids are grouped by meaning.
         */
        public static final int motionDurationExtraLong1 = 0x7f04062e;
        public static final int motionDurationExtraLong2 = 0x7f04062f;
        public static final int motionDurationExtraLong3 = 0x7f040630;
        public static final int motionDurationExtraLong4 = 0x7f040631;
        public static final int motionDurationLong1 = 0x7f040632;
        public static final int motionDurationLong2 = 0x7f040633;
        public static final int motionDurationLong3 = 0x7f040634;
        public static final int motionDurationLong4 = 0x7f040635;
        public static final int motionDurationMedium1 = 0x7f040636;
        public static final int motionDurationMedium2 = 0x7f040637;
        public static final int motionDurationMedium3 = 0x7f040638;
        public static final int motionDurationMedium4 = 0x7f040639;
        public static final int motionDurationShort1 = 0x7f04063a;
        public static final int motionDurationShort2 = 0x7f04063b;
        public static final int motionDurationShort3 = 0x7f04063c;
        public static final int motionDurationShort4 = 0x7f04063d;
        public static final int motionEasingAccelerated = 0x7f04063e;
        public static final int motionEasingDecelerated = 0x7f04063f;
        public static final int motionEasingEmphasized = 0x7f040640;
        public static final int motionEasingEmphasizedAccelerateInterpolator = 0x7f040641;
        public static final int motionEasingEmphasizedDecelerateInterpolator = 0x7f040642;
        public static final int motionEasingEmphasizedInterpolator = 0x7f040643;
        public static final int motionEasingLinear = 0x7f040644;
        public static final int motionEasingLinearInterpolator = 0x7f040645;
        public static final int motionEasingStandard = 0x7f040646;
        public static final int motionEasingStandardAccelerateInterpolator = 0x7f040647;
        public static final int motionEasingStandardDecelerateInterpolator = 0x7f040648;
        public static final int motionEasingStandardInterpolator = 0x7f040649;
        public static final int motionEffect_alpha = 0x7f04064a;
        public static final int motionEffect_end = 0x7f04064b;
        public static final int motionEffect_move = 0x7f04064c;
        public static final int motionEffect_start = 0x7f04064d;
        public static final int motionEffect_strict = 0x7f04064e;
        public static final int motionEffect_translationX = 0x7f04064f;
        public static final int motionEffect_translationY = 0x7f040650;
        public static final int motionEffect_viewTransition = 0x7f040651;
        public static final int motionInterpolator = 0x7f040652;
        public static final int motionPath = 0x7f040653;
        public static final int motionPathRotate = 0x7f040654;
        public static final int motionProgress = 0x7f040655;
        public static final int motionStagger = 0x7f040656;
        public static final int motionTarget = 0x7f040657;
        public static final int motion_postLayoutCollision = 0x7f040658;
        public static final int motion_triggerOnCollision = 0x7f040659;
        public static final int moveWhenScrollAtTop = 0x7f04065a;
        public static final int multiChecked = 0x7f04065b;
        public static final int multiChoiceItemLayout = 0x7f04065c;
        public static final int mutilClip_high_light_color = 0x7f04065d;
        public static final int mutilClip_index = 0x7f04065e;
        public static final int navigationContentDescription = 0x7f040661;
        public static final int navigationIcon = 0x7f040662;
        public static final int navigationIconTint = 0x7f040663;
        public static final int navigationMode = 0x7f040664;
        public static final int navigationRailStyle = 0x7f040665;
        public static final int navigationViewStyle = 0x7f040666;
        public static final int need_offset = 0x7f040667;
        public static final int nestedScrollFlags = 0x7f040669;
        public static final int nestedScrollViewStyle = 0x7f04066a;
        public static final int nestedScrollable = 0x7f04066b;
        public static final int noMoreHint = 0x7f04066c;
        public static final int normalColor = 0x7f04066d;
        public static final int normalRadius = 0x7f04066e;
        public static final int normalText = 0x7f04066f;
        /**
         * normalTextColor and normalTitleTextSize (0x7f040671) are distinct from cw_normalTextColor
         * (0x7f04027e) and cw_normalTitleTextSize (0x7f04027f).
         */
        public static final int normalTextColor = 0x7f040670;
        public static final int normalTitleTextSize = 0x7f040671;
        public static final int numCount = 0x7f040673;
        public static final int numItems = 0x7f040674;
        public static final int num_max = 0x7f040675;
        public static final int num_min = 0x7f040676;
        public static final int num_order = 0x7f040677;
        public static final int number = 0x7f040678;
        /**
         * numerator (0x7f040679) and denominator (0x7f04031f) are separate from cw_numerator
         * (0x7f040280) and cw_denominator (0x7f04025b). Code reading a pair must take both from the
         * same naming set.
         */
        public static final int numerator = 0x7f040679;
        public static final int numericModifiers = 0x7f04067a;
        public static final int offImage = 0x7f04067b;
        public static final int offImg = 0x7f04067c;
        public static final int offsetAlignmentMode = 0x7f04067d;
        public static final int onCross = 0x7f04067e;
        public static final int onHide = 0x7f04067f;
        public static final int onImage = 0x7f040680;
        public static final int onImg = 0x7f040681;
        public static final int onNegativeCross = 0x7f040682;
        public static final int onPositiveCross = 0x7f040683;
        public static final int onShow = 0x7f040684;
        public static final int onStateTransition = 0x7f040685;
        public static final int onTouchUp = 0x7f040686;
        public static final int onlyForDisplay = 0x7f040687;
        public static final int orientation = 0x7f04068a;
        public static final int os_cw_btn = 0x7f04068b;
        public static final int os_cw_text = 0x7f04068c;
        public static final int os_cw_text_margin = 0x7f04068d;
        public static final int os_cw_text_size = 0x7f04068e;
        public static final int outCircleColor = 0x7f04068f;
        public static final int outColor = 0x7f040690;
        public static final int outlineColor = 0x7f040691;
        public static final int overlapAnchor = 0x7f040692;
        public static final int overlay = 0x7f040693;
        public static final int paddingBottomNoButtons = 0x7f040694;
        public static final int paddingBottomSystemWindowInsets = 0x7f040695;
        public static final int paddingEnd = 0x7f040696;
        public static final int paddingLeftSystemWindowInsets = 0x7f040697;
        public static final int paddingRightSystemWindowInsets = 0x7f040698;
        public static final int paddingStart = 0x7f040699;
        public static final int paddingStartSystemWindowInsets = 0x7f04069a;
        public static final int paddingTopNoTitle = 0x7f04069b;
        public static final int paddingTopSystemWindowInsets = 0x7f04069c;
        public static final int panEnabled = 0x7f04069d;
        public static final int panelBackground = 0x7f04069e;
        public static final int panelMenuListTheme = 0x7f04069f;
        public static final int panelMenuListWidth = 0x7f0406a0;
        public static final int passwordToggleContentDescription = 0x7f0406a1;
        public static final int passwordToggleDrawable = 0x7f0406a2;
        public static final int passwordToggleEnabled = 0x7f0406a3;
        public static final int passwordToggleTint = 0x7f0406a4;
        public static final int passwordToggleTintMode = 0x7f0406a5;
        public static final int pathMotionArc = 0x7f0406a6;
        public static final int path_percent = 0x7f0406a7;
        public static final int paused = 0x7f0406a8;
        /**
         * percent (0x7f0406a9) is separate from cw_percent (0x7f040281) and from path_percent
         * (0x7f0406a7).
         */
        public static final int percent = 0x7f0406a9;
        public static final int percentHeight = 0x7f0406aa;
        public static final int percentWidth = 0x7f0406ab;
        public static final int percentX = 0x7f0406ac;
        public static final int percentY = 0x7f0406ad;
        public static final int perpendicularPath_percent = 0x7f0406ae;
        public static final int pickerdividlinewidth = 0x7f0406b0;
        public static final int pickerdivielineColor = 0x7f0406b1;
        public static final int pickertextColor = 0x7f0406b2;
        public static final int pickertextSize = 0x7f0406b3;
        public static final int piv_animationDuration = 0x7f0406b4;
        public static final int piv_animationType = 0x7f0406b5;
        public static final int piv_autoVisibility = 0x7f0406b6;
        public static final int piv_count = 0x7f0406b7;
        public static final int piv_dynamicCount = 0x7f0406b8;
        public static final int piv_fadeOnIdle = 0x7f0406b9;
        public static final int piv_idleDuration = 0x7f0406ba;
        public static final int piv_interactiveAnimation = 0x7f0406bb;
        public static final int piv_orientation = 0x7f0406bc;
        public static final int piv_padding = 0x7f0406bd;
        public static final int piv_radius = 0x7f0406be;
        public static final int piv_rtl_mode = 0x7f0406bf;
        public static final int piv_scaleFactor = 0x7f0406c0;
        public static final int piv_select = 0x7f0406c1;
        public static final int piv_selectedColor = 0x7f0406c2;
        public static final int piv_selectedWidth = 0x7f0406c3;
        public static final int piv_sliderWidth = 0x7f0406c4;
        public static final int piv_strokeWidth = 0x7f0406c5;
        public static final int piv_unselectedColor = 0x7f0406c6;
        public static final int piv_viewPager = 0x7f0406c7;
        public static final int pivotAnchor = 0x7f0406c8;
        public static final int placeholderActivityName = 0x7f0406c9;
        public static final int placeholderText = 0x7f0406ca;
        public static final int placeholderTextAppearance = 0x7f0406cb;
        public static final int placeholderTextColor = 0x7f0406cc;
        public static final int placeholder_emptyVisibility = 0x7f0406cd;
        public static final int pointColor = 0x7f0406ce;
        public static final int polarRelativeTo = 0x7f0406d0;
        public static final int polygonSides = 0x7f0406d1;
        public static final int popupMenuBackground = 0x7f0406d7;
        public static final int popupMenuStyle = 0x7f0406d8;
        public static final int popupTheme = 0x7f0406d9;
        public static final int popupWindowStyle = 0x7f0406da;
        public static final int prefix = 0x7f0406e6;
        public static final int prefixText = 0x7f0406e7;
        public static final int prefixTextAppearance = 0x7f0406e8;
        public static final int prefixTextColor = 0x7f0406e9;
        public static final int prefix_color = 0x7f0406ea;
        public static final int prefix_visible = 0x7f0406eb;
        public static final int preserveIconSpacing = 0x7f0406ec;
        public static final int pressedTranslationZ = 0x7f0406ed;
        public static final int primaryActivityName = 0x7f0406ee;
        public static final int progress = 0x7f0406ef;
        public static final int progressBackColor = 0x7f0406f0;
        public static final int progressBarPadding = 0x7f0406f1;
        public static final int progressBarStyle = 0x7f0406f2;
        public static final int progressColor = 0x7f0406f3;
        public static final int progressHeight = 0x7f0406f4;
        public static final int progressMargin = 0x7f0406f5;
        public static final int progressSum = 0x7f0406f6;
        public static final int progressText = 0x7f0406f7;
        public static final int progress_bar_background_color = 0x7f0406f8;
        public static final int pstsDividerColor = 0x7f0406f9;
        public static final int pstsDividerPadding = 0x7f0406fa;
        public static final int pstsIndicatorColor = 0x7f0406fb;
        public static final int pstsIndicatorHeight = 0x7f0406fc;
        public static final int pstsScrollOffset = 0x7f0406fd;
        public static final int pstsShouldExpand = 0x7f0406fe;
        public static final int pstsTabBackground = 0x7f0406ff;
        public static final int pstsTabPaddingLeftRight = 0x7f040700;
        public static final int pstsTextAllCaps = 0x7f040701;
        public static final int pstsUnderlineColor = 0x7f040702;
        public static final int pstsUnderlineHeight = 0x7f040703;
        public static final int ptrDoublePullEnabled = 0x7f040704;
        public static final int ptrDoublePullFirstHeader = 0x7f040705;
        public static final int ptrListViewExtrasEnabled = 0x7f040706;
        public static final int ptrOverScroll = 0x7f040707;
        public static final int ptrRefreshableViewBackground = 0x7f040708;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f040709;
        public static final int quantizeMotionInterpolator = 0x7f04070a;
        public static final int quantizeMotionPhase = 0x7f04070b;
        public static final int quantizeMotionSteps = 0x7f04070c;
        public static final int queryBackground = 0x7f04070d;
        public static final int queryHint = 0x7f04070e;
        public static final int queryPatterns = 0x7f04070f;
        public static final int quickScaleEnabled = 0x7f040710;
        public static final int radioButtonStyle = 0x7f040711;
        public static final int radius = 0x7f040712;
        public static final int radiusLeftBottom = 0x7f040713;
        public static final int radiusLeftTop = 0x7f040714;
        public static final int radiusRightBottom = 0x7f040715;
        public static final int radiusRightTop = 0x7f040716;
        public static final int rangeFillColor = 0x7f040717;
        public static final int ratingBarStyle = 0x7f040718;
        public static final int ratingBarStyleIndicator = 0x7f040719;
        public static final int ratingBarStyleSmall = 0x7f04071a;
        public static final int reactiveGuide_animateChange = 0x7f04071b;
        public static final int reactiveGuide_applyToAllConstraintSets = 0x7f04071c;
        public static final int reactiveGuide_applyToConstraintSet = 0x7f04071d;
        public static final int reactiveGuide_valueId = 0x7f04071e;
        public static final int rectHeight = 0x7f04071f;
        public static final int rect_touch_move = 0x7f040720;
        public static final int recyclerViewStyle = 0x7f040721;
        public static final int referenceId = 0x7f040722;
        public static final int reference_ids = 0x7f040723;
        public static final int reference_offsetX = 0x7f040724;
        public static final int reference_offsetY = 0x7f040725;
        public static final int reference_radius = 0x7f040726;
        public static final int refresh_enable = 0x7f040727;
        public static final int region_heightLessThan = 0x7f040728;
        public static final int region_heightMoreThan = 0x7f040729;
        public static final int region_widthLessThan = 0x7f04072a;
        public static final int region_widthMoreThan = 0x7f04072b;
        public static final int remindType = 0x7f04072c;
        public static final int removeEmbeddedFabElevation = 0x7f04072d;
        public static final int repeat_click = 0x7f04072e;
        public static final int replaceableBorderColor = 0x7f04072f;
        public static final int required = 0x7f040730;
        public static final int reverseLayout = 0x7f040732;
        public static final int right1Icon = 0x7f040733;
        public static final int right1Text = 0x7f040734;
        public static final int right1TextColor = 0x7f040735;
        public static final int right1Type = 0x7f040736;
        public static final int right1Visible = 0x7f040737;
        public static final int right2Icon = 0x7f040738;
        public static final int right2Text = 0x7f040739;
        public static final int right2TextColor = 0x7f04073a;
        public static final int right2Type = 0x7f04073b;
        public static final int right2Visible = 0x7f04073c;
        public static final int rightBottomRadius = 0x7f04073d;
        public static final int rightButtonColor = 0x7f04073e;
        public static final int rightButtonTitle = 0x7f04073f;
        public static final int rightButtonVisible = 0x7f040740;
        public static final int rightEdgeSwipeOffset = 0x7f040741;
        public static final int rightExpandStyle = 0x7f040742;
        public static final int rightImageSrc = 0x7f040743;
        public static final int rightImageVisible = 0x7f040744;
        public static final int rightImg = 0x7f040745;
        public static final int rightImg2 = 0x7f040746;
        public static final int rightImg2Visible = 0x7f040747;
        public static final int rightImgVisible = 0x7f040748;
        public static final int rightTitle = 0x7f040749;
        public static final int rightTitleVisible = 0x7f04074a;
        public static final int rightTopRadius = 0x7f04074b;
        /**
         * right_bottom_radius and right_top_radius are distinct from rightBottomRadius (0x7f04073d)
         * and rightTopRadius (0x7f04074b). This repeats the split between the left_ and leftX corner
         * names, so changing one spelling leaves the other untouched.
         */
        public static final int right_bottom_radius = 0x7f04074c;
        public static final int right_top_radius = 0x7f04074d;
        public static final int ringWidth = 0x7f04074e;
        public static final int rippleColor = 0x7f04074f;
        public static final int riv_border_color = 0x7f040750;
        public static final int riv_border_width = 0x7f040751;
        public static final int riv_corner_radius = 0x7f040752;
        public static final int riv_corner_radius_bottom_left = 0x7f040753;
        public static final int riv_corner_radius_bottom_right = 0x7f040754;
        public static final int riv_corner_radius_top_left = 0x7f040755;
        public static final int riv_corner_radius_top_right = 0x7f040756;
        public static final int riv_mutate_background = 0x7f040757;
        public static final int riv_oval = 0x7f040758;
        public static final int riv_tile_mode = 0x7f040759;
        public static final int riv_tile_mode_x = 0x7f04075a;
        public static final int riv_tile_mode_y = 0x7f04075b;
        public static final int rotationCenterId = 0x7f04075c;
        public static final int round = 0x7f04075d;
        public static final int roundColor = 0x7f04075e;
        public static final int roundPercent = 0x7f04075f;
        public static final int roundProgressColor = 0x7f040760;
        public static final int roundWidthPb = 0x7f040761;
        public static final int rowCount = 0x7f040763;
        public static final int rowNumber = 0x7f040764;
        public static final int rowNumbers = 0x7f040765;
        public static final int rowOrderPreserved = 0x7f040766;
        public static final int rowSpacing = 0x7f040767;
        public static final int ruleColor = 0x7f040768;
        public static final int ruleLineHeight = 0x7f040769;
        public static final int ruleTextColor = 0x7f04076a;
        public static final int ruleTextSize = 0x7f04076b;
        public static final int ruleUnit = 0x7f04076c;
        public static final int saturation = 0x7f04076d;
        public static final int sb_background = 0x7f04076e;
        public static final int sb_border_width = 0x7f04076f;
        public static final int sb_button_color = 0x7f040770;
        public static final int sb_checked = 0x7f040771;
        public static final int sb_checked_color = 0x7f040772;
        public static final int sb_checkline_color = 0x7f040773;
        public static final int sb_checkline_width = 0x7f040774;
        public static final int sb_clickable = 0x7f040775;
        public static final int sb_effect_duration = 0x7f040776;
        public static final int sb_enable_effect = 0x7f040777;
        public static final int sb_enabled = 0x7f040778;
        public static final int sb_shadow_color = 0x7f040779;
        public static final int sb_shadow_effect = 0x7f04077a;
        public static final int sb_shadow_offset = 0x7f04077b;
        public static final int sb_shadow_radius = 0x7f04077c;
        public static final int sb_show_indicator = 0x7f04077d;
        public static final int sb_uncheck_color = 0x7f04077e;
        public static final int sb_uncheckcircle_color = 0x7f04077f;
        public static final int sb_uncheckcircle_radius = 0x7f040780;
        public static final int sb_uncheckcircle_width = 0x7f040781;
        public static final int scaleCount = 0x7f040782;
        public static final int scaleFromTextSize = 0x7f040783;
        public static final int scaleType = 0x7f040784;
        public static final int scopeUris = 0x7f040785;
        public static final int screenIndex = 0x7f040786;
        public static final int scrimAnimationDuration = 0x7f040787;
        public static final int scrimBackground = 0x7f040788;
        public static final int scrimVisibleHeightTrigger = 0x7f040789;
        public static final int searchHintIcon = 0x7f04078a;
        public static final int searchIcon = 0x7f04078b;
        public static final int searchPrefixText = 0x7f04078c;
        public static final int searchViewStyle = 0x7f04078d;
        public static final int secondaryActivityAction = 0x7f04078e;
        public static final int secondaryActivityName = 0x7f04078f;
        public static final int seekBarStyle = 0x7f040792;
        public static final int selectableItemBackground = 0x7f040796;
        public static final int selectableItemBackgroundBorderless = 0x7f040797;
        public static final int selectedBorderColor = 0x7f040798;
        public static final int selectedColor = 0x7f040799;
        public static final int selectedDateBackground = 0x7f04079a;
        public static final int selectedFillColor = 0x7f04079b;
        public static final int selectedPointColor = 0x7f04079c;
        public static final int selectedRadius = 0x7f04079d;
        public static final int selectedStrokeColor = 0x7f04079e;
        public static final int selectedWeekBackgroundColor = 0x7f04079f;
        public static final int selectionRequired = 0x7f0407a0;
        public static final int selectorSize = 0x7f0407a1;
        /**
         * separatorSize (0x7f0407a2) and separatorTextColor (0x7f0407a3) are distinct from
         * cw_separatorSize (0x7f040295) and cw_separatorTextColor (0x7f040296).
         */
        public static final int separatorSize = 0x7f0407a2;
        public static final int separatorTextColor = 0x7f0407a3;
        public static final int setsTag = 0x7f0407a4;
        public static final int shadowColor = 0x7f0407a5;
        public static final int shadowRadius = 0x7f0407a6;
        public static final int shadowX = 0x7f0407a7;
        public static final int shadowY = 0x7f0407a8;
        public static final int shape = 0x7f0407a9;
        public static final int shapeAppearance = 0x7f0407aa;
        public static final int shapeAppearanceCornerExtraLarge = 0x7f0407ab;
        public static final int shapeAppearanceCornerExtraSmall = 0x7f0407ac;
        public static final int shapeAppearanceCornerLarge = 0x7f0407ad;
        public static final int shapeAppearanceCornerMedium = 0x7f0407ae;
        public static final int shapeAppearanceCornerSmall = 0x7f0407af;
        public static final int shapeAppearanceLargeComponent = 0x7f0407b0;
        public static final int shapeAppearanceMediumComponent = 0x7f0407b1;
        public static final int shapeAppearanceOverlay = 0x7f0407b2;
        public static final int shapeAppearanceSmallComponent = 0x7f0407b3;
        public static final int shapeCornerFamily = 0x7f0407b4;
        public static final int shortcutMatchRequired = 0x7f0407b5;
        public static final int shouldRemoveExpandedCorners = 0x7f0407b7;
        public static final int showAnimationBehavior = 0x7f0407b8;
        public static final int showAsAction = 0x7f0407b9;
        public static final int showAsterisk = 0x7f0407ba;
        public static final int showCountrySelect = 0x7f0407bb;
        public static final int showDefaultWarning = 0x7f0407bc;
        public static final int showDelay = 0x7f0407bd;
        public static final int showDivider = 0x7f0407be;
        public static final int showDividerHorizontal = 0x7f0407bf;
        public static final int showDividerVertical = 0x7f0407c0;
        public static final int showDividers = 0x7f0407c1;
        public static final int showEndIcon = 0x7f0407c2;
        public static final int showForgotPassword = 0x7f0407c3;
        public static final int showLabel = 0x7f0407c4;
        public static final int showMarker = 0x7f0407c5;
        public static final int showMotionSpec = 0x7f0407c6;
        public static final int showPaths = 0x7f0407c7;
        public static final int showText = 0x7f0407c9;
        public static final int showTitle = 0x7f0407ca;
        public static final int showTitleTips = 0x7f0407cb;
        public static final int showTopBottomDivider = 0x7f0407cc;
        public static final int showUnderline = 0x7f0407cd;
        public static final int showVerifyCode = 0x7f0407ce;
        public static final int showWarning = 0x7f0407cf;
        public static final int showWeekNumber = 0x7f0407d0;
        public static final int show_mode = 0x7f0407d1;
        public static final int show_no_more_enable = 0x7f0407d2;
        public static final int shownWeekCount = 0x7f0407d3;
        public static final int shrinkMotionSpec = 0x7f0407d4;
        public static final int si_thumbColor = 0x7f0407d5;
        public static final int si_thumbWidth = 0x7f0407d6;
        public static final int si_trackColor = 0x7f0407d7;
        public static final int sideSheetDialogTheme = 0x7f0407d8;
        public static final int sideSheetModalStyle = 0x7f0407d9;
        public static final int simpleItemLayout = 0x7f0407da;
        public static final int simpleItemSelectedColor = 0x7f0407db;
        public static final int simpleItemSelectedRippleColor = 0x7f0407dc;
        public static final int simpleItems = 0x7f0407dd;
        /**
         * A blank final like customCheckBoxStyle and imageButtonStyle. It gets 0x7f0407de in the
         * static block, one above simpleItems (0x7f0407dd) and one below singleChoiceItemLayout
         * (0x7f0407df). An initializer here as well would not compile, because a final field may be
         * assigned only once.
         */
        public static final int simpleTitleBarStyle;
        public static final int singleChoiceItemLayout = 0x7f0407df;
        public static final int singleLine = 0x7f0407e0;
        public static final int singleSelection = 0x7f0407e2;
        public static final int sizePercent = 0x7f0407e3;
        public static final int slideBlock_color = 0x7f0407e4;
        public static final int slideBlock_num = 0x7f0407e5;
        public static final int slideBlock_radius = 0x7f0407e6;
        public static final int slideColor = 0x7f0407e7;
        public static final int sliderStyle = 0x7f0407e8;
        public static final int smallValue = 0x7f0407e9;
        public static final int snackbarButtonStyle = 0x7f0407ea;
        public static final int snackbarStyle = 0x7f0407eb;
        public static final int snackbarTextViewStyle = 0x7f0407ec;
        public static final int spacing = 0x7f0407ef;
        public static final int spanCount = 0x7f0407f0;
        public static final int spinBars = 0x7f0407f1;
        public static final int spinnerDropDownItemStyle = 0x7f0407f2;
        public static final int spinnerStyle = 0x7f0407f3;
        public static final int splitChangeAnimation = 0x7f0407f4;
        public static final int splitCloseAnimation = 0x7f0407f5;
        public static final int splitLayoutDirection = 0x7f0407f6;
        public static final int splitMaxAspectRatioInLandscape = 0x7f0407f7;
        public static final int splitMaxAspectRatioInPortrait = 0x7f0407f8;
        public static final int splitMinHeightDp = 0x7f0407f9;
        public static final int splitMinSmallestWidthDp = 0x7f0407fa;
        public static final int splitMinWidthDp = 0x7f0407fb;
        public static final int splitOpenAnimation = 0x7f0407fc;
        public static final int splitRatio = 0x7f0407fd;
        public static final int splitTrack = 0x7f0407fe;
        public static final int springBoundary = 0x7f0407ff;
        public static final int springDamping = 0x7f040800;
        public static final int springMass = 0x7f040801;
        public static final int springStiffness = 0x7f040802;
        public static final int springStopThreshold = 0x7f040803;
        public static final int src = 0x7f040804;
        public static final int srcCompat = 0x7f040805;
        public static final int stackFromEnd = 0x7f040806;
        public static final int staggered = 0x7f040807;
        public static final int starHalf = 0x7f040808;
        public static final int starOff = 0x7f040809;
        public static final int starOn = 0x7f04080a;
        public static final int starPadding = 0x7f04080b;
        public static final int stars = 0x7f04080c;
        public static final int startAngle = 0x7f04080d;
        public static final int startIconCheckable = 0x7f040810;
        public static final int startIconContentDescription = 0x7f040811;
        public static final int startIconDrawable = 0x7f040812;
        public static final int startIconMinSize = 0x7f040813;
        public static final int startIconScaleType = 0x7f040814;
        public static final int startIconTint = 0x7f040815;
        public static final int startIconTintMode = 0x7f040816;
        public static final int startNumber = 0x7f040817;
        public static final int state_above_anchor = 0x7f040818;
        public static final int state_collapsed = 0x7f040819;
        public static final int state_collapsible = 0x7f04081a;
        public static final int state_dragged = 0x7f04081b;
        public static final int state_error = 0x7f04081c;
        public static final int state_indeterminate = 0x7f04081d;
        public static final int state_liftable = 0x7f04081e;
        public static final int state_lifted = 0x7f04081f;
        public static final int state_with_icon = 0x7f040820;
        public static final int statusBarBackground = 0x7f040821;
        public static final int statusBarForeground = 0x7f040822;
        public static final int statusBarScrim = 0x7f040823;
        public static final int statusFont = 0x7f040824;
        public static final int statusTopMargin = 0x7f040825;
        public static final int status_text = 0x7f040826;
        public static final int status_text_color = 0x7f040827;
        public static final int status_text_size = 0x7f040828;
        public static final int stepCount = 0x7f040829;
        public static final int stickyPlaceholder = 0x7f04082b;
        public static final int strictObeyLineLength = 0x7f04082c;
        public static final int strokeColor = 0x7f04082d;
        public static final int strokeWidth = 0x7f04082e;
        /**
         * stroke_width (0x7f04082f) sits one id above strokeWidth (0x7f04082e). They are two
         * attributes, and because the values are adjacent, a slip of one in either direction lands on
         * the other name without any error.
         */
        public static final int stroke_width = 0x7f04082f;
        public static final int style = 0x7f040830;
        public static final int subMenuArrow = 0x7f040832;
        public static final int subTitle = 0x7f040833;
        public static final int subTitleMarginTop = 0x7f040834;
        public static final int subTitleText = 0x7f040835;
        public static final int subTitleTextColor = 0x7f040836;
        public static final int subTitleTextSize = 0x7f040837;
        public static final int subTitleVisible = 0x7f040838;
        public static final int subheaderColor = 0x7f040839;
        public static final int subheaderInsetEnd = 0x7f04083a;
        public static final int subheaderInsetStart = 0x7f04083b;
        public static final int subheaderTextAppearance = 0x7f04083c;
        public static final int submitBackground = 0x7f04083d;
        /**
         * subtitle (0x7f04083e) differs from subTitle (0x7f040833) only in the case of the 'T'.
         * Because 'T' sorts before 'h' and 'm', the six subTitle names come first, then the subheader
         * names and submitBackground, then this one. The same split applies to subtitleTextColor
         * (0x7f040841) and subTitleTextColor (0x7f040836).
         */
        public static final int subtitle = 0x7f04083e;
        public static final int subtitleCentered = 0x7f04083f;
        public static final int subtitleTextAppearance = 0x7f040840;
        public static final int subtitleTextColor = 0x7f040841;
        public static final int subtitleTextStyle = 0x7f040842;
        public static final int suffixText = 0x7f040843;
        public static final int suffixTextAppearance = 0x7f040844;
        public static final int suffixTextColor = 0x7f040845;
        public static final int suggestionRowLayout = 0x7f040846;
        public static final int sum = 0x7f040847;
        public static final int support_filter_special_character = 0x7f04084b;
        public static final int svg = 0x7f04084c;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f04084d;
        public static final int swipe_width_offset = 0x7f04084e;
        public static final int switchMinWidth = 0x7f04084f;
        public static final int switchPadding = 0x7f040850;
        public static final int switchStyle = 0x7f040853;
        public static final int switchTextAppearance = 0x7f040854;
        public static final int switchVisible = 0x7f040857;
        public static final int switch_title = 0x7f040858;
        public static final int tabBackground = 0x7f040859;
        public static final int tabContentStart = 0x7f04085a;
        public static final int tabGravity = 0x7f04085b;
        public static final int tabIconTint = 0x7f04085c;
        public static final int tabIconTintMode = 0x7f04085d;
        public static final int tabIndicator = 0x7f04085e;
        public static final int tabIndicatorAnimationDuration = 0x7f04085f;
        public static final int tabIndicatorAnimationMode = 0x7f040860;
        public static final int tabIndicatorColor = 0x7f040861;
        public static final int tabIndicatorFullWidth = 0x7f040862;
        public static final int tabIndicatorGravity = 0x7f040863;
        public static final int tabIndicatorHeight = 0x7f040864;
        public static final int tabIndicatorWidth = 0x7f040865;
        public static final int tabInlineLabel = 0x7f040866;
        public static final int tabMaxWidth = 0x7f040867;
        public static final int tabMinWidth = 0x7f040868;
        public static final int tabMode = 0x7f040869;
        public static final int tabPadding = 0x7f04086a;
        public static final int tabPaddingBottom = 0x7f04086b;
        public static final int tabPaddingEnd = 0x7f04086c;
        public static final int tabPaddingStart = 0x7f04086d;
        public static final int tabPaddingTop = 0x7f04086e;
        public static final int tabRippleColor = 0x7f04086f;
        public static final int tabSecondaryStyle = 0x7f040870;
        public static final int tabSelectTextColor = 0x7f040871;
        public static final int tabSelectedTextAppearance = 0x7f040872;
        public static final int tabSelectedTextColor = 0x7f040873;
        public static final int tabStyle = 0x7f040874;
        public static final int tabTextAppearance = 0x7f040875;
        public static final int tabTextColor = 0x7f040876;
        public static final int tabTextSize = 0x7f040877;
        public static final int tabUnboundedRipple = 0x7f040878;
        /**
         * tab_Mode (0x7f040879), tabMode (0x7f040869) and ct_tab_Mode (0x7f040226) are three separate
         * attributes. Which one takes effect depends only on the exact name used.
         */
        public static final int tab_Mode = 0x7f040879;
        public static final int tag = 0x7f04087a;
        public static final int tag_gravity = 0x7f04087b;
        public static final int targetId = 0x7f04087c;
        public static final int tb_dividerColor = 0x7f04087e;
        public static final int tb_divider_marginTop = 0x7f04087f;
        public static final int tb_emptySegColor = 0x7f040880;
        public static final int tb_labelPosition = 0x7f040881;
        public static final int tb_mainScaleLineHeight = 0x7f040882;
        public static final int tb_maxScaleLevel = 0x7f040883;
        public static final int tb_midLineColor = 0x7f040884;
        public static final int tb_midTimeColor = 0x7f040885;
        public static final int tb_midTimeTextSize = 0x7f040886;
        public static final int tb_multiSegShareHeight = 0x7f040887;
        public static final int tb_scaleCountPerScreen = 0x7f040888;
        public static final int tb_scaleLevel = 0x7f040889;
        public static final int tb_scaleLineColor = 0x7f04088a;
        public static final int tb_scaleTimeColor = 0x7f04088b;
        public static final int tb_scaleTimeTextSize = 0x7f04088c;
        public static final int tb_segmentColor = 0x7f04088d;
        public static final int tb_segmentHeight = 0x7f04088e;
        public static final int tb_segmentMargin = 0x7f04088f;
        public static final int tb_showExtraScale = 0x7f040890;
        public static final int tb_showScaleRect = 0x7f040891;
        public static final int tb_showSeconds = 0x7f040892;
        public static final int tb_showTimeText = 0x7f040893;
        public static final int tb_subScaleLineHeight = 0x7f040894;
        public static final int tcv_isBold = 0x7f040895;
        public static final int tcv_markColor = 0x7f040896;
        public static final int tcv_markSize = 0x7f040897;
        public static final int tcv_markSrc = 0x7f040898;
        public static final int tcv_showMark = 0x7f040899;
        public static final int tcv_useColor = 0x7f04089a;
        public static final int telltales_tailColor = 0x7f04089b;
        public static final int telltales_tailScale = 0x7f04089c;
        public static final int telltales_velocityMode = 0x7f04089d;
        public static final int template = 0x7f04089e;
        public static final int text = 0x7f04089f;
        public static final int textAllCaps = 0x7f0408a0;
        public static final int textAppearanceBody1 = 0x7f0408a1;
        public static final int textAppearanceBody2 = 0x7f0408a2;
        public static final int textAppearanceBodyLarge = 0x7f0408a3;
        public static final int textAppearanceBodyMedium = 0x7f0408a4;
        public static final int textAppearanceBodySmall = 0x7f0408a5;
        public static final int textAppearanceButton = 0x7f0408a6;
        public static final int textAppearanceCaption = 0x7f0408a7;
        public static final int textAppearanceDisplayLarge = 0x7f0408a8;
        public static final int textAppearanceDisplayMedium = 0x7f0408a9;
        public static final int textAppearanceDisplaySmall = 0x7f0408aa;
        public static final int textAppearanceHeadline1 = 0x7f0408ab;
        public static final int textAppearanceHeadline2 = 0x7f0408ac;
        public static final int textAppearanceHeadline3 = 0x7f0408ad;
        public static final int textAppearanceHeadline4 = 0x7f0408ae;
        public static final int textAppearanceHeadline5 = 0x7f0408af;
        public static final int textAppearanceHeadline6 = 0x7f0408b0;
        public static final int textAppearanceHeadlineLarge = 0x7f0408b1;
        public static final int textAppearanceHeadlineMedium = 0x7f0408b2;
        public static final int textAppearanceHeadlineSmall = 0x7f0408b3;
        public static final int textAppearanceLabelLarge = 0x7f0408b4;
        public static final int textAppearanceLabelMedium = 0x7f0408b5;
        public static final int textAppearanceLabelSmall = 0x7f0408b6;
        public static final int textAppearanceLargePopupMenu = 0x7f0408b7;
        public static final int textAppearanceLineHeightEnabled = 0x7f0408b8;
        public static final int textAppearanceListItem = 0x7f0408b9;
        public static final int textAppearanceListItemSecondary = 0x7f0408ba;
        public static final int textAppearanceListItemSmall = 0x7f0408bb;
        public static final int textAppearanceOverline = 0x7f0408bc;
        public static final int textAppearancePopupMenuHeader = 0x7f0408bd;
        public static final int textAppearanceSearchResultSubtitle = 0x7f0408be;
        public static final int textAppearanceSearchResultTitle = 0x7f0408bf;
        public static final int textAppearanceSmallPopupMenu = 0x7f0408c0;
        public static final int textAppearanceSubtitle1 = 0x7f0408c1;
        public static final int textAppearanceSubtitle2 = 0x7f0408c2;
        public static final int textAppearanceTitleLarge = 0x7f0408c3;
        public static final int textAppearanceTitleMedium = 0x7f0408c4;
        public static final int textAppearanceTitleSmall = 0x7f0408c5;
        public static final int textArray = 0x7f0408c6;
        public static final int textBackground = 0x7f0408c7;
        public static final int textBackgroundPanX = 0x7f0408c8;
        public static final int textBackgroundPanY = 0x7f0408c9;
        public static final int textBackgroundRotate = 0x7f0408ca;
        public static final int textBackgroundZoom = 0x7f0408cb;
        public static final int textButtonColor = 0x7f0408cc;
        public static final int textColor = 0x7f0408cd;
        public static final int textColorAlertDialogListItem = 0x7f0408ce;
        public static final int textColorLabels = 0x7f0408cf;
        public static final int textColorLabelsCurrent = 0x7f0408d0;
        public static final int textColorLabelsIncomplete = 0x7f0408d1;
        public static final int textColorPb = 0x7f0408d2;
        public static final int textColorSearchUrl = 0x7f0408d3;
        public static final int textColorStatus = 0x7f0408d4;
        public static final int textColorStatusIncomplete = 0x7f0408d5;
        public static final int textEndPadding = 0x7f0408d6;
        public static final int textFillColor = 0x7f0408d7;
        public static final int textInputFilledDenseStyle = 0x7f0408d8;
        public static final int textInputFilledExposedDropdownMenuStyle = 0x7f0408d9;
        public static final int textInputFilledStyle = 0x7f0408da;
        public static final int textInputLayoutFocusedRectEnabled = 0x7f0408db;
        public static final int textInputOutlinedDenseStyle = 0x7f0408dc;
        public static final int textInputOutlinedExposedDropdownMenuStyle = 0x7f0408dd;
        public static final int textInputOutlinedStyle = 0x7f0408de;
        public static final int textInputStyle = 0x7f0408df;
        public static final int textInputType = 0x7f0408e0;
        public static final int textIsDisplayable = 0x7f0408e1;
        public static final int textLocale = 0x7f0408e2;
        public static final int textOutlineColor = 0x7f0408e3;
        public static final int textOutlineThickness = 0x7f0408e4;
        public static final int textPanX = 0x7f0408e5;
        public static final int textPanY = 0x7f0408e6;
        public static final int textSize = 0x7f0408e7;
        public static final int textSizeLabels = 0x7f0408e8;
        public static final int textSizePb = 0x7f0408e9;
        public static final int textSizeStatus = 0x7f0408ea;
        public static final int textStartPadding = 0x7f0408eb;
        public static final int textType = 0x7f0408ec;
        /**
         * text_color (0x7f0408ed) is separate from textColor (0x7f0408cd).
         */
        public static final int text_color = 0x7f0408ed;
        public static final int text_content = 0x7f0408ee;
        public static final int text_title = 0x7f0408ef;
        public static final int textureBlurFactor = 0x7f0408f0;
        public static final int textureEffect = 0x7f0408f1;
        public static final int textureHeight = 0x7f0408f2;
        public static final int textureWidth = 0x7f0408f3;
        public static final int theme = 0x7f0408f4;
        public static final int thickness = 0x7f0408f5;
        public static final int thumb = 0x7f0408f6;
        public static final int thumbColor = 0x7f0408f7;
        public static final int thumbElevation = 0x7f0408f8;
        public static final int thumbHeight = 0x7f0408f9;
        public static final int thumbIcon = 0x7f0408fa;
        public static final int thumbIconSize = 0x7f0408fb;
        public static final int thumbIconTint = 0x7f0408fc;
        public static final int thumbIconTintMode = 0x7f0408fd;
        public static final int thumbPadding = 0x7f0408fe;
        public static final int thumbPaddingBottom = 0x7f0408ff;
        public static final int thumbPaddingLeft = 0x7f040900;
        public static final int thumbPaddingRight = 0x7f040901;
        public static final int thumbPaddingTop = 0x7f040902;
        public static final int thumbRadius = 0x7f040903;
        public static final int thumbStrokeColor = 0x7f040904;
        public static final int thumbStrokeWidth = 0x7f040905;
        public static final int thumbTextPadding = 0x7f040906;
        public static final int thumbTint = 0x7f040907;
        public static final int thumbTintMode = 0x7f040908;
        public static final int thumbTrackGapSize = 0x7f040909;
        public static final int thumbViewSrc = 0x7f04090a;
        public static final int thumbWidth = 0x7f04090b;
        public static final int tickColor = 0x7f04090c;
        public static final int tickColorActive = 0x7f04090d;
        public static final int tickColorInactive = 0x7f04090e;
        public static final int tickMark = 0x7f04090f;
        public static final int tickMarkTint = 0x7f040910;
        public static final int tickMarkTintMode = 0x7f040911;
        public static final int tickRadiusActive = 0x7f040912;
        public static final int tickRadiusInactive = 0x7f040913;
        public static final int tickVisible = 0x7f040914;
        public static final int tickheight = 0x7f040915;
        public static final int tileBackgroundColor = 0x7f040916;
        public static final int timeBarEmptyColor = 0x7f040917;
        public static final int timeText = 0x7f040918;
        public static final int timeTextBgColor = 0x7f040919;
        public static final int timeTextColor = 0x7f04091a;
        public static final int timeTextSize = 0x7f04091b;
        public static final int timetextheight = 0x7f04091c;
        public static final int tint = 0x7f04091d;
        public static final int tintMode = 0x7f04091e;
        public static final int tintNavigationIcon = 0x7f04091f;
        public static final int tipText = 0x7f040920;
        public static final int title = 0x7f040921;
        public static final int titleBackground = 0x7f040922;
        public static final int titleCentered = 0x7f040923;
        public static final int titleCollapseMode = 0x7f040924;
        public static final int titleEnabled = 0x7f040925;
        public static final int titleImg = 0x7f040926;
        public static final int titleImgVisible = 0x7f040927;
        public static final int titleMargin = 0x7f040928;
        public static final int titleMarginBottom = 0x7f040929;
        public static final int titleMarginEnd = 0x7f04092a;
        public static final int titleMarginStart = 0x7f04092b;
        public static final int titleMarginTop = 0x7f04092c;
        public static final int titleMargins = 0x7f04092d;
        public static final int titlePositionInterpolator = 0x7f04092e;
        public static final int titleRightImageVisible = 0x7f04092f;
        public static final int titleText = 0x7f040930;
        public static final int titleTextAppearance = 0x7f040931;
        public static final int titleTextColor = 0x7f040932;
        /**
         * titleTextColor1, titleTextColor2, titleTextSize1 and titleTextSize2 each have a cw_ twin
         * with a different id. For example, cw_titleTextColor1 is 0x7f0402fe while this field is
         * 0x7f040933.
         */
        public static final int titleTextColor1 = 0x7f040933;
        public static final int titleTextColor2 = 0x7f040934;
        public static final int titleTextEllipsize = 0x7f040935;
        public static final int titleTextSize1 = 0x7f040936;
        public static final int titleTextSize2 = 0x7f040937;
        public static final int titleTextStyle = 0x7f040938;
        public static final int todayBackground = 0x7f040939;
        public static final int toggleCheckedStateOnClick = 0x7f04093b;
        public static final int toolbarId = 0x7f04093c;
        public static final int toolbarNavigationButtonStyle = 0x7f04093d;
        public static final int toolbarStyle = 0x7f04093e;
        public static final int toolbarSurfaceStyle = 0x7f04093f;
        public static final int tooltipForegroundColor = 0x7f040940;
        public static final int tooltipFrameBackground = 0x7f040941;
        public static final int tooltipStyle = 0x7f040942;
        public static final int tooltipText = 0x7f040943;
        public static final int topBottomDividerColor = 0x7f040944;
        public static final int topEdgeSwipeOffset = 0x7f040945;
        public static final int topInsetScrimEnabled = 0x7f040946;
        public static final int totalPages = 0x7f040947;
        public static final int touchAnchorId = 0x7f040948;
        public static final int touchAnchorSide = 0x7f040949;
        public static final int touchRegionId = 0x7f04094a;
        public static final int track = 0x7f04094b;
        public static final int trackColor = 0x7f04094c;
        public static final int trackColorActive = 0x7f04094d;
        public static final int trackColorInactive = 0x7f04094e;
        public static final int trackCornerRadius = 0x7f04094f;
        public static final int trackDecoration = 0x7f040950;
        public static final int trackDecorationTint = 0x7f040951;
        public static final int trackDecorationTintMode = 0x7f040952;
        public static final int trackHeight = 0x7f040953;
        public static final int trackInsideCornerSize = 0x7f040954;
        public static final int trackStopIndicatorSize = 0x7f040955;
        public static final int trackThickness = 0x7f040956;
        public static final int trackTint = 0x7f040957;
        public static final int trackTintMode = 0x7f040958;
        public static final int transformPivotTarget = 0x7f040959;
        public static final int transitionDisable = 0x7f04095a;
        public static final int transitionEasing = 0x7f04095b;
        public static final int transitionFlags = 0x7f04095c;
        public static final int transitionPathRotate = 0x7f04095d;
        public static final int transitionShapeAppearance = 0x7f04095e;
        public static final int triggerId = 0x7f04095f;
        public static final int triggerReceiver = 0x7f040960;
        public static final int triggerSlack = 0x7f040961;
        public static final int trv_color = 0x7f040962;
        public static final int trv_direction = 0x7f040963;
        public static final int ttcIndex = 0x7f040964;
        public static final int tvEmptyContent = 0x7f040965;
        public static final int tvEmptyContentDes = 0x7f040966;
        public static final int type = 0x7f040967;
        public static final int ucrop_artv_ratio_title = 0x7f040968;
        /**
         * The ucrop_artv_ratio_ names (0x7f040968 to 0x7f04096a) and the ucrop_aspect_ratio_ names
         * (0x7f04096b and 0x7f04096c) are separate attributes with separate ids, even though
         * ucrop_artv_ratio_x and ucrop_aspect_ratio_x differ in only a few letters.
         */
        public static final int ucrop_artv_ratio_x = 0x7f040969;
        public static final int ucrop_artv_ratio_y = 0x7f04096a;
        public static final int ucrop_aspect_ratio_x = 0x7f04096b;
        public static final int ucrop_aspect_ratio_y = 0x7f04096c;
        public static final int ucrop_circle_dimmed_layer = 0x7f04096d;
        public static final int ucrop_dimmed_color = 0x7f04096e;
        public static final int ucrop_frame_color = 0x7f04096f;
        public static final int ucrop_frame_stroke_size = 0x7f040970;
        public static final int ucrop_grid_color = 0x7f040971;
        public static final int ucrop_grid_column_count = 0x7f040972;
        public static final int ucrop_grid_row_count = 0x7f040973;
        public static final int ucrop_grid_stroke_size = 0x7f040974;
        public static final int ucrop_show_frame = 0x7f040975;
        public static final int ucrop_show_grid = 0x7f040976;
        public static final int ucrop_show_oval_crop_frame = 0x7f040977;
        public static final int unfocusedMonthDateColor = 0x7f040980;
        public static final int unit = 0x7f040981;
        public static final int unselectedAlpha = 0x7f040982;
        public static final int upDuration = 0x7f040983;
        public static final int useCompatPadding = 0x7f040986;
        public static final int useDefaultMargins = 0x7f040987;
        public static final int useDrawerArrowDrawable = 0x7f040988;
        public static final int useMaterialThemeColors = 0x7f040989;
        public static final int values = 0x7f04098c;
        public static final int verticalOffset = 0x7f04098d;
        public static final int verticalOffsetWithText = 0x7f04098e;
        public static final int verticalSpace = 0x7f04098f;
        public static final int verticalSpacing = 0x7f040990;
        public static final int viewInflaterClass = 0x7f040991;
        public static final int viewTransitionMode = 0x7f040992;
        public static final int viewTransitionOnCross = 0x7f040993;
        public static final int viewTransitionOnNegativeCross = 0x7f040994;
        public static final int viewTransitionOnPositiveCross = 0x7f040995;
        public static final int visibilityMode = 0x7f040996;
        public static final int voiceIcon = 0x7f040997;
        public static final int volume_content = 0x7f040998;
        public static final int volume_icon = 0x7f040999;
        public static final int warmth = 0x7f04099a;
        public static final int waveDecay = 0x7f04099b;
        public static final int waveOffset = 0x7f04099c;
        public static final int wavePeriod = 0x7f04099d;
        public static final int wavePhase = 0x7f04099e;
        public static final int waveShape = 0x7f04099f;
        public static final int waveVariesBy = 0x7f0409a0;
        public static final int webconfigSkeletonGroupCount = 0x7f0409a1;
        public static final int webconfigSkeletonShowHeader = 0x7f0409a2;
        public static final int weekDayTextColor = 0x7f0409a3;
        public static final int weekDayTextSize = 0x7f0409a4;
        public static final int weekNumberColor = 0x7f0409a5;
        public static final int weekSeparatorLineColor = 0x7f0409a6;
        /**
         * week_color, week_size and week_str (0x7f0409a7 to 0x7f0409a9) are distinct from
         * cw_week_color, cw_week_size and cw_week_str (0x7f040302 to 0x7f040304). Each set forms a run
         * of three consecutive ids.
         */
        public static final int week_color = 0x7f0409a7;
        public static final int week_size = 0x7f0409a8;
        public static final int week_str = 0x7f0409a9;
        public static final int wheelview_dividerColor = 0x7f0409aa;
        public static final int wheelview_dividerWidth = 0x7f0409ab;
        public static final int wheelview_gravity = 0x7f0409ac;
        public static final int wheelview_lineSpacingMultiplier = 0x7f0409ad;
        public static final int wheelview_textColorCenter = 0x7f0409ae;
        public static final int wheelview_textColorOut = 0x7f0409af;
        public static final int wheelview_textSize = 0x7f0409b0;
        public static final int widthRatio = 0x7f0409b2;
        public static final int windowActionBar = 0x7f0409b3;
        public static final int windowActionBarOverlay = 0x7f0409b4;
        public static final int windowActionModeOverlay = 0x7f0409b5;
        public static final int windowFixedHeightMajor = 0x7f0409b6;
        public static final int windowFixedHeightMinor = 0x7f0409b7;
        public static final int windowFixedWidthMajor = 0x7f0409b8;
        public static final int windowFixedWidthMinor = 0x7f0409b9;
        public static final int windowMinWidthMajor = 0x7f0409ba;
        public static final int windowMinWidthMinor = 0x7f0409bb;
        public static final int windowNoTitle = 0x7f0409bc;
        public static final int yearSelectedStyle = 0x7f0409be;
        public static final int yearStyle = 0x7f0409bf;
        public static final int yearTodayStyle = 0x7f0409c0;
        /**
         * zoomEnabled holds the largest value in the class, 0x7f0409c2. From 0x7f040000 up to here
         * there are 2,499 possible values but 2,360 fields. A number inside the range therefore does
         * not always match a field here, and a range check alone cannot show that an id is one of
         * these.
         */
        public static final int zoomEnabled = 0x7f0409c2;

        static {
            // Assigns the three blank finals declared above. Java requires each of them to be assigned
            // exactly once by the end of this block. Dropping a line here, or also giving the
            // declaration an initializer, stops the class from compiling. None of the three reads
            // another field, so the order of these lines does not matter. Another class reading one of
            // them first causes this block to run, so no caller can observe the default 0.
            customCheckBoxStyle = 0x7f040232;
            imageButtonStyle = 0x7f040480;
            simpleTitleBarStyle = 0x7f0407de;
        }

        private attr() {
        }
    }

    /**
     * Each field maps a drawable name to the integer ID that the Android resource APIs take, such as
     * Resources.getDrawable or View.setBackgroundResource. An ID follows the standard 0xPPTTEEEE
     * layout: package byte, type byte, then a 16-bit entry index. Every value here has type byte 0x08,
     * so these IDs are valid only as drawable lookups. The numbers must agree with the resource table
     * packaged with the app, so a hand edit here points a lookup at a different image or makes it
     * fail.
     */
    public static final class drawable extends aapt_all.R.drawable {
        /**
         * Worked example: 0x7f080256 splits into package 0x7f, type 0x08 and entry 0x0256, which is 598
         * in decimal. A field with an initializer like this is a compile-time constant, so javac copies
         * the number into every class that reads it. A changed value only takes effect in callers that
         * are recompiled.
         */
        public static final int _xpopup_shadow = 0x7f080256;

        /**
         * Entries are numbered consecutively in name order. The next name alphabetically gets the next
         * entry, here 0x0257 after 0x0256. Adding or removing a drawable therefore shifts the IDs of
         * every later name, and stored or serialized IDs must not be relied on across builds.
         */
        public static final int a4_top_round_popwindow = 0x7f080257;

        /**
         * Names are compared character by character, so "_xpopup_shadow" and "a4_top_round_popwindow"
         * sort ahead of the abc_ block. Digits also sort before letters, which is why "a4_" precedes
         * "abc_".
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080258;

        public static final int abc_action_bar_item_background_material = 0x7f080259;

        public static final int abc_btn_borderless_material = 0x7f08025a;

        public static final int abc_btn_check_material = 0x7f08025b;

        public static final int abc_btn_check_material_anim = 0x7f08025c;

        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08025d;

        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08025e;

        public static final int abc_btn_colored_material = 0x7f08025f;

        public static final int abc_btn_default_mtrl_shape = 0x7f080260;

        public static final int abc_btn_radio_material = 0x7f080261;

        public static final int abc_btn_radio_material_anim = 0x7f080262;

        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080263;

        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080264;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080265;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080266;

        public static final int abc_cab_background_internal_bg = 0x7f080267;

        public static final int abc_cab_background_top_material = 0x7f080268;

        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080269;

        public static final int abc_control_background_material = 0x7f08026a;

        public static final int abc_dialog_material_background = 0x7f08026b;

        public static final int abc_edit_text_material = 0x7f08026c;

        public static final int abc_ic_ab_back_material = 0x7f08026d;

        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08026e;

        public static final int abc_ic_clear_material = 0x7f08026f;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080270;

        public static final int abc_ic_go_search_api_material = 0x7f080271;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080272;

        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080273;

        public static final int abc_ic_menu_overflow_material = 0x7f080274;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080275;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080276;

        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080277;

        public static final int abc_ic_search_api_material = 0x7f080278;

        public static final int abc_ic_voice_search_api_material = 0x7f080279;

        public static final int abc_item_background_holo_dark = 0x7f08027a;

        public static final int abc_item_background_holo_light = 0x7f08027b;

        public static final int abc_list_divider_material = 0x7f08027c;

        public static final int abc_list_divider_mtrl_alpha = 0x7f08027d;

        public static final int abc_list_focused_holo = 0x7f08027e;

        public static final int abc_list_longpressed_holo = 0x7f08027f;

        public static final int abc_list_pressed_holo_dark = 0x7f080280;

        public static final int abc_list_pressed_holo_light = 0x7f080281;

        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080282;

        public static final int abc_list_selector_background_transition_holo_light = 0x7f080283;

        public static final int abc_list_selector_disabled_holo_dark = 0x7f080284;

        public static final int abc_list_selector_disabled_holo_light = 0x7f080285;

        public static final int abc_list_selector_holo_dark = 0x7f080286;

        public static final int abc_list_selector_holo_light = 0x7f080287;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080288;

        public static final int abc_popup_background_mtrl_mult = 0x7f080289;

        public static final int abc_ratingbar_indicator_material = 0x7f08028a;

        public static final int abc_ratingbar_material = 0x7f08028b;

        public static final int abc_ratingbar_small_material = 0x7f08028c;

        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08028d;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08028e;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08028f;

        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080290;

        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080291;

        public static final int abc_seekbar_thumb_material = 0x7f080292;

        public static final int abc_seekbar_tick_mark_material = 0x7f080293;

        public static final int abc_seekbar_track_material = 0x7f080294;

        public static final int abc_spinner_mtrl_am_alpha = 0x7f080295;

        public static final int abc_spinner_textfield_background_material = 0x7f080296;

        public static final int abc_star_black_48dp = 0x7f080297;

        public static final int abc_star_half_black_48dp = 0x7f080298;

        public static final int abc_switch_thumb_material = 0x7f080299;

        public static final int abc_switch_track_mtrl_alpha = 0x7f08029a;

        public static final int abc_tab_indicator_material = 0x7f08029b;

        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08029c;

        public static final int abc_text_cursor_material = 0x7f08029d;

        public static final int abc_text_select_handle_left_mtrl = 0x7f08029e;

        public static final int abc_text_select_handle_middle_mtrl = 0x7f08029f;

        public static final int abc_text_select_handle_right_mtrl = 0x7f0802a0;

        public static final int abc_textfield_activated_mtrl_alpha = 0x7f0802a1;

        public static final int abc_textfield_default_mtrl_alpha = 0x7f0802a2;

        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0802a3;

        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0802a4;

        public static final int abc_textfield_search_material = 0x7f0802a5;

        /**
         * The abc_ run ends here at entry 0x02a6, and the app's own names continue in the same
         * numbering.
         */
        public static final int abc_vector_test = 0x7f0802a6;

        public static final int access_ap_config_icon = aapt_all.R.drawable.access_ap_config_icon;

        public static final int access_ap_config_reset_hotspot = 0x7f0802a8;

        public static final int access_no_preview_close_door = 0x7f0802a9;

        public static final int access_no_preview_default_door = 0x7f0802aa;

        public static final int account_help = 0x7f0802ab;

        public static final int actionsheet_bottom_normal = 0x7f0802ac;

        public static final int actionsheet_bottom_pressed = 0x7f0802ad;

        public static final int actionsheet_bottom_selector = 0x7f0802ae;

        public static final int actionsheet_middle_normal = 0x7f0802af;

        public static final int actionsheet_middle_pressed = 0x7f0802b0;

        public static final int actionsheet_middle_selector = 0x7f0802b1;

        public static final int actionsheet_single_normal = 0x7f0802b2;

        public static final int actionsheet_single_pressed = 0x7f0802b3;

        public static final int actionsheet_single_selector = 0x7f0802b4;

        public static final int actionsheet_top_normal = 0x7f0802b5;

        public static final int actionsheet_top_pressed = 0x7f0802b6;

        public static final int actionsheet_top_selector = 0x7f0802b7;

        public static final int ad_poster_skip_bg = 0x7f0802b8;

        public static final int add_alarm_box_device = 0x7f0802b9;

        public static final int add_audio_open_icon = 0x7f0802ba;

        public static final int add_axiom_reset = 0x7f0802bb;

        public static final int add_bc1c_reset = 0x7f0802bc;

        public static final int add_c1c_reset = 0x7f0802bd;

        public static final int add_c3n_reset = 0x7f0802be;

        public static final int add_c3wn_reset = 0x7f0802bf;

        public static final int add_choose_explosion_door_small = 0x7f0802c0;

        public static final int add_detector_mc_shock = 0x7f0802c1;

        public static final int add_detector_mc_shock_factory = 0x7f0802c2;

        public static final int add_device_ble_power_on_guide1 = 0x7f0802c3;

        public static final int add_device_ble_power_on_guide2 = 0x7f0802c4;

        public static final int add_device_ble_power_on_guide3 = 0x7f0802c5;

        public static final int add_device_button_conner = 0x7f0802c6;

        public static final int add_device_error = 0x7f0802c7;

        public static final int add_device_illegal_code_repair_1 = 0x7f0802c8;

        public static final int add_device_illegal_code_repair_2 = 0x7f0802c9;

        public static final int add_device_illegal_code_repair_3 = 0x7f0802ca;

        public static final int add_device_illegal_code_repair_4 = 0x7f0802cb;

        public static final int add_device_pdmcx_gate_we = 0x7f0802cc;

        public static final int add_device_scan_axalarm = 0x7f0802cd;

        public static final int add_device_serial_guide_ax_alarm = 0x7f0802ce;

        public static final int add_device_type_ax_eco = 0x7f0802cf;

        public static final int add_device_type_ax_hybrid_pro = 0x7f0802d0;

        public static final int add_device_type_thermal = 0x7f0802d1;

        public static final int add_ds_pdmcx_w_we_factory = 0x7f0802d2;

        public static final int add_eb3_reset = 0x7f0802d3;

        public static final int add_h8c_reset = 0x7f0802d4;

        public static final int add_icon_device_illegal_code_error = 0x7f0802d5;

        public static final int add_indicator_bg = 0x7f0802d6;

        public static final int add_net_repair_same_network = 0x7f0802d7;

        public static final int add_network_repair_1 = 0x7f0802d8;

        public static final int add_network_repair_2 = 0x7f0802d9;

        public static final int add_network_repair_3 = 0x7f0802da;

        public static final int add_network_repair_4 = 0x7f0802db;

        public static final int add_repair_equipment_finish = 0x7f0802dc;

        public static final int add_scan_bar_code = 0x7f0802dd;

        public static final int add_scan_qr_code = 0x7f0802de;

        public static final int add_second_doorbell_reset = 0x7f0802df;

        public static final int add_solar_ipc = 0x7f0802e0;

        public static final int add_ty1_reset = 0x7f0802e1;

        public static final int add_upgrade_prompt = 0x7f0802e2;

        public static final int agree_selector = 0x7f0802e3;

        public static final int ai_bg = 0x7f0802e4;

        public static final int ai_chatbot = aapt_all.R.drawable.ai_chatbot;

        public static final int alarm_add_sub_device = 0x7f0802e6;

        public static final int alarm_add_subsystem = 0x7f0802e7;

        public static final int alarm_area_away_icon = 0x7f0802e8;

        public static final int alarm_area_disarm_icon = 0x7f0802e9;

        public static final int alarm_area_stay_icon = 0x7f0802ea;

        public static final int alarm_batch_choice = 0x7f0802eb;

        public static final int alarm_batch_choice_selected = 0x7f0802ec;

        public static final int alarm_circle_gray_bg = 0x7f0802ed;

        public static final int alarm_common_item_bg_selector = 0x7f0802ee;

        public static final int alarm_common_sub_item_bg_selector = 0x7f0802ef;

        public static final int alarm_control_away_arm_icon = 0x7f0802f0;

        public static final int alarm_control_away_arm_icon_nex = 0x7f0802f1;

        public static final int alarm_control_away_arm_small = 0x7f0802f2;

        public static final int alarm_control_away_arm_white_icon = 0x7f0802f3;

        public static final int alarm_control_disarm_icon = 0x7f0802f4;

        public static final int alarm_control_disarm_small = 0x7f0802f5;

        public static final int alarm_control_disarm_white_icon = 0x7f0802f6;

        public static final int alarm_control_sos__white_icon = 0x7f0802f7;

        public static final int alarm_control_sos_icon = 0x7f0802f8;

        public static final int alarm_control_stay_arm_icon = 0x7f0802f9;

        public static final int alarm_control_stay_arm_icon_nex = 0x7f0802fa;

        public static final int alarm_control_stay_arm_small = 0x7f0802fb;

        public static final int alarm_control_stay_arm_white_icon = 0x7f0802fc;

        public static final int alarm_control_subsys_disarm_icon = 0x7f0802fd;

        public static final int alarm_default_param_status = 0x7f0802fe;

        public static final int alarm_detector_icon_normal = 0x7f0802ff;

        public static final int alarm_falut_check = 0x7f080300;

        public static final int alarm_host_radio_bar_bg = 0x7f080301;

        public static final int alarm_host_seek_bar_thumb_icon = 0x7f080302;

        public static final int alarm_host_time_checked_icon = 0x7f080303;

        public static final int alarm_icon_more = 0x7f080304;

        public static final int alarm_intelligent_assistant = 0x7f080305;

        public static final int alarm_item_arrow_right = 0x7f080306;

        public static final int alarm_muti_mode = 0x7f080307;

        public static final int alarm_radio_valume_icon = 0x7f080308;

        public static final int alarm_setting = 0x7f080309;

        public static final int alarm_share = 0x7f08030a;

        public static final int alarm_single_mode = 0x7f08030b;

        public static final int alarm_subsystem_batch_choice = 0x7f08030c;

        public static final int alarm_title_add = 0x7f08030d;

        public static final int alarm_tv_selected_selector = 0x7f08030e;

        public static final int angle_down = 0x7f08030f;

        public static final int angle_right = 0x7f080310;

        public static final int ap_config_app_device_connect_icon = 0x7f080311;

        public static final int ap_config_icon_loading_frame_animation = 0x7f080312;

        public static final int ap_config_icon_loading_retry = 0x7f080313;

        public static final int app_download_bg_shape = 0x7f080314;

        public static final int app_home_background = 0x7f080315;

        public static final int app_home_resource_1 = aapt_all.R.drawable.app_home_resource_1;

        public static final int app_home_resource_2 = aapt_all.R.drawable.app_home_resource_2;

        public static final int app_home_resource_3 = aapt_all.R.drawable.app_home_resource_3;

        public static final int app_home_resource_4 = aapt_all.R.drawable.app_home_resource_4;

        /**
         * Names with numeric suffixes sort as text, not as numbers. A resource named
         * app_home_resource_10 would therefore land between _1 and _2 and shift every ID after it.
         */
        public static final int app_home_resource_5 = 0x7f08031a;

        public static final int app_home_resource_7 = aapt_all.R.drawable.app_home_resource_7;

        public static final int app_home_resource_explore = aapt_all.R.drawable.app_home_resource_explore;

        public static final int app_icon_subscribed_not = aapt_all.R.drawable.app_icon_subscribed_not;

        public static final int app_icon_subscribed_yes = aapt_all.R.drawable.app_icon_subscribed_yes;

        public static final int app_syscom_logo_v2 = aapt_all.R.drawable.app_syscom_logo_v2;

        public static final int app_upgrade_close_icon = 0x7f080320;

        public static final int apply_for_hosting_rights = aapt_all.R.drawable.apply_for_hosting_rights;

        public static final int apply_permission_ic_common = aapt_all.R.drawable.apply_permission_ic_common;

        public static final int apply_pin_code_btn_bg = 0x7f080323;

        public static final int appointment_upgrade_button_bg_selector = 0x7f080324;

        public static final int appointment_upgrade_button_bg_selector_n = 0x7f080325;

        public static final int arc1_background_selector = 0x7f080326;

        public static final int arc2_background_selector = 0x7f080327;

        public static final int arc_middle_background_selector = 0x7f080328;

        public static final int arc_search_input_bg = 0x7f080329;

        public static final int arc_service_bg = 0x7f08032a;

        public static final int arc_text_color_selector = 0x7f08032b;

        public static final int arc_text_enable_selector = 0x7f08032c;

        public static final int area_search_input_bg = 0x7f08032d;

        public static final int area_text_selector = 0x7f08032e;

        public static final int arming_action_ring = 0x7f08032f;

        public static final int arming_action_ring_rotate = aapt_all.R.drawable.arming_action_ring_rotate;

        public static final int arming_logo_ring = 0x7f080331;

        public static final int arming_logo_ring_rotate = aapt_all.R.drawable.arming_logo_ring_rotate;

        public static final int arrow_next = 0x7f080333;

        public static final int attention_icon_bg_shape = 0x7f080334;

        public static final int attribute_checked = 0x7f080335;

        public static final int attribute_unchecked = 0x7f080336;

        public static final int autologin_off = aapt_all.R.drawable.autologin_off;

        public static final int autologin_off_dis = 0x7f080338;

        public static final int autologin_on = aapt_all.R.drawable.autologin_on;

        public static final int autologin_on_dis = 0x7f08033a;

        public static final int avd_hide_password = 0x7f08033b;

        public static final int avd_show_password = 0x7f08033c;

        public static final int ax2_12f_add_pircam = 0x7f08033d;

        public static final int ax2_12f_detector_pir_cam_list_img = 0x7f08033e;

        public static final int ax2_12f_pir_cam_lg = 0x7f08033f;

        public static final int ax2_12v_power_supply = 0x7f080340;

        public static final int ax2_180_pircam_lg_img = 0x7f080341;

        public static final int ax2_180_pircam_list_img = 0x7f080342;

        public static final int ax2_180_pircam_no_connected_lg_img = 0x7f080343;

        public static final int ax2_180_pircam_no_connected_list_img = 0x7f080344;

        public static final int ax2_add = 0x7f080345;

        public static final int ax2_add_detector_180_pircam = 0x7f080346;

        public static final int ax2_add_detector_double_pir = 0x7f080347;

        public static final int ax2_add_detector_double_pir_factory = 0x7f080348;

        public static final int ax2_add_detector_mc_shock_b = 0x7f080349;

        public static final int ax2_add_detector_mc_shock_b_factory = 0x7f08034a;

        public static final int ax2_add_detector_mc_shock_pisck = 0x7f08034b;

        public static final int ax2_add_detector_mc_shock_pisck_factory = 0x7f08034c;

        public static final int ax2_add_detector_pdeb2 = 0x7f08034d;

        public static final int ax2_add_double_pir_pdpc18 = 0x7f08034e;

        public static final int ax2_add_icon = 0x7f08034f;

        public static final int ax2_add_keypad_pk1_lt = 0x7f080350;

        public static final int ax2_add_multi_transmitter_format = 0x7f080351;

        public static final int ax2_add_pc2001_remotectrl = 0x7f080352;

        public static final int ax2_add_pire_keyforb_factory = 0x7f080353;

        public static final int ax2_add_pire_remotectrl = 0x7f080354;

        public static final int ax2_add_remotectrl = 0x7f080355;

        public static final int ax2_add_repeater = 0x7f080356;

        public static final int ax2_add_repeater_b = 0x7f080357;

        public static final int ax2_add_repeater_b_factory = 0x7f080358;

        public static final int ax2_add_repeater_factory = 0x7f080359;

        public static final int ax2_add_siren_intercom = 0x7f08035a;

        public static final int ax2_add_smart_plug = 0x7f08035b;

        public static final int ax2_add_smart_plug_au = 0x7f08035c;

        public static final int ax2_add_smart_plug_eu = 0x7f08035d;

        public static final int ax2_add_smart_plug_factory = 0x7f08035e;

        public static final int ax2_add_smart_plug_factory_au = 0x7f08035f;

        public static final int ax2_add_smart_plug_factory_eu = 0x7f080360;

        public static final int ax2_add_smart_plug_factory_it = 0x7f080361;

        public static final int ax2_add_smart_plug_factory_uk = 0x7f080362;

        public static final int ax2_add_smart_plug_factory_us = 0x7f080363;

        public static final int ax2_add_smart_plug_it = 0x7f080364;

        public static final int ax2_add_smart_plug_uk = 0x7f080365;

        public static final int ax2_add_smart_plug_us = 0x7f080366;

        public static final int ax2_add_wireless_output = 0x7f080367;

        /**
         * Names that differ only by a suffix, such as _au, _eu, _it, _uk, _us or _factory, are separate
         * drawables with distinct IDs. Choosing between them is done by whoever reads these fields, not
         * by the resource table.
         */
        public static final int ax2_area_default_background = 0x7f080368;

        public static final int ax2_area_index_bg_selector = 0x7f080369;

        public static final int ax2_area_item_selector = 0x7f08036a;

        public static final int ax2_area_search_input_bg = 0x7f08036b;

        public static final int ax2_area_text_selector = 0x7f08036c;

        public static final int ax2_button4_bg = 0x7f08036d;

        public static final int ax2_card_reader_b_lg = 0x7f08036e;

        public static final int ax2_cardreader_b_list_img = 0x7f08036f;

        public static final int ax2_check_fault = 0x7f080370;

        public static final int ax2_check_normal = 0x7f080371;

        public static final int ax2_check_white = 0x7f080372;

        public static final int ax2_checked_blue = 0x7f080373;

        public static final int ax2_content_shape = 0x7f080374;

        public static final int ax2_detector_mc_shock_b_big = 0x7f080375;

        public static final int ax2_detector_mc_shock_b_list = 0x7f080376;

        public static final int ax2_detector_mc_shock_pisck_big = 0x7f080377;

        public static final int ax2_detector_mc_shock_pisck_list = 0x7f080378;

        public static final int ax2_detector_pdeb2_lg_img = 0x7f080379;

        public static final int ax2_detector_pdeb2_list_img = 0x7f08037a;

        public static final int ax2_detector_test_ceiling_pir = 0x7f08037b;

        public static final int ax2_device_add_multi_transmitter = 0x7f08037c;

        public static final int ax2_device_list_ipc = 0x7f08037d;

        public static final int ax2_device_type_ipc_zone_lg = 0x7f08037e;

        public static final int ax2_device_type_ipc_zone_list = 0x7f08037f;

        public static final int ax2_device_wifi_signal_medium = 0x7f080380;

        public static final int ax2_device_wifi_signal_strong = 0x7f080381;

        public static final int ax2_device_wifi_signal_weak = 0x7f080382;

        public static final int ax2_device_wifi_signal_weak_more = 0x7f080383;

        public static final int ax2_double_pir_lg_img = 0x7f080384;

        public static final int ax2_double_pir_list_img = 0x7f080385;

        public static final int ax2_double_pir_pdpc18_lg = 0x7f080386;

        public static final int ax2_double_pir_pdpc18_list = 0x7f080387;

        public static final int ax2_exit_register_mode = 0x7f080388;

        public static final int ax2_fault_query = 0x7f080389;

        public static final int ax2_for_sys_alarm_status_bg = 0x7f08038a;

        public static final int ax2_frequency_band_icon = 0x7f08038b;

        public static final int ax2_gas_test = 0x7f08038c;

        public static final int ax2_glass_break_test = 0x7f08038d;

        public static final int ax2_icon_find_me = 0x7f08038e;

        public static final int ax2_icon_image_download = 0x7f08038f;

        public static final int ax2_icon_status_door = 0x7f080390;

        public static final int ax2_icon_take_pictures_pir = 0x7f080391;

        public static final int ax2_icon_tilt_test = 0x7f080392;

        public static final int ax2_icon_title_list_associated_equipment = 0x7f080393;

        public static final int ax2_icon_title_list_associated_users = 0x7f080394;

        public static final int ax2_icon_title_list_connect_number = 0x7f080395;

        public static final int ax2_icon_title_list_current = 0x7f080396;

        public static final int ax2_icon_title_list_forward_mark = 0x7f080397;

        public static final int ax2_icon_title_list_key_combination = 0x7f080398;

        public static final int ax2_icon_title_list_key_one = 0x7f080399;

        public static final int ax2_icon_title_list_key_two = 0x7f08039a;

        public static final int ax2_icon_title_list_load_factor = 0x7f08039b;

        public static final int ax2_icon_title_list_operating_mode = 0x7f08039c;

        public static final int ax2_icon_title_list_pairing_mode = 0x7f08039d;

        public static final int ax2_icon_title_list_power_consumption = 0x7f08039e;

        public static final int ax2_icon_title_list_power_supply = 0x7f08039f;

        public static final int ax2_icon_title_list_voltag = 0x7f0803a0;

        public static final int ax2_icon_vibration_test = 0x7f0803a1;

        public static final int ax2_icon_waterleak_test = 0x7f0803a2;

        public static final int ax2_img_device_list_pairing_mode_off = 0x7f0803a3;

        public static final int ax2_img_device_list_pairing_mode_on = 0x7f0803a4;

        public static final int ax2_index_toast_bg = 0x7f0803a5;

        public static final int ax2_keypad_light_icon = 0x7f0803a6;

        public static final int ax2_keypad_pk1_lt_lg_img = 0x7f0803a7;

        public static final int ax2_keypad_pk1_lt_list_img = 0x7f0803a8;

        public static final int ax2_list_card_tsp_indoor_sounder = 0x7f0803a9;

        public static final int ax2_list_card_tsp_indoor_sounder_lg = 0x7f0803aa;

        public static final int ax2_list_card_tsp_outdoor_sounder = 0x7f0803ab;

        public static final int ax2_list_card_tsp_outdoor_sounder_lg = 0x7f0803ac;

        public static final int ax2_lock_status_bg_shape = 0x7f0803ad;

        public static final int ax2_m2_reset = 0x7f0803ae;

        public static final int ax2_m2h_reset = 0x7f0803af;

        public static final int ax2_match_device_cam_x = 0x7f0803b0;

        public static final int ax2_more = 0x7f0803b1;

        public static final int ax2_mpm_img = 0x7f0803b2;

        public static final int ax2_mpm_title = 0x7f0803b3;

        public static final int ax2_new_common_info_share = 0x7f0803b4;

        public static final int ax2_not_allow_upgrade = 0x7f0803b5;

        public static final int ax2_one_key_alarm = 0x7f0803b6;

        public static final int ax2_one_key_alarm_normal = 0x7f0803b7;

        public static final int ax2_one_key_alarm_silent = 0x7f0803b8;

        public static final int ax2_pc2001_remotectrl_lg = 0x7f0803b9;

        public static final int ax2_pc2001_remotectrl_list = 0x7f0803ba;

        public static final int ax2_pd1101_pir_detector_lg = 0x7f0803bb;

        public static final int ax2_pd1101_pir_detector_list = 0x7f0803bc;

        public static final int ax2_pd1301_pircam_detector_lg = 0x7f0803bd;

        /*
         * Drawable resource identifiers.
         */
        /**
         * Android resource ids follow the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
         * entry. For example, 0x7f080976 has package 0x7f, type 0x08 and entry 0x0976. Every value
         * shown in this class starts with 0x7f08, so only the low 16 bits tell these drawables apart.
         */
        public static final int ic_icon_alarm_host_24px=0x7f080976;

        public static final int ic_icon_alarm_off = aapt_all.R.drawable.ic_icon_alarm_off;

        public static final int ic_icon_alarm_on = aapt_all.R.drawable.ic_icon_alarm_on;

        public static final int ic_icon_alarm_output_24px = aapt_all.R.drawable.ic_icon_alarm_output_24px;

        public static final int ic_icon_alarm_wait = aapt_all.R.drawable.ic_icon_alarm_wait;

        public static final int ic_icon_an_n=0x7f08097b;

        public static final int ic_icon_app_device_hot_connect=0x7f08097c;

        public static final int ic_icon_arming_off = aapt_all.R.drawable.ic_icon_arming_off;

        public static final int ic_icon_arming_on = aapt_all.R.drawable.ic_icon_arming_on;

        public static final int ic_icon_armingbatch=0x7f08097f;

        public static final int ic_icon_arrow_right_s=0x7f080980;

        public static final int ic_icon_arrowright_xs=0x7f080981;

        public static final int ic_icon_black_playlist=0x7f080982;

        public static final int ic_icon_camera_40px=0x7f080983;

        public static final int ic_icon_channel_camera_24px = aapt_all.R.drawable.ic_icon_channel_camera_24px;

        public static final int ic_icon_close=0x7f080985;

        public static final int ic_icon_close_white=0x7f080986;

        public static final int ic_icon_co_branding=0x7f080987;

        public static final int ic_icon_datasheet=0x7f080988;

        public static final int ic_icon_del_circle=0x7f080989;

        public static final int ic_icon_doorbell_24px = aapt_all.R.drawable.ic_icon_doorbell_24px;

        public static final int ic_icon_doorbell_40px=0x7f08098b;

        public static final int ic_icon_fail = aapt_all.R.drawable.ic_icon_fail;

        public static final int ic_icon_failure=0x7f08098d;

        public static final int ic_icon_head_portrait_n = aapt_all.R.drawable.ic_icon_head_portrait_n;

        public static final int ic_icon_ipc_48px=0x7f08098f;

        public static final int ic_icon_list_expand=0x7f080990;

        public static final int ic_icon_list_next_n = aapt_all.R.drawable.ic_icon_list_next_n;

        public static final int ic_icon_list_next_r_n = aapt_all.R.drawable.ic_icon_list_next_r_n;

        public static final int ic_icon_loading_w=0x7f080993;

        public static final int ic_icon_login_mima=0x7f080994;

        public static final int ic_icon_login_v2_clean = aapt_all.R.drawable.ic_icon_login_v2_clean;

        public static final int ic_icon_login_youxiang=0x7f080996;

        public static final int ic_icon_migrate_hc=0x7f080997;

        public static final int ic_icon_more_hori=0x7f080998;

        public static final int ic_icon_nav_back_hpp_n=0x7f080999;

        public static final int ic_icon_nav_back_hpp_p=0x7f08099a;

        public static final int ic_icon_nav_back_n = aapt_all.R.drawable.ic_icon_nav_back_n;

        public static final int ic_icon_nav_back_p=0x7f08099c;

        public static final int ic_icon_nav_white_back_n=0x7f08099d;

        public static final int ic_icon_network_anomalies=0x7f08099e;

        public static final int ic_icon_no_result=0x7f08099f;

        public static final int ic_icon_nopermission = aapt_all.R.drawable.ic_icon_nopermission;

        public static final int ic_icon_novice_guide=0x7f0809a1;

        public static final int ic_icon_nva_delete_n = aapt_all.R.drawable.ic_icon_nva_delete_n;

        public static final int ic_icon_nva_site_delete_n=0x7f0809a3;

        public static final int ic_icon_offline = aapt_all.R.drawable.ic_icon_offline;

        public static final int ic_icon_operation_receive=0x7f0809a5;

        public static final int ic_icon_pack_up_n=0x7f0809a6;

        /**
         * The values follow the names in text order, not the day counts. 180days (0x7f0809a7) comes
         * before 30days (0x7f0809a8), and 7days (0x7f0809aa) is the highest. Pick one of these by its
         * name, never by comparing ids.
         */
        public static final int ic_icon_package_180days_24px=0x7f0809a7;

        public static final int ic_icon_package_30days_24px=0x7f0809a8;

        public static final int ic_icon_package_365days_24px=0x7f0809a9;

        public static final int ic_icon_package_7days_24px=0x7f0809aa;

        public static final int ic_icon_package_90days_24px=0x7f0809ab;

        public static final int ic_icon_playback=0x7f0809ac;

        public static final int ic_icon_playlist=0x7f0809ad;

        public static final int ic_icon_pop_bg=0x7f0809ae;

        public static final int ic_icon_pop_small=0x7f0809af;

        public static final int ic_icon_preview_setting = aapt_all.R.drawable.ic_icon_preview_setting;

        public static final int ic_icon_qa=0x7f0809b1;

        public static final int ic_icon_recods_consumption_ing48=0x7f0809b2;

        public static final int ic_icon_registered_tixing=0x7f0809b3;

        public static final int ic_icon_right_detail = aapt_all.R.drawable.ic_icon_right_detail;

        public static final int ic_icon_rightdetail=0x7f0809b5;

        public static final int ic_icon_rightdetail_s=0x7f0809b6;

        public static final int ic_icon_rightdetail_s_w=0x7f0809b7;

        public static final int ic_icon_rotating_screen_n = aapt_all.R.drawable.ic_icon_rotating_screen_n;

        public static final int ic_icon_scenario_template=0x7f0809b9;

        public static final int ic_icon_select_arc_selector = aapt_all.R.drawable.ic_icon_select_arc_selector;

        public static final int ic_icon_select_distributor=0x7f0809bb;

        public static final int ic_icon_select_distributor_selector=0x7f0809bc;

        public static final int ic_icon_select_installer_selector = aapt_all.R.drawable.ic_icon_select_installer_selector;

        public static final int ic_icon_select_it_selector = aapt_all.R.drawable.ic_icon_select_it_selector;

        public static final int ic_icon_select_oem=0x7f0809bf;

        public static final int ic_icon_select_oem_s=0x7f0809c0;

        public static final int ic_icon_select_oem_selector = aapt_all.R.drawable.ic_icon_select_oem_selector;

        public static final int ic_icon_select_seller_d=0x7f0809c2;

        public static final int ic_icon_select_seller_selector = aapt_all.R.drawable.ic_icon_select_seller_selector;

        public static final int ic_icon_select_system_integration_selector = aapt_all.R.drawable.ic_icon_select_system_integration_selector;

        public static final int ic_icon_select_terminal_selector = aapt_all.R.drawable.ic_icon_select_terminal_selector;

        public static final int ic_icon_select_who_selector = aapt_all.R.drawable.ic_icon_select_who_selector;

        public static final int ic_icon_site_earth_n=0x7f0809c7;

        public static final int ic_icon_site_remind = aapt_all.R.drawable.ic_icon_site_remind;

        public static final int ic_icon_status_ehernet_abnormal_axalarm=0x7f0809c9;

        public static final int ic_icon_status_ehernet_n_axalarm=0x7f0809ca;

        public static final int ic_icon_tab_mannually_add_n=0x7f0809cb;

        public static final int ic_icon_textload_failed_96px=0x7f0809cc;

        public static final int ic_icon_tool=0x7f0809cd;

        public static final int ic_icon_unknown_48px = aapt_all.R.drawable.ic_icon_unknown_48px;

        public static final int ic_icon_user_manual=0x7f0809cf;

        public static final int ic_icon_video_intercom_indoor_24px = aapt_all.R.drawable.ic_icon_video_intercom_indoor_24px;

        public static final int ic_icon_video_intercom_outdoor_24px = aapt_all.R.drawable.ic_icon_video_intercom_outdoor_24px;

        public static final int ic_icon_whats_new=0x7f0809d2;

        public static final int ic_icon_wired_camera_24px=0x7f0809d3;

        public static final int ic_icon_wired_camera_40px=0x7f0809d4;

        /**
         * This name and ic_icon_wired_camera_24px differ only by the extra "l", but they are separate
         * constants: 0x7f0809d5 here and 0x7f0809d3 there. Code must use the exact spelling of the
         * drawable it means.
         */
        public static final int ic_icon_wired_cameral_24px=0x7f0809d5;

        public static final int ic_icon_wired_cameral_40px=0x7f0809d6;

        public static final int ic_icons_pop_close_n=0x7f0809d7;

        public static final int ic_icons_video_download=0x7f0809d8;

        public static final int ic_icons_video_play=0x7f0809d9;

        public static final int ic_icons_video_refresh=0x7f0809da;

        public static final int ic_image_account_upgrade_mandatory2=0x7f0809db;

        public static final int ic_image_background=0x7f0809dc;

        public static final int ic_image_empty_alarm=0x7f0809dd;

        public static final int ic_image_empty_axalarmmodule=0x7f0809de;

        public static final int ic_image_site_background=0x7f0809df;

        public static final int ic_image_site_deta_up_background=0x7f0809e0;

        public static final int ic_img_accout_trans=0x7f0809e1;

        public static final int ic_img_bg_speed=0x7f0809e2;

        public static final int ic_img_comp=0x7f0809e3;

        public static final int ic_img_information_sm = aapt_all.R.drawable.ic_img_information_sm;

        public static final int ic_img_information_sm_gray=0x7f0809e5;

        public static final int ic_img_invite_app_banner=0x7f0809e6;

        public static final int ic_img_logo_epartner=0x7f0809e7;

        public static final int ic_img_mail = aapt_all.R.drawable.ic_img_mail;

        public static final int ic_img_manual_adding_example_mobile=0x7f0809e9;

        public static final int ic_img_mobile = aapt_all.R.drawable.ic_img_mobile;

        public static final int ic_img_prompt_wh=0x7f0809eb;

        public static final int ic_img_remind_sm = aapt_all.R.drawable.ic_img_remind_sm;

        public static final int ic_info_battery_disconnect_axalarm=0x7f0809ed;

        public static final int ic_info_electronic=0x7f0809ee;

        public static final int ic_info_external_power_supply_disconnect_axalarm=0x7f0809ef;

        public static final int ic_info_external_power_supply_fifths_axalarm=0x7f0809f0;

        public static final int ic_info_health_monitoring=0x7f0809f1;

        public static final int ic_info_hosting_service=0x7f0809f2;

        public static final int ic_info_mechanical=0x7f0809f3;

        public static final int ic_info_notinstall=0x7f0809f4;

        /**
         * Signal levels 0 to 5 hold consecutive values from 0x7f0809f5 to 0x7f0809fa, and the
         * disconnect icon follows at 0x7f0809fb. The shown values make level 3 equal 0x7f0809f5 + 3 =
         * 0x7f0809f8. Nothing in this class requires that spacing, so look up each level by its field
         * rather than by adding an offset.
         */
        public static final int ic_info_signal_0_axalarm=0x7f0809f5;

        public static final int ic_info_signal_1_axalarm=0x7f0809f6;

        public static final int ic_info_signal_2_axalarm=0x7f0809f7;

        public static final int ic_info_signal_3_axalarm=0x7f0809f8;

        public static final int ic_info_signal_4_axalarm=0x7f0809f9;

        public static final int ic_info_signal_5_axalarm=0x7f0809fa;

        public static final int ic_info_signal_disconnect_axalarm=0x7f0809fb;

        public static final int ic_info_tamper_axalarm=0x7f0809fc;

        public static final int ic_information_tip=0x7f0809fd;

        public static final int ic_intercom_service=0x7f0809fe;

        public static final int ic_iris_minus_n=0x7f0809ff;

        public static final int ic_iris_plus_n=0x7f080a00;

        public static final int ic_keyboard_black_24dp=0x7f080a01;

        public static final int ic_launcher_background=0x7f080a02;

        public static final int ic_launcher_foreground=0x7f080a03;

        public static final int ic_lc1_big=0x7f080a04;

        public static final int ic_lc1_small=0x7f080a05;

        public static final int ic_like_filled=0x7f080a06;

        public static final int ic_like_outline=0x7f080a07;

        public static final int ic_list_icon_device=0x7f080a08;

        public static final int ic_list_icon_device_abnormal=0x7f080a09;

        public static final int ic_list_icon_id=0x7f080a0a;

        public static final int ic_liveview_n=0x7f080a0b;

        public static final int ic_load_failed=0x7f080a0c;

        public static final int ic_loading_icon=0x7f080a0d;

        public static final int ic_logo_arc = aapt_all.R.drawable.ic_logo_arc;

        public static final int ic_logo_login_a=0x7f080a0f;

        public static final int ic_m3_chip_check=0x7f080a10;

        public static final int ic_m3_chip_checked_circle=0x7f080a11;

        public static final int ic_m3_chip_close=0x7f080a12;

        public static final int ic_main_station_km9503=0x7f080a13;

        public static final int ic_msg_common_camera=0x7f080a14;

        public static final int ic_mtrl_checked_circle=0x7f080a15;

        /**
         * The two "chip_checked" constants are distinct ids even though their names look alike.
         * ic_mtrl_chip_checked_black is 0x7f080a16 and ic_mtrl_chip_checked_circle is 0x7f080a17, and
         * ic_m3_chip_checked_circle (0x7f080a11) is a third, separate one.
         */
        public static final int ic_mtrl_chip_checked_black=0x7f080a16;

        public static final int ic_mtrl_chip_checked_circle=0x7f080a17;

        public static final int ic_mtrl_chip_close_circle=0x7f080a18;

        public static final int ic_my_company_nor=0x7f080a19;

        public static final int ic_nav_add_site_n=0x7f080a1a;

        public static final int ic_nav_icon_search_n=0x7f080a1b;

        public static final int ic_nav_more=0x7f080a1c;

        public static final int ic_nav_rma=0x7f080a1d;

        public static final int ic_nav_the_repair_orderr_40=0x7f080a1e;

        public static final int ic_nav_tools_nor=0x7f080a1f;

        public static final int ic_ops_icon_close=0x7f080a20;

        public static final int ic_opt_active_defens=0x7f080a21;

        public static final int ic_opt_door_control=0x7f080a22;

        public static final int ic_opt_light_alarm=0x7f080a23;

        public static final int ic_opt_mirror=0x7f080a24;

        public static final int ic_opt_open_door=0x7f080a25;

        public static final int ic_opt_open_out_door=0x7f080a26;

        public static final int ic_opt_private_apply=0x7f080a27;

        public static final int ic_opt_quality_super_hd=0x7f080a28;

        public static final int ic_opt_quality_ultra_hd=0x7f080a29;

        public static final int ic_opt_siren_alarm=0x7f080a2a;

        public static final int ic_opt_siren_light_alarm=0x7f080a2b;

        public static final int ic_oscvg_event_filter_back=0x7f080a2c;

        public static final int ic_oscvg_local_reset_pwd=0x7f080a2d;

        public static final int ic_oscvg_register_eye_close = aapt_all.R.drawable.ic_oscvg_register_eye_close;

        public static final int ic_oscvg_register_eye_open = aapt_all.R.drawable.ic_oscvg_register_eye_open;

        public static final int ic_oscvg_remote_reset_pwd=0x7f080a30;

        public static final int ic_pic_banner_background=0x7f080a31;

        public static final int ic_picture_error=0x7f080a32;

        public static final int ic_pin_code_login_verify=0x7f080a33;

        public static final int ic_pin_code_login_verify_number_back=0x7f080a34;

        public static final int ic_playlist_n=0x7f080a35;

        public static final int ic_preset_n=0x7f080a36;

        public static final int ic_prompt_message=0x7f080a37;

        public static final int ic_ptz_d=0x7f080a38;

        public static final int ic_ptz_n=0x7f080a39;

        public static final int ic_refresh_n=0x7f080a3a;

        public static final int ic_refresh_p=0x7f080a3b;

        public static final int ic_refresh_small_btn=0x7f080a3c;

        public static final int ic_relay_switch_off_btn=0x7f080a3d;

        public static final int ic_relay_switch_on_btn=0x7f080a3e;

        public static final int ic_retry=0x7f080a3f;

        public static final int ic_right_arrow_icon=0x7f080a40;

        public static final int ic_scene_add_device = aapt_all.R.drawable.ic_scene_add_device;

        public static final int ic_scene_auto_icon=0x7f080a42;

        public static final int ic_scene_create_quick=0x7f080a43;

        public static final int ic_scene_fetch_points = aapt_all.R.drawable.ic_scene_fetch_points;

        public static final int ic_scene_mal_card_icon=0x7f080a45;

        public static final int ic_scene_mal_group_card_icon=0x7f080a46;

        public static final int ic_scene_mal_group_icon=0x7f080a47;

        public static final int ic_scene_mal_icon=0x7f080a48;

        public static final int ic_scene_mal_opt_icon=0x7f080a49;

        public static final int ic_scene_other_icon=0x7f080a4a;

        public static final int ic_scene_query_device_batch = aapt_all.R.drawable.ic_scene_query_device_batch;

        public static final int ic_scene_query_firmware_ver = aapt_all.R.drawable.ic_scene_query_firmware_ver;

        public static final int ic_scene_recog_product = aapt_all.R.drawable.ic_scene_recog_product;

        public static final int ic_scene_rma=0x7f080a4e;

        public static final int ic_search_black_24=0x7f080a4f;

        public static final int ic_select_selected_and_disable=0x7f080a50;

        public static final int ic_site_location=0x7f080a51;

        public static final int ic_status_data_limited_axalarm=0x7f080a52;

        public static final int ic_status_noise_high_axalarm=0x7f080a53;

        public static final int ic_subsys_guide=0x7f080a54;

        public static final int ic_switch_ap=0x7f080a55;

        public static final int ic_switch_off=0x7f080a56;

        public static final int ic_switch_station=0x7f080a57;

        public static final int ic_syscom=0x7f080a58;

        public static final int ic_tab_add_device_n=0x7f080a59;

        /**
         * The business tab uses the same four suffixes, running from 0x7f080a5a to 0x7f080a5d.
         */
        public static final int ic_tab_business=0x7f080a5a;

        public static final int ic_tab_business_not=0x7f080a5b;

        public static final int ic_tab_business_sel=0x7f080a5c;

        public static final int ic_tab_business_sel_not=0x7f080a5d;

        public static final int ic_tab_pridatia=0x7f080a5e;

        public static final int ic_tab_pridatia_sel=0x7f080a5f;

        /**
         * The hm tab has four separate constants from 0x7f080a60 to 0x7f080a63: plain, _not, _sel and
         * _sel_not. Whatever chooses a tab icon must pick from all four by name, since no number links
         * a base icon to its selected form.
         */
        public static final int ic_tab_hm=0x7f080a60;

        public static final int ic_tab_hm_not=0x7f080a61;

        public static final int ic_tab_hm_sel=0x7f080a62;

        public static final int ic_tab_hm_sel_not=0x7f080a63;

        public static final int ic_tab_home=0x7f080a64;

        public static final int ic_tab_linkage_rule_n=0x7f080a65;

        public static final int ic_tab_me=0x7f080a66;

        public static final int ic_tab_me_not=0x7f080a67;

        public static final int ic_tab_me_sel_not=0x7f080a68;

        public static final int ic_tab_service_nor=0x7f080a69;

        public static final int ic_tab_services=0x7f080a6a;

        /**
         * The site tab follows the same four-way split, running from 0x7f080a6b to 0x7f080a6e.
         */
        public static final int ic_tab_site=0x7f080a6b;

        public static final int ic_tab_site_not=0x7f080a6c;

        public static final int ic_tab_site_sel=0x7f080a6d;

        public static final int ic_tab_site_sel_not=0x7f080a6e;

        public static final int ic_time_tip=0x7f080a6f;

        public static final int ic_title_back=0x7f080a70;

        public static final int ic_title_edit=0x7f080a71;

        public static final int ic_title_setting_red_axalarm=0x7f080a72;

        public static final int ic_topbar=0x7f080a73;

        public static final int ic_tree_camera_nor=0x7f080a74;

        public static final int ic_turning_n=0x7f080a75;

        public static final int ic_turning_s=0x7f080a76;

        public static final int ic_unchecked_axalarm=0x7f080a77;

        /**
         * The ids are not a dense index. ic_unchecked_axalarm is 0x7f080a77 and this field is
         * 0x7f080a79, and no field shown here holds 0x7f080a78. Code that walks ids by +1 or sizes an
         * array by the last id would hit that hole.
         */
        public static final int ic_zoom_in_n=0x7f080a79;

        public static final int ic_zoom_out_n=0x7f080a7a;

        public static final int icn_select=0x7f080a7b;

        public static final int icom_anti_fall_radar_48 = aapt_all.R.drawable.icom_anti_fall_radar_48;

        public static final int icon_abnormal=0x7f080a7d;

        public static final int icon_ac_40 = aapt_all.R.drawable.icon_ac_40;

        public static final int icon_access_control_40px = aapt_all.R.drawable.icon_access_control_40px;

        public static final int icon_access_control_48px = aapt_all.R.drawable.icon_access_control_48px;

        public static final int icon_add_20=0x7f080a81;

        public static final int icon_add_device=0x7f080a82;

        public static final int icon_add_device_ac_small=0x7f080a83;

        public static final int icon_add_device_ax3000_small=0x7f080a84;

        public static final int icon_add_device_bridge_small=0x7f080a85;

        public static final int icon_add_device_cloudbox_small=0x7f080a86;

        public static final int icon_add_device_hfs_small=0x7f080a87;

        public static final int icon_add_device_lora_small=0x7f080a88;

        public static final int icon_add_device_switch_small=0x7f080a89;

        public static final int icon_add_site=0x7f080a8a;

        public static final int icon_alarm_ax2_host_48px = aapt_all.R.drawable.icon_alarm_ax2_host_48px;

        public static final int icon_alarm_host_40px=0x7f080a8c;

        public static final int icon_alarm_host_48px = aapt_all.R.drawable.icon_alarm_host_48px;

        public static final int icon_alarm_hybird_host_48px = aapt_all.R.drawable.icon_alarm_hybird_host_48px;

        public static final int icon_alarm_input_24px = aapt_all.R.drawable.icon_alarm_input_24px;

        public static final int icon_angle_right_n = aapt_all.R.drawable.icon_angle_right_n;

        public static final int icon_anti_fall_radar_120 = aapt_all.R.drawable.icon_anti_fall_radar_120;

        public static final int icon_ap_40 = aapt_all.R.drawable.icon_ap_40;

        public static final int icon_ap_model = aapt_all.R.drawable.icon_ap_model;

        public static final int icon_ap_n_120 = aapt_all.R.drawable.icon_ap_n_120;

        public static final int icon_arc_add_phone = aapt_all.R.drawable.icon_arc_add_phone;

        public static final int icon_arc_reduce_phone = aapt_all.R.drawable.icon_arc_reduce_phone;

        public static final int icon_arm_n=0x7f080a97;

        public static final int icon_assistant_copy=0x7f080a98;

        /**
         * This is another hole in the sequence. icon_assistant_copy is 0x7f080a98 and this field is
         * 0x7f080a9a, so no shown field holds 0x7f080a99.
         */
        public static final int icon_author_chain_break=0x7f080a9a;

        public static final int icon_ax2_host_96px=0x7f080a9b;

        public static final int icon_ax3000_40 = aapt_all.R.drawable.icon_ax3000_40;

        public static final int icon_axpro_list_hub_black=0x7f080a9d;

        public static final int icon_axpro_list_hub_black_no_tag=0x7f080a9e;

        public static final int icon_axpro_unboxing_hint=0x7f080a9f;

        public static final int icon_azure=0x7f080aa0;

        public static final int icon_back=0x7f080aa1;

        public static final int icon_back_white=0x7f080aa2;

        public static final int icon_batch_configuration=0x7f080aa3;

        public static final int icon_biometric_lock = aapt_all.R.drawable.icon_biometric_lock;

        public static final int icon_biometric_login_bg=0x7f080aa5;

        public static final int icon_bridge_40 = aapt_all.R.drawable.icon_bridge_40;

        public static final int icon_camera_24px=0x7f080aa7;

        public static final int icon_camera_48px = aapt_all.R.drawable.icon_camera_48px;

        public static final int icon_camera_oblatix_48px = aapt_all.R.drawable.icon_camera_oblatix_48px;

        public static final int icon_camera_oblatix_96px = aapt_all.R.drawable.icon_camera_oblatix_96px;

        public static final int icon_chime_type_select=0x7f080aab;

        public static final int icon_chime_unboxing_hint=0x7f080aac;

        public static final int icon_circle_close=0x7f080aad;

        public static final int icon_close=0x7f080aae;

        public static final int icon_close2=0x7f080aaf;

        public static final int icon_close_dark=0x7f080ab0;

        public static final int icon_close_small=0x7f080ab1;

        public static final int icon_cloud_box_24px = aapt_all.R.drawable.icon_cloud_box_24px;

        public static final int icon_cloud_box_40px=0x7f080ab3;

        public static final int icon_cloud_box_48 = aapt_all.R.drawable.icon_cloud_box_48;

        public static final int icon_cloud_plan30=0x7f080ab5;

        public static final int icon_cloud_storage_box_120 = aapt_all.R.drawable.icon_cloud_storage_box_120;

        public static final int icon_college_play=0x7f080ab7;

        public static final int icon_college_play_tips=0x7f080ab8;

        public static final int icon_color_light_turn_off=0x7f080ab9;

        public static final int icon_color_light_turn_on=0x7f080aba;

        public static final int icon_common_exception_email=0x7f080abb;

        public static final int icon_common_exception_hcapp=0x7f080abc;

        public static final int icon_common_exception_hpcapp=0x7f080abd;

        public static final int icon_common_exception_portal=0x7f080abe;

        public static final int icon_common_more=0x7f080abf;

        public static final int icon_common_support = aapt_all.R.drawable.icon_common_support;

        public static final int icon_common_unboxing_hint=0x7f080ac1;

        public static final int icon_company_certified=0x7f080ac2;

        public static final int icon_company_certified_24=0x7f080ac3;

        public static final int icon_complete=0x7f080ac4;

        public static final int icon_complete_green = aapt_all.R.drawable.icon_complete_green;

        public static final int icon_config_failed_wifi_exception=0x7f080ac6;

        public static final int icon_config_failed_wifi_pwd_error=0x7f080ac7;

        public static final int icon_config_failed_wifi_weak=0x7f080ac8;

        public static final int icon_configure_permissions=0x7f080ac9;

        public static final int icon_confirm=0x7f080aca;

        public static final int icon_confirm_dark=0x7f080acb;

        public static final int icon_confirm_dis=0x7f080acc;

        public static final int icon_continuous_package_30days_24px = aapt_all.R.drawable.icon_continuous_package_30days_24px;

        public static final int icon_continuous_package_7days_24px = aapt_all.R.drawable.icon_continuous_package_7days_24px;

        public static final int icon_copy=0x7f080acf;

        public static final int icon_deflating_radar_40=0x7f080ad0;

        public static final int icon_del_16=0x7f080ad1;

        public static final int icon_delete=0x7f080ad2;

        public static final int icon_delivery = aapt_all.R.drawable.icon_delivery;

        public static final int icon_deployment_defense_n=0x7f080ad4;

        public static final int icon_detector_24px = aapt_all.R.drawable.icon_detector_24px;

        public static final int icon_device_ac = aapt_all.R.drawable.icon_device_ac;

        public static final int icon_device_acccess_check_error=0x7f080ad7;

        public static final int icon_device_access_checked=0x7f080ad8;

        public static final int icon_device_access_common_close=0x7f080ad9;

        public static final int icon_device_access_delete_et=0x7f080ada;

        public static final int icon_device_access_entrance_device_tag=0x7f080adb;

        public static final int icon_device_access_uncheck=0x7f080adc;

        public static final int icon_device_add_failed_after_config=0x7f080add;

        public static final int icon_device_encode=0x7f080ade;

        public static final int icon_device_plug_in_electric = aapt_all.R.drawable.icon_device_plug_in_electric;

        public static final int icon_device_search_status_exception=0x7f080ae0;

        public static final int icon_device_search_status_normal=0x7f080ae1;

        public static final int icon_device_sun_power_camera = aapt_all.R.drawable.icon_device_sun_power_camera;

        public static final int icon_device_wifi=0x7f080ae3;

        public static final int icon_dislike=0x7f080ae4;

        public static final int icon_dislike_selected_state=0x7f080ae5;

        public static final int icon_dislike_vector=0x7f080ae6;

        public static final int icon_door_24px = aapt_all.R.drawable.icon_door_24px;

        public static final int icon_doorbell_48px = aapt_all.R.drawable.icon_doorbell_48px;

        public static final int icon_doorbell_96px=0x7f080ae9;

        public static final int icon_down_n=0x7f080aea;

        public static final int icon_down_s=0x7f080aeb;

        public static final int icon_download=0x7f080aec;

        public static final int icon_dp2_40 = aapt_all.R.drawable.icon_dp2_40;

        public static final int icon_dp2_big=0x7f080aee;

        public static final int icon_dp2_screen=0x7f080aef;

        public static final int icon_dp2_small=0x7f080af0;

        public static final int icon_drag=0x7f080af1;

        public static final int icon_dvr_nvr_24px = aapt_all.R.drawable.icon_dvr_nvr_24px;

        public static final int icon_dvr_nvr_40px = aapt_all.R.drawable.icon_dvr_nvr_40px;

        public static final int icon_dvr_nvr_48px = aapt_all.R.drawable.icon_dvr_nvr_48px;

        public static final int icon_edit=0x7f080af5;

        public static final int icon_emergency_alarm_device_48px = aapt_all.R.drawable.icon_emergency_alarm_device_48px;

        public static final int icon_empty_24px=0x7f080af7;

        public static final int icon_empty_56px=0x7f080af8;

        public static final int icon_empty_96px = aapt_all.R.drawable.icon_empty_96px;

        public static final int icon_empty_video_24px_fail=0x7f080afa;

        public static final int icon_entrance_other_hint=0x7f080afb;

        public static final int icon_error_message=0x7f080afc;

        public static final int icon_event_package_180days_24px = aapt_all.R.drawable.icon_event_package_180days_24px;

        public static final int icon_event_package_30days_24px = aapt_all.R.drawable.icon_event_package_30days_24px;

        public static final int icon_event_package_365days_24px = aapt_all.R.drawable.icon_event_package_365days_24px;

        public static final int icon_event_package_7days_24px = aapt_all.R.drawable.icon_event_package_7days_24px;

        public static final int icon_event_package_90days_24px = aapt_all.R.drawable.icon_event_package_90days_24px;

        public static final int icon_expired=0x7f080b02;

        public static final int icon_failure=0x7f080b03;

        public static final int icon_fast_10s=0x7f080b04;

        public static final int icon_fast_10s_land=0x7f080b05;

        public static final int icon_file_package=0x7f080b06;

        public static final int icon_file_type_pdf=0x7f080b07;

        public static final int icon_file_type_text=0x7f080b08;

        public static final int icon_file_type_unknow=0x7f080b09;

        public static final int icon_file_type_xls=0x7f080b0a;

        public static final int icon_floodlight_unboxing_hint=0x7f080b0b;

        public static final int icon_free_ops_animation=0x7f080b0c;

        public static final int icon_func_doc=0x7f080b0d;

        public static final int icon_func_video=0x7f080b0e;

        public static final int icon_gate_opener = aapt_all.R.drawable.icon_gate_opener;

        public static final int icon_gateway_internet_small=0x7f080b10;

        public static final int icon_global_spokesperson_label = aapt_all.R.drawable.icon_global_spokesperson_label;

        /*
         * Holds one int id per drawable resource. Each id is passed to Android resource APIs such as
         * Resources.getDrawable or ImageView.setImageResource, which look the image up by that number at
         * runtime. The class is final and has only static members, so it is never instantiated or
         * extended.
         */
        public static final int img_device_manage_home_48 = aapt_all.R.drawable.img_device_manage_home_48;
        /**
         * Fields with a literal value are compile-time constants, so javac copies the number into
         * every class that reads them. If a value here changes, every class that uses it must be
         * recompiled, or it keeps the old id and shows the wrong image or fails the lookup.
         */
        public static final int img_device_mc_back_off_260 = 2131234012;
        /**
         * Ids rise by one in name order within the drawable type. The next id after this one,
         * 2131234014, goes to img_device_message_list_white_bus_touch_screen_keypad_lg further down,
         * because "message" sorts between "mc" and "pdc".
         */
        public static final int img_device_mc_shock_b_off_260 = 2131234013;
        /**
         * The jump from 2131234013 to 2131234018 is not a hole. Ids 2131234014 to 2131234017 belong to
         * the img_device_message_* and img_device_operation_* entries listed near the end of the
         * class.
         */
        public static final int img_device_pdc_curtain_detector_260 = 2131234018;
        public static final int img_device_pir_off_260 = 2131234019;
        public static final int img_device_relay_module_260 = 2131234020;
        public static final int img_device_test_shock_lg = 2131234021;
        public static final int img_device_th_sensor_260 = 2131234022;
        public static final int img_device_tsp_l_260 = 2131234023;
        public static final int img_device_tsp_pircam_up_260 = 2131234024;
        public static final int img_device_tsp_press_260 = 2131234025;
        public static final int img_device_wall_switch_260 = 2131234026;
        public static final int img_device_waterleak_stu_260 = 2131234027;
        /**
         * A name and its _lg counterpart are two separate resources with consecutive ids, here
         * 2131234028 and 2131234029. Choosing one never selects the other, so code that needs both
         * must reference both names.
         */
        public static final int img_device_wireless_list_intercom_waterproof_alarm_260 = 2131234028;
        public static final int img_device_wireless_list_intercom_waterproof_alarm_lg = 2131234029;
        public static final int img_dfop_scenario = aapt_all.R.drawable.img_dfop_scenario;
        public static final int img_dfop_scenario_bg = 2131234031;
        public static final int img_dfop_scenario_bg_list = 2131234032;
        public static final int img_door_sensor_136 = 2131234033;
        public static final int img_ecoupon = aapt_all.R.drawable.img_ecoupon;
        public static final int img_estore = aapt_all.R.drawable.img_estore;
        public static final int img_exception_notification_48 = 2131234036;
        public static final int img_feedback = 2131234037;
        public static final int img_fenji_quanyi = aapt_all.R.drawable.img_fenji_quanyi;
        public static final int img_go_out_scenario = aapt_all.R.drawable.img_go_out_scenario;
        public static final int img_go_out_scenario_bg = 2131234040;
        public static final int img_go_out_scenario_bg_list = 2131234041;
        public static final int img_hc_login = aapt_all.R.drawable.img_hc_login;
        public static final int img_hct = aapt_all.R.drawable.img_hct;
        public static final int img_hikconnect_bind_2 = aapt_all.R.drawable.img_hikconnect_bind_2;
        public static final int img_hikconnect_bind_3 = aapt_all.R.drawable.img_hikconnect_bind_3;
        public static final int img_hikid_ep_login = 2131234046;
        public static final int img_hpc_login = aapt_all.R.drawable.img_hpc_login;
        public static final int img_hpc_login_old = 2131234048;
        public static final int img_jiugongge_list_502 = aapt_all.R.drawable.img_jiugongge_list_502;
        public static final int img_logo_epartner = 2131234050;
        public static final int img_logo_hc2x = 2131234051;
        public static final int img_logo_syscom = 2131234052;
        public static final int img_message_black_axpro_list_keyfob = 2131234053;
        public static final int img_message_black_axpro_list_keyfob_lg = 2131234054;
        public static final int img_message_black_axpro_list_keypad = 2131234055;
        public static final int img_message_black_axpro_list_keypad_lg = 2131234056;
        public static final int img_message_black_axpro_list_mc_gate = 2131234057;
        public static final int img_message_black_axpro_list_mc_gate_lg = 2131234058;
        public static final int img_message_black_axpro_list_pir = 2131234059;
        public static final int img_message_black_axpro_list_pir_lg = 2131234060;
        public static final int img_message_black_axpro_list_pircam = 2131234061;
        public static final int img_message_black_axpro_list_pircam_lg = 2131234062;
        public static final int img_message_black_axpro_list_siren_indoor = 2131234063;
        public static final int img_message_black_axpro_list_siren_indoor_lg = 2131234064;
        public static final int img_message_black_axpro_list_slim_gate = 2131234065;
        public static final int img_message_black_axpro_list_slim_gate_lg = 2131234066;
        public static final int img_message_double_pircam_white = 2131234067;
        public static final int img_message_double_pircam_white_lg = 2131234068;
        public static final int img_message_eco_list_indoor_alarm = 2131234069;
        public static final int img_message_eco_list_indoor_alarm_lg = 2131234070;
        public static final int img_message_eco_list_mc_gate = 2131234071;
        public static final int img_message_eco_list_mc_gate_lg = 2131234072;
        public static final int img_message_eco_list_pir = 2131234073;
        public static final int img_message_eco_list_pir_lg = 2131234074;
        public static final int img_message_eco_list_remote_control = 2131234075;
        public static final int img_message_eco_list_remote_control_lg = 2131234076;
        public static final int img_message_eco_list_touch_alarm_keypad = 2131234077;
        public static final int img_message_eco_list_touch_alarm_keypad_lg = 2131234078;
        public static final int img_message_list_accesscontrol_k1t342 = 2131234079;
        public static final int img_message_list_accesscontrol_k1t342_lg = 2131234080;
        public static final int img_message_list_accesscontrol_k1t343 = 2131234081;
        public static final int img_message_list_accesscontrol_k1t343_lg = 2131234082;
        public static final int img_message_list_accesscontrol_k1t344 = 2131234083;
        public static final int img_message_list_accesscontrol_k1t344_lg = 2131234084;
        public static final int img_message_list_accesscontrol_k1t502 = 2131234085;
        public static final int img_message_list_accesscontrol_k1t502_lg = 2131234086;
        public static final int img_message_list_accesscontrol_k1t673 = 2131234087;
        public static final int img_message_list_accesscontrol_k1t673_lg = 2131234088;
        public static final int img_message_list_accesscontrol_k1t681 = 2131234089;
        public static final int img_message_list_accesscontrol_k1t681_lg = 2131234090;
        public static final int img_message_list_accesscontrol_k1t805 = 2131234091;
        public static final int img_message_list_accesscontrol_k1t805_lg = 2131234092;
        public static final int img_message_list_alarm_button_portable_double = 2131234093;
        public static final int img_message_list_alarm_button_portable_double_lg = 2131234094;
        public static final int img_message_list_alarm_button_portable_single = 2131234095;
        public static final int img_message_list_alarm_button_portable_single_lg = 2131234096;
        public static final int img_message_list_alarm_button_wall_double = 2131234097;
        public static final int img_message_list_alarm_button_wall_double_lg = 2131234098;
        public static final int img_message_list_alarm_button_wall_single = 2131234099;
        public static final int img_message_list_alarm_button_wall_single_lg = 2131234100;
        public static final int img_message_list_axhome_pir_camera = 2131234101;
        public static final int img_message_list_axhome_pir_camera_lg = 2131234102;
        public static final int img_message_list_bg = 2131234103;
        public static final int img_message_list_bg_lg = 2131234104;
        public static final int img_message_list_black_bus_touch_screen_keypad = 2131234105;
        public static final int img_message_list_black_bus_touch_screen_keypad_lg = 2131234106;
        public static final int img_message_list_bus_indoor_dt = 2131234107;
        public static final int img_message_list_bus_indoor_dt_lg = 2131234108;
        public static final int img_message_list_bus_indoor_mc_shock_detector = 2131234109;
        /**
         * An _it suffix sorts before _lg, so this entry takes 2131234110 and splits the pair. The
         * plain detector is 2131234109, but its _lg form is 2131234112, not the next number. Pair
         * names by their text, never by adding one to an id.
         */
        public static final int img_message_list_bus_indoor_mc_shock_detector_it = 2131234110;
        public static final int img_message_list_bus_indoor_mc_shock_detector_it_lg = 2131234111;
        public static final int img_message_list_bus_indoor_mc_shock_detector_lg = 2131234112;
        public static final int img_message_list_bus_indoor_pir_camera_detector = 2131234113;
        public static final int img_message_list_bus_indoor_pir_camera_detector_lg = 2131234114;
        public static final int img_message_list_bus_indoor_pir_camera_pm_detector = 2131234115;
        public static final int img_message_list_bus_indoor_pir_camera_pm_detector_lg = 2131234116;
        public static final int img_message_list_bus_isolator = 2131234117;
        public static final int img_message_list_bus_isolator_lg = 2131234118;
        public static final int img_message_list_bus_outdoor_keypad = 2131234119;
        public static final int img_message_list_bus_outdoor_keypad_lg = 2131234120;
        public static final int img_message_list_bus_outdoor_pir_camera_tt_detector = 2131234121;
        public static final int img_message_list_bus_outdoor_pir_camera_tt_detector_lg = 2131234122;
        public static final int img_message_list_bus_outdoor_tt_detector = 2131234123;
        public static final int img_message_list_bus_outdoor_tt_detector_lg = 2131234124;
        public static final int img_message_list_cam_nocam = 2131234125;
        public static final int img_message_list_cam_nocam_lg = 2131234126;
        public static final int img_message_list_card_reader = 2131234127;
        public static final int img_message_list_card_reader_b = 2131234128;
        public static final int img_message_list_card_reader_b_lg = 2131234129;
        public static final int img_message_list_card_reader_lg = 2131234130;
        public static final int img_message_list_ceiling_detector = 2131234131;
        public static final int img_message_list_ceiling_detector_lg = 2131234132;
        public static final int img_message_list_co_detector = 2131234133;
        public static final int img_message_list_co_detector_lg = 2131234134;
        public static final int img_message_list_complex_smoke = 2131234135;
        public static final int img_message_list_complex_smoke_black = 2131234136;
        public static final int img_message_list_complex_smoke_black_lg = 2131234137;
        public static final int img_message_list_complex_smoke_lg = 2131234138;
        public static final int img_message_list_curtain = 2131234139;
        public static final int img_message_list_curtain_lg = 2131234140;
        public static final int img_message_list_door_sensor = 2131234141;
        public static final int img_message_list_door_sensor_lg = 2131234142;
        public static final int img_message_list_double_pir = 2131234143;
        public static final int img_message_list_double_pir_lg = 2131234144;
        public static final int img_message_list_dt_detector = 2131234145;
        public static final int img_message_list_dt_detector_it = 2131234146;
        public static final int img_message_list_dt_detector_it_lg = 2131234147;
        public static final int img_message_list_dt_detector_lg = 2131234148;
        /**
         * This name and img_message_list_double_pir two entries above are distinct resources with
         * distinct ids, 2131234149 and 2131234143. A reference to one never resolves to the other.
         */
        public static final int img_message_list_duoble_pir = 2131234149;
        public static final int img_message_list_duoble_pir_lg = 2131234150;
        public static final int img_message_list_electronic_fence = 2131234151;
        public static final int img_message_list_electronic_fence_black = 2131234152;
        public static final int img_message_list_electronic_fence_gray = 2131234153;
        public static final int img_message_list_electronic_fence_lg = 2131234154;
        /**
         * The suffix order differs from the neighbouring _black entry, which is
         * img_message_list_electronic_fence_black and not ..._black_lg. Code that builds or matches
         * names must use this exact spelling.
         */
        public static final int img_message_list_electronic_fence_lg_black = 2131234155;
        public static final int img_message_list_electronic_fence_lg_gray = 2131234156;
        public static final int img_message_list_electronic_fence_zone = 2131234157;
        public static final int img_message_list_electronic_fence_zone_lg = 2131234158;
        public static final int img_message_list_heat_detector = 2131234159;
        public static final int img_message_list_heat_detector_lg = 2131234160;
        public static final int img_message_list_hiklook_indoor_sounder = 2131234161;
        public static final int img_message_list_hiklook_indoor_sounder_lg = 2131234162;
        public static final int img_message_list_hiklook_keypad = 2131234163;
        public static final int img_message_list_hiklook_keypad_lg = 2131234164;
        public static final int img_message_list_hilook_siren_blue = 2131234165;
        public static final int img_message_list_hilook_siren_blue_lg = 2131234166;
        public static final int img_message_list_hilook_siren_orange = 2131234167;
        public static final int img_message_list_hilook_siren_orange_lg = 2131234168;
        public static final int img_message_list_hilook_siren_red = 2131234169;
        public static final int img_message_list_hilook_siren_red_lg = 2131234170;
        public static final int img_message_list_indoor_alarm = 2131234171;
        public static final int img_message_list_indoor_alarm_lg = 2131234172;
        public static final int img_message_list_intercom_alarm = 2131234173;
        public static final int img_message_list_intercom_alarm_lg = 2131234174;
        public static final int img_message_list_intercom_full_duplex = 2131234175;
        public static final int img_message_list_intercom_full_duplex_lg = 2131234176;
        public static final int img_message_list_led_keypad = 2131234177;
        public static final int img_message_list_led_keypad_lg = 2131234178;
        /**
         * This entry has no _lg counterpart directly after it. img_message_list_receiver_lg is a
         * different base name, and its id 2131234232 is far from this 2131234179, so the two cannot be
         * paired by position or by id arithmetic.
         */
        public static final int img_message_list_list_receiver = 2131234179;
        public static final int img_message_list_mc_gate = 2131234180;
        public static final int img_message_list_mc_gate_lg = 2131234181;
        public static final int img_message_list_mc_shock = 2131234182;
        public static final int img_message_list_mc_shock_b = 2131234183;
        /**
         * Within the mc_shock_b group the order is plain, _it_cm, _lg, then _lg_it_cm. That gives
         * 2131234183, 2131234184, 2131234185 and 2131234186. The _it_cm variant of the base image
         * therefore sits between the base and its _lg form.
         */
        public static final int img_message_list_mc_shock_b_it_cm = 2131234184;
        public static final int img_message_list_mc_shock_b_lg = 2131234185;
        public static final int img_message_list_mc_shock_b_lg_it_cm = 2131234186;
        public static final int img_message_list_mc_shock_lg = 2131234187;
        public static final int img_message_list_mu_transmitter = 2131234188;
        public static final int img_message_list_mu_transmitter_lg = 2131234189;
        public static final int img_message_list_outdoor_alarm = 2131234190;
        public static final int img_message_list_outdoor_alarm_blue = 2131234191;
        public static final int img_message_list_outdoor_alarm_blue_lg = 2131234192;
        public static final int img_message_list_outdoor_alarm_lg = 2131234193;
        public static final int img_message_list_outdoor_alarm_orange = 2131234194;
        public static final int img_message_list_outdoor_alarm_orange_lg = 2131234195;
        public static final int img_message_list_outdoor_camera = 2131234196;
        public static final int img_message_list_outdoor_camera_lg = 2131234197;
        public static final int img_message_list_outdoor_keypad = 2131234198;
        public static final int img_message_list_outdoor_keypad_black = 2131234199;
        public static final int img_message_list_outdoor_keypad_black_lg = 2131234200;
        public static final int img_message_list_outdoor_keypad_lg = 2131234201;
        public static final int img_message_list_output_module_high_power = 2131234202;
        public static final int img_message_list_output_module_high_power_lg = 2131234203;
        public static final int img_message_list_output_module_low_power = 2131234204;
        public static final int img_message_list_output_module_low_power_lg = 2131234205;
        public static final int img_message_list_pa_mc = 2131234206;
        public static final int img_message_list_pa_mc_lg = 2131234207;
        public static final int img_message_list_pa_pircam = 2131234208;
        public static final int img_message_list_pa_pircam_lg = 2131234209;
        public static final int img_message_list_pc_remote = 2131234210;
        public static final int img_message_list_pc_remote_lg = 2131234211;
        public static final int img_message_list_pd_pa_pir = 2131234212;
        public static final int img_message_list_pd_pa_pir_lg = 2131234213;
        public static final int img_message_list_pdc_curtain_detector = 2131234214;
        public static final int img_message_list_pdc_curtain_detector_lg = 2131234215;
        public static final int img_message_list_pdmcx_gate = 2131234216;
        public static final int img_message_list_pdmcx_gate_lg = 2131234217;
        public static final int img_message_list_pir_bg = 2131234218;
        public static final int img_message_list_pir_bg_lg = 2131234219;
        public static final int img_message_list_pir_cam = 2131234220;
        public static final int img_message_list_pir_cam_it = 2131234221;
        public static final int img_message_list_pir_cam_it_lg = 2131234222;
        public static final int img_message_list_pir_cam_lg = 2131234223;
        public static final int img_message_list_pir_detector = 2131234224;
        public static final int img_message_list_pir_detector_it_cm = 2131234225;
        public static final int img_message_list_pir_detector_lg = 2131234226;
        public static final int img_message_list_pir_detector_lg_it_cm = 2131234227;
        public static final int img_message_list_psu = 2131234228;
        public static final int img_message_list_psu_lg = 2131234229;
        public static final int img_message_list_r5psu = 2131234230;
        public static final int img_message_list_r5psu_lg = 2131234231;
        public static final int img_message_list_receiver_lg = 2131234232;
        public static final int img_message_list_relay_module = 2131234233;
        public static final int img_message_list_relay_module_lg = 2131234234;
        public static final int img_message_list_remote_control = 2131234235;
        public static final int img_message_list_remote_control_30 = 2131234236;
        public static final int img_message_list_remote_control_30_lg = 2131234237;
        public static final int img_message_list_remote_control_it_cm = 2131234238;
        public static final int img_message_list_remote_control_lg = 2131234239;
        public static final int img_message_list_remote_control_lg_it_cm = 2131234240;
        public static final int img_message_list_repeater = 2131234241;
        public static final int img_message_list_repeater_b = 2131234242;
        public static final int img_message_list_repeater_b_lg = 2131234243;
        public static final int img_message_list_repeater_lg = 2131234244;
        public static final int img_message_list_rx_smoke = 2131234245;
        public static final int img_message_list_rx_smoke_lg = 2131234246;
        public static final int img_message_list_slim_gate = 2131234247;
        public static final int img_message_list_slim_gate_lg = 2131234248;
        public static final int img_message_list_smart_plug = 2131234249;
        public static final int img_message_list_smart_plug_au = 2131234250;
        public static final int img_message_list_smart_plug_au_lg = 2131234251;
        public static final int img_message_list_smart_plug_eu = 2131234252;
        public static final int img_message_list_smart_plug_eu_lg = 2131234253;
        public static final int img_message_list_smart_plug_it = 2131234254;
        public static final int img_message_list_smart_plug_it_lg = 2131234255;
        public static final int img_message_list_smart_plug_lg = 2131234256;
        public static final int img_message_list_smart_plug_uk = 2131234257;
        public static final int img_message_list_smart_plug_uk_lg = 2131234258;
        public static final int img_message_list_smart_plug_us = 2131234259;
        public static final int img_message_list_smart_plug_us_lg = 2131234260;
        public static final int img_message_list_smoke_detector = 2131234261;
        public static final int img_message_list_smoke_detector_lg = 2131234262;
        public static final int img_message_list_th_sensor = 2131234263;
        public static final int img_message_list_th_sensor_lg = 2131234264;
        public static final int img_message_list_touch_alarm_keypad = 2131234265;
        public static final int img_message_list_touch_alarm_keypad_lg = 2131234266;
        public static final int img_message_list_transmitter_wb = 2131234267;
        /**
         * From here on, the ids are lower than the ones above. 2131233938 is below the 2131234012 on
         * the first img_device_ entry, because img_device_list_* sorts before img_device_mc_*.
         * Position in this file says nothing about the size of an id, so never compare ids to find
         * neighbours.
         */
        public static final int img_device_list_electronic_fence_zone_lg = 2131233938;
        public static final int img_device_list_hik_router = 2131233939;
        public static final int img_device_list_hilook_siren_blue = 2131233940;
        public static final int img_device_list_hilook_siren_blue_lg = 2131233941;
        public static final int img_device_list_hilook_siren_orange = 2131233942;
        public static final int img_device_list_hilook_siren_orange_lg = 2131233943;
        public static final int img_device_list_hilook_siren_red = 2131233944;
        public static final int img_device_list_hilook_siren_red_lg = 2131233945;
        public static final int img_device_list_input_wireless_module = 2131233946;
        public static final int img_device_list_input_wireless_module_lg = 2131233947;
        public static final int img_device_list_intercom_alarm = 2131233948;
        public static final int img_device_list_intercom_alarm_lg = 2131233949;
        public static final int img_device_list_mc_gate_test_lg = 2131233950;
        /**
         * The _260 form of this list image, 2131233951, is a separate resource from
         * img_device_mc_shock_b_off_260, which is 2131234013. Similar names in the img_device_ and
         * img_device_list_ groups do not share ids.
         */
        public static final int img_device_list_mc_shock_b_260 = 2131233951;
        public static final int img_device_list_mc_shock_b_it_cm = 2131233952;
        public static final int img_device_list_mc_shock_b_lg_it_cm = 2131233953;
        public static final int img_device_list_mu_transmitter = 2131233954;
        public static final int img_device_list_mu_transmitter_lg = 2131233955;
        public static final int img_device_list_outdoor_alarm_blue = 2131233956;
        public static final int img_device_list_outdoor_alarm_lg_blue = 2131233957;
        public static final int img_device_list_outdoor_alarm_lg_orange = 2131233958;
        public static final int img_device_list_outdoor_alarm_lg_red = 2131233959;
        public static final int img_device_list_outdoor_alarm_orange = 2131233960;
        public static final int img_device_list_outdoor_alarm_red = 2131233961;
        public static final int img_device_list_outdoor_keypad_black_lg = 2131233962;
        public static final int img_device_list_outdoor_keypad_lg = 2131233963;
        public static final int img_device_list_output_dual_relay = 2131233964;
        public static final int img_device_list_output_dual_relay_lg = 2131233965;
        public static final int img_device_list_pdc_curtain_detector = 2131233966;
        public static final int img_device_list_pdc_curtain_detector_lg = 2131233967;
        /**
         * img_device_list_pir_260 and img_device_pir_off_260 are distinct resources, 2131233968 and
         * 2131234019. Swapping one name for the other changes which image is drawn.
         */
        public static final int img_device_list_pir_260 = 2131233968;
        public static final int img_device_list_pir_bg = 2131233969;
        public static final int img_device_list_pir_bg_lg = 2131233970;
        public static final int img_device_list_pir_cam = 2131233971;
        public static final int img_device_list_pir_cam_it = 2131233972;
        public static final int img_device_list_pir_cam_it_lg = 2131233973;
        public static final int img_device_list_pir_cam_lg = 2131233974;
        public static final int img_device_list_pir_detector_it_cm = 2131233975;
        public static final int img_device_list_pir_detector_lg_it_cm = 2131233976;
        public static final int img_device_list_pircam_260 = 2131233977;
        public static final int img_device_list_r5psu = 2131233978;
        public static final int img_device_list_r5psu_lg = 2131233979;
        public static final int img_device_list_relay_module = 2131233980;
        /**
         * Within one base name, the sort puts _260 before _lg. So relay_module, relay_module_260 and
         * relay_module_lg get 2131233980, 2131233981 and 2131233982.
         */
        public static final int img_device_list_relay_module_260 = 2131233981;
        public static final int img_device_list_relay_module_lg = 2131233982;
        public static final int img_device_list_remote_control_30 = 2131233983;
        public static final int img_device_list_remote_control_30_lg = 2131233984;
        public static final int img_device_list_remote_control_it_cm = 2131233985;
        public static final int img_device_list_remote_control_lg_it_cm = 2131233986;
        public static final int img_device_list_remote_open_260 = 2131233987;
        public static final int img_device_list_repeater = 2131233988;
        public static final int img_device_list_repeater_lg = 2131233989;
        public static final int img_device_list_th_sensor = 2131233990;
        public static final int img_device_list_th_sensor_260 = 2131233991;
        public static final int img_device_list_th_sensor_lg = 2131233992;
        public static final int img_device_list_tilt_test_lg = 2131233993;
        public static final int img_device_list_touch_alarm_keypad = 2131233994;
        public static final int img_device_list_touch_alarm_keypad_lg = 2131233995;
        public static final int img_device_list_tsp_pircam = 2131233996;
        public static final int img_device_list_wall_switch = 2131233997;
        public static final int img_device_list_wall_switch_260 = 2131233998;
        public static final int img_device_list_wall_switch_lg = 2131233999;
        public static final int img_device_list_waterleak = 2131234000;
        public static final int img_device_list_waterleak_260 = 2131234001;
        public static final int img_device_list_waterleak_lg = 2131234002;
        public static final int img_device_list_white_bus_touch_screen_keypad = 2131234003;
        public static final int img_device_list_wired_keyboard = 2131234004;
        public static final int img_device_list_wired_keyboard_lg = 2131234005;
        public static final int img_device_list_wired_siren = 2131234006;
        public static final int img_device_list_wired_siren_lg = 2131234007;
        public static final int img_device_list_wireless_alarm_button_wall_waterproof_double = 2131234008;
        public static final int img_device_list_wireless_output = 2131234009;
        public static final int img_device_list_wireless_output_lg = 2131234010;
        /**
         * Although the name contains message_list, it starts with img_device_, so its id 2131234014
         * falls among the img_device_* ids. It does not fall in the img_message_list_* range that
         * begins at 2131234053. Do not select message-list images by id range.
         */
        public static final int img_device_message_list_white_bus_touch_screen_keypad_lg = 2131234014;
        /**
         * img_device_operation_03_app, img_device_operation_16 and img_device_operation_card_btn take
         * 2131234015 to 2131234017 in name order. Because digits sort before letters, "03_app"
         * precedes "16" and "card_btn".
         */
        public static final int img_device_operation_03_app = 2131234015;
        public static final int img_device_operation_16 = 2131234016;
        public static final int img_device_operation_card_btn = 2131234017;

        /*
         * Drawable resource ids for this package, passed to Android calls that take a drawable id, such as
         * Resources.getDrawable or ImageView.setImageResource. An id that names no drawable makes those
         * calls throw Resources.NotFoundException. The class is final and holds only constants, so it is
         * never instantiated or extended.
         */
        /**
         * The initialized entries run in name order with ids climbing by one: 0x7f080ddc, 0x7f080ddd,
         * 0x7f080dde. No code should rely on that adjacency or ordering. Computing a neighbour's id by
         * adding or subtracting from another id breaks as soon as the table is regenerated.
         */
        public static final int img_message_list_transmitter_wb_lg = 0x7f080ddc;
        public static final int img_message_list_transmitter_we = 0x7f080ddd;
        public static final int img_message_list_transmitter_we_lg = 0x7f080dde;
        public static final int img_message_list_wall_switch = 0x7f080ddf;
        public static final int img_message_list_wall_switch_lg = 0x7f080de0;
        public static final int img_message_list_waterleak = 0x7f080de1;
        public static final int img_message_list_waterleak_lg = 0x7f080de2;
        public static final int img_message_list_white_bus_touch_screen_keypad = 0x7f080de3;
        public static final int img_message_list_white_bus_touch_screen_keypad_lg = 0x7f080de4;
        public static final int img_message_list_wired_gas = 0x7f080de5;
        public static final int img_message_list_wired_humidity = 0x7f080de6;
        public static final int img_message_list_wired_keyboard = 0x7f080de7;
        public static final int img_message_list_wired_keyboard_lg = 0x7f080de8;
        public static final int img_message_list_wired_mc = 0x7f080de9;
        public static final int img_message_list_wired_others = 0x7f080dea;
        public static final int img_message_list_wired_panic = 0x7f080deb;
        public static final int img_message_list_wired_pir = 0x7f080dec;
        public static final int img_message_list_wired_receiver_input_output = 0x7f080ded;
        public static final int img_message_list_wired_receiver_input_output_lg = 0x7f080dee;
        public static final int img_message_list_wired_shock = 0x7f080def;
        /**
         * A plain name and its _lg twin are separate resources with separate ids, here 0x7f080df0 and
         * 0x7f080df1. One cannot be derived from the other by arithmetic. Pick the variant by
         * referring to the field that names it.
         */
        public static final int img_message_list_wired_siren = 0x7f080df0;
        public static final int img_message_list_wired_siren_lg = 0x7f080df1;
        public static final int img_message_list_wired_siren_outdoor_blue = 0x7f080df2;
        public static final int img_message_list_wired_siren_outdoor_blue_lg = 0x7f080df3;
        public static final int img_message_list_wired_siren_outdoor_red = 0x7f080df4;
        public static final int img_message_list_wired_siren_outdoor_red_lg = 0x7f080df5;
        public static final int img_message_list_wired_touch_keypad = 0x7f080df6;
        public static final int img_message_list_wired_touch_keypad_lg = 0x7f080df7;
        public static final int img_message_list_wired_waterleak = 0x7f080df8;
        public static final int img_message_list_wireless_alarm_button_wall_waterproof_double = 0x7f080df9;
        public static final int img_message_list_wireless_alarm_button_wall_waterproof_double_lg = 0x7f080dfa;
        public static final int img_message_list_wireless_module = 0x7f080dfb;
        public static final int img_message_list_wireless_module_lg = 0x7f080dfc;
        public static final int img_message_output_dual_relay = 0x7f080dfd;
        public static final int img_message_output_dual_relay_lg = 0x7f080dfe;
        public static final int img_message_wired_active_infrared = 0x7f080dff;
        public static final int img_message_wired_active_infrared_lg = 0x7f080e00;
        public static final int img_message_wired_gas = 0x7f080e01;
        public static final int img_message_wired_gas_lg = 0x7f080e02;
        public static final int img_message_wired_glass_break = 0x7f080e03;
        public static final int img_message_wired_glass_break_lg = 0x7f080e04;
        public static final int img_message_wired_heat = 0x7f080e05;
        public static final int img_message_wired_heat_lg = 0x7f080e06;
        public static final int img_message_wired_humidity = 0x7f080e07;
        public static final int img_message_wired_humidity_lg = 0x7f080e08;
        public static final int img_message_wired_mc = 0x7f080e09;
        public static final int img_message_wired_mc_lg = 0x7f080e0a;
        public static final int img_message_wired_others = 0x7f080e0b;
        public static final int img_message_wired_panic = 0x7f080e0c;
        public static final int img_message_wired_panic_lg = 0x7f080e0d;
        public static final int img_message_wired_pir = 0x7f080e0e;
        public static final int img_message_wired_pir_lg = 0x7f080e0f;
        public static final int img_message_wired_shock = 0x7f080e10;
        public static final int img_message_wired_shock_lg = 0x7f080e11;
        public static final int img_message_wired_smoke = 0x7f080e12;
        public static final int img_message_wired_smoke_lg = 0x7f080e13;
        public static final int img_message_wired_tamper = 0x7f080e14;
        public static final int img_message_wired_tamper_lg = 0x7f080e15;
        public static final int img_message_wired_waterleak = 0x7f080e16;
        public static final int img_message_wired_waterleak_lg = 0x7f080e17;
        public static final int img_more = aapt_all.R.drawable.img_more;
        /**
         * Each literal in this table is distinct. Code that maps an id back to a meaning, such as a
         * switch or a lookup map keyed by these fields, can rely on no two initialized drawables
         * sharing a value.
         */
        public static final int img_no_data = 0x7f080e1e;
        public static final int img_onehikid_login_tip = 0x7f080e1f;
        public static final int img_page_fault = 0x7f080e20;
        public static final int img_page_turn_bg = 0x7f080e21;
        public static final int img_partner_program = aapt_all.R.drawable.img_partner_program;
        public static final int img_passwords_resetting = aapt_all.R.drawable.img_passwords_resetting;
        public static final int img_pay_accounts_home_48 = aapt_all.R.drawable.img_pay_accounts_home_48;
        public static final int img_pay_brand_alliance = aapt_all.R.drawable.img_pay_brand_alliance;
        public static final int img_pay_data_download_48 = aapt_all.R.drawable.img_pay_data_download_48;
        public static final int img_pay_data_unverified_48 = 0x7f080e27;
        public static final int img_pay_data_verified_48 = aapt_all.R.drawable.img_pay_data_verified_48;
        public static final int img_pay_remote_home_48 = aapt_all.R.drawable.img_pay_remote_home_48;
        public static final int img_pay_technical_support_48 = 0x7f080e2a;
        public static final int img_perimeter_defense_area_alarm = aapt_all.R.drawable.img_perimeter_defense_area_alarm;
        public static final int img_perimeter_defense_area_alarm_bg = 0x7f080e2c;
        public static final int img_perimeter_defense_area_alarm_bg_list = 0x7f080e2d;
        public static final int img_personnel_temperature_measurement_home_48 = 0x7f080e2e;
        public static final int img_points_banner_permutable_1336_490 = 0x7f080e2f;
        public static final int img_prompt_sm = 0x7f080e30;
        public static final int img_questionnaire = 0x7f080e31;
        public static final int img_registered_01 = 0x7f080e32;
        public static final int img_remote_configuration_home_48 = aapt_all.R.drawable.img_remote_configuration_home_48;
        public static final int img_remote_operation_maintenance = 0x7f080e34;
        public static final int img_remote_operation_maintenance_48 = aapt_all.R.drawable.img_remote_operation_maintenance_48;
        public static final int img_remote_operation_maintenance_home_48 = 0x7f080e36;
        public static final int img_response_action_lightning = 0x7f080e37;
        public static final int img_retuen_scenario = aapt_all.R.drawable.img_retuen_scenario;
        public static final int img_retuen_scenario_bg = 0x7f080e39;
        public static final int img_retuen_scenario_bg_list = 0x7f080e3a;
        public static final int img_sellout_promotion = aapt_all.R.drawable.img_sellout_promotion;
        public static final int img_site_alarm_service_empty = 0x7f080e3c;
        public static final int img_site_device_empty = 0x7f080e3d;
        public static final int img_site_exception_center_empty = 0x7f080e3e;
        public static final int img_site_linkage_rules_empty = 0x7f080e3f;
        public static final int img_site_notification_empty = 0x7f080e40;
        public static final int img_solar_energy_cam = 0x7f080e41;
        public static final int img_support_online_48 = 0x7f080e42;
        public static final int img_text_interval_line = 0x7f080e43;
        public static final int img_transfer_site_management = 0x7f080e44;
        public static final int img_unbind_case = aapt_all.R.drawable.img_unbind_case;
        public static final int img_visitors_call_scenario = aapt_all.R.drawable.img_visitors_call_scenario;
        public static final int img_visitors_call_scenario_bg = 0x7f080e47;
        public static final int img_visitors_call_scenario_bg_list = 0x7f080e48;
        public static final int img_work_order_48 = aapt_all.R.drawable.img_work_order_48;
        public static final int img_zone_invasion_scenario = aapt_all.R.drawable.img_zone_invasion_scenario;
        public static final int img_zone_invasion_scenario_bg = 0x7f080e4b;
        public static final int img_zone_invasion_scenario_bg_list = 0x7f080e4c;
        public static final int indeterminate_static = 0x7f080e4d;
        public static final int indicator_point_bg = aapt_all.R.drawable.indicator_point_bg;
        public static final int indicator_radio_button_bg = 0x7f080e4f;
        public static final int info_offline = aapt_all.R.drawable.info_offline;
        public static final int info_online = aapt_all.R.drawable.info_online;
        public static final int info_unknown = aapt_all.R.drawable.info_unknown;
        public static final int init_4g_ipc = 0x7f080e53;
        public static final int init_solar_ipc = 0x7f080e54;
        public static final int install_ceiling = 0x7f080e55;
        public static final int install_ceiling_land = 0x7f080e56;
        public static final int install_ceiling_sel = 0x7f080e57;
        public static final int install_top = 0x7f080e58;
        public static final int install_top_dis = 0x7f080e59;
        public static final int install_top_sel = 0x7f080e5a;
        public static final int install_wall_land = 0x7f080e5b;
        public static final int invite_site_owner_text_index_shape_n = 0x7f080e5c;
        public static final int invite_site_owner_text_index_shape_s = 0x7f080e5d;
        public static final int invite_site_owner_text_line_selector = 0x7f080e5e;
        public static final int invitie_site_email_color_selector = 0x7f080e5f;
        public static final int invition_site_button_bg_selector = 0x7f080e60;
        public static final int invition_site_button_bg_selector_n = 0x7f080e61;
        public static final int invition_site_button_bg_selector_p = 0x7f080e62;
        public static final int invition_site_button_bg_selector_s = 0x7f080e63;
        public static final int invition_site_owner_cursor_shape = 0x7f080e64;
        public static final int invition_site_owner_email_nor_tab_shape = 0x7f080e65;
        public static final int invition_site_owner_email_sel_tab_shape = 0x7f080e66;
        public static final int invition_site_owner_phone_nor_tab_shape = 0x7f080e67;
        public static final int invition_site_owner_phone_sel_tab_shape = 0x7f080e68;
        public static final int ipc_device_reflash_icon = 0x7f080e69;
        public static final int ipc_reset = 0x7f080e6a;
        /**
         * The names are identifiers only. Code that needs a drawable by name at runtime must go
         * through Resources.getIdentifier with the "drawable" type and this package, which returns 0
         * when no such drawable exists. That 0 has to be checked before the result is handed to any
         * call that loads a drawable.
         */
        public static final int iso27701 = 0x7f080e6b;
        public static final int isoiec27001 = 0x7f080e6c;
        public static final int item_bg_shape_radius_2 = 0x7f080e6d;
        public static final int item_card_empty_bg_shape = 0x7f080e6e;
        public static final int item_card_list_bg_disable_shape = 0x7f080e6f;
        public static final int item_card_list_bg_enable_shape = 0x7f080e70;
        public static final int item_card_list_bg_selector = 0x7f080e71;
        public static final int item_device_empty_bg_shape = 0x7f080e72;
        public static final int item_device_icon_bg = 0x7f080e73;
        public static final int item_permission_ba_shape = 0x7f080e74;
        public static final int item_select = 0x7f080e75;
        public static final int item_selector = 0x7f080e76;
        public static final int item_subsys_background_arm = 0x7f080e77;
        public static final int item_subsys_background_disarm = 0x7f080e78;
        public static final int item_tag_subsys_bg_shape = 0x7f080e79;
        public static final int item_unselected = 0x7f080e7a;
        public static final int item_user_bg_shape = 0x7f080e7b;
        public static final int iv_control_more_icon = 0x7f080e7c;
        public static final int iv_sub_sys_alarm_status = 0x7f080e7d;
        public static final int iv_sub_sys_away_status = 0x7f080e7e;
        public static final int iv_sub_sys_away_status_pro = 0x7f080e7f;
        public static final int iv_sub_sys_dissarm_status = 0x7f080e80;
        public static final int iv_sub_sys_dissarm_status_pro = 0x7f080e81;
        public static final int iv_sub_sys_eco_arm_status = 0x7f080e82;
        public static final int iv_sub_sys_eco_arm_status_pro = 0x7f080e83;
        public static final int iv_sub_sys_stay_status = 0x7f080e84;
        public static final int iv_sub_sys_stay_status_pro = 0x7f080e85;
        public static final int juhua_load = 0x7f080e86;
        public static final int juhuaload = 0x7f080e87;
        public static final int keyforb_detail_lg_axalarm = 0x7f080e88;
        public static final int keypad = 0x7f080e89;
        public static final int keypad_detail_axalarm = 0x7f080e8a;
        public static final int keypad_icon_locked_img = 0x7f080e8b;
        public static final int keypad_notconfig_background = 0x7f080e8c;
        public static final int land_shape_gray_corner_8dp = 0x7f080e8d;
        public static final int leave_message_play = 0x7f080e8e;
        public static final int leave_message_play_sel = 0x7f080e8f;
        public static final int leave_message_play_selector = 0x7f080e90;
        public static final int left_half_round_bg = 0x7f080e91;
        public static final int lemon_bg_button_retry_adapter = 0x7f080e92;
        public static final int link = 0x7f080e93;
        public static final int link_account = 0x7f080e94;
        public static final int link_account_bg = 0x7f080e95;
        public static final int link_camera_success = 0x7f080e96;
        public static final int linkage_rule_day_bg_d = 0x7f080e97;
        public static final int linkage_rule_day_bg_n = 0x7f080e98;
        public static final int linkage_rule_day_bg_s = 0x7f080e99;
        public static final int linkage_rule_day_bg_selector = 0x7f080e9a;
        public static final int linkage_rule_responder_item_bg_n = 0x7f080e9b;
        public static final int linkage_rule_step_button_bg_d = 0x7f080e9c;
        public static final int linkage_rule_step_button_bg_n = 0x7f080e9d;
        public static final int linkage_rule_step_button_bg_selector = 0x7f080e9e;
        public static final int linkage_rule_type_text_shape_cloud = 0x7f080e9f;
        public static final int linkage_template_action_description_indicator_bg = 0x7f080ea0;
        public static final int linkage_template_indicator_bg = 0x7f080ea1;
        public static final int linkage_template_item_bg = 0x7f080ea2;
        public static final int list_output_module_high_power = 0x7f080ea3;
        public static final int list_output_module_high_power_lg = 0x7f080ea4;
        public static final int list_output_module_low_power = 0x7f080ea5;
        public static final int list_output_module_low_power_lg = 0x7f080ea6;
        public static final int list_put_away = 0x7f080ea7;
        public static final int list_rabiobox_btn = 0x7f080ea8;
        public static final int list_rabiobox_btn_sel = 0x7f080ea9;
        public static final int list_receiver = 0x7f080eaa;
        public static final int list_receiver_lg = 0x7f080eab;
        public static final int loading_diagnose = 0x7f080eac;
        public static final int loading_progress = 0x7f080eae;
        public static final int local_config_button_selector = 0x7f080eaf;
        public static final int login_button_bg_blue_selector = 0x7f080eb0;
        public static final int login_button_bg_blue_selector_n = 0x7f080eb1;
        public static final int login_button_bg_blue_selector_s = 0x7f080eb2;
        public static final int login_button_bg_red_selector = 0x7f080eb3;
        public static final int login_button_bg_red_selector_n = 0x7f080eb4;
        public static final int login_button_bg_red_selector_s = 0x7f080eb5;
        public static final int login_button_bg_selector = aapt_all.R.drawable.login_button_bg_selector;
        public static final int login_button_bg_selector_e = 0x7f080eb7;
        public static final int login_button_bg_selector_n = 0x7f080eb8;
        public static final int login_button_bg_selector_s = 0x7f080eb9;
        public static final int login_button_rect_bg_selector = 0x7f080eba;
        public static final int login_button_rect_bg_selector_n = 0x7f080ebb;
        public static final int login_button_rect_bg_selector_s = 0x7f080ebc;
        public static final int login_hc_logo = 0x7f080ebd;
        public static final int login_icon_password_invisible_n = 0x7f080ebe;
        public static final int login_icon_password_visible_n = 0x7f080ebf;
        public static final int login_icon_select_box_d = 0x7f080ec0;
        public static final int login_icon_select_box_n = 0x7f080ec1;
        public static final int login_input_activate_bg_selector = 0x7f080ec2;
        public static final int login_input_bg_selector = 0x7f080ec3;
        public static final int login_input_bg_selector_n = 0x7f080ec4;
        public static final int login_input_bg_selector_s = 0x7f080ec5;
        public static final int login_input_focused_bg_selector = 0x7f080ec6;
        public static final int login_input_icon_email = 0x7f080ec7;
        public static final int login_input_icon_password = 0x7f080ec8;
        public static final int login_lock_tips_button_bg_selector = aapt_all.R.drawable.login_lock_tips_button_bg_selector;
        public static final int login_lock_tips_button_bg_shape_n = 0x7f080eca;
        public static final int login_lock_tips_dialog_bg_shape = 0x7f080ecb;
        public static final int login_lock_tips_dialog_bg_shape_f = 0x7f080ecc;
        public static final int login_password_invisible_selector = aapt_all.R.drawable.login_password_invisible_selector;
        public static final int login_password_visible_selector = aapt_all.R.drawable.login_password_visible_selector;
        public static final int login_register_guide_logo_bg = 0x7f080ecf;
        public static final int login_retrieve_send_security_back = 0x7f080ed0;
        public static final int login_select_box_selector = 0x7f080ed1;
        public static final int login_select_box_selector2 = 0x7f080ed2;
        public static final int login_tip_icon_web_register_80 = 0x7f080ed3;
        public static final int login_tip_register_icon = 0x7f080ed4;
        public static final int login_v2_password_close_selector = aapt_all.R.drawable.login_v2_password_close_selector;
        public static final int login_v2_password_open_selector = aapt_all.R.drawable.login_v2_password_open_selector;
        public static final int login_v2_password_selector = 0x7f080ed7;
        public static final int login_v2_top_conner = 0x7f080ed8;
        public static final int login_with_syscom_bg = 0x7f080ed9;
        public static final int logo_2x = 0x7f080eda;
        public static final int logo_3x = 0x7f080edb;
        public static final int logo_error = aapt_all.R.drawable.logo_error;
        public static final int logo_hc = 0x7f080edd;
        public static final int logo_hc_80 = aapt_all.R.drawable.logo_hc_80;
        public static final int logo_hikvision_white = aapt_all.R.drawable.logo_hikvision_white;
        public static final int logo_hpc_20px = 0x7f080ee0;
        public static final int logo_loading_hikproconnect = 0x7f080ee1;
        public static final int logo_loading_hikvision = 0x7f080ee2;
        public static final int low_power_consumption = aapt_all.R.drawable.low_power_consumption;
        /**
         * Entries with prefixes such as m3_ and mtrl_ sit in the same 0x7f08 range as the app's own
         * drawables. Code should treat them the same way: reference them by field, and make no
         * assumption about where in the range they fall.
         */
        public static final int m3_avd_hide_password = 0x7f080ee4;
        public static final int m3_avd_show_password = 0x7f080ee5;
        public static final int m3_bottom_sheet_drag_handle = 0x7f080ee6;
        public static final int m3_password_eye = 0x7f080ee7;
        public static final int m3_popupmenu_background_overlay = 0x7f080ee8;
        public static final int m3_radiobutton_ripple = 0x7f080ee9;
        public static final int m3_selection_control_ripple = 0x7f080eea;
        public static final int m3_tabs_background = 0x7f080eeb;
        public static final int m3_tabs_line_indicator = 0x7f080eec;
        public static final int m3_tabs_rounded_line_indicator = 0x7f080eed;
        public static final int m3_tabs_transparent_background = 0x7f080eee;
        public static final int main_tab_bubble = 0x7f080eef;
        public static final int maintenance = aapt_all.R.drawable.maintenance;
        public static final int material_cursor_drawable = 0x7f080ef1;
        public static final int material_ic_calendar_black_24dp = 0x7f080ef2;
        public static final int material_ic_clear_black_24dp = 0x7f080ef3;
        public static final int material_ic_edit_black_24dp = 0x7f080ef4;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080ef5;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080ef6;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080ef7;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080ef8;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080ef9;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080efa;
        public static final int me_shape_bg = 0x7f080efb;
        public static final int mechanical_chime = 0x7f080efc;
        public static final int message_detail_load_failed = 0x7f080efd;
        public static final int message_filter_button_bg_selector = 0x7f080efe;
        public static final int message_filter_button_bg_shape_disable = aapt_all.R.drawable.message_filter_button_bg_shape_disable;
        public static final int message_filter_button_bg_shape_n = 0x7f080f00;
        public static final int message_filter_button_bg_shape_s = aapt_all.R.drawable.message_filter_button_bg_shape_s;
        public static final int mistake_big = 0x7f080f02;
        public static final int mistake_big_p = 0x7f080f03;
        public static final int modify_password_back = 0x7f080f04;
        public static final int mtrl_bottomsheet_drag_handle = 0x7f080f05;
        public static final int mtrl_checkbox_button = 0x7f080f06;
        public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080f07;
        public static final int mtrl_checkbox_button_icon = 0x7f080f08;
        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080f09;
        public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080f0a;
        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080f0b;
        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080f0c;
        public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080f0d;
        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080f0e;
        public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080f0f;
        public static final int mtrl_dialog_background = 0x7f080f10;
        public static final int mtrl_dropdown_arrow = 0x7f080f11;
        public static final int mtrl_ic_arrow_drop_down = 0x7f080f12;
        public static final int mtrl_ic_arrow_drop_up = 0x7f080f13;
        public static final int mtrl_ic_cancel = 0x7f080f14;
        public static final int mtrl_ic_check_mark = 0x7f080f15;
        public static final int mtrl_ic_checkbox_checked = 0x7f080f16;
        public static final int mtrl_ic_checkbox_unchecked = 0x7f080f17;
        public static final int mtrl_ic_error = 0x7f080f18;
        public static final int mtrl_ic_indeterminate = 0x7f080f19;
        public static final int mtrl_navigation_bar_item_background = 0x7f080f1a;
        public static final int mtrl_popupmenu_background = 0x7f080f1b;
        public static final int mtrl_popupmenu_background_overlay = 0x7f080f1c;
        public static final int mtrl_switch_thumb = 0x7f080f1d;
        public static final int mtrl_switch_thumb_checked = 0x7f080f1e;
        public static final int mtrl_switch_thumb_checked_pressed = 0x7f080f1f;
        public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080f20;
        public static final int mtrl_switch_thumb_pressed = 0x7f080f21;
        public static final int mtrl_switch_thumb_pressed_checked = 0x7f080f22;
        public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080f23;
        public static final int mtrl_switch_thumb_unchecked = 0x7f080f24;
        public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080f25;
        public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080f26;
        public static final int mtrl_switch_track = 0x7f080f27;
        public static final int mtrl_switch_track_decoration = 0x7f080f28;
        public static final int mtrl_tabs_default_indicator = 0x7f080f29;
        public static final int multi_check_selector = 0x7f080f2a;
        public static final int multi_select_disable = aapt_all.R.drawable.multi_select_disable;
        public static final int multi_select_s = aapt_all.R.drawable.multi_select_s;
        public static final int my_progress_drawable = 0x7f080f2d;
        public static final int name_del = 0x7f080f2e;
        public static final int name_del_sel = 0x7f080f2f;
        public static final int name_del_selector = 0x7f080f30;
        public static final int nav_tools_nor_28px = 0x7f080f31;
        public static final int navi_arrowleft = 0x7f080f32;
        public static final int navigation_empty_icon = 0x7f080f33;
        public static final int new_ax_alarm_title_setting_icon = 0x7f080f34;
        public static final int new_check_selector = 0x7f080f35;
        public static final int new_check_selector_has_disabled = 0x7f080f36;
        public static final int new_introduction_enter_bg = 0x7f080f37;
        public static final int new_user_benefit_banner_icon = 0x7f080f38;
        public static final int new_user_benefit_image_bg = 0x7f080f39;
        public static final int no_a1 = 0x7f080f3a;
        public static final int no_chime = 0x7f080f3b;
        public static final int not_accepted_circle_shape = 0x7f080f3c;
        public static final int not_authorized_circle_shape = 0x7f080f3d;
        public static final int not_invited_circle_shape = 0x7f080f3e;
        public static final int not_online = 0x7f080f3f;
        public static final int notification_action_background = 0x7f080f40;
        public static final int notification_authority_bg = 0x7f080f41;
        public static final int notification_bg = 0x7f080f42;
        public static final int notification_bg_low = 0x7f080f43;
        public static final int notification_bg_low_normal = 0x7f080f44;
        public static final int notification_bg_low_pressed = 0x7f080f45;
        public static final int notification_bg_normal = 0x7f080f46;
        public static final int notification_bg_normal_pressed = 0x7f080f47;
        public static final int notification_icon_background = 0x7f080f48;
        public static final int notification_oversize_large_icon_bg = 0x7f080f49;
        public static final int notification_template_icon_bg = 0x7f080f4a;
        public static final int notification_template_icon_low_bg = 0x7f080f4b;
        public static final int notification_tile_bg = 0x7f080f4c;
        public static final int notify_panel_notification_icon_bg = 0x7f080f4d;
        public static final int nvr_image_big = 0x7f080f4e;
        public static final int nvr_image_small = 0x7f080f4f;
        public static final int nvs_image = 0x7f080f50;
        public static final int nvs_image_big = 0x7f080f51;
        public static final int nvs_image_small = 0x7f080f52;
        public static final int nvs_optim_round_dialog_bg = 0x7f080f53;
        public static final int offline_device_circle_red_shape = 0x7f080f54;
        public static final int offline_edit_bg_n = 0x7f080f55;
        public static final int offline_edit_bg_s = 0x7f080f56;
        public static final int offline_edit_bg_selector = 0x7f080f57;
        public static final int offline_edit_plus_bg_n = 0x7f080f58;
        public static final int offline_edit_plus_bg_s = 0x7f080f59;
        public static final int offline_edit_plus_bg_selector = 0x7f080f5a;
        public static final int optim_fail = 0x7f080f5b;
        public static final int optim_success = 0x7f080f5c;
        public static final int os_arid_circle_bg = 0x7f080f5d;

        /*
         * Holds the integer ids of drawable resources, one constant per name. Each value follows the
         * Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte 0x08 shared by every
         * drawable here, and a 16-bit entry index. For example, 0x7f080f5e has entry 0x0f5e, which is
         * 3934.
         */
        /**
         * Values rise by one per field in the same order as the names sort, so inserting, renaming or
         * removing a drawable shifts the id of every later name. Each initialized field is a
         * compile-time constant, so Java copies the number into any class that uses it. Those classes
         * must be rebuilt together with this one, or they keep the old id.
         */
        public static final int os_arid_dm_code = 0x7f080f5e;
        /**
         * 箭头
         */
        public static final int os_arid_ic_arrow_right = 0x7f080f5f;
        /**
         * 取消正确选项
         */
        public static final int os_arid_ic_cancel_correct = 0x7f080f60;
        /**
         * 帮助
         */
        public static final int os_arid_ic_common_help_w = 0x7f080f61;
        /**
         * 正确
         */
        public static final int os_arid_ic_correct = 0x7f080f62;
        /**
         * 设备
         */
        public static final int os_arid_ic_device = 0x7f080f63;
        /**
         * 展开
         */
        public static final int os_arid_ic_down = 0x7f080f64;
        /**
         * The six electrical entries run from 0x7f080f65 to 0x7f080f6a, right after the down arrow at
         * 0x7f080f64. Their place is set by name order, not by meaning.
         */
        public static final int os_arid_ic_electrical_connect_alarm_raw = 0x7f080f65;
        public static final int os_arid_ic_electrical_connect_normal_raw = 0x7f080f66;
        public static final int os_arid_ic_electrical_disconnect_raw = 0x7f080f67;
        public static final int os_arid_ic_electrical_port_alarm_info = 0x7f080f68;
        public static final int os_arid_ic_electrical_port_desc = 0x7f080f69;
        public static final int os_arid_ic_electrical_port_normal_info = 0x7f080f6a;
        /**
         * 加载失败
         */
        public static final int os_arid_ic_load_pic_fail = 0x7f080f6b;
        /**
         * 加载
         */
        public static final int os_arid_ic_loading = 0x7f080f6c;
        /**
         * 光纤连接
         */
        public static final int os_arid_ic_optical_connect_alarm_raw = 0x7f080f6d;
        /**
         * 光纤连接
         */
        public static final int os_arid_ic_optical_connect_normal_raw = 0x7f080f6e;
        /**
         * 光纤断开
         */
        public static final int os_arid_ic_optical_disconnect_raw = 0x7f080f6f;
        /**
         * 光纤端口
         */
        public static final int os_arid_ic_optical_port_alarm_info = 0x7f080f70;
        /**
         * 光纤端口
         */
        public static final int os_arid_ic_optical_port_desc = 0x7f080f71;
        /**
         * 光纤端口
         */
        public static final int os_arid_ic_optical_port_normal_info = 0x7f080f72;
        /**
         * POE异常
         */
        public static final int os_arid_ic_poe_abnormal = 0x7f080f73;
        /**
         * POE异常
         */
        public static final int os_arid_ic_poe_abnormal_desc = 0x7f080f74;
        /**
         * POE正常
         */
        public static final int os_arid_ic_poe_normal = 0x7f080f75;
        /**
         * POE正常
         */
        public static final int os_arid_ic_poe_normal_desc = 0x7f080f76;
        /**
         * 端口告警
         */
        public static final int os_arid_ic_port_alarm_desc = 0x7f080f77;
        /**
         * 断开
         */
        public static final int os_arid_ic_port_disconnect_desc = 0x7f080f78;
        public static final int os_arid_ic_port_indicate_line = 0x7f080f79;
        /**
         * 正常
         */
        public static final int os_arid_ic_port_normal_desc = 0x7f080f7a;
        /**
         * 扫描
         */
        public static final int os_arid_ic_scan = 0x7f080f7b;
        /**
         * 支持设备
         */
        public static final int os_arid_ic_supported_device = 0x7f080f7c;
        /**
         * 等待太久时间
         */
        public static final int os_arid_ic_too_long_time_reminder = 0x7f080f7d;
        /**
         * 拓扑
         */
        public static final int os_arid_ic_topology = 0x7f080f7e;
        /**
         * 下行流量
         */
        public static final int os_arid_ic_traffic_down_g = 0x7f080f7f;
        public static final int os_arid_ic_traffic_smooth_combine = 0x7f080f80;
        /**
         * 上行流量
         */
        public static final int os_arid_ic_traffic_up_busy = 0x7f080f81;
        /**
         * 上行流量
         */
        public static final int os_arid_ic_traffic_up_congested = 0x7f080f82;
        /**
         * 上行流量
         */
        public static final int os_arid_ic_traffic_up_smooth = 0x7f080f83;
        /**
         * 上行
         */
        public static final int os_arid_ic_uplink = 0x7f080f84;
        /**
         * 上行
         */
        public static final int os_arid_ic_uplink_b = 0x7f080f85;
        /**
         * 上行
         */
        public static final int os_arid_ic_uplink_g = 0x7f080f86;
        /**
         * 白色返回
         */
        public static final int os_arid_ic_white_back = 0x7f080f87;
        /**
         * The nor and sel pair sit on adjacent ids 0x7f080f88 and 0x7f080f89 only because of name
         * order. Code that finds one from the other by adding 1 would break once a name sorting
         * between them is added.
         */
        public static final int os_arid_indicator_nor = 0x7f080f88;
        public static final int os_arid_indicator_sel = 0x7f080f89;
        public static final int os_arid_loading_default_pic = 0x7f080f8a;
        /**
         * 加载
         */
        public static final int os_arid_loading_rotate = 0x7f080f8b;
        /**
         * 圆角
         */
        public static final int os_arid_round_conner_dialog_bg = 0x7f080f8c;
        /**
         * 扫描环境
         */
        public static final int os_arid_scan_env = 0x7f080f8d;
        /**
         * 扫描框
         */
        public static final int os_arid_scan_frame = 0x7f080f8e;
        /**
         * Steps 1 to 4 take 0x7f080f8f to 0x7f080f92 in a row. Keep them in an array or a switch
         * rather than computing step n as step1 + n - 1, since a new name sorting between them would
         * change the spacing.
         */
        public static final int os_arid_switch_func_step1 = 0x7f080f8f;
        public static final int os_arid_switch_func_step2 = 0x7f080f90;
        public static final int os_arid_switch_func_step3 = 0x7f080f91;
        public static final int os_arid_switch_func_step4 = 0x7f080f92;
        /**
         * 文本灰色背景
         */
        public static final int os_arid_text_gray_bg = 0x7f080f93;
        /**
         * 文本灰色背景
         */
        public static final int os_arid_text_gray_bg2 = 0x7f080f94;
        /**
         * 文本灰色背景
         */
        public static final int os_arid_text_gray_bg3 = 0x7f080f95;
        /**
         * The double underscore is part of the name. Because '_' (0x5F) sorts below 'b' (0x62), this
         * name comes ahead of the os_cw_background names, which is why it takes 0x7f080f96 before
         * them.
         */
        public static final int os_cw__box_checked = 0x7f080f96;
        public static final int os_cw_background_gray_corner_shape = 0x7f080f97;
        /**
         * 上边框圆角
         */
        public static final int os_cw_background_top_left_right_corner = 0x7f080f98;
        /**
         * 白色圆角
         */
        public static final int os_cw_background_white_corner_shape = 0x7f080f99;
        /**
         * 白色背景
         */
        public static final int os_cw_background_white_shape = 0x7f080f9a;
        /**
         * 横屏背景
         */
        public static final int os_cw_background_white_shape_landscape = 0x7f080f9b;
        /**
         * Badge 图标
         */
        public static final int os_cw_badge_image = 0x7f080f9c;
        /**
         * 黑色背景
         */
        public static final int os_cw_black_a4_shape = 0x7f080f9d;
        /**
         * 选框
         */
        public static final int os_cw_box_checked_1 = 0x7f080f9e;
        public static final int os_cw_button_bg_n = 0x7f080f9f;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_gray_text_d = 0x7f080fa0;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_gray_text_n = 0x7f080fa1;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_gray_text_p = 0x7f080fa2;
        /**
         * 按钮文字选择器
         */
        public static final int os_cw_button_gray_text_selector = 0x7f080fa3;
        /**
         * 带有边框的背景
         */
        public static final int os_cw_button_ring_bg_shape_n = 0x7f080fa4;
        /**
         * 按钮背景
         */
        public static final int os_cw_button_theme_bg_d = 0x7f080fa5;
        /**
         * 按钮背景
         */
        public static final int os_cw_button_theme_bg_n = 0x7f080fa6;
        /**
         * 按钮背景
         */
        public static final int os_cw_button_theme_bg_p = 0x7f080fa7;
        /**
         * 按钮背景选择器
         */
        public static final int os_cw_button_theme_bg_selector = 0x7f080fa8;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_theme_text_d = 0x7f080fa9;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_theme_text_n = 0x7f080faa;
        /**
         * 按钮文字
         */
        public static final int os_cw_button_theme_text_p = 0x7f080fab;
        /**
         * 按钮文字选择器
         */
        public static final int os_cw_button_theme_text_selector = 0x7f080fac;
        /**
         * 卡片阴影
         */
        public static final int os_cw_card_shadow = 0x7f080fad;
        /**
         * 选择器
         */
        public static final int os_cw_checkbox_selector = 0x7f080fae;
        /**
         * 清除
         */
        public static final int os_cw_clear = 0x7f080faf;
        /**
         * 收藏图标
         */
        public static final int os_cw_collection_icon = 0x7f080fb0;
        /**
         * 已选择的收藏图标
         */
        public static final int os_cw_collection_icon_selected = 0x7f080fb1;
        /**
         * 椭圆
         */
        public static final int os_cw_color_a4_oval = 0x7f080fb2;
        /**
         * 按钮文字颜色选择器
         */
        public static final int os_cw_color_text_btn_selector = 0x7f080fb3;
        /**
         * 文字黑色选择器
         */
        public static final int os_cw_color_text_color_black_selector = 0x7f080fb4;
        /**
         * 文字白色选择器
         */
        public static final int os_cw_color_text_color_white_selector = 0x7f080fb5;
        /**
         * 文字颜色选择器
         */
        public static final int os_cw_color_text_gray_selector = 0x7f080fb6;
        public static final int os_cw_color_theme_color_selector = 0x7f080fb7;
        /**
         * 主题颜色选择器
         */
        public static final int os_cw_color_theme_selector = 0x7f080fb8;
        /**
         * 公共反馈
         */
        public static final int os_cw_common_feedback_info = 0x7f080fb9;
        /**
         * 公共返回
         */
        public static final int os_cw_common_nav_back = 0x7f080fba;
        public static final int os_cw_coner_8_shape = 0x7f080fbb;
        /**
         * 圆角错误
         */
        public static final int os_cw_corner_error_shape = 0x7f080fbc;
        /**
         * 圆角信息
         */
        public static final int os_cw_corner_info_shape = 0x7f080fbd;
        /**
         * 圆角成功
         */
        public static final int os_cw_corner_success_shape = 0x7f080fbe;
        /**
         * 圆角警信息
         */
        public static final int os_cw_corner_warn_shape = 0x7f080fbf;
        /**
         * 当前日期未选中
         */
        public static final int os_cw_cur_day_unselected = 0x7f080fc0;
        /**
         * 自定义toast背景
         */
        public static final int os_cw_custom_toast_bg = 0x7f080fc1;
        /**
         * 自定义toast背景
         */
        public static final int os_cw_custom_toast_bg_2 = 0x7f080fc2;
        /**
         * 选择日期
         */
        public static final int os_cw_day_selected = 0x7f080fc3;
        /**
         * 对话框背景
         */
        public static final int os_cw_dialog_bg_light = 0x7f080fc4;
        /**
         * 下箭头
         */
        public static final int os_cw_down_arrow = 0x7f080fc5;
        /**
         * 下载背景
         */
        public static final int os_cw_download_bg_shape = 0x7f080fc6;
        /**
         * 下载图标失败
         */
        public static final int os_cw_download_icon_failure = 0x7f080fc7;
        public static final int os_cw_edittext_line = 0x7f080fc8;
        /**
         * 表情商店取消按钮
         */
        public static final int os_cw_emotionstore_progresscancelbtn = 0x7f080fc9;
        /**
         * 错误
         */
        public static final int os_cw_error = 0x7f080fca;
        public static final int os_cw_et_bg_shape = 0x7f080fcb;
        /**
         * 错误反馈
         */
        public static final int os_cw_feedback_error = 0x7f080fcc;
        /**
         * 信息反馈
         */
        public static final int os_cw_feedback_info = 0x7f080fcd;
        /**
         * 反馈成功
         */
        public static final int os_cw_feedback_success = 0x7f080fce;
        /**
         * 反馈警告
         */
        public static final int os_cw_feedback_warning = 0x7f080fcf;
        /**
         * 白色反馈信息
         */
        public static final int os_cw_feedback_white_error = 0x7f080fd0;
        /**
         * 白色反馈信息
         */
        public static final int os_cw_feedback_white_info = 0x7f080fd1;
        /**
         * 反馈成功
         */
        public static final int os_cw_feedback_white_success = 0x7f080fd2;
        /**
         * 反馈警告
         */
        public static final int os_cw_feedback_white_warn = 0x7f080fd3;
        /**
         * 关闭
         */
        public static final int os_cw_ic_3_icon_close2 = 0x7f080fd4;
        /**
         * As with the double underscore earlier, '_' sorts below 'b', so this name lands between
         * os_cw_ic_3_icon_close2 and os_cw_ic_batch_copy at 0x7f080fd5.
         */
        public static final int os_cw_ic__arrowright_s = 0x7f080fd5;
        public static final int os_cw_ic_batch_copy = 0x7f080fd6;
        /**
         * 常用箭头向右
         */
        public static final int os_cw_ic_common_arrow_right = 0x7f080fd7;
        /**
         * 完成蓝色
         */
        public static final int os_cw_ic_done_blue_24dp = 0x7f080fd8;
        public static final int os_cw_ic_filter = 0x7f080fd9;
        public static final int os_cw_ic_launcher = 0x7f080fda;
        public static final int os_cw_ic_osdc_icons_pop_close = 0x7f080fdb;
        public static final int os_cw_ic_radio_box_checked = 0x7f080fdc;
        /**
         * 灰色禁用单选框已选
         */
        public static final int os_cw_ic_radio_box_checked_d = 0x7f080fdd;
        public static final int os_cw_ic_radio_box_d = 0x7f080fde;
        /**
         * 单选框
         */
        public static final int os_cw_ic_radio_box_n = 0x7f080fdf;
        public static final int os_cw_ic_radio_box_part_checked = 0x7f080fe0;
        public static final int os_cw_ic_refresh = 0x7f080fe1;
        /**
         * 滑块减号
         */
        public static final int os_cw_ic_slider_minus = 0x7f080fe2;
        /**
         * 滑块加号
         */
        public static final int os_cw_ic_slider_plus = 0x7f080fe3;
        public static final int os_cw_ic_tab_filter_down = 0x7f080fe4;
        /**
         * 选项卡过滤器向上
         */
        public static final int os_cw_ic_tab_filter_up = 0x7f080fe5;
        /**
         * 图标完成
         */
        public static final int os_cw_icon_complete = 0x7f080fe6;
        /**
         * 图标失败
         */
        public static final int os_cw_icon_failure = 0x7f080fe7;
        public static final int os_cw_icon_pop_close_n = 0x7f080fe8;
        public static final int os_cw_icon_pop_warning = 0x7f080fe9;
        /**
         * 图标成功
         */
        public static final int os_cw_icon_success = 0x7f080fea;
        /**
         * 最后图标
         */
        public static final int os_cw_last_icon = 0x7f080feb;
        public static final int os_cw_left_padding_divider = 0x7f080fec;
        public static final int os_cw_loading_barwave_avd = 0x7f080fed;
        public static final int os_cw_loading_barwave_vector = 0x7f080fee;
        /**
         * 加载圆动画
         */
        public static final int os_cw_loading_circular_avd = 0x7f080fef;
        /**
         * 加载圆向量
         */
        public static final int os_cw_loading_circular_vector = 0x7f080ff0;
        /**
         * 加载关闭
         */
        public static final int os_cw_loading_close = 0x7f080ff1;
        /**
         * 加载对话框背景
         */
        public static final int os_cw_loading_dialog_bg = 0x7f080ff2;
        /**
         * 加载
         */
        public static final int os_cw_loading_rotate = 0x7f080ff3;
        /**
         * 位置图标
         */
        public static final int os_cw_location_icon = 0x7f080ff4;
        /**
         * 位置图标选定
         */
        public static final int os_cw_location_icon_selected = 0x7f080ff5;
        public static final int os_cw_next_icon = 0x7f080ff6;
        public static final int os_cw_norma_error_shape = 0x7f080ff7;
        /**
         * 普通信息
         */
        public static final int os_cw_normal_info_shape = 0x7f080ff8;
        /**
         * 普通成功
         */
        public static final int os_cw_normal_success_shape = 0x7f080ff9;
        public static final int os_cw_normal_warn_shape = 0x7f080ffa;
        public static final int os_cw_operation_close = 0x7f080ffb;
        public static final int os_cw_oval = 0x7f080ffc;
        /**
         * 密码隐藏
         */
        public static final int os_cw_password_invisible = 0x7f080ffd;
        public static final int os_cw_password_visible = 0x7f080ffe;
        public static final int os_cw_popmenu_background = 0x7f080fff;
        /**
         * Here the entry index carries from 0x0fff to 0x1000 (4095 to 4096) while the type byte stays
         * 0x08. The entry field has room up to 0xffff, so this step does not spill into the type byte.
         */
        public static final int os_cw_popmenu_down_background = 0x7f081000;
        public static final int os_cw_popmenu_up_background = 0x7f081001;
        public static final int os_cw_progress_ic_fail = 0x7f081002;
        /**
         * 进度成功
         */
        public static final int os_cw_progress_ic_success = 0x7f081003;
        /**
         * 提示图标信息
         */
        public static final int os_cw_prompt_icon_info = 0x7f081004;
        /**
         * 提示图标标识关闭
         */
        public static final int os_cw_prompt_icon_logo_close = 0x7f081005;
        /**
         * 提示图标标志信息
         */
        public static final int os_cw_prompt_icon_logo_info = 0x7f081006;
        /**
         * 提示图标标识信息错误
         */
        public static final int os_cw_prompt_icon_logo_info_error = 0x7f081007;
        /**
         * 提示图标答疑
         */
        public static final int os_cw_prompt_icon_logo_question = 0x7f081008;
        public static final int os_cw_radio_box_selector = 0x7f081009;
        public static final int os_cw_require_icon = 0x7f08100a;
        /**
         * 圆角对话框背景
         */
        public static final int os_cw_round_conner_dialog_bg = 0x7f08100b;
        /**
         * 搜索图标
         */
        public static final int os_cw_search_icon = 0x7f08100c;
        /**
         * 搜索图标选择
         */
        public static final int os_cw_search_icon_selected = 0x7f08100d;
        /**
         * 选择
         */
        public static final int os_cw_select = 0x7f08100e;
        public static final int os_cw_slider_degress = 0x7f08100f;
        public static final int os_cw_slider_discrete_cover = 0x7f081010;
        public static final int os_cw_slider_discrete_cover_curr = 0x7f081011;
        public static final int os_cw_slider_discrete_cover_curr_d = 0x7f081012;
        public static final int os_cw_slider_discrete_uncover = 0x7f081013;
        /**
         * 滑块消息背景
         */
        public static final int os_cw_slider_msg_bg = 0x7f081014;
        /**
         * 滑块点背景
         */
        public static final int os_cw_slider_point_bg = 0x7f081015;
        public static final int os_cw_slider_point_bg_d = 0x7f081016;
        /**
         * 子按钮背景
         */
        public static final int os_cw_sub_button_bg_d = 0x7f081017;
        /**
         * 子按钮背景
         */
        public static final int os_cw_sub_button_bg_n = 0x7f081018;
        /**
         * 子按钮背景
         */
        public static final int os_cw_sub_button_bg_p = 0x7f081019;
        /**
         * 子按钮背景选择器
         */
        public static final int os_cw_sub_button_bg_selector = 0x7f08101a;
        /**
         * 标签背景选择器
         */
        public static final int os_cw_tag_bg_selector = 0x7f08101b;
        /**
         * 标签被选背景
         */
        public static final int os_cw_tag_checked_bg = 0x7f08101c;
        /**
         * 标签颜色选择器
         */
        public static final int os_cw_tag_color_selector = 0x7f08101d;
        public static final int os_cw_tag_normal_bg = 0x7f08101e;
        public static final int os_cw_tag_oval_bg = 0x7f08101f;
        /**
         * 文本圆角背景
         */
        public static final int os_cw_text_rounded_corner_bg = 0x7f081020;
        /**
         * 文本圆角背景红色
         */
        public static final int os_cw_text_rounded_corner_red_bg = 0x7f081021;
        /**
         * 时间线视图成功
         */
        public static final int os_cw_timelineview_ic_success = 0x7f081022;
        public static final int os_cw_timelineview_layer_dot = 0x7f081023;
        public static final int os_cw_timelineview_ring_brand = 0x7f081024;
        public static final int os_cw_timelineview_ring_gray = 0x7f081025;
        /**
         * 切换向下图标
         */
        public static final int os_cw_toggle_down_icon = 0x7f081026;
        /**
         * 切换向右图标
         */
        public static final int os_cw_toggle_right_icon = 0x7f081027;
        /**
         * 未分配的直线48
         */
        public static final int os_cw_unallocated_line_48 = 0x7f081028;
        /**
         * 验证码禁用形状
         */
        public static final int os_cw_verfiycode_disable_shape = 0x7f081029;
        /**
         * 核实代码形状
         */
        public static final int os_cw_verfiycode_shape = 0x7f08102a;
        /**
         * 验证码选择
         */
        public static final int os_cw_verifycode_selector = 0x7f08102b;
        /**
         * 白色a100形状
         */
        public static final int os_cw_white_a100_shape = 0x7f08102c;
        public static final int os_cw_white_corner_8_shape = 0x7f08102d;
        public static final int os_cw_white_corner_shape = 0x7f08102e;
        /**
         * 默认背景
         */
        public static final int os_dm_default_bg = 0x7f08102f;
        /**
         * 图标加载失败
         */
        public static final int os_dm_ic_load_failed = 0x7f081030;
        public static final int os_hcw_toast_bg = 0x7f081031;
        /**
         * 等待对话框背景
         */
        public static final int os_hcw_wait_dialog_bg = 0x7f081032;
        public static final int os_ulog_arrowdown = 0x7f081033;
        /**
         * 公用设置
         */
        public static final int os_ulog_common_setting = 0x7f081034;
        /**
         * 箭头向右
         */
        public static final int os_ulog_ic_arrowright = 0x7f081035;
        public static final int os_ulog_left_padding_divider = 0x7f081036;
        public static final int os_webview_progress_horizontal = 0x7f081037;
        /**
         * The prefix changes from os_ to osai_ with no gap, from 0x7f081037 to 0x7f081038, so every
         * prefix shares one numbering sequence within this type. The os_ names come first because '_'
         * (0x5F) sorts below 'a' (0x61).
         */
        public static final int osai_bg_card_channel_encrypted = 0x7f081038;
        /**
         * 默认人员结果封面
         */
        public static final int osai_default_person_result_cover = 0x7f081039;
        /**
         * 默认录制封面
         */
        public static final int osai_default_record_cover = 0x7f08103a;
        public static final int osai_ic_close_gray = 0x7f08103b;
        /**
         * Ic down arrow
         */
        public static final int osai_ic_down_arrow = 0x7f08103c;
        /**
         * 加密
         */
        public static final int osai_ic_encrypted = 0x7f08103d;
        public static final int osai_ic_msg_send_failed = 0x7f08103e;
        /**
         * 人员
         */
        public static final int osai_ic_person = 0x7f08103f;
        public static final int osai_ic_person_avatar_default = 0x7f081040;
        public static final int osai_ic_person_car_license_plate = 0x7f081041;
        public static final int osai_ic_person_department = 0x7f081042;
        public static final int osai_ic_person_gender_female = 0x7f081043;
        public static final int osai_ic_person_gender_male = 0x7f081044;
        public static final int osai_ic_person_phone = 0x7f081045;
        public static final int osai_ic_person_visit_time = 0x7f081046;
        /**
         * 图片搜索
         */
        public static final int osai_ic_pic_search = 0x7f081047;
        public static final int osai_ic_title_close = 0x7f081048;
        public static final int osai_ic_vehicle = 0x7f081049;
        public static final int oscvg_accept_icon_time = 0x7f08104a;
        public static final int oscvg_account_detail_top_conner = 0x7f08104b;
        /**
         * 箭头
         */
        public static final int oscvg_arrow_down = 0x7f08104c;
        /**
         * 箭头
         */
        public static final int oscvg_arrow_up = 0x7f08104d;
        public static final int oscvg_auth_need_add_device_tips_layout = 0x7f08104e;
        public static final int oscvg_auth_success_icon_selected = 0x7f08104f;
        public static final int oscvg_bottom_2_top_conner = 0x7f081050;
        /**
         * 评论图标
         */
        public static final int oscvg_comment_common_star = aapt_all.R.drawable.oscvg_comment_common_star;
        public static final int oscvg_comment_common_star_f = aapt_all.R.drawable.oscvg_comment_common_star_f;
        /**
         * 评论内容背景形状
         */
        public static final int oscvg_comment_content_bg_shape = 0x7f081053;
        /**
         * 评论形状选择器
         */
        public static final int oscvg_comment_shape_selector = 0x7f081054;
        public static final int oscvg_common_add_bold = 0x7f081055;
        public static final int oscvg_common_alert_tips = 0x7f081056;
        /**
         * 公共标题栏背景
         */
        public static final int oscvg_common_title_bg = 0x7f081057;
        public static final int oscvg_dev_ops_tip = aapt_all.R.drawable.oscvg_dev_ops_tip;
        /**
         * 设备需要升级
         */
        public static final int oscvg_device_need_upgrade = 0x7f081059;
        public static final int oscvg_device_sync_time = 0x7f08105a;
        public static final int oscvg_event_filter_into = 0x7f08105b;
        public static final int oscvg_event_filter_into_s = 0x7f08105c;
        public static final int oscvg_event_filter_pulldown_16 = 0x7f08105d;
        public static final int oscvg_event_filter_pulldown_n = aapt_all.R.drawable.oscvg_event_filter_pulldown_n;
        public static final int oscvg_event_filter_pullup_16 = 0x7f08105f;
        public static final int oscvg_event_filter_pullup_n = aapt_all.R.drawable.oscvg_event_filter_pullup_n;
        public static final int oscvg_filter_loading_rotate = 0x7f081061;
        public static final int oscvg_hcc_device_name_modify_bg_shape = 0x7f081062;
        /**
         * 向右箭头黑色
         */
        public static final int oscvg_ic_common_arrow_right_black = 0x7f081063;
        /**
         * 常用关闭
         */
        public static final int oscvg_ic_common_close = 0x7f081064;
        public static final int oscvg_ic_common_companyname = 0x7f081065;
        public static final int oscvg_ic_common_username = 0x7f081066;
        public static final int oscvg_ic_icon_detail_electrical_port_24 = aapt_all.R.drawable.oscvg_ic_icon_detail_electrical_port_24;
        public static final int oscvg_ic_icon_list_next_n = 0x7f081068;
        public static final int oscvg_ic_icon_site_topology_switch_24 = aapt_all.R.drawable.oscvg_ic_icon_site_topology_switch_24;
        public static final int oscvg_ic_icon_site_topology_switch_40 = 0x7f08106a;
        public static final int oscvg_icon_questionnaire_32 = 0x7f08106b;
        public static final int oscvg_icon_shut_down_24 = 0x7f08106c;
        public static final int oscvg_icons_filter_refresh_blue = 0x7f08106d;
        public static final int oscvg_image_integral_cobranding_bg_wb = 0x7f08106e;
        public static final int oscvg_image_integral_system_on_line_bg_wb = 0x7f08106f;
        public static final int oscvg_kwh_ic_icon_battery_empty = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_empty;
        public static final int oscvg_kwh_ic_icon_battery_four_fifths = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_four_fifths;
        public static final int oscvg_kwh_ic_icon_battery_full = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_full;
        public static final int oscvg_kwh_ic_icon_battery_one_fifths = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_one_fifths;
        public static final int oscvg_kwh_ic_icon_battery_three_fifths = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_three_fifths;
        public static final int oscvg_kwh_ic_icon_battery_two_fifths = aapt_all.R.drawable.oscvg_kwh_ic_icon_battery_two_fifths;
        public static final int oscvg_playback_date_landscape_bg_shape = 0x7f081076;
        public static final int oscvg_playback_ic_common_back = 0x7f081077;
        public static final int oscvg_playback_osd_time_bg_shape_n = 0x7f081078;
        public static final int oscvg_playback_osd_time_landscape_bg_shape_n = 0x7f081079;
        public static final int oscvg_playback_playspeed_2x = 0x7f08107a;
        public static final int oscvg_playback_record_shape = 0x7f08107b;
        public static final int oscvg_playback_record_time_bg_shape = 0x7f08107c;
        /**
         * 进度横向
         */
        public static final int oscvg_progress_horizontal = 0x7f08107d;
        public static final int oscvg_ptz_auto_rotate_selector = 0x7f08107e;
        public static final int oscvg_ptz_wiper_n = 0x7f08107f;
        public static final int oscvg_ptz_wiper_s = 0x7f081080;
        public static final int oscvg_ptz_wiper_selector = 0x7f081081;
        public static final int oscvg_reset_password_top_conner = 0x7f081082;
        /**
         * 重置密码
         */
        public static final int oscvg_reset_password_top_round_bg = 0x7f081083;
        public static final int oscvg_resource_add_more = 0x7f081084;
        public static final int oscvg_resource_select_selector = 0x7f081085;
        /**
         * 扫描场景顶部背景
         */
        public static final int oscvg_scan_select_scene_conner = 0x7f081086;
        public static final int oscvg_select_channel_warning_bg = 0x7f081087;
        public static final int oscvg_selector_arrow_up_down = 0x7f081088;
        public static final int oscvg_site_list_backtop_n = 0x7f081089;
        public static final int oscvg_solar_tips_ic_2 = 0x7f08108a;
        public static final int oscvg_support_score_button_bg_selector = 0x7f08108b;
        /**
         * 解锁状态图标
         */
        public static final int osvg_remain_unlocked = 0x7f08108c;
        /**
         * 暗背景按钮
         */
        public static final int osvp_access_button_dark_bg = 0x7f08108d;
        public static final int osvp_access_door_not_pass = 0x7f08108e;
        public static final int osvp_access_door_operading_icon = 0x7f08108f;
        public static final int osvp_access_door_pass = 0x7f081090;
        public static final int osvp_access_door_unknow = 0x7f081091;
        public static final int osvp_access_floor_f = 0x7f081092;
        public static final int osvp_access_intercom_active_bg = 0x7f081093;
        public static final int osvp_access_intercom_idle_bg = 0x7f081094;
        /**
         * Intercom处理背景
         */
        public static final int osvp_access_intercom_processing_bg = 0x7f081095;
        /**
         * Intercom交谈背景
         */
        public static final int osvp_access_intercom_talking_bg = 0x7f081096;
        public static final int osvp_access_left_icon = 0x7f081097;
        /**
         * Loading icon
         */
        public static final int osvp_access_loading_icon = 0x7f081098;
        public static final int osvp_access_lock = 0x7f081099;
        public static final int osvp_access_more_accout_trans = 0x7f08109a;
        /**
         * 更多细节
         */
        public static final int osvp_access_more_detail = 0x7f08109b;
        /**
         * 访问更多文件夹
         */
        public static final int osvp_access_more_folder = 0x7f08109c;
        /**
         * 更多设置
         */
        public static final int osvp_access_more_setting = 0x7f08109d;
        public static final int osvp_access_more_share = 0x7f08109e;
        public static final int osvp_access_person_state_bg = 0x7f08109f;
        public static final int osvp_access_playback_entrance_icon = 0x7f0810a0;
        public static final int osvp_access_recover = 0x7f0810a1;
        public static final int osvp_access_right_more = 0x7f0810a2;
        public static final int osvp_access_settings_icon = 0x7f0810a3;
        public static final int osvp_access_staff_passage_open_f = 0x7f0810a4;
        public static final int osvp_access_state_wife_4_4 = 0x7f0810a5;
        public static final int osvp_access_state_wife_out_4_4 = 0x7f0810a6;
        public static final int osvp_access_tips_icon = 0x7f0810a7;
        public static final int osvp_access_toolbar_gradient_bg = 0x7f0810a8;
        public static final int osvp_access_top_strip_chip_bg = 0x7f0810a9;
        public static final int osvp_access_top_traffic_icon = 0x7f0810aa;
        public static final int osvp_access_unlock = 0x7f0810ab;
        public static final int osvp_access_window_entrance_arrow = 0x7f0810ac;
        public static final int osvp_access_window_traffic_bg = 0x7f0810ad;
        public static final int osvp_alarm_state_wife_4_4 = 0x7f0810ae;
        /**
         * 总是锁定
         */
        public static final int osvp_always_lock = 0x7f0810af;
        /**
         * 始终解锁
         */
        public static final int osvp_always_unlock = 0x7f0810b0;
        public static final int osvp_angels_down_dw = 0x7f0810b1;
        public static final int osvp_angle_right_10 = 0x7f0810b2;
        /**
         * 箭头
         */
        public static final int osvp_arrow_down = 0x7f0810b3;
        /**
         * 箭头
         */
        public static final int osvp_arrow_up = 0x7f0810b4;
        public static final int osvp_back_n = 0x7f0810b5;
        public static final int osvp_bg_card_channel_encrypt = 0x7f0810b6;
        /**
         * 网络放大器
         */
        public static final int osvp_bg_network_amplifier = 0x7f0810b7;
        public static final int osvp_bg_white_round_21 = 0x7f0810b8;
        public static final int osvp_black_land_dialog_bg = 0x7f0810b9;
        /**
         * This is the last drawable id in the class, 0x7f0810ba, with entry 0x10ba (4282). Counting
         * from the first id, 0x7f080f5e, the class spans 4282 - 3934 + 1 = 349 consecutive values.
         */
        public static final int osvp_black_round_bg_r12 = 0x7f0810ba;

        private drawable() {
        }
    }

    /**
     * Holds one int id per layout, named after the layout file, and only static constants. Each field
     * is a compile-time constant, so javac copies its value into every class that reads it. A value
     * changed here reaches another class only after that class is recompiled as well. Each value must
     * match the id the packaged resource table gives the same layout. An id edited here alone would
     * resolve to a different layout or to none. Code should name the field rather than copy the
     * number, because a copied literal does not follow a change. All values lie between 2131492865 and
     * 2131494590, so none is 0, which the platform treats as "no resource". Fields are sorted by name
     * in ASCII order, and the ids rise in the same order. The sequence has holes, so no id may be
     * found by adding an offset to another.
     */
    public static final class layout extends aapt_all.R.layout {
        /**
         * This is the first field and the lowest id. Names starting with '_' (ASCII 95) sort before
         * names starting with 'a' (97), which puts them at the head of the list. The number just
         * below, 2131492864, is not used by any field in this class.
         */
        public static final int _xpopup_adapter_text = 2131492865;
        /**
         * Neighbouring names get consecutive ids only where no number is skipped: 2131492865 above and
         * 2131492866 here differ by 1. This does not hold across the gaps marked further down.
         */
        public static final int _xpopup_adapter_text_match = 2131492866;
        public static final int _xpopup_attach_impl_list = 2131492867;
        public static final int _xpopup_attach_popup_view = 2131492868;
        public static final int _xpopup_bottom_impl_list = 2131492869;
        public static final int _xpopup_bottom_popup_view = 2131492870;
        public static final int _xpopup_bubble_attach_popup_view = 2131492871;
        public static final int _xpopup_center_impl_confirm = 2131492872;
        public static final int _xpopup_center_impl_list = 2131492873;
        public static final int _xpopup_center_impl_loading = 2131492874;
        public static final int _xpopup_center_popup_view = 2131492875;
        public static final int _xpopup_divider = 2131492876;
        public static final int _xpopup_drawer_popup_view = 2131492877;
        public static final int _xpopup_fullscreen_popup_view = 2131492878;
        public static final int _xpopup_image_viewer_popup_view = 2131492879;
        public static final int _xpopup_partshadow_popup_view = 2131492880;
        public static final int _xpopup_position_popup_view = 2131492881;
        /**
         * Prefix groups such as abc_, design_, mtrl_, m3_ and os_cw_ get no block of numbers of their
         * own. They take their place in the one alphabetical sequence, so an id's value does not tell
         * which group its layout belongs to.
         */
        public static final int abc_action_bar_title_item = 2131492882;
        public static final int abc_action_bar_up_container = 2131492883;
        public static final int abc_action_menu_item_layout = 2131492884;
        public static final int abc_action_menu_layout = 2131492885;
        public static final int abc_action_mode_bar = 2131492886;
        public static final int abc_action_mode_close_item_material = 2131492887;
        public static final int abc_activity_chooser_view = 2131492888;
        public static final int abc_activity_chooser_view_list_item = 2131492889;
        public static final int abc_alert_dialog_button_bar_material = 2131492890;
        public static final int abc_alert_dialog_material = 2131492891;
        public static final int abc_alert_dialog_title_material = 2131492892;
        public static final int abc_cascading_menu_item_layout = 2131492893;
        public static final int abc_dialog_title_material = 2131492894;
        public static final int abc_expanded_menu_layout = 2131492895;
        public static final int abc_list_menu_item_checkbox = 2131492896;
        public static final int abc_list_menu_item_icon = 2131492897;
        public static final int abc_list_menu_item_layout = 2131492898;
        public static final int abc_list_menu_item_radio = 2131492899;
        public static final int abc_popup_menu_header_item_layout = 2131492900;
        public static final int abc_popup_menu_item_layout = 2131492901;
        public static final int abc_screen_content_include = 2131492902;
        public static final int abc_screen_simple = 2131492903;
        public static final int abc_screen_simple_overlay_action_mode = 2131492904;
        public static final int abc_screen_toolbar = 2131492905;
        public static final int abc_search_dropdown_item_icons_2line = 2131492906;
        public static final int abc_search_view = 2131492907;
        public static final int abc_select_dialog_material = 2131492908;
        public static final int abc_tooltip = 2131492909;
        public static final int access_ap_config_init_fragment = 2131492910;
        public static final int acticity_alarm_device_status = 2131492911;
        public static final int activity_about_layout = 2131492912;
        public static final int activity_about_web = 2131492913;
        public static final int activity_account_duplicate_helper = 2131492914;
        public static final int activity_account_upgrade_success = 2131492915;
        public static final int activity_add_card_axalarmmodule = 2131492916;
        public static final int activity_add_device_axalarmmodule = 2131492917;
        public static final int activity_add_device_axiom2_component = 2131492918;
        public static final int activity_add_device_result = 2131492919;
        public static final int activity_add_fail = 2131492920;
        public static final int activity_add_group = 2131492921;
        public static final int activity_add_mounted_device_axalarm_module = 2131492922;
        public static final int activity_add_phone_axiom2_component = 2131492923;
        public static final int activity_add_pircam_axalarmmodule_component = 2131492924;
        public static final int activity_add_pircam_axiom2_component = 2131492925;
        public static final int activity_add_quick_operate_axalarmmodule = 2131492926;
        public static final int activity_add_user_axalarmmodule = 2131492927;
        public static final int activity_add_user_axiom2_component = 2131492928;
        public static final int activity_add_virtual_device = 2131492929;
        public static final int activity_add_wired_device_axiom2_component = 2131492930;
        public static final int activity_alarm_box_device_init = 2131492931;
        public static final int activity_alarm_device_status_axalarmmodule = 2131492932;
        public static final int activity_alarm_setting_axalarmmodule = 2131492933;
        public static final int activity_ap_net_config_fail = 2131492934;
        public static final int activity_ap_net_config_fail_simple = 2131492935;
        public static final int activity_ap_open_device_wifi = 2131492936;
        public static final int activity_apply_layout = 2131492937;
        public static final int activity_apply_pin_code = 2131492938;
        public static final int activity_appointment_online_axalarmmodule = 2131492939;
        public static final int activity_arc_config_axiom2_component = 2131492940;
        public static final int activity_arc_detail = 2131492941;
        public static final int activity_arc_list = 2131492942;
        public static final int activity_arc_push_axiom2_component = 2131492943;
        public static final int activity_arc_service_config = 2131492944;
        public static final int activity_area_list = 2131492945;
        public static final int activity_area_select_axiom2_component = 2131492946;
        public static final int activity_arming_group_list = 2131492947;
        public static final int activity_arming_operation_record = 2131492948;
        public static final int activity_axeco_main_axalarmmodule = 2131492949;
        public static final int activity_azure_login_web = 2131492950;
        public static final int activity_banner_invite = 2131492951;
        public static final int activity_base_ext_status_device_axalarmmodule = 2131492952;
        public static final int activity_base_ext_status_device_axiom2_component = 2131492953;
        public static final int activity_biometric_entry = 2131492954;
        public static final int activity_bluetooth_device_hint = 2131492955;
        public static final int activity_bluetooth_search = 2131492956;
        public static final int activity_card_list_axalarmmodule = 2131492957;
        public static final int activity_card_list_axiom2_component = 2131492958;
        public static final int activity_card_reader_setting_axiom2_component = 2131492959;
        public static final int activity_card_setting_axiom2_component = 2131492960;
        public static final int activity_cellular_device_init = 2131492961;
        public static final int activity_channel_list_axiom2_component = 2131492962;
        public static final int activity_chime_declaration_type = 2131492963;
        public static final int activity_chime_install_hint = 2131492964;
        public static final int activity_chime_operation_type = 2131492965;
        public static final int activity_chime_ring_setting_type = 2131492966;
        public static final int activity_chime_type = 2131492967;
        public static final int activity_choose_time_zone = 2131492968;
        public static final int activity_cloud_service_manage = 2131492969;
        /**
         * 2131492971 is skipped; the next field has 2131492972. A walk through ids in steps of 1 would
         * reach a number with no field here.
         */
        public static final int activity_cloud_storage_channel_list_ = 2131492970;
        public static final int activity_common_message_axiom2_compoment = 2131492972;
        public static final int activity_common_voice_axiom2_compoment = 2131492973;
        /**
         * 2131492974 is skipped between the field above and this one.
         */
        public static final int activity_complete_company_info = 2131492975;
        public static final int activity_config_ddns = 2131492976;
        public static final int activity_config_hc_user_permission_item = 2131492977;
        public static final int activity_config_hc_user_permission_type_item = 2131492978;
        public static final int activity_create_site = 2131492979;
        /**
         * The _axalarmmodule and _axiom2_component variants are separate layouts with separate ids
         * (2131492980 here, 2131492981 below). Swapping one name for the other inflates a different
         * file.
         */
        public static final int activity_crop_axalarmmodule = 2131492980;
        public static final int activity_crop_axiom2_component = 2131492981;
        public static final int activity_defend_zone_setting_list_axalarmmodule = 2131492982;
        public static final int activity_defend_zone_setting_list_axiom2_component = 2131492983;
        public static final int activity_demo = 2131492984;
        public static final int activity_demo1_v2 = 2131492985;
        public static final int activity_demo2 = 2131492986;
        public static final int activity_demo3 = 2131492987;
        /**
         * activity_demo_4 comes after activity_demo3 because digits (ASCII 48 to 57) sort before '_'
         * (95). The order is by character code, not by the number written in the name.
         */
        public static final int activity_demo_4 = 2131492988;
        public static final int activity_demo_5 = 2131492989;
        public static final int activity_device_access_entrance = 2131492990;
        public static final int activity_device_config_type_choose = 2131492991;
        public static final int activity_device_connect_info = 2131492992;
        public static final int activity_device_detail = 2131492993;
        public static final int activity_device_en_certification = 2131492994;
        public static final int activity_device_input_pwd_and_username = 2131492995;
        public static final int activity_device_lang_change = 2131492996;
        public static final int activity_device_list = 2131492997;
        public static final int activity_device_maintain = 2131492998;
        public static final int activity_device_maintain_axiom2_component = 2131492999;
        public static final int activity_device_name_edit = 2131493000;
        public static final int activity_device_preview = 2131493001;
        public static final int activity_device_remote_config = 2131493002;
        public static final int activity_device_remote_config_alarm_device = 2131493003;
        public static final int activity_device_remote_config_ipc = 2131493004;
        public static final int activity_device_reset_password = 2131493005;
        public static final int activity_device_sort_axalarmmodule = 2131493006;
        public static final int activity_device_sub_type_choose = 2131493007;
        public static final int activity_device_update = 2131493008;
        public static final int activity_device_upgrade = 2131493009;
        public static final int activity_device_upgrade_axiom2_component = 2131493010;
        public static final int activity_device_upgrade_config_axalarmmodule = 2131493011;
        public static final int activity_dhcp_config_open_layout = 2131493012;
        public static final int activity_dial_net_parameter_axiom2_component = 2131493013;
        public static final int activity_dial_net_setting_axiom2_component = 2131493014;
        public static final int activity_discount_web = 2131493015;
        public static final int activity_doorbell_device_config = 2131493016;
        public static final int activity_dpp_error = 2131493017;
        public static final int activity_dst_config = 2131493018;
        public static final int activity_edit_card_axalarmmodule = 2131493019;
        public static final int activity_edit_group = 2131493020;
        public static final int activity_email_notification = 2131493021;
        public static final int activity_email_notification_receiver = 2131493022;
        public static final int activity_email_push_axiom2_component = 2131493023;
        public static final int activity_eparther_auth = 2131493024;
        public static final int activity_event_rule_batch_edit = 2131493025;
        public static final int activity_event_rule_manage = 2131493026;
        public static final int activity_event_video_setting_axiom2_component = 2131493027;
        public static final int activity_ext_dev_axiom2_sort_component = 2131493028;
        public static final int activity_ext_dev_setting_list_axiom2_component = 2131493029;
        public static final int activity_extension_setting_axiom2_component = 2131493030;
        public static final int activity_external_device_axiom2_component = 2131493031;
        public static final int activity_oblatix_network = 2131493032;
        public static final int activity_fake_preview = 2131493033;
        public static final int activity_feedback = 2131493034;
        public static final int activity_find_me_test_axiom2_component = 2131493035;
        public static final int activity_flutter_update_tip = 2131493036;
        public static final int activity_flutter_update_webview = 2131493037;
        public static final int activity_flutter_update_webview2 = 2131493038;
        public static final int activity_ftp_axiom2_component = 2131493039;
        public static final int activity_group_detail = 2131493040;
        public static final int activity_guide = 2131493041;
        public static final int activity_hclogin = 2131493042;
        public static final int activity_help_list = 2131493043;
        public static final int activity_holiday_manangement_axalarmmodule = 2131493044;
        public static final int activity_holiday_manangement_axiom2_component = 2131493045;
        public static final int activity_holiday_setting_axalarmmodule = 2131493046;
        public static final int activity_holiday_setting_axiom2_component = 2131493047;
        public static final int activity_hosting_new_site_id = 2131493048;
        public static final int activity_how_to_reset = 2131493049;
        public static final int activity_http_host_axiom2_component = 2131493050;
        public static final int activity_image_detail_axalarmmodule = 2131493051;
        public static final int activity_image_detail_axiom2_component = 2131493052;
        public static final int activity_important_push_axiom2_component = 2131493053;
        public static final int activity_invate_per_config_axpro_permission = 2131493054;
        public static final int activity_invate_per_config_device_item_view = 2131493055;
        public static final int activity_invate_per_config_device_permission_item_view = 2131493056;
        public static final int activity_invite_permission_config_batch = 2131493057;
        public static final int activity_invite_site_group = 2131493058;
        public static final int activity_invite_time_config_batch = 2131493059;
        public static final int activity_invition_site_owner = 2131493060;
        public static final int activity_ip_domain_modify = 2131493061;
        public static final int activity_ipc_ap_net_config_fail = 2131493062;
        public static final int activity_ipc_channel_list_axiom2_component = 2131493063;
        public static final int activity_ipc_channel_setting_axiom2_component = 2131493064;
        public static final int activity_ipc_restart_hint = 2131493065;
        public static final int activity_key_pad_setting_axalarmmodule = 2131493066;
        public static final int activity_key_pad_setting_axiom2_component = 2131493067;
        public static final int activity_keyforb_function_axiom2_component = 2131493068;
        public static final int activity_keyforb_function_setting_axiom2_component = 2131493069;
        public static final int activity_keypad_time_setting_axiom2_component = 2131493070;
        public static final int activity_language = 2131493071;
        public static final int activity_language_list = 2131493072;
        public static final int activity_language_select = 2131493073;
        public static final int activity_line_connect_confirm = 2131493074;
        public static final int activity_line_connect_fail = 2131493075;
        public static final int activity_linkage_rule_steps = 2131493076;
        public static final int activity_linkage_template_detail = 2131493077;
        public static final int activity_linked_area_axiom2_component = 2131493078;
        public static final int activity_linked_ext_device_axiom2_component = 2131493079;
        public static final int activity_linked_more_axalarmmodule = 2131493080;
        public static final int activity_linked_more_axiom2_component = 2131493081;
        public static final int activity_login_remakes_password_layout = 2131493082;
        public static final int activity_main_axiom2_component = 2131493083;
        public static final int activity_maintenance_axalarmmodule = 2131493084;
        public static final int activity_manage_quick_operate_axalarmmodule = 2131493085;
        public static final int activity_manual_add_axalarmmodule = 2131493086;
        public static final int activity_manual_add_axiom2_component_device = 2131493087;
        public static final int activity_manual_set_ip_layout = 2131493088;
        public static final int activity_marketing = 2131493089;
        public static final int activity_me_modify_password = 2131493090;
        public static final int activity_message_phone_list_axiom2_component = 2131493091;
        public static final int activity_message_phone_setting_axiom2_component = 2131493092;
        public static final int activity_message_reminder_schedule = 2131493093;
        public static final int activity_message_reminder_set = 2131493094;
        public static final int activity_mounted_device_list_axalarmmodule = 2131493095;
        public static final int activity_network_config_axalarmmodule = 2131493096;
        public static final int activity_notification_detail_type_setting = 2131493097;
        public static final int activity_notification_permission_detail_axiom2_component = 2131493098;
        public static final int activity_notification_setting_axalarmmodule = 2131493099;
        public static final int activity_nvs_connect_confirm_step_first = 2131493100;
        public static final int activity_nvs_connect_confirm_step_second = 2131493101;
        public static final int activity_one_hik_id = 2131493102;
        public static final int activity_one_key_alarm_axiom2_component = 2131493103;
        public static final int activity_output_module_setting_axiom2_component = 2131493104;
        public static final int activity_pace_test_result = 2131493105;
        public static final int activity_perform_installer_info = 2131493106;
        public static final int activity_personal_info = 2131493107;
        public static final int activity_phone_site_owner = 2131493108;
        public static final int activity_pick_company_upgrade = 2131493109;
        public static final int activity_pircam_capture_test = 2131493110;
        public static final int activity_pircam_capture_test_axalarmmodule = 2131493111;
        public static final int activity_pre_deliver_to_hcc_device_list = 2131493112;
        public static final int activity_privacy_protection = 2131493113;
        public static final int activity_push_axiom2_component = 2131493114;
        public static final int activity_push_time_setting_axiom2_component = 2131493115;
        public static final int activity_qrcode_capture_axalarmmodule_common = 2131493116;
        public static final int activity_qrcode_capture_axiom2_component = 2131493117;
        public static final int activity_questionnaires_list = 2131493118;
        public static final int activity_reconfig_network = 2131493119;
        public static final int activity_refactory_device_axiom2_component = 2131493120;
        public static final int activity_register_mod_axiom2_component = 2131493121;
        public static final int activity_register_mode_axalarmmodule = 2131493122;
        public static final int activity_release_note_update_web = 2131493123;
        public static final int activity_remote_ctrl_list_axalarmmodule = 2131493124;
        public static final int activity_remote_ctrl_setting_axalarmmodule = 2131493125;
        public static final int activity_remote_ctrl_setting_axiom2_component = 2131493126;
        public static final int activity_remote_log_collection_axiom2_component = 2131493127;
        public static final int activity_repeater_manual_match_axiom2_component = 2131493128;
        public static final int activity_repeater_matched_device_axiom2_component = 2131493129;
        public static final int activity_repeater_setting_axiom2_component = 2131493130;
        public static final int activity_repeaters_match_axiom2_component = 2131493131;
        public static final int activity_retrieve_password = 2131493132;
        public static final int activity_scan_add_device = 2131493133;
        public static final int activity_scan_failed = 2131493134;
        public static final int activity_scan_p2p_device_result = 2131493135;
        public static final int activity_scan_result_web = 2131493136;
        public static final int activity_scenario_add_axiom2_component = 2131493137;
        public static final int activity_scenario_setting_list_axiom2_component = 2131493138;
        public static final int activity_select_device_type = 2131493139;
        public static final int activity_select_subsystem_axiom2_component = 2131493140;
        public static final int activity_select_zone_link_axiom2_component = 2131493141;
        public static final int activity_service_update_agreement = 2131493142;
        public static final int activity_servicer = 2131493143;
        public static final int activity_setting_axiom2_component = 2131493144;
        public static final int activity_settings = 2131493145;
        public static final int activity_signal_test_axiom2_component = 2131493146;
        public static final int activity_sim_list_axiom2_component = 2131493147;
        public static final int activity_siren_setting_axalarmmodule = 2131493148;
        public static final int activity_siren_setting_axiom2_component = 2131493149;
        public static final int activity_site_base_info = 2131493150;
        public static final int activity_site_my_device = 2131493151;
        public static final int activity_site_share = 2131493152;
        public static final int activity_site_share_state = 2131493153;
        public static final int activity_splash = 2131493154;
        public static final int activity_sub_system_setting_axiom2_component = 2131493155;
        public static final int activity_sub_sytem_setting_axalarmmodule = 2131493156;
        public static final int activity_subsystem_maintain_axiom2_component = 2131493157;
        public static final int activity_subsytem_detail_setting_axiom2_component = 2131493158;
        public static final int activity_switch_station = 2131493159;
        public static final int activity_syscom_login_web = 2131493160;
        public static final int activity_system_config_axiom2_component = 2131493161;
        public static final int activity_system_option_axiom2_component = 2131493162;
        public static final int activity_temperature_setting = 2131493163;
        public static final int activity_time_select_axiom2_component = 2131493164;
        public static final int activity_time_setting_axiom2_component = 2131493165;
        public static final int activity_time_zone_selected = 2131493166;
        public static final int activity_trampoline = 2131493167;
        public static final int activity_transfer_result = 2131493168;
        public static final int activity_transfer_site_config = 2131493169;
        public static final int activity_transfer_site_info = 2131493170;
        public static final int activity_transmitter_ext_dev_axiom2_component = 2131493171;
        public static final int activity_transmitter_multi_setting_axiom2_component = 2131493172;
        public static final int activity_tv_device_list = 2131493173;
        public static final int activity_unbind_device = 2131493174;
        public static final int activity_update_one_hik_id = 2131493175;
        public static final int activity_user_detail_axalarmmodule = 2131493176;
        public static final int activity_user_detail_axiom2_component = 2131493177;
        public static final int activity_user_info_collection = 2131493178;
        public static final int activity_user_list_axalarmmodule = 2131493179;
        public static final int activity_user_list_axiom2_component = 2131493180;
        public static final int activity_user_permission_setting_axiom2_component = 2131493181;
        public static final int activity_ussd_reminder_axiom2_component = 2131493182;
        public static final int activity_web_base = 2131493183;
        public static final int activity_web_config_axalarm = 2131493184;
        public static final int activity_web_config_hybrid_pro = 2131493185;
        /**
         * 2131493186 is skipped between activity_web_config_hybrid_pro and this field.
         */
        public static final int activity_weekend_select_axiom2_component = 2131493187;
        public static final int activity_welcome = 2131493188;
        public static final int activity_wifi_add_axiom2_component = 2131493189;
        public static final int activity_wifi_change_axiom2_component = 2131493190;
        public static final int activity_wifi_device_ap_guide = 2131493191;
        public static final int activity_wifi_info_axiom2_component = 2131493192;
        public static final int activity_wired_network = 2131493193;
        public static final int activity_wired_network_config_layout = 2131493194;
        public static final int activity_wireless_config_type_choose_v2 = 2131493195;
        public static final int activity_wireless_receiver_select_axiom2_component = 2131493196;
        public static final int activity_wizard_step_one_axalarmmodule = 2131493197;
        public static final int activity_wizard_step_three_axalarmmodule = 2131493198;
        public static final int activity_wizard_step_two_axalarmmodule = 2131493199;
        public static final int activity_ys_ap_config_failed = 2131493200;
        public static final int activity_ys_ap_connect_wifi = 2131493201;
        public static final int activity_zone_test_axiom2_component = 2131493202;
        public static final int activity_zone_test_mod_axiom2_component = 2131493203;
        public static final int actvity_validity_period = 2131493204;
        public static final int adapter_wifi_change_axiom2_component = 2131493205;
        public static final int add_camera_by_series_number_page = 2131493206;
        public static final int add_device_beginner_guide_dialog_layout = 2131493207;
        public static final int add_device_by_hikconnect_fragment = 2131493208;
        public static final int add_device_by_ipdomain_fragment = 2131493209;
        public static final int add_device_by_sadp_fragment = 2131493210;
        public static final int add_device_item_layout = 2131493211;
        public static final int add_device_to_hcc_item_layout = 2131493212;
        public static final int add_init_device = 2131493213;
        public static final int admin_upgrade_first_ep_pro_layout = 2131493214;
        public static final int admin_upgrade_first_show_hpc_account_layout = 2131493215;
        public static final int alarm_fault_check_item = 2131493216;
        public static final int alarm_fault_check_text_item = 2131493217;
        public static final int alarm_head_layout = 2131493218;
        public static final int alarm_load_empty_page_axalarmmodule = 2131493219;
        public static final int alarm_load_empty_page_axiom2_component = 2131493220;
        public static final int alarm_load_empty_page_small_axalarmmodule = 2131493221;
        public static final int alarm_load_empty_page_small_axiom = 2131493222;
        public static final int alarm_load_error_page_axalarmmodule = 2131493223;
        public static final int alarm_load_error_page_small_axalarmmodule = 2131493224;
        public static final int alarm_load_error_page_small_axiom = 2131493225;
        public static final int alarm_status_tip_layout = 2131493226;
        public static final int alarm_sub_loading_item = 2131493227;
        public static final int alarm_sub_loading_skeleton = 2131493228;
        public static final int alarm_sub_no_data = 2131493229;
        public static final int ap_input_verifycode_layout = 2131493230;
        public static final int app_download_dialog_layout = 2131493231;
        public static final int area_select_confirm_dialog = 2131493232;
        public static final int area_select_item_axiom2_component = 2131493233;
        public static final int area_selection_item = 2131493234;
        public static final int arm_delay_fragment_axalarmmodule = 2131493235;
        public static final int arm_delay_fragment_axiom2_component = 2131493236;
        public static final int arm_fault_dialog_layout = 2131493237;
        public static final int arm_process_fragment_axiom2_component = 2131493238;
        public static final int authenticating_dialog_layout = 2131493239;
        public static final int auto_wifi_choose_mode_activity = 2131493240;
        public static final int auto_wifi_fail_activity = 2131493241;
        public static final int auto_wifi_net_config = 2131493242;
        public static final int ax2_fragment_upgrade_tips_dialog = 2131493243;
        public static final int ax2_layout_sub_device_force_upgrade_dialog = 2131493244;
        public static final int ax_alarm_activity_image_fullscreen = 2131493245;
        public static final int ax_alarm_checked_item = 2131493246;
        public static final int ax_alarm_custom_siren_channel_dialog = 2131493247;
        public static final int ax_alarm_custom_siren_channel_item = 2131493248;
        public static final int ax_alarm_disarm_dialog_fragment = 2131493249;
        public static final int ax_alarm_isolator_status_refresh = 2131493250;
        public static final int ax_alarm_item_share_permission = 2131493251;
        public static final int ax_alarm_item_share_permission_dialog = 2131493252;
        public static final int ax_alarm_layout_sub_device_force_upgrade_dialog = 2131493253;
        public static final int ax_alarm_layout_sub_device_upgrade_dialog = 2131493254;
        public static final int ax_alarm_layout_voice_intercom_dialog = 2131493255;
        public static final int ax_alarm_mgr_checked_item = 2131493256;
        public static final int ax_alarm_multi_select_dialog_fragment = 2131493257;
        public static final int ax_alarm_share_permission_activity = 2131493258;
        public static final int ax_alarm_share_permission_dialog = 2131493259;
        public static final int ax_alarm_wizard_loading = 2131493260;
        public static final int ax_alarm_wizard_multi_loading = 2131493261;
        public static final int ax_alarm_wizard_multi_retry = 2131493262;
        public static final int ax_alarm_wizard_retry = 2131493263;
        public static final int ax_hybrid_switch_hotspot_fragment = 2131493264;
        public static final int ax_pro_add_init_device_fragment = 2131493265;
        public static final int ax_pro_reset_init_device_fragment = 2131493266;
        public static final int axpro_main_view_layout_axiom2_component = 2131493267;
        public static final int b_os_hikcental_calendar_title_layout = 2131493268;
        public static final int b_os_hikcentral_calendar_item_day = 2131493269;
        public static final int b_os_hikcentral_calendar_layout_sunday = 2131493270;
        public static final int banner_other_layout = 2131493271;
        /**
         * Two ids, 2131493272 and 2131493273, are skipped between banner_other_layout (2131493271) and
         * this field.
         */
        public static final int bottom_type_select_layout = 2131493274;
        public static final int box_channel_item_layout = 2131493275;
        public static final int browser_actions_context_menu_page = 2131493276;
        public static final int browser_actions_context_menu_row = 2131493277;
        public static final int brvah_quick_view_load_more = 2131493278;
        public static final int bubble_ax_home_ares = 2131493279;
        public static final int c_os_hikcentral_widget_loading_dialog = 2131493280;
        public static final int c_os_hikcentral_widget_tip_dialog = 2131493281;
        public static final int calendar_item_day = 2131493282;
        public static final int calendar_title_layout = 2131493283;
        public static final int calendar_view = 2131493284;
        public static final int card_alarm_sub_device_item = 2131493285;
        public static final int card_alarm_sub_system_item = 2131493286;
        public static final int card_empty_layout_axiom2_component = 2131493287;
        public static final int card_item_list_axalarmmodule = 2131493288;
        public static final int check_in_item = 2131493289;
        public static final int check_in_layout = 2131493290;
        /**
         * 2131493291 is skipped between check_in_layout and this field.
         */
        public static final int clear_edit_text_with_warning = 2131493292;
        public static final int common_activity_for_fragment = 2131493293;
        public static final int common_blur_item_layout = 2131493294;
        public static final int common_blur_pop = 2131493295;
        public static final int common_blur_pop_item = 2131493296;
        public static final int common_blur_pop_item_bottom = 2131493297;
        public static final int common_device_head_layout_axalarmmodule = 2131493298;
        public static final int common_device_head_layout_axiom2_component = 2131493299;
        /**
         * common_dialog, common_dialog_layout, common_dialog_layout_2 and common_dialog_layout_prompt
         * each have their own id. A near-match name selects a different layout.
         */
        public static final int common_dialog = 2131493300;
        public static final int common_dialog_layout = 2131493301;
        public static final int common_dialog_layout_2 = 2131493302;
        public static final int common_dialog_layout_prompt = 2131493303;
        /**
         * 2131493304 is skipped between common_dialog_layout_prompt and this field.
         */
        public static final int common_item_layout = 2131493305;
        public static final int common_item_layout2 = 2131493306;
        public static final int common_loading_dialog = 2131493307;
        public static final int common_title_layout = 2131493308;
        public static final int common_web_view_layout = 2131493309;
        public static final int company_auth_success_dialog_layout = 2131493310;
        public static final int company_info_select_item_layout = 2131493311;
        public static final int company_select_item_layout = 2131493312;
        public static final int company_select_item_layout2 = 2131493313;
        public static final int company_select_item_layout3 = 2131493314;
        public static final int company_type_dialog = 2131493315;
        public static final int company_type_item = 2131493316;
        public static final int connect_camera_item_axiom2_component = 2131493317;
        public static final int contact_us_bubble_attach_popup = 2131493318;
        public static final int contact_us_bubble_item = 2131493319;
        public static final int contact_us_bubble_item_content = 2131493320;
        public static final int content_main2 = 2131493321;
        public static final int control_card_item_layout = 2131493322;
        public static final int control_subsystem_card_item_layout = 2131493323;
        public static final int controller_panic_alarm_layout = 2131493324;
        public static final int copy_action_bubble_attach_popup = 2131493325;
        public static final int countdown_dialog_layout = 2131493326;
        public static final int crop_image_activity = 2131493327;
        public static final int crop_image_view = 2131493328;
        /**
         * 2131493329 and 2131493330 are skipped between crop_image_view and this field.
         */
        public static final int custom_dialog = 2131493331;
        public static final int custom_info_item_view = 2131493332;
        public static final int custom_input_text_layout_end_layout = 2131493333;
        public static final int custom_input_text_layout_start_layout = 2131493334;
        public static final int date_picker_layout_axalarmmodule_common = 2131493335;
        public static final int date_picker_layout_commonwidget_axalarmmodule = 2131493336;
        public static final int delete_proxy_device_item_layout = 2131493337;
        public static final int demo_item_event_rule = 2131493338;
        public static final int design_bottom_navigation_item = 2131493339;
        public static final int design_bottom_sheet_dialog = 2131493340;
        public static final int design_layout_snackbar = 2131493341;
        public static final int design_layout_snackbar_include = 2131493342;
        public static final int design_layout_tab_icon = 2131493343;
        public static final int design_layout_tab_text = 2131493344;
        public static final int design_menu_item_action_area = 2131493345;
        public static final int design_navigation_item = 2131493346;
        public static final int design_navigation_item_header = 2131493347;
        public static final int design_navigation_item_separator = 2131493348;
        public static final int design_navigation_item_subheader = 2131493349;
        public static final int design_navigation_menu = 2131493350;
        public static final int design_navigation_menu_item = 2131493351;
        public static final int design_text_input_end_icon = 2131493352;
        public static final int design_text_input_start_icon = 2131493353;
        public static final int detector_bind_camera_page_axiom2_component = 2131493354;
        public static final int dev_ops_select_layout = 2131493355;
        public static final int device_add_scan_activity = 2131493356;
        public static final int device_compatibility_drop_view = 2131493357;
        public static final int device_config_activity = 2131493358;
        public static final int device_config_subcategory_layout = 2131493359;
        public static final int device_config_view = 2131493360;
        public static final int device_control_item_layout = 2131493361;
        public static final int device_detect_result_dialog_layout = 2131493362;
        public static final int device_fragment_axalarmmodule = 2131493363;
        public static final int device_item_header_layout_axiom2_component = 2131493364;
        public static final int device_item_layout = 2131493365;
        public static final int device_list_hc_service = 2131493366;
        public static final int device_permission_config_layout = 2131493367;
        public static final int device_popup_item = 2131493368;
        public static final int device_popup_layout = 2131493369;
        public static final int device_status_axiom2_item = 2131493370;
        public static final int device_type_item_layout = 2131493371;
        public static final int device_type_select_activity = 2131493372;
        public static final int dialog_action_sheet_list_axalarmmodule = 2131493373;
        public static final int dialog_action_sheet_list_axalarmmodule_common = 2131493374;
        public static final int dialog_action_sheet_list_axiom2_component = 2131493375;
        public static final int dialog_add_user_mgr_detail = 2131493376;
        public static final int dialog_alarm_mode_guide = 2131493377;
        public static final int dialog_ap_password = 2131493378;
        public static final int dialog_appointment_date_axalarmmodule = 2131493379;
        public static final int dialog_appointment_time_axalarmmodule = 2131493380;
        public static final int dialog_arc_account_number_input = 2131493381;
        public static final int dialog_arc_permissioins_check = 2131493382;
        public static final int dialog_area_link_list_axiom2_component = 2131493383;
        public static final int dialog_area_select = 2131493384;
        public static final int dialog_authenticate = 2131493385;
        public static final int dialog_ax2_device_select = 2131493386;
        public static final int dialog_batch_config_select = 2131493387;
        public static final int dialog_cellular_error_tip = 2131493388;
        public static final int dialog_change_user_mgr_detail = 2131493389;
        public static final int dialog_clear_confirm = 2131493390;
        public static final int dialog_confirm_no_cancel = 2131493391;
        public static final int dialog_confirm_personal_info = 2131493392;
        public static final int dialog_count_down_layout_axalarm = 2131493393;
        public static final int dialog_cross_area_list_axiom2_component = 2131493394;
        public static final int dialog_custom_bottom_sheet = 2131493395;
        public static final int dialog_date_time_picker_axiom2_commonwidget = 2131493396;
        public static final int dialog_deactive_config = 2131493397;
        public static final int dialog_deivce_confim = 2131493398;
        public static final int dialog_dev_ops_tip = 2131493399;
        public static final int dialog_device_move = 2131493400;
        public static final int dialog_exception_choose = 2131493401;
        public static final int dialog_exception_classification = 2131493402;
        public static final int dialog_how_to_video = 2131493403;
        public static final int dialog_important_message = 2131493404;
        public static final int dialog_layout_nvs_blue_flash = 2131493405;
        public static final int dialog_layout_plc_nvs_blue_flash = 2131493406;
        public static final int dialog_layout_ptz_cruise_guide = 2131493407;
        public static final int dialog_layout_ptz_patrol_guide = 2131493408;
        public static final int dialog_logout_confirm = 2131493409;
        public static final int dialog_match_dev_list_axiom2_component = 2131493410;
        public static final int dialog_minute_list = 2131493411;
        public static final int dialog_multi_select_sub_system_axalarmmodule_common = 2131493412;
        public static final int dialog_multi_select_sub_system_axiom2_component = 2131493413;
        public static final int dialog_newbie_guide = 2131493414;
        public static final int dialog_newbie_whatis = 2131493415;
        public static final int dialog_one_key_alarm_layout = 2131493416;
        public static final int dialog_ops_get_entrance = 2131493417;
        public static final int dialog_platform_switch = 2131493418;
        public static final int dialog_promotion = 2131493419;
        public static final int dialog_quick_operate_dual_relay_axalarm = 2131493420;
        public static final int dialog_register_new_account = 2131493421;
        public static final int dialog_select_company_join_in = 2131493422;
        public static final int dialog_select_identity = 2131493423;
        public static final int dialog_select_item_view = 2131493424;
        public static final int dialog_select_time_type = 2131493425;
        public static final int dialog_time_picker = 2131493426;
        public static final int dialog_transfer_tip = 2131493427;
        public static final int dialog_tutorial_center_questionnaire = 2131493428;
        public static final int dialog_unbind_device = 2131493429;
        public static final int dialog_unsupported_feathure = 2131493430;
        public static final int dialog_upgrade_success = 2131493431;
        public static final int dialog_wait_company_admin_agree = 2131493432;
        public static final int dialog_wake_up = 2131493433;
        public static final int dialog_what_is_share = 2131493434;
        public static final int dialog_whatis_ops = 2131493435;
        public static final int dialog_wheel_list = 2131493436;
        public static final int doorbell_config_fragment = 2131493437;
        public static final int doorbell_dp2_config_fragment = 2131493438;
        public static final int download_not_in_wifi_dialog_layout = 2131493439;
        public static final int download_push_message = 2131493440;
        public static final int download_tip_dialog = 2131493441;
        public static final int drop_menu_list = 2131493442;
        public static final int drop_pop_menu_item = 2131493443;
        public static final int edit_name_dialog_layout_axalarmmodule_common = 2131493444;
        public static final int edit_name_dialog_layout_axiom2_component = 2131493445;
        public static final int email_item_layout = 2131493446;
        public static final int email_suggestion_layout = 2131493447;
        public static final int empty_data_constraint_layout = 2131493448;
        /**
         * Four ids, 2131493449 through 2131493452, are skipped between empty_data_constraint_layout
         * (2131493448) and this field (2131493453).
         */
        public static final int ep_hpc_company_cannot_combine_select_one_layout = 2131493453;
        public static final int ep_hpc_company_combine_layout = 2131493454;
        /**
         * 2131493455 through 2131493457 are skipped between the field above (2131493454) and this one.
         */
        public static final int es_constraint_layout = 2131493458;
        public static final int exception_classification_child_item = 2131493459;
        public static final int exception_classification_group_item = 2131493460;
        /**
         * 2131493461 is skipped between exception_classification_group_item and this field.
         */
        public static final int ext_reference_layout = 2131493462;
        public static final int ezpm_activity_debug = 2131493463;
        public static final int ezpm_floating_view_debug = 2131493464;
        public static final int ezpm_fragment_all_debug = 2131493465;
        public static final int ezpm_fragment_other_debug = 2131493466;
        public static final int ezpm_fragment_stream_ecdh = 2131493467;
        public static final int ezpm_fragment_stream_error_mock = 2131493468;
        public static final int ezpm_fragment_stream_event = 2131493469;
        public static final int ezpm_fragment_stream_fetch_type = 2131493470;
        public static final int ezpm_item_cloud_ticket_check_mock = 2131493471;
        public static final int ezpm_item_debug = 2131493472;
        public static final int ezpm_item_file = 2131493473;
        public static final int ezpm_item_float_window_config = 2131493474;
        public static final int ezpm_item_log_config = 2131493475;
        public static final int ezpm_item_stream_ecdh = 2131493476;
        public static final int ezpm_item_stream_error_mock = 2131493477;
        public static final int ezpm_item_stream_event = 2131493478;
        public static final int ezpm_item_stream_fetch_type = 2131493479;
        public static final int ezpm_layout_file_list = 2131493480;
        public static final int ezpm_layout_file_playback = 2131493481;
        public static final int ezpm_layout_play_base = 2131493482;
        public static final int ezpm_layout_play_control_bar = 2131493483;
        public static final int ezpm_spinner_dropdown_item = 2131493484;
        public static final int ezpm_spinner_item = 2131493485;
        public static final int ezpm_video_view = 2131493486;
        public static final int fault_dialog_layout = 2131493487;
        public static final int fault_dialog_layout_axalarmmodule = 2131493488;
        public static final int fingerprint_dialog_layout = 2131493489;
        /**
         * 2131493490 and 2131493491 are skipped between fingerprint_dialog_layout and this field.
         */
        public static final int floating_default_view = 2131493492;
        public static final int flutter_update_view = 2131493493;
        public static final int footer_external_device_axiom2_component = 2131493494;
        public static final int footer_setting_axiom2_component = 2131493495;
        public static final int force_upgrade_ep_pro_layout = 2131493496;
        public static final int forced_upgrade_layout = 2131493497;
        public static final int forget_password_content1 = 2131493498;
        public static final int forget_password_content2 = 2131493499;
        public static final int fragment_add_device_edit_name_axalarmmodule = 2131493500;
        public static final int fragment_add_device_fail = 2131493501;
        public static final int fragment_add_device_success = 2131493502;
        public static final int fragment_add_select_receiver = 2131493503;
        public static final int fragment_add_subsystem_dialog_axeco = 2131493504;
        public static final int fragment_add_user_step1_axalarmmodule = 2131493505;
        public static final int fragment_add_user_step2_axalarmmodule = 2131493506;
        public static final int fragment_arc_config_axiom2_component = 2131493507;
        public static final int fragment_arc_push_axiom2_component = 2131493508;
        public static final int fragment_arc_service_manage = 2131493509;
        /**
         * 2131493510 is skipped between fragment_arc_service_manage and this field.
         */
        public static final int fragment_ax_alarm_ext_device_select_add = 2131493511;
        public static final int fragment_base_bottom_dialog_axalarmmodule_common = 2131493512;
        public static final int fragment_choose_job_title = 2131493513;
        public static final int fragment_cloud_push_axiom2_component = 2131493514;
        public static final int fragment_cloud_storage = 2131493515;
        public static final int fragment_cloud_user_dialog_axeco = 2131493516;
        public static final int fragment_container = 2131493517;
        public static final int fragment_create_new_site = 2131493518;
        public static final int fragment_daily_report_event_detail = 2131493519;
        public static final int fragment_delete_box_proxy_devices = 2131493520;
        public static final int fragment_delivery = 2131493521;
        public static final int fragment_device_access_hikconnnect = 2131493522;
        public static final int fragment_device_access_ip_domain = 2131493523;
        public static final int fragment_device_access_local_router = 2131493524;
        public static final int fragment_device_access_pyronix = 2131493525;
        public static final int fragment_device_axiom2_component = 2131493526;
        public static final int fragment_device_list = 2131493527;
        public static final int fragment_device_operate_dialog = 2131493528;
        public static final int fragment_device_proxy_channel = 2131493529;
        public static final int fragment_device_select_layout = 2131493530;
        public static final int fragment_dialog_verify_axiom2_component = 2131493531;
        public static final int fragment_email_push_axiom2_component = 2131493532;
        public static final int fragment_empty_dialog = 2131493533;
        public static final int fragment_event_rule_batch_copy_main = 2131493534;
        public static final int fragment_event_rule_batch_copy_target = 2131493535;
        public static final int fragment_event_rule_batch_edit_receive_mode = 2131493536;
        public static final int fragment_event_rule_channel_exception = 2131493537;
        public static final int fragment_event_rule_channels_exception = 2131493538;
        public static final int fragment_event_rule_device_exception = 2131493539;
        public static final int fragment_event_rule_receive_mode = 2131493540;
        public static final int fragment_fault_check_axalarmmodule_common = 2131493541;
        public static final int fragment_fault_detect_axiom2_component = 2131493542;
        public static final int fragment_feedback_type_select = 2131493543;
        public static final int fragment_find_me_test_axalarmmodule = 2131493544;
        public static final int fragment_find_qrcode_tips_dialog_axalarmmodule_common = 2131493545;
        public static final int fragment_find_qrcode_tips_dialog_axiom2_component = 2131493546;
        public static final int fragment_ftp_axiom2_component = 2131493547;
        public static final int fragment_home_all_site_list = 2131493548;
        public static final int fragment_hotspot_failed = 2131493549;
        public static final int fragment_inspection_fail = 2131493550;
        public static final int fragment_invite_site_config_server = 2131493551;
        public static final int fragment_ipc_channel_setting_axiom2_component = 2131493552;
        public static final int fragment_keep_installation_axalarmmodule = 2131493553;
        public static final int fragment_keep_installation_guide = 2131493554;
        public static final int fragment_linkage_action_ptz_param_select = 2131493555;
        public static final int fragment_linkage_action_select = 2131493556;
        public static final int fragment_linkage_rule_manage = 2131493557;
        public static final int fragment_linkage_rule_time_schedule = 2131493558;
        public static final int fragment_linkage_template_list = 2131493559;
        public static final int fragment_linkage_trigger_select = 2131493560;
        public static final int fragment_login_v3_improve_company_info = 2131493561;
        public static final int fragment_login_v3_improve_personal_info = 2131493562;
        public static final int fragment_login_v4_improve_company = 2131493563;
        public static final int fragment_maintain = 2131493564;
        public static final int fragment_maintain_axiom2_component = 2131493565;
        public static final int fragment_message_alert_axiom2_component = 2131493566;
        public static final int fragment_message_center = 2131493567;
        public static final int fragment_new_arc_push_axiom2_fragment = 2131493568;
        public static final int fragment_nvs_optim_dialog = 2131493569;
        public static final int fragment_onekeyalarm_mode_axiom2_component = 2131493570;
        public static final int fragment_operat_service_ui = 2131493571;
        public static final int fragment_optim_result = 2131493572;
        public static final int fragment_option_management_axiom2_component = 2131493573;
        public static final int fragment_pace_test = 2131493574;
        public static final int fragment_phone_notice_axiom2_component = 2131493575;
        public static final int fragment_phone_push_axiom2_component = 2131493576;
        public static final int fragment_picture_search = 2131493577;
        public static final int fragment_plc_diagnose_result = 2131493578;
        public static final int fragment_plc_nvs_diagnose_dialog = 2131493579;
        public static final int fragment_proxy_offline_reason = 2131493580;
        public static final int fragment_reconfig_failed = 2131493581;
        public static final int fragment_reconfig_network = 2131493582;
        public static final int fragment_regional_certification_axiom2_component = 2131493583;
        public static final int fragment_register_mode_axiom2_component = 2131493584;
        public static final int fragment_reset_alarm_host_introduce = 2131493585;
        public static final int fragment_reset_door_bell_after_add_failed = 2131493586;
        public static final int fragment_reset_door_bell_introduce = 2131493587;
        public static final int fragment_reset_entrance_introduce = 2131493588;
        public static final int fragment_reset_solar_introduce = 2131493589;
        public static final int fragment_reset_wireless_ipc_introduce = 2131493590;
        public static final int fragment_rule_set_name = 2131493591;
        public static final int fragment_rule_set_responder = 2131493592;
        public static final int fragment_rule_set_time = 2131493593;
        public static final int fragment_rule_set_trigger = 2131493594;
        public static final int fragment_scan_diagnose = 2131493595;
        public static final int fragment_scan_optim = 2131493596;
        public static final int fragment_show_channels_exceptions = 2131493597;
        public static final int fragment_site_allocation = 2131493598;
        public static final int fragment_site_common_ui = 2131493599;
        public static final int fragment_status_axiom2_component = 2131493600;
        public static final int fragment_subsys_axiom2_axiom2_component = 2131493601;
        public static final int fragment_subsys_detail_axalarmmodule = 2131493602;
        public static final int fragment_subsys_detail_axiom2_component = 2131493603;
        public static final int fragment_subsys_linked_device_axalarmmodule = 2131493604;
        public static final int fragment_subsys_linked_device_axiom2_component = 2131493605;
        public static final int fragment_subsystem_enable_axiom2_component = 2131493606;
        public static final int fragment_syscom_login = 2131493607;
        public static final int fragment_system_indicator_axiom2_component = 2131493608;
        public static final int fragment_system_voice_axiom2_component = 2131493609;
        public static final int fragment_time_table_axiom2_component = 2131493610;
        public static final int fragment_trigger_event_device_select = 2131493611;
        public static final int fragment_unsupported_feature_alert = 2131493612;
        public static final int fragment_wifi_check = 2131493613;
        public static final int fragment_wifi_list = 2131493614;
        public static final int fragment_wizard_default_test_axalarmmodule = 2131493615;
        public static final int fragment_wizard_device_test_axalarmmodule = 2131493616;
        public static final int fragment_wizard_device_test_multi_axalarmmodule = 2131493617;
        public static final int fragment_wizard_instruction_axalarmmodule = 2131493618;
        public static final int fragment_wizard_linkage_subsys_axalarmmodule = 2131493619;
        public static final int fragment_wizard_signal_test_axalarmmodule = 2131493620;
        public static final int fragment_wizard_volume_test_axalarmmodule = 2131493621;
        public static final int fragment_ys_reconfig_failed = 2131493622;
        public static final int free_get_co_branding_layout = 2131493623;
        public static final int geofence_notification = 2131493624;
        public static final int get_co_branding_for_free_layout = 2131493625;
        public static final int google_terms_dialog = 2131493626;
        public static final int guide_show_window = 2131493627;
        public static final int guideview_wizard_axalarmmodule = 2131493628;
        public static final int h5_debug_item_layout = 2131493629;
        public static final int hand_over_detail_permission_item = 2131493630;
        public static final int hand_over_detail_sub_permission_item = 2131493631;
        public static final int hand_over_permission_item = 2131493632;
        public static final int hand_over_select_permission_device_item = 2131493633;
        public static final int hc_add_activity_activate = 2131493634;
        public static final int hc_add_activity_ap_config_wifi_info = 2131493635;
        public static final int hc_add_activity_ap_connect_device_wifi = 2131493636;
        public static final int hc_add_activity_ap_input_admin_pwd = 2131493637;
        public static final int hc_add_activity_ble_device_verify = 2131493638;
        public static final int hc_add_dialog_ap_input = 2131493639;
        public static final int hcc_hik_connect_doc_fragment = 2131493640;
        public static final int hcc_hik_connect_open_fragment = 2131493641;
        public static final int hcc_sadp_activate_device_fragment = 2131493642;
        public static final int header_external_device_axalarmmodule = 2131493643;
        public static final int header_external_device_axiom2_component = 2131493644;
        public static final int header_setting_axiom2_component = 2131493645;
        public static final int help_item_layout = 2131493646;
        public static final int hi_portal_common_dialog = 2131493647;
        public static final int hik_connect_select_layout = 2131493648;
        public static final int hik_test_activate_activity = 2131493649;
        public static final int home_site_browse_recode_item_layout = 2131493650;
        public static final int home_site_type_data = 2131493651;
        public static final int home_statics_abnormal_item_layout = 2131493652;
        public static final int hpc_login_account_item = 2131493653;
        public static final int hpc_presenter_webview_activity = 2131493654;
        public static final int hpc_webview_bottom_dialog_activity = 2131493655;
        public static final int hpc_webview_common_activity = 2131493656;
        public static final int hpc_webview_gps_activity = 2131493657;
        public static final int hpp_preview_config_panel_portrait_fragment = 2131493658;
        /**
         * 2131493659 is skipped between hpp_preview_config_panel_portrait_fragment and this field.
         */
        public static final int ime_base_split_test_activity = 2131493660;
        public static final int ime_secondary_split_test_activity = 2131493661;
        public static final int include_bottom_all_check = 2131493662;
        public static final int include_common_permission_detail_item = 2131493663;
        public static final int include_common_permission_item = 2131493664;
        public static final int include_ddns_config_view = 2131493665;
        public static final int include_device_detail_hms_view = 2131493666;
        public static final int include_device_detail_router_config = 2131493667;
        public static final int include_email_dialog_content = 2131493668;
        public static final int include_home_banner_view = 2131493669;
        public static final int include_home_teaching_center_view = 2131493670;
        public static final int include_maintain_service_info = 2131493671;
        public static final int include_pickerview_topbar = 2131493672;
        public static final int include_sync_device = 2131493673;
        public static final int input_device_password_layout = 2131493674;
        public static final int input_wifi_info_fragment = 2131493675;
        public static final int inspection_failed_item_layout = 2131493676;
        public static final int invitation_device_exist_permission_activity = 2131493677;
        public static final int invitation_site_owner_apply_permission_activity = 2131493678;
        public static final int invite_site_owner_apply_permissiton_item = 2131493679;
        public static final int invition_site_camera_name_item = 2131493680;
        public static final int invition_site_group_item = 2131493681;
        public static final int item__match_device_layout_axiom2_component = 2131493682;
        public static final int item_action_sheet_list_dialog_axalarmmodule_common = 2131493683;
        public static final int item_action_sheet_list_dialog_axiom2_component = 2131493684;
        public static final int item_action_sheet_list_select_dialog_axiom2_component = 2131493685;
        public static final int item_alarm_default_param_guide = 2131493686;
        public static final int item_alarm_device_subsystem_component = 2131493687;
        public static final int item_alarm_muti_mode_guide = 2131493688;
        public static final int item_alarm_single_mode_guide = 2131493689;
        public static final int item_alarm_time_list_axiom2_component = 2131493690;
        public static final int item_all_sub_system_axiom2_landscape = 2131493691;
        public static final int item_all_sub_system_axiom2_verital = 2131493692;
        public static final int item_arc_activate_device = 2131493693;
        public static final int item_arc_info = 2131493694;
        public static final int item_arc_info_contract = 2131493695;
        public static final int item_arc_info_h = 2131493696;
        public static final int item_arc_info_l = 2131493697;
        public static final int item_arc_share_tip_view = 2131493698;
        public static final int item_area_axalarmmodule = 2131493699;
        public static final int item_area_axiom2_component = 2131493700;
        public static final int item_area_type_select_dialog_axiom2_component = 2131493701;
        public static final int item_arming_group = 2131493702;
        /**
         * 2131493703 and 2131493704 are skipped between item_arming_group and this field.
         */
        public static final int item_ax2_select_device = 2131493705;
        public static final int item_ax2_select_site = 2131493706;
        public static final int item_axiom_setting_list_axiom2_component = 2131493707;
        public static final int item_axiom_setting_sub_list_axiom2_component = 2131493708;
        public static final int item_bottom_fragment_head = 2131493709;
        public static final int item_camera_for_preview = 2131493710;
        public static final int item_card_layout_axiom2_component = 2131493711;
        public static final int item_channel_list_axiom2_component = 2131493712;
        public static final int item_cloud_storage_channel_layout = 2131493713;
        public static final int item_common_dev_layout_axalarmmodule = 2131493714;
        public static final int item_common_dev_layout_axalarmmodule_nex = 2131493715;
        public static final int item_common_dialog_keyword = 2131493716;
        public static final int item_common_type = 2131493717;
        public static final int item_common_voice_select_axiom2_component = 2131493718;
        public static final int item_cross_area_img_list_dialog_axiom2_component = 2131493719;
        public static final int item_cross_area_img_list_title_dialog_axiom2_component = 2131493720;
        public static final int item_defend_zone_setting_bottom_delete_axalarmmodule = 2131493721;
        public static final int item_defend_zone_setting_bottom_delete_axiom2_component = 2131493722;
        public static final int item_defend_zone_setting_header_axiom2_component = 2131493723;
        public static final int item_defend_zone_setting_option_arrow_axalarmmodule = 2131493724;
        public static final int item_defend_zone_setting_option_arrow_axiom2_component = 2131493725;
        public static final int item_defend_zone_setting_option_show_axalarmmodule = 2131493726;
        public static final int item_defend_zone_setting_option_show_axiom2_component = 2131493727;
        public static final int item_defend_zone_setting_option_switch_axalarmmodule = 2131493728;
        public static final int item_defend_zone_setting_option_switch_axiom2_component = 2131493729;
        public static final int item_dev_child_footer_layout_axalarmmodule = 2131493730;
        public static final int item_dev_child_footer_new_layout_axalarmmodule = 2131493731;
        public static final int item_dev_child_layout_axalarmmodule = 2131493732;
        public static final int item_dev_child_new_layout_axalarmmodule = 2131493733;
        public static final int item_dev_layout_axalarmmodule = 2131493734;
        public static final int item_dev_normal_layout_axalarmmodule = 2131493735;
        public static final int item_dev_normal_new_layout_axalarmmodule = 2131493736;
        public static final int item_dev_parent_layout_axalarmmodule = 2131493737;
        public static final int item_dev_parent_new_layout_axalarmmodule = 2131493738;
        public static final int item_device_account_data_layout = 2131493739;
        public static final int item_device_axiom2_component = 2131493740;
        public static final int item_device_axiom2_sort_component = 2131493741;
        public static final int item_device_group = 2131493742;
        public static final int item_device_layout = 2131493743;
        public static final int item_device_linkage_rule = 2131493744;
        public static final int item_device_permission = 2131493745;
        public static final int item_device_permission_2 = 2131493746;
        public static final int item_device_permission_select_title = 2131493747;
        public static final int item_device_permission_switch = 2131493748;
        public static final int item_device_status_header_axalarm = 2131493749;
        public static final int item_device_sub_type_choose = 2131493750;
        public static final int item_device_upgrade_axiom2_component = 2131493751;
        public static final int item_edit_text_layout_axalarmmodule_common = 2131493752;
        public static final int item_edit_text_layout_axiom2_component = 2131493753;
        public static final int item_event_rule = 2131493754;
        public static final int item_event_rule_batch_edit_exceptions = 2131493755;
        public static final int item_event_rule_channel_exception = 2131493756;
        public static final int item_event_rule_copy_site = 2131493757;
        public static final int item_event_rule_copy_site_all = 2131493758;
        public static final int item_event_rule_device_group = 2131493759;
        public static final int item_event_rule_device_name = 2131493760;
        public static final int item_event_rule_exception = 2131493761;
        public static final int item_event_rule_offline_layout = 2131493762;
        public static final int item_event_rule_receive_mode = 2131493763;
        public static final int item_exception_textview = 2131493764;
        public static final int item_ext_dev_setting_option_arrow_axiom2_component = 2131493765;
        public static final int item_ext_dev_setting_option_arrow_half_length_axiom2_component = 2131493766;
        public static final int item_ext_dev_setting_option_show_axiom2_component = 2131493767;
        public static final int item_ext_dev_setting_option_show_half_length_axiom2_component = 2131493768;
        public static final int item_ext_dev_setting_option_switch_axiom2_component = 2131493769;
        public static final int item_ext_status_list_axalarmmodule = 2131493770;
        public static final int item_ext_status_list_axiom2_component = 2131493771;
        public static final int item_external_device_select = 2131493772;
        public static final int item_external_device_status_list_axiom2_component = 2131493773;
        public static final int item_failed_reason_layout_axalarmmodule = 2131493774;
        public static final int item_gridview = 2131493775;
        public static final int item_group_detail_all_device = 2131493776;
        public static final int item_group_detail_failure = 2131493777;
        public static final int item_handover_more_user = 2131493778;
        public static final int item_handover_permission_remark = 2131493779;
        public static final int item_handover_step = 2131493780;
        public static final int item_handover_step_title = 2131493781;
        public static final int item_holiday_management_axalarmmodule = 2131493782;
        public static final int item_holiday_management_axiom2_component = 2131493783;
        public static final int item_horizontal_subsys_layout_axalarmmodule = 2131493784;
        public static final int item_horizontal_subsys_new_layout_axalarmmodule = 2131493785;
        public static final int item_http_hosts_axiom2_component = 2131493786;
        public static final int item_indoor_station_scene_automation_view = 2131493787;
        public static final int item_invite_site_step_title = 2131493788;
        public static final int item_ipc_channel_list_axiom2_component = 2131493789;
        public static final int item_language = 2131493790;
        public static final int item_language_list = 2131493791;
        public static final int item_language_list_axiom2_component = 2131493792;
        public static final int item_language_type = 2131493793;
        public static final int item_linkage_action_name0 = 2131493794;
        public static final int item_linkage_action_name1 = 2131493795;
        public static final int item_linkage_rule_bottom_hint = 2131493796;
        public static final int item_linkage_rule_card = 2131493797;
        public static final int item_linkage_rule_responder = 2131493798;
        public static final int item_linkage_rule_responder_add = 2131493799;
        public static final int item_linkage_rule_source1 = 2131493800;
        public static final int item_linkage_rule_source2 = 2131493801;
        public static final int item_linkage_rule_trigger_action = 2131493802;
        public static final int item_linkage_template = 2131493803;
        public static final int item_linkage_template_action = 2131493804;
        public static final int item_linkage_template_action_description = 2131493805;
        public static final int item_linkage_template_action_device = 2131493806;
        public static final int item_linkage_template_h = 2131493807;
        public static final int item_linkage_template_trigger = 2131493808;
        public static final int item_linkage_template_v = 2131493809;
        public static final int item_linked_area_img_list_axiom2_component = 2131493810;
        public static final int item_linked_area_img_list_dialog_axiom2_component = 2131493811;
        public static final int item_linked_area_img_list_title_dialog_axiom2_component = 2131493812;
        public static final int item_linked_area_list_axiom2_component = 2131493813;
        public static final int item_linked_ext_device_axiom2_component = 2131493814;
        public static final int item_list_bottom_dialog_axiom2_component = 2131493815;
        public static final int item_match_dev_img_list_dialog_axiom2_component = 2131493816;
        public static final int item_match_dev_img_list_title_dialog_axiom2_component = 2131493817;
        public static final int item_message_phone_list_axiom2_component = 2131493818;
        public static final int item_minute_adapter = 2131493819;
        public static final int item_multi_check_axalarmmodule_common = 2131493820;
        public static final int item_multi_check_axiom2_component = 2131493821;
        public static final int item_multi_select_list_axalarmmodule = 2131493822;
        public static final int item_my_device_layout = 2131493823;
        public static final int item_my_or_other_device = 2131493824;
        public static final int item_notification_detail_type_layout = 2131493825;
        public static final int item_nvr_time_schedule_view = 2131493826;
        public static final int item_operat_service = 2131493827;
        public static final int item_operator_step = 2131493828;
        public static final int item_pace_test_result = 2131493829;
        public static final int item_pace_test_result_axiom2_component = 2131493830;
        public static final int item_permission_tag_layout_axiom2_component = 2131493831;
        public static final int item_playback_speedlist = 2131493832;
        public static final int item_preview_title_bar = 2131493833;
        public static final int item_push_important_axiom2_component = 2131493834;
        public static final int item_push_option_axiom2_component = 2131493835;
        public static final int item_push_title_axiom2_component = 2131493836;
        public static final int item_quick_operate_add_relay_axalarmmodule = 2131493837;
        public static final int item_quick_operate_add_scene_axalarmmodule = 2131493838;
        public static final int item_quick_operate_manage_axalarmmodule = 2131493839;
        public static final int item_quick_operate_select_axalarmmodule = 2131493840;
        public static final int item_quick_operate_title_axalarmmodule = 2131493841;
        public static final int item_register_guide_layout_axalarmmodule = 2131493842;
        public static final int item_relay_axiom2_component = 2131493843;
        public static final int item_right_fragment_head = 2131493844;
        public static final int item_rule_set_step = 2131493845;
        public static final int item_rule_time_schedule = 2131493846;
        public static final int item_scene_automation_view = 2131493847;
        public static final int item_scene_empty_adapter = 2131493848;
        public static final int item_scene_empty_view = 2131493849;
        public static final int item_scene_recommend_adapter = 2131493850;
        public static final int item_scene_smart_auto_adapter = 2131493851;
        public static final int item_scene_smart_mal_adapter = 2131493852;
        public static final int item_scene_smart_mal_group_adapter = 2131493853;
        public static final int item_scene_smart_other_adapter = 2131493854;
        public static final int item_scene_smart_title_adapter = 2131493855;
        public static final int item_scene_time_schedule_view = 2131493856;
        public static final int item_scene_title_view = 2131493857;
        public static final int item_search_text = 2131493858;
        public static final int item_select_subsystem_list_axiom2_component = 2131493859;
        public static final int item_select_zone_link_axiom2_component = 2131493860;
        public static final int item_select_zone_list_axiom2_component = 2131493861;
        public static final int item_setting_arrow_layout_axalarmmodule_common = 2131493862;
        public static final int item_setting_arrow_layout_axiom2_component = 2131493863;
        public static final int item_setting_head_axalarmmodule_common = 2131493864;
        public static final int item_setting_head_axiom2_component = 2131493865;
        public static final int item_setting_switch_layout_axalarmmodule_common = 2131493866;
        public static final int item_setting_switch_layout_axiom2_component = 2131493867;
        public static final int item_setting_text_layout_axalarmmodule_common = 2131493868;
        public static final int item_setting_text_layout_axiom2_component = 2131493869;
        public static final int item_setting_volume_layout_axalarmmodule_common = 2131493870;
        public static final int item_setting_volume_layout_axiom2_component = 2131493871;
        public static final int item_site_manage_switch = 2131493872;
        public static final int item_site_permission_config_tabs = 2131493873;
        public static final int item_sub_device_axiom2_component = 2131493874;
        public static final int item_subsys_axalarmmodule = 2131493875;
        public static final int item_subsys_axiom2_component = 2131493876;
        public static final int item_subsys_horizontal_axiom2_component = 2131493877;
        public static final int item_subsys_layout_axalarmmodule = 2131493878;
        public static final int item_subsys_linked_more_device_content_axalarmmodule = 2131493879;
        public static final int item_subsys_linked_more_device_title_axalarmmodule = 2131493880;
        public static final int item_subsystem_list_axiom2_component = 2131493881;
        public static final int item_system_indicator_list_axiom2_component = 2131493882;
        public static final int item_third_party_login = 2131493883;
        public static final int item_type_a_select = 2131493884;
        public static final int item_type_a_select_black = 2131493885;
        public static final int item_type_select = 2131493886;
        public static final int item_user_card_layout_axiom2_component = 2131493887;
        public static final int item_user_list_axalarmmodule = 2131493888;
        public static final int item_user_list_axiom2_component = 2131493889;
        public static final int item_user_notification_setting_axalarmmodule = 2131493890;
        public static final int item_user_permission_setting_axiom2_component = 2131493891;
        public static final int item_user_remote_ctrl_layout_axiom2_component = 2131493892;
        public static final int item_week_layout4 = 2131493893;
        public static final int item_week_layout5 = 2131493894;
        public static final int item_week_layout6 = 2131493895;
        public static final int item_week_layout7 = 2131493896;
        public static final int item_weekend_select_list_axiom2_component = 2131493897;
        public static final int item_wireless_receiver_select_axiom2_component = 2131493898;
        public static final int item_wireless_receiver_select_axiom2_group = 2131493899;
        public static final int item_wireless_recv_list = 2131493900;
        public static final int item_wizard_device_test_multi_axalarmmodule = 2131493901;
        public static final int item_zone_test_axiom2_component = 2131493902;
        public static final int keyboard_pop_window = 2131493903;
        public static final int lan_device_upgrade_activity = 2131493904;
        public static final int layer_add_device = 2131493905;
        public static final int layer_add_site = 2131493906;
        public static final int layer_image_close = 2131493907;
        public static final int layer_indicator_handup = 2131493908;
        public static final int layer_invite = 2131493909;
        public static final int layer_invite_handdown = 2131493910;
        public static final int layer_preview = 2131493911;
        public static final int layer_remote_config = 2131493912;
        public static final int layout_add_device_fragment_axalarmmodule = 2131493913;
        public static final int layout_add_wifi_footer_axiom2_component = 2131493914;
        public static final int layout_alarm_host_device_header_axalarmmoudle = 2131493915;
        public static final int layout_apponintment_online_dialog_axalarmmodule = 2131493916;
        public static final int layout_basepickerview = 2131493917;
        public static final int layout_bottom_list_dialog_axiom2_component = 2131493918;
        public static final int layout_call_message_common_event_axiom2_component = 2131493919;
        public static final int layout_checklist_item = 2131493920;
        public static final int layout_cloud_storage_channel_list_item = 2131493921;
        public static final int layout_cloud_storage_introduce_banner_item = 2131493922;
        public static final int layout_cloud_storage_introduce_banner_item2 = 2131493923;
        public static final int layout_cloud_storage_list_item = 2131493924;
        public static final int layout_cloud_storage_service_type = 2131493925;
        public static final int layout_cloud_storage_service_type_list_item = 2131493926;
        public static final int layout_co_bvranding_ax_view = 2131493927;
        public static final int layout_co_bvranding_axalarmmodule_common = 2131493928;
        public static final int layout_config_type_dialog = 2131493929;
        public static final int layout_defend_type_dialog_axiom2_component = 2131493930;
        public static final int layout_delivery_account_list_item = 2131493931;
        public static final int layout_device_operate_fragment_axalarmmodule = 2131493932;
        public static final int layout_device_upgrade_dialog_axalarm = 2131493933;
        public static final int layout_edit_dialog_axiom2_component = 2131493934;
        public static final int layout_empty_transmitter_ext_dev_axiom2_component = 2131493935;
        public static final int layout_float_view = 2131493936;
        public static final int layout_hc_service_prompt = 2131493937;
        public static final int layout_header_arc_push_axiom2_component = 2131493938;
        public static final int layout_header_subsys_axiom2_component = 2131493939;
        public static final int layout_input_admin_pwd = 2131493940;
        public static final int layout_input_verify_code = 2131493941;
        public static final int layout_introduce_dialog_axalarmmodule_common = 2131493942;
        public static final int layout_introduce_dialog_axiom2_component = 2131493943;
        public static final int layout_link_device_pop = 2131493944;
        public static final int layout_not_enter_low_power_dialog_axalarmmodule = 2131493945;
        public static final int layout_notification_permission_footer_axiom2_component = 2131493946;
        public static final int layout_picker_data = 2131493947;
        public static final int layout_picker_date = 2131493948;
        public static final int layout_picker_region = 2131493949;
        public static final int layout_picker_time = 2131493950;
        public static final int layout_playback_speedlist = 2131493951;
        public static final int layout_preview_cameralist = 2131493952;
        public static final int layout_preview_landscape_content = 2131493953;
        public static final int layout_preview_landscape_ptz = 2131493954;
        public static final int layout_preview_landscape_ptz_action = 2131493955;
        public static final int layout_preview_landscape_ptz_direct = 2131493956;
        public static final int layout_preview_landscape_title_bar = 2131493957;
        public static final int layout_preview_landscape_tool_bar = 2131493958;
        public static final int layout_preview_portrait_content = 2131493959;
        public static final int layout_preview_portrait_ptz = 2131493960;
        public static final int layout_preview_portrait_title_bar = 2131493961;
        public static final int layout_preview_portrait_tool_bar = 2131493962;
        public static final int layout_preview_window = 2131493963;
        public static final int layout_ptz_list_item = 2131493964;
        public static final int layout_push_footer_axiom2_component = 2131493965;
        public static final int layout_questionnaires_item = 2131493966;
        public static final int layout_register_guide_dialog_axalarmmodule = 2131493967;
        public static final int layout_register_mode_tip_axalarm = 2131493968;
        public static final int layout_release_note = 2131493969;
        public static final int layout_select_cloud_storage_device = 2131493970;
        public static final int layout_site_manager_item = 2131493971;
        public static final int layout_site_remark = 2131493972;
        public static final int layout_survey_rl = 2131493973;
        public static final int layout_teaching_center = 2131493974;
        public static final int layout_time_period_setting_axalarmmodule = 2131493975;
        public static final int layout_user_ctrl_param_footer = 2131493976;
        public static final int layout_wizard_enter_tip_dialog_axalarmmodule = 2131493977;
        public static final int layout_wizard_exit_tip_dialog_axalarmmodule = 2131493978;
        public static final int layout_wizard_host_fragment_axalarmmodule = 2131493979;
        public static final int layout_wizard_main_fragment_axalarmmodule = 2131493980;
        public static final int lemon_view_refresh_recycler = 2131493981;
        public static final int lemon_view_status_last = 2131493982;
        public static final int line_connecting_introduce_activity = 2131493983;
        public static final int linkage_rule_responder_item_layout = 2131493984;
        public static final int linkage_rule_responder_layout = 2131493985;
        public static final int list_cell = 2131493986;
        public static final int load_error_page = 2131493987;
        public static final int loading_button = 2131493988;
        public static final int loading_dialog = 2131493989;
        /**
         * 2131493990 through 2131493992 are skipped between loading_dialog (2131493989) and this field
         * (2131493993).
         */
        public static final int loggout_tool_layout = 2131493993;
        public static final int login_drop_content_view = 2131493994;
        public static final int login_new_feature_page1 = 2131493995;
        public static final int login_register_guide_activity = 2131493996;
        public static final int login_v2_input_email_fragment = 2131493997;
        public static final int login_v2_input_password_fragment = 2131493998;
        public static final int login_v2_root_fragment = 2131493999;
        public static final int login_v2_send_verify_code = 2131494000;
        public static final int login_v3_company_address_fragment = 2131494001;
        public static final int login_v3_occupation_fragment = 2131494002;
        public static final int login_v3_personname_fragment = 2131494003;
        public static final int login_v3_products_fragment = 2131494004;
        /**
         * m3_ entries sort before material_ because '3' (ASCII 51) comes before 'a' (97).
         * m3_alert_dialog (2131494005) and mtrl_alert_dialog (2131494041) are separate layouts.
         */
        public static final int m3_alert_dialog = 2131494005;
        public static final int m3_alert_dialog_actions = 2131494006;
        public static final int m3_alert_dialog_title = 2131494007;
        public static final int m3_auto_complete_simple_item = 2131494008;
        public static final int m3_side_sheet_dialog = 2131494009;
        public static final int material_chip_input_combo = 2131494010;
        public static final int material_clock_display = 2131494011;
        public static final int material_clock_display_divider = 2131494012;
        public static final int material_clock_period_toggle = 2131494013;
        public static final int material_clock_period_toggle_land = 2131494014;
        public static final int material_clockface_textview = 2131494015;
        public static final int material_clockface_view = 2131494016;
        public static final int material_radial_view_group = 2131494017;
        public static final int material_textinput_timepicker = 2131494018;
        public static final int material_time_chip = 2131494019;
        public static final int material_time_input = 2131494020;
        public static final int material_timepicker = 2131494021;
        public static final int material_timepicker_dialog = 2131494022;
        public static final int material_timepicker_textinput_display = 2131494023;
        public static final int merge_simple_title_bar = 2131494024;
        public static final int message_device_filter_layout = 2131494025;
        public static final int message_event_filter_layout = 2131494026;
        public static final int message_filter_event_child_item = 2131494027;
        public static final int message_filter_event_group_item = 2131494028;
        public static final int message_filter_layout = 2131494029;
        public static final int message_item_layout = 2131494030;
        public static final int message_list_layout = 2131494031;
        public static final int message_site_device_filter_layout = 2131494032;
        public static final int message_site_device_filter_select_item_layout = 2131494033;
        public static final int message_site_filter_layout = 2131494034;
        public static final int message_site_filter_select_item_layout = 2131494035;
        public static final int message_status_filter_layout = 2131494036;
        public static final int message_time_filter_layout = 2131494037;
        public static final int message_time_filter_picker_layout = 2131494038;
        public static final int message_time_filter_select_item_layout = 2131494039;
        public static final int modify_hcc_device_name = 2131494040;
        public static final int mtrl_alert_dialog = 2131494041;
        public static final int mtrl_alert_dialog_actions = 2131494042;
        public static final int mtrl_alert_dialog_title = 2131494043;
        public static final int mtrl_alert_select_dialog_item = 2131494044;
        public static final int mtrl_alert_select_dialog_multichoice = 2131494045;
        public static final int mtrl_alert_select_dialog_singlechoice = 2131494046;
        public static final int mtrl_auto_complete_simple_item = 2131494047;
        public static final int mtrl_calendar_day = 2131494048;
        public static final int mtrl_calendar_day_of_week = 2131494049;
        public static final int mtrl_calendar_days_of_week = 2131494050;
        public static final int mtrl_calendar_horizontal = 2131494051;
        public static final int mtrl_calendar_month = 2131494052;
        public static final int mtrl_calendar_month_labeled = 2131494053;
        public static final int mtrl_calendar_month_navigation = 2131494054;
        public static final int mtrl_calendar_months = 2131494055;
        public static final int mtrl_calendar_vertical = 2131494056;
        public static final int mtrl_calendar_year = 2131494057;
        public static final int mtrl_layout_snackbar = 2131494058;
        public static final int mtrl_layout_snackbar_include = 2131494059;
        public static final int mtrl_navigation_rail_item = 2131494060;
        public static final int mtrl_picker_actions = 2131494061;
        public static final int mtrl_picker_dialog = 2131494062;
        public static final int mtrl_picker_fullscreen = 2131494063;
        public static final int mtrl_picker_header_dialog = 2131494064;
        public static final int mtrl_picker_header_fullscreen = 2131494065;
        public static final int mtrl_picker_header_selection_text = 2131494066;
        public static final int mtrl_picker_header_title_text = 2131494067;
        public static final int mtrl_picker_header_toggle = 2131494068;
        public static final int mtrl_picker_text_input_date = 2131494069;
        public static final int mtrl_picker_text_input_date_range = 2131494070;
        public static final int mtrl_search_bar = 2131494071;
        public static final int mtrl_search_view = 2131494072;
        public static final int network_connnect_fail_fragment = 2131494073;
        public static final int new_user_benefit_banner_dialog_layout = 2131494074;
        public static final int normal_item_layout = 2131494075;
        public static final int not_upgrade_layout = 2131494076;
        public static final int notification_action = 2131494077;
        public static final int notification_action_tombstone = 2131494078;
        public static final int notification_media_action = 2131494079;
        public static final int notification_media_cancel_action = 2131494080;
        public static final int notification_template_big_media = 2131494081;
        public static final int notification_template_big_media_custom = 2131494082;
        public static final int notification_template_big_media_narrow = 2131494083;
        public static final int notification_template_big_media_narrow_custom = 2131494084;
        public static final int notification_template_custom_big = 2131494085;
        public static final int notification_template_icon_group = 2131494086;
        public static final int notification_template_lines_media = 2131494087;
        public static final int notification_template_media = 2131494088;
        public static final int notification_template_media_custom = 2131494089;
        public static final int notification_template_part_chronometer = 2131494090;
        public static final int notification_template_part_time = 2131494091;
        public static final int oc_cw_bage_view_layout = 2131494092;
        public static final int one_control_card_item_layout = 2131494093;
        public static final int one_control_item_layout = 2131494094;
        public static final int one_control_item_layout_left = 2131494095;
        public static final int one_control_item_layout_right = 2131494096;
        public static final int one_control_subsystem_item_layout = 2131494097;
        public static final int one_hik_id_error_layout = 2131494098;
        public static final int os_arid_help_notes_custom_view = 2131494099;
        public static final int os_arid_icon_desc_custom_view = 2131494100;
        public static final int os_arid_info_display_activity = 2131494101;
        public static final int os_arid_ipc_info_custom_view = 2131494102;
        public static final int os_arid_port_info_custom_view = 2131494103;
        public static final int os_arid_rest_reminder_view = 2131494104;
        public static final int os_arid_supported_device_model_item = 2131494105;
        public static final int os_arid_supported_device_models_custom_view = 2131494106;
        public static final int os_arid_supported_devices_desc_custom_view = 2131494107;
        public static final int os_arid_switch_func_banner_item = 2131494108;
        public static final int os_arid_switch_func_desc_dialog = 2131494109;
        public static final int os_arid_switch_guide_view = 2131494110;
        public static final int os_arid_switch_view = 2131494111;
        public static final int os_common_title = 2131494112;
        public static final int os_config_permission_title_bar = 2131494113;
        public static final int os_cw_actionsheet_again = 2131494114;
        public static final int os_cw_actionsheet_horizontal = 2131494115;
        public static final int os_cw_actionsheet_item_list = 2131494116;
        public static final int os_cw_actionsheet_item_pages = 2131494117;
        public static final int os_cw_actionsheet_item_rv = 2131494118;
        public static final int os_cw_actionsheet_list = 2131494119;
        public static final int os_cw_actionssheet_pages = 2131494120;
        public static final int os_cw_add_item = 2131494121;
        public static final int os_cw_badge_view_blend_layout = 2131494122;
        public static final int os_cw_badge_view_image_layout = 2131494123;
        public static final int os_cw_badge_view_text_layout = 2131494124;
        public static final int os_cw_btn_gray_text = 2131494125;
        public static final int os_cw_btn_theme_bg = 2131494126;
        public static final int os_cw_btn_theme_text = 2131494127;
        public static final int os_cw_calendar_date_wheel_layout = 2131494128;
        public static final int os_cw_calendar_internal_layout = 2131494129;
        public static final int os_cw_calendar_item_day = 2131494130;
        public static final int os_cw_calendar_picker_dialog = 2131494131;
        public static final int os_cw_calendar_picker_dialog_layout = 2131494132;
        public static final int os_cw_calendar_time_wheel_layout = 2131494133;
        public static final int os_cw_calender_picker_common = 2131494134;
        public static final int os_cw_calender_picker_item_gridview = 2131494135;
        public static final int os_cw_check_itemview_text_and_image = 2131494136;
        public static final int os_cw_check_itemview_text_level1 = 2131494137;
        public static final int os_cw_check_itemview_text_level2 = 2131494138;
        public static final int os_cw_confirm_resource_download_dialog = 2131494139;
        public static final int os_cw_custom_content_dialog = 2131494140;
        public static final int os_cw_custom_image_dialog = 2131494141;
        public static final int os_cw_custom_toast = 2131494142;
        public static final int os_cw_custom_toast_with_image = 2131494143;
        public static final int os_cw_custom_wrap_content_dialog = 2131494144;
        public static final int os_cw_date_time_picker_dialaog = 2131494145;
        public static final int os_cw_empty_view = 2131494146;
        public static final int os_cw_floating_edit = 2131494147;
        public static final int os_cw_image_text_down_guideview = 2131494148;
        public static final int os_cw_image_text_up_guideview = 2131494149;
        public static final int os_cw_include_header = 2131494150;
        public static final int os_cw_input_dialog = 2131494151;
        public static final int os_cw_input_edit_gray = 2131494152;
        public static final int os_cw_input_edit_gray_underline = 2131494153;
        public static final int os_cw_input_style_popup = 2131494154;
        public static final int os_cw_item_window_double_line_text_menu = 2131494155;
        public static final int os_cw_item_window_just_text_menu = 2131494156;
        public static final int os_cw_item_window_left_and_right_text_menu = 2131494157;
        public static final int os_cw_item_window_menu = 2131494158;
        public static final int os_cw_item_window_text_and_image_menu = 2131494159;
        public static final int os_cw_itemview_checkbox = 2131494160;
        public static final int os_cw_itemview_image_two_line = 2131494161;
        public static final int os_cw_itemview_text_level1 = 2131494162;
        public static final int os_cw_itemview_text_level2 = 2131494163;
        public static final int os_cw_left_right_text_btn = 2131494164;
        public static final int os_cw_loading_button_layout = 2131494165;
        public static final int os_cw_loading_cancel_hint = 2131494166;
        public static final int os_cw_loading_dialog = 2131494167;
        public static final int os_cw_loading_icon_btn_layout = 2131494168;
        public static final int os_cw_messagebox = 2131494169;
        public static final int os_cw_multiple_checked_dialog = 2131494170;
        public static final int os_cw_multiple_checked_item = 2131494171;
        public static final int os_cw_multiple_checked_title_top_dialog = 2131494172;
        public static final int os_cw_panel_double_confirm = 2131494173;
        public static final int os_cw_panel_scroll_select = 2131494174;
        public static final int os_cw_panel_simple_select = 2131494175;
        public static final int os_cw_popup_container = 2131494176;
        public static final int os_cw_powerfull_edit_text = 2131494177;
        public static final int os_cw_progress_layout = 2131494178;
        public static final int os_cw_prompt_dialog = 2131494179;
        public static final int os_cw_prompt_landscape_dialog = 2131494180;
        public static final int os_cw_remind_dialog = 2131494181;
        public static final int os_cw_resource_download_dialog = 2131494182;
        public static final int os_cw_single_checked_dialog = 2131494183;
        public static final int os_cw_single_checked_item = 2131494184;
        public static final int os_cw_single_checked_title_top_dialog = 2131494185;
        public static final int os_cw_single_choice_dialog = 2131494186;
        public static final int os_cw_single_choice_item = 2131494187;
        public static final int os_cw_single_right_choice_item = 2131494188;
        public static final int os_cw_slider_layout = 2131494189;
        public static final int os_cw_space_panel_simple_item = 2131494190;
        public static final int os_cw_stand_alone_label_edit_text = 2131494191;
        public static final int os_cw_standard_guideview = 2131494192;
        public static final int os_cw_tab_layout_tab_item_layout = 2131494193;
        public static final int os_cw_tablayout_tabs_layout = 2131494194;
        public static final int os_cw_tag_view_item = 2131494195;
        public static final int os_cw_textview_panel_simple_item = 2131494196;
        public static final int os_cw_time_picker_content_layout = 2131494197;
        public static final int os_cw_time_picker_pop = 2131494198;
        public static final int os_cw_timelinevew_list_cell = 2131494199;
        public static final int os_cw_timelinevew_vertical = 2131494200;
        public static final int os_cw_timelineview_horizontal = 2131494201;
        public static final int os_cw_title_des_guideview = 2131494202;
        public static final int os_cw_titlebar = 2131494203;
        public static final int os_cw_vertical_text_btn = 2131494204;
        public static final int os_cw_view_new_popup_menu = 2131494205;
        public static final int os_cw_view_popup_menu = 2131494206;
        public static final int os_cw_xrecyclerview_header = 2131494207;
        public static final int os_dm_mediaview_layout = 2131494208;
        public static final int os_hcm_include_widget_custom_time = 2131494209;
        public static final int os_hcm_widget_time_picker_view = 2131494210;
        public static final int os_hcw_common_toast = 2131494211;
        public static final int os_item_table = 2131494212;
        public static final int os_no_color_title_bar = 2131494213;
        public static final int os_playersdk_ez_textureview_container = 2131494214;
        public static final int os_playersdk_playview = 2131494215;
        public static final int os_playersdk_textureview_container = 2131494216;
        public static final int os_shade_site_detail_title_bar = 2131494217;
        public static final int os_shade_title_bar = 2131494218;
        public static final int os_title_bar = 2131494219;
        public static final int os_wrapper_webview = 2131494220;
        public static final int os_wrapper_webview_retry = 2131494221;
        public static final int oscvg_channel_stream_info_view = 2131494222;
        public static final int oscvg_device_permission_layout = 2131494223;
        public static final int oscvg_enter_verify_code_bottom_popup_view = 2131494224;
        public static final int oscvg_linkage_rule_explain = 2131494225;
        public static final int oscvg_logical_res_item_layout = 2131494226;
        public static final int oscvg_logical_res_list_layout = 2131494227;
        public static final int oscvg_logical_res_tab_fragment = 2131494228;
        public static final int oscvg_main_status_play_view = 2131494229;
        public static final int oscvg_multi_select_resources_activity = 2131494230;
        public static final int oscvg_update_dialog = 2131494231;
        public static final int osul_activity_log_dev_manager = 2131494232;
        public static final int osul_activity_log_manager = 2131494233;
        public static final int osul_activity_log_setting = 2131494234;
        public static final int osul_activity_play_stream_manager = 2131494235;
        public static final int osul_activity_stream_setting = 2131494236;
        public static final int osul_children_item = 2131494237;
        public static final int osul_dev_item_unuploaded = 2131494238;
        public static final int osul_dev_item_uploaded = 2131494239;
        public static final int osul_dev_tag_unuploaded = 2131494240;
        public static final int osul_dev_tag_uploaded = 2131494241;
        public static final int osul_item = 2131494242;
        public static final int osul_play_stream_child_item = 2131494243;
        public static final int osvp_access_content_host_fragment = 2131494244;
        public static final int osvp_access_gate_always_open_tips = 2131494245;
        public static final int osvp_access_operate_portrait_layout = 2131494246;
        public static final int osvp_access_play_fragment = 2131494247;
        public static final int osvp_access_record_play_view = 2131494248;
        public static final int osvp_access_title_bar_layout = 2131494249;
        public static final int osvp_action_sheet_land_item_layout = 2131494250;
        public static final int osvp_action_sheet_land_layout = 2131494251;
        public static final int osvp_action_sheet_port_item_layout = 2131494252;
        public static final int osvp_action_sheet_port_layout = 2131494253;
        public static final int osvp_activity_edit_preset = 2131494254;
        public static final int osvp_activity_time_lapse_play = 2131494255;
        public static final int osvp_alarm_output_item = 2131494256;
        public static final int osvp_alarm_output_land_layout = 2131494257;
        public static final int osvp_alarm_output_layout = 2131494258;
        public static final int osvp_alarmoutput_list_empty_layout = 2131494259;
        public static final int osvp_back_to_live_layout = 2131494260;
        public static final int osvp_basic_toolbar_item = 2131494261;
        public static final int osvp_basic_toolbar_port_layout = 2131494262;
        public static final int osvp_biocular_mode_view = 2131494263;
        public static final int osvp_bottom_sheet_portrait_layout = 2131494264;
        public static final int osvp_capture_share_layout = 2131494265;
        public static final int osvp_change_quality_tip_view = 2131494266;
        public static final int osvp_channel_name_view = 2131494267;
        public static final int osvp_common_empty_layout = 2131494268;
        public static final int osvp_common_select_land_item_layout = 2131494269;
        public static final int osvp_common_select_land_layout = 2131494270;
        public static final int osvp_cruise_title_layout = 2131494271;
        public static final int osvp_custom_buttons_bar_portrait_page = 2131494272;
        public static final int osvp_custom_item_common_button_layout = 2131494273;
        public static final int osvp_dc_land_list_empty_layout = 2131494274;
        public static final int osvp_dialog_choose_download = 2131494275;
        public static final int osvp_dialog_choose_video_fragment = 2131494276;
        public static final int osvp_dialog_download_center = 2131494277;
        public static final int osvp_dialog_verifcode = 2131494278;
        public static final int osvp_dialog_verify_pwd = 2131494279;
        public static final int osvp_dialog_verify_pwd_pad = 2131494280;
        public static final int osvp_door_control_item = 2131494281;
        public static final int osvp_door_control_land_layout = 2131494282;
        public static final int osvp_door_control_layout = 2131494283;
        public static final int osvp_door_control_list_empty_layout = 2131494284;
        public static final int osvp_download_button_layout = 2131494285;
        public static final int osvp_download_center_land_layout = 2131494286;
        public static final int osvp_download_center_list_header_title = 2131494287;
        public static final int osvp_download_tip_dialog = 2131494288;
        public static final int osvp_edit_preset_item = 2131494289;
        public static final int osvp_event_cover_view = 2131494290;
        public static final int osvp_event_play_progress_layout = 2131494291;
        public static final int osvp_fec_grid_land_page = 2131494292;
        public static final int osvp_fec_grid_port_page = 2131494293;
        public static final int osvp_fisheye_correct_grid_item = 2131494294;
        public static final int osvp_fisheye_correct_grid_item_land = 2131494295;
        public static final int osvp_fisheye_landscape_correct_view1 = 2131494296;
        public static final int osvp_fisheye_landscape_correct_view2 = 2131494297;
        public static final int osvp_fisheye_landscape_page = 2131494298;
        public static final int osvp_fisheye_portrait_correct_view1 = 2131494299;
        public static final int osvp_fisheye_portrait_correct_view2 = 2131494300;
        public static final int osvp_fisheye_portrait_page = 2131494301;
        public static final int osvp_fullscreen_button_land_view = 2131494302;
        public static final int osvp_fullscreen_button_port_view = 2131494303;
        public static final int osvp_fullscreen_play_activity = 2131494304;
        public static final int osvp_fullscreen_play_fragment = 2131494305;
        public static final int osvp_item_download_center = 2131494306;
        public static final int osvp_light_supp_setting_land_layout = 2131494307;
        public static final int osvp_light_supp_setting_port_layout = 2131494308;
        public static final int osvp_list_item_download_choose = 2131494309;
        public static final int osvp_list_item_record_search_mode = 2131494310;
        public static final int osvp_list_item_record_segment = 2131494311;
        public static final int osvp_list_item_record_time = 2131494312;
        public static final int osvp_list_item_record_type = 2131494313;
        public static final int osvp_list_item_resource_list = 2131494314;
        public static final int osvp_list_item_resource_pic = 2131494315;
        public static final int osvp_live_talk_type_land_dialog = 2131494316;
        public static final int osvp_live_talk_type_port_dialog = 2131494317;
        public static final int osvp_main_ai_search_play_view = 2131494318;
        public static final int osvp_main_status_play_view = 2131494319;
        public static final int osvp_main_toolbar_edit_layout = 2131494320;
        public static final int osvp_main_toolbar_land_layout = 2131494321;
        public static final int osvp_main_toolbar_port_layout = 2131494322;
        public static final int osvp_main_traffic_landscape_layout = 2131494323;
        public static final int osvp_more_button_land_item_layout = 2131494324;
        public static final int osvp_more_button_port_item_layout = 2131494325;
        public static final int osvp_package_exception_view = 2131494326;
        public static final int osvp_page_indicator_land_layout = 2131494327;
        public static final int osvp_page_indicator_port_layout = 2131494328;
        public static final int osvp_panoramic_follow_cover_view = 2131494329;
        public static final int osvp_panoramic_follow_layout_guide = 2131494330;
        public static final int osvp_patrol_title_layout = 2131494331;
        public static final int osvp_picturesearch_layout = 2131494332;
        public static final int osvp_play_fragment = 2131494333;
        public static final int osvp_play_time_limit_view = 2131494334;
        public static final int osvp_play_window = 2131494335;
        public static final int osvp_play_window_empty = 2131494336;
        public static final int osvp_play_window_floating = 2131494337;
        public static final int osvp_playback_binocular_timebar_fragment = 2131494338;
        public static final int osvp_playback_download_activity = 2131494339;
        public static final int osvp_playback_land_frament = 2131494340;
        public static final int osvp_playback_land_storage_layout = 2131494341;
        public static final int osvp_playback_port_fragment = 2131494342;
        public static final int osvp_playback_record_filter_layout = 2131494343;
        public static final int osvp_playback_record_list_fragment = 2131494344;
        public static final int osvp_playback_record_search_mode_fragment = 2131494345;
        public static final int osvp_playback_timebar_fragment = 2131494346;
        public static final int osvp_playback_ui_switch_layout = 2131494347;
        public static final int osvp_popwindow_datetime = 2131494348;
        public static final int osvp_popwindow_record_filter = 2131494349;
        public static final int osvp_port_playback_fragment = 2131494350;
        public static final int osvp_privacy_mask_view = 2131494351;
        public static final int osvp_private_area_drawing_layout = 2131494352;
        public static final int osvp_private_area_fragment = 2131494353;
        public static final int osvp_private_area_layout = 2131494354;
        public static final int osvp_ptz_cruise_fragment = 2131494355;
        public static final int osvp_ptz_cruise_portrait_control_layout = 2131494356;
        public static final int osvp_ptz_cruise_portrait_layout = 2131494357;
        public static final int osvp_ptz_land_layout = 2131494358;
        public static final int osvp_ptz_land_preset_item = 2131494359;
        public static final int osvp_ptz_patrol_fragment = 2131494360;
        public static final int osvp_ptz_patrol_point_item = 2131494361;
        public static final int osvp_ptz_patrol_portrait_control_layout = 2131494362;
        public static final int osvp_ptz_play_view = 2131494363;
        public static final int osvp_ptz_portrait_control_layout = 2131494364;
        public static final int osvp_ptz_portrait_layout = 2131494365;
        public static final int osvp_ptz_portrait_preset_item = 2131494366;
        public static final int osvp_ptz_portrait_preset_layout = 2131494367;
        public static final int osvp_ptz_portrait_speed_layout = 2131494368;
        public static final int osvp_quality_land_layout = 2131494369;
        public static final int osvp_quality_port_layout = 2131494370;
        public static final int osvp_record_common_search_result_fragment = 2131494371;
        public static final int osvp_record_list_empty_layout = 2131494372;
        public static final int osvp_record_list_footer_layout = 2131494373;
        public static final int osvp_record_play_view = 2131494374;
        public static final int osvp_record_type_item = 2131494375;
        public static final int osvp_record_type_view = 2131494376;
        public static final int osvp_record_vca_search_result_fragment = 2131494377;
        public static final int osvp_shortcut_button_land_item_layout = 2131494378;
        public static final int osvp_shortcut_button_port_item_layout = 2131494379;
        public static final int osvp_shout_land_layout = 2131494380;
        public static final int osvp_shout_port_layout = 2131494381;
        public static final int osvp_speed_land_layout = 2131494382;
        public static final int osvp_speed_port_layout = 2131494383;
        public static final int osvp_splitmode_select_item_layout = 2131494384;
        public static final int osvp_splitmode_select_land_layout = 2131494385;
        public static final int osvp_splitmode_select_port_layout = 2131494386;
        public static final int osvp_title_button_item = 2131494387;
        public static final int osvp_title_land_layout = 2131494388;
        public static final int osvp_title_port_layout = 2131494389;
        public static final int osvp_toolbar_edit_all_button_layout = 2131494390;
        public static final int osvp_toolbar_edit_shortcut_button_layout = 2131494391;
        public static final int osvp_vca_search_cover_view = 2131494392;
        public static final int osvp_video_activity = 2131494393;
        public static final int osvp_video_capture_browse_item = 2131494394;
        public static final int osvp_video_capture_browse_layout = 2131494395;
        public static final int osvp_video_palyback_calendar_land_layout = 2131494396;
        public static final int osvp_video_palyback_calendar_layout = 2131494397;
        public static final int osvp_video_synopsis_view = 2131494398;
        public static final int osvp_video_wall_activity = 2131494399;
        public static final int osvp_video_wall_fragment = 2131494400;
        public static final int osvp_video_wall_record_play_view = 2131494401;
        public static final int osvp_walkie_layout = 2131494402;
        public static final int osvp_walkie_status_layout = 2131494403;
        public static final int osvp_zoom_play_view = 2131494404;
        public static final int other_item_layout = 2131494405;
        public static final int out_link_item_layout = 2131494406;
        public static final int over_limit_device_layout = 2131494407;
        public static final int partner_pro_upgrade_success_layout = 2131494408;
        public static final int password_error_layout = 2131494409;
        public static final int password_style_linear_layout = 2131494410;
        public static final int permission_channel_item = 2131494411;
        public static final int personal_info_select_item_layout = 2131494412;
        public static final int phone_code_adapter_item_layout = 2131494413;
        public static final int pick_company_1_layout = 2131494414;
        public static final int pick_company_layout = 2131494415;
        public static final int pickerview_options = 2131494416;
        public static final int pickerview_time = 2131494417;
        public static final int point_count_down_view = 2131494418;
        public static final int point_gain_view = 2131494419;
        public static final int pop_add_device_scan_code = 2131494420;
        public static final int pop_add_device_type_select = 2131494421;
        public static final int pop_appoint_upgrade = 2131494422;
        public static final int pop_bind_account = 2131494423;
        public static final int pop_check_in = 2131494424;
        public static final int pop_choose_map = 2131494425;
        public static final int pop_co_branding_package = 2131494426;
        public static final int pop_device_config = 2131494427;
        public static final int pop_employee_package = 2131494428;
        public static final int pop_handle_exception = 2131494429;
        public static final int pop_health_monitor_package = 2131494430;
        public static final int pop_login_mode = 2131494431;
        public static final int pop_no_site_manager = 2131494432;
        public static final int pop_onehikid_login_tip = 2131494433;
        public static final int pop_points_system_online = 2131494434;
        public static final int pop_register_auth_guide = 2131494435;
        public static final int pop_remote_maintenance_package = 2131494436;
        public static final int pop_remote_maintenance_pro_package = 2131494437;
        public static final int pop_reset_password = 2131494438;
        public static final int pop_reset_remote_password_success = 2131494439;
        public static final int pop_select_business_scene = 2131494440;
        public static final int pop_select_other_app = 2131494441;
        public static final int pop_select_process_result = 2131494442;
        public static final int popup_add_new_site = 2131494443;
        public static final int popup_back_tips = 2131494444;
        public static final int popup_complete_add_site = 2131494445;
        public static final int popup_entrance_tips = 2131494446;
        public static final int popup_notification_authority = 2131494447;
        /**
         * This is the widest hole in the sequence: the sixteen ids from 2131494448 through 2131494463
         * lie between popup_notification_authority (2131494447) and this field (2131494464).
         * Subtracting two ids therefore does not give the number of fields between them. These two
         * fields are neighbours, yet their ids differ by 17.
         */
        public static final int proxy_channel_item_layout = 2131494464;
        public static final int proxy_device_item_layout = 2131494465;
        public static final int ptz_preset_landscape_tool_layout = 2131494466;
        public static final int ptz_preset_tool_layout = 2131494467;
        public static final int pull_to_refresh_footer_axalarmmodule_common = 2131494468;
        public static final int pull_to_refresh_footer_axiom2_component = 2131494469;
        public static final int pull_to_refresh_header_axalarmmodule_common = 2131494470;
        public static final int pull_to_refresh_header_axiom2_component = 2131494471;
        public static final int push_arming_message_notifier = 2131494472;
        public static final int push_item_layout_axiom2_component = 2131494473;
        public static final int push_message_notifier = 2131494474;
        public static final int qr_code_dialog = 2131494475;
        public static final int qr_code_dialog_center_layout = 2131494476;
        public static final int qr_scan_result_point_item = 2131494477;
        public static final int qr_scan_result_point_view = 2131494478;
        public static final int qr_scan_view = 2131494479;
        public static final int recyclerview_wifi_list_item = 2131494480;
        public static final int refactory_dialog_fragment_axalarm = 2131494481;
        public static final int register_ez_platform_fragment = 2131494482;
        public static final int releasenote_pop_webview_activity = 2131494483;
        public static final int round_title_bar_layout = 2131494484;
        public static final int russia_epartner_dialog = 2131494485;
        public static final int sadp_search_device_layout = 2131494486;
        public static final int scan_result_item = 2131494487;
        public static final int scan_result_list = 2131494488;
        public static final int scene_type_adapter_item_layout = 2131494489;
        public static final int search_device_by_sadp_layout = 2131494490;
        public static final int select_cloud_storage_device_item = 2131494491;
        public static final int select_dialog_item_material = 2131494492;
        public static final int select_dialog_multichoice_material = 2131494493;
        public static final int select_dialog_singlechoice_material = 2131494494;
        public static final int select_scan_scene_item = 2131494495;
        public static final int serial_add_device_activity = 2131494496;
        public static final int shimmer_layout = 2131494497;
        public static final int sim_card_soon_expired_dialog = 2131494498;
        public static final int simple_input_item_view = 2131494499;
        public static final int site_add_device_custom_tab_layout = 2131494500;
        public static final int site_add_device_custom_tab_layout_item = 2131494501;
        public static final int site_detail_custom_tablayout = 2131494502;
        public static final int site_detail_custom_tablayout_item = 2131494503;
        public static final int site_detail_status_layout = 2131494504;
        public static final int site_device_item_layout = 2131494505;
        public static final int site_list_tool_layout = 2131494506;
        public static final int site_offline_device_num_layout = 2131494507;
        public static final int site_offline_device_row_layout = 2131494508;
        public static final int site_share_customer_account_item = 2131494509;
        public static final int site_share_customer_account_select_dialog_view = 2131494510;
        public static final int site_share_device_title_item = 2131494511;
        public static final int site_share_permission_item = 2131494512;
        public static final int site_top_permission_select_layout = 2131494513;
        public static final int smart_add_camera_layout = 2131494514;
        public static final int smart_scene_fragment_axalarmmodule = 2131494515;
        public static final int solar_config_activity = 2131494516;
        public static final int solar_config_fragment = 2131494517;
        public static final int solar_config_tips1_fragment = 2131494518;
        public static final int solar_config_tips2_fragment = 2131494519;
        public static final int sr_activity_qr_scan = 2131494520;
        public static final int sr_bar_format_view = 2131494521;
        public static final int sr_bar_scan_view = 2131494522;
        public static final int sr_continuous_scan_view = 2131494523;
        public static final int sr_scan_type_item = 2131494524;
        public static final int sr_support_view = 2131494525;
        public static final int sub_sys_dev_footer_layout_axiom2_component = 2131494526;
        public static final int subsys_guide_layout_axiom2_component = 2131494527;
        public static final int subsystem_frament_axalarmmodule = 2131494528;
        public static final int suggested_upgrade_layout = 2131494529;
        public static final int support_simple_spinner_dropdown_item = 2131494530;
        public static final int syscom_fragment = 2131494531;
        public static final int tag_subsys_tag_layout_axiom2_component = 2131494532;
        public static final int test_item_ax2 = 2131494533;
        public static final int third_account_auth_activity = 2131494534;
        public static final int time_picker_layout_commonwidget_axalarmmodule = 2131494535;
        public static final int time_zone_adapter_item_layout = 2131494536;
        public static final int title_bar_axalarmmodule_common = 2131494537;
        public static final int title_bar_axiom2_component = 2131494538;
        public static final int title_bar_device_access = 2131494539;
        public static final int top_layout_warning_tip = 2131494540;
        public static final int transfer_device_item_layout = 2131494541;
        /**
         * 2131494542 is skipped between transfer_device_item_layout and this field.
         */
        public static final int type_select_type_a_black_layout = 2131494543;
        public static final int type_select_type_a_layout = 2131494544;
        public static final int ucrop_activity_photobox = 2131494545;
        public static final int ucrop_aspect_ratio = 2131494546;
        public static final int ucrop_controls = 2131494547;
        public static final int ucrop_fragment_photobox = 2131494548;
        public static final int ucrop_layout_rotate_wheel = 2131494549;
        public static final int ucrop_layout_scale_wheel = 2131494550;
        public static final int ucrop_view = 2131494551;
        public static final int update_version_dialog = 2131494552;
        public static final int user_card_empty_layout_axiom2_component = 2131494553;
        public static final int user_remote_ctrl_empty_layout_axiom2_component = 2131494554;
        public static final int utils_toast_view = 2131494555;
        /**
         * 2131494556 is skipped between utils_toast_view and this field.
         */
        public static final int verifycode_layout = 2131494557;
        public static final int video_player_channel_fragment_container = 2131494558;
        public static final int video_stream_drop_pop_item = 2131494559;
        public static final int view_account_detail_fragment = 2131494560;
        public static final int view_actionsheet_axiom2_component = 2131494561;
        public static final int view_device_access_custom_tab = 2131494562;
        public static final int view_qr_code_share = 2131494563;
        public static final int view_refresh_recycler = 2131494564;
        public static final int view_scan_action_button = 2131494565;
        public static final int view_status_last = 2131494566;
        public static final int view_upgrade_item = 2131494567;
        public static final int viewgroup_funcdocs_video_popover = 2131494568;
        public static final int wait_dialog_axalarmmodule_common = 2131494569;
        public static final int wait_dialog_axiom2_component = 2131494570;
        public static final int web_resource_download_dialog = 2131494571;
        public static final int webconfig_activity_nvr_remote_config = 2131494572;
        public static final int webconfig_choice_camera_dialog = 2131494573;
        public static final int webconfig_item_popmenu = 2131494574;
        public static final int webconfig_resource_download_dialog = 2131494575;
        public static final int wheel_list_item_layout = 2131494576;
        public static final int wifi_config_fragment = 2131494577;
        public static final int wifi_config_step2_auto_fragment = 2131494578;
        public static final int wifi_config_step2_fragment = 2131494579;
        public static final int wifi_encryption_type_layout = 2131494580;
        public static final int wifi_qr_config_layout = 2131494581;
        public static final int wifiqr_scan_hint_dialog = 2131494582;
        public static final int window_split_screen_indicator = 2131494583;
        public static final int wired_connnect_fragment = 2131494584;
        public static final int wireless_config_fragment = 2131494585;
        public static final int wireless_open_or_close_hot_fragment = 2131494586;
        public static final int wizard_add_device_empty_view_axalarmmodule = 2131494587;
        public static final int work_order_comment_dialog_layout = 2131494588;
        public static final int xrecyclerview_footer = 2131494589;
        /**
         * This is the last and highest id. The range 2131492865..2131494590 holds 1726 numbers, but
         * the class has 1682 fields, so 44 numbers in the range belong to no field. The number of
         * layouts cannot be taken from the range. The value is 15989057 below Integer.MAX_VALUE
         * (2147483647), so every id here fits a signed int and stays positive.
         */
        public static final int xrecyclerview_header = 2131494590;

        private layout() {
        }
    }

    public static final class anim extends aapt_all.R.anim {
        private anim() {
        }
    }

    public static final class array extends aapt_all.R.array {
        private array() {
        }
    }

    public static final class color extends aapt_all.R.color {
        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        private dimen() {
        }
    }

    public static final class id extends aapt_all.R.id {
        private id() {
        }
    }

    public static final class mipmap extends aapt_all.R.mipmap {
        private mipmap() {
        }
    }

    public static final class raw extends aapt_all.R.raw {
        private raw() {
        }
    }

    public static final class string extends aapt_all.R.string {
        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        private style() {
        }
    }

    public static final class styleable extends aapt_all.R.styleable {
        private styleable() {
        }
    }
}
