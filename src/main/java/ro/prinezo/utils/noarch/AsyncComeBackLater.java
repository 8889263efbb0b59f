package ro.prinezo.utils.noarch;

import java.io.Serializable;

/** Reply of an endpoint that asks the client to come back later; null millis means a normal reply. */
public class AsyncComeBackLater implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    private Long comeBackMillis;

    public Long getComeBackMillis() {
        return comeBackMillis;
    }
}
