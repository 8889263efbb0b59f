/*
 * Process-wide holder for the licensing beacon. The first getInstance call builds a Gson with
 * OptimizedTypeAdapterFactory and loads or creates a stored install id. It also makes a random
 * session id, fills a LicenseBeacon with the install id and system info, and creates a
 * BeaconSender thread, which is exposed but not started here. Callers queue changes with
 * setRequest for the sender to pick up; listeners receive the responses whose ids match.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.FileUtils;

public final class LicenseBeaconClient {
    public Thread thread = null;
    public List<ResponseListener> listeners = new ArrayList<>();
    LicenseRequestChange pendingChange;
    LicenseRequestType requestType = LicenseRequestType.NO_LICENSE_CHANGES;
    UUID resellerId;

    /**
     * A non-null change makes the sender send on its next 5 s poll. The type and reseller id go
     * with it, and the sender resets all three after sending.
     */
    public final void setRequest(LicenseRequestChange change, LicenseRequestType requestType, UUID resellerId) {
        this.pendingChange = change;
        this.requestType = requestType;
        this.resellerId = resellerId;
    }

    private LicenseBeaconClient() {
        final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
        final UUID installId = loadOrCreateInstallId(XmlLauncher.baseDir + File.separator + "installid.json");
        final UUID sessionId = UUID.randomUUID();

        LicenseBeacon beacon = new LicenseBeacon();
        beacon.setInstallId(installId);
        beacon.setSystemInfo(AppLauncher.systemInfo);

        final BeaconUrlSource url = new BeaconUrlProvider(sessionId);
        this.thread = new BeaconSender(this, url, gson, installId, sessionId, beacon);
    }

    private static LicenseBeaconClient instance;

    public static synchronized LicenseBeaconClient getInstance() {
        if (instance == null) {
            instance = new LicenseBeaconClient();
        }
        return instance;
    }

    /**
     * reads the install id stored as JSON at the given path, or creates and stores a new one
     */
    private static UUID loadOrCreateInstallId(final String path) {
        // The file holds the id as a JSON string. On any exception, including a malformed id, the
        // stack trace is printed and null is returned.
        try {
                if (new File(path).exists()) {
                    return UUID.fromString(XmlParser.read(path, String.class));
                } else {
                    final UUID installId = UUID.randomUUID();
                    // The new id is stored as Gson's JSON form of its string, a quoted string that
                    // the branch above reads back.
                    FileUtils.writeTextToFile(path, new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create().toJson(installId.toString()));
                    return installId;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
