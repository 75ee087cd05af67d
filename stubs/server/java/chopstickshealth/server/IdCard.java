// Stand-in for the platform server's identity-card checks: the check digit, birth date and age of an 18-digit number.
package chopstickshealth.server;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

/** Resident identity card numbers (GB 11643): 17 digits and a check character. */
public final class IdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    private IdCard() {
    }

    /** True for 18 characters with a valid check character and birth date. */
    public static boolean valid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECKS.charAt(sum % 11) && birth(id) != null;
    }

    /** The birth date in the number, or null. */
    public static LocalDate birth(String id) {
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "1" for a man, "2" for a woman (the 17th digit's parity). */
    public static String gender(String id) {
        return (id.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    /** Whole years from the birth date in the number to today, as text; "" when unknown. */
    public static String age(String id) {
        LocalDate b = id == null || id.length() < 14 ? null : birth(id);
        return b == null ? "" : String.valueOf(Period.between(b, LocalDate.now()).getYears());
    }
}
