package ro.ixsanix.utils.geolocation;

/**
 * A place found by a geocoding service.
 */
public interface GeocodingBeanInterface {
    double getLatitude();

    double getLongitude();

    /**
     * The name keeps its underscore, so implementations must use exactly this method name.
     */
    String getDisplay_name();

    String getCategory();

    String getType();
}
