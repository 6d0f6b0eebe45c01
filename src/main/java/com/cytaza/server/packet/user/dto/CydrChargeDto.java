package com.cytaza.server.packet.user.dto;

import com.google.gson.Gson;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * A charge made for the CYDR pay SDK. Its JSON is handed to the SDK as it is, which reads these
 * keys (code 0 means the charge can be paid).
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CydrChargeDto implements Serializable {
    private String chargeId;
    private Integer code;
    private Long createTime;
    private Long expireTime;
    private String msg;
    private Integer online;
    private String payChannel;
    private String sdkPayInfo;

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
