/*
 * Response that reports a car washer's state as a CarWasherState value. Two older Integer and
 * String fields remain but are marked deprecated.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.constant.CarWasherState;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CheckStatusResponse extends Response {

    /**
     * IDLE("空闲"), START_WASH("用户开始扫码洗车"), RESTART_WASH("自助时重新开始"), PAUSE_WASH("暂停"), AUTO_SEEK_WASH("全包时寻边"), AUTO_WASH("全包洗车"), AUTO_FINISH("全包完毕，等待出场"), FINISH("洗车完成");
     */

    @Deprecated
    private Integer isSuccess;

    /**
     * It is deprecated like isSuccess, which leaves carWasherState as the only unmarked field.
     */
    @Deprecated
    private String message;

    /**
     * It is null unless a caller sets it, since no default is assigned.
     */
    private CarWasherState carWasherState;

}
