/*
 * Holds a process-wide license key; isValid is true only after activate stores a key matching the
 * fixed expected string.
 */
package telviro;

public class LicenseChecker
{
    private static boolean enabled = false;

    private static String key = "";

    public static void activate(String keyString){
        enabled = true;
        key = keyString;
    }

    public static boolean isValid(){
        return enabled && key.equals("YOUR-LICENSE-KEY");
    }
}
