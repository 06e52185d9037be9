/*
 * Maps each name to a fixed positive int, with no methods, no mutable state and no order of calls.
 * Nothing is computed at run time: each value is a literal, and the only code is the private
 * constructor. The values rise with the ASCII order of the names, not with the order a reader
 * might expect. They also skip some numbers. So the mapping cannot be rebuilt by counting or
 * arithmetic, and code should refer to a constant by its name. From the first constant to the
 * last, the values climb from 2131296257 to 2131297268.
 */
package com.norlavik.android.app.task;

/**
 * Being final, with a private constructor at the end, the class cannot be subclassed or
 * instantiated, so its fields can only be read statically. Each field is a static final int with a
 * literal initializer, which makes it a constant variable under Java rules. Classes compiled
 * against it copy the number into their own bytecode, so changing a value here has no effect on
 * them until they are recompiled. Being constant expressions, these fields may also be used as
 * switch case labels.
 */
public final class R$id
{
    /**
     * This is the smallest value in the table. Names that start with an uppercase letter sort
     * before all lowercase ones in ASCII, so the uppercase group from BOTTOM_END through TOP_START
     * comes first. For example, TOP_START is 2131296277, just ahead of accelerate at 2131296283.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * The jump from BOTTOM_START (2131296258) to 2131296261 leaves 2131296259 and 2131296260
     * unassigned here. A neighbour's value therefore cannot be found by adding one.
     */
    public static final int InfoImage = 2131296261;

    public static final int InfoImageWithAction = 2131296262;

    public static final int InfoText = 2131296263;

    public static final int InfoTextWithAction = 2131296264;

    /**
     * NO_DEBUG (2131296266) and SHOW_ALL (2131296268) skip 2131296267, which is another hole
     * inside the uppercase group.
     */
    public static final int NO_DEBUG = 2131296266;

    public static final int SHOW_ALL = 2131296268;

    public static final int SHOW_PATH = 2131296269;

    public static final int SHOW_PROGRESS = 2131296270;

    public static final int ShowAvatarAction = 2131296272;

    public static final int ShowAvatarMenu = 2131296273;

    public static final int ShowNormalAction = 2131296274;

    public static final int ShowNormalMenu = 2131296275;

    public static final int TOP_END = 2131296276;

    public static final int TOP_START = 2131296277;

    /**
     * The first lowercase name starts a new run at 2131296283. The numbers 2131296278 to
     * 2131296282 between TOP_START and this constant are not used by any field here.
     */
    public static final int accelerate = 2131296283;

    public static final int accessibility_action_clickable_span = 2131296284;

    /**
     * The 32 fields accessibility_custom_action_0 to _31 fill the block 2131296285 to 2131296316
     * with no holes. Their order follows the string sort of the suffix, not its number. Worked
     * example: accessibility_custom_action_0 + 2 gives 2131296287, which is
     * accessibility_custom_action_10, while accessibility_custom_action_2 is 2131296297. Mapping
     * an index to one of these constants needs an explicit table or switch, not base plus offset.
     */
    public static final int accessibility_custom_action_0 = 2131296285;

    public static final int accessibility_custom_action_1 = 2131296286;

    /**
     * Because "10" sorts right after "1" as a string, this field takes 2131296287. That is the
     * value plain arithmetic from _0 would give to _2.
     */
    public static final int accessibility_custom_action_10 = 2131296287;

    public static final int accessibility_custom_action_11 = 2131296288;

    public static final int accessibility_custom_action_12 = 2131296289;

    public static final int accessibility_custom_action_13 = 2131296290;

    public static final int accessibility_custom_action_14 = 2131296291;

    public static final int accessibility_custom_action_15 = 2131296292;

    public static final int accessibility_custom_action_16 = 2131296293;

    public static final int accessibility_custom_action_17 = 2131296294;

    public static final int accessibility_custom_action_18 = 2131296295;

    public static final int accessibility_custom_action_19 = 2131296296;

    /**
     * _2 comes only after the ten names _10 through _19, so it lands at 2131296297, eleven above
     * _1.
     */
    public static final int accessibility_custom_action_2 = 2131296297;

    public static final int accessibility_custom_action_20 = 2131296298;

    public static final int accessibility_custom_action_21 = 2131296299;

    public static final int accessibility_custom_action_22 = 2131296300;

    public static final int accessibility_custom_action_23 = 2131296301;

    public static final int accessibility_custom_action_24 = 2131296302;

    public static final int accessibility_custom_action_25 = 2131296303;

    public static final int accessibility_custom_action_26 = 2131296304;

    public static final int accessibility_custom_action_27 = 2131296305;

    public static final int accessibility_custom_action_28 = 2131296306;

    public static final int accessibility_custom_action_29 = 2131296307;

    public static final int accessibility_custom_action_3 = 2131296308;

    /**
     * _3 is 2131296308, and the two-digit _30 and _31 follow it at 2131296309 and 2131296310. The
     * single-digit _4 through _9 then take 2131296311 to 2131296316.
     */
    public static final int accessibility_custom_action_30 = 2131296309;

    public static final int accessibility_custom_action_31 = 2131296310;

    public static final int accessibility_custom_action_4 = 2131296311;

    public static final int accessibility_custom_action_5 = 2131296312;

    public static final int accessibility_custom_action_6 = 2131296313;

    public static final int accessibility_custom_action_7 = 2131296314;

