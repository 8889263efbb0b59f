/*
 * Converts RoleProduct objects to and from JSON objects through Gson's streaming API. Each
 * property is keyed by a numeric id. The id is passed to FieldNameWriter to emit the property
 * name, and FieldNameReader returns the same id when it reads that name back. write emits the
 * properties in a fixed order and hands the maps, the id list and the price to nested adapters.
 * read accepts the properties in any order and dispatches on the id, using the same id for each
 * property that write uses. The Gson instance and both name helpers are set once in the
 * constructor and shared by every call.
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

/**
 * A raw TypeAdapter, so write takes an Object and casts it to RoleProduct, and read returns an
 * Object the caller must cast. Passing any other type to write fails with ClassCastException.
 */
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
        // A null value is written as JSON null instead of an object, and read turns a JSON null
        // back into a null product.
        if (o == null) {
            writer.nullValue();
            return;
        }

        RoleProduct product = (RoleProduct) o;
        writer.beginObject();

        // minCount and maxCount are written unconditionally under ids 486 and 75. The order of the
        // writeName calls in this method is the order of the properties in the output, but read
        // does not depend on that order.
        fieldNameWriter.writeName(writer, 486);
        writer.value(product.minCount);
        fieldNameWriter.writeName(writer, 75);
        writer.value(product.maxCount);

        if (product != product.titles) {
            fieldNameWriter.writeName(writer, 200);
            Map titles = product.titles;
            // The map is written by the adapter that TypeAdapterHelper returns for
            // LocalizedNotesToken. read uses gson.getAdapter with the same token type, so both
            // sides must keep the same token for id 200.
            TypeAdapterHelper.getAdapter(gson, new LocalizedNotesToken(), titles).write(writer, titles);
        }

        if (product != product.descriptions) {
            fieldNameWriter.writeName(writer, 527);
            Map descriptions = product.descriptions;
            TypeAdapterHelper.getAdapter(gson, new LocalizedHintsToken(), descriptions).write(writer, descriptions);
        }

        if (product != product.roleSettings) {
            fieldNameWriter.writeName(writer, 451);
            Map roleSettings = product.roleSettings;
            TypeAdapterHelper.getAdapter(gson, new RoleSettingsToken(), roleSettings).write(writer, roleSettings);
        }

        if (product != product.selectedIds) {
            fieldNameWriter.writeName(writer, 207);
            List selectedIds = product.selectedIds;
            TypeAdapterHelper.getAdapter(gson, new IntegerListToken(), selectedIds).write(writer, selectedIds);
        }

        if ((Object) product != product.code) {
            fieldNameWriter.writeName(writer, 355);
            // code is written as a JSON string. read also accepts a boolean for this id and stores
            // its text.
            writer.value(product.code);
        }

        fieldNameWriter.writeName(writer, 382);
        Double price = product.price;
        // price is written unconditionally under id 382, through the adapter obtained for double.
        TypeAdapterHelper.getAdapter(gson, double.class, price).write(writer, price);

        if ((Object) product != product.unit) {
            fieldNameWriter.writeName(writer, 372);
            writer.value(product.unit);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The token is peeked before anything is consumed, so a top-level JSON null is skipped and
        // yields null instead of failing in beginObject.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        RoleProduct product = new RoleProduct();
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readName(reader);
            // present is computed once per property from the value token. Every case either reads
            // that value or consumes the null with nextNull, so exactly one value is used up per
            // iteration and the next readName starts on a name.
            boolean present = reader.peek() != JsonToken.NULL;

            // The cases use the same ids as write, listed in ascending order. Each one ends in
            // continue, so none falls through to the next.
            switch (fieldId) {
                case 75: {
                    if (present) {
                        try {
                            // nextInt throws NumberFormatException for a value such as 2.5 that is
                            // not an exact int. It is rethrown as JsonSyntaxException so callers
                            // see Gson's parse error type.
                            product.maxCount = reader.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else {
                        // A null count is consumed but not assigned, so maxCount keeps the value
                        // new RoleProduct gave it. The map, list and string cases below assign
                        // null explicitly instead.
                        reader.nextNull();
                        continue;
                    }
                }
                case 200: {
                    if (present) {
                        product.titles = gson.getAdapter(new LocalizedNotesToken()).read(reader);
                        continue;
                    }

                    product.titles = null;
                    reader.nextNull();
                    continue;
                }
                case 207: {
                    if (present) {
                        product.selectedIds = gson.getAdapter(new IntegerListToken()).read(reader);
                        continue;
                    }

                    product.selectedIds = null;
                    reader.nextNull();
                    continue;
                }
                case 355: {
                    if (present) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            product.code = reader.nextString();
                            continue;
                        }
                        // A boolean token is stored as its text, so true becomes "true". Any other
                        // non-null token goes through nextString.
                        product.code = Boolean.toString(reader.nextBoolean());
                        continue;
                    }

                    product.code = null;
                    reader.nextNull();
                    continue;
                }
                case 372: {
                    if (present) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            product.unit = reader.nextString();
                            continue;
                        }

                        product.unit = Boolean.toString(reader.nextBoolean());
                        continue;
                    }

                    product.unit = null;
                    reader.nextNull();
                    continue;
                }
                case 382: {
                    if (present) {
                        product.price = gson.getAdapter(Double.class).read(reader);
                        continue;
                    }
                    // A null price is consumed without an assignment, so product.price keeps its
                    // initial value.
                    reader.nextNull();
                    continue;
                }
                case 451: {
                    if (present) {
                        product.roleSettings = gson.getAdapter(new RoleSettingsToken()).read(reader);
                        continue;
                    }

                    product.roleSettings = null;
                    reader.nextNull();
                    continue;
                }
                case 486: {
                    if (present) {
                        try {
                            product.minCount = reader.nextInt();
                            continue;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else {
                        reader.nextNull();
                        continue;
                    }
                }
                case 527: {
                    if (present) {
                        product.descriptions = gson.getAdapter(new LocalizedHintsToken()).read(reader);
                        continue;
                    }

                    product.descriptions = null;
                    reader.nextNull();
                    continue;
                }
                // Ids without a case are skipped whole with skipValue, so unknown properties in
                // the input are ignored instead of rejected.
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }

        // This point is reached only once hasNext is false, after every property, known or not,
        // has been consumed.
        reader.endObject();
        return product;
    }
}
