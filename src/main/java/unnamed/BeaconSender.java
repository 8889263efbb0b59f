/*
 * Background thread that waits 10 s, then polls every 5 s and sends the shared LicenseBeacon as
 * JSON over a BeaconSocketClient. Replies from that socket go to a BeaconResponseReader bound to
 * this sender. A send happens every 60 s, or on the next poll after a change is queued on the
 * LicenseBeaconClient. After each send, the client's pending change, request type and reseller id
 * are reset. The loop has no exit.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.UUID;

import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.Logger;

final class BeaconSender extends Thread {

    private BeaconUrlSource urlSource;
    private LicenseBeacon beacon;

    final LicenseBeaconClient client;
    final Gson gson;
    final UUID installId;
    final UUID sessionId;

    BeaconSender(LicenseBeaconClient client, BeaconUrlSource urlSource, Gson gson, UUID installId, UUID sessionId, LicenseBeacon beacon) {
        this.client = client;
        this.urlSource = urlSource;
        this.gson = gson;
        this.installId = installId;
        this.sessionId = sessionId;
        this.beacon = beacon;
    }

    @Override
    public final void run() {
        final BeaconSocketClient beaconSocketClient = new BeaconSocketClient(this.urlSource, new BeaconResponseReader(this));
        try {
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
        }

        long nextSendTime = System.currentTimeMillis();

        while (true) {
            // The request type is copied on every poll, so a type set without a change still goes
            // out with the next scheduled send.
            beacon.setLicenseRequestType(client.requestType);
            if (client.pendingChange != null) {
                beacon.setLicenseRequest(client.pendingChange);
                beacon.setResellerId(client.resellerId);
                // Setting nextSendTime to now makes a queued change go out on this same pass
                // instead of waiting up to 60 s.
                nextSendTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() >= nextSendTime) {
                final String json = gson.toJson(beacon);
                // With no socket nothing is sent, but the timer still advances and the queued
                // change is still cleared below.
                if(beaconSocketClient.socket==null){
                    Logger.logWarning(BeaconSocketClient.class.getName(), "current Socket is NULL !! ");
                }else {
                    Logger.logInfo(BeaconSocketClient.class.getName(), "Actually sending message : " + json);
                    beaconSocketClient.socket.sendText(json);
                }
                nextSendTime = System.currentTimeMillis() + 60000L;
                client.pendingChange = null;
                client.requestType = LicenseRequestType.NO_LICENSE_CHANGES;
                client.resellerId = null;
            }

            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
            }
        }
    }
}
