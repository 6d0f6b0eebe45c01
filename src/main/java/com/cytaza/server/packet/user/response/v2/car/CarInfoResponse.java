/*
 * Response carrying a vehicle's plate colour and number, photo and two licence images, each with
 * its own error message field, plus a free-form status string. Lombok makes setters that return
 * this for chaining, and a toString that lists only these fields, not the inherited Response ones.
 */
package com.cytaza.server.packet.user.response.v2.car;

import com.cytaza.server.packet.user.constant.v2.PlateColor;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CarInfoResponse extends Response {
    private PlateColor carPlateColor;
    private String carPlateNumber;
    private String carPic;
    private String drivingLicenseA;
    private String drivingLicenseB;
    private String plateColorErrorMsg;

    private String plateErrorMsg;
    private String carPicErrorMsg;
    private String drivingLicenseErrorMsg;
    private String status;
    /*
    * carPlateColor 车牌颜色
      carPlateNumber 车牌号
      carPic 车辆图片
      drivingLicenseA 行驶证照片A面
      drivingLicenseB 行驶证照片B面
      plateColorErrorMsg 错误原因
      plateErrorMsg 错误原因
      carPicErrorMsg 错误原因
      drivingLicenseErrorMsg 错误原因
    *
    * */
}
