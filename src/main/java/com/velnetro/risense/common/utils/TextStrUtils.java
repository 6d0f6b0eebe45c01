/*
 * Maps return-order state codes to display text. backOrderState gives a short status label and
 * backOrderDetailState a longer sentence. Both cover the same eleven codes. Any other code yields
 * an empty string, and a null code throws NullPointerException, as any switch on a null String
 * does.
 */
package com.velnetro.risense.common.utils;

public class TextStrUtils {
    /**
     * BANK_SUCCESS and BACK_TO_BALANCE_SUCCESS share one short label here; only the detail text
     * tells them apart.
     */
    public static String backOrderState(String backStateEnum){
        // Matching is exact and case-sensitive, so a code such as "bank_success" falls through
        // every case and returns this empty string.
        String backStateStr = "";
        switch (backStateEnum){
            case "USER_APPLY":
                backStateStr = "待审核";
                break;
            case "STAFF_AGREE":
                backStateStr = "待寄出";
                break;
            case "STAFF_REFUSE":
                backStateStr = "客服拒绝";
                break;
            case "USER_SHIPPED":
                backStateStr = "待收货";
                break;
            case "STAFF_RECEIVE_AGREE":
                backStateStr = "待退款";
                break;
            case "STAFF_RECEIVE_REFUSE":
                backStateStr = "拒绝退款";
                break;
            case "BANK_PENDING":
                backStateStr = "退款处理";
                break;
            case "BANK_SUCCESS":
                backStateStr = "退款成功";
                break;
            case "BANK_FAIL":
                backStateStr = "退款失败";
                break;
            case "USER_CANCEL":
                backStateStr = "用户已取消";
                break;
            case "BACK_TO_BALANCE_SUCCESS":
                backStateStr = "退款成功";
                break;
        }
        return backStateStr;
    }

    /**
     * Its case list mirrors backOrderState, so a code added to one should be added to the other to
     * avoid a blank label or blank detail.
     */
    public static String backOrderDetailState(String backStateEnum){
        String backStateStr = "";
        switch (backStateEnum){
            case "USER_APPLY":
                backStateStr = "等待商家进行审核";
                break;
            case "STAFF_AGREE":
                backStateStr = "客服审核通过，等待用户寄出";
                break;
            case "STAFF_REFUSE":
                backStateStr = "客服拒绝退货申请";
                break;
            case "USER_SHIPPED":
                backStateStr = "用户寄出商品，商户待收货";
                break;
            case "STAFF_RECEIVE_AGREE":
                backStateStr = "客服收到退货并同意退货，退款处理中";
                break;
            case "STAFF_RECEIVE_REFUSE":
                backStateStr = "商户已收货并拒绝退款";
                break;
            case "BANK_PENDING":
                backStateStr = "银行退款处理中";
                break;
            case "BANK_SUCCESS":
                backStateStr = "退款已到原支付帐户";
                break;
            case "BANK_FAIL":
                backStateStr = "退款失败";
                break;
            case "USER_CANCEL":
                backStateStr = "用户已取消";
                break;
            case "BACK_TO_BALANCE_SUCCESS":
                backStateStr = "退款已到余额";
                break;
        }
        return backStateStr;
    }

}
