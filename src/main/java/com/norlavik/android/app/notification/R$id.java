/*
 * Holds a fixed table of named int identifiers in one final class that cannot be instantiated,
 * read only through its static fields. Most fields get their value inline as a constant
 * expression, so the Java compiler copies the number into every class that reads them. The 27
 * fields declared without a value are blank finals filled in by the static initializer at the end,
 * so readers fetch them at run time after R$id is initialized. All 591 values share the upper half
 * 0x7f09 and differ in the lower 16 bits, from 0x0001 to 0x03f4 with gaps. The values rise in the
 * same order as the listed names, and the blank-final values fall into the gaps between the inline
 * ones.
 */
package com.norlavik.android.app.notification;

/**
 * Final, with a private constructor as its only constructor, so it can be neither subclassed nor
 * instantiated, and callers write R$id.name directly. The dollar sign is an ordinary identifier
 * character in Java, so this is a top-level class whose name must be spelled R$id in full, not a
 * nested class reached as R.id.
 */
public final class R$id {
    /**
     * 0x7f090001 is 2131296257 in decimal (0x7f000000 = 2130706432, plus 0x90000 = 589824, plus
     * 1). Because the top byte is 0x7f, the sign bit is clear, so every value in this class is a
     * positive int and compares as expected with plain < and >.
     */
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * Values are not consecutive. BOTTOM_START ends at 0x7f090002 and InfoImage takes 0x7f090005,
     * so 0x7f090003 and 0x7f090004 belong to no field here; code must not assume that adding 1 to
     * one id gives the id of the next listed field.
     */
    public static final int InfoImage = 0x7f090005;
    public static final int InfoImageWithAction = 0x7f090006;
    public static final int InfoText = 0x7f090007;
    public static final int InfoTextWithAction = 0x7f090008;
    public static final int NO_DEBUG = 0x7f09000a;
    public static final int SHOW_ALL = 0x7f09000c;
    public static final int SHOW_PATH = 0x7f09000d;
    public static final int SHOW_PROGRESS = 0x7f09000e;
    /**
     * ShowAvatarAction (0x7f090010) comes after SHOW_PROGRESS (0x7f09000e) because names are
     * ordered by character code and uppercase H (0x48) sorts before lowercase h (0x68). A new
     * entry given a value between its two neighbors keeps names and values in the same order.
     */
    public static final int ShowAvatarAction = 0x7f090010;
    public static final int ShowAvatarMenu = 0x7f090011;
    public static final int ShowNormalAction = 0x7f090012;
    public static final int ShowNormalMenu = 0x7f090013;
    public static final int TOP_END = 0x7f090014;
    public static final int TOP_START = 0x7f090015;
    /**
     * Lowercase names start here, after every capitalized one. The numbers 0x7f090016 through
     * 0x7f09001a, between TOP_START and accelerate, are used by no field in this class.
     */
    public static final int accelerate = 0x7f09001b;
    public static final int accessibility_action_clickable_span = 0x7f09001c;
    /**
     * accessibility_custom_action_0 to _31 are 32 fields with contiguous values 0x7f09001d to
     * 0x7f09003c (0x3c minus 0x1d plus 1 is 32). Their numeric suffix is not their offset, because
     * the names sort as text and _10 therefore follows _1 directly.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001d;
    public static final int accessibility_custom_action_1 = 0x7f09001e;
    public static final int accessibility_custom_action_10 = 0x7f09001f;
    public static final int accessibility_custom_action_11 = 0x7f090020;
    public static final int accessibility_custom_action_12 = 0x7f090021;
    public static final int accessibility_custom_action_13 = 0x7f090022;
    public static final int accessibility_custom_action_14 = 0x7f090023;
    public static final int accessibility_custom_action_15 = 0x7f090024;
    public static final int accessibility_custom_action_16 = 0x7f090025;
    public static final int accessibility_custom_action_17 = 0x7f090026;
    public static final int accessibility_custom_action_18 = 0x7f090027;
    public static final int accessibility_custom_action_19 = 0x7f090028;
    /**
     * _2 is 0x7f090029, eleven above _1 (0x7f09001e), because _10 through _19 take the ten values
     * in between. Computing an id as _0 plus n only works for n of 0 or 1: n = 2 gives 0x7f09001f,
     * which is _10, and n = 31 gives 0x7f09003c, which is _9.
     */
    public static final int accessibility_custom_action_2 = 0x7f090029;
    public static final int accessibility_custom_action_20 = 0x7f09002a;
    public static final int accessibility_custom_action_21 = 0x7f09002b;
    public static final int accessibility_custom_action_22 = 0x7f09002c;
    public static final int accessibility_custom_action_23 = 0x7f09002d;
    public static final int accessibility_custom_action_24 = 0x7f09002e;
    public static final int accessibility_custom_action_25 = 0x7f09002f;
    public static final int accessibility_custom_action_26 = 0x7f090030;
    public static final int accessibility_custom_action_27 = 0x7f090031;
    public static final int accessibility_custom_action_28 = 0x7f090032;
    public static final int accessibility_custom_action_29 = 0x7f090033;
    public static final int accessibility_custom_action_3 = 0x7f090034;
    public static final int accessibility_custom_action_30 = 0x7f090035;
    public static final int accessibility_custom_action_31 = 0x7f090036;
    public static final int accessibility_custom_action_4 = 0x7f090037;
    public static final int accessibility_custom_action_5 = 0x7f090038;
    public static final int accessibility_custom_action_6 = 0x7f090039;
    public static final int accessibility_custom_action_7 = 0x7f09003a;
    public static final int accessibility_custom_action_8 = 0x7f09003b;
    public static final int accessibility_custom_action_9 = 0x7f09003c;
    public static final int action = 0x7f09003d;
    /**
     * action0 (0x7f09003e) sits between action (0x7f09003d) and actionDown (0x7f09003f). A name
     * that is a prefix of another sorts first, and the digit 0 (0x30) sorts before D (0x44).
     */
    public static final int action0 = 0x7f09003e;
    public static final int actionDown = 0x7f09003f;
    public static final int actionDownUp = 0x7f090040;
    public static final int actionUp = 0x7f090041;
    /**
     * The action_bar names come after actionUp because underscore (0x5f) sorts after every
     * uppercase letter. The number 0x7f090042, between actionUp (0x7f090041) and action_bar
     * (0x7f090043), is unused here.
     */
    public static final int action_bar = 0x7f090043;
    public static final int action_bar_activity_content = 0x7f090044;
    public static final int action_bar_container = 0x7f090045;
    public static final int action_bar_root = 0x7f090046;
    public static final int action_bar_spinner = 0x7f090047;
    public static final int action_bar_subtitle = 0x7f090048;
    public static final int action_bar_title = 0x7f090049;
    public static final int action_container = 0x7f09004a;
    public static final int action_context_bar = 0x7f09004b;
    public static final int action_divider = 0x7f09004c;
    public static final int action_image = 0x7f09004d;
    public static final int action_menu_divider = 0x7f09004e;
    public static final int action_menu_presenter = 0x7f09004f;
    public static final int action_mode_bar = 0x7f090050;
    public static final int action_mode_bar_stub = 0x7f090051;
    public static final int action_mode_close_button = 0x7f090052;
    public static final int action_text = 0x7f090054;
    public static final int actions = 0x7f090057;
    public static final int activity_chooser_view_content = 0x7f090058;
    public static final int add = 0x7f090059;
    public static final int agree_continue_btn = 0x7f09005c;
    public static final int alertTitle = 0x7f09005d;
    public static final int aligned = 0x7f09005e;
    /**
     * allStates (0x7f090060) precedes allsize_textview (0x7f090062) because S sorts before s.
     * Ordered without regard to case, the pair would swap, since t comes after i in the fifth
     * letter. A new entry placed by a case-blind order could therefore land out of step with the
     * values.
     */
    public static final int allStates = 0x7f090060;
    public static final int allsize_textview = 0x7f090062;
    public static final int animateToEnd = 0x7f090064;
    public static final int animateToStart = 0x7f090065;
    public static final int antiClockwise = 0x7f090066;
    public static final int anticipate = 0x7f090067;
    public static final int appsize_textview = 0x7f09006c;
    public static final int arc = 0x7f09006d;
    public static final int asConfigured = 0x7f09006f;
    public static final int async = 0x7f090070;
    public static final int auto = 0x7f090077;
    public static final int autoComplete = 0x7f090078;
    public static final int autoCompleteToEnd = 0x7f090079;
    public static final int autoCompleteToStart = 0x7f09007a;
    public static final int back = 0x7f09007b;
    public static final int barrier = 0x7f09007d;
    public static final int baseline = 0x7f09007e;
    public static final int bestChoice = 0x7f090081;
    public static final int blocking = 0x7f090082;
    public static final int bottom = 0x7f090083;
    public static final int bottom_to_top = 0x7f090089;
    public static final int bounce = 0x7f09008b;
    public static final int btnPlay = 0x7f09008f;
    public static final int btnVideo = 0x7f090090;
    public static final int btn_cancel = 0x7f090091;
    public static final int btn_clear = 0x7f090092;
    public static final int buttonPanel = 0x7f090094;
    public static final int callMeasure = 0x7f090098;
    public static final int cancel_action = 0x7f090099;
    public static final int cancel_bg = 0x7f09009a;
    public static final int cancel_button = 0x7f09009b;
    public static final int cancel_imageview = 0x7f09009c;
    public static final int carryVelocity = 0x7f09009e;
    public static final int center = 0x7f09009f;
    public static final int chain = 0x7f0900a2;
    public static final int chain2 = 0x7f0900a3;
    public static final int checkbox = 0x7f0900a5;
    public static final int checked = 0x7f0900a6;
    public static final int chip = 0x7f0900a7;
    public static final int chip1 = 0x7f0900a8;
    public static final int chip2 = 0x7f0900a9;
    public static final int chip3 = 0x7f0900aa;
    public static final int chip_group = 0x7f0900ab;
    public static final int chronometer = 0x7f0900ac;
    public static final int circle = 0x7f0900ad;
    public static final int circle_center = 0x7f0900ae;
    public static final int clear_text = 0x7f0900b0;
    public static final int clockwise = 0x7f0900b3;
    public static final int close_icon = 0x7f0900b5;
    public static final int closest = 0x7f0900b6;
    public static final int coil_request_manager = 0x7f0900b7;
    /**
     * First of the fields declared without a value. The compiler rejects the class unless the
     * static block assigns it exactly once. Its value, 0x7f0900be, falls between
     * coil_request_manager (0x7f0900b7) and compress (0x7f0900c2), in step with its name.
     */
    public static final int comment_layout;
    public static final int comment_reply;
    public static final int comment_text;
    /**
     * Below compress, 0x7f0900be to 0x7f0900c0 go to comment_layout, comment_reply and
     * comment_text through the static block. The numbers 0x7f0900b8 to 0x7f0900bd and 0x7f0900c1
     * belong to no field.
     */
    public static final int compress = 0x7f0900c2;
    public static final int confirm_button = 0x7f0900c4;
    public static final int constraint = 0x7f0900c7;
    public static final int container = 0x7f0900c8;
    public static final int content = 0x7f0900c9;
    public static final int contentPanel = 0x7f0900ca;
    public static final int content_layout = 0x7f0900cb;
    public static final int content_textview = 0x7f0900cc;
    /**
     * content_view is set to 0x7f0900cd in the static block. That is one above content_textview
     * (0x7f0900cc) and one below contiguous (0x7f0900ce), so in value order it sits exactly where
     * its name does.
     */
    public static final int content_view;
    public static final int contiguous = 0x7f0900ce;
    public static final int continuousVelocity = 0x7f0900cf;
    public static final int coordinator = 0x7f0900d0;
    public static final int cos = 0x7f0900d1;
    public static final int counterclockwise = 0x7f0900d2;
    public static final int cover_view = 0x7f0900d3;
    public static final int create_button = 0x7f0900d5;
    public static final int currentState = 0x7f0900d7;
    public static final int custom = 0x7f0900d8;
    public static final int customPanel = 0x7f0900d9;
    public static final int cut = 0x7f0900db;
    public static final int date_picker = 0x7f0900dd;
    public static final int date_picker_actions = 0x7f0900de;
    public static final int decelerate = 0x7f0900e0;
    public static final int decelerateAndComplete = 0x7f0900e1;
    public static final int decor_content_parent = 0x7f0900e2;
    public static final int default_activity_button = 0x7f0900e3;
    public static final int deltaRelative = 0x7f0900e7;
    public static final int design_bottom_sheet = 0x7f0900e9;
    public static final int design_menu_item_action_area = 0x7f0900ea;
    public static final int design_menu_item_action_area_stub = 0x7f0900eb;
    public static final int design_menu_item_text = 0x7f0900ec;
    public static final int design_navigation_view = 0x7f0900ed;
    public static final int dialog_button = 0x7f0900f0;
    public static final int dialog_clear = 0x7f0900f2;
    public static final int dialog_confirm = 0x7f0900f3;
    public static final int dialog_message = 0x7f0900f4;
    public static final int dialog_title = 0x7f0900f6;
    public static final int disagree_btn = 0x7f0900fd;
    public static final int disjoint = 0x7f0900fe;
    public static final int divider = 0x7f0900ff;
    public static final int download_info_progress = 0x7f090100;
    public static final int dragAnticlockwise = 0x7f090101;
    public static final int dragClockwise = 0x7f090102;
    public static final int dragDown = 0x7f090103;
    public static final int dragEnd = 0x7f090104;
    public static final int dragLeft = 0x7f090105;
    public static final int dragRight = 0x7f090106;
    public static final int dragStart = 0x7f090107;
    public static final int dragUp = 0x7f090108;
    public static final int drag_bar = 0x7f090109;
    public static final int dropdown_menu = 0x7f09010a;
    public static final int easeIn = 0x7f09010b;
    public static final int easeInOut = 0x7f09010c;
    public static final int easeOut = 0x7f09010d;
    public static final int east = 0x7f09010e;
    public static final int edit_layout = 0x7f09010f;
    public static final int edit_query = 0x7f090110;
    public static final int elastic = 0x7f090111;
    public static final int empty = 0x7f090112;
    /**
     * empty_tip gets 0x7f090115, above empty (0x7f090112) and below enable_service_text
     * (0x7f090117). Because it is not a constant, a switch over ids cannot use it as a case label,
     * and an if comparison is needed instead.
     */
    public static final int empty_tip;
    public static final int enable_service_text = 0x7f090117;
    public static final int end = 0x7f090118;
    public static final int endToStart = 0x7f090119;
    public static final int end_padder = 0x7f09011a;
    public static final int error = 0x7f09011f;
    public static final int error_icon = 0x7f090120;
    public static final int error_layout = 0x7f090121;
    public static final int error_msg = 0x7f090122;
    public static final int error_view = 0x7f090123;
    public static final int expand_activities_button = 0x7f090125;
    public static final int expanded_menu = 0x7f090129;
    public static final int fade = 0x7f09012a;
    /**
     * file_share_private_layout (0x7f090139) is 15 above fade (0x7f09012a), so 14 numbers between
     * them are unused; file_share_public_layout and file_share_public_status follow at 0x7f09013a
     * and 0x7f09013b.
     */
    public static final int file_share_private_layout = 0x7f090139;
    public static final int file_share_public_layout = 0x7f09013a;
    public static final int file_share_public_status = 0x7f09013b;
    public static final int fill = 0x7f090140;
    public static final int filled = 0x7f090143;
    public static final int fixed = 0x7f090148;
    public static final int flip = 0x7f090149;
    public static final int floating = 0x7f09014b;
    public static final int footer_view = 0x7f090150;
    public static final int forever = 0x7f090151;
    public static final int fragment_container_view_tag = 0x7f090153;
    public static final int frost = 0x7f090154;
    public static final int ghost_view = 0x7f090155;
    public static final int ghost_view_holder = 0x7f090156;
    public static final int gone = 0x7f090157;
    /**
     * goto_browser gets 0x7f090158, between gone (0x7f090157) and grid (0x7f09015b). A class that
     * reads a blank final such as this one triggers initialization of R$id on first access, which
     * runs the static block. Reading only constants such as gone does not, since their values are
     * already copied into the reader.
     */
    public static final int goto_browser;
    public static final int grid = 0x7f09015b;
    public static final int group_divider = 0x7f09015c;
    public static final int guideline = 0x7f09016a;
    public static final int header_title = 0x7f09016c;
    public static final int header_view = 0x7f09016d;
    public static final int hint_view = 0x7f090171;
    public static final int hint_view1 = 0x7f090172;
    public static final int hms_message_text = 0x7f090173;
    public static final int hms_progress_bar = 0x7f090174;
    public static final int hms_progress_text = 0x7f090175;
    public static final int home = 0x7f090176;
    public static final int home_logout_cancel = 0x7f09017a;
    public static final int honorRequest = 0x7f09017c;
    public static final int horizontal_only = 0x7f09017d;
    public static final int icon = 0x7f09017e;
    public static final int icon_desc = 0x7f09017f;
    public static final int icon_group = 0x7f090180;
    public static final int icon_layout = 0x7f090181;
    public static final int ignore = 0x7f090185;
    public static final int ignoreRequest = 0x7f090186;
    public static final int image = 0x7f090187;
    public static final int image_indicator = 0x7f090188;
    public static final int immediateStop = 0x7f09018a;
    public static final int included = 0x7f09018b;
    public static final int info = 0x7f09018f;
    public static final int invisible = 0x7f090192;
    public static final int inward = 0x7f090193;
    public static final int italic = 0x7f090194;
    public static final int item1 = 0x7f090195;
    public static final int item2 = 0x7f090196;
    public static final int item3 = 0x7f090197;
    public static final int item4 = 0x7f090198;
    public static final int item_image_key = 0x7f090199;
    public static final int item_touch_helper_previous_elevation = 0x7f09019a;
    public static final int iv_actionBar_back = 0x7f09019b;
    public static final int iv_item_check = 0x7f09019c;
    public static final int iv_item_gif = 0x7f09019d;
    public static final int iv_item_image = 0x7f09019e;
    public static final int iv_item_imageCover = 0x7f09019f;
    public static final int iv_item_video = 0x7f0901a0;
    public static final int jumpToEnd = 0x7f0901a1;
    public static final int jumpToStart = 0x7f0901a2;
    public static final int labeled = 0x7f0901a5;
    public static final int layout = 0x7f0901a7;
    public static final int layout_actionBar = 0x7f0901a8;
    public static final int leading_icon = 0x7f0901a9;
    public static final int leading_icon_normal = 0x7f0901aa;
    public static final int leading_title = 0x7f0901ad;
    public static final int left = 0x7f0901ae;
    public static final int leftToRight = 0x7f0901af;
    public static final int left_to_right = 0x7f0901b1;
    public static final int line1 = 0x7f0901b4;
    public static final int line3 = 0x7f0901b5;
    public static final int linear = 0x7f0901b6;
    public static final int linear_horizontal = 0x7f0901b7;
    public static final int linear_vertical = 0x7f0901b8;
    public static final int listMode = 0x7f0901b9;
    public static final int list_item = 0x7f0901ba;
    public static final int ll_pre_select = 0x7f0901bb;
    public static final int loading = 0x7f0901bc;
    public static final int loading_more_footer = 0x7f0901be;
    public static final int loading_progress_bar = 0x7f0901bf;
    public static final int loading_progress_image = 0x7f0901c0;
    public static final int loading_progress_text = 0x7f0901c1;
    public static final int loading_progress_video = 0x7f0901c2;
    /**
     * loading_view gets 0x7f0901c3, directly after loading_progress_video (0x7f0901c2). The
     * underscore in loading_view sorts after the p of loading_progress, which places it last in
     * the loading group.
     */
    public static final int loading_view;
    public static final int login_message_layout = 0x7f0901d0;
    public static final int masked = 0x7f0901e4;
    public static final int match_constraint = 0x7f0901e5;
    public static final int match_parent = 0x7f0901e6;
    public static final int material_clock_display = 0x7f0901e7;
    public static final int material_clock_face = 0x7f0901e8;
    public static final int material_clock_hand = 0x7f0901e9;
    public static final int material_clock_period_am_button = 0x7f0901ea;
    public static final int material_clock_period_pm_button = 0x7f0901eb;
    public static final int material_clock_period_toggle = 0x7f0901ec;
    public static final int material_hour_text_input = 0x7f0901ed;
    public static final int material_hour_tv = 0x7f0901ee;
    public static final int material_label = 0x7f0901ef;
    public static final int material_minute_text_input = 0x7f0901f0;
    public static final int material_minute_tv = 0x7f0901f1;
    public static final int material_textinput_timepicker = 0x7f0901f2;
    public static final int material_timepicker_cancel_button = 0x7f0901f3;
    public static final int material_timepicker_container = 0x7f0901f4;
    public static final int material_timepicker_edit_text = 0x7f0901f5;
    public static final int material_timepicker_mode_button = 0x7f0901f6;
    public static final int material_timepicker_ok_button = 0x7f0901f7;
    public static final int material_timepicker_view = 0x7f0901f8;
    public static final int material_value_index = 0x7f0901f9;
    public static final int media_actions = 0x7f0901fa;
    public static final int message = 0x7f0901fe;
    public static final int messageIcon = 0x7f0901ff;
    public static final int messageText = 0x7f090200;
    /**
     * message_layout (0x7f090201) is one above messageText (0x7f090200) and one below middle
     * (0x7f090202). The two message names are separate ids; the underscore form sorts after the
     * capital T form.
     */
    public static final int message_layout;
    public static final int middle = 0x7f090202;
    public static final int mini = 0x7f09020a;
    public static final int month_grid = 0x7f09020b;
    public static final int month_navigation_bar = 0x7f09020c;
    public static final int month_navigation_fragment_toggle = 0x7f09020d;
    public static final int month_navigation_next = 0x7f09020e;
    public static final int month_navigation_previous = 0x7f09020f;
    public static final int month_title = 0x7f090210;
    public static final int more_loading_view = 0x7f090211;
    public static final int motion_base = 0x7f090213;
    public static final int mtrl_anchor_parent = 0x7f090214;
    public static final int mtrl_calendar_day_selector_frame = 0x7f090215;
    public static final int mtrl_calendar_days_of_week = 0x7f090216;
    public static final int mtrl_calendar_frame = 0x7f090217;
    public static final int mtrl_calendar_main_pane = 0x7f090218;
    public static final int mtrl_calendar_months = 0x7f090219;
    public static final int mtrl_calendar_selection_frame = 0x7f09021a;
    public static final int mtrl_calendar_text_input_frame = 0x7f09021b;
    public static final int mtrl_calendar_year_selector_frame = 0x7f09021c;
    public static final int mtrl_card_checked_layer_id = 0x7f09021d;
    public static final int mtrl_child_content_container = 0x7f09021e;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09021f;
    public static final int mtrl_motion_snapshot_view = 0x7f090220;
    public static final int mtrl_picker_fullscreen = 0x7f090221;
    public static final int mtrl_picker_header = 0x7f090222;
    public static final int mtrl_picker_header_selection_text = 0x7f090223;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090224;
    public static final int mtrl_picker_header_toggle = 0x7f090225;
    public static final int mtrl_picker_text_input_date = 0x7f090226;
    public static final int mtrl_picker_text_input_range_end = 0x7f090227;
    public static final int mtrl_picker_text_input_range_start = 0x7f090228;
    public static final int mtrl_picker_title_text = 0x7f090229;
    public static final int mtrl_view_tag_bottom_padding = 0x7f09022a;
    /**
     * multi_state_layout (0x7f090235) sorts before multiply (0x7f09023b) because underscore (0x5f)
     * precedes p (0x70) at the sixth character; the five numbers between them are unused here.
     */
    public static final int multi_state_layout;
    public static final int multiply = 0x7f09023b;
    public static final int name_layout = 0x7f09023c;
    public static final int name_textview = 0x7f09023d;
    public static final int navigation_bar_item_active_indicator_view = 0x7f09023e;
    public static final int navigation_bar_item_icon_container = 0x7f09023f;
    public static final int navigation_bar_item_icon_view = 0x7f090240;
    public static final int navigation_bar_item_labels_group = 0x7f090241;
    public static final int navigation_bar_item_large_label_view = 0x7f090242;
    public static final int navigation_bar_item_small_label_view = 0x7f090243;
    public static final int navigation_header_container = 0x7f090244;
    public static final int neverCompleteToEnd = 0x7f090246;
    public static final int neverCompleteToStart = 0x7f090247;
    public static final int noState = 0x7f09024a;
    public static final int none = 0x7f09024c;
    public static final int normal = 0x7f09024d;
    public static final int north = 0x7f09024f;
    public static final int notification_background = 0x7f090250;
    /**
     * notification_create_time, notification_desc and notification_home_fragment_container take
     * consecutive values 0x7f090251 to 0x7f090253 from the static block, between
     * notification_background (0x7f090250) and notification_main_column (0x7f090254). The blank
     * finals therefore interleave with the constants rather than forming a separate range.
     */
    public static final int notification_create_time;
    public static final int notification_desc;
    public static final int notification_home_fragment_container;
    public static final int notification_main_column = 0x7f090254;
    public static final int notification_main_column_container = 0x7f090255;
    /**
     * notification_main_fragment_container gets 0x7f090256, right after
     * notification_main_column_container (0x7f090255). notification_tabs gets 0x7f090258, which
     * leaves 0x7f090257 unused.
     */
    public static final int notification_main_fragment_container;
    public static final int notification_tabs;
    /**
     * notifyConfirm (0x7f090259) and notify_confirm (0x7f09025b) are distinct fields with
     * different values, with notify_cancel (0x7f09025a) between them. They are not aliases, so
     * using one where the other is meant yields a different id.
     */
    public static final int notifyConfirm;
    public static final int notify_cancel;
    public static final int notify_confirm;
    public static final int off = 0x7f09025c;
    public static final int on = 0x7f09025d;
    public static final int outline = 0x7f090261;
    public static final int outward = 0x7f090262;
    public static final int overshoot = 0x7f090263;
    public static final int packed = 0x7f090264;
    public static final int parallax = 0x7f090265;
    public static final int parent = 0x7f090266;
    public static final int parentPanel = 0x7f090267;
    public static final int parentRelative = 0x7f090268;
    public static final int parent_matrix = 0x7f09026a;
    public static final int password_toggle = 0x7f09026c;
    public static final int path = 0x7f09026d;
    public static final int pathRelative = 0x7f09026e;
    public static final int percent = 0x7f090270;
    /**
     * The four permission_ fields fill 0x7f090271 to 0x7f090274 with no gap, running from just
     * above percent (0x7f090270) to just below photoView (0x7f090275).
     */
    public static final int permission_approve;
    public static final int permission_layout;
    public static final int permission_reject;
    public static final int permission_status;
    public static final int photoView = 0x7f090275;
    public static final int pin = 0x7f090276;
    public static final int pinch_image = 0x7f090277;
    public static final int play_time = 0x7f090279;
    public static final int player_controller = 0x7f09027a;
    public static final int position = 0x7f09027b;
    public static final int postLayout = 0x7f09027c;
    public static final int progress_circular = 0x7f090280;
    public static final int progress_horizontal = 0x7f090281;
    public static final int progress_text = 0x7f090283;
    public static final int radial = 0x7f090287;
    public static final int radio = 0x7f090288;
    public static final int rectangles = 0x7f09028d;
    public static final int restart = 0x7f09029c;
    public static final int retry_button = 0x7f09029d;
    public static final int reverse = 0x7f09029e;
    public static final int reverseSawtooth = 0x7f09029f;
    public static final int right = 0x7f0902a0;
    public static final int rightToLeft = 0x7f0902a1;
    public static final int right_icon = 0x7f0902a4;
    public static final int right_side = 0x7f0902a6;
    public static final int right_to_left = 0x7f0902a7;
    public static final int rl_main_bottom = 0x7f0902a8;
    public static final int rootView = 0x7f0902aa;
    public static final int round = 0x7f0902ab;
    public static final int roundCorner = 0x7f0902ac;
    public static final int rounded = 0x7f0902ad;
    public static final int row_index_key = 0x7f0902b3;
    public static final int rv_main_imageFolders = 0x7f0902b8;
    public static final int rv_main_images = 0x7f0902b9;
    public static final int save_non_transition_alpha = 0x7f0902ba;
    public static final int save_overlay_view = 0x7f0902bb;
    public static final int sawtooth = 0x7f0902bc;
    public static final int scale = 0x7f0902bd;
    public static final int screen = 0x7f0902c1;
    public static final int scrollIndicatorDown = 0x7f0902c3;
    public static final int scrollIndicatorUp = 0x7f0902c4;
    public static final int scrollView = 0x7f0902c5;
    public static final int scroll_layout = 0x7f0902c6;
    public static final int scrollable = 0x7f0902c8;
    public static final int search_badge = 0x7f0902c9;
    public static final int search_bar = 0x7f0902ca;
    public static final int search_button = 0x7f0902cb;
    public static final int search_close_btn = 0x7f0902ce;
    public static final int search_edit_frame = 0x7f0902cf;
    public static final int search_go_btn = 0x7f0902d1;
    public static final int search_mag_icon = 0x7f0902d6;
    public static final int search_plate = 0x7f0902d7;
    public static final int search_src_text = 0x7f0902d8;
    public static final int search_voice_btn = 0x7f0902db;
    public static final int select_dialog_listview = 0x7f0902df;
    public static final int selected = 0x7f0902e4;
    public static final int selection_type = 0x7f0902e5;
    public static final int share_icon = 0x7f0902eb;
    public static final int sharedValueSet = 0x7f0902f2;
    public static final int sharedValueUnset = 0x7f0902f3;
    /**
     * shimmer_recycler_view gets 0x7f0902f4, which fits between sharedValueUnset (0x7f0902f3) and
     * shortcut (0x7f0902f5) with no room to spare.
     */
    public static final int shimmer_recycler_view;
    public static final int shortcut = 0x7f0902f5;
    public static final int sin = 0x7f0902f9;
    public static final int size_layout = 0x7f0902fe;
    public static final int skipped = 0x7f090300;
    public static final int slide = 0x7f090301;
    public static final int snackbar_action = 0x7f090302;
    public static final int snackbar_text = 0x7f090303;
    public static final int south = 0x7f090306;
    public static final int spacer = 0x7f090307;
    public static final int special_effects_controller_view_tag = 0x7f090308;
    public static final int spline = 0x7f090309;
    public static final int split_action_bar = 0x7f09030a;
    public static final int spread = 0x7f09030b;
    public static final int spread_inside = 0x7f09030c;
    public static final int spring = 0x7f09030d;
    public static final int square = 0x7f09030e;
    public static final int src_atop = 0x7f09030f;
    public static final int src_in = 0x7f090310;
    public static final int src_over = 0x7f090311;
    public static final int srl_item = 0x7f090312;
    public static final int standard = 0x7f090313;
    public static final int start = 0x7f090314;
    public static final int startHorizontal = 0x7f090315;
    public static final int startToEnd = 0x7f090316;
    public static final int startVertical = 0x7f090317;
    public static final int staticLayout = 0x7f090319;
    public static final int staticPostLayout = 0x7f09031a;
    public static final int status_bar_latest_event_content = 0x7f09031c;
    public static final int stop = 0x7f090322;
    public static final int stretch = 0x7f090323;
    public static final int submenuarrow = 0x7f090325;
    public static final int submit_area = 0x7f090326;
    /**
     * swipe_refresh_layout gets 0x7f090328, between submit_area (0x7f090326) and tabMode
     * (0x7f09032d); 0x7f090327 and 0x7f090329 to 0x7f09032c are unused here.
     */
    public static final int swipe_refresh_layout;
    public static final int tabMode = 0x7f09032d;
    public static final int tab_text = 0x7f09032f;
    public static final int tag_accessibility_actions = 0x7f090334;
    public static final int tag_accessibility_clickable_spans = 0x7f090335;
    public static final int tag_accessibility_heading = 0x7f090336;
    public static final int tag_accessibility_pane_title = 0x7f090337;
    public static final int tag_on_apply_window_listener = 0x7f090338;
    public static final int tag_on_receive_content_listener = 0x7f090339;
    public static final int tag_on_receive_content_mime_types = 0x7f09033a;
    public static final int tag_screen_reader_focusable = 0x7f09033b;
    public static final int tag_state_description = 0x7f09033c;
    public static final int tag_transition_group = 0x7f09033d;
    public static final int tag_unhandled_key_event_manager = 0x7f09033e;
    public static final int tag_unhandled_key_listeners = 0x7f09033f;
    public static final int tag_window_insets_animation_callback = 0x7f090340;
    public static final int tail_arrow = 0x7f090341;
    public static final int tail_badge_round = 0x7f090342;
    public static final int tail_badge_round_corner = 0x7f090343;
    public static final int tail_dot = 0x7f090344;
    public static final int tail_icon = 0x7f090345;
    public static final int tail_text = 0x7f090346;
    /**
     * tbsReaderLayout (0x7f090359) is 19 above tail_text (0x7f090346), so 18 numbers between these
     * neighbors belong to no field; gaps of this size are normal here and carry no meaning in this
     * class.
     */
    public static final int tbsReaderLayout = 0x7f090359;
    public static final int test_checkbox_android_button_tint = 0x7f09035d;
    public static final int test_checkbox_app_button_tint = 0x7f09035e;
    public static final int test_radiobutton_android_button_tint = 0x7f09035f;
    public static final int test_radiobutton_app_button_tint = 0x7f090360;
    public static final int text = 0x7f090361;
    public static final int text2 = 0x7f090362;
    public static final int textSpacerNoButtons = 0x7f090364;
    public static final int textSpacerNoTitle = 0x7f090365;
    public static final int text_input_end_icon = 0x7f090369;
    public static final int text_input_error_icon = 0x7f09036a;
    public static final int text_input_start_icon = 0x7f09036b;
    public static final int textinput_counter = 0x7f09036d;
    public static final int textinput_error = 0x7f09036e;
    public static final int textinput_helper_text = 0x7f09036f;
    public static final int textinput_placeholder = 0x7f090370;
    public static final int textinput_prefix_text = 0x7f090371;
    public static final int textinput_suffix_text = 0x7f090372;
    public static final int texture_view = 0x7f090373;
    public static final int third_app_dl_progress_text = 0x7f090374;
    public static final int third_app_dl_progressbar = 0x7f090375;
    public static final int third_app_warn_text = 0x7f090376;
    public static final int time = 0x7f090378;
    public static final int time_picker = 0x7f09037a;
    public static final int title = 0x7f09037d;
    public static final int titleDividerNoCustom = 0x7f09037e;
    public static final int title_avatar_badge = 0x7f09037f;
    /**
     * title_badge and title_bar get 0x7f090380 and 0x7f090381, between title_avatar_badge
     * (0x7f09037f) and title_bar_action (0x7f090382). title_bar sorts before title_bar_action
     * because a prefix sorts first.
     */
    public static final int title_badge;
    public static final int title_bar;
    public static final int title_bar_action = 0x7f090382;
    public static final int title_bar_avatar = 0x7f090383;
    public static final int title_bar_icon = 0x7f090386;
    public static final int title_bar_menu_icon = 0x7f090387;
    public static final int title_bar_title = 0x7f09038d;
    public static final int title_icon = 0x7f09038e;
    /**
     * title_img gets 0x7f09038f, after title_icon (0x7f09038e) and before title_template
     * (0x7f090391).
     */
    public static final int title_img;
    public static final int title_template = 0x7f090391;
    /**
     * tool_bar gets 0x7f090395, one below top (0x7f090396); "too" sorts before "top" because o
     * precedes p.
     */
    public static final int tool_bar;
    public static final int top = 0x7f090396;
    public static final int topPanel = 0x7f090397;
    public static final int top_to_bottom = 0x7f090398;
    public static final int topbar = 0x7f090399;
    public static final int total_time = 0x7f09039a;
    public static final int touch_outside = 0x7f09039b;
    public static final int transition_current_scene = 0x7f09039e;
    public static final int transition_layout_save = 0x7f09039f;
    public static final int transition_position = 0x7f0903a0;
    public static final int transition_scene_layoutid_cache = 0x7f0903a1;
    public static final int transition_transform = 0x7f0903a2;
    public static final int triangle = 0x7f0903a3;
    public static final int tuple_search = 0x7f0903b2;
    public static final int tv_actionBar_commit = 0x7f0903b4;
    public static final int tv_actionBar_title = 0x7f0903b5;
    public static final int tv_image_time = 0x7f0903b6;
    public static final int tv_item_folderName = 0x7f0903b7;
    public static final int tv_item_imageSize = 0x7f0903b8;
    public static final int tv_item_videoDuration = 0x7f0903b9;
    public static final int tv_main_imageFolders = 0x7f0903ba;
    public static final int unchecked = 0x7f0903bb;
    public static final int uniform = 0x7f0903bc;
    public static final int unlabeled = 0x7f0903bd;
    public static final int up = 0x7f0903bf;
    public static final int version_layout = 0x7f0903d0;
    public static final int version_textview = 0x7f0903d2;
    public static final int vertical_only = 0x7f0903d3;
    public static final int video_progress = 0x7f0903d4;
    public static final int view_offset_helper = 0x7f0903d5;
    public static final int view_pager = 0x7f0903d6;
    public static final int view_transition = 0x7f0903d7;
    public static final int view_tree_lifecycle_owner = 0x7f0903d8;
    public static final int view_tree_saved_state_registry_owner = 0x7f0903d9;
    public static final int view_tree_view_model_store_owner = 0x7f0903da;
    public static final int visible = 0x7f0903db;
    public static final int visible_removing_fragment_view_tag = 0x7f0903dc;
    public static final int vp_main_preImage = 0x7f0903dd;
    /**
     * webView (0x7f0903de), webView_container (0x7f0903df) and web_view (0x7f0903e0) are three
     * distinct ids whose names differ only in case and underscores. The capital V form sorts first
     * because V (0x56) precedes underscore (0x5f).
     */
    public static final int webView = 0x7f0903de;
    public static final int webView_container = 0x7f0903df;
    public static final int web_view = 0x7f0903e0;
    public static final int west = 0x7f0903e1;
    public static final int withinBounds = 0x7f0903e3;
    public static final int wrap = 0x7f0903e7;
    public static final int wrap_content = 0x7f0903e8;
    public static final int wrap_content_constrained = 0x7f0903e9;
    public static final int x_left = 0x7f0903ea;
    public static final int x_right = 0x7f0903eb;
    /**
     * Highest value in the class: 0x7f0903f4 is 2131297268 in decimal. The span from 0x7f090001 to
     * 0x7f0903f4 holds 1012 numbers and the class has 591 fields, so 421 numbers in that span are
     * unused by this class.
     */
    public static final int zero_corner_chip = 0x7f0903f4;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Each of the 27 blank finals is assigned exactly once here; a missing or repeated
        // assignment is a compile error. The order of the assignments does not matter, because
        // none reads another, and they run once, when R$id is initialized. If only R$id is
        // rebuilt, callers see new values for these fields, whereas changes to the inline
        // constants reach a caller only when that caller is recompiled.
        comment_layout = 0x7f0900be;
        comment_reply = 0x7f0900bf;
        comment_text = 0x7f0900c0;
        content_view = 0x7f0900cd;
        empty_tip = 0x7f090115;
        goto_browser = 0x7f090158;
        loading_view = 0x7f0901c3;
        message_layout = 0x7f090201;
        multi_state_layout = 0x7f090235;
        // The three notification values assigned here, 0x7f090251 to 0x7f090253, are consecutive.
        // The two that follow, 0x7f090256 and 0x7f090258, skip the numbers held by
        // notification_main_column_container and the unused 0x7f090257.
        notification_create_time = 0x7f090251;
        notification_desc = 0x7f090252;
        notification_home_fragment_container = 0x7f090253;
        notification_main_fragment_container = 0x7f090256;
        notification_tabs = 0x7f090258;
        // The three notify ids run 0x7f090259, 0x7f09025a, 0x7f09025b in the same order as their
        // names, ending right below off (0x7f09025c).
        notifyConfirm = 0x7f090259;
        notify_cancel = 0x7f09025a;
        notify_confirm = 0x7f09025b;
        // The permission values are assigned in name order and are contiguous, so each is one
        // above the previous: 0x7f090271, 0x7f090272, 0x7f090273, 0x7f090274.
        permission_approve = 0x7f090271;
        permission_layout = 0x7f090272;
        permission_reject = 0x7f090273;
        permission_status = 0x7f090274;
        shimmer_recycler_view = 0x7f0902f4;
        swipe_refresh_layout = 0x7f090328;
        title_badge = 0x7f090380;
        title_bar = 0x7f090381;
        title_img = 0x7f09038f;
        // Last assignment in the block. When it completes, class initialization finishes and every
        // field of R$id holds its final value for the rest of the run.
        tool_bar = 0x7f090395;
    }

    /**
     * Private and empty, so no instance can be made from outside the class; nothing here needs an
     * instance, since every field is static.
     */
    private R$id() {
    }
}
