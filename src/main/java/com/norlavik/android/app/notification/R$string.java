/*
 * Holds 404 int constants that name string resources. These are the kind of ID Android code passes
 * to Context.getString or Resources.getString to load text for the current locale. Every member is
 * a static final int set from a literal, so each one is a compile-time constant that other classes
 * read directly, and the class has no state or behavior beyond these fields. Names rise in the
 * same order as their values, from 2131820544 for DateFormat_FRIENDLY to 2131821339 for
 * year_format, so no two constants share an ID. Nothing here calls anything, so no call order
 * applies.
 */
package com.norlavik.android.app.notification;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside and serves purely as a namespace. Callers reach the IDs as static
 * fields, never through an instance. Each field is a constant variable in the Java sense, so javac
 * copies its value into every class that reads it. A value changed here therefore only reaches
 * code that is recompiled against this class, and these constants may also appear as switch case
 * labels.
 */
public final class R$string {
    /**
     * This is the lowest ID in the table. The two name families that start with a capital letter
     * come first because uppercase letters sort before lowercase ones by character code, and the
     * values follow that same order. From here through abc_toolbar_collapse_description, the
     * values climb by exactly one per field, 2131820544 to 2131820576, which is 33 IDs in a row.
     */
    public static final int DateFormat_FRIENDLY = 2131820544;
    public static final int DateFormat_ISO = 2131820545;
    public static final int DateFormat_LOCAL = 2131820546;
    public static final int DateFormat_SLASH = 2131820547;
    public static final int TimeFormat_TWELVE_HOUR = 2131820548;
    public static final int TimeFormat_TWOFOUR_HOUR = 2131820549;
    public static final int abc_action_bar_home_description = 2131820550;
    public static final int abc_action_bar_up_description = 2131820551;
    public static final int abc_action_menu_overflow_description = 2131820552;
    public static final int abc_action_mode_done = 2131820553;
    public static final int abc_activity_chooser_view_see_all = 2131820554;
    public static final int abc_activitychooserview_choose_application = 2131820555;
    public static final int abc_capital_off = 2131820556;
    public static final int abc_capital_on = 2131820557;
    public static final int abc_menu_alt_shortcut_label = 2131820558;
    public static final int abc_menu_ctrl_shortcut_label = 2131820559;
    public static final int abc_menu_delete_shortcut_label = 2131820560;
    public static final int abc_menu_enter_shortcut_label = 2131820561;
    public static final int abc_menu_function_shortcut_label = 2131820562;
    public static final int abc_menu_meta_shortcut_label = 2131820563;
    public static final int abc_menu_shift_shortcut_label = 2131820564;
    public static final int abc_menu_space_shortcut_label = 2131820565;
    public static final int abc_menu_sym_shortcut_label = 2131820566;
    public static final int abc_prepend_shortcut_label = 2131820567;
    public static final int abc_search_hint = 2131820568;
    public static final int abc_searchview_description_clear = 2131820569;
    public static final int abc_searchview_description_query = 2131820570;
    public static final int abc_searchview_description_search = 2131820571;
    public static final int abc_searchview_description_submit = 2131820572;
    public static final int abc_searchview_description_voice = 2131820573;
    public static final int abc_shareactionprovider_share_with = 2131820574;
    public static final int abc_shareactionprovider_share_with_application = 2131820575;
    public static final int abc_toolbar_collapse_description = 2131820576;
    /**
     * The value jumps by nine, from 2131820576 to 2131820585, so the IDs are not contiguous across
     * the table. Code must not derive one ID from another by adding an offset or an index, for
     * example by assuming the next name in this listing is one higher. Each string has to be
     * reached through its own named constant.
     */
    public static final int admin = 2131820585;
    /**
     * Another jump follows, from 2131820585 to 2131820627, a gap of 42. After it, the next six
     * fields again step by one, up to 2131820632, before the sequence breaks once more at
     * 2131820636.
     */
    public static final int all_media = 2131820627;
    public static final int all_share_desc = 2131820628;
    public static final int all_video = 2131820629;
    public static final int androidx_startup = 2131820630;
    public static final int app_name = 2131820631;
    public static final int appbar_scrolling_view_behavior = 2131820632;
    public static final int bottom_sheet_behavior = 2131820636;
    public static final int bottomsheet_action_expand_halfway = 2131820637;
    /**
     * captcha_phone_format_error sorts before captchar_email_format_error because the underscore's
     * character code (95) is lower than that of 'r' (114). Their values, 2131820639 and
     * 2131820640, follow the same order, one apart. Names are used exactly as spelled here, so
     * every reference elsewhere must match these spellings character for character.
     */
    public static final int captcha_phone_format_error = 2131820639;
    public static final int captchar_email_format_error = 2131820640;
    public static final int cell_system_value_tips = 2131820644;
    public static final int character_counter_content_description = 2131820646;
    public static final int character_counter_overflowed_content_description = 2131820647;
    public static final int character_counter_pattern = 2131820648;
    public static final int chip_text = 2131820649;
    public static final int clear_text_end_icon_content_description = 2131820650;
    public static final int comment_today_format = 2131820654;
    public static final int commenter = 2131820655;
    /**
     * confirm (2131820658) has its own ID, separate from dialog_confirm (2131820674), hms_confirm,
     * mtrl_picker_confirm and mtrl_timepicker_confirm. Choosing which constant to pass selects a
     * different resource even when the texts read alike, and editing one leaves the others
     * unchanged. The same holds for the several cancel constants.
     */
    public static final int confirm = 2131820658;
    public static final int confirm_msg = 2131820659;
    public static final int create_text = 2131820662;
    public static final int current_workspace_loading_error = 2131820665;
    public static final int dashboard_share_title = 2131820667;
    public static final int dialog_cancel = 2131820670;
    public static final int dialog_clear = 2131820671;
    public static final int dialog_complete = 2131820673;
    public static final int dialog_confirm = 2131820674;
    public static final int dialog_confirm_relogin = 2131820680;
    public static final int dialog_force_download_title = 2131820683;
    public static final int dialog_force_update_tip = 2131820684;
    public static final int dialog_switch_workspace_title = 2131820686;
    public static final int dialog_update_tip = 2131820688;
    public static final int dialog_update_title = 2131820689;
    public static final int display_file_error = 2131820696;
    public static final int editor = 2131820698;
    public static final int empty_text = 2131820699;
    public static final int enterprise_text = 2131820702;
    /**
     * error_icon_content_description sits at 2131820704, apart from the error_ messages that
     * follow, because "error_i" sorts before "error_l". From error_left_workspace through
     * error_upload_failed_single_over_max, the six values run 2131820706 to 2131820711, one apart.
     */
    public static final int error_icon_content_description = 2131820704;
    public static final int error_left_workspace = 2131820706;
    public static final int error_login_send_captcha_too_fast = 2131820707;
    public static final int error_network_disconnect = 2131820708;
    public static final int error_unauthorized = 2131820709;
    public static final int error_upload_failed_part_over_max = 2131820710;
    public static final int error_upload_failed_single_over_max = 2131820711;
    /**
     * Twelve consecutive IDs, 2131820723 through 2131820734, run from exo_download_completed to
     * fab_transformation_sheet_behavior, crossing a change of prefix. A shared prefix does not
     * mark a separate block of values; only alphabetical position decides where a value falls.
     */
    public static final int exo_download_completed = 2131820723;
    public static final int exo_download_description = 2131820724;
    public static final int exo_download_downloading = 2131820725;
    public static final int exo_download_failed = 2131820726;
    public static final int exo_download_notification_channel_name = 2131820727;
    public static final int exo_download_paused = 2131820728;
    public static final int exo_download_paused_for_network = 2131820729;
    public static final int exo_download_paused_for_wifi = 2131820730;
    public static final int exo_download_removing = 2131820731;
    public static final int exposed_dropdown_menu_content_description = 2131820732;
    public static final int fab_transformation_scrim_behavior = 2131820733;
    public static final int fab_transformation_sheet_behavior = 2131820734;
    public static final int fetch_twice_taskflow_instance_error = 2131820737;
    public static final int file_attachment_download_failure = 2131820738;
    public static final int file_attachment_download_success = 2131820739;
    public static final int file_attachment_image_download_success = 2131820740;
    public static final int file_attachment_image_error = 2131820741;
    public static final int file_attachment_image_forbidden = 2131820742;
    public static final int file_attachment_image_loading = 2131820743;
    public static final int file_attachment_video_loading = 2131820744;
    public static final int file_attachment_video_start_download = 2131820745;
    public static final int file_attachment_video_start_download_and_share = 2131820746;
    public static final int file_check_error = 2131820753;
    /**
     * These six role strings take 2131820763 to 2131820768. They are distinct from the single-word
     * constants admin (2131820585), commenter (2131820655), editor (2131820698) and viewer
     * (2131821318). Code that shows a role in two places may therefore read two different
     * resources, and editing the text behind one ID leaves the other as it was.
     */
    public static final int file_detail_role_admin = 2131820763;
    public static final int file_detail_role_commenter = 2131820764;
    public static final int file_detail_role_editor = 2131820765;
    public static final int file_detail_role_relevant = 2131820766;
    public static final int file_detail_role_viewall = 2131820767;
    public static final int file_detail_role_viewer = 2131820768;
    public static final int file_forbid_error = 2131820775;
    public static final int file_illegal_content = 2131820776;
    public static final int file_image_downloading = 2131820777;
    public static final int file_image_size_too_large = 2131820778;
    public static final int file_install_no_permission = 2131820779;
    /**
     * Within the file_share_ group, the values skip 2131820791, 2131820800 and 2131820802. This is
     * another case where neighbours in this listing do not have neighbouring IDs.
     */
    public static final int file_share_copylink = 2131820790;
    public static final int file_share_download = 2131820792;
    public static final int file_share_dtalk = 2131820793;
    public static final int file_share_enterprise = 2131820794;
    public static final int file_share_feishu = 2131820795;
    public static final int file_share_private_tip = 2131820796;
    public static final int file_share_public_disable = 2131820797;
    public static final int file_share_public_enable = 2131820798;
    public static final int file_share_public_tip = 2131820799;
    public static final int file_share_settings_tip = 2131820801;
    public static final int file_share_wechat = 2131820803;
    public static final int file_unfound_error = 2131820819;
    public static final int file_update_downloading_start = 2131820821;
    public static final int file_uploading = 2131820822;
    public static final int file_video_size_too_large = 2131820823;
    public static final int first_fragment_label = 2131820824;
    public static final int folder_share_title = 2131820825;
    public static final int force_update_apk_download_failure = 2131820826;
    public static final int force_update_immediately = 2131820827;
    public static final int full_format = 2131820828;
    /**
     * From hello_blank_fragment through hms_update_title, the 31 values run 2131820831 to
     * 2131820861 without a gap, covering four different name prefixes.
     */
    public static final int hello_blank_fragment = 2131820831;
    public static final int hello_first_fragment = 2131820832;
    public static final int hello_second_fragment = 2131820833;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820834;
    /**
     * history_today_format, comment_today_format, full_format and year_format carry "format" in
     * their names. The arguments, if any, that their texts expect are not visible from these IDs,
     * so the resource text must be checked before the string is formatted with values.
     */
    public static final int history_today_format = 2131820835;
    public static final int hms_abort = 2131820836;
    public static final int hms_abort_message = 2131820837;
    public static final int hms_bindfaildlg_message = 2131820838;
    public static final int hms_bindfaildlg_title = 2131820839;
    public static final int hms_cancel = 2131820840;
    public static final int hms_check_failure = 2131820841;
    public static final int hms_checking = 2131820842;
    public static final int hms_confirm = 2131820843;
    public static final int hms_download_failure = 2131820844;
    public static final int hms_download_no_space = 2131820845;
    public static final int hms_download_retry = 2131820846;
    public static final int hms_downloading_loading = 2131820847;
    public static final int hms_install = 2131820848;
    public static final int hms_install_message = 2131820849;
    public static final int hms_is_spoof = 2131820850;
    public static final int hms_push_channel = 2131820851;
    public static final int hms_push_google = 2131820852;
    public static final int hms_push_vmall = 2131820853;
    public static final int hms_retry = 2131820854;
    public static final int hms_spoof_hints = 2131820855;
    public static final int hms_update = 2131820856;
    public static final int hms_update_continue = 2131820857;
    public static final int hms_update_message = 2131820858;
    public static final int hms_update_message_new = 2131820859;
    public static final int hms_update_nettype = 2131820860;
    public static final int hms_update_title = 2131820861;
    public static final int icon_content_description = 2131820869;
    public static final int image_num = 2131820870;
    public static final int image_picker = 2131820871;
    public static final int image_select = 2131820872;
    public static final int item_view_role_description = 2131820873;
    public static final int lark_version_too_low = 2131820875;
    public static final int loading_error = 2131820877;
    public static final int loading_more_complete_text = 2131820878;
    public static final int loading_more_error_text = 2131820879;
    public static final int loading_more_text = 2131820880;
    public static final int loading_network_error = 2131820881;
    public static final int login_expired_title = 2131820891;
    /**
     * A gap of 30 separates login_expired_title (2131820891) from this entry. From here, 25
     * consecutive values run 2131820921 to 2131820945, ending at
     * m3_sys_typescale_title_small_font.
     */
    public static final int m3_ref_typeface_brand_display_regular = 2131820921;
    public static final int m3_ref_typeface_brand_medium = 2131820922;
    public static final int m3_ref_typeface_brand_regular = 2131820923;
    public static final int m3_ref_typeface_plain_medium = 2131820924;
    public static final int m3_ref_typeface_plain_regular = 2131820925;
    public static final int m3_sys_motion_easing_accelerated = 2131820926;
    public static final int m3_sys_motion_easing_decelerated = 2131820927;
    public static final int m3_sys_motion_easing_emphasized = 2131820928;
    public static final int m3_sys_motion_easing_linear = 2131820929;
    public static final int m3_sys_motion_easing_standard = 2131820930;
    public static final int m3_sys_typescale_body_large_font = 2131820931;
    public static final int m3_sys_typescale_body_medium_font = 2131820932;
    public static final int m3_sys_typescale_body_small_font = 2131820933;
    public static final int m3_sys_typescale_display_large_font = 2131820934;
    public static final int m3_sys_typescale_display_medium_font = 2131820935;
    public static final int m3_sys_typescale_display_small_font = 2131820936;
    public static final int m3_sys_typescale_headline_large_font = 2131820937;
    public static final int m3_sys_typescale_headline_medium_font = 2131820938;
    public static final int m3_sys_typescale_headline_small_font = 2131820939;
    public static final int m3_sys_typescale_label_large_font = 2131820940;
    public static final int m3_sys_typescale_label_medium_font = 2131820941;
    public static final int m3_sys_typescale_label_small_font = 2131820942;
    public static final int m3_sys_typescale_title_large_font = 2131820943;
    public static final int m3_sys_typescale_title_medium_font = 2131820944;
    public static final int m3_sys_typescale_title_small_font = 2131820945;
    /**
     * Twenty consecutive values, 2131820949 to 2131820968, run from here to
     * material_timepicker_text_input_mode_description.
     */
    public static final int material_clock_display_divider = 2131820949;
    public static final int material_clock_toggle_content_description = 2131820950;
    public static final int material_hour_selection = 2131820951;
    public static final int material_hour_suffix = 2131820952;
    public static final int material_minute_selection = 2131820953;
    public static final int material_minute_suffix = 2131820954;
    public static final int material_motion_easing_accelerated = 2131820955;
    public static final int material_motion_easing_decelerated = 2131820956;
    public static final int material_motion_easing_emphasized = 2131820957;
    public static final int material_motion_easing_linear = 2131820958;
    public static final int material_motion_easing_standard = 2131820959;
    public static final int material_slider_range_end = 2131820960;
    public static final int material_slider_range_start = 2131820961;
    public static final int material_timepicker_am = 2131820962;
    public static final int material_timepicker_clock_mode_description = 2131820963;
    public static final int material_timepicker_hour = 2131820964;
    public static final int material_timepicker_minute = 2131820965;
    public static final int material_timepicker_pm = 2131820966;
    public static final int material_timepicker_select_time = 2131820967;
    public static final int material_timepicker_text_input_mode_description = 2131820968;
    /**
     * From here through mtrl_timepicker_confirm, the values run 2131820972 to 2131821007. That is
     * 36 in a row, the longest unbroken run in this table.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820972;
    public static final int mtrl_chip_close_icon_content_description = 2131820973;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820974;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820975;
    public static final int mtrl_picker_a11y_next_month = 2131820976;
    public static final int mtrl_picker_a11y_prev_month = 2131820977;
    public static final int mtrl_picker_announce_current_selection = 2131820978;
    public static final int mtrl_picker_cancel = 2131820979;
    public static final int mtrl_picker_confirm = 2131820980;
    public static final int mtrl_picker_date_header_selected = 2131820981;
    public static final int mtrl_picker_date_header_title = 2131820982;
    public static final int mtrl_picker_date_header_unselected = 2131820983;
    public static final int mtrl_picker_day_of_week_column_header = 2131820984;
    public static final int mtrl_picker_invalid_format = 2131820985;
    public static final int mtrl_picker_invalid_format_example = 2131820986;
    public static final int mtrl_picker_invalid_format_use = 2131820987;
    public static final int mtrl_picker_invalid_range = 2131820988;
    public static final int mtrl_picker_navigate_to_year_description = 2131820989;
    public static final int mtrl_picker_out_of_range = 2131820990;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820991;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820992;
    public static final int mtrl_picker_range_header_selected = 2131820993;
    public static final int mtrl_picker_range_header_title = 2131820994;
    public static final int mtrl_picker_range_header_unselected = 2131820995;
    public static final int mtrl_picker_save = 2131820996;
    public static final int mtrl_picker_text_input_date_hint = 2131820997;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820998;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820999;
    public static final int mtrl_picker_text_input_day_abbr = 2131821000;
    public static final int mtrl_picker_text_input_month_abbr = 2131821001;
    public static final int mtrl_picker_text_input_year_abbr = 2131821002;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821003;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821004;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821005;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821006;
    public static final int mtrl_timepicker_confirm = 2131821007;
    public static final int new_download_message = 2131821009;
    public static final int new_message_arrive = 2131821010;
    public static final int new_message_title = 2131821011;
    public static final int next = 2131821012;
    public static final int no_edit_permission = 2131821013;
    public static final int no_surport_tips = 2131821014;
    public static final int noname_record = 2131821026;
    public static final int noname_table = 2131821027;
    public static final int noname_user = 2131821028;
    public static final int noname_view = 2131821029;
    /**
     * The notification_ constants span 2131821030 to 2131821083, with 2131821041, 2131821043 and
     * 2131821070 to 2131821072 absent. Their suffixes mix camelCase, such as accessRequest, with
     * snake_case, such as all_title. They are identifiers and must be referenced exactly as
     * written.
     */
    public static final int notification_accessRequest = 2131821030;
    public static final int notification_accessRequestRejected = 2131821031;
    public static final int notification_all_title = 2131821032;
    public static final int notification_approve = 2131821033;
    public static final int notification_approve_status = 2131821034;
    public static final int notification_approve_taskflow = 2131821035;
    public static final int notification_atme_empty_tip = 2131821036;
    public static final int notification_atme_title = 2131821037;
    /**
     * commentMention and commentMention_old are separate resources, 2131821038 and 2131821039.
     * Both texts exist side by side, and each caller gets one or the other only by which constant
     * it names.
     */
    public static final int notification_commentMention = 2131821038;
    public static final int notification_commentMention_old = 2131821039;
    public static final int notification_detail = 2131821040;
    public static final int notification_empty_tip = 2131821042;
    public static final int notification_expire_approve_taskflow = 2131821044;
    public static final int notification_expire_fillin_taskflow = 2131821045;
    public static final int notification_expire_status = 2131821046;
    public static final int notification_fillin_taskflow = 2131821047;
    public static final int notification_follow_empty_tip = 2131821048;
    public static final int notification_follow_title = 2131821049;
    public static final int notification_goto_browser = 2131821050;
    public static final int notification_invitedToDashboard = 2131821051;
    public static final int notification_invitedToFolder = 2131821052;
    public static final int notification_invitedToRecord = 2131821053;
    public static final int notification_invitedToTable = 2131821054;
    public static final int notification_invitedToTaskflow = 2131821055;
    public static final int notification_invitedToWorkspace = 2131821056;
    public static final int notification_list_title = 2131821057;
    public static final int notification_mark_as_read = 2131821058;
    public static final int notification_newComment = 2131821059;
    /**
     * The left and right quote constants hold adjacent IDs, 2131821060 and 2131821061, because
     * their names differ only in the last word and sort next to each other.
     */
    public static final int notification_quote_left = 2131821060;
    public static final int notification_quote_right = 2131821061;
    public static final int notification_reject = 2131821062;
    public static final int notification_reject_status = 2131821063;
    public static final int notification_removeFromDashboard = 2131821064;
    public static final int notification_removeFromFolder = 2131821065;
    public static final int notification_removeFromTable = 2131821066;
    public static final int notification_removeFromTaskflow = 2131821067;
    public static final int notification_removedFromWorkspace = 2131821068;
    public static final int notification_reply = 2131821069;
    public static final int notification_start_taskflow = 2131821073;
    public static final int notification_swap_workspace = 2131821074;
    public static final int notification_taskReminder = 2131821075;
    public static final int notification_taskReminder_head = 2131821076;
    public static final int notification_task_empty_tip = 2131821077;
    public static final int notification_task_title = 2131821078;
    public static final int notification_taskflow_from = 2131821079;
    /**
     * notification_unknown (2131821080) and unkown (2131821280) are different IDs with differently
     * spelled names. A reference to either must use the exact spelling, and the two resolve to
     * separate resources.
     */
    public static final int notification_unknown = 2131821080;
    public static final int notification_unread_count_title = 2131821081;
    public static final int notification_unread_empty_tip = 2131821082;
    public static final int notification_unread_title = 2131821083;
    public static final int notify_mark_all_read = 2131821084;
    /**
     * notify_mark_as_read (2131821085) is a different ID from notification_mark_as_read
     * (2131821058). Passing one instead of the other loads a different resource, even if the two
     * texts read alike.
     */
    public static final int notify_mark_as_read = 2131821085;
    public static final int notify_mark_as_unread = 2131821086;
    public static final int notify_mark_single_read = 2131821087;
    public static final int password_toggle_content_description = 2131821089;
    public static final int path_password_eye = 2131821090;
    public static final int path_password_eye_mask_strike_through = 2131821091;
    public static final int path_password_eye_mask_visible = 2131821092;
    public static final int path_password_strike_through = 2131821093;
    public static final int permission_deny_tip = 2131821094;
    public static final int permission_tip = 2131821095;
    public static final int preview_text = 2131821099;
    public static final int previous = 2131821100;
    public static final int push_cat_body = 2131821107;
    public static final int push_cat_head = 2131821108;
    public static final int record = 2131821109;
    public static final int retry_button_text = 2131821117;
    public static final int scanner_image = 2131821120;
    public static final int scanner_image_no_found = 2131821121;
    public static final int search_menu_title = 2131821123;
    public static final int second_fragment_label = 2131821124;
    public static final int select_image_max = 2131821126;
    public static final int share_ddtalk_version_too_low = 2131821135;
    public static final int share_title = 2131821136;
    public static final int single_type_choose = 2131821137;
    public static final int status_bar_notification_info_overflow = 2131821139;
    public static final int switch_workspace_text = 2131821147;
    public static final int switch_workspace_tip = 2131821148;
    public static final int sync_table_deleted = 2131821149;
    public static final int sync_table_disabled = 2131821150;
    public static final int system_default_channel = 2131821152;
    public static final int table_not_exists = 2131821165;
    public static final int table_origin_not_exists = 2131821166;
    public static final int table_share_title = 2131821168;
    public static final int table_sync_not_exists = 2131821170;
    public static final int take_photo = 2131821174;
    /**
     * task_am_format (2131821176) and task_pm_format (2131821209) are far apart because names sort
     * by their full spelling. By contrast, task_list_section_am and task_list_section_pm are
     * adjacent at 2131821204 and 2131821205. Paired strings therefore cannot be assumed to have
     * neighbouring IDs.
     */
    public static final int task_am_format = 2131821176;
    public static final int task_complete_text = 2131821188;
    public static final int task_list_section_am = 2131821204;
    public static final int task_list_section_pm = 2131821205;
    public static final int task_pending_text = 2131821208;
    public static final int task_pm_format = 2131821209;
    /**
     * The task_status_ constants run from 2131821217 to 2131821225, with 2131821222 absent between
     * task_status_filled_in and task_status_pending_approve.
     */
    public static final int task_status_abort_text = 2131821217;
    public static final int task_status_aborted = 2131821218;
    public static final int task_status_approved = 2131821219;
    public static final int task_status_complete_text = 2131821220;
    public static final int task_status_filled_in = 2131821221;
    public static final int task_status_pending_approve = 2131821223;
    public static final int task_status_pending_fillin = 2131821224;
    public static final int task_status_rejected = 2131821225;
    public static final int task_unavailable_error = 2131821233;
    public static final int task_unfound_error = 2131821234;
    public static final int task_unsetting_value = 2131821235;
    public static final int taskflow_task_unfound_error = 2131821240;
    public static final int this_month = 2131821241;
    public static final int this_week = 2131821242;
    public static final int title_activity_common_web = 2131821243;
    public static final int today = 2131821247;
    public static final int tuple_permission_deny = 2131821261;
    public static final int tuple_share_title = 2131821270;
    public static final int unkown = 2131821280;
    public static final int update_immediately = 2131821284;
    /**
     * From here through upsdk_update_check_no_new_version, 23 values run 2131821286 to 2131821308
     * without a gap. This is the last long run before the table ends.
     */
    public static final int upsdk_app_download_info_new = 2131821286;
    public static final int upsdk_app_download_installing = 2131821287;
    public static final int upsdk_app_size = 2131821288;
    public static final int upsdk_app_version = 2131821289;
    public static final int upsdk_appstore_install = 2131821290;
    public static final int upsdk_cancel = 2131821291;
    public static final int upsdk_checking_update_prompt = 2131821292;
    public static final int upsdk_choice_update = 2131821293;
    public static final int upsdk_detail = 2131821294;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131821295;
    public static final int upsdk_mobile_dld_warn = 2131821296;
    public static final int upsdk_no_available_network_prompt_toast = 2131821297;
    public static final int upsdk_ota_app_name = 2131821298;
    public static final int upsdk_ota_cancel = 2131821299;
    public static final int upsdk_ota_force_cancel_new = 2131821300;
    public static final int upsdk_ota_notify_updatebtn = 2131821301;
    public static final int upsdk_ota_title = 2131821302;
    public static final int upsdk_storage_utils = 2131821303;
    public static final int upsdk_store_url = 2131821304;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821305;
    public static final int upsdk_third_app_dl_install_failed = 2131821306;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131821307;
    public static final int upsdk_update_check_no_new_version = 2131821308;
    public static final int user_not_exist = 2131821311;
    public static final int view_share_title = 2131821317;
    public static final int viewer = 2131821318;
    /**
     * This is the highest ID. The table spans 2131821339 − 2131820544 + 1 = 796 values but holds
     * 404 constants, so 392 values in that span have no field in this class. Every value stays
     * below Integer.MAX_VALUE (2147483647), so each fits an int and compares as a positive number.
     */
    public static final int year_format = 2131821339;

    /**
     * This private no-argument constructor is the only constructor, so Java adds no default public
     * one, and code outside the class cannot create an instance. Nothing inside the class calls it
     * either.
     */
    private R$string() {
    }
}
