/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): what a payment
 * asks for, built with the setters the project calls.
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    String appId;
    String cpOrderNo;
    String extInfo;
    String notifyUrl;
    String orderAmount;
    String productDesc;
    String productName;
    String vivoSignature;
    String extUid;

    public static class Builder {
        private final VivoPayInfo mInfo = new VivoPayInfo();

        public Builder setAppId(String appId) {
            mInfo.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            mInfo.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            mInfo.extInfo = extInfo;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            mInfo.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            mInfo.orderAmount = orderAmount;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            mInfo.productDesc = productDesc;
            return this;
        }

        public Builder setProductName(String productName) {
            mInfo.productName = productName;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            mInfo.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            mInfo.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return mInfo;
        }
    }
}
