/*
 * Keeps an ordered list of items mirrored to a JSON file: the constructor reads the file with
 * Gson, and every add or remove rewrites the whole file. All list access after construction goes
 * through synchronized methods. getNext only peeks at the head, and removal is a separate call.
 * Dates use the yyyy_MM_dd_HH_mm_ss_SSS pattern both when loading and when saving.
 */
package ro.prinezo.utils.noarch.jsonqueue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A queue of beans which is persistent to json file
 *
 */
public class JsonPersistentQueue<T> implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    public static final String dateFormat = "yyyy_MM_dd_HH_mm_ss_SSS";
    /**
     * Built from the same pattern Gson is given for dates.
     */
    public final static SimpleDateFormat DATE_TIME_SECONDS_MILLIS_FORMAT = new SimpleDateFormat(dateFormat);

    //pt lista de bonuri
    private List <T> list;

    //folosit la persistenta
    private transient String filename;
    /**
     * Records the deserializers handed to the constructor; the Gson used for loading registers
     * them directly from the constructor's map.
     */
    private transient Map<Class,JsonDeserializer> deserializers = Collections.synchronizedMap(new LinkedHashMap<Class,JsonDeserializer>());


    /**
     * type must describe the whole collection, for example a List of the item class, since
     * fromJson parses the file as one value of that type.
     */
    public JsonPersistentQueue(String filename, Map<Class,JsonDeserializer> deserializerHashMap, Type type)
    {
        // Set before loading so the queue is empty rather than null if the file cannot be read.
        this.list = new Vector<T>();

        setFilename(filename);
        for (Class clazz : deserializerHashMap.keySet())
        {
            addDeserializer(clazz, deserializerHashMap.get(clazz));
        }

        //incarcam din json
        try (FileReader reader = new FileReader(filename)) {
            GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory());
            builder.setPrettyPrinting();

            //registram o data pt formatarea datelor
            builder.setDateFormat(dateFormat);

            //rgistram si adapterele personalizate ( cu deserializatori )
            for (Class clazz : deserializerHashMap.keySet())
            {
                builder.registerTypeAdapter(clazz, deserializerHashMap.get(clazz));
            }

            Gson gs = builder.create();
            // Replaces the preset Vector; from here the collection class is whatever Gson builds
            // for the given type.
            this.list = gs.fromJson(reader,type);
            // fromJson returns null for an empty file, which would make later size and add calls
            // fail.
            if (this.list == null)
            {
                this.list = new Vector<T>();
            }
            System.out.println("List : "+this.list);

        }
        catch (IOException e)
        {
            // A missing or unreadable file is not fatal: the queue starts with the empty Vector
            // created above.
            System.err.println("File "+filename+" not found, nothing to read, starting with empty queue !");
            e.printStackTrace();
        }
    }


    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void addDeserializer(Class clazz, JsonDeserializer deserializer)
    {
        deserializers.put(clazz,deserializer);
    }

    public synchronized T getNext()
    {
        // Returns the head without removing it, or null when the queue is empty.
        if (list!=null && list.size() > 0)
        {
            return list.get(0);
        }
        return null;
    }

    public synchronized List <T> getAllItemsAsCopy()
    {
        // Returns null rather than an empty list when there are no items. Otherwise it returns a
        // new Vector holding the same item references, so later queue changes do not alter it.
        if (list!=null && list.size() > 0)
        {
            List <T> l = new Vector<T>();
            for ( T ps : list )
            {
                l.add(ps);
            }
            return l;
        }
        return null;
    }

    public synchronized int getSize()
    {
        return list.size();
    }



    public synchronized void removeBon(T b)
    {
        // Removes the first element equal to b by equals, and rewrites the file even when nothing
        // matched.
        list.remove(b);
        save();
    }

    public synchronized void addBon(T b)
    {
        list.add(b);
        save();
    }

    public synchronized void addBonFirst(T b)
    {
        // Puts b at the head, so it becomes the next item getNext returns.
        list.add(0,b);
        save();
    }




    private synchronized void save()
    {
        // Serializes the entire current list on every call, so write cost grows with the queue
        // length.
        Gson gs = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).setPrettyPrinting().
                setDateFormat(dateFormat).create();
        String txt = gs.toJson(this.list);
        FileUtils.writeTextToFile(this.filename,txt);
    }

}
