/*
 * Maps one order row to an ORMLite table and converts it to and from JSON through hand-written
 * Gson streaming code. ORMLite fills the annotated fields from the database, and it loads each
 * referenced User, Table, Clients, Promotions and header object along with the order. toJson
 * writes every field under an integer key through the supplied FieldNameWriter. fromJson reads
 * keys back through FieldNameReader and dispatches on the same integers, so both methods and the
 * name reader and writer must agree on each key. Accessors add small defaults: a missing start
 * date reads as the epoch, and a null print flag reads as false.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.dao.headerbeans.AvizHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.ChitantaHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.FacturaHeader;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

/**
 * Each instance is one row that ORMLite creates, queries and updates. Because the class is
 * Serializable, Java serialization of an order also serializes every referenced object, so those
 * types must be serializable too.
 */
@TableName(name = "orders")
public class Orders implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Column-name constants for building ORMLite queries. TABLE_FIELD carries the "_id" suffix
     * because ORMLite names a foreign column after the field plus "_id". PUSH_ORDER and
     * BON_PRINTED name the columns "to_push" and "to_print", not the constant names.
     */
    public static final String TABLE_FIELD = "id_table_id";
    public static final String START_DATE = "start_date";
    public static final String CLOSE_DATE = "close_date";
    public static final String STATUS_COMANDA = "status_comanda";
    public static final String PUSH_ORDER = "to_push";
    public static final String BON_PRINTED = "to_print";
    public static final String NOTA_PRINTED = "nota_printed";
    public static final String FISCAL = "fiscal";
    public static final String ID = "id";

    /**
     * The database assigns this value when the row is created, so it stays null on a new order
     * until it is inserted.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    /**
     * ENUM_STRING stores the constant's name, not its ordinal. Renaming a constant leaves existing
     * rows holding a name that no longer matches.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Enums.status_comanda status_comanda;
    @DatabaseField
    private Date start_date;
    @DatabaseField
    private Date close_date;
    /**
     * Foreign fields keep only the referenced id in this table. foreignAutoRefresh makes ORMLite
     * load the full referenced object whenever an order is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User id_user;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Table id_table;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients id_client;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promoO;
    /**
     * New orders start flagged true, both from the constructors and when a JSON null leaves the
     * field untouched.
     */
    @DatabaseField
    private boolean to_push = true;
    /**
     * The boxed Boolean has three states: null, true and false. isTo_print folds null into false,
     * so callers using the getter cannot tell null from false.
     */
    @DatabaseField
    private Boolean to_print = null;
    //false = nu a fost printat, true = a fost printat
    @DatabaseField
    private boolean nota_printed = false;
    /**
     * Primitive, so it defaults to false and is never null in the database or in JSON output.
     */
    @DatabaseField
    private boolean fiscal;
    @DatabaseField
    private boolean protocol = false;
    /**
     * Plain text column, written to JSON as a raw string value and read back as a string.
     */
    @DatabaseField
    private String codFiscalClient = null;
    /**
     * Second foreign reference to Clients, separate from id_client. canBeNull lets the column stay
     * empty when no such client is linked.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private Clients factura_furnizor;
    @DatabaseField
    private Date factura_scadenta;
    @DatabaseField
    private String factura_serie;
    @DatabaseField
    private Long factura_numar;
    /**
     * Primitive double, so an order with no receipt amount holds 0.0, not null.
     */
    @DatabaseField
    private double chitanta_platit;
    @DatabaseField
    private Long chitanta_numar;
    @DatabaseField
    private String chitanta_serie;
    @DatabaseField
    private Date aprovizionareZiua;
    @DatabaseField
    private String aprovizionareDetalii;

    /**
     * Defaults to VANZARE for new objects. ORMLite or fromJson can still overwrite it with null
     * when the stored or received value is null.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Enums.TIP_ORDER TIPORDER = Enums.TIP_ORDER.VANZARE;

    @DatabaseField
    private Long aviz_numar;
    @DatabaseField
    private String aviz_serie;

    /**
     * Optional header objects, each loaded in full with the order when present.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private FacturaHeader facturaHeader;
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private ChitantaHeader chitantaHeader;
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private AvizHeader avizHeader;


    public Orders() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    /**
     * Sets only the start date, status and user. id stays null until insert, to_push stays true,
     * and TIPORDER stays VANZARE.
     */
    public Orders(Date start_date, Enums.status_comanda status_comanda, User id_user) {
        this.start_date = start_date;
        this.status_comanda = status_comanda;
        this.id_user = id_user;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Enums.status_comanda getStatus_comanda() {
        return status_comanda;
    }

    public void setStatus_comanda(Enums.status_comanda status_comanda) {
        this.status_comanda = status_comanda;
    }

    /**
     * A null start date is returned as new Date(0), the epoch, so callers never get null. For
     * example, comparing a new, undated order against other dates puts it before all of them.
     */
    public Date getStart_date() {
        if (start_date == null)
            return new Date(0);
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public Date getClose_date() {
        return close_date;
    }

    public void setClose_date(Date close_date) {
        this.close_date = close_date;
    }

    public User getId_user() {
        return id_user;
    }

    public void setId_user(User id_user) {
        this.id_user = id_user;
    }

    public Table getId_table() {
        return id_table;
    }

    public void setId_table(Table id_table) {
        this.id_table = id_table;
    }

    public Clients getId_client() {
        return id_client;
    }

    public void setId_client(Clients id_client) {
        this.id_client = id_client;
    }

    public Promotions getId_promoO() {
        return id_promoO;
    }

    public void setId_promoO(Promotions id_promoO) {
        this.id_promoO = id_promoO;
    }

    public boolean isTo_push() {
        return to_push;
    }

    public void setTo_push(boolean to_push) {
        this.to_push = to_push;
    }

    public boolean isFiscal() {
        return fiscal;
    }

    public void setFiscal(boolean fiscal) {
        this.fiscal = fiscal;
    }

    /**
     * Returns true only when the field holds Boolean.TRUE. Both null and false give false.
     */
    public boolean isTo_print() {
        return to_print != null && to_print;
    }

    public void setTo_print(Boolean to_print) {
        this.to_print = to_print;
    }

    /**
     * Boxes the primitive, so the result is never null, even though the return type is Boolean.
     */
    public Boolean isNota_printed() {
        return nota_printed;
    }

    public void setNota_printed(boolean nota_printed) {
        this.nota_printed = nota_printed;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    public String getCodFiscalClient() {
        return codFiscalClient;
    }

    public void setCodFiscalClient(String codFiscalClient) {
        this.codFiscalClient = codFiscalClient;
    }

    public Long getChitanta_numar() {
        return chitanta_numar;
    }

    public void setChitanta_numar(Long chitanta_numar) {
        this.chitanta_numar = chitanta_numar;
    }

    public double getChitanta_platit() {
        return chitanta_platit;
    }

    public void setChitanta_platit(double chitanta_platit) {
        this.chitanta_platit = chitanta_platit;
    }

    public String getChitanta_serie() {
        return chitanta_serie;
    }

    public void setChitanta_serie(String chitanta_serie) {
        this.chitanta_serie = chitanta_serie;
    }

    public Long getAviz_numar() {
        return aviz_numar;
    }

    public void setAviz_numar(Long aviz_numar) {
        this.aviz_numar = aviz_numar;
    }

    public String getAviz_serie() {
        return aviz_serie;
    }

    public void setAviz_serie(String aviz_serie) {
        this.aviz_serie = aviz_serie;
    }

    public Clients getFactura_furnizor() {
        return factura_furnizor;
    }

    public void setFactura_furnizor(Clients factura_furnizor) {
        this.factura_furnizor = factura_furnizor;
    }

    public Long getFactura_numar() {
        return factura_numar;
    }

    public void setFactura_numar(Long factura_numar) {
        this.factura_numar = factura_numar;
    }

    public Date getFactura_scadenta() {
        return factura_scadenta;
    }

    public void setFactura_scadenta(Date factura_scadenta) {
        this.factura_scadenta = factura_scadenta;
    }

    public String getFactura_serie() {
        return factura_serie;
    }

    public void setFactura_serie(String factura_serie) {
        this.factura_serie = factura_serie;
    }

    public Date getAprovizionareZiua() {
        return aprovizionareZiua;
    }

    public void setAprovizionareZiua(Date aprovizionareZiua) {
        this.aprovizionareZiua = aprovizionareZiua;
    }

    public String getAprovizionareDetalii() {
        return aprovizionareDetalii;
    }

    public void setAprovizionareDetalii(String aprovizionareDetalii) {
        this.aprovizionareDetalii = aprovizionareDetalii;
    }

    /**
     * Can return null if a null was stored or received in JSON, even though the field starts as
     * VANZARE.
     */
    public Enums.TIP_ORDER getTIPORDER() {
        return TIPORDER;
    }

    public void setTIPORDER(Enums.TIP_ORDER tip) {
        TIPORDER = tip;
    }

    public FacturaHeader getFacturaHeader() {
        return facturaHeader;
    }

    public void setFacturaHeader(FacturaHeader facturaHeader) {
        this.facturaHeader = facturaHeader;
    }

    public ChitantaHeader getChitantaHeader() {
        return chitantaHeader;
    }

    public void setChitantaHeader(ChitantaHeader chitantaHeader) {
        this.chitantaHeader = chitantaHeader;
    }

    public AvizHeader getAvizHeader() {
        return avizHeader;
    }

    public void setAvizHeader(AvizHeader avizHeader) {
        this.avizHeader = avizHeader;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Orders{");
        sb.append("status_comanda=").append(status_comanda);
        sb.append(", start_date=").append(start_date);
        sb.append(", close_date=").append(close_date);
        sb.append(", id_user=").append(id_user);
        sb.append(", id_table=").append(id_table);
        sb.append(", id_client=").append(id_client);
        sb.append(", id_promoO=").append(id_promoO);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes a single JSON object. Object-typed fields go through adapters resolved per value by
     * TypeAdapterHelper, while primitive booleans go straight to jsonWriter.value. Each integer
     * passed to writeName is the key that fromJson switches on, so changing a number on one side
     * requires the same change on the other.
     */
    public void toJson(final Gson gson, final JsonWriter jsonWriter, final FieldNameWriter fieldNameWriter) throws IOException {
        TypeAdapter adapter;
        jsonWriter.beginObject();
        // object fields are written unless they refer back to this same instance
        if ((Object) this != this.id) {
            // The guard compares references, so a null field still passes it and a key is written
            // with a null value handed to the adapter.
            fieldNameWriter.writeName(jsonWriter, 145);
            adapter = TypeAdapterHelper.getAdapter(gson, Integer.class, this.id);
            adapter.write(jsonWriter, this.id);
        }
        if ((Object) this != this.status_comanda) {
            // The enum's own adapter chooses how the constant is written. The matching read uses
            // gson.getAdapter for the same class.
            fieldNameWriter.writeName(jsonWriter, 326);
            adapter = TypeAdapterHelper.getAdapter(gson, Enums.status_comanda.class, this.status_comanda);
            adapter.write(jsonWriter, this.status_comanda);
        }
        if ((Object) this != this.start_date) {
            fieldNameWriter.writeName(jsonWriter, 449);
            adapter = TypeAdapterHelper.getAdapter(gson, Date.class, this.start_date);
            adapter.write(jsonWriter, this.start_date);
        }
        if ((Object) this != this.close_date) {
            fieldNameWriter.writeName(jsonWriter, 65);
            adapter = TypeAdapterHelper.getAdapter(gson, Date.class, this.close_date);
            adapter.write(jsonWriter, this.close_date);
        }
        if ((Object) this != this.id_user) {
            // Referenced entities are serialized in full through their adapters, not reduced to
            // their ids.
            fieldNameWriter.writeName(jsonWriter, 383);
            adapter = TypeAdapterHelper.getAdapter(gson, User.class, this.id_user);
            adapter.write(jsonWriter, this.id_user);
        }
        if ((Object) this != this.id_table) {
            fieldNameWriter.writeName(jsonWriter, 310);
            adapter = TypeAdapterHelper.getAdapter(gson, Table.class, this.id_table);
            adapter.write(jsonWriter, this.id_table);
        }
        if ((Object) this != this.id_client) {
            fieldNameWriter.writeName(jsonWriter, 532);
            adapter = TypeAdapterHelper.getAdapter(gson, Clients.class, this.id_client);
            adapter.write(jsonWriter, this.id_client);
        }
        if ((Object) this != this.id_promoO) {
            fieldNameWriter.writeName(jsonWriter, 518);
            adapter = TypeAdapterHelper.getAdapter(gson, Promotions.class, this.id_promoO);
            adapter.write(jsonWriter, this.id_promoO);
        }
        // Primitive fields need no guard. They are always written, so the output always contains
        // these keys.
        fieldNameWriter.writeName(jsonWriter, 198);
        jsonWriter.value(this.to_push);
        // Unlike the primitive flags, to_print is boxed and can be null, so it goes through the
        // Boolean adapter. A null here reaches the adapter instead of being skipped.
        if ((Object) this != this.to_print) {
            fieldNameWriter.writeName(jsonWriter, 230);
            adapter = TypeAdapterHelper.getAdapter(gson, Boolean.class, this.to_print);
            adapter.write(jsonWriter, this.to_print);
        }
        fieldNameWriter.writeName(jsonWriter, 291);
        jsonWriter.value(this.nota_printed);
        fieldNameWriter.writeName(jsonWriter, 231);
        jsonWriter.value(this.fiscal);
        fieldNameWriter.writeName(jsonWriter, 485);
        jsonWriter.value(this.protocol);
        // String fields are written directly. JsonWriter.value with a null String emits a JSON
        // null, so the key is still present.
        if ((Object) this != this.codFiscalClient) {
            fieldNameWriter.writeName(jsonWriter, 414);
            jsonWriter.value(this.codFiscalClient);
        }
        if ((Object) this != this.factura_furnizor) {
            // Uses the Clients adapter like id_client, but under a different key, so the two
            // references are kept apart on read.
            fieldNameWriter.writeName(jsonWriter,  114);
            adapter = TypeAdapterHelper.getAdapter(gson, Clients.class, this.factura_furnizor);
            adapter.write(jsonWriter, this.factura_furnizor);
        }
        if ((Object) this != this.factura_scadenta) {
            fieldNameWriter.writeName(jsonWriter, 99);
            adapter = TypeAdapterHelper.getAdapter(gson, Date.class, this.factura_scadenta);
            adapter.write(jsonWriter, this.factura_scadenta);
        }
        if ((Object) this != this.factura_serie) {
            fieldNameWriter.writeName(jsonWriter, 39);
            jsonWriter.value(this.factura_serie);
        }
        if ((Object) this != this.factura_numar) {
            fieldNameWriter.writeName(jsonWriter, 520);
            adapter = TypeAdapterHelper.getAdapter(gson, Long.class, this.factura_numar);
            adapter.write(jsonWriter, this.factura_numar);
        }
        fieldNameWriter.writeName(jsonWriter, 93);
        // The primitive double is autoboxed into the adapter call. It is always written, with 0.0
        // when unset.
        adapter = TypeAdapterHelper.getAdapter(gson, double.class, this.chitanta_platit);
        adapter.write(jsonWriter, this.chitanta_platit);
        // Receipt number and series are separate keys, so one can be null while the other is set.
        if ((Object) this != this.chitanta_numar) {
            fieldNameWriter.writeName(jsonWriter, 164);
            adapter = TypeAdapterHelper.getAdapter(gson, Long.class, this.chitanta_numar);
            adapter.write(jsonWriter, this.chitanta_numar);
        }
        if ((Object) this != this.chitanta_serie) {
            fieldNameWriter.writeName(jsonWriter, 25);
            jsonWriter.value(this.chitanta_serie);
        }
        if ((Object) this != this.aprovizionareZiua) {
            fieldNameWriter.writeName(jsonWriter, 542);
            adapter = TypeAdapterHelper.getAdapter(gson, Date.class, this.aprovizionareZiua);
            adapter.write(jsonWriter, this.aprovizionareZiua);
        }
        if ((Object) this != this.aprovizionareDetalii) {
            fieldNameWriter.writeName(jsonWriter, 504);
            jsonWriter.value(this.aprovizionareDetalii);
        }
        // TIPORDER may be null after an earlier fromJson. The guard does not stop that, so a null
        // value is written.
        if ((Object) this != this.TIPORDER) {
            fieldNameWriter.writeName(jsonWriter, 407);
            adapter = TypeAdapterHelper.getAdapter(gson, Enums.TIP_ORDER.class, this.TIPORDER);
            adapter.write(jsonWriter, this.TIPORDER);
        }
        if ((Object) this != this.aviz_numar) {
            fieldNameWriter.writeName(jsonWriter, 6);
            adapter = TypeAdapterHelper.getAdapter(gson, Long.class, this.aviz_numar);
            adapter.write(jsonWriter, this.aviz_numar);
        }
        if ((Object) this != this.aviz_serie) {
            fieldNameWriter.writeName(jsonWriter, 156);
            jsonWriter.value(this.aviz_serie);
        }
        // The three header objects are written last, each under its own key and through its own
        // type's adapter.
        if ((Object) this != this.facturaHeader) {
            fieldNameWriter.writeName(jsonWriter, 235);
            adapter = TypeAdapterHelper.getAdapter(gson, FacturaHeader.class, this.facturaHeader);
            adapter.write(jsonWriter, this.facturaHeader);
        }
        if ((Object) this != this.chitantaHeader) {
            fieldNameWriter.writeName(jsonWriter, 296);
            adapter = TypeAdapterHelper.getAdapter(gson, ChitantaHeader.class, this.chitantaHeader);
            adapter.write(jsonWriter, this.chitantaHeader);
        }
        if ((Object) this != this.avizHeader) {
            fieldNameWriter.writeName(jsonWriter, 450);
            adapter = TypeAdapterHelper.getAdapter(gson, AvizHeader.class, this.avizHeader);
            adapter.write(jsonWriter, this.avizHeader);
        }
        // Closes the object opened at the start. The writer is left positioned for whatever the
        // caller writes next.
        jsonWriter.endObject();
    }

    /**
     * Reads one JSON object into this existing instance. Keys are dispatched in whatever order
     * they arrive, and a key that is absent leaves its field at its current value. If a key
     * appears twice, the last value wins because each case simply assigns.
     */
    public void fromJson(final Gson gson, final JsonReader jsonReader, final FieldNameReader fieldNameReader) throws IOException {
        TypeAdapter adapter;
        jsonReader.beginObject();
        // Loops until the object's closing brace. Each iteration must consume exactly one name and
        // one value, or the reader goes out of step.
        while (jsonReader.hasNext()) {
            // Reset for every key, so a null seen for one field cannot carry over to the next.
            boolean isNull = true;
            // readName returns the integer key that toJson wrote for the field.
            switch (fieldNameReader.readName(jsonReader)) {
                case 65:
                    // Peeking does not consume the token, so the null branch must still call
                    // nextNull to advance past it.
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.close_date = null;
                    }
                    else {
                        adapter = gson.getAdapter(Date.class);
                        this.close_date = (Date) adapter.read(jsonReader);
                    }
                    // Skips straight to the next key. This keeps a case from falling through into
                    // the next field's handling.
                    continue;
                case 449:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.start_date = null;
                    }
                    else {
                        adapter = gson.getAdapter(Date.class);
                        this.start_date = (Date) adapter.read(jsonReader);
                    }
                    continue;
                case 383:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.id_user = null;
                    }
                    else {
                        adapter = gson.getAdapter(User.class);
                        this.id_user = (User) adapter.read(jsonReader);
                    }
                    continue;
                case 310:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.id_table = null;
                    }
                    else {
                        adapter = gson.getAdapter(Table.class);
                        this.id_table = (Table) adapter.read(jsonReader);
                    }
                    continue;
                case 532:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.id_client = null;
                    }
                    else {
                        adapter = gson.getAdapter(Clients.class);
                        this.id_client = (Clients) adapter.read(jsonReader);
                    }
                    continue;
                case 518:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.id_promoO = null;
                    }
                    else {
                        adapter = gson.getAdapter(Promotions.class);
                        this.id_promoO = (Promotions) adapter.read(jsonReader);
                    }
                    continue;
                // to_push is primitive, so a JSON null is consumed but cannot be stored. The field
                // keeps its previous value, which is true on a fresh instance.
                case 198:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                    }
                    else {
                        adapter = gson.getAdapter(Boolean.class);
                        // The Boolean adapter result is unboxed into the primitive. The null token
                        // was already handled above, so it never reaches this assignment.
                        this.to_push = (Boolean) adapter.read(jsonReader);
                    }
                    continue;
                // Unlike the primitive flags, to_print accepts an explicit null, which restores
                // the third state that isTo_print reads as false.
                case 230:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.to_print = null;
                    }
                    else {
                        adapter = gson.getAdapter(Boolean.class);
                        this.to_print = (Boolean) adapter.read(jsonReader);
                    }
                    continue;
                case 291:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                    }
                    else {
                        adapter = gson.getAdapter(Boolean.class);
                        // nota_printed, fiscal and protocol follow the same rule as to_push: null
                        // is skipped, and true or false overwrites the field.
                        this.nota_printed = (Boolean) adapter.read(jsonReader);
                    }
                    continue;
                case 231:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                    }
                    else {
                        adapter = gson.getAdapter(Boolean.class);
                        this.fiscal = (Boolean) adapter.read(jsonReader);
                    }
                    continue;
                case 485:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                    }
                    else {
                        adapter = gson.getAdapter(Boolean.class);
                        this.protocol = (Boolean) adapter.read(jsonReader);
                    }
                    continue;
                // String fields are read without an adapter. A boolean token is turned into its
                // text, so true becomes "true". JsonReader.nextString also accepts number tokens
                // as text, while an object or array token makes it throw.
                case 414:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.codFiscalClient = jsonReader.nextString();
                        }
                        else {
                            this.codFiscalClient = Boolean.toString(jsonReader.nextBoolean());
                        }
                    }
                    else {
                        this.codFiscalClient = null;
                        // The field is cleared before the null is consumed. Either order works
                        // because nothing reads the field in between.
                        jsonReader.nextNull();
                    }
                    continue;
                case 114:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.factura_furnizor = null;
                    }
                    else {
                        adapter = gson.getAdapter(Clients.class);
                        this.factura_furnizor = (Clients) adapter.read(jsonReader);
                    }
                    continue;
                case 99:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.factura_scadenta = null;
                    }
                    else {
                        adapter = gson.getAdapter(Date.class);
                        this.factura_scadenta = (Date) adapter.read(jsonReader);
                    }
                    continue;
                case 39:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.factura_serie = jsonReader.nextString();
                        }
                        else {
                            this.factura_serie = Boolean.toString(jsonReader.nextBoolean());
                        }
                    }
                    else {
                        this.factura_serie = null;
                        jsonReader.nextNull();
                    }
                    continue;
                case 520:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.factura_numar = null;
                    }
                    else {
                        adapter = gson.getAdapter(Long.class);
                        this.factura_numar = (Long) adapter.read(jsonReader);
                    }
                    continue;
                case 93:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                    }
                    else {
                        // The Double adapter's result is unboxed into the primitive
                        // chitanta_platit. A JSON null leaves the previous amount in place, which
                        // is 0.0 on a fresh instance.
                        adapter = gson.getAdapter(Double.class);
                        this.chitanta_platit = (Double) adapter.read(jsonReader);
                    }
                    continue;
                case 164:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.chitanta_numar = null;
                    }
                    else {
                        // Long numbers are read through the adapter, so a JSON null clears the
                        // boxed field rather than leaving it unchanged.
                        adapter = gson.getAdapter(Long.class);
                        this.chitanta_numar = (Long) adapter.read(jsonReader);
                    }
                    continue;
                case 25:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.chitanta_serie = jsonReader.nextString();
                        }
                        else {
                            this.chitanta_serie = Boolean.toString(jsonReader.nextBoolean());
                        }
                    }
                    else {
                        this.chitanta_serie = null;
                        jsonReader.nextNull();
                    }
                    continue;
                case 542:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.aprovizionareZiua = null;
                    }
                    else {
                        adapter = gson.getAdapter(Date.class);
                        this.aprovizionareZiua = (Date) adapter.read(jsonReader);
                    }
                    continue;
                case 504:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.aprovizionareDetalii = jsonReader.nextString();
                        }
                        else {
                            this.aprovizionareDetalii = Boolean.toString(jsonReader.nextBoolean());
                        }
                    }
                    else {
                        this.aprovizionareDetalii = null;
                        jsonReader.nextNull();
                    }
                    continue;
                // An explicit null replaces the VANZARE default with null. An absent key keeps the
                // default.
                case 407:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.TIPORDER = null;
                    }
                    else {
                        adapter = gson.getAdapter(Enums.TIP_ORDER.class);
                        this.TIPORDER = (Enums.TIP_ORDER) adapter.read(jsonReader);
                    }
                    continue;
                case 6:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.aviz_numar = null;
                    }
                    else {
                        adapter = gson.getAdapter(Long.class);
                        this.aviz_numar = (Long) adapter.read(jsonReader);
                    }
                    continue;
                case 156:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.aviz_serie = jsonReader.nextString();
                        }
                        else {
                            this.aviz_serie = Boolean.toString(jsonReader.nextBoolean());
                        }
                    }
                    else {
                        this.aviz_serie = null;
                        jsonReader.nextNull();
                    }
                    continue;
                // The status key is handled late in the switch. Case order does not matter,
                // because dispatch is by value.
                case 326:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.status_comanda = null;
                    }
                    else {
                        adapter = gson.getAdapter(Enums.status_comanda.class);
                        this.status_comanda = (Enums.status_comanda) adapter.read(jsonReader);
                    }
                    continue;
                case 235:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.facturaHeader = null;
                    }
                    else {
                        adapter = gson.getAdapter(FacturaHeader.class);
                        this.facturaHeader = (FacturaHeader) adapter.read(jsonReader);
                    }
                    continue;
                case 296:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.chitantaHeader = null;
                    }
                    else {
                        adapter = gson.getAdapter(ChitantaHeader.class);
                        this.chitantaHeader = (ChitantaHeader) adapter.read(jsonReader);
                    }
                    continue;
                case 450:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.avizHeader = null;
                    }
                    else {
                        adapter = gson.getAdapter(AvizHeader.class);
                        this.avizHeader = (AvizHeader) adapter.read(jsonReader);
                    }
                    continue;
                // The id is read like any other boxed field. A null clears it, which makes the
                // instance look unsaved to code that checks for a null id.
                case 145:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isNull = false;
                    }
                    if (isNull) {
                        jsonReader.nextNull();
                        this.id = null;
                    }
                    else {
                        adapter = gson.getAdapter(Integer.class);
                        this.id = (Integer) adapter.read(jsonReader);
                    }
                    continue;
                // These keys have no field in this class. Like any other unknown key, they are
                // skipped along with their whole value, nested objects included, so the loop stays
                // in step.
                case 41:
                case 43:
                case 147:
                case 188:
                case 192:
                case 277:
                case 325:
                case 365:
                case 448:
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        // The object must end here. A missing closing brace makes endObject throw, and the method
        // ends with an IOException or an IllegalStateException.
        jsonReader.endObject();
    }

}
