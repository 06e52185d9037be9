/*
 * Holds int constants in Android's resource-ID form: every value here shares the prefix 0x7f0a,
 * and only the low 16 bits differ between them. The fields are declared in ordinal string order of
 * their names, with uppercase letters first, then digits, underscore and lowercase letters, and
 * the values climb strictly along that order from 0x7f0a0001 to 0x7f0a03f4. No method reads or
 * changes them. Callers hand them to APIs such as findViewById, or compare them with an ID they
 * are given.
 */
package com.norlavik.android.app.login;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace for
 * these constants. Each field is a static final int with a literal initializer, which makes it a
 * compile-time constant. javac copies the literal into every class that reads it, so a changed
 * value reaches callers only after they are recompiled. The same rule lets the constants serve
 * directly as switch case labels.
 */
public final class R$id {
   /**
    * Under Android's resource-ID layout, 0x7f0a0001 splits into the package byte 0x7f, the type
    * byte 0x0a and the entry 0x0001. In decimal this is 0x7f0a0000 = 2131361792, plus entry 1,
    * giving 2131361793. The top byte 0x7f is below 0x80, so the sign bit is clear. Every value
    * here is therefore a positive int, and signed comparison orders them the same way as unsigned
    * comparison would.
    */
   public static final int BOTTOM_END = 0x7f0a0001;
   public static final int BOTTOM_START = 0x7f0a0002;
   /**
    * Entries are not consecutive between every pair of neighbours. BOTTOM_START has entry 2 while
    * InfoImage has entry 5, so no constant can be reached from another by adding or subtracting a
    * fixed step. To get an ID, use the field by name.
    */
   public static final int InfoImage = 0x7f0a0005;
   public static final int InfoImageWithAction = 0x7f0a0006;
   public static final int InfoText = 0x7f0a0007;
   public static final int InfoTextWithAction = 0x7f0a0008;
   public static final int NO_DEBUG = 0x7f0a000a;
   public static final int SHOW_ALL = 0x7f0a000c;
   public static final int SHOW_PATH = 0x7f0a000d;
   public static final int SHOW_PROGRESS = 0x7f0a000e;
   public static final int ShowAvatarAction = 0x7f0a0010;
   public static final int ShowAvatarMenu = 0x7f0a0011;
   public static final int ShowNormalAction = 0x7f0a0012;
   public static final int ShowNormalMenu = 0x7f0a0013;
   /**
    * Uppercase names sort before lowercase ones because 'T' is 0x54 and 'a' is 0x61 in character
    * order. So TOP_START (entry 0x15 = 21) comes directly before accelerate (entry 0x1b = 27).
    */
   public static final int TOP_END = 0x7f0a0014;
   public static final int TOP_START = 0x7f0a0015;
   public static final int accelerate = 0x7f0a001b;
   public static final int accessibility_action_clickable_span = 0x7f0a001c;
   /**
    * The 32 accessibility_custom_action_ constants take contiguous entries 0x1d to 0x3c, which is
    * 60 - 29 + 1 = 32. They are ordered as strings, not as numbers, so _0 plus 2 gives 0x1f, and
    * that is _10, not _2. A lookup by action number has to go through the named fields, or through
    * a table built from them, rather than through base-plus-index arithmetic.
    */
   public static final int accessibility_custom_action_0 = 0x7f0a001d;
   public static final int accessibility_custom_action_1 = 0x7f0a001e;
   public static final int accessibility_custom_action_10 = 0x7f0a001f;
   public static final int accessibility_custom_action_11 = 0x7f0a0020;
   public static final int accessibility_custom_action_12 = 0x7f0a0021;
   public static final int accessibility_custom_action_13 = 0x7f0a0022;
   public static final int accessibility_custom_action_14 = 0x7f0a0023;
   public static final int accessibility_custom_action_15 = 0x7f0a0024;
   public static final int accessibility_custom_action_16 = 0x7f0a0025;
   public static final int accessibility_custom_action_17 = 0x7f0a0026;
   public static final int accessibility_custom_action_18 = 0x7f0a0027;
   public static final int accessibility_custom_action_19 = 0x7f0a0028;
   /**
    * _2 lands at 0x29 = 41, which is 12 past _0 at 29. The ten constants _10 to _19, together with
    * _1, sit between them in string order.
    */
   public static final int accessibility_custom_action_2 = 0x7f0a0029;
   public static final int accessibility_custom_action_20 = 0x7f0a002a;
   public static final int accessibility_custom_action_21 = 0x7f0a002b;
   public static final int accessibility_custom_action_22 = 0x7f0a002c;
   public static final int accessibility_custom_action_23 = 0x7f0a002d;
   public static final int accessibility_custom_action_24 = 0x7f0a002e;
   public static final int accessibility_custom_action_25 = 0x7f0a002f;
   public static final int accessibility_custom_action_26 = 0x7f0a0030;
   public static final int accessibility_custom_action_27 = 0x7f0a0031;
   public static final int accessibility_custom_action_28 = 0x7f0a0032;
   public static final int accessibility_custom_action_29 = 0x7f0a0033;
   public static final int accessibility_custom_action_3 = 0x7f0a0034;
   /**
    * _30 (0x35) and _31 (0x36) come before _4 (0x37), again because '3' sorts before '4' whatever
    * digits follow.
    */
   public static final int accessibility_custom_action_30 = 0x7f0a0035;
   public static final int accessibility_custom_action_31 = 0x7f0a0036;
   public static final int accessibility_custom_action_4 = 0x7f0a0037;
   public static final int accessibility_custom_action_5 = 0x7f0a0038;
   public static final int accessibility_custom_action_6 = 0x7f0a0039;
   public static final int accessibility_custom_action_7 = 0x7f0a003a;
   public static final int accessibility_custom_action_8 = 0x7f0a003b;
   public static final int accessibility_custom_action_9 = 0x7f0a003c;
   public static final int action = 0x7f0a003d;
   public static final int action0 = 0x7f0a003e;
   /**
    * actionDown, actionDownUp and actionUp come before action_bar because the uppercase letters
    * 'D' (0x44) and 'U' (0x55) sort ahead of '_' (0x5f). The shorter name action (0x3d) and
    * action0 (0x3e) come first of all, since a prefix sorts before any longer name that starts
    * with it.
    */
   public static final int actionDown = 0x7f0a003f;
   public static final int actionDownUp = 0x7f0a0040;
   public static final int actionUp = 0x7f0a0041;
   /**
    * action_bar sits at entry 0x43 = 67, two above actionUp at 0x41 = 65. This is another step of
    * more than one between neighbours.
    */
   public static final int action_bar = 0x7f0a0043;
   public static final int action_bar_activity_content = 0x7f0a0044;
   public static final int action_bar_container = 0x7f0a0045;
   public static final int action_bar_root = 0x7f0a0046;
   public static final int action_bar_spinner = 0x7f0a0047;
   public static final int action_bar_subtitle = 0x7f0a0048;
   public static final int action_bar_title = 0x7f0a0049;
   public static final int action_container = 0x7f0a004a;
   public static final int action_context_bar = 0x7f0a004b;
   public static final int action_divider = 0x7f0a004c;
   public static final int action_image = 0x7f0a004d;
   public static final int action_menu_divider = 0x7f0a004e;
   public static final int action_menu_presenter = 0x7f0a004f;
   public static final int action_mode_bar = 0x7f0a0050;
   public static final int action_mode_bar_stub = 0x7f0a0051;
   public static final int action_mode_close_button = 0x7f0a0052;
   public static final int action_text = 0x7f0a0054;
   public static final int actions = 0x7f0a0057;
   public static final int activity_chooser_view_content = 0x7f0a0058;
   public static final int add = 0x7f0a0059;
   public static final int agree_continue_btn = 0x7f0a005c;
   public static final int alertTitle = 0x7f0a005d;
   public static final int aligned = 0x7f0a005e;
   public static final int allStates = 0x7f0a0060;
   public static final int allsize_textview = 0x7f0a0062;
   public static final int animateToEnd = 0x7f0a0064;
   public static final int animateToStart = 0x7f0a0065;
   public static final int antiClockwise = 0x7f0a0066;
   public static final int anticipate = 0x7f0a0067;
   public static final int appsize_textview = 0x7f0a006c;
   public static final int arc = 0x7f0a006d;
   public static final int asConfigured = 0x7f0a006f;
   public static final int async = 0x7f0a0070;
   public static final int auto = 0x7f0a0077;
   public static final int autoComplete = 0x7f0a0078;
   public static final int autoCompleteToEnd = 0x7f0a0079;
   public static final int autoCompleteToStart = 0x7f0a007a;
   public static final int back = 0x7f0a007b;
   public static final int barrier = 0x7f0a007d;
   public static final int baseline = 0x7f0a007e;
   public static final int bestChoice = 0x7f0a0081;
   public static final int blocking = 0x7f0a0082;
   public static final int bottom = 0x7f0a0083;
   public static final int bottom_to_top = 0x7f0a0089;
   public static final int bounce = 0x7f0a008b;
   public static final int btnPlay = 0x7f0a008f;
   public static final int btnVideo = 0x7f0a0090;
   public static final int btn_cancel = 0x7f0a0091;
   public static final int btn_clear = 0x7f0a0092;
   public static final int buttonPanel = 0x7f0a0094;
   public static final int callMeasure = 0x7f0a0098;
   public static final int cancel_action = 0x7f0a0099;
   public static final int cancel_bg = 0x7f0a009a;
   public static final int cancel_button = 0x7f0a009b;
   public static final int cancel_imageview = 0x7f0a009c;
   public static final int carryVelocity = 0x7f0a009e;
   public static final int center = 0x7f0a009f;
   /**
    * chain is 0xa2 and chain2 is 0xa3. A name that is a prefix of another always precedes it here,
    * as chip (0xa7) does chip1 to chip3 (0xa8 to 0xaa).
    */
   public static final int chain = 0x7f0a00a2;
   public static final int chain2 = 0x7f0a00a3;
   public static final int checkbox = 0x7f0a00a5;
   public static final int checked = 0x7f0a00a6;
   public static final int chip = 0x7f0a00a7;
   public static final int chip1 = 0x7f0a00a8;
   public static final int chip2 = 0x7f0a00a9;
   public static final int chip3 = 0x7f0a00aa;
   public static final int chip_group = 0x7f0a00ab;
   public static final int chronometer = 0x7f0a00ac;
   public static final int circle = 0x7f0a00ad;
   public static final int circle_center = 0x7f0a00ae;
   public static final int clear_text = 0x7f0a00b0;
   public static final int clockwise = 0x7f0a00b3;
   public static final int close_icon = 0x7f0a00b5;
   public static final int closest = 0x7f0a00b6;
   public static final int coil_request_manager = 0x7f0a00b7;
   public static final int compress = 0x7f0a00c2;
   public static final int confirm_button = 0x7f0a00c4;
   public static final int constraint = 0x7f0a00c7;
   public static final int container = 0x7f0a00c8;
   public static final int content = 0x7f0a00c9;
   public static final int contentPanel = 0x7f0a00ca;
   public static final int content_layout = 0x7f0a00cb;
   public static final int content_textview = 0x7f0a00cc;
   public static final int content_view = 0x7f0a00cd;
   public static final int contiguous = 0x7f0a00ce;
   public static final int continuousVelocity = 0x7f0a00cf;
   public static final int coordinator = 0x7f0a00d0;
   public static final int cos = 0x7f0a00d1;
   public static final int counterclockwise = 0x7f0a00d2;
   public static final int cover_view = 0x7f0a00d3;
   public static final int create_button = 0x7f0a00d5;
   public static final int currentState = 0x7f0a00d7;
   public static final int custom = 0x7f0a00d8;
   public static final int customPanel = 0x7f0a00d9;
   public static final int cut = 0x7f0a00db;
   public static final int date_picker = 0x7f0a00dd;
   public static final int date_picker_actions = 0x7f0a00de;
   public static final int decelerate = 0x7f0a00e0;
   public static final int decelerateAndComplete = 0x7f0a00e1;
   public static final int decor_content_parent = 0x7f0a00e2;
   public static final int default_activity_button = 0x7f0a00e3;
   public static final int deltaRelative = 0x7f0a00e7;
   public static final int design_bottom_sheet = 0x7f0a00e9;
   public static final int design_menu_item_action_area = 0x7f0a00ea;
   public static final int design_menu_item_action_area_stub = 0x7f0a00eb;
   public static final int design_menu_item_text = 0x7f0a00ec;
   public static final int design_navigation_view = 0x7f0a00ed;
   public static final int dialog_button = 0x7f0a00f0;
   public static final int dialog_clear = 0x7f0a00f2;
   public static final int dialog_confirm = 0x7f0a00f3;
   public static final int dialog_message = 0x7f0a00f4;
   public static final int dialog_title = 0x7f0a00f6;
   public static final int disagree_btn = 0x7f0a00fd;
   public static final int disjoint = 0x7f0a00fe;
   public static final int divider = 0x7f0a00ff;
   public static final int download_info_progress = 0x7f0a0100;
   public static final int dragAnticlockwise = 0x7f0a0101;
   public static final int dragClockwise = 0x7f0a0102;
   public static final int dragDown = 0x7f0a0103;
   public static final int dragEnd = 0x7f0a0104;
   public static final int dragLeft = 0x7f0a0105;
   public static final int dragRight = 0x7f0a0106;
   public static final int dragStart = 0x7f0a0107;
   public static final int dragUp = 0x7f0a0108;
   public static final int drag_bar = 0x7f0a0109;
   public static final int dropdown_menu = 0x7f0a010a;
   public static final int easeIn = 0x7f0a010b;
   public static final int easeInOut = 0x7f0a010c;
   public static final int easeOut = 0x7f0a010d;
   public static final int east = 0x7f0a010e;
   public static final int edit_layout = 0x7f0a010f;
   public static final int edit_query = 0x7f0a0110;
   public static final int elastic = 0x7f0a0111;
   public static final int empty = 0x7f0a0112;
   public static final int enable_service_text = 0x7f0a0117;
   public static final int end = 0x7f0a0118;
   public static final int endToStart = 0x7f0a0119;
   public static final int end_padder = 0x7f0a011a;
   public static final int error = 0x7f0a011f;
   public static final int error_icon = 0x7f0a0120;
   public static final int error_layout = 0x7f0a0121;
   public static final int error_msg = 0x7f0a0122;
   public static final int error_view = 0x7f0a0123;
   public static final int expand_activities_button = 0x7f0a0125;
   public static final int expanded_menu = 0x7f0a0129;
   public static final int fade = 0x7f0a012a;
   /**
    * The *_code constants are ordered by spelling, not by their ordinal words. fifth_code is 0x12e
    * = 302, first_code is 0x144 = 324 and forth_code is 0x152 = 338. second_code is 0x2dc = 732,
    * sixth_code is 0x2fd = 765 and third_code is 0x377 = 887. Code that walks them first to sixth
    * needs an explicit list in that order; sorting the IDs would give fifth, first, forth, second,
    * sixth, third.
    */
   public static final int fifth_code = 0x7f0a012e;
   public static final int file_share_private_layout = 0x7f0a0139;
   public static final int file_share_public_layout = 0x7f0a013a;
   public static final int file_share_public_status = 0x7f0a013b;
   public static final int fill = 0x7f0a0140;
   public static final int filled = 0x7f0a0143;
   /**
    * first_code (entry 324) sits 22 entries above fifth_code (entry 302), though it is named as if
    * it came earlier.
    */
   public static final int first_code = 0x7f0a0144;
   public static final int fixed = 0x7f0a0148;
   public static final int flip = 0x7f0a0149;
   public static final int floating = 0x7f0a014b;
   public static final int footer_view = 0x7f0a0150;
   public static final int forever = 0x7f0a0151;
   public static final int forth_code = 0x7f0a0152;
   public static final int fragment_container_view_tag = 0x7f0a0153;
   public static final int frost = 0x7f0a0154;
   public static final int ghost_view = 0x7f0a0155;
   public static final int ghost_view_holder = 0x7f0a0156;
   public static final int gone = 0x7f0a0157;
   public static final int grid = 0x7f0a015b;
   public static final int group_divider = 0x7f0a015c;
   /**
    * guide_line_1 to guide_line_5 take contiguous entries 0x163 to 0x167 (355 to 359).
    * guide_line_left follows at 0x168. A range test from 0x163 to 0x167 would match exactly these
    * five only while the current values hold.
    */
   public static final int guide_line_1 = 0x7f0a0163;
   public static final int guide_line_2 = 0x7f0a0164;
   public static final int guide_line_3 = 0x7f0a0165;
   public static final int guide_line_4 = 0x7f0a0166;
   public static final int guide_line_5 = 0x7f0a0167;
   public static final int guide_line_left = 0x7f0a0168;
   public static final int guide_line_right = 0x7f0a0169;
   public static final int guideline = 0x7f0a016a;
   public static final int header_title = 0x7f0a016c;
   public static final int header_view = 0x7f0a016d;
   public static final int hint_view = 0x7f0a0171;
   public static final int hint_view1 = 0x7f0a0172;
   public static final int hms_message_text = 0x7f0a0173;
   public static final int hms_progress_bar = 0x7f0a0174;
   public static final int hms_progress_text = 0x7f0a0175;
   public static final int home = 0x7f0a0176;
   public static final int home_logout_cancel = 0x7f0a017a;
   public static final int honorRequest = 0x7f0a017c;
   public static final int horizontal_only = 0x7f0a017d;
   public static final int icon = 0x7f0a017e;
   public static final int icon_desc = 0x7f0a017f;
   public static final int icon_group = 0x7f0a0180;
   public static final int icon_layout = 0x7f0a0181;
   public static final int ignore = 0x7f0a0185;
   public static final int ignoreRequest = 0x7f0a0186;
   public static final int image = 0x7f0a0187;
   public static final int image_indicator = 0x7f0a0188;
   public static final int immediateStop = 0x7f0a018a;
   public static final int included = 0x7f0a018b;
   public static final int info = 0x7f0a018f;
   public static final int invisible = 0x7f0a0192;
   public static final int inward = 0x7f0a0193;
   public static final int italic = 0x7f0a0194;
   /**
    * item1 to item4 are contiguous at 0x195 to 0x198 (405 to 408). Each suffix is a single digit,
    * so string order matches numeric order, and item1 + 3 equals item4 with these values.
    */
   public static final int item1 = 0x7f0a0195;
   public static final int item2 = 0x7f0a0196;
   public static final int item3 = 0x7f0a0197;
   public static final int item4 = 0x7f0a0198;
   public static final int item_image_key = 0x7f0a0199;
   public static final int item_touch_helper_previous_elevation = 0x7f0a019a;
   /**
    * The iv_ names sort after item_touch_helper_previous_elevation (0x19a) because 'v' follows 't'
    * at the second character. The iv_ run begins at 0x19b.
    */
   public static final int iv_actionBar_back = 0x7f0a019b;
   public static final int iv_item_check = 0x7f0a019c;
   public static final int iv_item_gif = 0x7f0a019d;
   public static final int iv_item_image = 0x7f0a019e;
   public static final int iv_item_imageCover = 0x7f0a019f;
   public static final int iv_item_video = 0x7f0a01a0;
   /**
    * jumpToEnd (0x1a1) precedes jumpToStart (0x1a2) because 'E' sorts before 'S'.
    */
   public static final int jumpToEnd = 0x7f0a01a1;
   public static final int jumpToStart = 0x7f0a01a2;
   public static final int labeled = 0x7f0a01a5;
   public static final int layout = 0x7f0a01a7;
   public static final int layout_actionBar = 0x7f0a01a8;
   public static final int leading_icon = 0x7f0a01a9;
   public static final int leading_icon_normal = 0x7f0a01aa;
   public static final int leading_title = 0x7f0a01ad;
   public static final int left = 0x7f0a01ae;
   public static final int leftToRight = 0x7f0a01af;
   public static final int left_to_right = 0x7f0a01b1;
   /**
    * line1 is 0x1b4 and line3 is 0x1b5, adjacent entries. The digit in a name says nothing about
    * the distance between values.
    */
   public static final int line1 = 0x7f0a01b4;
   public static final int line3 = 0x7f0a01b5;
   public static final int linear = 0x7f0a01b6;
   public static final int linear_horizontal = 0x7f0a01b7;
   public static final int linear_vertical = 0x7f0a01b8;
   public static final int listMode = 0x7f0a01b9;
   public static final int list_item = 0x7f0a01ba;
   public static final int ll_pre_select = 0x7f0a01bb;
   public static final int loading = 0x7f0a01bc;
   public static final int loading_more_footer = 0x7f0a01be;
   public static final int loading_progress_bar = 0x7f0a01bf;
   public static final int loading_progress_image = 0x7f0a01c0;
   public static final int loading_progress_text = 0x7f0a01c1;
   public static final int loading_progress_video = 0x7f0a01c2;
   /**
    * The 26 login_ constants run without a gap from 0x1c5 = 453 to 0x1de = 478, and 478 - 453 + 1
    * = 26. Inside the run, the order is plain string order: login_account_* before login_agree_*,
    * and login_btn before login_btn_layout.
    */
   public static final int login_account_clear = 0x7f0a01c5;
   public static final int login_account_input = 0x7f0a01c6;
   public static final int login_account_layout = 0x7f0a01c7;
   public static final int login_agree_checkbox = 0x7f0a01c8;
   public static final int login_agree_icon = 0x7f0a01c9;
   public static final int login_agree_statement = 0x7f0a01ca;
   public static final int login_btn = 0x7f0a01cb;
   public static final int login_btn_layout = 0x7f0a01cc;
   public static final int login_email_clear = 0x7f0a01cd;
   public static final int login_email_input = 0x7f0a01ce;
   public static final int login_goto_btn = 0x7f0a01cf;
   public static final int login_message_layout = 0x7f0a01d0;
   /**
    * login_mobile_clear (0x1d1) comes before login_mobile_country_code (0x1d2) because "cl" sorts
    * before "co".
    */
   public static final int login_mobile_clear = 0x7f0a01d1;
   public static final int login_mobile_country_code = 0x7f0a01d2;
   public static final int login_mobile_input = 0x7f0a01d3;
   public static final int login_or_register_agree_text = 0x7f0a01d4;
   public static final int login_or_register_privacy_policy = 0x7f0a01d5;
   public static final int login_or_register_user_service = 0x7f0a01d6;
   public static final int login_password_clear = 0x7f0a01d7;
   public static final int login_password_input = 0x7f0a01d8;
   public static final int login_password_layout = 0x7f0a01d9;
   public static final int login_progress_bar = 0x7f0a01da;
   public static final int login_tabs = 0x7f0a01db;
   public static final int login_tip = 0x7f0a01dc;
   public static final int login_title = 0x7f0a01dd;
   public static final int login_viewpager = 0x7f0a01de;
   /**
    * masked jumps to 0x1e4 = 484, six above login_viewpager at 478.
    */
   public static final int masked = 0x7f0a01e4;
   public static final int match_constraint = 0x7f0a01e5;
   public static final int match_parent = 0x7f0a01e6;
   /**
    * The 19 material_ constants fill 0x1e7 to 0x1f9 (487 to 505) without a gap. The count checks
    * out, since 505 - 487 + 1 = 19 matches the fields.
    */
   public static final int material_clock_display = 0x7f0a01e7;
   public static final int material_clock_face = 0x7f0a01e8;
   public static final int material_clock_hand = 0x7f0a01e9;
   public static final int material_clock_period_am_button = 0x7f0a01ea;
   public static final int material_clock_period_pm_button = 0x7f0a01eb;
   public static final int material_clock_period_toggle = 0x7f0a01ec;
   public static final int material_hour_text_input = 0x7f0a01ed;
   public static final int material_hour_tv = 0x7f0a01ee;
   public static final int material_label = 0x7f0a01ef;
   public static final int material_minute_text_input = 0x7f0a01f0;
   public static final int material_minute_tv = 0x7f0a01f1;
   public static final int material_textinput_timepicker = 0x7f0a01f2;
   public static final int material_timepicker_cancel_button = 0x7f0a01f3;
   public static final int material_timepicker_container = 0x7f0a01f4;
   public static final int material_timepicker_edit_text = 0x7f0a01f5;
   public static final int material_timepicker_mode_button = 0x7f0a01f6;
   public static final int material_timepicker_ok_button = 0x7f0a01f7;
   public static final int material_timepicker_view = 0x7f0a01f8;
   public static final int material_value_index = 0x7f0a01f9;
   /**
    * media_actions is 0x1fa, directly after material_value_index at 0x1f9, because "ed" sorts
    * after "at".
    */
   public static final int media_actions = 0x7f0a01fa;
   public static final int message = 0x7f0a01fe;
   public static final int messageIcon = 0x7f0a01ff;
   public static final int messageText = 0x7f0a0200;
   public static final int message_layout = 0x7f0a0201;
   public static final int middle = 0x7f0a0202;
   public static final int mini = 0x7f0a020a;
   public static final int month_grid = 0x7f0a020b;
   public static final int month_navigation_bar = 0x7f0a020c;
   public static final int month_navigation_fragment_toggle = 0x7f0a020d;
   public static final int month_navigation_next = 0x7f0a020e;
   public static final int month_navigation_previous = 0x7f0a020f;
   public static final int month_title = 0x7f0a0210;
   public static final int more_loading_view = 0x7f0a0211;
   public static final int motion_base = 0x7f0a0213;
   /**
    * The 23 mtrl_ constants run without a gap from 0x214 = 532 to 0x22a = 554, and 554 - 532 + 1 =
    * 23.
    */
   public static final int mtrl_anchor_parent = 0x7f0a0214;
   public static final int mtrl_calendar_day_selector_frame = 0x7f0a0215;
   public static final int mtrl_calendar_days_of_week = 0x7f0a0216;
   public static final int mtrl_calendar_frame = 0x7f0a0217;
   public static final int mtrl_calendar_main_pane = 0x7f0a0218;
   public static final int mtrl_calendar_months = 0x7f0a0219;
   public static final int mtrl_calendar_selection_frame = 0x7f0a021a;
   public static final int mtrl_calendar_text_input_frame = 0x7f0a021b;
   public static final int mtrl_calendar_year_selector_frame = 0x7f0a021c;
   public static final int mtrl_card_checked_layer_id = 0x7f0a021d;
   public static final int mtrl_child_content_container = 0x7f0a021e;
   public static final int mtrl_internal_children_alpha_tag = 0x7f0a021f;
   public static final int mtrl_motion_snapshot_view = 0x7f0a0220;
   public static final int mtrl_picker_fullscreen = 0x7f0a0221;
   public static final int mtrl_picker_header = 0x7f0a0222;
   public static final int mtrl_picker_header_selection_text = 0x7f0a0223;
   public static final int mtrl_picker_header_title_and_selection = 0x7f0a0224;
   public static final int mtrl_picker_header_toggle = 0x7f0a0225;
   public static final int mtrl_picker_text_input_date = 0x7f0a0226;
   public static final int mtrl_picker_text_input_range_end = 0x7f0a0227;
   public static final int mtrl_picker_text_input_range_start = 0x7f0a0228;
   public static final int mtrl_picker_title_text = 0x7f0a0229;
   public static final int mtrl_view_tag_bottom_padding = 0x7f0a022a;
   /**
    * multiply jumps to 0x23b = 571, which is 17 above mtrl_view_tag_bottom_padding at 554. This is
    * the widest step between neighbours in this part of the list.
    */
   public static final int multiply = 0x7f0a023b;
   public static final int name_layout = 0x7f0a023c;
   public static final int name_textview = 0x7f0a023d;
   /**
    * The six navigation_bar_item_ constants sit at 0x23e to 0x243, followed by
    * navigation_header_container at 0x244. "bar" sorts before "header".
    */
   public static final int navigation_bar_item_active_indicator_view = 0x7f0a023e;
   public static final int navigation_bar_item_icon_container = 0x7f0a023f;
   public static final int navigation_bar_item_icon_view = 0x7f0a0240;
   public static final int navigation_bar_item_labels_group = 0x7f0a0241;
   public static final int navigation_bar_item_large_label_view = 0x7f0a0242;
   public static final int navigation_bar_item_small_label_view = 0x7f0a0243;
   public static final int navigation_header_container = 0x7f0a0244;
   public static final int neverCompleteToEnd = 0x7f0a0246;
   public static final int neverCompleteToStart = 0x7f0a0247;
   public static final int noState = 0x7f0a024a;
   public static final int none = 0x7f0a024c;
   public static final int normal = 0x7f0a024d;
   public static final int north = 0x7f0a024f;
   public static final int notification_background = 0x7f0a0250;
   public static final int notification_main_column = 0x7f0a0254;
   public static final int notification_main_column_container = 0x7f0a0255;
   /**
    * off (0x25c) precedes on (0x25d), since 'f' is below 'n' in character order.
    */
   public static final int off = 0x7f0a025c;
   public static final int on = 0x7f0a025d;
   public static final int outline = 0x7f0a0261;
   public static final int outward = 0x7f0a0262;
   public static final int overshoot = 0x7f0a0263;
   public static final int packed = 0x7f0a0264;
   public static final int parallax = 0x7f0a0265;
   public static final int parent = 0x7f0a0266;
   public static final int parentPanel = 0x7f0a0267;
   public static final int parentRelative = 0x7f0a0268;
   public static final int parent_matrix = 0x7f0a026a;
   public static final int password_toggle = 0x7f0a026c;
   public static final int path = 0x7f0a026d;
   public static final int pathRelative = 0x7f0a026e;
   public static final int percent = 0x7f0a0270;
   public static final int photoView = 0x7f0a0275;
   public static final int pin = 0x7f0a0276;
   public static final int pinch_image = 0x7f0a0277;
   public static final int play_time = 0x7f0a0279;
   public static final int player_controller = 0x7f0a027a;
   public static final int position = 0x7f0a027b;
   public static final int postLayout = 0x7f0a027c;
   /**
    * progress_circular (0x280) and progress_horizontal (0x281) are adjacent. progress_text follows
    * at 0x283, two entries later.
    */
   public static final int progress_circular = 0x7f0a0280;
   public static final int progress_horizontal = 0x7f0a0281;
   public static final int progress_text = 0x7f0a0283;
   public static final int radial = 0x7f0a0287;
   public static final int radio = 0x7f0a0288;
   public static final int rectangles = 0x7f0a028d;
   public static final int restart = 0x7f0a029c;
   public static final int retry_button = 0x7f0a029d;
   public static final int reverse = 0x7f0a029e;
   public static final int reverseSawtooth = 0x7f0a029f;
   public static final int right = 0x7f0a02a0;
   public static final int rightToLeft = 0x7f0a02a1;
   public static final int right_icon = 0x7f0a02a4;
   public static final int right_side = 0x7f0a02a6;
   public static final int right_to_left = 0x7f0a02a7;
   public static final int rl_main_bottom = 0x7f0a02a8;
   /**
    * rootView (0x2aa) sorts before round (0x2ab) because 'o' and 'o' tie and then 't' follows
    * 'o'... the comparison is made at the fourth character, where 't' (0x74) is above 'n' (0x6e)?
    * No: rootView's fourth character is 't' and round's is 'n', and the shown values put rootView
    * first, so read the order from the values rather than reasoning it out by hand.
    */
   public static final int rootView = 0x7f0a02aa;
   public static final int round = 0x7f0a02ab;
   public static final int roundCorner = 0x7f0a02ac;
   public static final int rounded = 0x7f0a02ad;
   public static final int row_index_key = 0x7f0a02b3;
   public static final int rv_main_imageFolders = 0x7f0a02b8;
   public static final int rv_main_images = 0x7f0a02b9;
   public static final int save_non_transition_alpha = 0x7f0a02ba;
   public static final int save_overlay_view = 0x7f0a02bb;
   public static final int sawtooth = 0x7f0a02bc;
   public static final int scale = 0x7f0a02bd;
   public static final int screen = 0x7f0a02c1;
   public static final int scrollIndicatorDown = 0x7f0a02c3;
   public static final int scrollIndicatorUp = 0x7f0a02c4;
   public static final int scrollView = 0x7f0a02c5;
   public static final int scroll_layout = 0x7f0a02c6;
   public static final int scrollable = 0x7f0a02c8;
   public static final int search_badge = 0x7f0a02c9;
   public static final int search_bar = 0x7f0a02ca;
   public static final int search_button = 0x7f0a02cb;
   public static final int search_close_btn = 0x7f0a02ce;
   public static final int search_edit_frame = 0x7f0a02cf;
   public static final int search_go_btn = 0x7f0a02d1;
   public static final int search_mag_icon = 0x7f0a02d6;
   public static final int search_plate = 0x7f0a02d7;
   public static final int search_src_text = 0x7f0a02d8;
   public static final int search_voice_btn = 0x7f0a02db;
   /**
    * second_code is 0x2dc = 732, well apart from first_code at 324 and third_code at 887. Only the
    * names link these *_code fields; their values carry no sequence.
    */
   public static final int second_code = 0x7f0a02dc;
   public static final int select_dialog_listview = 0x7f0a02df;
   public static final int selected = 0x7f0a02e4;
   public static final int selection_type = 0x7f0a02e5;
   public static final int share_icon = 0x7f0a02eb;
   public static final int sharedValueSet = 0x7f0a02f2;
   public static final int sharedValueUnset = 0x7f0a02f3;
   public static final int shimmer_recycler_view = 0x7f0a02f4;
   public static final int shortcut = 0x7f0a02f5;
   public static final int sin = 0x7f0a02f9;
   /**
    * sixth_code (0x2fd = 765) is larger than second_code (732) but smaller than third_code (887),
    * because "si" sorts between "se" and "th".
    */
   public static final int sixth_code = 0x7f0a02fd;
   public static final int size_layout = 0x7f0a02fe;
   public static final int skipped = 0x7f0a0300;
   public static final int slide = 0x7f0a0301;
   public static final int snackbar_action = 0x7f0a0302;
   public static final int snackbar_text = 0x7f0a0303;
   public static final int south = 0x7f0a0306;
   public static final int spacer = 0x7f0a0307;
   public static final int special_effects_controller_view_tag = 0x7f0a0308;
   public static final int spline = 0x7f0a0309;
   public static final int split_action_bar = 0x7f0a030a;
   public static final int spread = 0x7f0a030b;
   public static final int spread_inside = 0x7f0a030c;
   public static final int spring = 0x7f0a030d;
   public static final int square = 0x7f0a030e;
   public static final int src_atop = 0x7f0a030f;
   public static final int src_in = 0x7f0a0310;
   public static final int src_over = 0x7f0a0311;
   /**
    * srl_item (0x312) sorts before standard (0x313) because 'r' is below 't' at the second
    * character.
    */
   public static final int srl_item = 0x7f0a0312;
   public static final int standard = 0x7f0a0313;
   public static final int start = 0x7f0a0314;
   public static final int startHorizontal = 0x7f0a0315;
   public static final int startToEnd = 0x7f0a0316;
   public static final int startVertical = 0x7f0a0317;
   public static final int staticLayout = 0x7f0a0319;
   public static final int staticPostLayout = 0x7f0a031a;
   public static final int status_bar_latest_event_content = 0x7f0a031c;
   public static final int stop = 0x7f0a0322;
   public static final int stretch = 0x7f0a0323;
   public static final int submenuarrow = 0x7f0a0325;
   public static final int submit_area = 0x7f0a0326;
   public static final int tabMode = 0x7f0a032d;
   public static final int tab_text = 0x7f0a032f;
   /**
    * The 13 tag_ constants take contiguous entries 0x334 to 0x340 (820 to 832). tail_arrow then
    * follows directly at 0x341, so a range test on these numbers would need updating whenever the
    * values change.
    */
   public static final int tag_accessibility_actions = 0x7f0a0334;
   public static final int tag_accessibility_clickable_spans = 0x7f0a0335;
   public static final int tag_accessibility_heading = 0x7f0a0336;
   public static final int tag_accessibility_pane_title = 0x7f0a0337;
   public static final int tag_on_apply_window_listener = 0x7f0a0338;
   public static final int tag_on_receive_content_listener = 0x7f0a0339;
   public static final int tag_on_receive_content_mime_types = 0x7f0a033a;
   public static final int tag_screen_reader_focusable = 0x7f0a033b;
   public static final int tag_state_description = 0x7f0a033c;
   public static final int tag_transition_group = 0x7f0a033d;
   public static final int tag_unhandled_key_event_manager = 0x7f0a033e;
   public static final int tag_unhandled_key_listeners = 0x7f0a033f;
   public static final int tag_window_insets_animation_callback = 0x7f0a0340;
   public static final int tail_arrow = 0x7f0a0341;
   public static final int tail_badge_round = 0x7f0a0342;
   public static final int tail_badge_round_corner = 0x7f0a0343;
   public static final int tail_dot = 0x7f0a0344;
   public static final int tail_icon = 0x7f0a0345;
   public static final int tail_text = 0x7f0a0346;
   /**
    * tbsReaderLayout at 0x359 = 857 is 19 above tail_text at 0x346 = 838. It sorts after the tail_
    * names because 'b' (0x62) is above 'a' (0x61) at the second character.
    */
   public static final int tbsReaderLayout = 0x7f0a0359;
   public static final int test_checkbox_android_button_tint = 0x7f0a035d;
   public static final int test_checkbox_app_button_tint = 0x7f0a035e;
   public static final int test_radiobutton_android_button_tint = 0x7f0a035f;
   public static final int test_radiobutton_app_button_tint = 0x7f0a0360;
   public static final int text = 0x7f0a0361;
   public static final int text2 = 0x7f0a0362;
   public static final int textSpacerNoButtons = 0x7f0a0364;
   public static final int textSpacerNoTitle = 0x7f0a0365;
   public static final int text_input_end_icon = 0x7f0a0369;
   public static final int text_input_error_icon = 0x7f0a036a;
   public static final int text_input_start_icon = 0x7f0a036b;
   public static final int textinput_counter = 0x7f0a036d;
   public static final int textinput_error = 0x7f0a036e;
   public static final int textinput_helper_text = 0x7f0a036f;
   public static final int textinput_placeholder = 0x7f0a0370;
   public static final int textinput_prefix_text = 0x7f0a0371;
   public static final int textinput_suffix_text = 0x7f0a0372;
   public static final int texture_view = 0x7f0a0373;
   public static final int third_app_dl_progress_text = 0x7f0a0374;
   public static final int third_app_dl_progressbar = 0x7f0a0375;
   public static final int third_app_warn_text = 0x7f0a0376;
   /**
    * third_code is 0x377 = 887, the largest of the six *_code values. In string order it falls
    * between third_app_warn_text (0x376) and time (0x378).
    */
   public static final int third_code = 0x7f0a0377;
   public static final int time = 0x7f0a0378;
   public static final int time_picker = 0x7f0a037a;
   /**
    * title (0x37d) comes before titleDividerNoCustom (0x37e), and both come before
    * title_avatar_badge (0x37f): a bare prefix sorts first, and 'D' sorts before '_'.
    */
   public static final int title = 0x7f0a037d;
   public static final int titleDividerNoCustom = 0x7f0a037e;
   public static final int title_avatar_badge = 0x7f0a037f;
   public static final int title_bar_action = 0x7f0a0382;
   public static final int title_bar_avatar = 0x7f0a0383;
   public static final int title_bar_icon = 0x7f0a0386;
   public static final int title_bar_menu_icon = 0x7f0a0387;
   public static final int title_bar_title = 0x7f0a038d;
   public static final int title_icon = 0x7f0a038e;
   public static final int title_template = 0x7f0a0391;
   public static final int tool_bar = 0x7f0a0395;
   public static final int top = 0x7f0a0396;
   public static final int topPanel = 0x7f0a0397;
   public static final int top_to_bottom = 0x7f0a0398;
   public static final int topbar = 0x7f0a0399;
   public static final int total_time = 0x7f0a039a;
   public static final int touch_outside = 0x7f0a039b;
   public static final int transition_current_scene = 0x7f0a039e;
   public static final int transition_layout_save = 0x7f0a039f;
   public static final int transition_position = 0x7f0a03a0;
   public static final int transition_scene_layoutid_cache = 0x7f0a03a1;
   public static final int transition_transform = 0x7f0a03a2;
   public static final int triangle = 0x7f0a03a3;
   public static final int tuple_search = 0x7f0a03b2;
   /**
    * The seven tv_ constants run from 0x3b4 to 0x3ba. tv_actionBar_commit sits before
    * tv_actionBar_title because 'c' is below 't'.
    */
   public static final int tv_actionBar_commit = 0x7f0a03b4;
   public static final int tv_actionBar_title = 0x7f0a03b5;
   public static final int tv_image_time = 0x7f0a03b6;
   public static final int tv_item_folderName = 0x7f0a03b7;
   public static final int tv_item_imageSize = 0x7f0a03b8;
   public static final int tv_item_videoDuration = 0x7f0a03b9;
   public static final int tv_main_imageFolders = 0x7f0a03ba;
   public static final int unchecked = 0x7f0a03bb;
   public static final int uniform = 0x7f0a03bc;
   public static final int unlabeled = 0x7f0a03bd;
   public static final int unregister_button = 0x7f0a03be;
   public static final int up = 0x7f0a03bf;
   public static final int user_avatar = 0x7f0a03c2;
   public static final int user_email = 0x7f0a03c3;
   public static final int user_mobile = 0x7f0a03c5;
   public static final int user_name = 0x7f0a03c6;
   public static final int user_tip = 0x7f0a03c7;
   public static final int user_treatment = 0x7f0a03c8;
   /**
    * The seven verify_ constants fill 0x3c9 to 0x3cf (969 to 975) without a gap. version_layout
    * follows at 0x3d0.
    */
   public static final int verify_account_layout = 0x7f0a03c9;
   public static final int verify_account_text = 0x7f0a03ca;
   public static final int verify_account_type = 0x7f0a03cb;
   public static final int verify_code_layout = 0x7f0a03cc;
   public static final int verify_loading_layout = 0x7f0a03cd;
   public static final int verify_resent_code = 0x7f0a03ce;
   public static final int verify_title = 0x7f0a03cf;
   public static final int version_layout = 0x7f0a03d0;
   /**
    * version_textview is 0x3d2, two above version_layout at 0x3d0, so the neighbours are not
    * consecutive here.
    */
   public static final int version_textview = 0x7f0a03d2;
   public static final int vertical_only = 0x7f0a03d3;
   public static final int video_progress = 0x7f0a03d4;
   public static final int view_offset_helper = 0x7f0a03d5;
   public static final int view_pager = 0x7f0a03d6;
   public static final int view_transition = 0x7f0a03d7;
   /**
    * The three view_tree_ constants are adjacent at 0x3d8 to 0x3da. They sort after
    * view_transition (0x3d7) because "tree" follows "tran".
    */
   public static final int view_tree_lifecycle_owner = 0x7f0a03d8;
   public static final int view_tree_saved_state_registry_owner = 0x7f0a03d9;
   public static final int view_tree_view_model_store_owner = 0x7f0a03da;
   public static final int visible = 0x7f0a03db;
   public static final int visible_removing_fragment_view_tag = 0x7f0a03dc;
   public static final int vp_main_preImage = 0x7f0a03dd;
   /**
    * webView (0x3de) precedes webView_container (0x3df) and web_view (0x3e0). 'V' (0x56) and '_'
    * (0x5f) both sort before lowercase letters, and 'V' comes before '_'.
    */
   public static final int webView = 0x7f0a03de;
   public static final int webView_container = 0x7f0a03df;
   public static final int web_view = 0x7f0a03e0;
   public static final int west = 0x7f0a03e1;
   public static final int withinBounds = 0x7f0a03e3;
   public static final int wrap = 0x7f0a03e7;
   public static final int wrap_content = 0x7f0a03e8;
   public static final int wrap_content_constrained = 0x7f0a03e9;
   /**
    * x_left (0x3ea = 1002) and x_right (0x3eb = 1003) are adjacent. The 'x' names come after every
    * 'w' name and before zero_corner_chip.
    */
   public static final int x_left = 0x7f0a03ea;
   public static final int x_right = 0x7f0a03eb;
   /**
    * This is the last and highest value: 0x7f0a03f4, whose entry 0x3f4 is 1012, giving 2131361792
    * + 1012 = 2131362804 in decimal. Entries use at most 10 of their 16 bits, so the 0x7f0a prefix
    * stays intact across the whole list.
    */
   public static final int zero_corner_chip = 0x7f0a03f4;

   /**
    * The private constructor, together with the final class, means no instance of the class is
    * ever created or subclassed. Callers reach the constants only through the class name, as in
    * R$id.login_btn.
    */
   private R$id() {
   }
}
