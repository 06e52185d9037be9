/*
 * Maps each string resource name to a fixed int id that code passes to Android lookups such as
 * Context.getString or Resources.getString, which return the text for the current configuration.
 * The class holds only public static final int constants and a private constructor, so it has no
 * instances and no mutable state, and callers read its fields statically. Apart from
 * table_origin_not_exists, each value is larger than the one declared before it, and the values
 * rise in the character-code order of the field names, from 2131820544 to 2131821323. Every field
 * is a compile-time constant, so Java copies its value into each class that reads it.
 */
package com.norlavik.android.app.file;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside and serves only as a namespace of static ints. The fields are primitive constants set
 * once at class initialization and never reassigned, so any thread may read them without locking.
 * Because each id is a plain int, == is the right way to compare two of them.
 */
public final class R$string {

    /**
     * DateFormat_FRIENDLY holds the smallest value here, 2131820544. Names that start with an
     * uppercase letter come first because 'D' (68) and 'T' (84) have lower character codes than
     * any lowercase letter, such as 'a' (97), and the ids follow that order. Within this group
     * FRIENDLY, ISO, LOCAL and SLASH take 2131820544 through 2131820547, in step with 'F' < 'I' <
     * 'L' < 'S'.
     */
    public static final int DateFormat_FRIENDLY = 2131820544;

    /**
     * None of these ids is 0, the value Android treats as no resource (Resources.ID_NULL), so code
     * can use 0 to mean unset without clashing with a field here. Every value is also positive:
     * 2131820545 is well below the int maximum of 2147483647, so ids can be stored and compared as
     * ordinary ints without overflow.
     */
    public static final int DateFormat_ISO = 2131820545;

    public static final int DateFormat_LOCAL = 2131820546;

    public static final int DateFormat_SLASH = 2131820547;

    /**
     * TimeFormat_TWELVE_HOUR gets 2131820548 and TimeFormat_TWOFOUR_HOUR gets 2131820549 because,
     * after the shared "TW", 'E' (69) sorts before 'O' (79). Both still sit below every field
     * whose name starts with a lowercase letter; the first of those,
     * abc_action_bar_home_description, is 2131820550.
     */
    public static final int TimeFormat_TWELVE_HOUR = 2131820548;

    public static final int TimeFormat_TWOFOUR_HOUR = 2131820549;

    /**
     * Each field is a constant variable, so Java inlines its literal value into every class that
     * reads it at compile time instead of loading the field at run time. If a number here changes
     * and those classes are not rebuilt, they keep the old id. That id then either names a
     * different string or makes getString fail with Resources.NotFoundException.
     */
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
     * add_comment_failure is 2131820583, while the field declared just above it is 2131820576, a
     * difference of 7, so neighbouring fields are not always one apart. No id may be computed by
     * adding an offset to another; each must be read from its own field.
     */
    public static final int add_comment_failure = 2131820583;

    public static final int add_subtable_submit = 2131820584;

    public static final int admin = 2131820585;

    public static final int all_media = 2131820627;

    public static final int all_share_desc = 2131820628;

    public static final int all_video = 2131820629;

    public static final int androidx_startup = 2131820630;

    /**
     * app_name is a single id for every locale. The int does not change with language or screen,
     * and getString chooses the matching text for the active configuration at call time. Caching
     * the int is therefore fine, but text cached from an earlier call can go stale after a
     * configuration change.
     */
    public static final int app_name = 2131820631;

    /**
     * appbar_scrolling_view_behavior is 2131820632, one above app_name's 2131820631, because after
     * the shared "app" the '_' (95) in app_name sorts before the 'b' (98) here.
     */
    public static final int appbar_scrolling_view_behavior = 2131820632;

    public static final int authorize_request_text = 2131820633;

    public static final int authorize_request_tip = 2131820634;

    public static final int backend_data_error = 2131820635;

    public static final int bottom_sheet_behavior = 2131820636;