    public static final int accessibility_custom_action_8 = 2131296315;

    /**
     * This closes the 32-value block. The next name, action, takes 2131296317 directly after it.
     */
    public static final int accessibility_custom_action_9 = 2131296316;

    /**
     * The ASCII ranks digit < uppercase < underscore < lowercase fix this run. Worked trace:
     * action 317, action0 318 ('0' is 48), actionDown 319 ('D' is 68), actionDownUp 320, actionUp
     * 321 ('U' is 85), then action_add 322 ('_' is 95).
     */
    public static final int action = 2131296317;

    public static final int action0 = 2131296318;

    public static final int actionDown = 2131296319;

    public static final int actionDownUp = 2131296320;

    public static final int actionUp = 2131296321;

    public static final int action_add = 2131296322;

    public static final int action_bar = 2131296323;

    public static final int action_bar_activity_content = 2131296324;

    public static final int action_bar_container = 2131296325;

    public static final int action_bar_root = 2131296326;

    public static final int action_bar_spinner = 2131296327;

    public static final int action_bar_subtitle = 2131296328;

    public static final int action_bar_title = 2131296329;

    public static final int action_container = 2131296330;

    public static final int action_context_bar = 2131296331;

    public static final int action_divider = 2131296332;

    public static final int action_image = 2131296333;

    public static final int action_menu_divider = 2131296334;

    public static final int action_menu_presenter = 2131296335;

    public static final int action_mode_bar = 2131296336;

    public static final int action_mode_bar_stub = 2131296337;

    public static final int action_mode_close_button = 2131296338;

    public static final int action_search = 2131296339;

    public static final int action_text = 2131296340;

    /**
     * actions follows action_text even though it is the shorter name, because 's' (115) sorts
     * after '_' (95). It lands at 2131296343, three above action_text's 2131296340, with
     * 2131296341 and 2131296342 unused.
     */
    public static final int actions = 2131296343;

    public static final int activity_chooser_view_content = 2131296344;

    /**
     * add is 2131296345 and add_content is 2131296347, so 2131296346 between them is skipped.
     */
    public static final int add = 2131296345;

    public static final int add_content = 2131296347;

    public static final int agree_continue_btn = 2131296348;

    public static final int alertTitle = 2131296349;

    public static final int aligned = 2131296350;

    public static final int allStates = 2131296352;

    public static final int all_recycler_view = 2131296353;

    public static final int allsize_textview = 2131296354;

    public static final int animateToEnd = 2131296356;

    public static final int animateToStart = 2131296357;

    public static final int antiClockwise = 2131296358;

    public static final int anticipate = 2131296359;

    public static final int approve_button = 2131296360;

    public static final int approve_layout = 2131296361;

    public static final int approve_progress_bar = 2131296362;

    public static final int approve_text = 2131296363;

    public static final int appsize_textview = 2131296364;

    public static final int arc = 2131296365;

    public static final int arrow_icon = 2131296366;

    public static final int asConfigured = 2131296367;

    public static final int async = 2131296368;

    public static final int authorize_btn = 2131296369;

    public static final int authorize_message = 2131296370;

    public static final int authorize_message_layout = 2131296371;

    public static final int authorize_root_view = 2131296372;

    public static final int authorize_select = 2131296373;

    public static final int authorize_view = 2131296374;

    public static final int auto = 2131296375;

    public static final int autoComplete = 2131296376;

    public static final int autoCompleteToEnd = 2131296377;

    public static final int autoCompleteToStart = 2131296378;

    public static final int back = 2131296379;

    public static final int barrier = 2131296381;

    public static final int baseline = 2131296382;

    public static final int bestChoice = 2131296385;

    public static final int blocking = 2131296386;

    public static final int bottom = 2131296387;

    public static final int bottom_bar = 2131296388;

    public static final int bottom_to_top = 2131296393;

    public static final int bottom_view = 2131296394;

    public static final int bounce = 2131296395;

    public static final int btnPlay = 2131296399;

    public static final int btnVideo = 2131296400;

    public static final int btn_cancel = 2131296401;

    public static final int btn_clear = 2131296402;

    public static final int buttonPanel = 2131296404;

    public static final int button_progress_bar = 2131296405;

    public static final int button_text = 2131296406;

    public static final int callMeasure = 2131296408;

    public static final int cancel_action = 2131296409;

    public static final int cancel_bg = 2131296410;

    public static final int cancel_button = 2131296411;

    public static final int cancel_imageview = 2131296412;

    public static final int carryVelocity = 2131296414;

    public static final int center = 2131296415;

    public static final int chain = 2131296418;

    public static final int chain2 = 2131296419;

    public static final int checkbox = 2131296421;

    public static final int checked = 2131296422;

    /**
     * chip, chip1, chip2 and chip3 take 2131296423 to 2131296426 in a row. chip_group follows at
     * 2131296427 because '_' sorts after '3'.
     */
    public static final int chip = 2131296423;

    public static final int chip1 = 2131296424;

    public static final int chip2 = 2131296425;

    public static final int chip3 = 2131296426;

    public static final int chip_group = 2131296427;

    public static final int chronometer = 2131296428;

    public static final int circle = 2131296429;

    public static final int circle_center = 2131296430;

    public static final int clear_button = 2131296431;

    public static final int clear_text = 2131296432;

    public static final int clockwise = 2131296435;

    public static final int close_icon = 2131296437;

    public static final int closest = 2131296438;

