/*
 * Wraps a UUID string as an id that Jackson writes as the bare text. Equality and hash go by that
 * text; generateNew draws a random UUID.
 */
package ro.prinezo.odf.gearbox.common;

import java.io.Serializable;
import java.util.UUID;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The id of an ODF (DeverTop) object: a UUID, written as its text.
 */
public class ODFId implements Serializable {
    private final String uuid;

    private ODFId(String uuid) {
        this.uuid = uuid;
    }

    public static ODFId of(String uuid) {
        return new ODFId(uuid);
    }

    public static ODFId generateNew() {
        return new ODFId(UUID.randomUUID().toString());
    }

    @JsonValue
    public String toString() {
        return uuid;
    }

    public boolean equals(Object o) {
        // String.valueOf turns a null uuid into the text "null", so of(null) equals another
        // of(null) and hashes without throwing.
        return o instanceof ODFId && String.valueOf(uuid).equals(String.valueOf(((ODFId) o).uuid));
    }

    public int hashCode() {
        return String.valueOf(uuid).hashCode();
    }
}
