package com.baidu.navisdk.platform.api;

public final class R {

	public static final class drawable {
		// 车道	
		public static final int nsdk_ic_lane_2cross_left_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_left_straight;		
		public static final int nsdk_ic_lane_2cross_left_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_left_straight_gray;		
		public static final int nsdk_ic_lane_2cross_right_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_right_straight;		
		public static final int nsdk_ic_lane_2cross_right_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_right_straight_gray;		
		public static final int nsdk_ic_lane_2cross_turn_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_turn_left;		
		public static final int nsdk_ic_lane_2cross_turn_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_2cross_turn_right;	
		public static final int nsdk_ic_lane_3cross_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_3cross_gray;		
		public static final int nsdk_ic_lane_3cross_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_3cross_straight;			
		public static final int nsdk_ic_lane_3cross_turn_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_3cross_turn_left;	
		public static final int nsdk_ic_lane_3cross_turn_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_3cross_turn_right;		
		public static final int nsdk_ic_lane_around_and_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_left;	
		public static final int nsdk_ic_lane_around_and_left_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_left_gray;		
		public static final int nsdk_ic_lane_around_and_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_right;		
		public static final int nsdk_ic_lane_around_and_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_right_gray;		
		public static final int nsdk_ic_lane_around_and_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_straight;		
		public static final int nsdk_ic_lane_around_and_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_and_straight_gray;	
		public static final int nsdk_ic_lane_around_left_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_right;		
		public static final int nsdk_ic_lane_around_left_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_right_gray;		
		public static final int nsdk_ic_lane_around_left_right_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_right_straight;		
		public static final int nsdk_ic_lane_around_left_right_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_right_straight_gray;	
		public static final int nsdk_ic_lane_around_left_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_straight;	
		public static final int nsdk_ic_lane_around_left_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_left_straight_gray;		
		public static final int nsdk_ic_lane_around_right_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_right_straight;	
		public static final int nsdk_ic_lane_around_right_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_around_right_straight_gray;	
		public static final int nsdk_ic_lane_bus = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus;		
		public static final int nsdk_ic_lane_bus_3cross_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_3cross_gray;		
		public static final int nsdk_ic_lane_bus_around_and_left_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_and_left_gray;		
		public static final int nsdk_ic_lane_bus_around_and_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_and_right_gray;		
		public static final int nsdk_ic_lane_bus_around_and_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_and_straight_gray;		
		public static final int nsdk_ic_lane_bus_around_left_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_left_right_gray;		
		public static final int nsdk_ic_lane_bus_around_left_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_left_straight_gray;		
		public static final int nsdk_ic_lane_bus_around_right_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_around_right_straight_gray;		
		public static final int nsdk_ic_lane_bus_back = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_back;			
		public static final int nsdk_ic_lane_bus_bright = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_bright;		
		public static final int nsdk_ic_lane_bus_front = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_front;	
		public static final int nsdk_ic_lane_bus_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_left;	
		public static final int nsdk_ic_lane_bus_left_and_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_left_and_right_gray;		
		public static final int nsdk_ic_lane_bus_left_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_left_straight_gray;		
		public static final int nsdk_ic_lane_bus_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_right;			
		public static final int nsdk_ic_lane_bus_right_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_right_straight_gray;		
		public static final int nsdk_ic_lane_bus_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_straight_gray;		
		public static final int nsdk_ic_lane_bus_text = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_text;			
		public static final int nsdk_ic_lane_bus_turn_around_left_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_turn_around_left_gray;	
		public static final int nsdk_ic_lane_bus_turn_left_90_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_turn_left_90_gray;	
		public static final int nsdk_ic_lane_bus_turn_right_90_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_bus_turn_right_90_gray;		
		public static final int nsdk_ic_lane_dotted_line = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_dotted_line;	
		public static final int nsdk_ic_lane_hov = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_hov;			
		public static final int nsdk_ic_lane_hov_bright = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_hov_bright;		
		public static final int nsdk_ic_lane_left_and_around = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_and_around;	
		public static final int nsdk_ic_lane_left_and_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_and_right;		
		public static final int nsdk_ic_lane_left_and_right_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_and_right_gray;		
		public static final int nsdk_ic_lane_left_around_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_around_right;	
		public static final int nsdk_ic_lane_left_around_right_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_around_right_straight;	
		public static final int nsdk_ic_lane_left_around_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_left_around_straight;		
		public static final int nsdk_ic_lane_right_and_around = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_right_and_around;		
		public static final int nsdk_ic_lane_right_and_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_right_and_left;		
		public static final int nsdk_ic_lane_right_around_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_right_around_left;		
		public static final int nsdk_ic_lane_right_around_left_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_right_around_left_straight;	
		public static final int nsdk_ic_lane_right_around_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_right_around_straight;	
		public static final int nsdk_ic_lane_straight = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight;			
		public static final int nsdk_ic_lane_straight_and_around = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight_and_around;		
		public static final int nsdk_ic_lane_straight_around_left_right = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight_around_left_right;	
		public static final int nsdk_ic_lane_straight_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight_gray;		
		public static final int nsdk_ic_lane_straight_left_around = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight_left_around;	
		public static final int nsdk_ic_lane_straight_right_around = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_straight_right_around;			
		public static final int nsdk_ic_lane_tidal_available = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_available;	
		public static final int nsdk_ic_lane_tidal_available_bright = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_available_bright;	
		public static final int nsdk_ic_lane_tidal_front = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_front;			
		public static final int nsdk_ic_lane_tidal_front_bright = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_front_bright;	
		public static final int nsdk_ic_lane_tidal_text = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_text;		
		public static final int nsdk_ic_lane_tidal_text_bright = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_tidal_text_bright;
		public static final int nsdk_ic_lane_turn_around_left = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_around_left;			
		public static final int nsdk_ic_lane_turn_around_left_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_around_left_gray;
		public static final int nsdk_ic_lane_turn_left_90 = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_left_90;		
		public static final int nsdk_ic_lane_turn_left_90_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_left_90_gray;	
		public static final int nsdk_ic_lane_turn_right_90 = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_right_90;
		public static final int nsdk_ic_lane_turn_right_90_gray = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_turn_right_90_gray;			
		public static final int nsdk_ic_lane_variable = com.baidu.navisdk.embed.R.drawable.nsdk_ic_lane_variable;			
	}

	public static final class layout {
		public static final int nsdk_layout_tiptool_dialog = com.baidu.navisdk.embed.R.layout.nsdk_layout_tiptool_dialog;			
	}
	
	public static final class style{
		public static final int TiptoolDialog = com.baidu.navisdk.embed.R.style.TiptoolDialog;		
	}

	public static final class id{
		//Toast
		public static final int toast_tx = com.baidu.navisdk.embed.R.id.toast_tx;			
	}

}
