/*
 * Holds the payment header data for one service order: service id and name, order id, a time limit
 * and the time left as plain ints, the amount as text, and a nested block of extra fields. Each
 * field is private with a plain getter and setter. Nothing is validated, converted or derived, so
 * an unset int reads 0 and an unset object reads null.
 */
package com.alrevik.chho.ui.pay.bean;

public class PayTopInfoBean {
    private int serviceId;
    
    private String serviceName;
    /**
    *订单Id
    */
    private String serviceOrderId;
    /**
    *支付截止时间
    */
    private int payTimeLimit;
    /**
    *剩余的支付时间
    */
    private int payTimeLeft;
    /**
    *金额
    */
    private String amount;
    /**
    *额外业务字段
    */
    private ExtraFieldsBean extraFields;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public int getPayTimeLimit() {
        return payTimeLimit;
    }

    public void setPayTimeLimit(int payTimeLimit) {
        this.payTimeLimit = payTimeLimit;
    }

    /**
     * Returns the value exactly as last set. Nothing here counts it down or ties it to
     * payTimeLimit, so it stays fixed until the setter is called again.
     */
    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ExtraFieldsBean getExtraFields() {
        return extraFields;
    }

    public void setExtraFields(ExtraFieldsBean extraFields) {
        this.extraFields = extraFields;
    }


    /**
     * Static nested type, so it can be created without an enclosing PayTopInfoBean. When
     * extraFields was never set, getExtraFields returns null rather than an empty block.
     */
    public static class ExtraFieldsBean {

        private String regPayType;
        /**
        *医生名称
        */
        private String doctorName;

        public String getRegPayType() {
            return regPayType;
        }

        public void setRegPayType(String regPayType) {
            this.regPayType = regPayType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
    }
}
