/*
 * Builds a video request for one category with a fixed app id, sort order "1" and the first page
 * of 20 rows, and sends it through the framework's RequestGetVideo. The answer is unwrapped by
 * ResponseBaseUtils, checked with ResponseUtils.isSuccess and parsed into RespVideoBean; only a
 * non-empty rows list reaches result, and every other outcome ends in exactly one error call.
 */
package com.elmelio.chessfour_master.utils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.List;

import okhttp3.Call;

/**
 * Fetches the first page of a course category's videos and hands the rows to the listener; an
 * empty or failed answer goes to error instead.
 */
public class CourseVideoUtils {

    public static void setCourseVideoList(String category, VideoListener<List<VideoInfoBean>> listener) {
        ReqVideoBean reqVideoBean = new ReqVideoBean();
        reqVideoBean.setCategoryId(category);
        reqVideoBean.setAppId("chess_date");
        reqVideoBean.setOrderBy("1");
        // Paging values are sent as strings; videos past the first 20 in a category are never
        // fetched.
        reqVideoBean.setPageSize(String.valueOf(20));
        reqVideoBean.setPageIndex(String.valueOf(1));
        RequestGetVideo.getData(reqVideoBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.error(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                response = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(response)) {
                    RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                    if (respVideoBean.getRows() != null && !respVideoBean.getRows().isEmpty()) {
                        listener.result(respVideoBean.getRows());
                        // The return stops the fall-through error from also firing after a result.
                        return;
                    }
                }
                // Covers both a rejected answer and an empty one; for example, category "7" with
                // no rows gives "no video in category 7".
                listener.error("no video in category " + category);
            }
        });
    }

    public interface VideoListener<T> {
        void result(T t);

        void error(String msg);
    }
}
