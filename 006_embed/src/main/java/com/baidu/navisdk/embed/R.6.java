package com.baidu.navisdk.embed;

public final class R {

    public static final class drawable {
        public static int nsdk_asr_disabled;

        public static int nsdk_asr_disabled_night;

        public static int nsdk_asr_normal;

        public static int nsdk_asr_normal_night;

        public static int nsdk_asr_pressed;

        public static int nsdk_asr_pressed_night;

        public static int nsdk_asr_process;

        public static int nsdk_asr_process_night;

        public static int nsdk_asr_wave;

        public static int nsdk_audio_play_1;

        public static int nsdk_audio_play_1_night;

        public static int nsdk_audio_play_2;

        public static int nsdk_audio_play_2_night;

        public static int nsdk_audio_play_3;

        public static int nsdk_audio_play_3_night;

        public static int nsdk_audio_play_4;

        public static int nsdk_audio_play_4_night;

        public static int nsdk_audio_play_5;

        public static int nsdk_audio_play_5_night;

        public static int nsdk_audio_play_6;

        public static int nsdk_audio_play_6_night;

        public static int nsdk_baidu_map_logo;

        public static int nsdk_bd_sr_selector;

        public static int nsdk_bg_drawable_white_bottom_shadow;

        public static int nsdk_bg_enlargemap;

        public static int nsdk_bg_input;

        public static int nsdk_bg_list_item_common_selector;

        public static int nsdk_bg_progress_downloading;

        public static int nsdk_bg_route_detail_to_taxi;

        public static int nsdk_bg_route_detail_to_taxi_pressed;

        public static int nsdk_bg_route_detail_to_taxi_selector;

        public static int nsdk_bg_violation_query_keyboards;

        public static int nsdk_bluetooth_volume_icon_1;

        public static int nsdk_bluetooth_volume_icon_1_night;

        public static int nsdk_bluetooth_volume_icon_2;

        public static int nsdk_bluetooth_volume_icon_2_night;

        public static int nsdk_car_icon_poi_share;

        public static int nsdk_car_plate_delete;

        public static int nsdk_car_plate_select_head;

        public static int nsdk_car_route_backway;

        public static int nsdk_car_route_nav_dark;

        public static int nsdk_carmode_maptitlebar_back;

        public static int nsdk_carmode_titlebar_btn_normal;

        public static int nsdk_carmode_titlebar_btn_press;

        public static int nsdk_carmode_titlebar_btn_selector;

        public static int nsdk_carmode_titlebar_text_selector;

        public static int nsdk_carmode_voice_main_list_bg_selector;

        public static int nsdk_common_bg_prj_card_bottom_disable_night;

        public static int nsdk_common_bg_prj_card_bottom_normal_night;

        public static int nsdk_common_bg_prj_card_bottom_pressed_night;

        public static int nsdk_common_bg_prj_card_normal_night;

        public static int nsdk_common_bg_prj_card_pressed_night;

        public static int nsdk_common_bg_prj_card_top_disable_night;

        public static int nsdk_common_bg_prj_card_top_normal_night;

        public static int nsdk_common_bg_prj_card_top_pressed_night;

        public static int nsdk_common_bt_pressed_bg;

        public static int nsdk_common_bt_pressed_bg_night;

        public static int nsdk_common_dialog_chang;

        public static int nsdk_common_dialog_left;

        public static int nsdk_common_dialog_left_night;

        public static int nsdk_common_dialog_middle;

        public static int nsdk_common_dialog_right;

        public static int nsdk_common_dialog_right_night;

        public static int nsdk_common_ic_fullview;

        public static int nsdk_common_ic_fullview_night;

        public static int nsdk_common_ic_fullview_off;

        public static int nsdk_common_ic_fullview_off_night;

        public static int nsdk_common_ic_locate_car;

        public static int nsdk_common_ic_locate_car_night;

        public static int nsdk_common_ic_map_networking;

        public static int nsdk_common_ic_map_networking_night;

        public static int nsdk_common_ic_mapview_car_3d;

        public static int nsdk_common_ic_mapview_car_3d_night;

        public static int nsdk_common_ic_scale_indicator;

        public static int nsdk_common_ic_scale_indicator_night;

