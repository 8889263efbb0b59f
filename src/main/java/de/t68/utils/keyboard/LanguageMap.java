package de.t68.utils.keyboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import unnamed.LayoutFileFilter;

/**
 * The class {@link LanguageMap} is a {@link TreeMap} which represents all {@link KeyboardLayout}s that are available.
 */
public class LanguageMap extends TreeMap<String, KeyboardLayout> {

    /**
     * Array of Strings which represent the included configuration files that should be loaded.
     */
    protected final static String[] CONFIGNAMES = new String[]{"Simplified Chinese.xml",
                                                               "Traditional Chinese.xml", "Danish.xml",
                                                               "Dutch.xml", "English.xml",
                                                               "International English.xml",
                                                               "Finnish.xml",
                                                               "French.xml",
                                                               "German.xml",
                                                               "Italian.xml",
                                                               "Japanese.xml", "Korean.xml",
                                                               "Norwegian.xml",
                                                               "Pig Latin.xml", "Portuguese.xml",
                                                               "Portuguese (Brazil).xml",
                                                               "Russian.xml",
                                                               "Spanish.xml",
                                                               "Spanish-HispanicAmerica.xml",
                                                               "Swedish.xml", "Thai.xml",
                                                               "Turkish.xml", "Ukrainian.xml"};

    /**
     * Singleton instance of this class.
     */
    protected static LanguageMap     instance    = null;

    /**
     * Getter for the singleton instance.
     * 
     * @return the singleton instance of this class.
     */
    public static LanguageMap getInstance() {
        // The map is built on first use and then reused for the rest of the run.
        if (instance == null) {
            /*
             * read in all available keyboardlayouts.
             */
            instance = new LanguageMap("config");
        }
        return instance;
    }

    /**
     * Main Method to test the export functionality.
     * 
     * @param args String array of arguments
     */
    public static void main(String[] args) {
        for (KeyboardLayout klayout : LanguageMap.getInstance().values()) {
            try {
                Element klelement = klayout.getAsElement();
                // The file is named after the layout and written to the working directory. A
                // layout registered under several locales appears several times in values(), so
                // its file is written once per locale.
                File ofile = new File(klayout.name + ".xml");
                FileOutputStream fos = new FileOutputStream(ofile);
                Format form = Format.getPrettyFormat();
                form.setEncoding("utf-16");
                // TRIM strips leading and trailing whitespace from text content in the written
                // XML.
                form.setTextMode(Format.TextMode.TRIM);
                XMLOutputter output = new XMLOutputter(form);
                Document reloadedDocument = new Document(klelement);
                try {
                    output.output(reloadedDocument, fos);
                } finally {
                    // Closing in finally releases the file even when output throws.
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generates a languagemap which collects all keyboardlayouts from available resources (e.g. xml-files within a
     * given locationpath and static included)
     * 
     * @param locationPath String of a given path to search for more available xml-Configfiles.
     */
    protected LanguageMap(String locationPath) {
        String resourcepath = "de/t68/utils/keyboard/config";
        for (String configName : CONFIGNAMES) {
            try {
                // A layout that fails to load, including a missing resource, is printed and
                // skipped, and the loop goes on with the next bundled name.
                InputStream stream = ClassLoader.getSystemResourceAsStream(resourcepath + "/" + configName);
                KeyboardLayout keyboardLayout = new KeyboardLayout(stream);
                for (String locale : keyboardLayout.getLocaleString()) {
                    // Every locale a layout declares becomes a key to the same instance. A later
                    // put for an existing key replaces the earlier layout.
                    this.put(locale, keyboardLayout);
                }
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        /*
         * add all available xml-Configurations within this locationpath.
         */
        File[] configFiles = new File(locationPath).listFiles(new LayoutFileFilter());
        if (configFiles != null) {
            for (File f : configFiles) {
                try (FileInputStream stream = new FileInputStream(f)) {
                    KeyboardLayout kl = new KeyboardLayout(stream);
                    for (String locale : kl.getLocaleString()) {
                        this.put(locale, kl);
                    }
                } catch (Exception e) {
                    System.out.println("error parsing : " + f.getAbsolutePath());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gets the KeyboardLayout for the current locale as a copy.
     * 
     * @return KeyboardLayout which fits best to the default locale of the system.
     */
    public KeyboardLayout getKeyboardLayoutForCurrentLocale() {
        return getKeyboardLayoutForLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    /**
     * Gets the KeyboardLayout for the given language / country locale as a copy.
     * 
     * @param language String of a language string (matches {@link Locale#getLanguage()}, should be valid ISO Language
     *        Code and lowercase)
     * @param country String of a country string (matches {@link Locale#getCountry()}, should be valid ISO 3166 Country
     *        Code (uppercase)
     * @return KeyboardLayout which fits best to the given locale.
     */
    public KeyboardLayout getKeyboardLayoutForLocale(String language, String country) {

        KeyboardLayout international = this.get("international");
        // Lookup order: exact "language-country" key, then the bare language, then any key with
        // that language prefix, then "international". An empty country gives a key like "de-",
        // which only matches a key written that way.
        KeyboardLayout match = this.get(language + ("-"+country));
        if (match != null) {
            // A clone is returned rather than the shared map entry, because callers change state
            // such as currentKeyboard on the layout they get.
            return (KeyboardLayout)match.clone();
        }
        match = this.get(language);
        if (match != null) {
            return (KeyboardLayout)match.clone();
        }
        // This fallback walks keys in TreeMap order, so the alphabetically first "language-" key
        // wins. For example, "pt" with no "pt" entry picks the lowest "pt-..." key.
        for (Map.Entry<String, KeyboardLayout> entry : this.entrySet()) {
            if (entry.getKey().startsWith(language + "-")) {
                return (KeyboardLayout)entry.getValue().clone();
            }
        }
        // With no "international" entry the first value in key order is used. This throws
        // NoSuchElementException when the map is empty.
        if (international == null) {
            // returns first found LayoutConfig
            return (KeyboardLayout)this.values().iterator().next().clone();
        } else {
            return (KeyboardLayout)international.clone();
        }
    }
}
