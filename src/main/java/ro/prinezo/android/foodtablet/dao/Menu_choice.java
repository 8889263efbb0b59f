/*
 * Maps a row of the menu_choice table, linked to its Menus row through id_menu, and converts it to
 * and from a JSON object keyed by numeric field indices. toJson writes id, nume, status, nr_order,
 * id_menu and lastModified under 145, 225, 166, 92, 66 and 510. fromJson matches the same indices
 * in any order. lastModified has no database annotation, so it travels only through JSON and the
 * setters, never through the table. equals and hashCode compare only id.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "menu_choice")
public class Menu_choice implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * The foreign column name that ORMLite builds by appending the _id suffix to the id_menu field
	 * name.
	 */
	public static final String MENU_FIELD_NAME = "id_menu_id";

	/**
	 * Assigned by the database on create, so it is null on objects made with either constructor
	 * until they are saved.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private String nume;
	@DatabaseField
	private boolean status;
	@DatabaseField
	private Integer nr_order;
	/**
	 * Only the Menus id is stored; foreignAutoRefresh loads the rest of the Menus object when this
	 * row is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Menus id_menu;

	private Date lastModified;

	public Menu_choice() {
		super();
	}

	public Menu_choice(String nume, boolean status, Integer nr_order, Menus id_menu) {
		super();
		this.nume = nume;
		this.status = status;
		this.nr_order = nr_order;
		this.id_menu = id_menu;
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

	public Integer getNr_order() {
		return nr_order;
	}

	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}

	public Menus getId_menu() {
		return id_menu;
	}

	public void setId_menu(Menus id_menu) {
		this.id_menu = id_menu;
	}

	@Override
	public String toString() {
		// Returns nume as is, so an unnamed choice yields null.
		return nume;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Menu_choice menu_choice = (Menu_choice) o;

		// Two choices are equal when their ids match or both ids are null. For example, new
		// Menu_choice("A", ...) and new Menu_choice("B", ...) both have a null id and compare
		// equal.
		if (id != null ? !id.equals(menu_choice.id) : menu_choice.id != null)
			return false;

		return true;
	}


	@Override
	public int hashCode() {
		// Consistent with equals: every unsaved choice hashes to 0, so a HashSet keeps only one of
		// them.
		return id != null ? id.hashCode() : 0;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	// Writes the fields as a JSON object, naming each field by its numeric index.
	public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
		writer.beginObject();
		// object fields are written only when they do not refer back to this object
		if ((Object) this != id) {
			nameWriter.writeName(writer, 145);
			TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
		}
		if ((Object) this != nume) {
			nameWriter.writeName(writer, 225);
			writer.value(nume);
		}
		// status is a primitive, so it is written every time under index 166 with no reference
		// check.
		nameWriter.writeName(writer, 166);
		writer.value(status);
		if ((Object) this != nr_order) {
			nameWriter.writeName(writer, 92);
			TypeAdapterHelper.getAdapter(gson, Integer.class, nr_order).write(writer, nr_order);
		}
		if ((Object) this != id_menu) {
			nameWriter.writeName(writer, 66);
			TypeAdapterHelper.getAdapter(gson, Menus.class, id_menu).write(writer, id_menu);
		}
		if ((Object) this != lastModified) {
			nameWriter.writeName(writer, 510);
			TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
		}
		writer.endObject();
	}

	// Reads a JSON object whose field names are resolved to numeric indices.
	public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
		reader.beginObject();
		// Each case consumes exactly one value before continuing, which keeps the reader on the
		// next name; an unconsumed value would be read as a name.
		fields: while (reader.hasNext()) {
			int fieldIndex = nameReader.readName(reader);
			// Peeking here lets each case choose between reading a value and consuming the null
			// with nextNull.
			boolean notNull = reader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				case 66:
					if (notNull) {
						id_menu = gson.getAdapter(Menus.class).read(reader);
					} else {
						id_menu = null;
						reader.nextNull();
					}
					continue fields;
				case 92:
					if (notNull) {
						nr_order = gson.getAdapter(Integer.class).read(reader);
					} else {
						nr_order = null;
						reader.nextNull();
					}
					continue fields;
				case 145:
					if (notNull) {
						id = gson.getAdapter(Integer.class).read(reader);
					} else {
						id = null;
						reader.nextNull();
					}
					continue fields;
				// A null for status is consumed but leaves the primitive at its current value.
				case 166:
					if (notNull) {
						status = gson.getAdapter(Boolean.class).read(reader);
					} else {
						reader.nextNull();
					}
					continue fields;
				case 225:
					if (notNull) {
						// Booleans are turned into text, so false becomes "false"; nextString also
						// accepts numbers, turning 3 into "3".
						if (reader.peek() != JsonToken.BOOLEAN) {
							nume = reader.nextString();
						} else {
							nume = Boolean.toString(reader.nextBoolean());
						}
					} else {
						nume = null;
						reader.nextNull();
					}
					continue fields;
				// Index 281 is consumed and dropped, like the default branch.
				case 281:
					reader.skipValue();
					continue fields;
				case 510:
					if (notNull) {
						lastModified = gson.getAdapter(Date.class).read(reader);
					} else {
						lastModified = null;
						reader.nextNull();
					}
					continue fields;
				default:
					reader.skipValue();
					continue fields;
			}
		}
		reader.endObject();
	}

}
