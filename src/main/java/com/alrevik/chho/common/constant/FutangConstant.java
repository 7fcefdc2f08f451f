/*
 * Integer codes for service types: image-text inquiry 1, recharge 6, report interpretation 8.
 */
package com.alrevik.chho.common.constant;

public class FutangConstant {

    public static class Service {

        // 图文问诊
        public static final int INQUIRY = 1;

        // 充值
        public static final int RECHARGE = 6;

        // 解读
        public static final int REPORT = 8;

    }

}
