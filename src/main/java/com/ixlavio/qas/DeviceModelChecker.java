/*
 * Reports whether the running device's model name starts with one of a fixed list of prefixes.
 */
package com.ixlavio.qas;

public class DeviceModelChecker
    {
    private static String[] SUPPORTED_MODELS = {
          "Redmi Note 11 5G"
        , "JLH-"
        , "TFY-"
        , "DVC-"
        , "TAS-"
        , "ELE-"
        , "21091116AC"
        , "X20L_101_2K"
        };

        
        public static boolean isSupportedDevice()
        {
        String model = android.os.Build.MODEL;
        for(int i = 0; i < SUPPORTED_MODELS.length; i++)
        {
        // matches needs the whole name to fit, so "(.*)" allows any suffix; each entry is read as
        // a regex, not as literal text.
        if(model.matches("^" + SUPPORTED_MODELS[i] + "(.*)"))
        {
            return true;
           }
        }
        return false;
        }
        
        public static String getModel()
        {
            return android.os.Build.MODEL;
        }

}
