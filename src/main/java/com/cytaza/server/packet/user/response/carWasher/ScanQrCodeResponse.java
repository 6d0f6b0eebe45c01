/*
 * Response for a QR scan: washer details as a CarWasherInfoDto, a balance and a program list. The
 * isSuccess and message fields are kept but deprecated.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.dto.CarWasherInfoDto;
import com.cytaza.server.packet.user.dto.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ScanQrCodeResponse extends Response {

    @Deprecated
    private Integer isSuccess;
    @Deprecated
    private String message;

    /**
     * It uses the dto types in this server's user packet package, not the ones the deprecated
     * response imports.
     */
    private CarWasherInfoDto carWasherInfoDto;

    private Long balance;//余额

    private List<CarWasherProgramDto> programList;
}
