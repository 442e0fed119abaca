package com.baidu.navisdk.embed;

// String resource ids for route guidance, such as arrival times, ASR prompts,
// navigation menus and quit dialogs.
public final class R {
    public static final class string {

        public static int nsdk_string_rg_direct;
        public static int nsdk_string_rg_enter;
        public static int nsdk_string_rg_come_in;
        public static int nsdk_string_rg_driver;
        public static int nsdk_string_rg_high_gps_not_open_and_set;
        public static int nsdk_string_rg_no_gps;
        public static int nsdk_string_rg_gps_fixing;
        public static int nsdk_string_rg_gps_fixing_short;
        public static int nsdk_string_rg_gps_fixed;
        public static int nsdk_string_rg_open_gps;
        public static int nsdk_string_rg_open_car_gps;
        public static int nsdk_string_rg_double_back_quit;
        public static int nsdk_string_rg_faster_route_time;
        public static int nsdk_string_rg_faster_route_road_name;
        public static int nsdk_string_rg_faster_route_btn_ok;
        public static int nsdk_string_rg_faster_route_btn_cancle;
        public static int nsdk_string_rg_faster_route_title;
        public static int nsdk_string_rg_faster_route_tts_tips;
        public static int nsdk_string_rg_navi_quit_drive_dist_totally;
        public static int nsdk_string_rg_navi_quit_usercenter;
        public static int nsdk_string_rg_navi_quit_rg_comment;
        public static int nsdk_string_rg_navi_quit_drive_distance;
        public static int nsdk_string_rg_navi_quit_time_consuming;
        public static int nsdk_string_rg_navi_quit_not_arrived;
        public static int nsdk_string_rg_navi_quit_arrived;

        public static int nsdk_string_rg_navi_quit_back;
        public static int nsdk_string_rg_navi_quit_Start_WalkNavi;
        public static int nsdk_string_rg_navi_quit_comment;
        public static int nsdk_string_rg_navi_quit_ok;
        public static int nsdk_string_rg_navi_quit_count_down_word;
        public static int nsdk_string_rg_navi_quit_word;

        public static int nsdk_string_rg_navi_quit_praise;
        public static int nsdk_string_rg_navi_quit_just_so_so;
        public static int nsdk_string_rg_navi_quit_vomit_slot;
        public static int nsdk_string_rg_navi_quit_integral;
        public static int nsdk_string_rg_navi_quit_integral_mall;
        public static int nsdk_string_rg_navi_quit_integral_add;
        public static int nsdk_string_rg_navi_quit_integral_default;
        public static int nsdk_string_rg_navi_quit_integral_overflow;
        public static int nsdk_string_rg_navi_quit_integral_prompt;

        public static int nsdk_string_rg_kilometer;
        public static int nsdk_string_rg_km;
        public static int nsdk_string_rg_last_more_than_twohours;
        public static int nsdk_string_rg_minute;
        public static int nsdk_string_rg_meter;
        public static int nsdk_string_rg_arrive_time;

        public static int nsdk_string_rg_arrive_word;
        public static int nsdk_string_rg_arrive_time_prefix;
        public static int nsdk_string_rg_arrive_time_at_tomorrow;
        public static int nsdk_string_rg_arrive_time_at_after_tomorrow;
        public static int nsdk_string_rg_arrive_time_at_wee;
        public static int nsdk_string_rg_arrive_time_at_week_day;
        public static int nsdk_string_rg_arrive_time_after_day;
        public static int nsdk_string_rg_tomorrow;
        public static int nsdk_string_rg_the_day_after_tomorrow;

        public static int nsdk_string_rg_menu_quit_guidance_btn;
        public static int nsdk_string_rg_menu_route_plan_btn;
        public static int nsdk_string_rg_menu_route_detail_btn;
        public static int nsdk_string_rg_menu_space_search_btn;
        public static int nsdk_string_rg_menu_set_via_pt_btn;
        public static int nsdk_string_rg_menu_set_end_pt_btn;
        public static int nsdk_string_rg_menu_status_on;
        public static int nsdk_string_rg_menu_status_off;

        public static int nsdk_string_rg_menu_view_title;
        public static int nsdk_string_rg_menu_view_portrait;
        public static int nsdk_string_rg_menu_view_landscape;
        public static int nsdk_string_rg_menu_view_north2d;
        public static int nsdk_string_rg_menu_view_car3d;
        public static int nsdk_string_rg_menu_its_switch;

