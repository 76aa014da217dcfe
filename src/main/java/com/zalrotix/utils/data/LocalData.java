package com.zalrotix.utils.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for table LOCAL_DATA: one text value per id (row 1 holds the signed-in user as JSON).
 */
@Entity(tableName = "LOCAL_DATA")
public class LocalData {

    @PrimaryKey
    int id = 0;
    /**
     * Empty, never null, on a new LocalData; callers test isEmpty() for "no row yet".
     */
    String data = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
