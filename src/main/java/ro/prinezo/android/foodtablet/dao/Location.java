/*
 * Maps a row of the location table through ORMLite annotations and converts it to and from a
 * compact JSON object whose keys are numeric field indices, resolved by a FieldNameWriter or
 * FieldNameReader. toJson writes id, nume, status, data_creare and id_file under the indices 145,
 * 225, 166, 493 and 42. fromJson reads them back by the same indices in any order, so the two
 * methods must keep the same index for each field to round-trip. The printer_mapps collection is
 * filled by ORMLite from the related Printer_mapp rows and is not part of the JSON.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "location")
public class Location implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Equal to the id field's column name, which ORMLite takes from the field name when no
	 * columnName is given.
	 */
	public static final String ID_FIELD = "id";

	/**
	 * The database assigns the id when the row is created, so it stays null on objects built with
	 * either constructor until they are saved.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;

	@DatabaseField
	private String nume;
	@DatabaseField
	private boolean status;
	@DatabaseField
	private Date data_creare;
	/**
	 * Only the id of the referenced Files row is stored; foreignAutoRefresh makes ORMLite load the
	 * full Files object when this Location is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Files id_file;
	@ForeignCollectionField
	private ForeignCollection<Printer_mapp> printer_mapps;

	/**
	 * ORMLite needs a no-argument constructor because it creates the instance before setting
	 * fields from a row.
	 */
	public Location() {
		super();
	}

	public Location(String nume, boolean status, Date data_creare, Files id_file) {
		super();
		this.nume = nume;
		this.status = status;
		this.data_creare = data_creare;
		this.id_file = id_file;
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

	public Date getData_creare() {
		return data_creare;
	}

	public void setData_creare(Date data_creare) {
		this.data_creare = data_creare;
	}

	public Files getId_file() {
		return id_file;
	}

	public void setId_file(Files id_file) {
		this.id_file = id_file;
	}
	
	/**
	 * Copies the foreign collection into a new list, so callers can change the result without
	 * touching the stored rows; with a lazy collection, each call reads from the database again.
	 */
	public List<Printer_mapp> getPrinter_mapps() {
		List<Printer_mapp> printer_mapps = new ArrayList<Printer_mapp>();
		for (Printer_mapp location : this.printer_mapps) {
			printer_mapps.add(location);
		}
		return printer_mapps;
	}

	@Override
	public String toString() {
		// Leaves out id and printer_mapps.
		return "Location{" +
				"id_file=" + id_file +
				", data_creare=" + data_creare +
				", status=" + status +
				", nume='" + nume + '\'' +
				'}';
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
			// JsonWriter writes a JSON null when nume is null.
			writer.value(nume);
		}
		// status is a primitive, so it has no reference check and is always written under index
		// 166.
		nameWriter.writeName(writer, 166);
		writer.value(status);
		if ((Object) this != data_creare) {
			nameWriter.writeName(writer, 493);
			TypeAdapterHelper.getAdapter(gson, Date.class, data_creare).write(writer, data_creare);
		}
		if ((Object) this != id_file) {
			nameWriter.writeName(writer, 42);
			TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
		}
		writer.endObject();
	}

	// Reads a JSON object whose field names are resolved to numeric indices.
	public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
		reader.beginObject();
		// Every case must consume exactly one value before continuing; otherwise the next readName
		// would land on a value instead of a name.
		fields: while (reader.hasNext()) {
			int fieldIndex = nameReader.readName(reader);
			// Peeked before dispatch so that each case can consume a null token with nextNull and
			// set an object field to null.
			boolean notNull = reader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				case 42:
					if (notNull) {
						id_file = gson.getAdapter(Files.class).read(reader);
					} else {
						id_file = null;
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
				// A JSON null is consumed but leaves status at its current value, because the
				// primitive cannot hold null; otherwise the Boolean is unboxed into it.
				case 166:
					if (notNull) {
						status = gson.getAdapter(Boolean.class).read(reader);
					} else {
						reader.nextNull();
					}
					continue fields;
				case 225:
					if (notNull) {
						// A boolean token becomes its text, so true is stored as "true";
						// nextString also accepts numbers, so 12 becomes "12".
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
				// Index 362 is read and discarded, the same as any unknown index in the default
				// branch.
				case 362:
					reader.skipValue();
					continue fields;
				case 493:
					if (notNull) {
						data_creare = gson.getAdapter(Date.class).read(reader);
					} else {
						data_creare = null;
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
