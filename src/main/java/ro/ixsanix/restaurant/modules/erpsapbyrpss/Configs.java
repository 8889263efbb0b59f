package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;
import ro.prinezo.utils.noarch.url.UrlChainedCall;

/**
 * erp_sap_rpss_config.json: the SAP (by RPSS) URLs, per ERP alias, and the promotion rules.
 */
public class Configs implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private boolean disableHttps;
    private String store;
    private Map<String, UrlChainedCall> importUrlsPerAlias;
    /** aleph format of the categories made for new SAP categories: #{name}, #{vat} */
    private String newCategoryNameFormat;
    private String lotsInPromotionURL;
    private String expireDatePromoName;
    private String discountedLotPromoName;
    /** days before the expiry date when the expiry promotion starts */
    private int expireDays;
    private Map<String, String> exportSalesUrlsPerAlias;
    /** the VAT percents every exported order lists, even at zero */
    private List<Integer> defaultVATs;

    public boolean isDisableHttps() {
        return disableHttps;
    }

    public String getStore() {
        return store;
    }

    public Map<String, UrlChainedCall> getImportUrlsPerAlias() {
        return importUrlsPerAlias;
    }

    public String getNewCategoryNameFormat() {
        return newCategoryNameFormat;
    }

    public String getLotsInPromotionURL() {
        return lotsInPromotionURL;
    }

    public String getExpireDatePromoName() {
        return expireDatePromoName;
    }

    public String getDiscountedLotPromoName() {
        return discountedLotPromoName;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public Map<String, String> getExportSalesUrlsPerAlias() {
        return exportSalesUrlsPerAlias;
    }

    public List<Integer> getDefaultVATs() {
        return defaultVATs;
    }
}
