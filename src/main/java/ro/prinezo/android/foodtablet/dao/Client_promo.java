/*
 * ORMLite entity for the client_promo table, where each row links one Clients record to one
 * Promotions record. Both foreign fields auto-refresh, so reading a row also loads the referenced
 * client and promotion.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "client_promo")
public class Client_promo implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * These match ORMLite's default foreign column names (field name plus "_id"), for use in query
     * builders that filter on the client or the promotion.
     */
    public final static String CLIENT_FIELD_NAME="id_client_id", PROMO_FIELD_NAME = "id_promotion_id";
    /**
     * Stays null until the database assigns it on insert.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients id_client;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promotion;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public Client_promo() {
    }

    public Client_promo(Clients id_client, Promotions id_promotion) {
        this.id_client = id_client;
        this.id_promotion = id_promotion;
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

    public Promotions getId_promotion() {
        return id_promotion;
    }

    public void setId_promotion(Promotions id_promotion) {
        this.id_promotion = id_promotion;
    }

    @Override
    public String toString() {
        return "Client_promo{" +
                "id_client=" + id_client +
                ", id_promotion=" + id_promotion +
                '}';
    }
}
