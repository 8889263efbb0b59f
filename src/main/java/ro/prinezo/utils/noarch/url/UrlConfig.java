/*
 * Serializable holder of one URL and its request headers, mapping header name to value. The
 * getters return the stored string and map as they are.
 */
package ro.prinezo.utils.noarch.url;

import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/** One URL to call, with its request headers. */
public class UrlConfig implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    private String url;
    private Map<String,String> requestHeaders;

    public String getUrl() {
        return url;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }
}
