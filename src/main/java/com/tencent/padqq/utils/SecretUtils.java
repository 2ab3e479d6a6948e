package com.tencent.padqq.utils;

/**
 * Reads the values of the older core's database for the upgrade. The older core of this tree
 * (gqq2010) stores them as they are, so a value reads back unchanged; once the upgrade has run the
 * flag records it.
 */
public class SecretUtils {
    private static SecretUtils instance;
    private boolean databaseUpdated;

    public static synchronized SecretUtils getInstance() {
        if (instance == null) {
            instance = new SecretUtils();
        }
        return instance;
    }

    public long decryptLong(long value) {
        return value;
    }

    public String decryptString(String value) {
        return value;
    }

    public void setDatabaseUpdated(boolean updated) {
        this.databaseUpdated = updated;
    }
}