    public static final int bottomsheet_action_expand_halfway = 2131820637;

    /**
     * captcha_phone_format_error gets 2131820639 and captchar_email_format_error gets 2131820640.
     * After the shared "captcha", '_' (95) sorts before 'r' (114), so the ordering depends on the
     * exact spelling. Callers must reference each field by the name exactly as written.
     */
    public static final int captcha_phone_format_error = 2131820639;

    public static final int captchar_email_format_error = 2131820640;

    public static final int cell_add_reference = 2131820641;

    public static final int cell_formula_value_tips = 2131820642;

    public static final int cell_quote_value_tips = 2131820643;

    public static final int cell_system_value_tips = 2131820644;

    /**
     * Any id here can also be passed to Resources.getString(int, Object...), which formats the
     * stored text with the given arguments. Whether a string expects arguments depends on the
     * resource text, not on anything in this class, so the int alone does not tell a caller which
     * overload fits.
     */
    public static final int character_counter_content_description = 2131820646;

    public static final int character_counter_overflowed_content_description = 2131820647;

    public static final int character_counter_pattern = 2131820648;

    public static final int chip_text = 2131820649;

    public static final int clear_text_end_icon_content_description = 2131820650;

    public static final int column_update_refresh = 2131820651;

    public static final int column_update_tip_message = 2131820652;

    public static final int column_update_tip_title = 2131820653;

    public static final int comment_today_format = 2131820654;

    /**
     * commenter is 2131820655, one above comment_today_format's 2131820654. After the shared
     * "comment", '_' (95) sorts before 'e' (101), which places the longer name first.
     */
    public static final int commenter = 2131820655;

    public static final int confirm = 2131820658;

    public static final int confirm_msg = 2131820659;

    public static final int create_text = 2131820662;

    public static final int create_workspace_text = 2131820664;

    public static final int current_workspace_loading_error = 2131820665;

    public static final int dashboard_share_title = 2131820667;

    /**
     * These are compile-time constants with distinct values, so they can be used as case labels in
     * a switch over an id. For example, dialog_confirm (2131820674) and
     * dialog_confirm_cancel_favor (2131820675) cannot land on the same label.
     */
    public static final int dialog_cancel = 2131820670;

    public static final int dialog_clear = 2131820671;

    public static final int dialog_clear_data = 2131820672;

    public static final int dialog_complete = 2131820673;

    public static final int dialog_confirm = 2131820674;

    public static final int dialog_confirm_cancel_favor = 2131820675;

    public static final int dialog_confirm_cancel_follow = 2131820676;

    public static final int dialog_confirm_delete = 2131820677;

    public static final int dialog_confirm_favor = 2131820678;

    public static final int dialog_confirm_follow = 2131820679;

    public static final int dialog_confirm_relogin = 2131820680;

    public static final int dialog_confirm_reset = 2131820681;

    public static final int dialog_force_download_title = 2131820683;

    public static final int dialog_force_update_tip = 2131820684;

    public static final int dialog_switch_workspace_title = 2131820686;

    public static final int dialog_update_tip = 2131820688;

    public static final int dialog_update_title = 2131820689;

    public static final int display_file_error = 2131820696;

    public static final int editor = 2131820698;

    public static final int empty_text = 2131820699;

    public static final int enable_save_text = 2131820700;

    public static final int enable_share_text = 2131820701;

    public static final int enterprise_text = 2131820702;

    public static final int error_access_deny = 2131820703;

    public static final int error_icon_content_description = 2131820704;

    public static final int error_image_picker_permission = 2131820705;

    public static final int error_left_workspace = 2131820706;

    public static final int error_login_send_captcha_too_fast = 2131820707;

    public static final int error_network_disconnect = 2131820708;

    public static final int error_unauthorized = 2131820709;

    public static final int error_upload_failed_part_over_max = 2131820710;

