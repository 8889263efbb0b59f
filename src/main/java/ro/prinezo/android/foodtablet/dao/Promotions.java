/*
 * Holds one promotion row, read from and written to the "promotions" table through the ORMLite
 * field annotations and the table-name annotation, and converted to and from JSON by hand through
 * a Gson JsonWriter and JsonReader. The caller passes in the Gson instance and a name reader or
 * writer that turns the integer keys used here into JSON property names. toJson and fromJson must
 * use the same integer for the same field, or values land in the wrong field on the way back. The
 * lastModified value is part of the JSON but not of the table.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "promotions")
public class Promotions implements Serializable, ProguardKeepMethods, ProguardKeepNames {
  /**
   * Each of these four constants equals the Java name of a persisted field, and ORMLite uses the
   * field name as the column name when none is given, so they can name those columns in queries.
   */
  public static final String HAPPY_HOUR_FIELD_NAME = "happy_hour";

  public static final String STATUS_FIELD_NAME = "status";

  public static final String NUME_FIELD_NAME = "nume";
  public static final String PERIOADA_FIELD_NAME = "perioada";

  /**
   * The database assigns the id on insert, so it stays null on a new object until it is saved. A
   * null id is left out of the JSON.
   */
  @DatabaseField(generatedId = true, unique = true)
  private Integer id;

  @DatabaseField
  private String nume;

  @DatabaseField
  private boolean status;

  /**
   * Stored as the enum constant's name, so renaming a constant breaks rows that are already saved.
   */
  @DatabaseField(dataType = DataType.ENUM_STRING)
  private Enums.tipDiscountPromo tip_discount;

  @DatabaseField
  private Enums.tipPerioadaPromo tip_perioada;

  @DatabaseField
  private String perioada;

  @DatabaseField
  private String zile_saptamana;

  @DatabaseField
  private boolean happy_hour;

  @DatabaseField
  private boolean cere_parola;

  @DatabaseField
  private double suma_min_nota;

  /**
   * The field is a primitive, so in Java it always holds a number. An unset value reads as 0.0.
   */
  @DatabaseField(canBeNull = true)
  private double suma_max_nota_zi;

  // last modification made to the promotions
  private Date lastModified;

  public Promotions() {
  }

  /**
   * The int id is boxed into the Integer field, so objects built here always have a non-null id.
   */
  public Promotions(int id, String nume, boolean status, Enums.tipDiscountPromo tip_discount, Enums.tipPerioadaPromo tip_perioada, String perioada, String zile_saptamana, boolean happy_hour, boolean cere_parola, double suma_min_nota, double suma_max_nota_zi) {
    this.id = id;
    this.nume = nume;
    this.status = status;
    this.tip_discount = tip_discount;
    this.tip_perioada = tip_perioada;
    this.perioada = perioada;
    this.zile_saptamana = zile_saptamana;
    this.happy_hour = happy_hour;
    this.cere_parola = cere_parola;
    this.suma_min_nota = suma_min_nota;
    this.suma_max_nota_zi = suma_max_nota_zi;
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

  public Enums.tipDiscountPromo getTip_discount() {
    return tip_discount;
  }

  public void setTip_discount(Enums.tipDiscountPromo tip_discount) {
    this.tip_discount = tip_discount;
  }

  public Enums.tipPerioadaPromo getTip_perioada() {
    return tip_perioada;
  }

  public void setTip_perioada(Enums.tipPerioadaPromo tip_perioada) {
    this.tip_perioada = tip_perioada;
  }

  public String getPerioada() {
    return perioada;
  }

  public void setPerioada(String perioada) {
    this.perioada = perioada;
  }

  public String getZile_saptamana() {
    return zile_saptamana;
  }

  public void setZile_saptamana(String zile_saptamana) {
    this.zile_saptamana = zile_saptamana;
  }

  public boolean isHappy_hour() {
    return happy_hour;
  }

  public void setHappy_hour(boolean happy_hour) {
    this.happy_hour = happy_hour;
  }

  public boolean isCere_parola() {
    return cere_parola;
  }

  public void setCere_parola(boolean cere_parola) {
    this.cere_parola = cere_parola;
  }

  public double getSuma_min_nota() {
    return suma_min_nota;
  }

  public void setSuma_min_nota(double suma_min_nota) {
    this.suma_min_nota = suma_min_nota;
  }

  public double getSuma_max_nota_zi() {
    return suma_max_nota_zi;
  }

  public void setSuma_max_nota_zi(double suma_max_nota_zi) {
    this.suma_max_nota_zi = suma_max_nota_zi;
  }

  @Override
  public String toString() {
    // Leaves out id, status and lastModified, so two promotions that differ only in those fields
    // print the same text.
    return "Promotions{" +
        "nume='" + nume + '\'' +
        ", tip_discount=" + tip_discount +
        ", tip_perioada=" + tip_perioada +
        ", perioada='" + perioada + '\'' +
        ", zile_saptamana='" + zile_saptamana + '\'' +
        ", happy_hour=" + happy_hour +
        ", cere_parola=" + cere_parola +
        ", suma_min_nota=" + suma_min_nota +
        ", suma_max_nota_zi=" + suma_max_nota_zi +
        '}';
  }

  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }


  /**
   * Reference fields (id, nume, the two enums, perioada, zile_saptamana, lastModified) are written
   * only when they are non-null. The primitive fields are always written, so a reader always gets
   * status, happy_hour, cere_parola and both amounts.
   */
  public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
    writer.beginObject();
    if (id != null) {
      fieldNameWriter.writeName(writer, 145);
      TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
    }
    if (nume != null) {
      fieldNameWriter.writeName(writer, 225);
      writer.value(nume);
    }
    fieldNameWriter.writeName(writer, 166);
    writer.value(status);
    if (tip_discount != null) {
      fieldNameWriter.writeName(writer, 61);
      TypeAdapterHelper.getAdapter(gson, Enums.tipDiscountPromo.class, tip_discount).write(writer, tip_discount);
    }
    if (tip_perioada != null) {
      fieldNameWriter.writeName(writer, 56);
      TypeAdapterHelper.getAdapter(gson, Enums.tipPerioadaPromo.class, tip_perioada).write(writer, tip_perioada);
    }
    if (perioada != null) {
      fieldNameWriter.writeName(writer, 457);
      writer.value(perioada);
    }
    if (zile_saptamana != null) {
      fieldNameWriter.writeName(writer, 376);
      writer.value(zile_saptamana);
    }
    fieldNameWriter.writeName(writer, 136);
    writer.value(happy_hour);
    fieldNameWriter.writeName(writer, 347);
    writer.value(cere_parola);
    fieldNameWriter.writeName(writer, 327);
    // The primitive is boxed because the adapter's write method takes an object. It is written
    // through the adapter looked up for double.class rather than by calling writer.value.
    Double sumaMinNota = Double.valueOf(suma_min_nota);
    TypeAdapterHelper.getAdapter(gson, double.class, sumaMinNota).write(writer, sumaMinNota);
    fieldNameWriter.writeName(writer, 199);
    Double sumaMaxNotaZi = Double.valueOf(suma_max_nota_zi);
    TypeAdapterHelper.getAdapter(gson, double.class, sumaMaxNotaZi).write(writer, sumaMaxNotaZi);
    if (lastModified != null) {
      fieldNameWriter.writeName(writer, 510);
      TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
    }
    writer.endObject();
  }

  public void fromJson(Gson gson, JsonReader in, FieldNameReader fieldNameReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int name = fieldNameReader.readName(in);
      // Checked before the switch because every branch needs to know whether the next token is a
      // JSON null before it consumes it.
      boolean isNull = in.peek() == JsonToken.NULL;
      switch (name) {
        // These keys, like any key that is not recognised, are consumed and thrown away, so their
        // values never reach a field.
        case 101:
        case 103:
        case 144:
        case 438:
          in.skipValue();
          break;
        case 56:
          if (isNull) {
            tip_perioada = null;
            in.nextNull();
          } else {
            tip_perioada = gson.getAdapter(Enums.tipPerioadaPromo.class).read(in);
          }
          break;
        case 61:
          if (isNull) {
            tip_discount = null;
            in.nextNull();
          } else {
            tip_discount = gson.getAdapter(Enums.tipDiscountPromo.class).read(in);
          }
          break;
        case 136:
          // A null for a primitive field is consumed but leaves the current value alone. For
          // example, happy_hour stays true if it was true before, while a null for a reference
          // field such as tip_perioada clears it.
          if (isNull) {
            in.nextNull();
          } else {
            happy_hour = gson.getAdapter(Boolean.class).read(in);
          }
          break;
        case 145:
          if (isNull) {
            id = null;
            in.nextNull();
          } else {
            id = gson.getAdapter(Integer.class).read(in);
          }
          break;
        case 166:
          if (isNull) {
            in.nextNull();
          } else {
            status = gson.getAdapter(Boolean.class).read(in);
          }
          break;
        case 199:
          if (isNull) {
            in.nextNull();
          } else {
            suma_max_nota_zi = gson.getAdapter(Double.class).read(in);
          }
          break;
        case 225:
          if (isNull) {
            nume = null;
            in.nextNull();
          } else {
            // String fields also accept a JSON boolean and store it as the text "true" or "false".
            // Number tokens go through nextString, which returns their text, so 12 becomes "12".
            if (in.peek() != JsonToken.BOOLEAN) {
              nume = in.nextString();
            } else {
              nume = Boolean.toString(in.nextBoolean());
            }
          }
          break;
        case 327:
          if (isNull) {
            in.nextNull();
          } else {
            suma_min_nota = gson.getAdapter(Double.class).read(in);
          }
          break;
        case 347:
          if (isNull) {
            in.nextNull();
          } else {
            cere_parola = gson.getAdapter(Boolean.class).read(in);
          }
          break;
        case 376:
          if (isNull) {
            zile_saptamana = null;
            in.nextNull();
          } else {
            if (in.peek() != JsonToken.BOOLEAN) {
              zile_saptamana = in.nextString();
            } else {
              zile_saptamana = Boolean.toString(in.nextBoolean());
            }
          }
          break;
        case 457:
          if (isNull) {
            perioada = null;
            in.nextNull();
          } else {
            if (in.peek() != JsonToken.BOOLEAN) {
              perioada = in.nextString();
            } else {
              perioada = Boolean.toString(in.nextBoolean());
            }
          }
          break;
        case 510:
          if (isNull) {
            lastModified = null;
            in.nextNull();
          } else {
            lastModified = gson.getAdapter(Date.class).read(in);
          }
          break;
        // Skipping unknown keys lets newer JSON with extra properties still load, with the extra
        // values dropped.
        default:
          in.skipValue();
          break;
      }
    }
    // The loop stops at the end of the object, and endObject consumes its closing brace so the
    // reader is positioned for whatever follows. Fields missing from the JSON keep the values they
    // had before the call.
    in.endObject();
  }
}
