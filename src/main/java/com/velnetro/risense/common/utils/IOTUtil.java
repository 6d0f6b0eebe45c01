/*
 * Decides whether a service type string is one of ten fixed codes, for which getIsIotType returns
 * true.
 */
package com.velnetro.risense.common.utils;

public class IOTUtil {

    public static final String WASHING_CAR_SP = "Washing_Car_State";
    public static final String WASHING_CAR_JSON_SP = "Washing_Car_State";

    /**
     * The first switch maps each known code to an index from 0 to 9 and leaves -1 for anything
     * else; the second switch returns true for every index from 0 to 9. Matching is exact and
     * case-sensitive: "TUNNEL_1" gives 2 and true, while "tunnel_1" stays -1 and gives false.
     */
    public static boolean getIsIotType(String serviceType) {
        boolean isCanInstalled = false;
        int type = -1;
        try {
            // A switch on a null String throws NullPointerException, which the catch turns into
            // false.
            switch (serviceType) {
                case "SELF_HELP_1":
                    type = 0;
                    break;
                case "FULL_AUTO_1":
                    type = 1;
                    break;
                case "TUNNEL_1":
                    type = 2;
                    break;
                case "NSELF_HELP_1":
                    type = 3;
                    break;
                case "NSELF_HELP_2":
                    type = 4;
                    break;
                case "NFULL_AUTO_1":
                    type = 5;
                    break;
                case "NTUNNEL_1":
                    type = 6;
                    break;
                case "WATER_PURIFIER_1":
                    type = 7;
                    break;
                case "ZY_WP_1":
                    type = 8;
                    break;
                case "NO_TOUCH_1":
                    type = 9;
                    break;
            }
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    isCanInstalled = true;
                    break;
                default:
                    isCanInstalled = false;
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        return isCanInstalled;
    }

}
