/*
 * Carries a car-binding operation on top of Request. Its setters return void, so unlike the
 * sibling requests they cannot be chained.
 */
package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.request.common.Request;

public class BindCarOperationRequest extends Request {
    private Long carInfoId;
    private String carNumber;
    /**
     * A primitive long, so an unset cardId reads as 0 rather than null, unlike the boxed
     * carInfoId.
     */
    private long cardId;
    private EnumCarBindOptionType enumCarBindOptionType;

    public Long getCarInfoId() {
        return this.carInfoId;
    }

    public String getCarNumber() {
        return this.carNumber;
    }

    public long getCardId() {
        return this.cardId;
    }

    /**
     * The bean property name is optionType, taken from this getter and setOptionType rather than
     * from the field name.
     */
    public EnumCarBindOptionType getOptionType() {
        return this.enumCarBindOptionType;
    }

    public void setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarNumber(String carNum) {
        this.carNumber = carNum;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setOptionType(EnumCarBindOptionType enumCarBindOptionType) {
        this.enumCarBindOptionType = enumCarBindOptionType;
    }
}
