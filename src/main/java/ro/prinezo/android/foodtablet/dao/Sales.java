/*
 * Holds one sale line as a persisted row. ORMLite maps the annotated fields to columns, and it
 * loads six foreign references to other entities automatically when a row is read. The same fields
 * travel as JSON through a pair of hand-written methods. toJson emits them in a fixed order under
 * integer name indices, which the supplied FieldNameWriter turns into keys. fromJson walks an
 * object in any key order, maps each index back to its field and updates this instance in place.
 * Both methods must agree on the index for each field, so a new persisted field needs a matching
 * entry in each.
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

@TableName(name = "sales")
public class Sales implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    public static final String PRET_FIELD_NAME = "pret";
    /**
     * Matches ORMLite's default column name for a foreign field, which is the field name plus
     * "_id", so queries can filter on the id_produs reference with this string; ORDER_FIELD_NAME
     * does the same for id_order.
     */
    public static final String PRODUS_FIELD_NAME = "id_produs_id";
    public static final String ORDER_FIELD_NAME = "id_order_id";
    /**
     * Equals the name of the index field, which ORMLite also uses as that column's name because no
     * columnName is given.
     */
    public static final String INDEX = "index";
    /**
     * ORMLite fills this in on create, so it stays null on a new, unsaved instance; being boxed
     * also lets JSON carry it as null.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private double index;
    @DatabaseField
    private boolean status;

    /**
     * Set to the moment the object is built, including the empty construction ORMLite uses when
     * loading, after which the stored column value replaces it; fromJson may also replace it with
     * null.
     */
    @DatabaseField
    private Date saleDate = new Date();
    /**
     * Boxed, so it can be null in the database or after fromJson, while getPret_original reports
     * that case as 0 and setPret_original can only store a number.
     */
    @DatabaseField
    private Double pret_original;
    /**
     * Stays null until set; unlike pret_original, its getter returns the null as is, so callers
     * that unbox it must check first.
     */
    @DatabaseField
    private Double pret_redus;

    @DatabaseField
    private double discount;

    @DatabaseField
    private String mod_preparare;
    @DatabaseField
    private double quantity;
    @DatabaseField
    private Integer separare_nota_nr;
    @DatabaseField
    private Integer platouNr;

    /**
     * foreignAutoRefresh makes ORMLite fetch the whole referenced Produs row whenever a Sales row
     * is read, not just its id; the same holds for the five references below, so loading many
     * sales costs extra queries.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produs id_produs;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Servire id_servire;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Orders id_order;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menu_choice id_menu_choice;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promoS;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menus id_menu;

    /**
     * Needed by ORMLite, which builds an empty object and then sets the fields from the row.
     */
    public Sales() {
    }

    /**
     * Sets only the listed fields, with pret going to pret_original; pret_redus, status,
     * separare_nota_nr and the menu, menu choice and promotion references keep their defaults
     * (null or false), and saleDate is the construction time.
     */
    public Sales(double Index, double pret, double discount, String mod_preparare, double quantity, Integer platouNr, Produs id_produs, Orders id_order, Servire id_servire) {
        this.index = Index;
        this.pret_original = pret;
        this.discount = discount;
        this.mod_preparare = mod_preparare;
        this.quantity = quantity;
        this.platouNr = platouNr;
        this.id_produs = id_produs;
        this.id_order = id_order;
        this.id_servire = id_servire;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    public Double getPret_redus() {
        return pret_redus;
    }

    public void setPret_redus(Double pret_redus) {
        this.pret_redus = pret_redus;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Maps a null price to 0, so a row stored without pret_original yields 0.0 instead of throwing
     * on unboxing.
     */
    public double getPret_original() {
        return pret_original == null ? 0 : pret_original;
    }

    /**
     * Takes a primitive, so this setter can never clear the price back to null.
     */
    public void setPret_original(double pret) {
        this.pret_original = pret;
    }

    public String getMod_preparare() {
        return mod_preparare;
    }

    public void setMod_preparare(String mod_preparare) {
        this.mod_preparare = mod_preparare;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Integer getSeparare_nota_nr() {
        return separare_nota_nr;
    }

    public void setSeparare_nota_nr(Integer separare_nota_nr) {
        this.separare_nota_nr = separare_nota_nr;
    }

    public Integer getPlatouNr() {
        return platouNr;
    }

    public void setPlatouNr(Integer platouNr) {
        this.platouNr = platouNr;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    public Servire getId_servire() {
        return id_servire;
    }

    public void setId_servire(Servire id_servire) {
        this.id_servire = id_servire;
    }

    public Orders getId_order() {
        return id_order;
    }

    public void setId_order(Orders id_order) {
        this.id_order = id_order;
    }

    public Menu_choice getId_menu_choice() {
        return id_menu_choice;
    }

    public void setId_menu_choice(Menu_choice id_menu_choice) {
        this.id_menu_choice = id_menu_choice;
    }

    public Promotions getId_promoS() {
        return id_promoS;
    }

    public void setId_promoS(Promotions id_promoS) {
        this.id_promoS = id_promoS;
    }

    public Menus getId_menu() {
        return id_menu;
    }

    public void setId_menu(Menus id_menu) {
        this.id_menu = id_menu;
    }


    /**
     * Prints only price, product, preparation, quantity and serving; id_produs and id_servire
     * appear through their own toString.
     */
    @Override
    public String toString() {
        return "Sales{" +
                "pret_original=" + pret_original +
                ", id_produs=" + id_produs +
                ", mod_preparare='" + mod_preparare + '\'' +
                ", quantity=" + quantity +
                ", id_servire=" + id_servire +
                '}';
    }

        // Every field is written, null values included; names are given as indices
        public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
                        throws IOException {
                // Emits keys in a fixed order from id through id_menu; fromJson does not rely on
                // this order, since it accepts keys in any sequence.
                writer.beginObject();
                fieldNameWriter.writeName(writer, 145);
                TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
                fieldNameWriter.writeName(writer, 152);
                TypeAdapterHelper.getAdapter(gson, double.class, index).write(writer, index);
                fieldNameWriter.writeName(writer, 166);
                // status is primitive and is written directly, so it is never null in the output.
                writer.value(status);
                fieldNameWriter.writeName(writer, 515);
                TypeAdapterHelper.getAdapter(gson, Date.class, saleDate).write(writer, saleDate);
                fieldNameWriter.writeName(writer, 216);
                TypeAdapterHelper.getAdapter(gson, Double.class, pret_original).write(writer, pret_original);
                fieldNameWriter.writeName(writer, 23);
                TypeAdapterHelper.getAdapter(gson, Double.class, pret_redus).write(writer, pret_redus);
                fieldNameWriter.writeName(writer, 140);
                TypeAdapterHelper.getAdapter(gson, double.class, discount).write(writer, discount);
                fieldNameWriter.writeName(writer, 190);
                // JsonWriter.value writes a JSON null when mod_preparare is null, so no adapter is
                // needed for this text field.
                writer.value(mod_preparare);
                fieldNameWriter.writeName(writer, 528);
                TypeAdapterHelper.getAdapter(gson, double.class, quantity).write(writer, quantity);
                fieldNameWriter.writeName(writer, 534);
                TypeAdapterHelper.getAdapter(gson, Integer.class, separare_nota_nr).write(writer, separare_nota_nr);
                fieldNameWriter.writeName(writer, 290);
                TypeAdapterHelper.getAdapter(gson, Integer.class, platouNr).write(writer, platouNr);
                fieldNameWriter.writeName(writer, 106);
                // Each referenced entity is written as a nested value by whatever adapter Gson has
                // for its class, so the size of the output depends on how those classes serialize.
                TypeAdapterHelper.getAdapter(gson, Produs.class, id_produs).write(writer, id_produs);
                fieldNameWriter.writeName(writer, 368);
                TypeAdapterHelper.getAdapter(gson, Servire.class, id_servire).write(writer, id_servire);
                fieldNameWriter.writeName(writer, 342);
                TypeAdapterHelper.getAdapter(gson, Orders.class, id_order).write(writer, id_order);
                fieldNameWriter.writeName(writer, 444);
                TypeAdapterHelper.getAdapter(gson, Menu_choice.class, id_menu_choice).write(writer,
                        id_menu_choice);
                fieldNameWriter.writeName(writer, 522);
                TypeAdapterHelper.getAdapter(gson, Promotions.class, id_promoS).write(writer, id_promoS);
                fieldNameWriter.writeName(writer, 66);
                TypeAdapterHelper.getAdapter(gson, Menus.class, id_menu).write(writer, id_menu);
                writer.endObject();
        }

        public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader)
                        throws IOException {
                // Expects the reader to be at the start of an object, and JsonReader throws if the
                // next token is anything else. Keys absent from the JSON leave the current field
                // values untouched, so on a fresh instance saleDate keeps its construction time
                // unless the JSON sets it.
                reader.beginObject();
                while (reader.hasNext()) {
                        int fieldNameIndex = fieldNameReader.readName(reader);
                        // Peeked before the switch so each case can choose between reading a value
                        // and consuming the null. Every branch must consume exactly one value, or
                        // the next readName would start in the wrong place.
                        boolean notNull = reader.peek() != JsonToken.NULL;
                        switch (fieldNameIndex) {
                        // Unknown indices skip their whole value, nested objects and arrays
                        // included, so extra keys do not break parsing.
                        default:
                                reader.skipValue();
                                break;
                        case 145:
                                if (notNull) {
                                        id = gson.getAdapter(Integer.class).read(reader);
                                } else {
                                        id = null;
                                        reader.nextNull();
                                }
                                break;
                        case 152:
                                if (notNull) {
                                        // A null for a primitive field such as index is consumed
                                        // but leaves the previous value, since a double cannot
                                        // hold null; the same applies to status, discount and
                                        // quantity. A number is unboxed from the Double the
                                        // adapter returns, so 2 becomes 2.0.
                                        index = gson.getAdapter(Double.class).read(reader);
                                } else {
                                        reader.nextNull();
                                }
                                break;
                        case 166:
                                if (notNull) {
                                        status = gson.getAdapter(Boolean.class).read(reader);
                                } else {
                                        reader.nextNull();
                                }
                                break;
                        case 515:
                                if (notNull) {
                                        saleDate = gson.getAdapter(Date.class).read(reader);
                                } else {
                                        saleDate = null;
                                        reader.nextNull();
                                }
                                break;
                        case 216:
                                if (notNull) {
                                        pret_original = gson.getAdapter(Double.class).read(reader);
                                } else {
                                        pret_original = null;
                                        reader.nextNull();
                                }
                                break;
                        case 23:
                                if (notNull) {
                                        pret_redus = gson.getAdapter(Double.class).read(reader);
                                } else {
                                        pret_redus = null;
                                        reader.nextNull();
                                }
                                break;
                        case 140:
                                if (notNull) {
                                        discount = gson.getAdapter(Double.class).read(reader);
                                } else {
                                        reader.nextNull();
                                }
                                break;
                        case 190:
                                if (notNull) {
                                        // A boolean token is accepted for this text field and
                                        // stored as "true" or "false"; JsonReader.nextString also
                                        // accepts a number token and returns its text, so 5
                                        // becomes "5".
                                        if (reader.peek() != JsonToken.BOOLEAN) {
                                                mod_preparare = reader.nextString();
                                        } else {
                                                mod_preparare = Boolean.toString(reader.nextBoolean());
                                        }
                                } else {
                                        mod_preparare = null;
                                        reader.nextNull();
                                }
                                break;
                        case 528:
                                if (notNull) {
                                        quantity = gson.getAdapter(Double.class).read(reader);
                                } else {
                                        reader.nextNull();
                                }
                                break;
                        case 534:
                                if (notNull) {
                                        separare_nota_nr = gson.getAdapter(Integer.class)
                                                .read(reader);
                                } else {
                                        separare_nota_nr = null;
                                        reader.nextNull();
                                }
                                break;
                        case 290:
                                if (notNull) {
                                        platouNr = gson.getAdapter(Integer.class).read(reader);
                                } else {
                                        platouNr = null;
                                        reader.nextNull();
                                }
                                break;
                        case 106:
                                if (notNull) {
                                        // Replaces the reference with whatever Gson's adapter for
                                        // Produs returns, rather than updating the object already
                                        // held.
                                        id_produs = gson.getAdapter(Produs.class).read(reader);
                                } else {
                                        id_produs = null;
                                        reader.nextNull();
                                }
                                break;
                        case 368:
                                if (notNull) {
                                        id_servire = gson.getAdapter(Servire.class).read(reader);
                                } else {
                                        id_servire = null;
                                        reader.nextNull();
                                }
                                break;
                        case 342:
                                if (notNull) {
                                        id_order = gson.getAdapter(Orders.class).read(reader);
                                } else {
                                        id_order = null;
                                        reader.nextNull();
                                }
                                break;
                        case 444:
                                if (notNull) {
                                        id_menu_choice = gson.getAdapter(Menu_choice.class)
                                                .read(reader);
                                } else {
                                        id_menu_choice = null;
                                        reader.nextNull();
                                }
                                break;
                        case 522:
                                if (notNull) {
                                        id_promoS = gson.getAdapter(Promotions.class).read(reader);
                                } else {
                                        id_promoS = null;
                                        reader.nextNull();
                                }
                                break;
                        case 66:
                                if (notNull) {
                                        id_menu = gson.getAdapter(Menus.class).read(reader);
                                } else {
                                        id_menu = null;
                                        reader.nextNull();
                                }
                                break;
                        case 53:
                        case 84:
                        case 248:
                        case 361:
                                // the value for these indices is read and not kept
                                reader.skipValue();
                                break;
                        }
                }

                // Consumes the closing brace so the caller's reader is positioned after this
                // object.
                reader.endObject();
        }
}
