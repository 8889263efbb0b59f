/*
 * Builds the beacon WebSocket address by putting the session id given at construction into the
 * sessionid query parameter with AlephFormatter, then logs and returns it on each call.
 */
package unnamed;

import java.util.UUID;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.Logger;

final class BeaconUrlProvider implements BeaconUrlSource {

    private UUID sessionId;

    BeaconUrlProvider(UUID sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final String getUrl() {
        final String url = AlephFormatter
                .str("wss://beacon.example/beacon?sessionid=#{sessionid}")
                .arg("sessionid", sessionId)
                .fmt();
        Logger.logDebug(this, "SocketReaderLogic connecting to "+url);
        return url;
    }

}
