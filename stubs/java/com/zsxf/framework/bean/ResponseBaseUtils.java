// Replacement for the maker's unserved framework: turns a response body into the JSON the beans parse.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    /**
     * The stand-in server answers plain JSON, so the body is the response itself (null reads as empty).
     */
    public static String getRealResponse(String response) {
        return response == null ? "" : response.trim();
    }
}