    public static final int coil_request_manager = 2131296439;

    public static final int comment_avatar = 2131296441;

    public static final int comment_create_time = 2131296442;

    public static final int comment_data = 2131296443;

    public static final int comment_data_layout = 2131296444;

    public static final int comment_user_name = 2131296449;

    public static final int compress = 2131296450;

    public static final int condition_tip = 2131296451;

    public static final int confirm_button = 2131296452;

    public static final int confirm_layout = 2131296453;

    public static final int confirm_progress_bar = 2131296454;

    public static final int constraint = 2131296455;

    public static final int container = 2131296456;

    public static final int content = 2131296457;

    public static final int contentPanel = 2131296458;

    public static final int content_layout = 2131296459;

    public static final int content_textview = 2131296460;

    public static final int content_view = 2131296461;

    public static final int contiguous = 2131296462;

    public static final int continuousVelocity = 2131296463;

    public static final int coordinator = 2131296464;

    public static final int cos = 2131296465;

    public static final int counterclockwise = 2131296466;

    public static final int cover_view = 2131296467;

    public static final int create_button = 2131296469;

    public static final int currentState = 2131296471;

    public static final int custom = 2131296472;

    public static final int customPanel = 2131296473;

    public static final int custom_switch = 2131296474;

    public static final int cut = 2131296475;

    public static final int date_picker = 2131296477;

    public static final int date_picker_actions = 2131296478;

    public static final int date_place_holder = 2131296479;

    public static final int decelerate = 2131296480;

    public static final int decelerateAndComplete = 2131296481;

    public static final int decor_content_parent = 2131296482;

    public static final int default_activity_button = 2131296483;

    public static final int delete_icon = 2131296485;

    public static final int delete_layout = 2131296486;

    public static final int deltaRelative = 2131296487;

    public static final int design_bottom_sheet = 2131296489;

    public static final int design_menu_item_action_area = 2131296490;

    public static final int design_menu_item_action_area_stub = 2131296491;

    public static final int design_menu_item_text = 2131296492;

    public static final int design_navigation_view = 2131296493;

    public static final int detail = 2131296494;

    public static final int detail_layout = 2131296495;

    public static final int dialog_button = 2131296496;

    public static final int dialog_cancel = 2131296497;

    public static final int dialog_clear = 2131296498;

    public static final int dialog_confirm = 2131296499;

    public static final int dialog_message = 2131296500;

    public static final int dialog_tip = 2131296501;

    public static final int dialog_title = 2131296502;

    public static final int disagree_btn = 2131296509;

    public static final int disjoint = 2131296510;

    public static final int divider = 2131296511;

    public static final int download_info_progress = 2131296512;

    public static final int dragAnticlockwise = 2131296513;

    public static final int dragClockwise = 2131296514;

    public static final int dragDown = 2131296515;

    public static final int dragEnd = 2131296516;

    public static final int dragLeft = 2131296517;

    public static final int dragRight = 2131296518;

    public static final int dragStart = 2131296519;

    public static final int dragUp = 2131296520;

    public static final int drag_bar = 2131296521;

    public static final int dropdown_menu = 2131296522;

    public static final int easeIn = 2131296523;

    public static final int easeInOut = 2131296524;

    public static final int easeOut = 2131296525;

    public static final int east = 2131296526;

    public static final int edit_layout = 2131296527;

    public static final int edit_query = 2131296528;

    public static final int elastic = 2131296529;

    /**
     * The field named empty holds an ordinary positive value, 2131296530, like every other field
     * here. Nothing in this class ties the name to zero, null or a blank value.
     */
    public static final int empty = 2131296530;

    public static final int enable_service_text = 2131296535;

    public static final int end = 2131296536;

    public static final int endToStart = 2131296537;

    public static final int end_padder = 2131296538;

    public static final int end_time_layout = 2131296539;

    public static final int end_time_text = 2131296540;

    public static final int error = 2131296543;

    public static final int error_icon = 2131296544;

    public static final int error_layout = 2131296545;

    public static final int error_msg = 2131296546;

    public static final int error_view = 2131296547;

    public static final int expand_activities_button = 2131296549;

    public static final int expanded_menu = 2131296553;

    public static final int fade = 2131296554;

    public static final int file_cancel = 2131296559;

    public static final int file_confirm = 2131296560;

    public static final int file_share_private_layout = 2131296569;

    public static final int file_share_public_layout = 2131296570;

    public static final int file_share_public_status = 2131296571;

    public static final int file_type_sync = 2131296575;

    public static final int fill = 2131296576;

    public static final int filled = 2131296579;

    public static final int first_loading_view = 2131296581;

    public static final int first_user = 2131296582;

    public static final int fixed = 2131296584;

    public static final int flip = 2131296585;

    public static final int float_action_bar = 2131296586;

    public static final int floating = 2131296587;

    public static final int footer_view = 2131296592;

    public static final int forever = 2131296593;

    public static final int fragment_container_view_tag = 2131296595;

    public static final int frost = 2131296596;

    public static final int ghost_view = 2131296597;

    public static final int ghost_view_holder = 2131296598;

    /**
     * gone, invisible and visible are 2131296599, 2131296658 and 2131297243. Those numbers come
     * only from each name's sort position, so no ordering between the three words can be read from
     * comparing them.
     */
    public static final int gone = 2131296599;

    public static final int grid = 2131296603;

    public static final int group_divider = 2131296604;

