/*
 * Holds one catalog product in memory, built from a row of the products table by the catalog
 * statements. Only the name can be changed afterwards. toString returns the name, so lists of
 * products show their names.
 */
package ro.ixsanix.nomenclatura;

import java.util.Date;

/**
 * A product of the catalog (products table).
 */
public class Product {
	private int id;
	private String name;
	private int idCategorie;
	/** 1 active, 2 deleted */
	private int status = 1;
	/** for internal use: not listed for sale */
	private boolean uzIntern;
	private Date lastUpdated;

	public Product(int id, String name, int idCategorie, int status, boolean uzIntern, Date lastUpdated) {
		this.id = id;
		this.name = name;
		this.idCategorie = idCategorie;
		// The status passed in replaces the default of 1.
		this.status = status;
		this.uzIntern = uzIntern;
		this.lastUpdated = lastUpdated;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIdCategorie() {
		return idCategorie;
	}

	public int getStatus() {
		return status;
	}

	public boolean isUzIntern() {
		return uzIntern;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public String toString() {
		return name;
	}
}
