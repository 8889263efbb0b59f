/*
 * Converts ProductGroupSet objects to and from JSON objects. Each property is named by a numeric
 * id, written through FieldNameWriter on output and read back through FieldNameReader on input.
 * write emits code, the groups list and the two localized maps, then sortOrder, weight and price,
 * in that fixed order, and hands the list, the maps and the price to nested adapters. read accepts
 * the properties in any order and dispatches on the id, using the same ids and type tokens that
 * write uses. A null object is written as JSON null and read back as null.
 */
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
        writer.beginObject();

        // code is written as a JSON string under id 358. read also accepts a boolean here and
        // stores its text, such as "false".
        if ((Object) groupSet != groupSet.code) {
            fieldNameWriter.writeName(writer, 358);
            writer.value(groupSet.code);
        }

        if (groupSet != groupSet.groups) {
            fieldNameWriter.writeName(writer, 458);
            List groups;
            TypeAdapterHelper.getAdapter(gson, new GroupListToken(), groups = groupSet.groups ).write(writer, groups);
        }

        if (groupSet != groupSet.titles) {
            fieldNameWriter.writeName(writer, 527);
            Map titles;
            TypeAdapterHelper.getAdapter(gson, new LocalizedSummariesToken(), titles = groupSet.titles).write(writer, titles);
        }

        if (groupSet != groupSet.descriptions) {
            fieldNameWriter.writeName(writer, 209);
            Map descriptions;
            TypeAdapterHelper.getAdapter(gson, new LocalizedAliasesToken(), descriptions = groupSet.descriptions).write(writer, descriptions);
        }

        fieldNameWriter.writeName(writer, 432);
        // sortOrder, weight and price are written unconditionally under ids 432, 33 and 420, each
        // boxed from its field.
        writer.value(Integer.valueOf(groupSet.sortOrder));
        fieldNameWriter.writeName(writer, 33);
        writer.value(Integer.valueOf(groupSet.weight));
        fieldNameWriter.writeName(writer, 420);

        Double price;
        // price is boxed with Double.valueOf and written through the adapter TypeAdapterHelper
        // returns for double, and read decodes it with the Double adapter.
        TypeAdapterHelper.getAdapter(gson, double.class, price = Double.valueOf(groupSet.price)).write(writer, price);
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        ProductGroupSet groupSet = new ProductGroupSet();
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readName(reader);
            // Every case consumes exactly one value, by a read, nextNull or skipValue, so the next
            // hasNext and readName start on a property name.
            boolean present = reader.peek() != JsonToken.NULL;

            switch (fieldId) {
                case 33: {
                    if (present) {
                        try {
                            // nextInt throws NumberFormatException for a value such as 3.7 that is
                            // not an exact int. It is rethrown as JsonSyntaxException.
                            groupSet.weight = reader.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null weight is consumed and leaves weight at the value new ProductGroupSet
                    // gave it. sortOrder is handled the same way below.
                    reader.nextNull();
                    continue;
                }
                case 209: {
                    if (present) {
                        groupSet.descriptions = (Map) gson.getAdapter(new LocalizedAliasesToken()).read(reader);
                        continue;
                    }

                    // The localized maps, the groups list and code are set to null explicitly when
                    // their value is JSON null, unlike the numeric fields.
                    groupSet.descriptions = null;
                    reader.nextNull();
                    continue;
                }
                case 358: {
                    if (present) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            groupSet.code = reader.nextString();
                            continue;
                        }

                        groupSet.code = Boolean.toString(reader.nextBoolean());
                        continue;
                    }

                    groupSet.code = null;
                    reader.nextNull();
                    continue;
                }
                case 420:  {
                    if (present) {
                        // Only a non-null token reaches the Double adapter. A JSON null falls
                        // through to nextNull and leaves price unchanged.
                        groupSet.price = (Double) gson.getAdapter(Double.class).read(reader);
                        continue;
                    }
                    reader.nextNull();
                    continue;
                }
                case 432: {
                    if (present) {
                        try {
                            groupSet.sortOrder = reader.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    reader.nextNull();
                    continue;
                }
                case 458: {
                    if (present) {
                        groupSet.groups = (List) gson.getAdapter(new GroupListToken()).read(reader);
                        continue;
                    }

                    groupSet.groups = null;
                    reader.nextNull();
                    continue;
                }
                case 527: {
                    if (present) {
                        groupSet.titles = (Map) gson.getAdapter(new LocalizedSummariesToken()).read(reader);
                        continue;
                    }

                    groupSet.titles = null;
                    reader.nextNull();
                    continue;
                }
                // Unknown ids are skipped whole, so extra properties do not make the read fail.
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }

        // Reached after hasNext is false, once every property has been consumed.
        reader.endObject();
        return groupSet;
    }
}
