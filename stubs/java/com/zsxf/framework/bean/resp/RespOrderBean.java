// Replacement for the maker's unserved framework: response of a created order.
package com.zsxf.framework.bean.resp;

public class RespOrderBean {

    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order {

        private String outTradeNo;
        private String prepayid;
        private String mwebUrl;
        private String payDomain;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getPayDomain() {
            return payDomain;
        }
    }
}
