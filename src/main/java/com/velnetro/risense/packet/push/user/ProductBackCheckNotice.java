package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import com.cytaza.server.packet.push.constant.IF;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * @desc 消息推送-商品退货 审核消息
 * 此处是物流信息 和 审核消息 的公共推送 此处必须有 ok 字段 区分同意与拒绝
 **/
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductBackCheckNotice extends BaseNotice<ProductBackCheckNotice> implements IF {
    /**
     * ok is an Integer, so it can be null, and nothing here limits it to 0 or 1.
     */
    private Long productBackId;
    private Long orderId;
    /**
     * 是否同意 0 拒绝 / 1 同意通过
     */
    private Integer ok;
    private String title;
    private String content;
}
