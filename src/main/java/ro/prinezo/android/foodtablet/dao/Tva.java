package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(value = "tva")
public class Tva implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private double cota;
    @DatabaseField
    private boolean status;
    @DatabaseField
    private String cod_casa;
    private Date lastModified;

    public Tva() {
    }

    public Tva(double  cota, boolean status, String cod_casa) {
        this.cota = cota;
        this.status = status;
        this.cod_casa = cod_casa;
    }

    public Tva(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getCota() {
        return cota;
    }

    public void setCota(double cota) {
        this.cota = cota;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCod_casa() {
        return cod_casa;
    }

    public void setCod_casa(String cod_casa) {
        this.cod_casa = cod_casa;
    }

    @Override
    public String toString() {
        return "Tva{" +
                "cota=" + cota +
                ", cod_casa='" + cod_casa + '\'' +
                '}';
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
