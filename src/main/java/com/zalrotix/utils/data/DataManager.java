/*
 * Stores and reads LocalData rows by id through the AppDatabase DAO. save looks up the current row
 * first and picks insert or update from it, while getLocalData hands back a new LocalData when the
 * DAO finds no row.
 */
package com.zalrotix.utils.data;

import android.content.Context;
import android.util.Log;

public class DataManager {
    Context context;

    public DataManager(Context context) {
        this.context = context;
    }

    public void save(int id, String data) {
        LocalData ldata = getLocalData(id);
        LocalData saveData = new LocalData();
        saveData.setId(id);
        // Stored data that is empty leads to an insert and anything else to an update, with the
        // new data in both cases.
        if (ldata.getData().isEmpty()) {
            saveData.setData(data);
            AppDatabase.getAppDatabase(context).getLocalDataDAO().insert(saveData);
        } else {
            saveData.setData(data);
            AppDatabase.getAppDatabase(context).getLocalDataDAO().update(saveData);
        }
    }

    public LocalData getLocalData(int id) {
        LocalData local = AppDatabase.getAppDatabase(context).getLocalDataDAO().getOfflineData(id);
        if (local == null) {
            return new LocalData();
        }
        Log.d("LOCAL_DATA", local.getData());
        return local;
    }
}