        // mini地图模式下显示的内容
        public static int nsdk_string_rg_notification_mini_map_mode;
        // 路况条模式下显示的内容
        public static int nsdk_string_rg_notification_roadbar_mode;

        public static int nsdk_string_rg_nav_title_warm_tip;
        public static int nsdk_string_rg_nav_title_tip;
        public static int nsdk_string_rg_nav_dialog_cancel;
        public static int nsdk_string_rg_switch_navigator;
        public static int nsdk_string_rg_continue_navigator;
        public static int nsdk_string_rg_resume_navigator;

        public static int nsdk_string_rg_nav_direction_north;
        public static int nsdk_string_rg_nav_direction_south;
        public static int nsdk_string_rg_nav_direction_east;
        public static int nsdk_string_rg_nav_direction_west;
        public static int nsdk_string_rg_nav_direction_northeast;
        public static int nsdk_string_rg_nav_direction_northwest;
        public static int nsdk_string_rg_nav_direction_southeast;
        public static int nsdk_string_rg_nav_direction_southwest;
        public static int nsdk_string_rg_nav_direction_unknown;

        public static int nsdk_string_rg_no_name_road;
        public static int nsdk_string_rg_nav_voice_mode_switch;
        public static int nsdk_string_rg_nav_voice_mode_switch_on;
        public static int nsdk_string_rg_nav_voice_mode_switch_off;
        public static int nsdk_string_rg_nav_voice_mode_switch_on_text;
        public static int nsdk_string_rg_nav_voice_mode_switch_off_text;
        public static int nsdk_string_rg_nav_voice_mode_switch_off_play_warning_text;
        public static int nsdk_string_rg_is_preparing_nav;
        public static int nsdk_string_rg_is_wait_recalc_route;
        public static int nsdk_string_rg_refresh_loading_text;
        public static int nsdk_string_rg_route_search_add_via;
        public static int nsdk_string_rg_route_search_remove_via;
        public static int nsdk_string_rg_route_search_remove_via_confirm;
        public static int nsdk_string_rg_has_been_add_via;
        public static int nsdk_string_rg_del_via_fail;
        public static int nsdk_string_rg_del_via_loading_text;
        public static int nsdk_string_rg_del_via_success;

        public static int nsdk_string_rg_menu_speed_tip;
        public static int nsdk_string_rg_menu_straight_tip;
        public static int nsdk_string_rg_menu_more_setting;
        public static int nsdk_string_rg_menu_voice_mode;
        public static int nsdk_string_rg_menu_voice_mode_simple;
        public static int nsdk_string_rg_menu_voice_mode_silence;
        public static int nsdk_string_rg_menu_voice_mode_safe;
        public static int nsdk_string_rg_menu_get_return_btn;
        public static int nsdk_string_rg_menu_asr_switch;
        public static int nsdk_string_rg_menu_asr;
        public static int nsdk_string_rg_tip_voice_safe;

        public static int nsdk_string_rg_overspeed_on;
        public static int nsdk_string_rg_overspeed_off;
        public static int nsdk_string_rg_straight_speak_on;
        public static int nsdk_string_rg_straight_speak_off;

        public static int nsdk_string_rg_pick_point;
        public static int nsdk_string_rg_pick_via_point;
        public static int nsdk_string_rg_pick_end_point;
        public static int nsdk_string_rg_route_plan;
        public static int nsdk_string_rg_route_plan_fail;
        public static int nsdk_string_rg_rp_start_build;
        public static int nsdk_string_rg_rp_build_success;
        public static int nsdk_string_rg_rp_build_fail;
        public static int nsdk_string_rg_offline_to_online_title;
        public static int nsdk_string_rg_offline_to_online_text;
        public static int nsdk_string_rg_offline_to_online_tips;
        public static int nsdk_string_rg_offline_to_online_success;
        public static int nsdk_string_rg_switch_other_route;
        public static int nsdk_string_rg_change_to_other;
        public static int nsdk_string_rg_sdk_change_route_success;
        public static int nsdk_string_rg_switch_car3d_success;
        public static int nsdk_string_rg_switch_north2_success;

