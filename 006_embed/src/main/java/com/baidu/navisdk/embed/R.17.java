package com.baidu.navisdk.embed;

public final class R {

    public static final class string {
        public static int nsdk_ugc_main_map_report_add_address;
        public static int nsdk_ugc_main_map_report_add_road;
        public static int nsdk_ugc_main_map_report_address_check;
        public static int nsdk_ugc_main_map_report_address_error;
        public static int nsdk_ugc_main_map_report_other_error;
        public static int nsdk_ugc_main_map_report_other_error_bus;
        public static int nsdk_ugc_main_map_report_other_error_loc;
        public static int nsdk_ugc_main_map_report_road_error;
        public static int nsdk_vdr_gps_weak_tips;
        public static int nsdk_vdr_intercept_recal_route_tip;
        public static int nsdk_vdr_location_tips;
        public static int nsdk_vdr_long_time_low;
        public static int nsdk_vdr_try_open_navi_or_restart;

        public static int nsdk_voice_item_loading_fail;
        public static int nsdk_voice_item_loading_loading;
        public static int nsdk_voice_item_loading_no_more;
        public static int nsdk_voice_item_loading_will_loading;
        public static int nsdk_voice_item_making_will_finish;
        public static int nsdk_voice_item_new_subtitle;
        public static int nsdk_voice_listener_load_fail;
        public static int nsdk_voice_net_work_unaiable;
        public static int nsdk_voice_not_network;
        public static int nsdk_voice_popup_window_text_delete;
        public static int nsdk_voice_popup_window_text_download;
        public static int nsdk_voice_setting;
        public static int nsdk_voice_square;
        public static int nsdk_voice_star_voice;
        public static int nsdk_voice_tip_del_voice;
        public static int nsdk_voice_tip_del_voice_net;
        public static int nsdk_voice_using_noedit;
        public static int nsdk_voice_video;
        public static int nsdk_will_entering_limit_area;
        public static int nsdk_will_entering_limit_time;
        public static int nsdk_yaw_fail_retry;
        public static int off_screen_cancel;
        public static int off_screen_guide;
        public static int off_screen_low_battery;
        public static int off_screen_tip;
        public static int offline_data;
        public static int offline_data_disk_space;
        public static int offline_data_download_reboot_tips;
        public static int offline_data_import;
        public static int offline_data_update_log;
        public static int osc_button_tips_text;
        public static int pick_point_on_map;
        public static int route_feedback_additional_question;
        public static int route_feedback_commit;
        public static int route_feedback_contact;
        public static int route_feedback_content_error;
        public static int route_feedback_location;
        public static int route_feedback_route;
        public static int route_feedback_tip_empty;
        public static int route_feedback_tip_fail;
        public static int route_feedback_tip_net_fail;
        public static int route_feedback_tip_success;
        public static int route_feedback_title;
        public static int route_feedback_tts;
        public static int route_prefer_plate_digits;
        public static int route_vomit_slot_deng_duo;
        public static int route_vomit_slot_duo_xiaolu;
        public static int route_vomit_slot_jam;
        public static int route_vomit_slot_kengwa;
        public static int route_vomit_slot_no_highway;
        public static int route_vomit_slot_rao_lu;
        public static int route_vomit_slot_wrong_address;
        public static int route_vomit_slot_wrong_guide;
        public static int nsdk_string_yaw_quick_close_suffix;
        public static int nsdk_string_ugc_user_comment;
        public static int nsdk_string_ugc_comment;
        public static int nsdk_string_ugc_premium_comment;
        public static int nsdk_string_ugc_loading;
        public static int nsdk_string_ugc_load_failed;
        public static int nsdk_string_ugc_load_failed_try_again;
        public static int nsdk_string_ugc_cancel_jam_report_title;
        public static int nsdk_string_ugc_top_comment;
        public static int nsdk_string_speed_limit;
        public static int nsdk_string_right_brackets;
        public static int nsdk_string_ugc_avoid_congestion;
        public static int nsdk_string_ugc_enthusiastic_user;
        public static int nsdk_string_ugc_useful;
        public static int nsdk_string_ugc_record_video_auth_tip;
        public static int nsdk_string_rg_ugc_yaw_select_toast;
        public static int nsdk_string_rg_ugc_yaw_select_no_avoid_toast;
        public static int nsdk_string_rg_ugc_road_save_toast;
        public static int nsdk_string_voice_main_title;
        public static int nsdk_string_voice_main_recommend_voice;
        public static int nsdk_string_voice_main_my_voice;
        public static int nsdk_string_voice_main_voice_square;
        public static int nsdk_string_voice_main_new_record;
        public static int nsdk_string_voice_normal_new;
        public static int nsdk_string_voice_default;
        public static int nsdk_string_voice_downloading_not_wifi;
        public static int nsdk_string_voice_down_maidou_alert_message;
        public static int nsdk_string_voice_down_maidou_alert_title;
        public static int nsdk_string_voice_item;
        public static int nsdk_string_xijiang_first;
        public static int nsdk_string_xijiang_second;
        public static int nsdk_string_xijiang_delete;
        public static int nsdk_string_voice_delete_title;
        public static int nsdk_string_voice_main_waiting;
        public static int nsdk_string_ugc_open_gpc;
        public static int nsdk_string_ugc_lack_info;
        public static int nsdk_string_ugc_missing_info;
        public static int nsdk_string_ugc_network_error;
        public static int nsdk_string_ugc_event_verify_succeed;
        public static int nsdk_string_ugc_lack_map_point;
        public static int nsdk_string_ugc_event_offline_hint;
        public static int nsdk_string_ugc_report_recorde_tooshort;
        public static int nsdk_string_ugc_report_lackgps;
        public static int nsdk_string_ugc_report_notwet;
        public static int nsdk_string_ugc_report_fail_badwet;
        public static int nsdk_string_ugc_report_route_error;
        public static int nsdk_string_ugc_report_success;
        public static int nsdk_string_ugc_report_success_lack_dbuss;
        public static int nsdk_string_ugc_report_upload_frequent;
        public static int nsdk_string_ugc_report_fail;
        public static int nsdk_string_ugc_report_content_max_length;
        public static int nsdk_string_ugc_select_start_end_point;
        public static int nsdk_string_ugc_voice_share_subject;
        public static int nsdk_string_square_share_subject;
        public static int nsdk_string_square_share_content;
        public static int nsdk_string_ugc_event_replenish_details;
        public static int nsdk_string_ugc_event_replenish_progress;
        public static int nsdk_string_ugc_jam_report_notication_title;
        public static int nsdk_string_ugc_report_default_map_point;
        public static int nsdk_string_ugc_jam_road_default_road_name;
        public static int nsdk_string_ugc_lack_subtype;
        public static int nsdk_string_voice_not_wifi_video_notify;
        public static int nsdk_string_voice_not_wifi_notification;
        public static int nsdk_string_ttserror_time;
        public static int nsdk_string_ttserror_voice;
        public static int nsdk_string_ttserror_content_bad;
        public static int nsdk_string_ttserror_content_error;
        public static int nsdk_string_ttserror_verbose;
        public static int nsdk_string_rp_data_not_exist;
        public static int nsdk_string_rp_network_tip;
        public static int nsdk_string_rp_down_data;
        public static int nsdk_string_rp_open_net;
        public static int nsdk_string_rp_use_online;
        public static int nsdk_string_rp_toast_nonet_nodata_failed;
        public static int nsdk_string_rp_no_net_no_data_tip;
        public static int nsdk_string_rp_toast_calc_route_failed;
        public static int nsdk_string_rp_on2off_network_error;
        public static int nsdk_string_rp_toast_online_to_offline;
        public static int nsdk_string_rp_online_network_error;
        public static int nsdk_string_rp_toast_loc_invalid;
        public static int nsdk_string_rp_toast_fail_district_error;
        public static int nsdk_string_rp_toast_fail_wrong_version;
        public static int nsdk_string_rp_toast_fail_low_version;
        public static int nsdk_string_rp_toast_fail_too_close;
        public static int nsdk_string_rp_toast_fail_wrong_coord;
        public static int nsdk_string_rp_toast_fail_no_start;
        public static int nsdk_string_rp_toast_fail_no_stop;
        public static int nsdk_string_rp_toast_fail_start_deviate;
        public static int nsdk_string_rp_toast_fail_dest1_deviate;
        public static int nsdk_string_rp_toast_fail_dest2_deviate;
        public static int nsdk_string_rp_toast_fail_dest3_deviate;
        public static int nsdk_string_rp_toast_fail_dest4_deviate;
        public static int nsdk_string_rp_toast_fail_dest5_deviate;
        public static int nsdk_string_rp_toast_data_lack_failed;
        public static int nsdk_string_rp_toast_offline_avoid_tafficjam_error;
        public static int nsdk_string_rp_toast_set_start_failed;
        public static int nsdk_string_rp_toast_route_node_not_complete;
        public static int nsdk_string_rp_toast_network_unconnected;
        public static int nsdk_string_rp_toast_fail_calc_cancel;
        public static int nsdk_string_rp_start_or_dest_invalid;
        public static int nsdk_string_rp_toast_fail_calc_fail;
        public static int nsdk_string_rp_toast_set_end_failed;
        public static int nsdk_string_rp_fist_calc_tip;
        public static int nsdk_string_rp_recalc_tip;
        public static int nsdk_string_rp_lack_of_some_data;
        public static int nsdk_string_rp_lack_data_tips;
        public static int nsdk_string_rp_alert_notification;
        public static int nsdk_string_rp_alert_confirm;
        public static int nsdk_string_rp_avoid_trafficjam;
        public static int nsdk_string_rp_avoid_trafficjam_iknow;
        public static int nsdk_string_rp_avoid_trafficjam_error;
        public static int nsdk_string_route_feedback;
        public static int nsdk_string_route_asr_fail;
        public static int nsdk_string_trafic_flag_error;
        public static int nsdk_string_route_plan_mod_toll;
        public static int nsdk_string_route_plan_mod_short;
        public static int nsdk_string_route_plan_mod_avoid_trafficjam;
        public static int nsdk_string_route_plan_mod_recommend;
        public static int nsdk_string_route_plan_detail;
        public static int nsdk_string_route_prefer_setting;
        public static int nsdk_string_route_plan_map_point;
        public static int nsdk_string_route_plan_node_my_pos;
        public static int nsdk_string_route_plan_toll_road;
        public static int nsdk_string_route_plan_from_to;
        public static int nsdk_string_route_plan_distance_time;
        public static int nsdk_string_route_plan_lack_data_0;
        public static int nsdk_string_route_plan_lack_data_1;
        public static int nsdk_string_route_plan_lack_data_10;
        public static int nsdk_string_route_plan_lack_data_11;
        public static int nsdk_string_route_plan_lack_data_12;
        public static int nsdk_string_route_plan_lack_data_13;
        public static int nsdk_string_route_plan_lack_data_14;
        public static int nsdk_string_route_plan_lack_data_15;
        public static int nsdk_string_route_plan_lack_data_16;
        public static int nsdk_string_route_plan_lack_data_17;
        public static int nsdk_string_route_plan_lack_data_18;
        public static int nsdk_string_route_plan_lack_data_19;
        public static int nsdk_string_route_plan_lack_data_2;
        public static int nsdk_string_route_plan_lack_data_20;
        public static int nsdk_string_route_plan_lack_data_21;
        public static int nsdk_string_route_plan_lack_data_22;
        public static int nsdk_string_route_plan_lack_data_23;
        public static int nsdk_string_route_plan_lack_data_24;
        public static int nsdk_string_route_plan_lack_data_25;
        public static int nsdk_string_route_plan_lack_data_26;
        public static int nsdk_string_route_plan_lack_data_27;
        public static int nsdk_string_route_plan_lack_data_28;
        public static int nsdk_string_route_plan_lack_data_29;
        public static int nsdk_string_route_plan_lack_data_3;
        public static int nsdk_string_route_plan_lack_data_30;
        public static int nsdk_string_route_plan_lack_data_31;
        public static int nsdk_string_route_plan_lack_data_32;
        public static int nsdk_string_route_plan_lack_data_33;
        public static int nsdk_string_route_plan_lack_data_4;
        public static int nsdk_string_route_plan_lack_data_5;
        public static int nsdk_string_route_plan_lack_data_6;
        public static int nsdk_string_route_plan_lack_data_7;
        public static int nsdk_string_route_plan_lack_data_8;
        public static int nsdk_string_route_plan_lack_data_9;
        public static int nsdk_string_rp_confirm;
        public static int nsdk_string_route_recommend_cancle;
        public static int nsdk_string_total_road_condition_bar;
        public static int nsdk_string_road_condition_color;
        public static int nsdk_string_routefeed_corner;
        public static int nsdk_string_routefeed_trail;
        public static int nsdk_string_routefeed_highspeed;
        public static int nsdk_string_routefeed_congestion;
        public static int nsdk_string_routefeed_tralight;
        public static int nsdk_string_routefeed_detour;
        public static int nsdk_string_tts_error;
        public static int nsdk_string_tts_need_network_to_check;
        public static int nsdk_string_voice_play_mode;
        public static int nsdk_string_voice_play_mode_expert;
        public static int nsdk_string_voice_play_mode_newer;
        public static int nsdk_string_voice_play_mode_silence;
        public static int nsdk_string_voice_play_settings;
        public static int nsdk_string_voice_detail_title;
        public static int nsdk_string_voice_detail_cnt;
        public static int nsdk_string_rg_usb_guide_fix_discription;
        public static int nsdk_string_rg_usb_guide;

