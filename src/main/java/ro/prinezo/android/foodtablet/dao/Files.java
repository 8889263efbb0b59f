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
    public final static String ID = "id", KEY = "key";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private boolean status;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] blob;

    @DatabaseField
    private String key;

    public Files() {
    }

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

    @Override
    public String toString() {
        return "Files{" +
                "blob=" + Arrays.toString(blob) +
                '}';
    }


    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        FieldNameWriter fnw = fieldNameWriter;
        JsonWriter jw = writer;
        Gson g = gson;
        Files instance = this;
        if(this.id!=null) {
            fnw.writeName(jw, 145);;
            TypeAdapterHelper.getAdapter(g, Integer.class, instance.id).write(jw, instance.id);
        }
        fnw.writeName(jw, 166);
        jw.value(instance.status);
        fnw.writeName(jw, 507);
        TypeAdapterHelper.getAdapter(g, byte[].class, instance.blob).write(jw, instance.blob);
        if(instance.key!=null) {
            fnw.writeName(jw, 314);
            jw.value(instance.key);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException{
        reader.beginObject();
        while(reader.hasNext()) {
            int localId = fieldNameReader.readName(reader);
            JsonReader jr = reader;
            Gson g=gson;
            Files instance = this;
            boolean notNull = jr.peek()!= JsonToken.NULL;
            switch (localId) {
                default:
                    jr.skipValue();
                    break;
                case 145:
                    if (notNull) {
                        instance.id = (Integer) g.getAdapter(Integer.class).read(jr);
                    } else {
                        instance.id = null;
                        reader.nextNull();
                    }
                    break;
                case 166:
                    if (notNull) {
                        instance.status = g.getAdapter(Boolean.class).read(jr);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 507:
                    if (notNull) {
                        instance.blob = (byte[]) g.getAdapter(byte[].class).read(jr);
                    } else {
                        instance.blob = null;
                        reader.nextNull();
                    }
                    break;
                case 314:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.key = jr.nextString();
                        } else {
                            instance.key = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.key = null;
                        jr.nextNull();
                    }
                    break;

            }
        }
        reader.endObject();
    }

}
