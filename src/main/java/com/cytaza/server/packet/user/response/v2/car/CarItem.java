/*
 * One car entry: id, plate, plate colour code, pass type, auto-wash flag and pass-auth flag, all
 * as boxed numbers that may be null, in a Serializable object with chaining setters.
 */
package com.cytaza.server.packet.user.response.v2.car;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CarItem implements Serializable {
    private Long id;
    private String picensePlate;
    /**
     * Kept as a plain integer code, unlike the PlateColor enum used in CarInfoResponse.
     */
    private Integer picensePlateColor;
    //    0 - yield （放行）
//    1 - noyield （拦截）
//    2 _ handle （有可用金额，需要扣费才可以放行）
    private Integer picensePlateType;
    private Integer autoWash;
    /*
    * autoWash  放行类型：picensePlateType为0或2时autoWash 为0为普通放行(不自动洗车),为1为自动洗车放行;
    * passAuth  直接通过（是否直接注册为已认证）是是>0,否是 =0，
    * */

    private Integer passAuth;
}
