/*
 * Carries one payment order's result as eight public, mutable fields, with Serializable support
 * and value equality across all of them. equals, hashCode and toString each walk the same eight
 * fields in declaration order, so adding or removing a field means updating all three together.
 * Five of the fields also have read-only getters.
 */
package com.cytaza.cydrpay.kotlin.order;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PayOrderBean implements Serializable {
    public String chargeId;
    public int code;
    public long createTime;
    public long expireTime;
    public String msg;
    public int online;
    public String payChannel;
    public String sdkPayInfo;

    public final String getChargeId() {
        return this.chargeId;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getOnline() {
        return this.online;
    }

    public final String getPayChannel() {
        return this.payChannel;
    }

    public final String getSdkPayInfo() {
        return this.sdkPayInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayOrderBean)) {
            return false;
        }
        PayOrderBean payOrderBean = (PayOrderBean) obj;
        // Strings compare through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise uses equals. The numeric fields compare by value.
        return Intrinsics.areEqual(this.chargeId, payOrderBean.chargeId) && this.code == payOrderBean.code && this.createTime == payOrderBean.createTime && this.expireTime == payOrderBean.expireTime && Intrinsics.areEqual(this.msg, payOrderBean.msg) && this.online == payOrderBean.online && Intrinsics.areEqual(this.payChannel, payOrderBean.payChannel) && Intrinsics.areEqual(this.sdkPayInfo, payOrderBean.sdkPayInfo);
    }

    @Override
    public int hashCode() {
        String chargeId = this.chargeId;
        // A null string contributes 0 here and below, which keeps the hash consistent with equals
        // treating two nulls as equal.
        int chargeIdHash = chargeId != null ? chargeId.hashCode() : 0;
        int code = this.code;
        long createTime = this.createTime;
        long expireTime = this.expireTime;
        String msg = this.msg;
        int msgHash = msg != null ? msg.hashCode() : 0;
        String payChannel = this.payChannel;
        int payChannelHash = payChannel != null ? payChannel.hashCode() : 0;
        String sdkPayInfo = this.sdkPayInfo;
        // Uses the usual multiplier-31 fold. Each long folds its high half into its low half:
        // createTime 4294967297 (2^32+1) gives (2^32+1) ^ 1 = 2^32, which casts to 0. Mutating any
        // field changes the hash, so an instance must not change while it is a key in a hash
        // collection.
        return ((((((chargeIdHash * 31 + code) * 31 + (int) (createTime ^ (createTime >>> 32))) * 31 + (int) (expireTime ^ (expireTime >>> 32))) * 31 + msgHash) * 31 + this.online) * 31 + payChannelHash) * 31 + (sdkPayInfo != null ? sdkPayInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces "PayOrderBean(chargeId=..., ...)", and StringBuilder.append prints null strings
        // as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("PayOrderBean(chargeId=");
        sb.append(this.chargeId);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", expireTime=");
        sb.append(this.expireTime);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(", online=");
        sb.append(this.online);
        sb.append(", payChannel=");
        sb.append(this.payChannel);
        sb.append(", sdkPayInfo=");
        sb.append(this.sdkPayInfo);
        sb.append(")");
        return sb.toString();
    }
}