    public static final int group_title = 2131296608;

    public static final int guideline = 2131296618;

    public static final int header_title = 2131296620;

    public static final int header_view = 2131296621;

    public static final int hidden_arrow = 2131296622;

    public static final int hidden_columns_count = 2131296623;

    public static final int hint_view = 2131296625;

    public static final int hint_view1 = 2131296626;

    public static final int hms_message_text = 2131296627;

    public static final int hms_progress_bar = 2131296628;

    public static final int hms_progress_text = 2131296629;

    public static final int home = 2131296630;

    public static final int home_cancel = 2131296632;

    public static final int home_confirm = 2131296633;

    public static final int home_logout_cancel = 2131296634;

    public static final int honorRequest = 2131296636;

    public static final int horizontal_only = 2131296637;

    public static final int icon = 2131296638;

    public static final int icon_desc = 2131296639;

    public static final int icon_group = 2131296640;

    public static final int icon_layout = 2131296641;

    public static final int icon_scroll_view = 2131296642;

    public static final int icon_select = 2131296643;

    public static final int ignore = 2131296645;

    public static final int ignoreRequest = 2131296646;

    public static final int image = 2131296647;

    public static final int image_indicator = 2131296648;

    public static final int image_layout = 2131296649;

    public static final int immediateStop = 2131296650;

    public static final int included = 2131296651;

    public static final int info = 2131296655;

    public static final int input_left = 2131296656;

    public static final int input_right = 2131296657;

    public static final int invisible = 2131296658;

    public static final int inward = 2131296659;

    public static final int italic = 2131296660;

    /**
     * item1 to item4 take 2131296661 to 2131296664 in a row, and item_image_key follows at
     * 2131296665. It is a plain int in the same sequence, despite the _key suffix.
     */
    public static final int item1 = 2131296661;

    public static final int item2 = 2131296662;

    public static final int item3 = 2131296663;

    public static final int item4 = 2131296664;

    public static final int item_image_key = 2131296665;

    public static final int item_touch_helper_previous_elevation = 2131296666;

    public static final int iv_actionBar_back = 2131296667;

    public static final int iv_item_check = 2131296668;

    public static final int iv_item_gif = 2131296669;

    public static final int iv_item_image = 2131296670;

    public static final int iv_item_imageCover = 2131296671;

    public static final int iv_item_video = 2131296672;

    public static final int jumpToEnd = 2131296673;

    public static final int jumpToStart = 2131296674;

    public static final int knot1 = 2131296675;

    public static final int knot2 = 2131296676;

    /**
     * labeled (2131296677) sorts ahead of lable (2131296678) because after the shared "lab"
     * prefix, 'e' (101) comes before 'l' (108). They are two separate constants, and neither can
     * stand in for the other.
     */
    public static final int labeled = 2131296677;

    public static final int lable = 2131296678;

    public static final int layout = 2131296679;

    public static final int layout_actionBar = 2131296680;

    public static final int leading_icon = 2131296681;

    public static final int leading_icon_normal = 2131296682;

    public static final int leading_title = 2131296685;

    public static final int left = 2131296686;

    public static final int leftToRight = 2131296687;

    public static final int left_dot = 2131296688;

    public static final int left_to_right = 2131296689;

    /**
     * line, line1 and line3 are 2131296691, 2131296692 and 2131296693, and there is no line2. So
     * line1 + 2 gives 2131296694, which is linear, not line3.
     */
    public static final int line = 2131296691;

    public static final int line1 = 2131296692;

    public static final int line3 = 2131296693;

    public static final int linear = 2131296694;

    public static final int linear_horizontal = 2131296695;

    public static final int linear_vertical = 2131296696;

    public static final int listMode = 2131296697;

    public static final int list_item = 2131296698;

    public static final int ll_pre_select = 2131296699;

    public static final int loading = 2131296700;

    public static final int loading_more_footer = 2131296702;

    public static final int loading_progress_bar = 2131296703;

    public static final int loading_progress_image = 2131296704;

    public static final int loading_progress_text = 2131296705;

    public static final int loading_progress_video = 2131296706;

    public static final int loading_view = 2131296707;

    public static final int login_message_layout = 2131296720;

    public static final int lookup_text = 2131296735;

    public static final int main_container = 2131296738;

    public static final int main_content_layout = 2131296739;

    public static final int masked = 2131296740;

    public static final int match_constraint = 2131296741;

    public static final int match_parent = 2131296742;

    public static final int material_clock_display = 2131296743;

    public static final int material_clock_face = 2131296744;

    public static final int material_clock_hand = 2131296745;

    public static final int material_clock_period_am_button = 2131296746;

    public static final int material_clock_period_pm_button = 2131296747;

    public static final int material_clock_period_toggle = 2131296748;

    public static final int material_hour_text_input = 2131296749;

    public static final int material_hour_tv = 2131296750;

    public static final int material_label = 2131296751;

    public static final int material_minute_text_input = 2131296752;

    public static final int material_minute_tv = 2131296753;

    public static final int material_textinput_timepicker = 2131296754;

    public static final int material_timepicker_cancel_button = 2131296755;

    public static final int material_timepicker_container = 2131296756;

    public static final int material_timepicker_edit_text = 2131296757;

    public static final int material_timepicker_mode_button = 2131296758;

    public static final int material_timepicker_ok_button = 2131296759;

    public static final int material_timepicker_view = 2131296760;

