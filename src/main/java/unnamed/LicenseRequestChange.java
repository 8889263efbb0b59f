package unnamed;

import java.io.Serializable;

/**
 * A change of licence asked of the licence server. No screen of this program asks for one yet.
 */
public class LicenseRequestChange implements Serializable {
}
