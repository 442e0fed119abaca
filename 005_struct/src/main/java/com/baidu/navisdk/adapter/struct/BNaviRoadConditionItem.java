/*
 * Holds one road-condition segment: its type code, the distance and estimated travel time from the
 * current navigation point to the segment's end, and its index; only the constructor sets these
 * values, and the getters read them.
 */
package com.baidu.navisdk.adapter.struct;

public class BNaviRoadConditionItem {
    private int roadConditionType;
    private int endAddDist;
    private int endTravelTime;
    private int index;

    /**
     * Codes stored in roadConditionType, ranging from invalid through clear, slow and congested to
     * heavily congested; the constructor does not check that a value is one of these codes.
     */
    interface ConditionType{
        int ROAD_CONDITION_TYPE_Invalid = 0;     //无效
        int ROAD_CONDITION_TYPE_Straightway = 1; //通畅
        int ROAD_CONDITION_TYPE_Slow = 2;        //缓行
        int ROAD_CONDITION_TYPE_Obstruction = 3; //拥堵
        int ROAD_CONDITION_TYPE_Very_Obstruction = 4; //严重拥堵
    }

    public BNaviRoadConditionItem(int roadConditionType, int endAddDist,
                                  int endTravelTime, int index) {
        this.roadConditionType = roadConditionType;
        this.endAddDist = endAddDist;
        this.endTravelTime = endTravelTime;
        this.index = index;
    }

    /**
     * 路况类型，取值见 ConditionType
     */
    public int getRoadConditionType() {
        return roadConditionType;
    }

    /**
     * 导航当前点到本项结束点的距离
     */
    public int getEndAddDist() {
        return endAddDist;
    }

    /**
     * 导航当前点到本项结束点预计通行时间
     */
    public int getEndTravelTime() {
        return endTravelTime;
    }

    /**
     * 当前项index
     */
    public int getIndex() {
        return index;
    }
}
