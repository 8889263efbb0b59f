/*
 * Persists a header row with an amount through ORMLite and serializes it to JSON and back without
 * reflection. toJson writes all six fields in a fixed order, each under a numeric name id.
 * fromJson walks the object's names in whatever order they arrive and dispatches on the same ids.
 * A new field needs a matching id in both methods and a column annotation, or it is either lost in
 * transit or not stored.
 */
package ro.prinezo.android.foodtablet.dao.headerbeans;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.dao.Clients;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "chitantaheader")
public class ChitantaHeader implements Serializable,ProguardKeepMethods,ProguardKeepNames{

	/**
	 * Generated by the database on insert; allowGeneratedIdInsert still accepts a row whose id was
	 * set beforehand, for example from JSON, and inserts it under that id.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
	private Long id;

	@DatabaseField()
	private String serie;

	@DatabaseField()
	private Long numar;

	/**
	 * Nullable amount; it travels under id 426 and is read back through Gson's Double adapter, so
	 * a JSON null stays null rather than becoming 0.
	 */
	@DatabaseField()
	private Double suma;

	@DatabaseField()
	private Date dataScadenta;

	/**
	 * ORMLite keeps only the Clients row id in this column and, because of foreignAutoRefresh,
	 * fetches the full Clients object whenever this header is loaded; null is allowed.
	 */
	@DatabaseField(canBeNull = true, foreign = true, foreignAutoRefresh = true)
	private Clients societateaNoastra;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Long getNumar() {
		return numar;
	}

	public void setNumar(Long numar) {
		this.numar = numar;
	}

	public Double getSuma() {
		return suma;
	}

	public void setSuma(Double suma) {
		this.suma = suma;
	}

	public Date getDataScadenta() {
		return dataScadenta;
	}

	public void setDataScadenta(Date dataScadenta) {
		this.dataScadenta = dataScadenta;
	}

	public Clients getSocietateaNoastra() {
		return societateaNoastra;
	}

	public void setSocietateaNoastra(Clients societateaNoastra) {
		this.societateaNoastra = societateaNoastra;
	}
	// field names are written as numeric ids; every field is written, null values included
	public void toJson(final Gson gson, final JsonWriter json,
			final FieldNameWriter helper) throws IOException {
		json.beginObject();
		helper.writeName(json, 145);
		TypeAdapterHelper.getAdapter(gson, Long.class, id).write(json, id);
		helper.writeName(json, 538);
		json.value(serie);
		helper.writeName(json, 57);
		TypeAdapterHelper.getAdapter(gson, Long.class, numar).write(json, numar);
		helper.writeName(json, 426);
		TypeAdapterHelper.getAdapter(gson, Double.class, suma).write(json, suma);
		helper.writeName(json, 271);
		TypeAdapterHelper.getAdapter(gson, Date.class, dataScadenta).write(json, dataScadenta);
		helper.writeName(json, 490);
		TypeAdapterHelper.getAdapter(gson, Clients.class, societateaNoastra).write(json, societateaNoastra);
		json.endObject();
	}

	public void fromJson(final Gson gson, final JsonReader json,
			final FieldNameReader helper) throws IOException {
		// beginObject throws if the reader is not at the start of a JSON object.
		json.beginObject();
		// Loops until the closing brace. Fields with no matching id in the input are left
		// unchanged, so a partial object only updates what it carries; a duplicated id keeps the
		// last value.
		while (json.hasNext())
		{
			switch (helper.readName(json))
			{
				case 145:
					// The null token must be consumed with nextNull, or the reader would still be
					// on the value when the next name is read.
					if (json.peek() != JsonToken.NULL)
					{
						id = gson.getAdapter(Long.class).read(json);
					}
					else {
						id = null;
						json.nextNull();
					}
					break;
				case 538:
					// A boolean value is stored as its text, so false becomes "false"; a number
					// token goes through nextString, which returns its text, so 7 becomes "7".
					if (json.peek() != JsonToken.NULL)
						if (json.peek() != JsonToken.BOOLEAN)
							serie = json.nextString();
						else
							serie = Boolean.toString(json.nextBoolean());
					else {
						serie = null;
						json.nextNull();
					}
					break;
				case 57:
					if (json.peek() != JsonToken.NULL)
					{
						numar = gson.getAdapter(Long.class).read(json);
					}
					else {
						numar = null;
						json.nextNull();
					}
					break;
				case 426:
					if (json.peek() != JsonToken.NULL)
					{
						suma = gson.getAdapter(Double.class).read(json);
					}
					else {
						suma = null;
						json.nextNull();
					}
					break;
				case 271:
					if (json.peek() != JsonToken.NULL)
					{
						dataScadenta = gson.getAdapter(Date.class).read(json);
					}
					else {
						dataScadenta = null;
						json.nextNull();
					}
					break;
				case 490:
					if (json.peek() != JsonToken.NULL)
					{
						societateaNoastra = gson.getAdapter(Clients.class).read(json);
					}
					else {
						societateaNoastra = null;
						json.nextNull();
					}
					break;
				default:
					// Any id not listed above is skipped along with its entire value, so extra or
					// unknown fields do not stop parsing.
					json.skipValue();
			}
		}
		json.endObject();
	}

}
