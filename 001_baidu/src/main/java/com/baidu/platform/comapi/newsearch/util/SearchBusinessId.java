/*
 * Int constants numbered 1 to 10 in one sequence, with no value used twice, so a new id needs a
 * number not already taken here.
 */
package com.baidu.platform.comapi.newsearch.util;

/**
 * Business ids the engine tags each request with.
 */
public class SearchBusinessId {
    public static final int SBOX = 1;
    public static final int BD = 2;
    public static final int BD2 = 3;
    public static final int SET = 4;
    public static final int INF = 5;
    public static final int RGCID = 6;
    public static final int BUS = 7;
    public static final int MULTINAVI = 8;
    public static final int WALKPLAN = 9;
    public static final int CYCLEPLAN = 10;
}