        public static int nsdk_string_star_voice_share_weibo_content;


        public static int nsdk_string_route_prefer_take_effect_permanent;


        public static int nsdk_string_speak_straight;
        public static int nsdk_string_rg_ugc_yaw_description_manager;
        public static int nsdk_string_rg_ugc_yaw_description;
        public static int nsdk_string_rg_ugc_road_title;
        public static int nsdk_string_rg_ugc_road_title_detail;
        public static int nsdk_string_rg_ugc_road_other;
        public static int nsdk_string_rg_ugc_road_save;
        public static int nsdk_string_rg_ugc_road_report_problem;
        public static int nsdk_string_specific_description;
        public static int nsdk_string_rg_ugc_syn_success;
        public static int nsdk_string_rg_ugc_sync_cancel;
        public static int nsdk_string_rg_ugc_sync_delete;

        public static int nsdk_string_ugc_user_comment_num;
        public static int nsdk_string_ugc_evaluated;
        public static int nsdk_string_ugc_useless;
        public static int nsdk_string_rg_yawing;
        public static int nsdk_string_rg_yawing_tip;
        public static int nsdk_string_rg_yawying;
        public static int nsdk_string_rg_wifi_not_open_and_set;
        public static int nsdk_string_rg_update_road_condition_fail;
        public static int nsdk_string_rg_update_road_condition_success;
        public static int nsdk_string_rg_ugc_syning;
        public static int nsdk_string_rg_ugc_sync_unknown_error;
        public static int nsdk_string_rg_under_bridge;
        public static int nsdk_string_rg_unknown_road;


