/*
 * Holds the app-scoped C2D_MESSAGE permission name as a constant.
 */
package jp.galsanex.barabaranba;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.galsanex.barabaranba.C2D_MESSAGE";
    }
}