        public static int nsdk_string_rg_online_switch;
        public static int nsdk_string_rg_offline_to_online_failure;
        public static int nsdk_string_rg_change_prefer_loading_text;
        public static int nsdk_string_rg_space_search_ing;
        public static int nsdk_string_rg_space_search_result_tip_head;
        public static int nsdk_string_rg_space_search_result_tip_tail;
        public static int nsdk_string_rg_its_first_tip;
        public static int nsdk_string_rg_its_history_is_on;
        public static int nsdk_string_rg_its_is_off;
        public static int nsdk_string_rg_its_real_is_on;
        public static int nsdk_string_rg_its_real_offline;
        public static int nsdk_string_rg_first_yawing_failed_tips;
        public static int nsdk_string_rg_first_yawing_failed_title;
        public static int nsdk_string_rg_navi_status_gps_waiting;

        public static int nsdk_string_rg_nav_route_plan_yawing_text;
        public static int nsdk_string_rg_end_car_park_loading_text;
        public static int nsdk_string_rg_space_search_failed;
        public static int nsdk_string_rg_space_search_no_result;
        public static int nsdk_string_rg_space_search_network_error;
        public static int nsdk_string_rg_carlogo_free;

        public static int nsdk_string_rg_offline_route_plan_succeed_tips;

        public static int nsdk_string_rg_ri_come_in_word;
        public static int nsdk_string_rg_ri_arrive_word;
        public static int nsdk_string_rg_sg_continue_nav;
        public static int nsdk_string_rg_sg_cur_road_word;
        public static int nsdk_string_rg_sg_go_nextroad;
        public static int nsdk_string_rg_sg_open_gps;
        public static int nsdk_string_rg_sg_nextroadinfo;
        public static int nsdk_string_rg_sg_after_meters;

        public static int nsdk_string_rg_switch_guide_tts_text;

        public static int nsdk_string_rg_pp_no_data_no_network;
        public static int nsdk_string_rg_pp_set_to_via;

        public static int nsdk_string_rg_pp_set_via_tips;
        public static int nsdk_string_rg_fuzzy_panel_text;
        public static int nsdk_string_rg_fuzzy_panel_prefix;

        public static int nsdk_string_rg_gps_not_open_and_set;

        public static int nsdk_string_rg_nav_gps_exit;
        public static int nsdk_string_rg_nav_gps_over;
        public static int nsdk_string_rg_nav_gps_demo_exit;
        public static int nsdk_string_rg_nav_gps_demo_over;
        public static int nsdk_string_rg_nav_yaw_exit;

        public static int nsdk_string_rg_navi_recomment_park;
        public static int nsdk_string_rg_park_parkhere;
        public static int nsdk_string_rg_park_searching;
        public static int nsdk_string_rg_park_not_found;

        public static int nsdk_string_rg_park_tips;
        public static int nsdk_string_rg_park_navi_speak_style1;
        public static int nsdk_string_rg_park_navi_speak_style2;
        public static int nsdk_string_rg_park_navi_tips_style1;
        public static int nsdk_string_rg_park_navi_tips_style2;

        // rpc相关
        public static int nsdk_string_rg_rpc_phone_email_qq;
        public static int nsdk_string_rg_rpc_contact_way;
        public static int nsdk_string_rg_rpc_contact_error;
        public static int nsdk_string_rg_rpc_additional_question;
        public static int nsdk_string_rg_rpc_text_input_count;
        public static int nsdk_string_rg_rpc_commit;
        public static int nsdk_string_rg_rpc_road_bad;
        public static int nsdk_string_rg_rpc_voice_time_bad;
        public static int nsdk_string_rg_rpc_road_complex;
        public static int nsdk_string_rg_rpc_voice_too_much;
        public static int nsdk_string_rg_rpc_not_highway_money;
        public static int nsdk_string_rg_rpc_voice_sound_ugly;
        public static int nsdk_string_rg_rpc_data_error;
        public static int nsdk_string_rg_rpc_detour;
        public static int nsdk_string_rg_rpc_too_much_traffic_lights;
        public static int nsdk_string_rg_rpc_voice_content_error;
        public static int nsdk_string_rg_rpc_not_avoid_congestion_sections;
        public static int nsdk_string_rg_rpc_contact_max_length;
        public static int nsdk_string_rg_rpc_voice_content_understand_hardly;
        public static int nsdk_string_rg_rpc_feedback_loading;
        public static int nsdk_string_rg_rpc_feedback_success;
        public static int nsdk_string_rg_rpc_feedback_failure;