    public static final int material_value_index = 2131296761;

    public static final int media_actions = 2131296762;

    public static final int message = 2131296766;

    public static final int messageIcon = 2131296767;

    public static final int messageText = 2131296768;

    public static final int message_layout = 2131296769;

    public static final int middle = 2131296770;

    public static final int mini = 2131296778;

    public static final int month_grid = 2131296779;

    public static final int month_navigation_bar = 2131296780;

    public static final int month_navigation_fragment_toggle = 2131296781;

    public static final int month_navigation_next = 2131296782;

    public static final int month_navigation_previous = 2131296783;

    public static final int month_title = 2131296784;

    public static final int more_loading_view = 2131296785;

    public static final int more_views = 2131296786;

    public static final int motion_base = 2131296787;

    public static final int mtrl_anchor_parent = 2131296788;

    public static final int mtrl_calendar_day_selector_frame = 2131296789;

    public static final int mtrl_calendar_days_of_week = 2131296790;

    public static final int mtrl_calendar_frame = 2131296791;

    public static final int mtrl_calendar_main_pane = 2131296792;

    public static final int mtrl_calendar_months = 2131296793;

    public static final int mtrl_calendar_selection_frame = 2131296794;

    public static final int mtrl_calendar_text_input_frame = 2131296795;

    public static final int mtrl_calendar_year_selector_frame = 2131296796;

    public static final int mtrl_card_checked_layer_id = 2131296797;

    public static final int mtrl_child_content_container = 2131296798;

    public static final int mtrl_internal_children_alpha_tag = 2131296799;

    public static final int mtrl_motion_snapshot_view = 2131296800;

    public static final int mtrl_picker_fullscreen = 2131296801;

    public static final int mtrl_picker_header = 2131296802;

    public static final int mtrl_picker_header_selection_text = 2131296803;

    public static final int mtrl_picker_header_title_and_selection = 2131296804;

    public static final int mtrl_picker_header_toggle = 2131296805;

    public static final int mtrl_picker_text_input_date = 2131296806;

    public static final int mtrl_picker_text_input_range_end = 2131296807;

    public static final int mtrl_picker_text_input_range_start = 2131296808;

    public static final int mtrl_picker_title_text = 2131296809;

    public static final int mtrl_view_tag_bottom_padding = 2131296810;

    public static final int multiStateLayout = 2131296811;

    public static final int multi_attachment_base = 2131296813;

    public static final int multi_attachment_delete = 2131296814;

    public static final int multi_attachment_file_type = 2131296815;

    public static final int multi_attachment_image = 2131296816;

    public static final int multi_attachment_loading = 2131296817;

    public static final int multi_attachment_title = 2131296818;

    public static final int multi_edit_text = 2131296819;

    public static final int multi_place_holder = 2131296820;

    public static final int multi_state_layout = 2131296821;

    public static final int multi_subjects = 2131296825;

    public static final int multi_users = 2131296826;

    public static final int multiply = 2131296827;

    public static final int name_layout = 2131296828;

    public static final int name_textview = 2131296829;

    public static final int navigation_bar_item_active_indicator_view = 2131296830;

    public static final int navigation_bar_item_icon_container = 2131296831;

    public static final int navigation_bar_item_icon_view = 2131296832;

    public static final int navigation_bar_item_labels_group = 2131296833;

    public static final int navigation_bar_item_large_label_view = 2131296834;

    public static final int navigation_bar_item_small_label_view = 2131296835;

    public static final int navigation_header_container = 2131296836;

    public static final int neverCompleteToEnd = 2131296838;

    public static final int neverCompleteToStart = 2131296839;

    public static final int new_tuple_layout = 2131296840;

    public static final int noState = 2131296842;

    public static final int node_type_icon = 2131296843;

    /**
     * none (2131296844) and normal (2131296845) are adjacent only because their names sort next to
     * each other. Their values say nothing about any relation between what the names describe.
     */
    public static final int none = 2131296844;

    public static final int normal = 2131296845;

    public static final int normal_layout = 2131296846;

    public static final int north = 2131296847;

    public static final int notification_background = 2131296848;

    public static final int notification_main_column = 2131296852;

    public static final int notification_main_column_container = 2131296853;

    /**
     * off and on are 2131296860 and 2131296861. Neither is 0 or 1, so a check like value != 0
     * cannot tell them apart.
     */
    public static final int off = 2131296860;

    public static final int on = 2131296861;

    public static final int outline = 2131296865;

    public static final int outward = 2131296866;

    public static final int overshoot = 2131296867;

    public static final int packed = 2131296868;

    public static final int parallax = 2131296869;

    public static final int parent = 2131296870;

    public static final int parentPanel = 2131296871;

    public static final int parentRelative = 2131296872;

    public static final int parent_matrix = 2131296874;

    public static final int password_toggle = 2131296876;

    public static final int path = 2131296877;

    public static final int pathRelative = 2131296878;

    public static final int percent = 2131296880;

    public static final int photoView = 2131296885;

    public static final int pin = 2131296886;

    public static final int pinch_image = 2131296887;

    public static final int place_holder = 2131296888;

    public static final int play_time = 2131296889;

    public static final int player_controller = 2131296890;

    public static final int position = 2131296891;

    public static final int postLayout = 2131296892;

    public static final int progress_bar = 2131296895;

    public static final int progress_circular = 2131296896;

    public static final int progress_horizontal = 2131296897;

