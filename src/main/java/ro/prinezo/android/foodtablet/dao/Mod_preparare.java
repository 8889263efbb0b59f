/*
 * Maps a row of the mod_preparare table with a name and a status flag. ORMLite gathers the
 * Mod_preparare_mapping rows that point back to it into a foreign collection, and
 * getMod_preparare_mapping hands those rows out as a list copy.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import com.j256.ormlite.dao.ForeignCollection;

@TableName(name = "mod_preparare")
public class Mod_preparare implements Serializable, ProguardKeepMethods, ProguardKeepNames{
	/**
	 * Equal to the column names that ORMLite derives from the nume and status fields.
	 */
	public static final String NUME_FIELD_NAME = "nume";
	public static final String STATUS_FIELD_NAME = "status";

	/**
	 * Assigned by the database on create, so it is null until the row is saved.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private String nume;
	@DatabaseField
	private boolean status;
	@ForeignCollectionField
	private ForeignCollection<Mod_preparare_mapping> mod_preparare_mappings;

	public Mod_preparare() {
		super();
	}

	public Mod_preparare(String nume, boolean status) {
		super();
		this.nume = nume;
		this.status = status;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNume() {
		return nume;
	}

	public void setNume(String nume) {
		this.nume = nume;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * Replaces the collection ORMLite would inject, so the getter then iterates whatever
	 * collection was set here.
	 */
	public void setMod_preparare_mappings(ForeignCollection<Mod_preparare_mapping> mod_preparare_mappings) {
		this.mod_preparare_mappings = mod_preparare_mappings;
	}
	
	/**
	 * Builds a fresh ArrayList on each call; with a lazy collection, each iteration reads the
	 * mapping rows from the database.
	 */
	public List<Mod_preparare_mapping> getMod_preparare_mapping() {
		List<Mod_preparare_mapping> mod_preparare_mappings = new ArrayList<Mod_preparare_mapping>();
		for (Mod_preparare_mapping mod_preparare_mapping : this.mod_preparare_mappings) {
			mod_preparare_mappings.add(mod_preparare_mapping);
		}
		return mod_preparare_mappings;
	}

	@Override
	public String toString() {
		// Shows only nume, leaving out id, status and the mappings.
		return "Mod_preparare{" +
				"nume='" + nume + '\'' +
				'}';
	}
}
