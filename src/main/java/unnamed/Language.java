/*
 * Languages used as map keys for localized text, each carrying a display label.
 */
package unnamed;

public enum Language {
   RO("Romana"),
   EN("English"),
   CN("官话");

   private String language;

   private Language(String language) {
      this.language = language;
   }
}