        public static int nsdk_string_rg_offline_to_online_succeed_tips;

        public static int nsdk_string_rg_in_main_road;		//进入主路
        public static int nsdk_string_rg_in_auxiliary_road;	//进入辅路
        public static int nsdk_string_rg_on_bridge;			//上桥
        public static int nsdk_string_rg_guidance_in_process;		//导航进行中
        public static int nsdk_string_rg_operable_notification_cancel;
        public static int nsdk_string_rg_guide_in_main;
        public static int nsdk_string_rg_guide_in_auxiliary;
        public static int nsdk_string_rg_online_in_main;
        public static int nsdk_string_rg_online_in_auxiliary;
        public static int nsdk_string_rg_online_cancel;
        public static int nsdk_string_rg_guide_normal;
        public static int nsdk_string_rg_guide_end;
        public static int nsdk_string_rg_comment_route;		//评价本路线
        public static int nsdk_string_rg_start_power_save_mode;
        public static int nsdk_string_rg_exit_check;
        public static int nsdk_string_rg_car_limit_open;
        public static int nsdk_string_rg_car_limit_close;
        public static int nsdk_string_rg_float;
        public static int nsdk_string_rg_float_dialog_cancle;
        public static int nsdk_string_rg_float_dialog_description;
        public static int nsdk_string_rg_float_dialog_ok;
        public static int nsdk_string_rg_float_open_guide_message;
        public static int nsdk_string_rg_float_open_guide_text_use;
        public static int nsdk_string_rg_float_open_guide_text_no_use;
        public static int nsdk_string_rg_float_open_guide_title;
        public static int nsdk_string_rg_orientation_change_dialog_title;
        public static int nsdk_string_rg_orientation_change_dialog_message;
        public static int nsdk_string_rg_orientation_change_dialog_text_use;
        public static int nsdk_string_rg_orientation_change_dialog_text_no_use;

        public static int nsdk_string_rg_hud_back;
        public static int nsdk_string_rg_hud_button;
        public static int nsdk_string_rg_hud_locate_first_tip;
        public static int nsdk_string_rg_hud_locate_second_tip;
        public static int nsdk_string_rg_hud_mirror;
        public static int nsdk_string_rg_hud_not_allowed_fuzzy;
        public static int nsdk_string_rg_hud_yaw;

        public static int nsdk_string_rg_cp_safety;
        public static int nsdk_string_rg_cp_safety_guide;

        public static int nsdk_string_rg_mock_gps_open;
        public static int nsdk_string_rg_mock_gps_close_and_set;
        public static int nsdk_string_rg_notfind_mock_gps;

        public static int nsdk_string_rg_fellow_not_ready;
        public static int nsdk_string_rg_convoy_in_process;

        public static int nsdk_string_rg_bluetooth_guide;
        public static int nsdk_string_rg_bluetooth_guide_fix_discription;
        public static int nsdk_string_rg_bluetooth_guide_problem_discription;
        public static int nsdk_string_rg_bluetooth_guide_quiet_sub_content_1;
        public static int nsdk_string_rg_bluetooth_guide_quiet_sub_content_2;
        public static int nsdk_string_rg_bluetooth_usb_guide_fix;
        public static int nsdk_string_rg_bluetooth_usb_guide_problem;
        public static int nsdk_string_rg_bluetooth_guide_still_no_volum_discription;
        public static int nsdk_string_rg_bluetooth_usb_guide_still_no_volum;

        public static int nsdk_string_rg_eye_spy_paper_test_planer_tips;

        public static int nsdk_string_rg_avoid_traffic_tips;
        public static int nsdk_string_rg_avoid_traffic_now;
        public static int nsdk_string_rg_avoid_traffic_has;
        public static int nsdk_string_rg_avoid_traffic_other_route;
        public static int nsdk_string_rg_avoid_traffic_no_route;
        public static int nsdk_string_rg_avoid_traffic_found;
        public static int nsdk_string_rg_avoid_traffic_cannel;
        public static int nsdk_string_rg_avoid_traffic_network_failture;
        public static int nsdk_string_rg_avoid_traffic_switch_success;

