package com.cytaza.server.packet.user.request.v2.userOrder;

import com.cytaza.server.packet.user.request.v2.common.KeyWordPageRequest;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * callSuper makes toString include the keyword and paging fields from KeyWordPageRequest. Setters
 * return this so calls can be chained.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
public class GetProductBackPageRequest extends KeyWordPageRequest {

    //退换货状态 0商家审核中 1商家确认退款中 2商家通过，待邮寄， 3已邮寄并填写物流，待签收 4商家核实签收完毕 7取消申请 8不同意，超过1天 9拒绝申请 （填状态值表示查询状态商品）
    private Integer mark;
}