        public static int nsdk_string_rg_voice_change_route_fail;
        public static int nsdk_string_rg_voice_change_route_loading_text;
        public static int nsdk_string_rg_voice_change_route_long_tip;
        public static int nsdk_string_rg_voice_change_route_success;
        public static int nsdk_string_rg_voice_change_route_success_2;
        public static int nsdk_string_rg_voice_change_route_success_adapt_yueyu;
        public static int nsdk_string_rg_voice_guide;
        public static int nsdk_string_rg_voice_load_url_fail;
        public static int nsdk_string_voice_play_content;
        public static int nsdk_string_ugc_detail_post_comment_prompt;
        public static int nsdk_string_ugc_detail_post_comment_fail;
        public static int nsdk_string_ugc_detail_new_comment_num;
        public static int nsdk_string_simple_board_item;
        public static int nsdk_string_route_search_has_results_in_clear_view;
        public static int nsdk_string_route_search_no_results_in_clear_view;
        public static int nsdk_string_route_search_charging_play_text;
        public static int nsdk_string_route_block;
        public static int nsdk_string_route_bad;
        public static int nsdk_string_route_added;


        public static int nsdk_string_search_network_tip;
        public static int nsdk_string_search_download_offline_data;
        public static int nsdk_string_search_online;
        public static int nsdk_string_route_sort_title;
        public static int nsdk_string_route_sort_close;
        public static int nsdk_string_route_sort_default_setting;
        public static int nsdk_string_route_sort_setting_default;
        public static int nsdk_string_route_sort_default_setting_title;
        public static int nsdk_string_route_sort_item_default;
        public static int nsdk_string_route_sort_item_time_first;
        public static int nsdk_string_route_sort_item_distance_first;
        public static int nsdk_string_route_sort_item_no_toll;
        public static int nsdk_string_route_sort_item_avoid_jam;
        public static int nsdk_string_route_sort_item_road_first;
        public static int nsdk_string_route_sort_prefer_bubble_tip;
        public static int nsdk_string_route_sort_no_high_way_bubble_tip;
        public static int nsdk_string_route_sort_less_charge_bubble_tip;
        public static int nsdk_string_route_sort_default_tips;
        public static int nsdk_string_route_sort_offline_netmode_toast;


