package ro.ixsanix.restaurant.modules.efactura;

import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class EFacturaServiceConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String uploadUrl;

    private String statusUrl;


    private Map<String, String> requestProperties;

    private String dateFormat;


    private String apiKey = "TODO_APIKEY";

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    transient private String reference;

    public void setEfacturaReference(String efacturaReference) {
        this.reference = efacturaReference;
    }

    public String getReference() {
        return reference;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

}