    public static final int error_upload_failed_single_over_max = 2131820711;

    public static final int event_dashboard_removed_tip_message = 2131820712;

    public static final int event_dashboard_removed_tip_title = 2131820713;

    public static final int event_folder_removed_tip_message = 2131820714;

    public static final int event_folder_removed_tip_title = 2131820715;

    public static final int event_sure = 2131820716;

    public static final int event_table_removed_tip_message = 2131820717;

    public static final int event_table_removed_tip_title = 2131820718;

    public static final int event_taskflow_removed_tip_message = 2131820719;

    public static final int event_taskflow_removed_tip_title = 2131820720;

    public static final int event_view_removed_tip_message = 2131820721;

    public static final int event_view_removed_tip_title = 2131820722;

    /**
     * exo_download_completed through exo_download_removing take nine consecutive values,
     * 2131820723 to 2131820731. exposed_dropdown_menu_content_description follows at 2131820732
     * because, after the shared "ex", 'o' (111) sorts before 'p' (112).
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

    /**
     * An id here only has meaning against the resource table packaged with the same build.
     * Resources.getString throws Resources.NotFoundException for an id it does not hold, so an int
     * that did not come from a field of this class cannot be assumed to resolve.
     */
    public static final int file_attachment_download_failure = 2131820738;

    public static final int file_attachment_download_success = 2131820739;

    public static final int file_attachment_image_download_success = 2131820740;

    public static final int file_attachment_image_error = 2131820741;

    public static final int file_attachment_image_forbidden = 2131820742;

    public static final int file_attachment_image_loading = 2131820743;

    public static final int file_attachment_video_loading = 2131820744;

    public static final int file_attachment_video_start_download = 2131820745;

    public static final int file_attachment_video_start_download_and_share = 2131820746;

    public static final int file_authorize_failure = 2131820747;

    public static final int file_authorize_reason_hint = 2131820748;

    public static final int file_authorize_success = 2131820749;

    public static final int file_authorize_tip = 2131820750;

    public static final int file_cancel_favor_tip = 2131820751;

    public static final int file_cancel_follow_tip = 2131820752;

    public static final int file_check_error = 2131820753;

    public static final int file_collapse_text = 2131820754;

    public static final int file_confirm_delete_tuple_tip = 2131820755;

    public static final int file_confirm_favor_tip = 2131820756;

    public static final int file_confirm_follow_tip = 2131820757;

    public static final int file_confirm_reset_link = 2131820758;

    public static final int file_detail_admin_detail = 2131820760;

    public static final int file_detail_commenter_detail = 2131820761;

    public static final int file_detail_editor_detail = 2131820762;

    public static final int file_detail_role_admin = 2131820763;

    public static final int file_detail_role_commenter = 2131820764;

    public static final int file_detail_role_editor = 2131820765;

    public static final int file_detail_role_relevant = 2131820766;

    public static final int file_detail_role_viewall = 2131820767;

    /**
     * file_detail_role_viewer is 2131820768, one above file_detail_role_viewall's 2131820767,
     * because after the shared "view" 'a' (97) sorts before 'e' (101). Both come before
     * file_detail_viewer_detail at 2131820769, since "role" sorts before "viewer".
     */
    public static final int file_detail_role_viewer = 2131820768;

    public static final int file_detail_viewer_detail = 2131820769;

    public static final int file_expand_text = 2131820770;

    public static final int file_favor_empty_tip = 2131820771;

    public static final int file_focus_empty_tip = 2131820772;

    public static final int file_folder_empty = 2131820773;

    public static final int file_folder_empty_tip = 2131820774;

    public static final int file_forbid_error = 2131820775;

    public static final int file_illegal_content = 2131820776;

    public static final int file_image_downloading = 2131820777;

    public static final int file_image_size_too_large = 2131820778;

    public static final int file_install_no_permission = 2131820779;

    public static final int file_last_view_empty_tip = 2131820780;

