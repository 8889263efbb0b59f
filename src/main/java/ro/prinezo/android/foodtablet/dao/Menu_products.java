/*
 * Maps a row of the menu_products table, which ties a Menu_choice to a Produs together with a
 * Sectie and a Categorie and records a quantity and price. All four references are foreign fields
 * that ORMLite stores as ids and reloads in full on read. lastModified has no database annotation
 * and is held only in memory.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "menu_products")
public class Menu_products implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Column names that ORMLite derives for the foreign fields by appending _id to the field name;
	 * for example, id_choice becomes id_choice_id.
	 */
	public static final String MENU_CHOICE_FIELD_NAME = "id_choice_id";
	public static final  String CATEGORIE_FIELD_NAME = "id_categorie_id";
	public static final  String SECTIE_FIELD_NAME = "id_sectie_id";


	/**
	 * Assigned by the database on create; it is null on objects made with either constructor until
	 * they are saved.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private boolean status;
	/**
	 * Boxed Double, so quantity and price can be null when they are never set; callers that unbox
	 * them must check for null first.
	 */
	@DatabaseField
	private Double quantity;
	@DatabaseField
	private Double price;
	/**
	 * Each foreign field stores only the referenced row's id; foreignAutoRefresh loads the whole
	 * referenced object when this row is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Menu_choice id_choice;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Sectie id_sectie;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Categorie id_categorie;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Produs id_produs;

	private Date lastModified;

	public Menu_products() {
		super();
	}

	public Menu_products(boolean status, Double quantity, Double price, Menu_choice id_choice, Sectie id_sectie, Categorie id_categorie, Produs id_produs) {
		super();
		this.status = status;
		this.quantity = quantity;
		this.price = price;
		this.id_choice = id_choice;
		this.id_sectie = id_sectie;
		this.id_categorie = id_categorie;
		this.id_produs = id_produs;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Menu_choice getId_choice() {
		return id_choice;
	}

	public void setId_choice(Menu_choice id_choice) {
		this.id_choice = id_choice;
	}

	public Sectie getId_sectie() {
		return id_sectie;
	}

	public void setId_sectie(Sectie id_sectie) {
		this.id_sectie = id_sectie;
	}

	public Categorie getId_categorie() {
		return id_categorie;
	}

	public void setId_categorie(Categorie id_categorie) {
		this.id_categorie = id_categorie;
	}

	public Produs getId_produs() {
		return id_produs;
	}

	public void setId_produs(Produs id_produs) {
		this.id_produs = id_produs;
	}

	@Override
	public String toString() {
		// String concatenation turns an unset product into the text "null" instead of throwing,
		// and otherwise uses the Produs toString.
		return "" + id_produs;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
}
