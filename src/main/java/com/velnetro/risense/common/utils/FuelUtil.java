/*
 * Converts fuel grade codes such as PETROL92 to display names and stores a JSON map of fuel types
 * in preferences under the key "fueltypeinfo". That JSON is parsed into a HashMap with Gson. A
 * built-in default maps the keys "1" to "10" to the same ten names the switch produces.
 */
package com.velnetro.risense.common.utils;

import com.google.gson.Gson;

import app.frame.util.PreferenceStore;

import java.util.HashMap;

public class FuelUtil {

    static public int USER_FVERSION = 102;


    static public String  getFuelTypeInfoJson() {
        try {
            // Any exception while reading the setting yields null.
            String jsonstr = PreferenceStore.getStringSetting("fueltypeinfo");
            return jsonstr;
        } catch (Exception e) {

            return null;
        }
    }








    static public String  getFuelTypeName(String fueltypename) {
        String retstr;
        // A String switch on null throws NullPointerException; any unlisted code, such as
        // "PETROL93", falls through to the unrecognised-name default.
        switch (fueltypename) {
            case "PETROL89":
                retstr = "89号汽油";
                break;
            case "PETROL92":
                retstr = "92号汽油";
                break;
            case "PETROL95":
                retstr = "95号汽油";
                break;
            case "PETROL98":
                retstr = "98号汽油";
                break;
            case "DIESEL5":
                retstr = "5号柴油";
                break;
            case "DIESEL0":
                retstr = "0号柴油";
                break;
            case "DIESEL_10":
                retstr = "-10号柴油";
                break;
            case "DIESEL_20":
                retstr = "-20号柴油";
                break;
            case "DIESEL_35":
                retstr = "-35号柴油";
                break;
            case "DIESEL_50":
                retstr = "-50号柴油";
                break;

            default:
                retstr = "未识别的油号";
                break;
        }
        return retstr;
    }

    static public HashMap<String, String> getFuelTypeNameMap(String jsonstr) {
        Gson gson = new Gson();
        // With the raw HashMap class, Gson chooses the value types; for the default JSON every
        // value is a string.
        HashMap<String, String> fueltypeinfomap = gson.fromJson(jsonstr, HashMap.class);
        return fueltypeinfomap;
    }


        /**
         * Returns true unless the preference write throws.
         */
        static public boolean  saveFuelTypeInfoJson(String jsonstr) {
            try {
                PreferenceStore.setStringSetting("fueltypeinfo", jsonstr);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        static public String getDefaultFuelNameTypeJson() {
            // The keys are numeric strings in the same order as the switch, so "2" maps to the
            // same name as PETROL92.
            String jsonstr = "{\r\n"
                    + "  \"1\" : \"89号汽油\",\r\n"
                    + "  \"2\" : \"92号汽油\",\r\n"
                    + "  \"3\" : \"95号汽油\",\r\n"
                    + "  \"4\" : \"98号汽油\",\r\n"
                    + "  \"5\" : \"5号柴油\",\r\n"
                    + "  \"6\" : \"0号柴油\",\r\n"
                    + "  \"7\" : \"-10号柴油\",\r\n"
                    + "  \"8\" : \"-20号柴油\",\r\n"
                    + "  \"9\" : \"-35号柴油\",\r\n"
                    + "  \"10\" : \"-50号柴油\"\r\n"
                    + "}";
            return jsonstr;
        }


    }