        public static int nsdk_common_ic_zoom_in_disabled;

        public static int nsdk_common_ic_zoom_in_disabled_night;

        public static int nsdk_common_ic_zoom_in_normal;

        public static int nsdk_common_ic_zoom_in_normal_night;

        public static int nsdk_common_ic_zoom_out_disabled;

        public static int nsdk_common_ic_zoom_out_disabled_night;

        public static int nsdk_common_ic_zoom_out_normal;

        public static int nsdk_common_ic_zoom_out_normal_night;

        public static int nsdk_common_ipo_fadeout;

        public static int nsdk_common_line_horizontal;

        public static int nsdk_common_line_horizontal_night;

        public static int nsdk_common_list_bg_selector;

        public static int nsdk_common_list_bg_selector_night;

        public static int nsdk_common_listitem_singleline_normal;

        public static int nsdk_common_listitem_singleline_pressed;

        public static int nsdk_common_listitem_singleline_selector;

        public static int nsdk_common_shadow_bottom;

        public static int nsdk_common_shadow_top;

        public static int nsdk_data_merge_front;

        public static int nsdk_disclaimer_btn_bg_selector;

        public static int nsdk_disclaimer_line_round_shape;

        public static int nsdk_divide_list;

        public static int nsdk_divide_list_night;

        public static int nsdk_download_list_child_bg_selector;

        public static int nsdk_drawable_2_company_select;

        public static int nsdk_drawable_2_company_unselect;

        public static int nsdk_drawable_anim_center_rotate;

        public static int nsdk_drawable_anolog_pause;

        public static int nsdk_drawable_anolog_pause_night;

        public static int nsdk_drawable_anolog_play;

        public static int nsdk_drawable_anolog_play_night;

        public static int nsdk_drawable_arrive_dest_park_one;

        public static int nsdk_drawable_arrive_dest_park_three;

        public static int nsdk_drawable_arrive_dest_park_two;

        public static int nsdk_drawable_arrive_remind_exit;

        public static int nsdk_drawable_arrive_remind_service_area;

        public static int nsdk_drawable_arrive_remind_toll_station;

        public static int nsdk_drawable_asr_record;

        public static int nsdk_drawable_asr_record_night;

        public static int nsdk_drawable_audio_play;

        public static int nsdk_drawable_audio_play_night;

        public static int nsdk_drawable_bg_texture;

        public static int nsdk_drawable_black_loading_progress;

        public static int nsdk_drawable_black_loading_progress_night;

        public static int nsdk_drawable_blue_tips_bg;

        public static int nsdk_drawable_broadcast_mode_notify;

        public static int nsdk_drawable_collected;

        public static int nsdk_drawable_common_avoid_traffic_cannel_night;

        public static int nsdk_drawable_common_bg_card_projection_night;

        public static int nsdk_drawable_common_bg_card_projection_night_press;

        public static int nsdk_drawable_common_bg_card_projection_normal;

        public static int nsdk_drawable_common_bg_card_projection_normal_night;

        public static int nsdk_drawable_common_bg_card_projection_press;

        public static int nsdk_drawable_common_bg_card_projection_press_night;

        public static int nsdk_drawable_common_bg_card_transparent_normal;

        public static int nsdk_drawable_common_bg_pressed_mask;

        public static int nsdk_drawable_common_bg_pressed_mask_night;

        public static int nsdk_drawable_common_bg_pressed_mask_selector;

        public static int nsdk_drawable_common_bg_pressed_mask_selector_night;

        public static int nsdk_drawable_common_bg_prj_card_bottom_disable;

        public static int nsdk_drawable_common_bg_prj_card_bottom_disable_night;

        public static int nsdk_drawable_common_bg_prj_card_bottom_normal;

        public static int nsdk_drawable_common_bg_prj_card_bottom_normal_night;

        public static int nsdk_drawable_common_bg_prj_card_bottom_pressed;

        public static int nsdk_drawable_common_bg_prj_card_bottom_pressed_night;

        public static int nsdk_drawable_common_bg_prj_card_bottom_selector;

        public static int nsdk_drawable_common_bg_prj_card_bottom_selector_night;

        public static int nsdk_drawable_common_bg_prj_card_middle_normal_night;

        public static int nsdk_drawable_common_bg_prj_card_night;

