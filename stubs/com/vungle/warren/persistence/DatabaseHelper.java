// Stand-in for the ad SDK's database helper (not served): its failure type.
package com.vungle.warren.persistence;

public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    public static class DBException extends Exception {
    }
}
