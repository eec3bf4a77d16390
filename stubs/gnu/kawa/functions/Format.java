// Stands in for Kawa's gnu.kawa.functions.Format: only what the screens call (see README).
package gnu.kawa.functions;

public class Format {
    /**
     * The format string with each ~A replaced by the next argument as display shows it. column,
     * where the output starts, changes nothing for ~A.
     */
    public static String formatToString(int column, String format, Object... args) {
        String[] parts = format.split("~A", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            out.append(args[i - 1]).append(parts[i]);
        }
        return out.toString();
    }
}