    public static final int progress_line = 2131296898;

    public static final int progress_text = 2131296899;

    public static final int radial = 2131296903;

    public static final int radio = 2131296904;

    public static final int reason_input = 2131296906;

    public static final int record_add_text = 2131296907;

    public static final int record_tabs = 2131296908;

    public static final int rectangles = 2131296909;

    public static final int recycler_view = 2131296911;

    public static final int reference_delete = 2131296912;

    public static final int reference_delete_loading = 2131296913;

    public static final int reference_layout = 2131296914;

    public static final int reference_select = 2131296915;

    public static final int reference_text = 2131296916;

    public static final int reject_button = 2131296917;

    public static final int reject_confirm_button = 2131296918;

    public static final int reject_progress_bar = 2131296919;

    public static final int reject_text = 2131296920;

    public static final int remain_count = 2131296921;

    public static final int require_icon = 2131296922;

    public static final int require_tip = 2131296923;

    public static final int restart = 2131296924;

    public static final int retry_button = 2131296925;

    public static final int reverse = 2131296926;

    public static final int reverseSawtooth = 2131296927;

    public static final int right = 2131296928;

    public static final int rightToLeft = 2131296929;

    public static final int right_arrow = 2131296930;

    public static final int right_dot = 2131296931;

    public static final int right_icon = 2131296932;

    public static final int right_item = 2131296933;

    public static final int right_side = 2131296934;

    public static final int right_to_left = 2131296935;

    public static final int rl_main_bottom = 2131296936;

    public static final int role_name = 2131296937;

    public static final int rootView = 2131296938;

    public static final int round = 2131296939;

    public static final int roundCorner = 2131296940;

    public static final int rounded = 2131296941;

    /**
     * row_detail1 to row_detail3 take 2131296942 to 2131296944. row_index_key then jumps to
     * 2131296947, and row_label1 to row_label3 continue at 2131296948 to 2131296950. Each numbered
     * group is contiguous only within itself.
     */
    public static final int row_detail1 = 2131296942;

    public static final int row_detail2 = 2131296943;

    public static final int row_detail3 = 2131296944;

    /**
     * The gap from 2131296944 to this 2131296947 leaves two numbers unassigned between the detail
     * and index entries.
     */
    public static final int row_index_key = 2131296947;

    public static final int row_label1 = 2131296948;

    public static final int row_label2 = 2131296949;

    public static final int row_label3 = 2131296950;

    public static final int row_name = 2131296951;

    public static final int rv_main_imageFolders = 2131296952;

    public static final int rv_main_images = 2131296953;

    public static final int save_non_transition_alpha = 2131296954;

    public static final int save_overlay_view = 2131296955;

    public static final int sawtooth = 2131296956;

    public static final int scale = 2131296957;

    public static final int screen = 2131296961;

    public static final int scrollIndicatorDown = 2131296963;

    public static final int scrollIndicatorUp = 2131296964;

    /**
     * scrollView (2131296965) and scroll_view (2131296967) are distinct constants that differ only
     * in spelling style. scroll_layout sits between them at 2131296966 because 'V' (86) < '_' (95)
     * < 'v' (118). Swapping one spelling for the other selects a different value.
     */
    public static final int scrollView = 2131296965;

    public static final int scroll_layout = 2131296966;

    public static final int scroll_view = 2131296967;

    public static final int scrollable = 2131296968;

    public static final int search_badge = 2131296969;

    public static final int search_bar = 2131296970;

    public static final int search_button = 2131296971;

    public static final int search_clear = 2131296973;

    public static final int search_close_btn = 2131296974;

    public static final int search_edit_frame = 2131296975;

    public static final int search_empty_layout = 2131296976;

    public static final int search_go_btn = 2131296977;

    public static final int search_input = 2131296978;

    public static final int search_input_layout = 2131296979;

    public static final int search_layout = 2131296981;

    public static final int search_mag_icon = 2131296982;

    public static final int search_plate = 2131296983;

    public static final int search_src_text = 2131296984;

    public static final int search_toggle_layout = 2131296985;

    public static final int search_voice_btn = 2131296987;

    /**
     * second_user (2131296989) and first_user (2131296582) are far apart, because their values
     * follow alphabetical position rather than the ordinal in their names.
     */
    public static final int second_user = 2131296989;

    public static final int select_desc = 2131296990;

    public static final int select_dialog_listview = 2131296991;

    public static final int select_icon = 2131296992;

    public static final int select_layout = 2131296993;

    public static final int select_text = 2131296994;

    public static final int select_text_wrapper = 2131296995;

    public static final int selected = 2131296996;

    public static final int selection_type = 2131296997;

    public static final int share_icon = 2131297003;

    public static final int share_setting = 2131297008;

    public static final int sharedValueSet = 2131297010;

    public static final int sharedValueUnset = 2131297011;

    public static final int shimmer_recycler_view = 2131297012;

    public static final int shortcut = 2131297013;

    public static final int sin = 2131297017;

    public static final int single_edit_text = 2131297018;

    public static final int single_place_holder = 2131297019;

    public static final int single_user = 2131297020;

    public static final int size_layout = 2131297022;

    public static final int skipped = 2131297024;

    public static final int slide = 2131297025;

    public static final int snackbar_action = 2131297026;

    public static final int snackbar_text = 2131297027;

    public static final int south = 2131297030;

    public static final int spacer = 2131297031;