    /**
     * file_latest_read is 2131820781, right after file_last_view_empty_tip at 2131820780. After
     * the shared "la", 's' (115) sorts before 't' (116), so the shorter-looking name is not the
     * one placed first.
     */
    public static final int file_latest_read = 2131820781;

    public static final int file_list_empty_tip = 2131820782;

    public static final int file_list_title = 2131820783;

    public static final int file_reset_link = 2131820784;

    public static final int file_role_unknown = 2131820785;

    public static final int file_save_type = 2131820786;

    public static final int file_search_empty_tip = 2131820787;

    public static final int file_search_hint = 2131820788;

    public static final int file_search_table_empty_tip = 2131820789;

    public static final int file_share_copylink = 2131820790;

    public static final int file_share_current_view = 2131820791;

    public static final int file_share_download = 2131820792;

    public static final int file_share_dtalk = 2131820793;

    public static final int file_share_enterprise = 2131820794;

    public static final int file_share_feishu = 2131820795;

    public static final int file_share_private_tip = 2131820796;

    public static final int file_share_public_disable = 2131820797;

    public static final int file_share_public_enable = 2131820798;

    public static final int file_share_public_tip = 2131820799;

    public static final int file_share_settings = 2131820800;

    public static final int file_share_settings_tip = 2131820801;

    public static final int file_share_type = 2131820802;

    public static final int file_share_wechat = 2131820803;

    public static final int file_share_whole_table = 2131820804;

    public static final int file_single_text_hint = 2131820805;

    public static final int file_sub_table_count = 2131820806;

    public static final int file_table_empty_tip = 2131820807;

    public static final int file_tuple_add_record = 2131820808;

    public static final int file_tuple_add_sub_record = 2131820809;

    public static final int file_tuple_add_sub_reference_record = 2131820810;

    public static final int file_tuple_authorize_title = 2131820811;

    public static final int file_tuple_delete = 2131820812;

    public static final int file_tuple_from = 2131820813;

    public static final int file_tuple_lookup_hint = 2131820814;

    public static final int file_tuple_record_edit = 2131820815;

    public static final int file_tuple_record_finish = 2131820816;

    public static final int file_tuple_saved = 2131820817;

    /**
     * file_tuple_saving is 2131820818, one above file_tuple_saved's 2131820817. After the shared
     * "sav", 'e' (101) sorts before 'i' (105).
     */
    public static final int file_tuple_saving = 2131820818;

    public static final int file_unfound_error = 2131820819;

    public static final int file_unsupport_table_type = 2131820820;

    public static final int file_update_downloading_start = 2131820821;

    public static final int file_uploading = 2131820822;

    public static final int file_video_size_too_large = 2131820823;

    public static final int first_fragment_label = 2131820824;

    public static final int folder_share_title = 2131820825;

    public static final int force_update_apk_download_failure = 2131820826;

    public static final int force_update_immediately = 2131820827;

    public static final int hello_blank_fragment = 2131820831;

    public static final int hello_first_fragment = 2131820832;

    public static final int hello_second_fragment = 2131820833;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820834;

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

    /**
     * hms_is_spoof is 2131820850, just after hms_install_message at 2131820849. After "hms_i", 'n'
     * (110) sorts before 's' (115), so the values follow the spelling rather than any grouping by
     * topic.
     */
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
     * The m3_ fields start at 2131820921, below the material_ fields that start at 2131820949.
     * After the leading 'm', the digit '3' (51) sorts before 'a' (97).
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
     * The mtrl_ fields, starting at 2131820972, come after every material_ field, the last of
     * which is 2131820968. After the leading 'm', 'a' (97) sorts before 't' (116).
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

    /**
     * mtrl_timepicker_confirm is 2131821007, above every mtrl_picker_ field, the last of which,
     * mtrl_picker_toggle_to_year_selection, is 2131821006. After "mtrl_", 'p' (112) sorts before
     * 't' (116).
     */
    public static final int mtrl_timepicker_confirm = 2131821007;

