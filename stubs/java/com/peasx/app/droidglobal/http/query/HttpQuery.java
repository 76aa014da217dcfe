// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.http.query;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a query (table, selected columns, condition) as the parameters of an HttpPost.
 */
public class HttpQuery {
    private final Map<String, String> param = new LinkedHashMap<>();

    public HttpQuery(String table) {
        param.put("table", table);
    }

    public HttpQuery select(String columns) {
        param.put("select", columns);
        return this;
    }

    public HttpQuery where(String condition) {
        param.put("where", condition);
        return this;
    }

    public Map<String, String> getParam() {
        return param;
    }
}
