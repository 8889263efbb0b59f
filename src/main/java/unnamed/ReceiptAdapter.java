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

public final class ReceiptAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public ReceiptAdapter(Gson gson, FieldNameReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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

        ProductGroupSet groupSet = (ProductGroupSet) o;
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        JsonWriter writer1 = writer;
        Gson gson1 = gson;
        ProductGroupSet groupSet1 = groupSet;
        writer1.beginObject();

        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter writer3 = writer1;
        Gson gson2 = gson1;
        ProductGroupSet groupSet2 = groupSet1;
        if ((Object) groupSet1 != groupSet1.code) {
            nameWriter.writeName(writer3, 358);
            writer3.value(groupSet2.code);
        }

        if (groupSet2 != groupSet2.groups) {
            nameWriter.writeName(writer3, 458);
            List groups;
            TypeAdapterHelper.getAdapter(gson2, new GroupListToken(), groups = groupSet2.groups ).write(writer3, groups);
        }

        if (groupSet2 != groupSet2.titles) {
            nameWriter.writeName(writer3, 527);
            Map titles;
            TypeAdapterHelper.getAdapter(gson2, new LocalizedSummariesToken(), titles = groupSet2.titles).write(writer3, titles);
        }

        if (groupSet2 != groupSet2.descriptions) {
            nameWriter.writeName(writer3, 209);
            Map descriptions;
            TypeAdapterHelper.getAdapter(gson2, new LocalizedAliasesToken(), descriptions = groupSet2.descriptions).write(writer3, descriptions);
        }

        nameWriter.writeName(writer3, 432);
        writer3.value(Integer.valueOf(groupSet2.sortOrder));
        nameWriter.writeName(writer3, 33);
        writer3.value(Integer.valueOf(groupSet2.weight));
        nameWriter.writeName(writer3, 420);

        Double price;
        TypeAdapterHelper.getAdapter(gson2, double.class, price = Double.valueOf(groupSet2.price)).write(writer3, price);
        writer1.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        ProductGroupSet groupSet;
        ProductGroupSet groupSet1 = groupSet = new ProductGroupSet();
        Gson gson = this.gson;
        FieldNameReader fieldIdReader = this.fieldIdReader;
        JsonReader reader1 = reader;
        Gson gson1 = gson;
        ProductGroupSet groupSet2 = groupSet1;
        reader1.beginObject();

        while (reader1.hasNext()) {
            int fieldId = fieldIdReader.readName(reader1);
            JsonReader reader2 = reader1;
            Gson gson2 = gson1;
            ProductGroupSet groupSet3 = groupSet2;
            int i = reader2.peek() != JsonToken.NULL ? 1 : 0;

            switch (fieldId) {
                case 33: {
                    if (i != 0) {
                        try {
                            groupSet3.weight = reader2.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    reader2.nextNull();
                    continue;
                }
                case 209: {
                    if (i != 0) {
                        groupSet3.descriptions = (Map) gson2.getAdapter(new LocalizedAliasesToken()).read(reader2);
                        continue;
                    }

                    groupSet3.descriptions = null;
                    reader2.nextNull();
                    continue;
                }
                case 358: {
                    if (i != 0) {
                        if (reader2.peek() != JsonToken.BOOLEAN) {
                            groupSet3.code = reader2.nextString();
                            continue;
                        }

                        groupSet3.code = Boolean.toString(reader2.nextBoolean());
                        continue;
                    }

                    groupSet3.code = null;
                    reader2.nextNull();
                    continue;
                }
                case 420:  {
                    if (i != 0) {
                        groupSet3.price = (Double) gson2.getAdapter(Double.class).read(reader2);
                        continue;
                    }
                    reader2.nextNull();
                    continue;
                }
                case 432: {
                    if (i != 0) {
                        try {
                            groupSet3.sortOrder = reader2.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    reader2.nextNull();
                    continue;
                }
                case 458: {
                    if (i != 0) {
                        groupSet3.groups = (List) gson2.getAdapter(new GroupListToken()).read(reader2);
                        continue;
                    }

                    groupSet3.groups = null;
                    reader2.nextNull();
                    continue;
                }
                case 527: {
                    if (i != 0) {
                        groupSet3.titles = (Map) gson2.getAdapter(new LocalizedSummariesToken()).read(reader2);
                        continue;
                    }

                    groupSet3.titles = null;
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
        return groupSet;
    }
}
