/*
 * Maps a row of the menus table and converts it to and from a JSON object whose keys are numeric
 * indices, resolved through FieldNameWriter and FieldNameReader. toJson writes id, denumire,
 * zilele_saptamanii, activ, nr_order, id_file and lastModified under 145, 535, 498, 98, 92, 42 and
 * 510. fromJson dispatches on the same numbers, so a field round-trips only while both methods
 * agree on its index. lastModified is not a database column and is carried only by JSON and its
 * setter. Equality and hashing use id alone.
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

@TableName(name = "menus")
public class Menus implements Serializable, ProguardKeepMethods, ProguardKeepNames {

	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private String denumire;
	@DatabaseField
	private String zilele_saptamanii;
	@DatabaseField
	private boolean activ;
	@DatabaseField
	private Integer nr_order;
	/**
	 * Stored as the Files id; foreignAutoRefresh fills in the Files object when the menu is
	 * loaded.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Files id_file;

	private Date lastModified;


	/**
	 * ORMLite needs this constructor because it instantiates the class before filling its fields
	 * from a row.
	 */
	public Menus() {
		super();
	}

	public Menus(String denumire, String zilele_saptamanii, boolean activ, Integer nr_order, Files id_file) {
		super();
		this.denumire = denumire;
		this.zilele_saptamanii = zilele_saptamanii;
		this.activ = activ;
		this.nr_order = nr_order;
		this.id_file = id_file;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDenumire() {
		return denumire;
	}

	public void setDenumire(String denumire) {
		this.denumire = denumire;
	}

	public String getZilele_saptamanii() {
		return zilele_saptamanii;
	}

	public void setZilele_saptamanii(String zilele_saptamanii) {
		this.zilele_saptamanii = zilele_saptamanii;
	}

	public boolean isActiv() {
		return activ;
	}

	public void setActiv(boolean activ) {
		this.activ = activ;
	}

	public Integer getNr_order() {
		return nr_order;
	}

	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}

	public Files getId_file() {
		return id_file;
	}

	public void setId_file(Files id_file) {
		this.id_file = id_file;
	}

	@Override
	public String toString() {
		// Returns denumire directly, so an unnamed menu yields null.
		return denumire;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Menus menus = (Menus) o;

		// Ids decide equality, and two null ids count as equal, so all unsaved menus equal each
		// other regardless of denumire.
		if (id != null ? !id.equals(menus.id) : menus.id != null)
			return false;


		return true;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which matches equals for unsaved menus.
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
		if ((Object) this != denumire) {
			nameWriter.writeName(writer, 535);
			writer.value(denumire);
		}
		if ((Object) this != zilele_saptamanii) {
			nameWriter.writeName(writer, 498);
			writer.value(zilele_saptamanii);
		}
		// activ is a primitive, so it skips the reference check and is always written under index
		// 98.
		nameWriter.writeName(writer, 98);
		writer.value(activ);
		if ((Object) this != nr_order) {
			nameWriter.writeName(writer, 92);
			TypeAdapterHelper.getAdapter(gson, Integer.class, nr_order).write(writer, nr_order);
		}
		if ((Object) this != id_file) {
			nameWriter.writeName(writer, 42);
			TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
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
		// Every case consumes exactly one value, so the reader sits on the next name when hasNext
		// is tested again; each continue targets this loop, not the switch.
		while (reader.hasNext()) {
			int fieldIndex = nameReader.readName(reader);
			// Checked before the switch so that a null can be consumed with nextNull and, for
			// object fields, stored as null.
			boolean notNull = reader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				case 42:
					if (notNull) {
						id_file = gson.getAdapter(Files.class).read(reader);
					} else {
						id_file = null;
						reader.nextNull();
					}
					continue;
				case 92:
					if (notNull) {
						nr_order = gson.getAdapter(Integer.class).read(reader);
					} else {
						nr_order = null;
						reader.nextNull();
					}
					continue;
				// For activ, a null is consumed but the primitive keeps its earlier value.
				case 98:
					if (notNull) {
						activ = gson.getAdapter(Boolean.class).read(reader);
					} else {
						reader.nextNull();
					}
					continue;
				case 145:
					if (notNull) {
						id = gson.getAdapter(Integer.class).read(reader);
					} else {
						id = null;
						reader.nextNull();
					}
					continue;
				case 498:
					if (notNull) {
						// A boolean token is stored as its text, so true gives "true"; numbers
						// also come back through nextString as text, so 1234567 gives "1234567".
						if (reader.peek() != JsonToken.BOOLEAN) {
							zilele_saptamanii = reader.nextString();
						} else {
							zilele_saptamanii = Boolean.toString(reader.nextBoolean());
						}
					} else {
						zilele_saptamanii = null;
						reader.nextNull();
					}
					continue;
				case 510:
					if (notNull) {
						lastModified = gson.getAdapter(Date.class).read(reader);
					} else {
						lastModified = null;
						reader.nextNull();
					}
					continue;
				case 535:
					if (notNull) {
						// Uses the same text conversion as zilele_saptamanii: a boolean becomes
						// "true" or "false", and other scalars are read as strings.
						if (reader.peek() != JsonToken.BOOLEAN) {
							denumire = reader.nextString();
						} else {
							denumire = Boolean.toString(reader.nextBoolean());
						}
					} else {
						denumire = null;
						reader.nextNull();
					}
					continue;
				// skipValue skips unknown indices whole, including nested objects or arrays, so
				// unrecognised keys do not break parsing of the fields that follow.
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
	}
}
