/*
 * Exposes one public static string, appName. It is not final, so any code can reassign it.
 */
package br.com.garnora.app.util2;

public class AppConstants {
    public static String appName = "sispaeapp";
}
