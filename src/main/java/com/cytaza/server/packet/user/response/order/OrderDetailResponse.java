/*
 * Response for one order's full details: consignee, invoice, order detail and express objects,
 * plus integer flags for offline, car-wash, fuel and virtual-product orders, with fuel and
 * car-wash prices, liters, fuel type, unit price and added points. Every field is a boxed or
 * object type with no initializer, so each stays null until a caller sets it. The setters from
 * Lombok return this, so a builder can fill many fields in one chained expression.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.dto.Consignee;
import com.cytaza.server.packet.user.dto.Express;
import com.cytaza.server.packet.user.dto.Invoice;
import com.cytaza.server.packet.user.dto.OrderDetail;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class OrderDetailResponse extends Response {
    // 收货信息
    private Consignee consignee;

    // 开票信息
    private Invoice invoice;

    /**
     * Object with no default value, so it stays null until set.
     */
    private OrderDetail orderDetail;

    /**
     * Same Express type that GetExpressResponse wraps on its own.
     */
    private Express express;

    // 是否是线下订单
    private Integer isOffline;

    // 是否有洗车项目
    private Integer hasCarWash;

    // 是否有加油项目
    private Integer hasFuel;

    // 加油价格
    private Long fuelPrice;

    // 洗车价格
    private Long carWashPrice;

    // 洗车项目名称
    private String programName;

    // 1为虚拟商品 (卡券类型)
    private Integer isVirtualProductOrder;

    // 升数
    private Double liters;

    // 加油类型
    private String fuelType;

    // 单价
    private Long priceLiters;

    //本次订单所增加的积分
    private Long orderAddPoint;
}