        public static int nsdk_string_tp_downloaded_cnt_tips;
        public static int nsdk_string_tp_weak_network;
        public static int nsdk_string_tp_download_error;


        public static int nsdk_string_voice_save_dialog_title;
        public static int nsdk_string_voice_downloading_failed;
        public static int nsdk_string_voice_Record_title;
        public static int nsdk_string_voice_cancel_title;
        public static int nsdk_string_voice_square_loading_fail_text;


        public static int nsdk_string_select_preference_sub_title;


        public static int nsdk_string_route_option_anolog_navi;
        public static int nsdk_string_smart_route_know_better;
        public static int nsdk_string_route_option_add_via;
        public static int nsdk_string_route;


        public static int nsdk_string_select_driving_habit;
        public static int nsdk_string_star_voice_share_subject;


        public static int nsdk_string_voice_share_dialog_title;


        public static int nsdk_string_voice_share_dialog_no;
        public static int nsdk_string_voice_share_dialog_yes;


        public static int nsdk_string_star_voice_share_sms_other_content;
        public static int nsdk_string_star_voice_share_weixin_content;


        public static int nsdk_string_voice_square_title;
        public static int nsdk_string_voice_square_titlebar_right_text;


        public static int nsdk_string_voice_Record_unknowm_error;
        public static int nsdk_string_voice_Record_result_error;
        public static int nsdk_string_voice_Record_open_permisson;
        public static int nsdk_string_voice_Record_view_status_rerecord;
        public static int nsdk_string_voice_Record_view_status_recording;
        public static int nsdk_string_voice_Record_view_status_record;
        public static int nsdk_string_voice_Record_view_play_again;
        public static int nsdk_string_voice_Record_view_next;
        public static int nsdk_string_voice_Record_cancel;
        public static int nsdk_string_voice_Record_view_1;
        public static int nsdk_string_voice_Record_abort;
        public static int nsdk_string_voice_Record_view_save_tips;
        public static int nsdk_string_voice_Record_view_save_tips_default;
        public static int nsdk_string_voice_Record_info_save_msg;
        public static int nsdk_string_voice_Record_save;
        public static int nsdk_string_voice_Record_save_success;
        public static int nsdk_string_voice_Record_save_fail;
        public static int nsdk_string_voice_Record_detail;
        public static int nsdk_string_voice_Record_view_finish;


        public static int nsdk_string_rg_wee_hours;
        public static int nsdk_string_tp_network_alert;
        public static int nsdk_string_tp_network_alert_confirm;
        public static int nsdk_string_tp_wifi_alert;
        public static int nsdk_string_tp_wifi_alert_cancle;
        public static int nsdk_string_tp_wifi_alert_confirm;
        public static int nsdk_string_start_navi;
        public static int nsdk_string_route_error;
        public static int nsdk_string_rg_usb_guide_problem_discription;
        public static int nsdk_string_start_navi_count_down;


        public static int nsdk_string_voice_Record_too_short;
        public static int nsdk_string_ugc_report_sounds_title;
        public static int nsdk_string_ugc_report_sounds_record_title;

        public static int nsdk_string_voice_share;


        public static int nsdk_string_voice_record_title_format;
    }
}
