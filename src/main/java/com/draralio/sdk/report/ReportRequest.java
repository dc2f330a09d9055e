/*
 * Serializes a report entity to JSON with Gson and posts it as the body to the given URL, passing
 * no callback.
 */
package com.draralio.sdk.report;

import com.google.gson.Gson;
import com.draralio.sdk.net.request.Request;

/**
 * @Description 上报请求类
 */

public class ReportRequest extends Request {

    public void sendReport(String url, ReportEntity reportEntity) {
        String body = new Gson().toJson(reportEntity);
        post(url, body, null);
    }
}
