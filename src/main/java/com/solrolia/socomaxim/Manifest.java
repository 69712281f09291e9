/*
 * Holds this app's two custom permission names as string constants in a nested permission class.
 */
package com.solrolia.socomaxim;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solrolia.socomaxim.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE="com.solrolia.socomaxim.permission.RECEIVE_ADM_MESSAGE";
    }
}
