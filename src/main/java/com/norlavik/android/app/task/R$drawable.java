/*
 * Maps each drawable resource name to a fixed int identifier, so other code can refer to a
 * drawable by a named constant instead of a literal number. The class holds 384 public static
 * final int fields and nothing else apart from a private constructor, and callers read the fields
 * directly. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and a reader compiled against an older number keeps that number until it is
 * recompiled. The values rise in the same order as the names, from 2131230727 to 2131231199, but
 * they are not contiguous.
 */
package com.norlavik.android.app.task;

/**
 * Declared final, with a private constructor, so it cannot be subclassed or instantiated from
 * other classes. It has no instance state, and every use is a static read of a field by its name.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. Each later declaration holds a strictly larger number, so no two
   * names share a value. Any set of these constants can therefore serve as case labels in one
   * switch without a duplicate-label error.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  /**
   * One above the previous constant. From the first declaration up to 2131230807 every step is
   * exactly +1, a run of 81 values. Later steps are larger, so code must not compute one
   * identifier by adding an offset to another constant.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  public static final int abc_btn_check_material_anim = 2131230731;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  public static final int abc_item_background_holo_dark = 2131230761;
  
  public static final int abc_item_background_holo_light = 2131230762;
  
  public static final int abc_list_divider_material = 2131230763;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  public static final int abc_list_focused_holo = 2131230765;
  
  public static final int abc_list_longpressed_holo = 2131230766;
  
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  public static final int abc_list_selector_holo_light = 2131230774;
  
  /**
   * Declaration index 48, and 2131230775 - 2131230727 = 48 above the first constant. Inside the
   * opening run, a constant's position and its offset from the first value still agree.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  public static final int abc_ratingbar_material = 2131230778;
  
  public static final int abc_ratingbar_small_material = 2131230779;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  public static final int abc_seekbar_track_material = 2131230787;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  public static final int abc_star_black_48dp = 2131230790;
  
  public static final int abc_star_half_black_48dp = 2131230791;
  
  public static final int abc_switch_thumb_material = 2131230792;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  public static final int abc_tab_indicator_material = 2131230794;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  public static final int abc_text_cursor_material = 2131230796;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  public static final int abc_textfield_search_material = 2131230804;
  
  public static final int abc_vector_test = 2131230805;
  
  public static final int avd_hide_password = 2131230806;
  
  /**
   * Closes the opening run at offset 80 and declaration index 80. This is the last constant where
   * the two numbers match, because every later step of more than one widens the difference for
   * good.
   */
  public static final int avd_show_password = 2131230807;
  
  /**
   * Steps by 2 from 2131230807, the first break in the sequence. From here on, a constant's offset
   * from the first value exceeds its index, here 82 against 81, and the difference never shrinks.
   */
  public static final int bg_add_comment_layout_focus = 2131230809;
  
  public static final int bg_add_comment_layout_normal = 2131230810;
  
  public static final int bg_authorize_btn = 2131230811;
  
  public static final int bg_authorize_input = 2131230812;
  
  public static final int bg_authorize_input_focus = 2131230813;
  
  /**
   * Step of 3 from 2131230813, giving offset 89 at index 86.
   */
  public static final int bg_bottom_dialog = 2131230816;
  
  public static final int bg_bottom_dialog_widget = 2131230817;
  
  public static final int bg_checkbox = 2131230818;
  
  public static final int bg_clear_text = 2131230819;
  
  public static final int bg_comment_data = 2131230820;
  
  public static final int bg_common_button = 2131230822;
  
  public static final int bg_confirm_btn = 2131230823;
  
  public static final int bg_confirm_button = 2131230824;
  
  public static final int bg_confirm_button_blue8 = 2131230825;
  
  public static final int bg_drag_bar = 2131230827;
  
  public static final int bg_enterprise_icon = 2131230828;
  
  public static final int bg_file_checkbox = 2131230829;
  
  /**
   * Step of 7 from 2131230829. The offset is 109 at index 98, so eleven integers between the first
   * value and this one carry no name in the class.
   */
  public static final int bg_image_indicator = 2131230836;
  
  /**
   * Step of 5 from 2131230836, immediately after the step of 7 above.
   */
  public static final int bg_message = 2131230841;
  
  public static final int bg_multi_select_content = 2131230842;
  
  public static final int bg_progress_loading = 2131230845;
  
  public static final int bg_progress_loading_blue = 2131230846;
  
  public static final int bg_progress_loading_rotate = 2131230848;
  
  public static final int bg_progress_uploading_rotate = 2131230849;
  
  public static final int bg_red_badge = 2131230850;
  
  public static final int bg_reference_content = 2131230851;
  
  public static final int bg_reject_reason = 2131230852;
  
  /**
   * Step of 3 from 2131230852. The constants between this one and the step of 7 above rise by 1 or
   * 2 at a time.
   */
  public static final int bg_search_focus = 2131230855;
  
  public static final int bg_shadow_preview = 2131230857;
  
  public static final int bg_share_settings = 2131230858;
  
  public static final int bg_single_select_content = 2131230859;
  
  public static final int bg_start_task = 2131230861;
  
  public static final int bg_switch_thumb = 2131230862;
  
  public static final int bg_switch_track = 2131230863;
  
  public static final int bg_sync_table = 2131230864;
  
  public static final int bg_sync_table_header = 2131230865;
  
  public static final int bg_table_cell_orange = 2131230867;
  
  public static final int bg_table_cell_white = 2131230868;
  
  public static final int bg_table_role_item = 2131230869;
  
  public static final int bg_task_card_grey = 2131230870;
  
  public static final int bg_task_comment_data = 2131230871;
  
  public static final int bg_task_dash_line_grey = 2131230872;
  
  public static final int bg_task_dot_grey = 2131230873;
  
  public static final int bg_task_line_grey = 2131230874;
  
  public static final int bg_task_node = 2131230875;
  
  public static final int bg_task_pending = 2131230876;
  
  public static final int bg_task_progress = 2131230877;
  
  public static final int bg_task_progress_approve = 2131230878;
  
  public static final int bg_task_reject = 2131230879;
  
  public static final int bg_task_status_blue = 2131230880;
  
  public static final int bg_task_status_green = 2131230881;
  
  public static final int bg_task_status_grey = 2131230882;
  
  public static final int bg_task_status_red = 2131230883;
  
  public static final int bg_task_terminated = 2131230884;
  
  public static final int bg_task_user_grey = 2131230885;
  
  public static final int bg_tuple_avator = 2131230886;
  
  public static final int bg_tuple_column_empty = 2131230887;
  
  public static final int bg_tuple_delete = 2131230888;
  
  /**
   * Step of 3 from 2131230888, followed by contiguous values up to 2131230898.
   */
  public static final int bg_tuple_icon = 2131230891;
  
  public static final int bg_tuple_record_add = 2131230892;
  
  public static final int bg_tuple_search = 2131230893;
  
  public static final int bg_tuple_search_loading_rotate = 2131230894;
  
  public static final int bg_tuple_search_reference = 2131230895;
  
  public static final int bg_tuple_title_icon = 2131230896;
  
  public static final int bg_user_info = 2131230897;
  
  public static final int bg_user_info_invalid = 2131230898;
  
  public static final int bg_video_item = 2131230900;
  
  /**
   * Step of 4 from 2131230900. It opens a contiguous run of 27 values that ends at 2131230930.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230904;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230905;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230906;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230907;
  
  public static final int btn_radio_off_mtrl = 2131230908;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230909;
  
  public static final int btn_radio_on_mtrl = 2131230910;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230911;
  
  public static final int color_cursor = 2131230912;
  
  public static final int design_fab_background = 2131230913;
  
  public static final int design_ic_visibility = 2131230914;
  
  public static final int design_ic_visibility_off = 2131230915;
  
  public static final int design_password_eye = 2131230916;
  
  public static final int design_snackbar_background = 2131230917;
  
  public static final int download_progress_color_horizontal = 2131230918;
  
  public static final int file_code = 2131230919;
  
  public static final int file_default = 2131230920;
  
  public static final int file_excel = 2131230921;
  
  public static final int file_html = 2131230922;
  
  public static final int file_pdf = 2131230923;
  
  public static final int file_ppt = 2131230924;
  
  public static final int file_tab_indicator = 2131230925;
  
  public static final int file_text = 2131230926;
  
  public static final int file_video = 2131230927;
  
  public static final int file_word = 2131230928;
  
  public static final int file_zip = 2131230929;
  
  public static final int ic_arrow_back = 2131230930;
  
  /**
   * Step of 2 from 2131230930, which ends the run of 27 above.
   */
  public static final int ic_arrow_down = 2131230932;
  
  public static final int ic_arrow_down_blue = 2131230933;
  
  public static final int ic_arrow_ok = 2131230934;
  
  public static final int ic_arrow_right = 2131230935;
  
  public static final int ic_attachment_share = 2131230937;
  
  public static final int ic_authorize_select = 2131230938;
  
  /**
   * Step of 7 from 2131230938, equal to the widest step so far. At this point the offset is 218
   * and the index is 181.
   */
  public static final int ic_clear = 2131230945;
  
  public static final int ic_clock_black_24dp = 2131230946;
  
  public static final int ic_close_white = 2131230947;
  
  public static final int ic_comment_empty = 2131230948;
  
  public static final int ic_content_error = 2131230949;
  
  public static final int ic_cross = 2131230950;
  
  public static final int ic_default_avatar = 2131230952;
  
  public static final int ic_default_image = 2131230953;
  
  public static final int ic_favor = 2131230954;
  
  public static final int ic_favor_white = 2131230955;
  
  public static final int ic_favor_yellow = 2131230956;
  
  public static final int ic_file_checked = 2131230957;
  
  public static final int ic_file_content_empty = 2131230958;
  
  /**
   * Step of 5 from 2131230958. The very next constant steps by 5 again, to 2131230968.
   */
  public static final int ic_file_file = 2131230963;
  
  public static final int ic_file_status_complete = 2131230968;
  
  public static final int ic_header_menu_more = 2131230971;
  
  public static final int ic_hidden_column_arrow_down = 2131230973;
  
  public static final int ic_hidden_columns = 2131230974;
  
  public static final int ic_illegal_picture = 2131230976;
  
  public static final int ic_illegal_placeholder = 2131230977;
  
  public static final int ic_keyboard_black_24dp = 2131230978;
  
  public static final int ic_leading_default = 2131230981;
  
  public static final int ic_loading = 2131230982;
  
  public static final int ic_loading_blue = 2131230983;
  
  public static final int ic_loading_grey = 2131230984;
  
  public static final int ic_loading_white = 2131230985;
  
  /**
   * Step of 5 from 2131230985. The constant two declarations later steps by 3, to 2131230995.
   */
  public static final int ic_m3_chip_check = 2131230990;
  
  public static final int ic_m3_chip_checked_circle = 2131230991;
  
  public static final int ic_m3_chip_close = 2131230992;
  
  public static final int ic_more_follow = 2131230995;
  
  public static final int ic_more_link = 2131230996;
  
  public static final int ic_more_share = 2131230997;
  
  public static final int ic_more_unfollow = 2131230998;
  
  public static final int ic_mtrl_checked_circle = 2131230999;
  
  public static final int ic_mtrl_chip_checked_black = 2131231000;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231001;
  
  public static final int ic_mtrl_chip_close_circle = 2131231002;
  
  public static final int ic_multi_attachment = 2131231003;
  
  public static final int ic_multi_select = 2131231004;
  
  public static final int ic_multi_text = 2131231005;
  
  public static final int ic_multi_views = 2131231006;
  
  public static final int ic_network_error = 2131231007;
  
  public static final int ic_node_approve = 2131231008;
  
  public static final int ic_node_end = 2131231009;
  
  public static final int ic_node_fillin = 2131231010;
  
  public static final int ic_node_start = 2131231011;
  
  /**
   * Step of 2 from 2131231011, ending the run of 17 values that starts at 2131230995.
   */
  public static final int ic_notify = 2131231013;
  
  /**
   * Widest step in the class, 2131231013 to 2131231024, an increase of 11. At index 228 the offset
   * is already 297.
   */
  public static final int ic_pause = 2131231024;
  
  public static final int ic_pic = 2131231025;
  
  public static final int ic_play = 2131231026;
  
  public static final int ic_red_dot = 2131231027;
  
  /**
   * Step of 4 from 2131231027.
   */
  public static final int ic_share = 2131231031;
  
  public static final int ic_share_arrow = 2131231032;
  
  public static final int ic_share_copylink = 2131231033;
  
  public static final int ic_share_download = 2131231034;
  
  public static final int ic_share_dtalk = 2131231035;
  
  public static final int ic_share_enterprise = 2131231036;
  
  public static final int ic_share_feishu = 2131231037;
  
  public static final int ic_share_settings = 2131231038;
  
  public static final int ic_share_wechat = 2131231039;
  
  public static final int ic_share_white = 2131231040;
  
  public static final int ic_single_select = 2131231043;
  
  public static final int ic_single_text = 2131231044;
  
  public static final int ic_star_normal = 2131231046;
  
  public static final int ic_star_selected = 2131231047;
  
  public static final int ic_stask_line = 2131231048;
  
  public static final int ic_status_right_arrow_grey = 2131231051;
  
  public static final int ic_status_right_arrow_white = 2131231052;
  
  public static final int ic_sub_table = 2131231053;
  
  public static final int ic_switch_close = 2131231055;
  
  public static final int ic_switch_open = 2131231056;
  
  public static final int ic_table_add = 2131231058;
  
  public static final int ic_table_empty = 2131231059;
  
  public static final int ic_table_lead_search = 2131231060;
  
  public static final int ic_table_search = 2131231061;
  
  public static final int ic_table_sync = 2131231062;
  
  public static final int ic_table_tail_clear = 2131231063;
  
  public static final int ic_task_approve = 2131231064;
  
  public static final int ic_task_center_arrow_down = 2131231065;
  
  public static final int ic_task_center_arrow_right = 2131231066;
  
  public static final int ic_task_center_clock_grey = 2131231067;
  
  public static final int ic_task_center_clock_red = 2131231068;
  
  public static final int ic_task_center_filter = 2131231069;
  
  public static final int ic_task_center_line = 2131231070;
  
  public static final int ic_task_center_taskflow = 2131231071;
  
  public static final int ic_task_close = 2131231072;
  
  public static final int ic_task_empty = 2131231073;
  
  public static final int ic_task_knot = 2131231074;
  
  public static final int ic_task_progress = 2131231075;
  
  public static final int ic_task_progress_approve = 2131231076;
  
  public static final int ic_task_reject = 2131231077;
  
  public static final int ic_task_reject_close = 2131231078;
  
  public static final int ic_task_terminated = 2131231079;
  
  public static final int ic_taskflow = 2131231080;
  
  public static final int ic_tip_error = 2131231081;
  
  public static final int ic_tip_info = 2131231082;
  
  public static final int ic_tip_success = 2131231083;
  
  public static final int ic_tip_waring_yellow = 2131231084;
  
  public static final int ic_tip_warning = 2131231085;
  
  public static final int ic_title_icon_default = 2131231086;
  
  /**
   * Step of 2 from 2131231086. It opens a run of 9 contiguous values that ends at 2131231096.
   */
  public static final int ic_tuple_autoinc = 2131231088;
  
  public static final int ic_tuple_checkbox = 2131231089;
  
  public static final int ic_tuple_createat = 2131231090;
  
  public static final int ic_tuple_createby = 2131231091;
  
  public static final int ic_tuple_currency = 2131231092;
  
  public static final int ic_tuple_date = 2131231093;
  
  public static final int ic_tuple_delete = 2131231094;
  
  public static final int ic_tuple_dollar = 2131231095;
  
  public static final int ic_tuple_email = 2131231096;
  
  /**
   * Step of 2 from 2131231096. It starts a 22-value run through 2131231119.
   */
  public static final int ic_tuple_formula = 2131231098;
  
  public static final int ic_tuple_image_loading = 2131231099;
  
  public static final int ic_tuple_item = 2131231100;
  
  public static final int ic_tuple_item_list_delete = 2131231101;
  
  public static final int ic_tuple_item_list_delete_loading = 2131231102;
  
  public static final int ic_tuple_item_navigation = 2131231103;
  
  public static final int ic_tuple_lookup = 2131231104;
  
  public static final int ic_tuple_more_file = 2131231105;
  
  public static final int ic_tuple_number = 2131231106;
  
  public static final int ic_tuple_phone = 2131231107;
  
  public static final int ic_tuple_progress = 2131231108;
  
  public static final int ic_tuple_rating = 2131231109;
  
  public static final int ic_tuple_record_add = 2131231110;
  
  public static final int ic_tuple_reference = 2131231111;
  
  public static final int ic_tuple_rollup = 2131231112;
  
  public static final int ic_tuple_search = 2131231113;
  
  public static final int ic_tuple_search_loading = 2131231114;
  
  public static final int ic_tuple_search_selected = 2131231115;
  
  public static final int ic_tuple_status = 2131231116;
  
  public static final int ic_tuple_user = 2131231117;
  
  public static final int ic_user_list_normal = 2131231118;
  
  public static final int ic_user_list_selected = 2131231119;
  
  public static final int ic_video = 2131231121;
  
  public static final int ic_view_form = 2131231122;
  
  public static final int ic_view_gallery = 2131231123;
  
  public static final int ic_view_handled = 2131231124;
  
  public static final int ic_view_kanban = 2131231125;
  
  public static final int ic_view_startbyme = 2131231126;
  
  public static final int ic_view_table = 2131231127;
  
  public static final int ic_view_unhandled = 2131231128;
  
  /**
   * Step of 3 from 2131231128. The next constant follows with a step of 2.
   */
  public static final int light_progress_loading1 = 2131231131;
  
  public static final int logo_norlavik = 2131231133;
  
  /**
   * Starts the longest contiguous run after the opening one: 2131231134 through 2131231173, 40
   * values. Here the offset is 407 at index 322.
   */
  public static final int m3_appbar_background = 2131231134;
  
  public static final int m3_popupmenu_background_overlay = 2131231135;
  
  public static final int m3_radiobutton_ripple = 2131231136;
  
  public static final int m3_selection_control_ripple = 2131231137;
  
  public static final int m3_tabs_background = 2131231138;
  
  public static final int m3_tabs_line_indicator = 2131231139;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231140;
  
  public static final int m3_tabs_transparent_background = 2131231141;
  
  public static final int material_cursor_drawable = 2131231142;
  
  public static final int material_ic_calendar_black_24dp = 2131231143;
  
  public static final int material_ic_clear_black_24dp = 2131231144;
  
  public static final int material_ic_edit_black_24dp = 2131231145;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231146;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231147;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231148;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231149;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231150;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231151;
  
  public static final int mtrl_dialog_background = 2131231152;
  
  public static final int mtrl_dropdown_arrow = 2131231153;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231154;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231155;
  
  public static final int mtrl_ic_cancel = 2131231156;
  
  public static final int mtrl_ic_error = 2131231157;
  
  public static final int mtrl_navigation_bar_item_background = 2131231158;
  
  public static final int mtrl_popupmenu_background = 2131231159;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231160;
  
  public static final int mtrl_tabs_default_indicator = 2131231161;
  
  public static final int navigation_empty_icon = 2131231162;
  
  public static final int notification_action_background = 2131231163;
  
  public static final int notification_bg = 2131231164;
  
  public static final int notification_bg_low = 2131231165;
  
  public static final int notification_bg_low_normal = 2131231166;
  
  public static final int notification_bg_low_pressed = 2131231167;
  
  public static final int notification_bg_normal = 2131231168;
  
  public static final int notification_bg_normal_pressed = 2131231169;
  
  public static final int notification_icon_background = 2131231170;
  
  public static final int notification_template_icon_bg = 2131231171;
  
  public static final int notification_template_icon_low_bg = 2131231172;
  
  public static final int notification_tile_bg = 2131231173;
  
  /**
   * Step of 2 from 2131231173, which ends the 40-value run above.
   */
  public static final int notify_badge_avatar_dot = 2131231175;
  
  public static final int notify_panel_notification_icon_bg = 2131231176;
  
  /**
   * Step of 4 from 2131231176. From here to the last declaration, the 20 constants run without a
   * break up to 2131231199.
   */
  public static final int preview_scroll_thumb = 2131231180;
  
  public static final int progress_color_horizontal = 2131231181;
  
  public static final int select_tab_indicator = 2131231182;
  
  public static final int selector_bt_commit = 2131231183;
  
  public static final int send_img = 2131231184;
  
  public static final int send_music_thumb = 2131231185;
  
  public static final int switch_track = 2131231186;
  
  public static final int test_custom_background = 2131231187;
  
  public static final int test_level_drawable = 2131231188;
  
  public static final int tooltip_frame_dark = 2131231189;
  
  public static final int tooltip_frame_light = 2131231190;
  
  public static final int upsdk_cancel_bg = 2131231191;
  
  public static final int upsdk_cancel_normal = 2131231192;
  
  public static final int upsdk_cancel_pressed_bg = 2131231193;
  
  public static final int upsdk_third_download_bg = 2131231194;
  
  public static final int video_seek_bar = 2131231195;
  
  public static final int wwapi_top_bar_back_normal = 2131231196;
  
  public static final int wwapi_top_bar_button_pressed_color = 2131231197;
  
  public static final int wwapi_top_bar_button_stateful_color = 2131231198;
  
  /**
   * Highest value in the class. 2131231199 - 2131230727 = 472, yet this is index 383 of 384
   * constants, so 89 integers inside the span have no name here. The value sits 16252448 below
   * Integer.MAX_VALUE, so every constant is positive.
   */
  public static final int wwapi_transparent = 2131231199;
  
  /**
   * The empty private constructor replaces the implicit public one, so new R$drawable() compiles
   * only inside this class. Callers reach the values statically; for example, R$drawable.ic_clear
   * reads 2131230945.
   */
  private R$drawable() {}
}