    public static final int special_effects_controller_view_tag = 2131297032;

    public static final int spline = 2131297033;

    public static final int split_action_bar = 2131297034;

    public static final int spread = 2131297035;

    public static final int spread_inside = 2131297036;

    public static final int spring = 2131297037;

    public static final int square = 2131297038;

    public static final int src_atop = 2131297039;

    public static final int src_in = 2131297040;

    public static final int src_over = 2131297041;

    public static final int srl_item = 2131297042;

    public static final int standard = 2131297043;

    public static final int start = 2131297044;

    public static final int startHorizontal = 2131297045;

    public static final int startToEnd = 2131297046;

    public static final int startVertical = 2131297047;

    public static final int start_time_text = 2131297048;

    public static final int staticLayout = 2131297049;

    public static final int staticPostLayout = 2131297050;

    public static final int status = 2131297051;

    public static final int status_bar_latest_event_content = 2131297052;

    public static final int status_content = 2131297053;

    public static final int status_icon = 2131297054;

    public static final int status_layout = 2131297055;

    public static final int status_text = 2131297056;

    public static final int status_text_wrapper = 2131297057;

    public static final int stop = 2131297058;

    public static final int stretch = 2131297059;

    public static final int submenuarrow = 2131297061;

    public static final int submit_area = 2131297062;

    public static final int swipe_refresh_layout = 2131297064;

    public static final int switch_task_layout = 2131297067;

    public static final int sync_icon = 2131297068;

    public static final int tabMode = 2131297069;

    public static final int tab_icon = 2131297070;

    public static final int tab_text = 2131297071;

    public static final int table_search_cancel = 2131297074;

    public static final int table_tabs = 2131297075;

    /**
     * The thirteen tag_ fields from tag_accessibility_actions through
     * tag_window_insets_animation_callback fill 2131297076 to 2131297088 with no gap. They are
     * consecutive because their names share the tag_ prefix and no other name sorts between them.
     */
    public static final int tag_accessibility_actions = 2131297076;

    public static final int tag_accessibility_clickable_spans = 2131297077;

    public static final int tag_accessibility_heading = 2131297078;

    public static final int tag_accessibility_pane_title = 2131297079;

    public static final int tag_on_apply_window_listener = 2131297080;

    public static final int tag_on_receive_content_listener = 2131297081;

    public static final int tag_on_receive_content_mime_types = 2131297082;

    public static final int tag_screen_reader_focusable = 2131297083;

    public static final int tag_state_description = 2131297084;

    public static final int tag_transition_group = 2131297085;

    public static final int tag_unhandled_key_event_manager = 2131297086;

    public static final int tag_unhandled_key_listeners = 2131297087;

    public static final int tag_window_insets_animation_callback = 2131297088;

    public static final int tail_arrow = 2131297089;

    public static final int tail_badge_round = 2131297090;

    public static final int tail_badge_round_corner = 2131297091;

    public static final int tail_dot = 2131297092;

    public static final int tail_icon = 2131297093;

    public static final int tail_text = 2131297094;

    public static final int task_assignees = 2131297095;

    public static final int task_close_button = 2131297096;

    public static final int task_count = 2131297097;

    public static final int task_create_time = 2131297098;

    public static final int task_detail = 2131297099;

    public static final int task_main_fragment_container = 2131297100;

    public static final int task_name = 2131297101;

    public static final int task_name_layout = 2131297102;

    public static final int task_node_name = 2131297103;

    public static final int task_status = 2131297104;

    public static final int task_tabs = 2131297105;

    public static final int task_time_layout = 2131297106;

    public static final int task_title = 2131297107;

    public static final int task_type_icon = 2131297108;

    public static final int taskflow_icon = 2131297109;

    public static final int taskflow_name = 2131297110;

    public static final int taskflow_name_layout = 2131297111;

    public static final int taskflow_progress = 2131297112;

    public static final int tbsReaderLayout = 2131297113;

    public static final int test_checkbox_android_button_tint = 2131297117;

    public static final int test_checkbox_app_button_tint = 2131297118;

    public static final int test_radiobutton_android_button_tint = 2131297119;

    public static final int test_radiobutton_app_button_tint = 2131297120;

    /**
     * text (2131297121) and text2 (2131297122) are adjacent, and textSpacerNoButtons follows at
     * 2131297124, leaving 2131297123 unused. There is no text1 field.
     */
    public static final int text = 2131297121;

    public static final int text2 = 2131297122;

    public static final int textSpacerNoButtons = 2131297124;

    public static final int textSpacerNoTitle = 2131297125;

    public static final int text_input_end_icon = 2131297129;

    public static final int text_input_error_icon = 2131297130;

    public static final int text_input_start_icon = 2131297131;

    public static final int text_input_wrapper = 2131297132;

    public static final int textinput_counter = 2131297133;

    public static final int textinput_error = 2131297134;

    public static final int textinput_helper_text = 2131297135;

    public static final int textinput_placeholder = 2131297136;

    public static final int textinput_prefix_text = 2131297137;

    public static final int textinput_suffix_text = 2131297138;

    public static final int texture_view = 2131297139;

    public static final int third_app_dl_progress_text = 2131297140;

    public static final int third_app_dl_progressbar = 2131297141;

    public static final int third_app_warn_text = 2131297142;

    public static final int time = 2131297144;

    public static final int time_detail_text = 2131297145;

    public static final int time_picker = 2131297146;

