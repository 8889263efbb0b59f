/*
 * The two source languages: Delphi and CSharp.
 */
package unnamed;

public enum SourceLanguage {
    
    Delphi,
    
    CSharp;
}
