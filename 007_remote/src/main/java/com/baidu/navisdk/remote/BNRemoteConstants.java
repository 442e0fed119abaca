/*
 * Constants for a client that binds to a remote navigation service: the package names searched
 * when choosing which installed service to bind, the service action and class name used to build
 * the bind intent, and integer codes for kinds of message and kinds of assistant event.
 * BNRemoteVistor reads MAIN_APP_PKG, SERVICEACTION and SERVICECLASSNAME while resolving its
 * intent.
 */
package com.baidu.navisdk.remote;

public class BNRemoteConstants {
	/**
	 * Order is priority: getServiceIntent walks this array first, so the earliest package that
	 * offers a matching service is the one bound.
	 */
	public static final String[] MAIN_APP_PKG = {"com.baidu.BaiduMap", "com.baidu.navi", "com.baidu.carlife"};
	public static final String TAG = "bnremote";
	public static final int VERSION_CODE = 1;
	public static final boolean isDebug = false;
	
	/**
	 * Paired with whichever package is chosen; the class name is not taken from the resolved
	 * service, so the chosen package must expose a service with exactly this name.
	 */
	public static final String SERVICECLASSNAME = "com.baidu.navisdk.remote.BNRemoteService";	
	
	/**
	 * Used both to query installed services and, when no listed package matches, as the implicit
	 * intent passed to bindService.
	 */
	public static final String SERVICEACTION = "com.baidu.navi.remote.eventservice";

	/**
	 * Consecutive int codes from 0 to 17 with no gaps; being plain ints, nothing here rejects a
	 * value outside that range.
	 */
	public static class MessageType {
		public static final int Assistant = 0;
		public static final int Gps = 1;
		public static final int ServiceArea = 2;
		public static final int Maneuver = 3;
		public static final int RemainInfo = 4;
		public static final int CurrentRoadName = 5;
		public static final int NextRoadName = 6;
		public static final int NaviStart = 7;
		public static final int NaviEnd = 8;
		public static final int NaviAppBackground = 9;
		public static final int NaviAppForeground = 10;
		public static final int CruiseStart = 11;
		public static final int CruiseEnd = 12;
		public static final int RoutePlanYawing = 13;
		public static final int ReRoutePlanComplete = 14;
		public static final int GPSLost = 15;
		public static final int GPSNormal = 16;
		public static final int EXTEND = 17;
	}

	/**
	 * Consecutive int codes from 0 to 18, separate from MessageType, so the same number means
	 * different things in each group.
	 */
	public static class AssistantType {
		public static final int Joint = 0;
		public static final int Tunnel = 1;
		public static final int Bridge = 2;
		public static final int Railway = 3;
		public static final int BlindBend = 4;
		public static final int BlindSlope = 5;
		public static final int Rockfall = 6;
		public static final int Accident = 7;
		public static final int SpeedCamera = 8;
		public static final int TrafficLightCamera = 9;
		public static final int PeccanryCamera = 10;
		public static final int IntervalCamera = 11;
		public static final int Children = 12;
		public static final int Uneven = 13;
		public static final int Narrow = 14;
		public static final int Viliage = 15;
		public static final int Slip = 16;
		public static final int OverTakeForbidden = 17;
		public static final int Honk = 18;
	}
}