        public static int nsdk_drawable_common_bg_prj_card_selector;

        public static int nsdk_drawable_common_bg_prj_card_selector_night;

        public static int nsdk_drawable_common_bg_prj_card_top_disable;

        public static int nsdk_drawable_common_bg_prj_card_top_disable_night;

        public static int nsdk_drawable_common_bg_prj_card_top_normal;

        public static int nsdk_drawable_common_bg_prj_card_top_normal_night;

        public static int nsdk_drawable_common_bg_prj_card_top_pressed;

        public static int nsdk_drawable_common_bg_prj_card_top_pressed_night;

        public static int nsdk_drawable_common_bg_prj_card_top_selector;

        public static int nsdk_drawable_common_bg_prj_card_top_selector_night;

        public static int nsdk_drawable_common_btn_back_black_night;

        public static int nsdk_drawable_common_btn_menu;

        public static int nsdk_drawable_common_btn_menu_night;

        public static int nsdk_drawable_common_btn_menu_selector;

        public static int nsdk_drawable_common_btn_menu_selector_night;

        public static int nsdk_drawable_common_btn_quit_selector;

        public static int nsdk_drawable_common_btn_quit_selector_night;

        public static int nsdk_drawable_common_btn_traffic_off;

        public static int nsdk_drawable_common_btn_traffic_off_night;

        public static int nsdk_drawable_common_btn_traffic_on;

        public static int nsdk_drawable_common_btn_traffic_on_night;

        public static int nsdk_drawable_common_btn_white_normal;

        public static int nsdk_drawable_common_btn_white_pressed;

        public static int nsdk_drawable_common_btn_white_selector;

        public static int nsdk_drawable_common_btn_zoom_in;

        public static int nsdk_drawable_common_btn_zoom_in_night;

        public static int nsdk_drawable_common_btn_zoom_out;

        public static int nsdk_drawable_common_btn_zoom_out_night;

        public static int nsdk_drawable_common_check_box_checked;

        public static int nsdk_drawable_common_check_box_selector;

        public static int nsdk_drawable_common_check_box_unchecked;

        public static int nsdk_drawable_common_dialog_chang;

        public static int nsdk_drawable_common_dialog_chang_night;

        public static int nsdk_drawable_common_dialog_chang_night_press;

        public static int nsdk_drawable_common_dialog_chang_press;

        public static int nsdk_drawable_common_dialog_left;

        public static int nsdk_drawable_common_dialog_left_night;

        public static int nsdk_drawable_common_dialog_left_press;

        public static int nsdk_drawable_common_dialog_left_press_night;

        public static int nsdk_drawable_common_dialog_middle;

        public static int nsdk_drawable_common_dialog_middle_night;

        public static int nsdk_drawable_common_dialog_middle_press;

        public static int nsdk_drawable_common_dialog_middle_press_night;

        public static int nsdk_drawable_common_dialog_right;

        public static int nsdk_drawable_common_dialog_right_night;

        public static int nsdk_drawable_common_dialog_right_press;

        public static int nsdk_drawable_common_dialog_right_press_night;

        public static int nsdk_drawable_common_dialog_top;

        public static int nsdk_drawable_common_dialog_top_night;

        public static int nsdk_drawable_common_empty_poi;

        public static int nsdk_drawable_common_empty_poi_night;

        public static int nsdk_drawable_common_ic_avoid_traffic_refresh;

        public static int nsdk_drawable_common_ic_avoid_traffic_refresh_night;

        public static int nsdk_drawable_common_ic_fullview_mode;

        public static int nsdk_drawable_common_ic_fullview_mode_night;

        public static int nsdk_drawable_common_ic_list_right_arrow;

        public static int nsdk_drawable_common_ic_map_its_off;

        public static int nsdk_drawable_common_ic_map_its_on;

        public static int nsdk_drawable_common_ic_map_networking;

        public static int nsdk_drawable_common_ic_map_networking_night;

        public static int nsdk_drawable_common_ic_naving_safe;

        public static int nsdk_drawable_common_ic_offline_to_online;

        public static int nsdk_drawable_common_ic_offline_to_online_night;

        public static int nsdk_drawable_common_ic_park_search_off;

