/*
 * Room contract for MY_READS: insert overwrites any row sharing its id, update matches by id, and
 * lookup goes by contentId.
 */
package com.zalrotix.utils.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface DAO__MyRead {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyReads data);

    @Update
    void update(MyReads data);

    @Query("SELECT * FROM MY_READS WHERE contentId = :contentId ")
    MyReads getData(String contentId);

}
