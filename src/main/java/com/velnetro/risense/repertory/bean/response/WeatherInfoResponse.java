/*
 * Wraps an IndexWeatherDTO in the shared response model and converts the object to and from JSON,
 * creating a new Gson on each call.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.IndexWeatherDTO;

public class WeatherInfoResponse extends BasicResponseModel {

    private IndexWeatherDTO weatherInfo;

    /**
     * JSON keys map to fields by name; Gson returns null for a null input string.
     */
    public static WeatherInfoResponse parseJsonString(String json) {
        return new Gson().fromJson(json, WeatherInfoResponse.class);
    }

    public IndexWeatherDTO getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(IndexWeatherDTO weatherInfo) {
        this.weatherInfo = weatherInfo;
    }


    @Override
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
