/*
 * Carries a group-invitation request notice; Lombok's chained setters and the generic setTime from
 * BaseNotice all return this instance for fluent building.
 */
package com.velnetro.risense.packet.friend;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
public class AddToGroupApplyNotice extends BaseNotice<AddToGroupApplyNotice> {
    private Long applyId;
    private String createDate;
    /**
     * 自己的id 验证消息id
     */
    private Long id;
    private String logo;
    private String title;
    /**
     * 申请消息
     */
    private String content;

}
