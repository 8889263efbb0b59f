package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class CatalogItemAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public CatalogItemAdapter(Gson gson, FieldNameReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }

        RoleProduct product = (RoleProduct) o;
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        JsonWriter writer1 = writer;
        Gson gson1 = gson;
        RoleProduct product1 = product;
        writer1.beginObject();

        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter writer3 = writer1;
        Gson gson2 = gson1;
        RoleProduct product2 = product1;
        nameWriter.writeName(writer3, 486);
        writer3.value(Integer.valueOf(product2.minCount));
        nameWriter.writeName(writer3, 75);
        writer3.value(Integer.valueOf(product2.maxCount));

        if (product2 != product2.titles) {
            nameWriter.writeName(writer3, 200);
            Map titles;
            TypeAdapterHelper.getAdapter(gson2, new LocalizedNotesToken(), titles = product2.titles).write(writer3, titles);
        }

        if (product2 != product2.descriptions) {
            nameWriter.writeName(writer3, 527);
            Map descriptions;
            TypeAdapterHelper.getAdapter(gson2, new LocalizedHintsToken(), descriptions = product2.descriptions).write(writer3, descriptions);
        }

        if (product2 != product2.roleSettings) {
            nameWriter.writeName(writer3, 451);
            Map roleSettings;
            TypeAdapterHelper.getAdapter(gson2, new RoleSettingsToken(), roleSettings = product2.roleSettings).write(writer3, roleSettings);
        }

        if (product2 != product2.selectedIds) {
            nameWriter.writeName(writer3, 207);
            List selectedIds;
            TypeAdapterHelper.getAdapter(gson2, new IntegerListToken(), selectedIds = product2.selectedIds).write(writer3, selectedIds);
        }

        if ((Object) product2 != product2.code) {
            nameWriter.writeName(writer3, 355);
            writer3.value(product2.code);
        }

        nameWriter.writeName(writer3, 382);
        Double price;
        TypeAdapterHelper.getAdapter(gson2, double.class, price = Double.valueOf(product2.price)).write(writer3, price);

        if ((Object) product2 != product2.unit) {
            nameWriter.writeName(writer3, 372);
            writer3.value(product2.unit);
        }

        writer1.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        RoleProduct product;
        RoleProduct product1 = product = new RoleProduct();
        Gson gson = this.gson;
        FieldNameReader fieldIdReader = this.fieldIdReader;
        JsonReader reader1 = reader;
        Gson gson1 = gson;
        RoleProduct product2 = product1;
        reader1.beginObject();

        while (reader1.hasNext()) {
            int fieldId = fieldIdReader.readName(reader1);
            JsonReader reader2 = reader1;
            Gson gson2 = gson1;
            RoleProduct product3 = product2;
            int i = reader2.peek() != JsonToken.NULL ? 1 : 0;

            switch (fieldId) {
                case 75: {
                    if (i != 0) {
                        try {
                            product3.maxCount = reader2.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else {
                        reader2.nextNull();
                        continue;
                    }
                }
                case 200: {
                    if (i != 0) {
                        product3.titles = (Map) gson2.getAdapter(new LocalizedNotesToken()).read(reader2);
                        continue;
                    }

                    product3.titles = null;
                    reader2.nextNull();
                    continue;
                }
                case 207: {
                    if (i != 0) {
                        product3.selectedIds = (List) gson2.getAdapter(new IntegerListToken()).read(reader2);
                        continue;
                    }

                    product3.selectedIds = null;
                    reader2.nextNull();
                    continue;
                }
                case 355: {
                    if (i != 0) {
                        if (reader2.peek() != JsonToken.BOOLEAN) {
                            product3.code = reader2.nextString();
                            continue;
                        }
                        product3.code = Boolean.toString(reader2.nextBoolean());
                        continue;
                    }

                    product3.code = null;
                    reader2.nextNull();
                    continue;
                }
                case 372: {
                    if (i != 0) {
                        if (reader2.peek() != JsonToken.BOOLEAN) {
                            product3.unit = reader2.nextString();
                            continue;
                        }

                        product3.unit = Boolean.toString(reader2.nextBoolean());
                        continue;
                    }

                    product3.unit = null;
                    reader2.nextNull();
                    continue;
                }
                case 382: {
                    if (i != 0) {
                        product3.price = (Double) gson2.getAdapter(Double.class).read(reader2);
                        continue;
                    }
                    reader2.nextNull();
                    continue;
                }
                case 451: {
                    if (i != 0) {
                        product3.roleSettings = (Map) gson2.getAdapter(new RoleSettingsToken()).read(reader2);
                        continue;
                    }

                    product3.roleSettings = null;
                    reader2.nextNull();
                    continue;
                }
                case 486: {
                    if (i != 0) {
                        try {
                            product3.minCount = reader2.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else {
                        reader2.nextNull();
                        continue;
                    }
                }
                case 527: {
                    if (i != 0) {
                        product3.descriptions = (Map) gson2.getAdapter(new LocalizedHintsToken()).read(reader2);
                        continue;
                    }

                    product3.descriptions = null;
                    reader2.nextNull();
                    continue;
                }
                default: {
                    reader2.skipValue();
                    continue;
                }
            }
        }

        reader1.endObject();
        return product;
    }
}
