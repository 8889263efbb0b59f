/*
 * Callback for each LicenseBeaconResponse that matches this install and session.
 */
package unnamed;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;

public interface ResponseListener {
    void onResponse(LicenseBeaconResponse response);
}
