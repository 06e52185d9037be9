/*
 * Maps drawable resource names to fixed int IDs, so that code can name a drawable by symbol rather
 * than by raw number. Every member except a private constructor is a public static final int, so
 * there is no state, no method and no required order of calls. The values all share 0x7f08 in
 * their top 16 bits and rise by exactly one per field, from 0x7f080007 to 0x7f0801df, which gives
 * 473 distinct IDs with no gaps and no duplicates. A caller passes one of these ints to a platform
 * API that takes a drawable resource ID, such as Context.getDrawable(int), and that API resolves
 * it against the packaged resource table at run time.
 */
package com.norlavik.android.app;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated; it serves only as a namespace for constants. Java treats each field as a constant
 * variable, so another class that reads one holds the literal value fixed when that class was
 * built. A changed value here therefore reaches only callers that are rebuilt against it. If a
 * number passed to Resources.getDrawable has no entry in the loaded table, the call throws
 * Resources.NotFoundException.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class. An Android resource ID packs a package byte, a type
   * byte and a 16-bit entry index, so 0x7f080007 splits into 0x7f, 0x08 and 0x0007, which is entry
   * 7. In decimal it is 127*16777216 + 8*65536 + 7 = 2131230727. The top byte 0x7f is below 0x80,
   * so this value and every later one is positive as a signed int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Each field is exactly one above the field before it: 0x7f080007 becomes 0x7f080008 here, entry
   * 8. That unbroken step keeps every ID in the class unique, so Resources.getResourceEntryName on
   * any of these numbers maps back to a single name.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * This constant and the _anim one below are separate resources at entries 0x0a and 0x0b. Both
   * are plain ints, so passing one where the other is meant still compiles and loads, only with a
   * different drawable.
   */
  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Suffixes such as _000 and _015 are part of the name, not an index. This value has entry 0x0c =
   * 12 and the next has 13, whatever digits the names carry.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The digits in _00001 and _00012 likewise leave the IDs untouched. These two sit at consecutive
   * entries 0x14 and 0x15, that is, 20 and 21.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  /**
   * Because these are constant expressions, they can serve as case labels in a switch over a
   * drawable ID. No two values are equal, so such labels can never collide.
   */
  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  /**
   * The dark and light twins here and on the next field get neighbouring IDs, 0x29 and 0x2a.
   * Choosing one by theme means choosing between two ints that Java cannot tell apart from any
   * other int, so a slip between them compiles cleanly and loads the other drawable.
   */
  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * This ends the abc_ prefix run, which spans 0x7f080007 to 0x7f080055, that is, 85 - 7 + 1 = 79
   * consecutive IDs.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * This is the first field outside the abc_ run, at entry 0x56 = 86. The value simply continues
   * the sequence, so a change of prefix has no effect on numbering.
   */
  public static final int avd_hide_password = 0x7f080056;

  public static final int avd_show_password = 0x7f080057;

  /**
   * This opens the bg_ run at entry 0x58 = 88. The run ends at bg_yellow_round_corner, 0x7f0800b6,
   * so it holds 0xb6 - 0x58 + 1 = 95 IDs.
   */
  public static final int bg_add_button = 0x7f080058;

  /**
   * The _focus and _normal variants are two separate IDs, 0x59 and 0x5a. Switching between them at
   * run time means swapping whole ints, for example through View.setBackgroundResource.
   */
  public static final int bg_add_comment_layout_focus = 0x7f080059;

  public static final int bg_add_comment_layout_normal = 0x7f08005a;

  public static final int bg_authorize_btn = 0x7f08005b;

  public static final int bg_authorize_input = 0x7f08005c;

  public static final int bg_authorize_input_focus = 0x7f08005d;

  public static final int bg_avatar_round = 0x7f08005e;

  public static final int bg_badge = 0x7f08005f;

  public static final int bg_bottom_dialog = 0x7f080060;

  public static final int bg_bottom_dialog_widget = 0x7f080061;

  public static final int bg_checkbox = 0x7f080062;

  public static final int bg_clear_text = 0x7f080063;

  public static final int bg_comment_data = 0x7f080064;

  public static final int bg_comment_detail = 0x7f080065;

  public static final int bg_common_button = 0x7f080066;

  public static final int bg_confirm_btn = 0x7f080067;

  /**
   * The three close names bg_confirm_button, bg_confirm_button_blue8 and
   * bg_confirm_button_selector map to 0x68, 0x69 and 0x6a. Java checks only that a referenced
   * field exists, so using one in place of another compiles and silently yields a different
   * resource.
   */
  public static final int bg_confirm_button = 0x7f080068;

  public static final int bg_confirm_button_blue8 = 0x7f080069;

  public static final int bg_confirm_button_selector = 0x7f08006a;

  public static final int bg_drag_bar = 0x7f08006b;

  public static final int bg_enterprise_icon = 0x7f08006c;

  public static final int bg_file_checkbox = 0x7f08006d;

  public static final int bg_float_action = 0x7f08006e;

  public static final int bg_float_action_add = 0x7f08006f;

  public static final int bg_folder_cover = 0x7f080070;

  public static final int bg_folder_detail_bottom = 0x7f080071;

  public static final int bg_folder_empty_header = 0x7f080072;

  public static final int bg_image_count = 0x7f080073;

  public static final int bg_image_indicator = 0x7f080074;

  public static final int bg_login_agree_check = 0x7f080075;

  public static final int bg_login_btn = 0x7f080076;

  public static final int bg_login_input = 0x7f080077;

  public static final int bg_login_input_focus = 0x7f080078;

  public static final int bg_message = 0x7f080079;

  public static final int bg_multi_select_content = 0x7f08007a;

  public static final int bg_notification_reply = 0x7f08007b;

  public static final int bg_notification_status = 0x7f08007c;

  /**
   * The bg_progress_ fields and bg_progress_uploading_rotate take 0x7d through 0x81. Their values
   * follow their order in this list and carry no grouping by meaning.
   */
  public static final int bg_progress_loading = 0x7f08007d;

  public static final int bg_progress_loading_blue = 0x7f08007e;

  public static final int bg_progress_loading_center = 0x7f08007f;

  public static final int bg_progress_loading_rotate = 0x7f080080;

  public static final int bg_progress_uploading_rotate = 0x7f080081;

  public static final int bg_red_badge = 0x7f080082;

  public static final int bg_reference_content = 0x7f080083;

  public static final int bg_reject_reason = 0x7f080084;

  public static final int bg_reset_btn = 0x7f080085;

  public static final int bg_scene_default = 0x7f080086;

  public static final int bg_search_focus = 0x7f080087;

  public static final int bg_search_text = 0x7f080088;

  public static final int bg_shadow_preview = 0x7f080089;

  public static final int bg_share_settings = 0x7f08008a;

  public static final int bg_single_select_content = 0x7f08008b;

  public static final int bg_splash = 0x7f08008c;

  public static final int bg_start_task = 0x7f08008d;

  public static final int bg_switch_thumb = 0x7f08008e;

  public static final int bg_switch_track = 0x7f08008f;

  public static final int bg_sync_table = 0x7f080090;

  public static final int bg_sync_table_header = 0x7f080091;

  public static final int bg_table_cell_image = 0x7f080092;

  public static final int bg_table_cell_orange = 0x7f080093;

  public static final int bg_table_cell_white = 0x7f080094;

  public static final int bg_table_role_item = 0x7f080095;

  public static final int bg_task_card_grey = 0x7f080096;

  public static final int bg_task_comment_data = 0x7f080097;

  public static final int bg_task_dash_line_grey = 0x7f080098;

  public static final int bg_task_dot_grey = 0x7f080099;

  public static final int bg_task_line_grey = 0x7f08009a;

  public static final int bg_task_node = 0x7f08009b;

  public static final int bg_task_pending = 0x7f08009c;

  public static final int bg_task_progress = 0x7f08009d;

  public static final int bg_task_progress_approve = 0x7f08009e;

  public static final int bg_task_reject = 0x7f08009f;

  /**
   * The four bg_task_status_ fields occupy 0xa0 to 0xa3. Code that maps a status to one of them
   * must keep its own table of these ints, since nothing here links a status value to a field.
   */
  public static final int bg_task_status_blue = 0x7f0800a0;

  public static final int bg_task_status_green = 0x7f0800a1;

  public static final int bg_task_status_grey = 0x7f0800a2;

  public static final int bg_task_status_red = 0x7f0800a3;

  public static final int bg_task_terminated = 0x7f0800a4;

  public static final int bg_task_user_grey = 0x7f0800a5;

  public static final int bg_tuple_avator = 0x7f0800a6;

  public static final int bg_tuple_column_empty = 0x7f0800a7;

  public static final int bg_tuple_delete = 0x7f0800a8;

  public static final int bg_tuple_follow = 0x7f0800a9;

  public static final int bg_tuple_followed = 0x7f0800aa;

  public static final int bg_tuple_icon = 0x7f0800ab;

  public static final int bg_tuple_record_add = 0x7f0800ac;

  public static final int bg_tuple_search = 0x7f0800ad;

  public static final int bg_tuple_search_loading_rotate = 0x7f0800ae;

  public static final int bg_tuple_search_reference = 0x7f0800af;

  public static final int bg_tuple_title_icon = 0x7f0800b0;

  public static final int bg_user_info = 0x7f0800b1;

  public static final int bg_user_info_invalid = 0x7f0800b2;

  public static final int bg_verify_code_input = 0x7f0800b3;

  public static final int bg_video_item = 0x7f0800b4;

  public static final int bg_workspace_image = 0x7f0800b5;

  /**
   * This closes the bg_ run at entry 0xb6 = 182.
   */
  public static final int bg_yellow_round_corner = 0x7f0800b6;

  /**
   * Entry 0xb7 = 183 follows directly after the bg_ run; the step of one holds across every change
   * of prefix in the class.
   */
  public static final int bottom_navigation_item_selector = 0x7f0800b7;

  /**
   * The four btn_checkbox_ fields at 0xb8 to 0xbb and the four btn_radio_ fields at 0xbc to 0xbf
   * are plain IDs like the rest. Whether one names a still image or an animation depends on the
   * resource it points to, which the int alone does not reveal.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b8;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b9;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ba;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bb;

  public static final int btn_radio_off_mtrl = 0x7f0800bc;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bd;

  public static final int btn_radio_on_mtrl = 0x7f0800be;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800bf;

  /**
   * This is entry 0xc0 = 192, a single field between the btn_ and design_ runs.
   */
  public static final int color_cursor = 0x7f0800c0;

  /**
   * The design_ fields take 0xc1 through 0xc5, five consecutive IDs.
   */
  public static final int design_fab_background = 0x7f0800c1;

  public static final int design_ic_visibility = 0x7f0800c2;

  public static final int design_ic_visibility_off = 0x7f0800c3;

  public static final int design_password_eye = 0x7f0800c4;

  public static final int design_snackbar_background = 0x7f0800c5;

  /**
   * Entry 0xc6 = 198 sits alone between the design_ and file_ runs.
   */
  public static final int download_progress_color_horizontal = 0x7f0800c6;

  /**
   * This opens the file_ run at 0xc7. The run continues through file_zip at 0xd1, so it holds 0xd1
   * - 0xc7 + 1 = 11 IDs.
   */
  public static final int file_code = 0x7f0800c7;

  public static final int file_default = 0x7f0800c8;

  public static final int file_excel = 0x7f0800c9;

  public static final int file_html = 0x7f0800ca;

  public static final int file_pdf = 0x7f0800cb;

  public static final int file_ppt = 0x7f0800cc;

  public static final int file_tab_indicator = 0x7f0800cd;

  public static final int file_text = 0x7f0800ce;

  public static final int file_video = 0x7f0800cf;

  public static final int file_word = 0x7f0800d0;

  public static final int file_zip = 0x7f0800d1;

  /**
   * This opens the ic_ run, the largest here. It spans entries 0xd2 to 0x19a, that is, 410 - 210 +
   * 1 = 201 IDs, about 42 percent of the 473 in the class.
   */
  public static final int ic_arrow_back = 0x7f0800d2;

  public static final int ic_arrow_back_white = 0x7f0800d3;

  public static final int ic_arrow_down = 0x7f0800d4;

  public static final int ic_arrow_down_blue = 0x7f0800d5;

  public static final int ic_arrow_ok = 0x7f0800d6;

  public static final int ic_arrow_right = 0x7f0800d7;

  public static final int ic_arrow_right_grey = 0x7f0800d8;

  public static final int ic_attachment_share = 0x7f0800d9;

  public static final int ic_authorize_select = 0x7f0800da;

  /**
   * The bottom-bar icons come in _checked and _unchecked pairs at 0xdb/0xdc, 0xdd/0xde and
   * 0xdf/0xe0. In each pair the checked form is one below the unchecked form, and a state-based
   * choice still needs both ints.
   */
  public static final int ic_bottom_bar_file_checked = 0x7f0800db;

  public static final int ic_bottom_bar_file_unchecked = 0x7f0800dc;

  public static final int ic_bottom_bar_notification_checked = 0x7f0800dd;

  public static final int ic_bottom_bar_notification_unchecked = 0x7f0800de;

  public static final int ic_bottom_bar_task_checked = 0x7f0800df;

  public static final int ic_bottom_bar_task_unchecked = 0x7f0800e0;

  public static final int ic_clear = 0x7f0800e1;

  public static final int ic_clock_black_24dp = 0x7f0800e2;

  public static final int ic_close_white = 0x7f0800e3;

  public static final int ic_comment_empty = 0x7f0800e4;

  public static final int ic_content_error = 0x7f0800e5;

  public static final int ic_cross = 0x7f0800e6;

  public static final int ic_dashboard_black_24dp = 0x7f0800e7;

  public static final int ic_default_avatar = 0x7f0800e8;

  public static final int ic_default_image = 0x7f0800e9;

  public static final int ic_favor = 0x7f0800ea;

  public static final int ic_favor_white = 0x7f0800eb;

  public static final int ic_favor_yellow = 0x7f0800ec;

  public static final int ic_file_checked = 0x7f0800ed;

  public static final int ic_file_content_empty = 0x7f0800ee;

  public static final int ic_file_dashboard = 0x7f0800ef;

  public static final int ic_file_empty = 0x7f0800f0;

  public static final int ic_file_favor = 0x7f0800f1;

  public static final int ic_file_favor_empty = 0x7f0800f2;

  public static final int ic_file_file = 0x7f0800f3;

  public static final int ic_file_focus_empty = 0x7f0800f4;

  public static final int ic_file_folder = 0x7f0800f5;

  public static final int ic_file_last_view_empty = 0x7f0800f6;

  public static final int ic_file_search_empty = 0x7f0800f7;

  public static final int ic_file_status_complete = 0x7f0800f8;

  public static final int ic_file_sync_table = 0x7f0800f9;

  public static final int ic_file_taskflow = 0x7f0800fa;

  public static final int ic_header_menu_more = 0x7f0800fb;

  public static final int ic_header_menu_search = 0x7f0800fc;

  public static final int ic_hidden_column_arrow_down = 0x7f0800fd;

  public static final int ic_hidden_columns = 0x7f0800fe;

  /**
   * Entry 0xff = 255 is the last index that fits in one byte. The next value, 0x7f080100, carries
   * into the upper half of the 16-bit entry field and leaves the type byte at 0x08.
   */
  public static final int ic_home_black_24dp = 0x7f0800ff;

  /**
   * 0x7f080100 is 2131230720 + 256 = 2131230976 in decimal. Its entry 0x0100 = 256 still sits in
   * the low 16 bits, so the package and type bytes keep their values.
   */
  public static final int ic_illegal_picture = 0x7f080100;

  public static final int ic_illegal_placeholder = 0x7f080101;

  public static final int ic_keyboard_black_24dp = 0x7f080102;

  public static final int ic_launcher_background = 0x7f080103;

  public static final int ic_launcher_foreground = 0x7f080104;

  public static final int ic_leading_default = 0x7f080105;

  public static final int ic_loading = 0x7f080106;

  public static final int ic_loading_blue = 0x7f080107;

  public static final int ic_loading_grey = 0x7f080108;

  public static final int ic_loading_white = 0x7f080109;

  public static final int ic_login_input_close = 0x7f08010a;

  public static final int ic_login_mobile_dropdown = 0x7f08010b;

  public static final int ic_login_selected = 0x7f08010c;

  public static final int ic_login_unselected = 0x7f08010d;

  /**
   * This field sits inside the ic_ run at 0x10e even though its name carries a second prefix.
   * Numbering depends only on position, as the neighbouring ic_login_ and ic_mode_ values show.
   */
  public static final int ic_m3_chip_check = 0x7f08010e;

  public static final int ic_m3_chip_checked_circle = 0x7f08010f;

  public static final int ic_m3_chip_close = 0x7f080110;

  public static final int ic_mode_collaborator = 0x7f080111;

  public static final int ic_mode_personal = 0x7f080112;

  public static final int ic_more_follow = 0x7f080113;

  public static final int ic_more_link = 0x7f080114;

  public static final int ic_more_share = 0x7f080115;

  public static final int ic_more_unfollow = 0x7f080116;

  public static final int ic_mtrl_checked_circle = 0x7f080117;

  public static final int ic_mtrl_chip_checked_black = 0x7f080118;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080119;

  public static final int ic_mtrl_chip_close_circle = 0x7f08011a;

  public static final int ic_multi_attachment = 0x7f08011b;

  public static final int ic_multi_select = 0x7f08011c;

  public static final int ic_multi_text = 0x7f08011d;

  public static final int ic_multi_views = 0x7f08011e;

  public static final int ic_network_error = 0x7f08011f;

  /**
   * The ic_node_ fields take 0x120 through 0x123, four adjacent IDs in the order listed.
   */
  public static final int ic_node_approve = 0x7f080120;

  public static final int ic_node_end = 0x7f080121;

  public static final int ic_node_fillin = 0x7f080122;

  public static final int ic_node_start = 0x7f080123;

  public static final int ic_notifications_black_24dp = 0x7f080124;

  public static final int ic_notify = 0x7f080125;

  public static final int ic_notify_dashboard = 0x7f080126;

  public static final int ic_notify_dashboard_grey = 0x7f080127;

  public static final int ic_notify_empty = 0x7f080128;

  public static final int ic_notify_file = 0x7f080129;

  public static final int ic_notify_file_grey = 0x7f08012a;

  public static final int ic_notify_folder = 0x7f08012b;

  public static final int ic_notify_folder_grey = 0x7f08012c;

  public static final int ic_notify_seen = 0x7f08012d;

  public static final int ic_notify_unsee = 0x7f08012e;

  public static final int ic_notify_workspace = 0x7f08012f;

  /**
   * ic_pause at 0x130 and ic_play at 0x132 are not adjacent, because ic_pic at 0x131 lies between
   * them. Code that toggles between the two cannot derive one from the other by adding one.
   */
  public static final int ic_pause = 0x7f080130;

  public static final int ic_pic = 0x7f080131;

  public static final int ic_play = 0x7f080132;

  public static final int ic_red_dot = 0x7f080133;

  public static final int ic_search_empty = 0x7f080134;

  public static final int ic_search_list_delete = 0x7f080135;

  public static final int ic_search_list_icon = 0x7f080136;

  /**
   * The ic_share_ family and ic_share itself span 0x137 to 0x140, ten IDs. Adding any field inside
   * such a run would require every later value in the class to move by one to keep the step
   * unbroken.
   */
  public static final int ic_share = 0x7f080137;

  public static final int ic_share_arrow = 0x7f080138;

  public static final int ic_share_copylink = 0x7f080139;

  public static final int ic_share_download = 0x7f08013a;

  public static final int ic_share_dtalk = 0x7f08013b;

  public static final int ic_share_enterprise = 0x7f08013c;

  public static final int ic_share_feishu = 0x7f08013d;

  public static final int ic_share_settings = 0x7f08013e;

  public static final int ic_share_wechat = 0x7f08013f;

  public static final int ic_share_white = 0x7f080140;

  public static final int ic_shortcut_navigation = 0x7f080141;

  public static final int ic_shortcut_navigation_white = 0x7f080142;

  public static final int ic_single_select = 0x7f080143;

  public static final int ic_single_text = 0x7f080144;

  public static final int ic_splash_logo = 0x7f080145;

  public static final int ic_star_normal = 0x7f080146;

  public static final int ic_star_selected = 0x7f080147;

  public static final int ic_stask_line = 0x7f080148;

  public static final int ic_state_collapsed = 0x7f080149;

  public static final int ic_state_expanded = 0x7f08014a;

  public static final int ic_status_right_arrow_grey = 0x7f08014b;

  public static final int ic_status_right_arrow_white = 0x7f08014c;

  public static final int ic_sub_table = 0x7f08014d;

  public static final int ic_support_error = 0x7f08014e;

  /**
   * ic_switch_close at 0x14f and ic_switch_open at 0x150 are a consecutive pair, one apart.
   */
  public static final int ic_switch_close = 0x7f08014f;

  public static final int ic_switch_open = 0x7f080150;

  public static final int ic_system_settings = 0x7f080151;

  public static final int ic_table_add = 0x7f080152;

  public static final int ic_table_empty = 0x7f080153;

  public static final int ic_table_lead_search = 0x7f080154;

  public static final int ic_table_search = 0x7f080155;

  public static final int ic_table_sync = 0x7f080156;

  public static final int ic_table_tail_clear = 0x7f080157;

  public static final int ic_task_approve = 0x7f080158;

  public static final int ic_task_center_arrow_down = 0x7f080159;

  public static final int ic_task_center_arrow_right = 0x7f08015a;

  public static final int ic_task_center_clock_grey = 0x7f08015b;

  public static final int ic_task_center_clock_red = 0x7f08015c;

  public static final int ic_task_center_filter = 0x7f08015d;

  public static final int ic_task_center_line = 0x7f08015e;

  public static final int ic_task_center_taskflow = 0x7f08015f;

  public static final int ic_task_close = 0x7f080160;

  public static final int ic_task_empty = 0x7f080161;

  public static final int ic_task_knot = 0x7f080162;

  public static final int ic_task_progress = 0x7f080163;

  public static final int ic_task_progress_approve = 0x7f080164;

  public static final int ic_task_reject = 0x7f080165;

  public static final int ic_task_reject_close = 0x7f080166;

  public static final int ic_task_terminated = 0x7f080167;

  public static final int ic_taskflow = 0x7f080168;

  public static final int ic_tip_error = 0x7f080169;

  public static final int ic_tip_info = 0x7f08016a;

  public static final int ic_tip_success = 0x7f08016b;

  public static final int ic_tip_waring_yellow = 0x7f08016c;

  public static final int ic_tip_warning = 0x7f08016d;

  public static final int ic_title_icon_default = 0x7f08016e;

  /**
   * This field lies between ic_title_icon_default at 0x16e and ic_tuple_autoinc at 0x170, taking
   * entry 0x16f = 367. Its ID comes from its position in this list, not from its name.
   */
  public static final int ic_norlavik = 0x7f08016f;

  /**
   * This opens the ic_tuple_ run, 0x170 through 0x18d, which is 397 - 368 + 1 = 30 IDs.
   */
  public static final int ic_tuple_autoinc = 0x7f080170;

  public static final int ic_tuple_checkbox = 0x7f080171;

  public static final int ic_tuple_createat = 0x7f080172;

  public static final int ic_tuple_createby = 0x7f080173;

  public static final int ic_tuple_currency = 0x7f080174;

  public static final int ic_tuple_date = 0x7f080175;

  public static final int ic_tuple_delete = 0x7f080176;

  public static final int ic_tuple_dollar = 0x7f080177;

  public static final int ic_tuple_email = 0x7f080178;

  public static final int ic_tuple_follow = 0x7f080179;

  public static final int ic_tuple_formula = 0x7f08017a;

  public static final int ic_tuple_image_loading = 0x7f08017b;

  public static final int ic_tuple_item = 0x7f08017c;

  public static final int ic_tuple_item_list_delete = 0x7f08017d;

  public static final int ic_tuple_item_list_delete_loading = 0x7f08017e;

  public static final int ic_tuple_item_navigation = 0x7f08017f;

  public static final int ic_tuple_lookup = 0x7f080180;

  public static final int ic_tuple_more_file = 0x7f080181;

  public static final int ic_tuple_number = 0x7f080182;

  public static final int ic_tuple_phone = 0x7f080183;

  public static final int ic_tuple_progress = 0x7f080184;

  public static final int ic_tuple_rating = 0x7f080185;

  public static final int ic_tuple_record_add = 0x7f080186;

  public static final int ic_tuple_reference = 0x7f080187;

  public static final int ic_tuple_rollup = 0x7f080188;

  public static final int ic_tuple_search = 0x7f080189;

  public static final int ic_tuple_search_loading = 0x7f08018a;

  public static final int ic_tuple_search_selected = 0x7f08018b;

  public static final int ic_tuple_status = 0x7f08018c;

  public static final int ic_tuple_user = 0x7f08018d;

  public static final int ic_user_list_normal = 0x7f08018e;

  public static final int ic_user_list_selected = 0x7f08018f;

  public static final int ic_user_settings = 0x7f080190;

  /**
   * The ic_view_ fields from here take 0x192 to 0x198, seven consecutive IDs.
   */
  public static final int ic_video = 0x7f080191;

  public static final int ic_view_form = 0x7f080192;

  public static final int ic_view_gallery = 0x7f080193;

  public static final int ic_view_handled = 0x7f080194;

  public static final int ic_view_kanban = 0x7f080195;

  public static final int ic_view_startbyme = 0x7f080196;

  public static final int ic_view_table = 0x7f080197;

  public static final int ic_view_unhandled = 0x7f080198;

  public static final int ic_warning_leading = 0x7f080199;

  /**
   * This closes the ic_ run at entry 0x19a = 410.
   */
  public static final int ic_workspace_add = 0x7f08019a;

  /**
   * Entry 0x19b = 411 continues the sequence right after the ic_ run.
   */
  public static final int light_progress_loading1 = 0x7f08019b;

  public static final int login_tab_indicator = 0x7f08019c;

  public static final int logo_norlavik = 0x7f08019d;

  /**
   * The m3_ fields take 0x19e through 0x1a5, eight IDs.
   */
  public static final int m3_appbar_background = 0x7f08019e;

  public static final int m3_popupmenu_background_overlay = 0x7f08019f;

  public static final int m3_radiobutton_ripple = 0x7f0801a0;

  public static final int m3_selection_control_ripple = 0x7f0801a1;

  public static final int m3_tabs_background = 0x7f0801a2;

  public static final int m3_tabs_line_indicator = 0x7f0801a3;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0801a4;

  public static final int m3_tabs_transparent_background = 0x7f0801a5;

  /**
   * The material_ fields take 0x1a6 through 0x1af, ten IDs.
   */
  public static final int material_cursor_drawable = 0x7f0801a6;

  public static final int material_ic_calendar_black_24dp = 0x7f0801a7;

  public static final int material_ic_clear_black_24dp = 0x7f0801a8;

  public static final int material_ic_edit_black_24dp = 0x7f0801a9;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801aa;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801ab;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801ac;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801ad;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801ae;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801af;

  /**
   * The mtrl_ fields take 0x1b0 through 0x1b9, ten IDs.
   */
  public static final int mtrl_dialog_background = 0x7f0801b0;

  public static final int mtrl_dropdown_arrow = 0x7f0801b1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801b2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801b3;

  public static final int mtrl_ic_cancel = 0x7f0801b4;

  public static final int mtrl_ic_error = 0x7f0801b5;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801b6;

  public static final int mtrl_popupmenu_background = 0x7f0801b7;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0801b8;

  public static final int mtrl_tabs_default_indicator = 0x7f0801b9;

  /**
   * Despite the word empty in its name, this is a real ID, 0x7f0801ba, not zero. APIs such as
   * View.setBackgroundResource treat 0 as clearing the drawable, and no field here has that value.
   */
  public static final int navigation_empty_icon = 0x7f0801ba;

  /**
   * The notification_ fields take 0x1bb through 0x1c5, eleven IDs, followed directly by the
   * notify_ fields.
   */
  public static final int notification_action_background = 0x7f0801bb;

  public static final int notification_bg = 0x7f0801bc;

  public static final int notification_bg_low = 0x7f0801bd;

  public static final int notification_bg_low_normal = 0x7f0801be;

  public static final int notification_bg_low_pressed = 0x7f0801bf;

  public static final int notification_bg_normal = 0x7f0801c0;

  public static final int notification_bg_normal_pressed = 0x7f0801c1;

  public static final int notification_icon_background = 0x7f0801c2;

  public static final int notification_template_icon_bg = 0x7f0801c3;

  public static final int notification_template_icon_low_bg = 0x7f0801c4;

  public static final int notification_tile_bg = 0x7f0801c5;

  /**
   * The notify_ fields take 0x1c6 through 0x1cb, six IDs.
   */
  public static final int notify_automation = 0x7f0801c6;

  public static final int notify_badge_avatar_dot = 0x7f0801c7;

  public static final int notify_panel_notification_icon_bg = 0x7f0801c8;

  public static final int notify_system_message = 0x7f0801c9;

  public static final int notify_task = 0x7f0801ca;

  public static final int notify_task_reminder = 0x7f0801cb;

  public static final int preview_scroll_thumb = 0x7f0801cc;

  public static final int progress_color_horizontal = 0x7f0801cd;

  public static final int select_tab_indicator = 0x7f0801ce;

  public static final int selector_bt_commit = 0x7f0801cf;

  public static final int send_img = 0x7f0801d0;

  public static final int send_music_thumb = 0x7f0801d1;

  public static final int switch_track = 0x7f0801d2;

  /**
   * The test_ fields at 0x1d3 and 0x1d4 are numbered in the same sequence as every other entry.
   */
  public static final int test_custom_background = 0x7f0801d3;

  public static final int test_level_drawable = 0x7f0801d4;

  public static final int tooltip_frame_dark = 0x7f0801d5;

  public static final int tooltip_frame_light = 0x7f0801d6;

  /**
   * The upsdk_ fields take 0x1d7 through 0x1da, four IDs.
   */
  public static final int upsdk_cancel_bg = 0x7f0801d7;

  public static final int upsdk_cancel_normal = 0x7f0801d8;

  public static final int upsdk_cancel_pressed_bg = 0x7f0801d9;

  public static final int upsdk_third_download_bg = 0x7f0801da;

  public static final int video_seek_bar = 0x7f0801db;

  /**
   * The wwapi_ fields take the last four IDs, 0x1dc through 0x1df.
   */
  public static final int wwapi_top_bar_back_normal = 0x7f0801dc;

  public static final int wwapi_top_bar_button_pressed_color = 0x7f0801dd;

  public static final int wwapi_top_bar_button_stateful_color = 0x7f0801de;

  /**
   * This is the highest value, 0x7f0801df = 2131230720 + 479 = 2131231199, which is entry 479.
   * Entries 0 to 6 of this type have no field here, so the 473 names cover 7 through 479, well
   * below the 16-bit entry limit of 65535.
   */
  public static final int wwapi_transparent = 0x7f0801df;

  /**
   * The constructor is private and empty, so no instance can be created from outside. Every member
   * is static, so no caller needs an instance.
   */
  private R$drawable() {}
}
