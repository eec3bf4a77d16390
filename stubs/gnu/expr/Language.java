// Stands in for Kawa's gnu.expr.Language: only what the screens call (see README).
package gnu.expr;

/**
 * A programming language; setDefaults makes one the default.
 */
public class Language {
    private static Language defaultLanguage;

    public static void setDefaults(Language language) {
        defaultLanguage = language;
    }
}
