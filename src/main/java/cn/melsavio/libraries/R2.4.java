package cn.melsavio.libraries;

import androidx.annotation.StyleRes;

/**
 * Holds resource identifiers as compile-time constants. Each field is static final with a literal
 * initializer, so it can appear in annotation arguments and switch case labels. Java inlines such
 * constants into every class that reads them, so changing a value here has no effect on those
 * classes until they are recompiled. The class is final and has no methods; it exists only to hold
 * the nested constant classes.
 */
public final class R2 {
    /**
     * The nested class name is lower case so that call sites read as R2.style.Name. It holds 231
     * style identifiers, from 0x0000193b to 0x00001a21 (0x1a21 - 0x193b = 0xE6 = 230 steps, plus
     * the first entry).
     */
    public static final class style {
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
    }
}
