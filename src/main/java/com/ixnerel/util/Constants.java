package com.ixnerel.util;

/**
 * Values shared by the Holography engine screens: the activation and parameter server addresses,
 * the preference key of the phone model, and the screen size the engine was set up with.
 */
public class Constants {

    /**
     * Base address of the activation/parameter server, ending with "/". The system property
     * "ixnerel.server.url" sets it; by default it is the server on this machine.
     */
    private static final String SERVER_URL = System.getProperty("ixnerel.server.url", "http://localhost:8686/");

    /**
     * Activation with a scanned code: form fields jmCode and phoneType; answers {flag, result}.
     */
    public static final String Scan_url = SERVER_URL + "holography/activate";

    /**
     * Activation by phone type alone: form field phoneType; answers {flag, result}.
     */
    public static final String XIN_Scan_url = SERVER_URL + "holography/activateByModel";

    /**
     * The angle and symmetry width for a phone type: form field phoneType.
     */
    public static final String GET_ANGLE_DW = SERVER_URL + "holography/angleDw";

    /**
     * Preference key (SharedPrefsUtil) of the phone model the engine was tuned for.
     */
    public static final String MODEL = "phone_model";

    public static int screenWidth;
    public static int screenHeight;
}
