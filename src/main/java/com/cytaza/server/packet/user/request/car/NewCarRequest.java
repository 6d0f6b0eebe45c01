/*
 * Carries the data for registering a car on top of Request: plate colour and number, a picture,
 * two driving-license values and an optional carInfoId. The setters store each value unchanged and
 * return this so they chain. The getters return what was stored, or null.
 */
package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.constant.v2.PlateColor;
import com.cytaza.server.packet.user.request.common.Request;

public class NewCarRequest extends Request {
    private Long carInfoId;
    private String carPic;
    /**
     * Typed as PlateColor, so only that type or null fits, while the plate number beside it is an
     * unchecked String.
     */
    private PlateColor carPlateColor;
    private String carPlateNumber;
    /**
     * The picture and both license fields are plain Strings, and this class neither checks their
     * content nor requires any of them to be set.
     */
    private String drivingLicenseA;
    private String drivingLicenseB;

    public Long getCarInfoId() {
        return this.carInfoId;
    }

    public String getCarPic() {
        return this.carPic;
    }

    public PlateColor getCarPlateColor() {
        return this.carPlateColor;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public String getDrivingLicenseA() {
        return this.drivingLicenseA;
    }

    public String getDrivingLicenseB() {
        return this.drivingLicenseB;
    }

    public NewCarRequest setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
        return this;
    }

    public NewCarRequest setCarPic(String carPic) {
        this.carPic = carPic;
        return this;
    }

    public NewCarRequest setCarPlateColor(PlateColor carPlateColor) {
        this.carPlateColor = carPlateColor;
        return this;
    }

    public NewCarRequest setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
        return this;
    }

    public NewCarRequest setDrivingLicenseA(String drivingLicenseA) {
        this.drivingLicenseA = drivingLicenseA;
        return this;
    }

    public NewCarRequest setDrivingLicenseB(String drivingLicenseB) {
        this.drivingLicenseB = drivingLicenseB;
        return this;
    }

    @Override
    public String toString() {
        // Lists carInfoId first and the license fields last, which differs from the declaration
        // order.
        return "NewCarRequest(carInfoId=" + getCarInfoId() + ", carPlateColor=" + getCarPlateColor() + ", carPlateNumber=" + getCarPlateNumber() + ", carPic=" + getCarPic() + ", drivingLicenseA=" + getDrivingLicenseA() + ", drivingLicenseB=" + getDrivingLicenseB() + ")";
    }
}
