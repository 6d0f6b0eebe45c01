/*
 * Holds a city name and id, and keeps a short history of the cities a user chose. The history is
 * stored as a JSON list in PreferenceStore under "historyCityList". saveHistoryCity reads the
 * list, removes an older entry with the same name, appends the new city, keeps the last four and
 * writes the list back. getHistoryCityList reads it back, oldest first or newest first.
 */
package com.velnetro.risense.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserSelectedCity {

    private String cityName;
    private long cityId;

    public UserSelectedCity(String cityName, long cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    /**
     * Returns an empty list if nothing is stored. Entries that are null or have an empty name are
     * dropped. A stored string that is not valid JSON clears the setting and gives an empty list.
     * With sort true the list is reversed, so the newest city comes first.
     */
    public static List<UserSelectedCity> getHistoryCityList(boolean sort) {
        List<UserSelectedCity> cityLists = new ArrayList<>();
        String historyCityList = PreferenceStore.getStringSetting("historyCityList");
        if (!TextUtils.isEmpty(historyCityList)) {
            try {
                // Gson needs the TypeToken to read a generic List<UserSelectedCity> instead of a
                // list of maps.
                List<UserSelectedCity> userSelectedCities = new Gson().fromJson(historyCityList, new TypeToken<List<UserSelectedCity>>() {
                }.getType());
                for (UserSelectedCity city : userSelectedCities) {
                    if (city != null && !TextUtils.isEmpty(city.getCityName())) {
                        cityLists.add(city);
                    }
                }
            } catch (JsonSyntaxException e) {

                PreferenceStore.setStringSetting("historyCityList", "");
            }
        }
        if (sort) {
            Collections.reverse(cityLists);
        }

        return cityLists;
    }

    /**
     * Null cities and cities with an empty name are ignored. Example: with stored [A, B, C, D] and
     * a new E, the list becomes [A, B, C, D, E] and is trimmed to [B, C, D, E]. Saving B instead
     * gives [A, C, D, B].
     */
    public static void saveHistoryCity(UserSelectedCity city) {
        if (city == null || TextUtils.isEmpty(city.getCityName())) {
            return;
        }

        // Read with sort false, so the list is oldest first and appending puts the new city last.
        List<UserSelectedCity> cityList = getHistoryCityList(false);

        for (UserSelectedCity userSelectedCity : cityList) {
            if (userSelectedCity == null || TextUtils.isEmpty(userSelectedCity.getCityName())
                    || userSelectedCity.getCityName().equals(city.getCityName())) {
                // Removing inside the for-each loop works only because the break ends the loop at
                // once. This removes at most one match.
                cityList.remove(userSelectedCity);
                break;
            }
        }

        cityList.add(city);

        if (cityList.size() > 4) {
            // subList keeps only the four newest entries, which are at the end.
            cityList = cityList.subList(cityList.size() - 4, cityList.size());
        }


        String cityJson = new Gson().toJson(cityList);

        PreferenceStore.setStringSetting("historyCityList", cityJson);
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "UserSelectedCity{" +
                "cityName='" + cityName + '\'' +
                ", cityId=" + cityId +
                '}';
    }
}