        public static int nsdk_string_rg_asr_please_speak;
        public static int nsdk_string_rg_asr_starting;
        public static int nsdk_string_rg_asr_tips;
        public static int nsdk_string_rg_asr_tips_title;
        public static int nsdk_string_rg_asr_tips_content;

        public static int nsdk_string_rg_asr_error_recognize;
        public static int nsdk_string_rg_asr_stop;
        public static int nsdk_string_rg_asr_wakeup_on;
        public static int nsdk_string_rg_asr_wakeup_off;
        public static int nsdk_string_rg_asr_error_network;
        public static int nsdk_string_rg_asr_error_nospeech;
        public static int nsdk_string_rg_asr_error_other;
        public static int nsdk_string_rg_asr_repeat;
        public static int nsdk_string_rg_asr_receiving;
        public static int nsdk_string_rg_asr_processing;

        public static int nsdk_string_rg_common_notification_ambulance_event;
        public static int nsdk_string_rg_common_notification_cancel_route_recommend;
        public static int nsdk_string_rg_common_notification_close_quiet_mode;
        public static int nsdk_string_rg_common_notification_close_quiet_voice;
        public static int nsdk_string_rg_common_notification_gps_weak_maintitle;
        public static int nsdk_string_rg_common_notification_open_just_play_warning_mode_voice;
        public static int nsdk_string_rg_common_notification_open_quiet_mode_maintitle;
        public static int nsdk_string_rg_common_notification_open_quiet_mode_subtitle;
        public static int nsdk_string_rg_common_notification_open_quiet_mode_voice;
        public static int nsdk_string_rg_common_notification_report_success_maintitle;
        public static int nsdk_string_rg_common_notification_route_prefer;
        public static int nsdk_string_rg_common_notification_show_float_window;

        public static int nsdk_string_rg_operable_notification_avoid_poor_dest_cancel;
        public static int nsdk_string_rg_operable_notification_avoid_poor_dest_confirm;
        public static int nsdk_string_rg_operable_notification_bluetooth_cancel;
        public static int nsdk_string_rg_operable_notification_bluetooth_confirm;
        public static int nsdk_string_rg_operable_notification_bluetooth_main_title;
        public static int nsdk_string_rg_operable_notification_bluetooth_sub_title;
        public static int nsdk_string_rg_operable_notification_park_confirm;
        public static int nsdk_string_rg_operable_notification_voice_recommend_cancel;
        public static int nsdk_string_rg_operable_notification_voice_recommend_confirm;
        public static int nsdk_string_rg_operable_notification_wait_route_plan_result_cancel;
        public static int nsdk_string_rg_operable_notification_wait_route_plan_result_confirm;
        public static int nsdk_string_rg_operable_notification_wait_route_plan_result_main_title;
        public static int nsdk_string_rg_operable_notification_wait_route_plan_result_main_title_net_err;
        public static int nsdk_string_rg_operable_notification_wait_route_plan_result_sub_title;

        public static int nsdk_string_rg_tunnel_tips_dialog_confirm;
        public static int nsdk_string_rg_tunnel_tips_dialog_text_title;

        public static int nsdk_string_rg_ugc_add_fail;
        public static int nsdk_string_rg_ugc_delete_fail;
        public static int nsdk_string_rg_ugc_delete_title;
        public static int nsdk_string_rg_ugc_road_DestError;
        public static int nsdk_string_rg_ugc_road_Forbid;
        public static int nsdk_string_rg_ugc_road_GuideError;
        public static int nsdk_string_rg_ugc_road_InvalidRoad;
        public static int nsdk_string_rg_ugc_road_Jam;
        public static int nsdk_string_rg_ugc_road_NarrowRoad;
        public static int nsdk_string_rg_ugc_road_error_report_title;

        public static int nsdk_string_rg_tts_stop_when_music = 0;
        public static int nsdk_string_rg_tts_volume_dialog_description_tips = 0;
        public static int nsdk_string_rg_tts_volume_too_low = 0;
        public static int nsdk_string_rg_tts_volume_dialog_bluetooth_tips = 0;
        public static int nsdk_string_rg_tts_volume_dialog_usb_tips = 0;
        public static int nsdk_string_rg_tts_volume_dialog_car_tips = 0;
        public static int nsdk_string_rg_tts_default_volume_dialog_description_tips = 0;
    }
}
