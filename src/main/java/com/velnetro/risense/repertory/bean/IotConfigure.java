/*
 * Holds one nullable Long setting, noGateCountDown, with a plain getter and setter and no JSON
 * helpers.
 */
package com.velnetro.risense.repertory.bean;

public class IotConfigure {

        // 无闸倒计时时间
        private Long noGateCountDown;

        public Long getNoGateCountDown() {
                return noGateCountDown;
        }

        public void setNoGateCountDown(Long noGateCountDown) {
                this.noGateCountDown = noGateCountDown;
        }


}
