/*
 * Carries the state of a wash in progress, including washer, status, IoT server and shower room
 * end time. It is turned into a JSON string with Gson and read back, so the object can be kept as
 * text and restored; no toString is generated.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class GetWashInfoResponse extends Response {

    private Long washerId;
    private String washerName;

    private String machineType;
    // 1-正在洗车,2-正在维修
    private WasherOrderStatus washState;
    private Integer wf2AutoStart;
    private String operationImg;
    private String iotServer;
    private Integer iotId;

    private String srRoomNum;
    private Long srEndTime;


    /**
     * Throws Gson's JsonSyntaxException on malformed JSON; fields missing from the text stay null.
     */
    public static GetWashInfoResponse parseJsonString(String json) {
        return new Gson().fromJson(json, GetWashInfoResponse.class);
    }

    public void setWf2AutoStart(Integer wf2AutoStart) {
        this.wf2AutoStart = wf2AutoStart;
    }

    public void setSrRoomNum(String srRoomNum) {
        this.srRoomNum = srRoomNum;
    }

    public void setSrEndTime(Long srEndTime) {
        this.srEndTime = srEndTime;
    }

    /**
     * Gson leaves null fields out of the output by default.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
