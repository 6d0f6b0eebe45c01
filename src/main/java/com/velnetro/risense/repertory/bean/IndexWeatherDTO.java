/*
 * Holds a weather report as text fields (humidity, temperature, weather, wind direction and wind
 * power) read from and written to JSON by Gson, and maps the weather text to a drawable icon.
 * getWeatherIconResId holds the only logic: it matches the whole weather string against fixed
 * labels and returns the icon resource for the group the string falls in, with an unknown icon for
 * anything else. All values stay strings, so no number is parsed or checked.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;
import com.velnetro.risense.R;

public class IndexWeatherDTO {

        private String humidity;//湿度

        private String temperature;//温度

        /**
         * Weather text that getWeatherIconResId matches; it must be set before that call.
         */
        private String weather;

        public String getHumidity() {
                return humidity;
        }

        public String getTemperature() {
                return temperature;
        }

        public String getWinddirection() {
                return winddirection;
        }

        public String getWindpower() {
                return windpower;
        }

        public void setHumidity(String humidity) {
                this.humidity = humidity;
        }

        public void setTemperature(String temperature) {
                this.temperature = temperature;
        }

        public void setWeather(String weather) {
                this.weather = weather;
        }

        public void setWinddirection(String winddirection) {
                this.winddirection = winddirection;
        }

        public void setWindpower(String windpower) {
                this.windpower = windpower;
        }

        /**
         * Declared after the accessors but serialized like the other fields.
         */
        private String winddirection;
        private String windpower;

        /**
         * Gson fills fields by matching JSON keys to these field names; keys it does not know are
         * ignored.
         */
        public static IndexWeatherDTO parseJsonString(String strjson){
        return new Gson().fromJson(strjson, IndexWeatherDTO.class);
        }

        public String getWeather() {
                return weather;
        }

        /**
         * weather must not be null, because a switch on a null String throws NullPointerException.
         * Matching is exact and case-sensitive, so a label with extra spaces or other wording
         * falls to the default icon.
         */
        public int getWeatherIconResId(){
                // The 0 start value is never returned, since the default branch assigns an icon
                // for every unmatched string.
                int result=0;
                switch (weather){
                        // Heavy and torrential rain, strong showers and the heavy-rain ranges
                        // share one storm-rain icon; for example 暴雨-大暴雨 returns ic_weather_by.
                        case "暴雨":
                        case "特大暴雨":
                        case "大暴雨-特大暴雨":
                        case "强阵雨":
                        case "强雷阵雨":
                        case "极端降雨":
                        case "暴雨-大暴雨":
                        case "大暴雨":{
                                result= R.drawable.ic_weather_by;
                                break;
                        }
                        // Drizzle labels, including the combined 毛毛雨/细雨 form, share one icon.
                        case "毛毛雨/细雨":
                        case "毛毛雨":
                        case "细雨":{
                                result=R.drawable.ic_weather_mmy;
                                break;
                        }
                        // Plain rain and light rain share the light-rain icon.
                        case "小雨":
                        case "雨":{
                                result=R.drawable.ic_weather_xy;
                                break;
                        }
                        case "中雨":{
                                result=R.drawable.ic_weather_zy;
                                break;
                        }
                        case "大雨":{
                                result=R.drawable.ic_weather_dy;
                                break;
                        }
                        // Dust and sandstorm labels share one icon.
                        case "沙尘暴":
                        case "强沙尘暴":
                        case "扬沙":
                        case "浮尘":{
                                result=R.drawable.ic_weather_scb;
                                break;
                        }
                        // Storm, hurricane and tropical storm labels share one icon, separate from
                        // the strong-wind group below.
                        case "风暴":
                        case "飓风":
                        case "狂爆风":
                        case "热带风暴":{
                                result=R.drawable.ic_weather_kf;
                                break;
                        }
                        // Strong and gale wind labels, including the 强风/劲风 form, share one icon.
                        case "强风/劲风":
                        case "疾风":
                        case "烈风":
                        case "强风":
                        case "劲风":
                        case "大风":{
                                result=R.drawable.ic_weather_qf;
                                break;
                        }
                        case "晴":{
                                result=R.drawable.ic_weather_qing;
                                break;
                        }
                        // Cloudy labels, including 晴间多云, use the cloudy icon; only the bare 晴 text
                        // gives the sunny icon above.
                        case "多云":
                        case "少云":
                        case "晴间多云":{
                                result=R.drawable.ic_weather_duoyun;
                                break;
                        }
                        case "阴":{
                                result=R.drawable.ic_weather_yin;
                                break;
                        }
                        // Calm and light wind labels share one icon.
                        case "有风":
                        case "平静":
                        case "微风":
                        case "和风":
                        case "清风":{
                                result=R.drawable.ic_weather_wf;
                                break;
                        }
                        case "雷阵雨":{
                                result=R.drawable.ic_weather_lzy;
                                break;
                        }
                        // Thunder showers with hail have their own icon, apart from plain 雷阵雨.
                        case "雷阵雨并伴有冰雹":{
                                result=R.drawable.ic_weather_lzybbybb;
                                break;
                        }
                        // Rain ranges from light up to rainstorm each get their own transition
                        // icon, so 小雨-中雨 does not reuse the light or moderate rain icon.
                        case "小雨-中雨":{
                                result=R.drawable.ic_weather_xy_2_zy;
                                break;
                        }
                        case "中雨-大雨":{
                                result=R.drawable.ic_weather_zy_2_dy;
                                break;
                        }
                        case "大雨-暴雨":{
                                result=R.drawable.ic_weather_dy_2_by;
                                break;
                        }
                        case "雨雪天气":{
                                result=R.drawable.ic_weather_yxtq;
                                break;
                        }
                        case "雨夹雪":{
                                result=R.drawable.ic_weather_yjx;
                                break;
                        }
                        case "冻雨":{
                                result=R.drawable.ic_weather_dongyu;
                                break;
                        }
                        // All snow labels, ranges included, share one snow icon; unlike rain,
                        // 小雪-中雪 gets no icon of its own.
                        case "雪":
                        case "阵雪":
                        case "小雪":
                        case "中雪":
                        case "大雪":
                        case "暴雪":
                        case "小雪-中雪":
                        case "中雪-大雪":
                        case "大雪-暴雪":{
                                result=R.drawable.ic_weather_xue;
                                break;
                        }
                        // Each fog strength has its own icon: 雾, 浓雾, 强浓雾, 轻雾, 大雾 and 特强浓雾 all
                        // differ.
                        case "雾":{
                                result=R.drawable.ic_weather_wu;
                                break;
                        }
                        case "浓雾":{
                                result=R.drawable.ic_weather_nw;
                                break;
                        }
                        case "强浓雾":{
                                result=R.drawable.ic_weather_qnw;
                                break;
                        }
                        case "轻雾":{
                                result=R.drawable.ic_weather_qw;
                                break;
                        }
                        case "大雾":{
                                result=R.drawable.ic_weather_dw;
                                break;
                        }
                        case "特强浓雾":{
                                result=R.drawable.ic_weather_tqnw;
                                break;
                        }
                        // Every haze grade maps to the same icon.
                        case "霾":
                        case "中度霾":
                        case "重度霾":
                        case "严重霾":{
                                result=R.drawable.ic_weather_pm25;
                                break;
                        }
                        // 阵雨 has its own icon, separate from the 强阵雨 of the heavy-rain group.
                        case "阵雨":{
                                result=R.drawable.ic_weather_zhenyu;
                                break;
                        }
                        case "龙卷风":{
                                result=R.drawable.ic_weather_ljf;
                                break;
                        }
                        case "冷":{
                                result=R.drawable.ic_weather_leng;
                                break;
                        }
                        // Showers mixed with snow use their own icon, separate from 雨夹雪.
                        case "阵雨夹雪":{
                                result=R.drawable.ic_weather_zyjx;
                                break;
                        }
                        case "热":{
                                result=R.drawable.ic_weather_re;
                                break;
                        }
                        // The 未知 label and any text not listed above get the unknown icon.
                        case "未知":
                        default:{
                                result=R.drawable.ic_weather_weizhi;
                                break;
                        }
                }
                return result;
        }

        /**
         * Writes the five text fields; Gson leaves out null fields by default.
         */
        public String toJsonString() {
        return new Gson().toJson(this);
        }

}
