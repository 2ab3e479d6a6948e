package com.tencent.padbrowser.db;

/**
 * Told after rows of a table it listens to were written.
 */
public interface DataChangedListener {

    void onDataChanged(String tableName);
}
