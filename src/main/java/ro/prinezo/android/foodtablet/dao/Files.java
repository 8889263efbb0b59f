/*
 * Holds a binary blob, such as the picture that Clients points to, as an ORMLite row in the table
 * named by @TableName, with a streaming JSON codec. toJson always writes status and blob, and
 * writes id and key only when they are set, each under an integer id from FieldNameWriter.
 * fromJson maps the ids back with FieldNameReader and skips ids it does not know. The id and
 * status fields use the same numbers as in Clients, and each number must match between the two
 * methods.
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
import java.util.Arrays;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "files")
public class Files implements Serializable, ProguardKeepMethods, ProguardKeepNames{
    /**
     * Column names for queries; they match the id and key fields, which ORMLite stores under their
     * own names.
     */
    public final static String ID = "id", KEY = "key";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private boolean status;

    /**
     * DataType.BYTE_ARRAY makes ORMLite store the array's bytes as they are in a blob column.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] blob;

    @DatabaseField
    private String key;

    /**
     * ORMLite needs this no-argument constructor to create an instance before it fills the fields
     * from a row.
     */
    public Files() {
    }

    /**
     * Leaves id null for the database to assign and leaves key unset.
     */
    public Files(boolean status, byte[] blob) {
        this.status = status;
        this.blob = blob;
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

    public byte[] getBlob() {
        return blob;
    }

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    public void setKey(String key){
        this.key=key;
    }

    /**
     * Prints every byte of the blob, so the text grows with the size of the file.
     */
    @Override
    public String toString() {
        return "Files{" +
                "blob=" + Arrays.toString(blob) +
                '}';
    }


    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if(this.id!=null) {
            fieldNameWriter.writeName(writer, 145);
            TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        }
        // Written without a null check because a primitive boolean cannot be null.
        fieldNameWriter.writeName(writer, 166);
        writer.value(status);
        // Unlike id and key, the blob's name is always written, and a null blob is handed to the
        // adapter as it is.
        fieldNameWriter.writeName(writer, 507);
        TypeAdapterHelper.getAdapter(gson, byte[].class, blob).write(writer, blob);
        if(key!=null) {
            fieldNameWriter.writeName(writer, 314);
            writer.value(key);
        }
        writer.endObject();
    }

    /**
     * Fills this instance in place; a field whose id does not appear in the object keeps its
     * current value.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException{
        reader.beginObject();
        while(reader.hasNext()) {
            int localId = fieldNameReader.readName(reader);
            boolean notNull = reader.peek()!= JsonToken.NULL;
            switch (localId) {
                // An unknown id's value is skipped whole, so the loop stays aligned on the next
                // member.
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
                case 166:
                    if (notNull) {
                        status = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        // A JSON null for status only consumes the token and leaves the field as
                        // it was, since the primitive cannot hold null.
                        reader.nextNull();
                    }
                    break;
                case 507:
                    if (notNull) {
                        // Uses the byte[] adapter of the Gson instance passed in, so it must read
                        // the format that toJson wrote with an equally configured Gson.
                        blob = gson.getAdapter(byte[].class).read(reader);
                    } else {
                        blob = null;
                        reader.nextNull();
                    }
                    break;
                case 314:
                    if(notNull) {
                        // A JSON boolean is stored as "true" or "false", and Gson's nextString
                        // also accepts a number, so 42 becomes "42".
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            key = reader.nextString();
                        } else {
                            key = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        key = null;
                        reader.nextNull();
                    }
                    break;

            }
        }
        reader.endObject();
    }

}
