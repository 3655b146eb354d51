/*
 * Exposes the C2D_MESSAGE permission name as a constant string.
 */
package jp.co.evveren.one_piece.promotion2021;

public final class Manifest {
    public static final class permission {
        /**
         * The value starts with this class's package name.
         */
        public static final String C2D_MESSAGE="jp.co.evveren.one_piece.promotion2021.permission.C2D_MESSAGE";
    }
}