    public static final int new_download_message = 2131821009;

    public static final int new_message_arrive = 2131821010;

    public static final int new_message_title = 2131821011;

    public static final int next = 2131821012;

    public static final int no_edit_permission = 2131821013;

    /**
     * node_add_subtable is 2131821015, above no_edit_permission at 2131821013. After the shared
     * "no", '_' (95) sorts before 'd' (100).
     */
    public static final int node_add_subtable = 2131821015;

    public static final int node_column_require_tip = 2131821016;

    /**
     * node_column_required is 2131821017 and node_column_require_tip is 2131821016. After
     * "require", '_' (95) sorts before 'd' (100), so the longer name gets the lower id.
     */
    public static final int node_column_required = 2131821017;

    public static final int node_dashboard_user_removed_tip_message = 2131821018;

    public static final int node_dashboard_user_removed_tip_title = 2131821019;

    public static final int node_folder_user_removed_tip_message = 2131821020;

    public static final int node_folder_user_removed_tip_title = 2131821021;

    public static final int node_table_user_removed_tip_message = 2131821022;

    public static final int node_table_user_removed_tip_title = 2131821023;

    public static final int node_taskflow_user_removed_tip_message = 2131821024;

    public static final int node_taskflow_user_removed_tip_title = 2131821025;

    public static final int noname_record = 2131821026;

    public static final int noname_table = 2131821027;

    public static final int noname_user = 2131821028;

    public static final int noname_view = 2131821029;

    public static final int password_toggle_content_description = 2131821089;

    public static final int path_password_eye = 2131821090;

    public static final int path_password_eye_mask_strike_through = 2131821091;

    public static final int path_password_eye_mask_visible = 2131821092;

    public static final int path_password_strike_through = 2131821093;

    public static final int permission_deny_tip = 2131821094;

    public static final int permission_tip = 2131821095;

    public static final int place_holder_plz_input = 2131821097;

    public static final int place_holder_plz_select = 2131821098;

    public static final int preview_text = 2131821099;

    public static final int previous = 2131821100;

    public static final int private_share_remark = 2131821101;

    public static final int private_share_text = 2131821102;

    public static final int public_share_remark = 2131821104;

    public static final int public_share_text = 2131821105;

    public static final int push_cat_body = 2131821107;

    public static final int push_cat_head = 2131821108;

    /**
     * record is 2131821109 and record_detail_copy_success is 2131821110. A name that is a prefix
     * of another sorts first, so the bare name takes the lower id.
     */
    public static final int record = 2131821109;

    public static final int record_detail_copy_success = 2131821110;

    public static final int record_detail_delete_error = 2131821111;

    public static final int record_detail_delete_success = 2131821112;

    public static final int record_detail_follow_deny = 2131821113;

    public static final int record_detail_followed_tip = 2131821114;

    public static final int record_detail_unfollow_tip = 2131821115;

    public static final int retry_button_text = 2131821117;

    public static final int row_add_error = 2131821118;

    public static final int row_count_scale_out = 2131821119;

    public static final int scanner_image = 2131821120;

    public static final int scanner_image_no_found = 2131821121;

    public static final int search_menu_title = 2131821123;

    public static final int second_fragment_label = 2131821124;

    public static final int select_image_max = 2131821126;

    public static final int share_ddtalk_version_too_low = 2131821135;

    public static final int share_title = 2131821136;

    public static final int single_type_choose = 2131821137;

    public static final int status_bar_notification_info_overflow = 2131821139;

    public static final int status_completed = 2131821140;

    public static final int status_not_started = 2131821141;

    public static final int status_pending = 2131821142;

    public static final int subtable_file_forbid_error = 2131821144;

    public static final int subtable_select_reference_title = 2131821145;

    public static final int switch_workspace_text = 2131821147;

