package com.velnetro.risense.common.entity;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;

/**
 * The car wash in progress, kept as JSON in the preferences ("Washing_Car_State") so the app can
 * show and resume it: the order, its washer, its status and when it was last updated.
 */
public class CheckWashingEntity {
    private Integer haveWashing;
    private Long carWasherId;
    private long orderId;
    private WasherOrderStatus status;
    /** The washer's machine type, by name. */
    private String machineType;
    private long timestamp;

    public CheckWashingEntity(long orderId) {
        this.orderId = orderId;
    }

    public CheckWashingEntity(Integer haveWashing, Long carWasherId, Long orderId, WasherOrderStatus status, Object machineType) {
        this.haveWashing = haveWashing;
        this.carWasherId = carWasherId;
        this.orderId = orderId == null ? 0 : orderId;
        this.status = status;
        setMachineType(machineType);
        this.timestamp = System.currentTimeMillis();
    }

    public Integer getHaveWashing() {
        return haveWashing;
    }

    public void setHaveWashing(Integer haveWashing) {
        this.haveWashing = haveWashing;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public void setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public WasherOrderStatus getStatus() {
        return status;
    }

    public void setStatus(WasherOrderStatus status) {
        this.status = status;
    }

    public String getMachineType() {
        return machineType;
    }

    /** Takes the type's name (an enum constant's name, or the text given). */
    public void setMachineType(Object machineType) {
        this.machineType = machineType == null ? null
                : machineType instanceof Enum ? ((Enum<?>) machineType).name() : machineType.toString();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
