package cn.melsavio.libraries;

import androidx.annotation.StyleRes;

// Style resource ids.
public final class R2 {

	/**
	 * Holds 239 int constants, from 0x00001bf5 through 0x00001ce3. Each value is exactly one more
	 * than the entry above it, so no two share a value. Names are listed in ASCII order, where '_'
	 * (0x5F) sorts after every capital letter. Adding a name mid-list while keeping this scheme
	 * would shift every value below it by one.
	 */
	public static final class style {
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
}
