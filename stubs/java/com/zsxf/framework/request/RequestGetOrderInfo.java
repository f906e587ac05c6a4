// Replacement for the maker's unserved framework: create an order (it stays unpaid), and the paid orders
// (component.SuccOrderUtils calls it).
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        HttpConfig.post("api/order/create", req, callback);
    }

    public static void getSuccOrderList(ReqOrderBean req, StringCallback callback) {
        HttpConfig.post("api/order/succList", req, callback);
    }
}