        public static int nsdk_drawable_common_ic_park_search_off_night;

        public static int nsdk_drawable_common_ic_safe_ipo;

        public static int nsdk_drawable_common_ic_safe_nav;

        public static int nsdk_drawable_common_ic_safe_nav_night;

        public static int nsdk_drawable_common_ic_setting_night_right_arrow;

        public static int nsdk_drawable_common_ic_setting_right_arrow;

        public static int nsdk_drawable_common_ic_voice_mode_switch_off;

        public static int nsdk_drawable_common_ic_voice_mode_switch_off_night;

        public static int nsdk_drawable_common_ic_voice_mode_switch_on;

        public static int nsdk_drawable_common_ic_weather;

        public static int nsdk_drawable_common_ic_weather_night;

        public static int nsdk_drawable_common_ic_weather_selected;

        public static int nsdk_drawable_common_layoute_indicator_triangle;

        public static int nsdk_drawable_common_line_horizontal;

        public static int nsdk_drawable_common_line_horizontal_night;

        public static int nsdk_drawable_common_line_vertical;

        public static int nsdk_drawable_common_line_vertical_night;

        public static int nsdk_drawable_common_loading_box;

        public static int nsdk_drawable_common_loading_progress;

        public static int nsdk_drawable_common_notification_icon_close;

        public static int nsdk_drawable_commute_addr_setting;

        public static int nsdk_drawable_commute_background;

        public static int nsdk_drawable_commute_care_road_bottom_panel_bg;

        public static int nsdk_drawable_commute_care_road_bottom_panel_item_collect_bg_selector;

        public static int nsdk_drawable_commute_care_road_dest_label_bottom_line;

        public static int nsdk_drawable_commute_care_road_dest_num_bg;

        public static int nsdk_drawable_commute_care_road_dest_panel_divider;

        public static int nsdk_drawable_commute_care_road_item_bg_selector;

        public static int nsdk_drawable_commute_care_road_setting_dialog_horiz_divider;

        public static int nsdk_drawable_commute_care_road_setting_dialog_vertical_divider;

        public static int nsdk_drawable_commute_center_panel_setting;

        public static int nsdk_drawable_commute_common_point;

        public static int nsdk_drawable_commute_company;

        public static int nsdk_drawable_commute_distance_too_long;

        public static int nsdk_drawable_commute_ele_eye;

        public static int nsdk_drawable_commute_go_setting;

        public static int nsdk_drawable_commute_gps_weak_red;

        public static int nsdk_drawable_commute_guide_exit;

        public static int nsdk_drawable_commute_guide_start;

        public static int nsdk_drawable_commute_home;

        public static int nsdk_drawable_commute_jam_black;

        public static int nsdk_drawable_commute_jam_red;

        public static int nsdk_drawable_commute_limit_black;

        public static int nsdk_drawable_commute_limit_red;

        public static int nsdk_drawable_commute_notify_black;

        public static int nsdk_drawable_commute_route_down_triangle;

        public static int nsdk_drawable_commute_route_setting;

        public static int nsdk_drawable_commute_route_up_triangle;

        public static int nsdk_drawable_commute_setting;

        public static int nsdk_drawable_commute_speaker_black;

        public static int nsdk_drawable_commute_tab_item_label;

        public static int nsdk_drawable_commute_tab_item_label_selected;

        public static int nsdk_drawable_commute_tab_item_label_unselected;

        public static int nsdk_drawable_commute_tab_scroll_indicator;

        public static int nsdk_drawable_commute_tabs_more_flag_bg;

        public static int nsdk_drawable_commute_titlebar_back;

        public static int nsdk_drawable_commute_triangle_selector;

        public static int nsdk_drawable_commute_unblocked_black;

        public static int nsdk_drawable_commute_user_guide_ic;

        public static int nsdk_drawable_commute_user_guide_licence_agree_black_selector;

        public static int nsdk_drawable_commute_user_guide_licence_agree_checkbox_bg;

        public static int nsdk_drawable_commute_user_guide_licence_agree_checkbox_black_select;

        public static int nsdk_drawable_commute_user_guide_licence_agree_checkbox_black_unselect;

        public static int nsdk_drawable_concern_road_bottom_panel_left_shadow;