    public static final int switch_workspace_tip = 2131821148;

    public static final int sync_table_deleted = 2131821149;

    public static final int sync_table_disabled = 2131821150;

    public static final int system_default_channel = 2131821152;

    public static final int tab_all = 2131821153;

    public static final int tab_favorite = 2131821154;

    public static final int tab_focus = 2131821155;

    public static final int tab_last_view = 2131821156;

    /**
     * table_all_views_title is 2131821157, above tab_last_view at 2131821156. After the shared
     * "tab", '_' (95) sorts before 'l' (108), which places every tab_ field before every table_
     * field.
     */
    public static final int table_all_views_title = 2131821157;

    public static final int table_detail_mode_collaborate = 2131821158;

    public static final int table_detail_mode_collaborate_info = 2131821159;

    public static final int table_detail_mode_personal = 2131821160;

    public static final int table_detail_mode_personal_info = 2131821161;

    public static final int table_detail_refilter_tip = 2131821162;

    public static final int table_detail_resort_tip = 2131821163;

    public static final int table_detail_role_title = 2131821164;

    public static final int table_not_exists = 2131821165;

    public static final int table_search_hint = 2131821167;

    public static final int table_share_title = 2131821168;

    /**
     * table_origin_not_exists is declared after table_share_title (2131821168), but its value
     * 2131821166 lies between table_not_exists (2131821165) and table_search_hint (2131821167).
     * That matches the order of the names, not the order of the declarations. Code must not assume
     * that declaration order in this class reflects numeric order.
     */
    public static final int table_origin_not_exists = 2131821166;

    public static final int table_switch_mode = 2131821169;

    public static final int table_sync_not_exists = 2131821170;

    public static final int table_unknown_tuple = 2131821172;

    public static final int table_view_search_hint = 2131821173;

    public static final int take_photo = 2131821174;

    public static final int task_all_tab = 2131821175;

    public static final int task_am_format = 2131821176;

    /**
     * task_clear_data_tip is 2131821186, ten above task_am_format's 2131821176. To attach data to
     * these ids, use a map keyed by the int; an array indexed by id minus 2131820544 would leave
     * unused slots between neighbours like these.
     */
    public static final int task_clear_data_tip = 2131821186;

    public static final int task_complete_text = 2131821188;

    public static final int task_completed_tab = 2131821189;

    public static final int task_detail_assignees = 2131821191;

    public static final int task_detail_endtime = 2131821192;

    public static final int task_detail_initiator = 2131821193;

    public static final int task_detail_starttime = 2131821194;

    public static final int task_detail_status = 2131821195;

    public static final int task_draft_commit_tip_message = 2131821196;

    public static final int task_draft_commit_tip_title = 2131821197;

    public static final int task_fillin_failure = 2131821201;

    public static final int task_initilize_tab = 2131821203;

    public static final int task_list_section_am = 2131821204;

    public static final int task_list_section_pm = 2131821205;

    public static final int task_pending_tab = 2131821207;

    public static final int task_pending_text = 2131821208;

    public static final int task_pm_format = 2131821209;

    public static final int task_status_abort_text = 2131821217;

    public static final int task_status_aborted = 2131821218;

    public static final int task_status_approved = 2131821219;

    public static final int task_status_complete_text = 2131821220;

    public static final int task_status_filled_in = 2131821221;

    public static final int task_status_more = 2131821222;

    public static final int task_status_pending_approve = 2131821223;

    public static final int task_status_pending_fillin = 2131821224;

    public static final int task_status_rejected = 2131821225;

    public static final int task_switch_title = 2131821228;

    public static final int task_unavailable_error = 2131821233;

    public static final int task_unfound_error = 2131821234;

    public static final int task_unsetting_value = 2131821235;

    public static final int task_update_failure = 2131821236;

    public static final int task_update_refresh = 2131821237;

    public static final int task_update_tip_message = 2131821238;

