/*
 * Holds one row linking a client to a pair of card start and stop strings, mapped through ORMLite
 * field annotations. The id is generated by the database on insert. The client is a foreign column
 * that ORMLite fills from its own table when this row is read.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "carduri_clienti")
public class Carduri_clienti implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Stays null until ORMLite inserts the row and writes the generated key back into this field.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    /**
     * Only the client's id is stored here; foreignAutoRefresh makes each read issue an extra
     * lookup to fill the remaining Clients fields.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients id_client;
    @DatabaseField
    private String card_start;
    @DatabaseField
    private String card_stop;

    /**
     * ORMLite needs this no-argument constructor to build instances when reading rows.
     */
    public Carduri_clienti() {
    }

    public Carduri_clienti(Clients id_client, String card_start, String card_stop) {
        this.id_client = id_client;
        this.card_start = card_start;
        this.card_stop = card_stop;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Clients getId_client() {
        return id_client;
    }

    public void setId_client(Clients id_client) {
        this.id_client = id_client;
    }

    public String getCard_start() {
        return card_start;
    }

    public void setCard_start(String card_start) {
        this.card_start = card_start;
    }

    public String getCard_stop() {
        return card_stop;
    }

    public void setCard_stop(String card_stop) {
        this.card_stop = card_stop;
    }

    /**
     * Leaves out id, so two rows with the same client and card range print identically.
     */
    @Override
    public String toString() {
        return "Carduri_clienti{" +
                "id_client=" + id_client +
                ", card_start='" + card_start + '\'' +
                ", card_stop='" + card_stop + '\'' +
                '}';
    }
}
