/*
 * Serializable holder of URL configurations, each with its own headers, to be called one after
 * another in list order.
 */
package ro.prinezo.utils.noarch.url;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/** URLs called one after the other. */
public class UrlChainedCall implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    private List<UrlConfig> callChain;

    public List<UrlConfig> getCallChain() {
        return callChain;
    }
}
