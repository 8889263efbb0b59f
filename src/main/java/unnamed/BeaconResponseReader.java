/*
 * Parses each JSON text from the beacon socket into a LicenseBeaconResponse with the sender's
 * Gson. It passes the response to every listener on the sender's client, but only when both its
 * install id and session id equal the sender's. Responses that do not match are dropped without
 * notice. Any parse or listener error is caught and logged, and the method always returns null.
 */
package unnamed;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import ro.prinezo.utils.noarch.Logger;

final class BeaconResponseReader implements ResponseParser {
    private BeaconSender sender;

    BeaconResponseReader(BeaconSender sender) {
        super();
        this.sender = sender;
    }

    @Override
    public final String parseResponse(final String json) {
        try {
            final LicenseBeaconResponse response = sender.gson.fromJson(json, LicenseBeaconResponse.class);

            Logger.logDebug(this, "Reading LicenseBeaconResponse : "+response.toString());

            if (!response.getInstallId().equals(sender.installId)) {
                MiscUtils.ignore();
            } else {
                if (!response.getSessionId().equals(sender.sessionId)) {
                    MiscUtils.ignore();
                } else {
                    sender.client.listeners.stream().forEach(listener -> {
                        listener.onResponse(response);
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError(this, "json parse error?", e);
        }

        return null;
    }
}
