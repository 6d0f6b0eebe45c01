/*
 * Response that gives a washer's id and name, a program name and an image address as plain fields
 * with chained setters.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Each field starts null, so readers must expect missing values when a setter was not called.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetWashInfoResponse extends Response {

    //洗车机id
    private Long washerId;
    //洗车机名称
    private String washerName;
    //卡片名字
    private String programName;
    //图片地址
    private String operationImg;


}
