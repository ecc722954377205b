/*
 * Holds one fixed identifier string as a public static constant.
 */
package app.constants;

public class LeanConstants {
    public static final String LEAN_IX = "f09fdb3e-277d-4608-b5b9-18665e807185";
}
