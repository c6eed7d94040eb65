/*
 * Builds report file names stamped with the current time in the pattern yy-MM-dd-HHmm, and the
 * semicolon-separated lines written into those files.
 */
package br.com.garnora.app.util;

import br.com.garnora.app.enums.ArrivalStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReportFormatter {

    public static String buildOccurrenceFileName(String fileName) {
        String date = new SimpleDateFormat("yy-MM-dd-HHmm", Locale.getDefault())
                .format(Calendar.getInstance().getTime());

        // replace removes every ".txt" in the name, not only a trailing one. For example
        // "turma.txt" becomes "turma-<stamp>Ocorrencia.txt".
        fileName = fileName.replace(".txt", "");

        return String.format("%s-%sOcorrencia.txt", fileName, date);

    }

    public static String buildFileName(ArrivalStatus status, String fileName) {

        String date = new SimpleDateFormat("yy-MM-dd-HHmm", Locale.getDefault())
                .format(Calendar.getInstance().getTime());

        fileName = fileName.replace(".txt", "");

        // Only LATE, EARLY and REGULAR_EXIT add a suffix. Any other status, null included, gives
        // just name-stamp.txt.
        if (status == ArrivalStatus.LATE) {
            return String.format("%s-%s%s.txt", fileName, date, "atrasado");

        } else if (status == ArrivalStatus.EARLY) {
            return String.format("%s-%s%s.txt", fileName, date, "antecipado");

        } else if (status == ArrivalStatus.REGULAR_EXIT) {
            return String.format("%s-%s%s.txt", fileName, date, "saida_regular");

        } else {
            return String.format("%s-%s.txt", fileName, date);
        }
    }

    /**
     * A null date means now and a null role becomes an empty field. missingUniform and
     * missingBadge are unboxed, so they must be non-null.
     */
    public static String buildEntryLine(String name, Date date, String role, Boolean missingUniform, Boolean missingBadge) {

        if (date == null)
            date = new Date();

        // Every field, including the last one, ends with a semicolon. The platform line separator
        // is then removed from the whole line so each entry stays on a single line.
        return String.format("%s;%s;%s;%s;%s;",
                name,
                new SimpleDateFormat("yy-MM-dd-HHmm", Locale.getDefault()).format(date.getTime()),
                role != null ? role : "",
                missingUniform ? "SEM_UNIFORME" : "UNIFORME_REGULAR",
                missingBadge ? "SEM_CARTEIRINHA" : "CARTEIRINHA_REGULAR")
                .replace(System.getProperty("line.separator"), "");
    }

}
