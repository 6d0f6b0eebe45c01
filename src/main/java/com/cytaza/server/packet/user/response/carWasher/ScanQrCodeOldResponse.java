/*
 * Deprecated QR scan response that carries washer info, a balance and a program list. Its javadoc
 * points to ScanQrCodeResponse, which has the same fields.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.dto.CarWasherInfoDto;
import com.velnetro.risense.packet.user.dto.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@Deprecated
/**
 * @deprecated 扫码接口
 * 获取自助洗车和按照洗车机扫码获取信息
 * 使用 {@link com.cytaza.server.packet.user.response.carWasher.ScanQrCodeResponse}
 */
public class ScanQrCodeOldResponse extends Response {

    private Integer isSuccess;
    private String message;

    private CarWasherInfoDto carWasherInfoDto;

    private Long balance;//余额

    private List<CarWasherProgramDto> programList;
}
