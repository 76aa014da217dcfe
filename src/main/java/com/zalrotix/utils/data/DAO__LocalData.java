package com.zalrotix.utils.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface DAO__LocalData {

    /**
     * Aborts if the id already exists; stored rows need update.
     */
    @Insert
    void insert(LocalData data);

    @Update
    void update(LocalData data);

    @Query("SELECT * FROM LOCAL_DATA WHERE ID = :id ")
    LocalData getOfflineData(int id);

}