    public static final int time_type_icon = 2131297147;

    /**
     * title, title_bar_title, title_text and header_title all hold different values: 2131297149,
     * 2131297165, 2131297170 and 2131296620. Each one's value is fixed by its own full name, so
     * similar endings do not imply shared values.
     */
    public static final int title = 2131297149;

    public static final int titleDividerNoCustom = 2131297150;

    public static final int title_avatar_badge = 2131297151;

    public static final int title_bar = 2131297153;

    public static final int title_bar_action = 2131297154;

    public static final int title_bar_avatar = 2131297155;

    public static final int title_bar_favor = 2131297156;

    public static final int title_bar_file_type = 2131297157;

    public static final int title_bar_icon = 2131297158;

    public static final int title_bar_menu_icon = 2131297159;

    public static final int title_bar_more = 2131297160;

    public static final int title_bar_role = 2131297161;

    public static final int title_bar_share = 2131297162;

    public static final int title_bar_tip = 2131297163;

    public static final int title_bar_tip_small = 2131297164;

    public static final int title_bar_title = 2131297165;

    public static final int title_icon = 2131297166;

    public static final int title_layout = 2131297168;

    public static final int title_template = 2131297169;

    public static final int title_text = 2131297170;

    public static final int toggle_favor = 2131297172;

    public static final int tool_bar = 2131297173;

    public static final int top = 2131297174;

    public static final int topPanel = 2131297175;

    public static final int top_to_bottom = 2131297176;

    public static final int topbar = 2131297177;

    public static final int total_time = 2131297178;

    public static final int touch_outside = 2131297179;

    public static final int transition_current_scene = 2131297182;

    public static final int transition_layout_save = 2131297183;

    public static final int transition_position = 2131297184;

    public static final int transition_scene_layoutid_cache = 2131297185;

    public static final int transition_transform = 2131297186;

    public static final int triangle = 2131297187;

    public static final int tuple_add_records = 2131297188;

    public static final int tuple_content = 2131297190;

    public static final int tuple_content_layout = 2131297191;

    public static final int tuple_content_text = 2131297192;

    public static final int tuple_edit = 2131297193;

    public static final int tuple_empty_layout = 2131297194;

    public static final int tuple_header = 2131297195;

    public static final int tuple_icon = 2131297196;

    public static final int tuple_layout = 2131297197;

    public static final int tuple_leading_file_icon = 2131297198;

    public static final int tuple_search = 2131297202;

    public static final int tuple_title = 2131297203;

    /**
     * tv_actionBar_commit and tv_actionBar_title keep their mixed-case spelling as written.
     * Because 'B' sorts before lowercase letters, they come ahead of tv_image_time (2131297206).
     */
    public static final int tv_actionBar_commit = 2131297204;

    public static final int tv_actionBar_title = 2131297205;

    public static final int tv_image_time = 2131297206;

    public static final int tv_item_folderName = 2131297207;

    public static final int tv_item_imageSize = 2131297208;

    public static final int tv_item_videoDuration = 2131297209;

    public static final int tv_main_imageFolders = 2131297210;

    public static final int unchecked = 2131297211;

    public static final int uniform = 2131297212;

    public static final int unlabeled = 2131297213;

    public static final int up = 2131297215;

    public static final int user_avatar = 2131297218;

    public static final int user_email = 2131297219;

    public static final int user_layout = 2131297220;

    public static final int user_name = 2131297222;

    public static final int version_layout = 2131297232;

    public static final int version_textview = 2131297234;

    public static final int vertical_only = 2131297235;

    public static final int video_progress = 2131297236;

    public static final int view_offset_helper = 2131297237;

    public static final int view_pager = 2131297238;

    public static final int view_transition = 2131297239;

    public static final int view_tree_lifecycle_owner = 2131297240;

    public static final int view_tree_saved_state_registry_owner = 2131297241;

    public static final int view_tree_view_model_store_owner = 2131297242;

    public static final int visible = 2131297243;

    public static final int visible_removing_fragment_view_tag = 2131297244;

    public static final int vp_main_preImage = 2131297245;

    /**
     * webView (2131297246), webView_container (2131297247) and web_view (2131297248) are three
     * separate constants. The camel-case pair sorts first because 'V' (86) comes before '_' (95).
     */
    public static final int webView = 2131297246;

    public static final int webView_container = 2131297247;

    public static final int web_view = 2131297248;

    public static final int west = 2131297249;

    public static final int withinBounds = 2131297251;

    /**
     * wrap, wrap_content and wrap_content_constrained take 2131297255 to 2131297257 in a row. Each
     * name is a prefix of the next, so shorter prefixes sort first. There is a gap of 2131297252
     * to 2131297254 after withinBounds.
     */
    public static final int wrap = 2131297255;

    public static final int wrap_content = 2131297256;

    public static final int wrap_content_constrained = 2131297257;

    public static final int x_left = 2131297258;

    public static final int x_right = 2131297259;

    /**
     * This is the largest value, 2131297268, 1011 above the first constant. Every value lies
     * between these two bounds, well below Integer.MAX_VALUE (2147483647). So no constant is zero
     * or negative, and none overflows when compared or stored as an int.
     */
    public static final int zero_corner_chip = 2131297268;

    /**
     * The empty private constructor blocks instantiation from outside the class. Along with the
     * final modifier, it leaves the static fields as the class's only public surface.
     */
    private R$id() {}
}
