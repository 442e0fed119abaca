/*
 * Common contract for POI search parameter holders, covering keyword, page number, page size, zoom
 * level, map bound, location and city id, each with a getter and setter. OneSearchParams and
 * SetSearchParams implement it on top of SearchParams.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * POI搜索参数的公共属性，包括关键词，查找范围，查找地点
 */
public interface PoiSearchParams extends SearchParams {

    public String getWord();

    public void setWord(String word);

    public int getPageNum();

    public void setPageNum(int pageNum);

    public int getResultNum();

    public void setResultNum(int resultNum);

    public int getLevel();

    public void setLevel(int level);

    public MapBound getMapBound();

    public void setMapBound(MapBound mapBound);

    public Point getLocation();

    public void setLocation(Point loc);

    public String getCityId();

    public void setCityId(String cityId);
}
