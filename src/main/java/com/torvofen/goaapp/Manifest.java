/*
 * Exposes the MAPS_RECEIVE permission name as a compile-time string constant.
 */
package com.torvofen.goaapp;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.torvofen.goaapp.permission.MAPS_RECEIVE";
    }
}