    public static final int task_update_tip_title = 2131821239;

    /**
     * taskflow_task_unfound_error is 2131821240, above task_update_tip_title at 2131821239. After
     * the shared "task", '_' (95) sorts before 'f' (102), so every task_ field precedes it.
     */
    public static final int taskflow_task_unfound_error = 2131821240;

    public static final int this_month = 2131821241;

    public static final int this_week = 2131821242;

    public static final int title_activity_common_web = 2131821243;

    public static final int today = 2131821247;

    public static final int tuple_add_comment_loading = 2131821249;

    public static final int tuple_belong_to = 2131821250;

    public static final int tuple_comment_empty = 2131821251;

    public static final int tuple_comment_hint = 2131821252;

    public static final int tuple_comment_send = 2131821253;

    public static final int tuple_detail = 2131821254;

    public static final int tuple_follow_text = 2131821255;

    /**
     * tuple_followed_text is 2131821256, one above tuple_follow_text's 2131821255. After the
     * shared "follow", '_' (95) sorts before 'e' (101).
     */
    public static final int tuple_followed_text = 2131821256;

    public static final int tuple_more_copylink = 2131821257;

    public static final int tuple_more_follow = 2131821258;

    public static final int tuple_more_share = 2131821259;

    public static final int tuple_more_unfollow = 2131821260;

    public static final int tuple_permission_deny = 2131821261;

    public static final int tuple_pick_user = 2131821262;

    public static final int tuple_remove_tip_message = 2131821263;

    public static final int tuple_remove_tip_title = 2131821264;

    public static final int tuple_search_hint = 2131821266;

    public static final int tuple_search_option_hint = 2131821267;

    public static final int tuple_search_reference_hint = 2131821268;

    public static final int tuple_search_user_hint = 2131821269;

    public static final int tuple_share_title = 2131821270;

    public static final int tuple_status_pending = 2131821271;

    public static final int tuple_submit_success = 2131821272;

    public static final int tuple_tab_all = 2131821273;

    public static final int tuple_tab_comment = 2131821274;

    public static final int tuple_tab_detail = 2131821275;

    public static final int tuple_tab_history = 2131821276;

    public static final int tuple_tab_selected = 2131821277;

    public static final int tuple_upload_multimedia_delete_tip = 2131821278;

    public static final int unfound_workspace_error = 2131821279;

    /**
     * unkown is 2131821280, below update_immediately at 2131821284. After the shared 'u', 'n'
     * (110) sorts before 'p' (112). Callers must use the field name exactly as spelled here.
     */
    public static final int unkown = 2131821280;

    public static final int update_immediately = 2131821284;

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

    /**
     * upsdk_store_url is 2131821304, one above upsdk_storage_utils's 2131821303, although it is
     * the shorter name. After the shared "stor", 'a' (97) sorts before 'e' (101).
     */
    public static final int upsdk_store_url = 2131821304;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821305;

    public static final int upsdk_third_app_dl_install_failed = 2131821306;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131821307;

    public static final int upsdk_update_check_no_new_version = 2131821308;

    public static final int user_not_exist = 2131821311;

    /**
     * view_share_title is 2131821317 and viewer is 2131821318. After the shared "view", '_' (95)
     * sorts before 'e' (101).
     */
    public static final int view_share_title = 2131821317;

    public static final int viewer = 2131821318;

    public static final int walk_hidden_column_count = 2131821319;

    /**
     * workspace_empty_error holds the largest value, 2131821323, which is 779 above the smallest,
     * DateFormat_FRIENDLY at 2131820544. No value should be derived from it by adding or
     * subtracting; each id is read from its own field.
     */
    public static final int workspace_empty_error = 2131821323;

    /**
     * The private constructor, with no other constructor declared, means code outside the class
     * cannot create an instance. Every field is static, so there is nothing an instance could add.
     */
    private R$string() {
    }
}
