// Stand-in for the UpdatePlugin library's CheckEntity: the update check request (method, URL, parameters).
package org.lzh.framework.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts as a GET with an empty, mutable parameter map; setters chain.
 */
public class CheckEntity {

    private String method = "GET";
    private String url;
    private Map<String, String> params = new HashMap<>();

    public String getMethod() {
        return method;
    }

    public CheckEntity setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public CheckEntity setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
