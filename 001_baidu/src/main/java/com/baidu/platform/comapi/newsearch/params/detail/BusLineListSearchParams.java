/*
 * Describes a bus line list search around a point, carrying a city, a keyword, pn, rn and an
 * rtBusOnly value. Only the constructor sets these fields. Extras can be added afterwards through
 * setExtParams, which merges into the stored map. formJsonData emits a GET request with protobuf
 * format and puts the extras last.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;

public class BusLineListSearchParams implements SearchParams {

	static final String TAG = BusLineListSearchParams.class.getSimpleName();

	private GeoPoint geoPoint;

	/**
	 * Sent as rt_info on every request; it is public so other code can use the same value.
	 */
	public static final int RT_INFO = 1;

	private String cityId;

	private String keyWord;

	private int pn;

	private int rn;

	private int rtBusOnly;

	/**
	 * Starts empty and only grows: setExtParams adds entries and overwrites equal keys, but
	 * nothing removes them.
	 */
	private Map<String, String> extParams = new HashMap<String, String>();

	public String getKeyWord() {
		return keyWord;
	}

	public int getPn() {
		return pn;
	}

	public int getRn() {
		return rn;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public int getRtBusOnly() {
		return rtBusOnly;
	}

	/**
	 * A null or empty map is ignored and does not clear extras already stored, so repeated calls
	 * accumulate entries.
	 */
	public void setExtParams(Map<String, String> extParams) {
		if (null != extParams && !extParams.isEmpty()) {
			this.extParams.putAll(extParams);
		}
	}

	public BusLineListSearchParams(GeoPoint geoPoint, String cityId, String keyWord, int pn, int rn, int rtBusOnly) {
		super();
		this.cityId = cityId;
		this.keyWord = keyWord;
		this.pn = pn;
		this.rn = rn;
		this.geoPoint = geoPoint;
		this.rtBusOnly = rtBusOnly;
	}

	public Map<String, String> getExtParams() {
		return new HashMap<String, String>(extParams);
	}

	public String getCityId() {
		return cityId;
	}

	@Override
	public SearchType getSearchType() {
		return null;
	}

	@Override
	public String formJsonData(UrlProvider urlProvider) {
		EngineParams engineParams = new EngineParams(urlProvider.getBuslineListSearchUrl());

		engineParams.addQueryParam("qt", "bl");
		engineParams.addQueryParam("ie", "utf-8");
		engineParams.addQueryParam("city", cityId);
		// pos is longitude then latitude, both as E6 integers separated by a comma. For example,
		// 116404000 and 39915000 give "116404000,39915000". geoPoint must not be null.
		engineParams.addQueryParam("pos", String.format("%d,%d", geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6()));
		engineParams.addQueryParam("word", keyWord);
		engineParams.addQueryParam("pn", pn);
		engineParams.addQueryParam("rn", rn);
		engineParams.addQueryParam("rt_info", RT_INFO);
		engineParams.addQueryParam("rtbus_only", rtBusOnly);
		engineParams.addQueryParam("rp_format", "pb");
		// Extras come after every fixed key, including rp_format.
		if (!extParams.isEmpty()) {
			for (Map.Entry<String, String> entry : extParams.entrySet()) {
				engineParams.addQueryParam(entry.getKey(), entry.getValue());
			}
		}

		engineParams.setCached(false);
		engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
		engineParams.setMethod(EngineParams.HttpMethod.GET);
		return engineParams.toString();
	}
}
