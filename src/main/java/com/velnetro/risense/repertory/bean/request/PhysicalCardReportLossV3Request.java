/*
 * Request body that either reports a card lost or undoes that report, chosen by optype.
 */
package com.velnetro.risense.repertory.bean.request;

public class PhysicalCardReportLossV3Request {
    public static final String OP_TYPE_RECOVERY = "RECOVERY";
    public static final String OP_TYPE_REPORT_LOSS = "REPORT_LOSS";

    private Long cardId;
    /**
     * Typed as String, so nothing stops a value other than the two OP_TYPE constants.
     */
    private String optype; // 取值： REPORT_LOSS（挂失） RECOVERY 恢复挂失

    public Long getCardId() {
        return cardId;
    }

    public String getOptype() {
        return optype;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }
}