        public static int nsdk_drawable_concern_road_bottom_panel_right_shadow;

        public static int nsdk_drawable_concern_road_collect_selector;

        public static int nsdk_drawable_concern_road_company_selector;

        public static int nsdk_drawable_concern_road_home_selector;

        public static int nsdk_drawable_cruise_newerguid_1;

        public static int nsdk_drawable_cruise_newerguid_2;

        public static int nsdk_drawable_cruise_newerguid_3;

        public static int nsdk_drawable_day_night_guide_top;

        public static int nsdk_drawable_destination_list_divider;

        public static int nsdk_drawable_destination_list_divider_night;

        public static int nsdk_drawable_detail_frame;

        public static int nsdk_drawable_divider_group;

        public static int nsdk_drawable_divider_medium;

        public static int nsdk_drawable_diyspeak_preview;

        public static int nsdk_drawable_download_newerguide;

        public static int nsdk_drawable_download_update_num_bg;

        public static int nsdk_drawable_driving_habit_item_point;

        public static int nsdk_drawable_driving_habit_selected;

        public static int nsdk_drawable_driving_habit_unselect;

        public static int nsdk_drawable_du_loading;

        public static int nsdk_drawable_enlarge_close_l;

        public static int nsdk_drawable_enlarge_close_p;

        public static int nsdk_drawable_fellow_speak_layout_select_speaking_night;

        public static int nsdk_drawable_float_guid_dialog;

        public static int nsdk_drawable_future_trip_dash_shape;

        public static int nsdk_drawable_future_trip_eta_bg;

        public static int nsdk_drawable_future_trip_eta_panel_bg;

        public static int nsdk_drawable_future_trip_histogram_item_guide;

        public static int nsdk_drawable_future_trip_item_select_time_bg;

        public static int nsdk_drawable_future_trip_main_panel_dash_shape;

        public static int nsdk_drawable_future_trip_main_panel_item_tangle_empty_shape;

        public static int nsdk_drawable_future_trip_main_panel_item_tangle_shape;

        public static int nsdk_drawable_future_trip_main_panel_item_tangle_unselect_shape;

        public static int nsdk_drawable_future_trip_main_panel_left_arrow;

        public static int nsdk_drawable_future_trip_main_panel_left_arrow_disable;

        public static int nsdk_drawable_future_trip_main_panel_right_arrow;

        public static int nsdk_drawable_future_trip_main_panel_right_arrow_disable;

        public static int nsdk_drawable_go_home_select;

        public static int nsdk_drawable_go_home_unselect;

        public static int nsdk_drawable_guide_panel_service_area_subscribed_ic;

        public static int nsdk_drawable_histogram_item_border;

        public static int nsdk_drawable_histogram_item_normal;

        public static int nsdk_drawable_histogram_item_selected;

        public static int nsdk_drawable_histogram_time_item_border;

        public static int nsdk_drawable_icon_fav_yes;

        public static int nsdk_drawable_icon_fave_no;

        public static int nsdk_drawable_icon_voice_processing;

        public static int nsdk_drawable_image_checkbox_btn_normal;

        public static int nsdk_drawable_image_checkbox_btn_pressed;

        public static int nsdk_drawable_image_text_btn_bottom_bg;

        public static int nsdk_drawable_image_text_btn_focused;

        public static int nsdk_drawable_image_text_btn_normal;

        public static int nsdk_drawable_image_text_btn_pressed;

        public static int nsdk_drawable_light_total_prices_disable;

        public static int nsdk_drawable_light_total_prices_enable;

        public static int nsdk_drawable_location_share_bottom_card_bg;

        public static int nsdk_drawable_location_share_creation_btn_bg;

        public static int nsdk_drawable_location_share_creation_btn_bg_pressed;

        public static int nsdk_drawable_location_share_creation_btn_selector;

        public static int nsdk_drawable_location_share_creation_et_bg;

        public static int nsdk_drawable_location_share_creation_img;

        public static int nsdk_drawable_location_share_default_head_icon;

        public static int nsdk_drawable_location_share_group_destination_edit;

        public static int nsdk_drawable_location_share_group_destination_go;

        public static int nsdk_drawable_location_share_head_badge_captain;

        public static int nsdk_drawable_location_share_head_badge_self;

    }

}
