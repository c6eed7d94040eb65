/*
 * Formats the current date with the device's default locale in the two-digit pattern yy-MM-dd.
 */
package br.com.garnora.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatter {

    public static String today() {
        return new SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                .format(Calendar.getInstance().getTime());
    }
}
