/*
 * Declares the Room database holding the LocalData and MyReads entities and hands out one shared
 * instance, built lazily under the class lock so concurrent first calls create it only once.
 */
package com.zalrotix.utils.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {LocalData.class, MyReads.class}, exportSchema = false, version = 210124)

public abstract class AppDatabase extends RoomDatabase {

    static String DATABASE = "APP_DATABASE";

    public abstract DAO__LocalData getLocalDataDAO();

    public abstract DAO__MyRead getMyRead();

    private static AppDatabase instance;

    public static synchronized AppDatabase getAppDatabase(Context context) {

        if(instance==null){

            // A version change with no migration drops all stored rows, and queries are allowed on
            // the main thread.
            instance = Room.databaseBuilder(context, AppDatabase.class, DATABASE)
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();

        }

        return instance;
    }
}
