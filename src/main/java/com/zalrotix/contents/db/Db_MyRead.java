/*
 * Keeps one read record per content item in the local AppDatabase and mirrors it to the
 * CONTENT_READERS collection in Firestore. getMyReads either returns the stored record or creates
 * a new one and saves it. save stamps the user and read time, bumps readCount, and writes the
 * record to both stores.
 */
package com.zalrotix.contents.db;

import android.content.Context;

import com.zalrotix.utils.data.AppDatabase;
import com.zalrotix.utils.data.Key__MyReads;
import com.zalrotix.utils.data.MyReads;
import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Contents;

public class Db_MyRead implements Key__MyReads {

    Context context;
    MyReads myReads;

    public Db_MyRead(Context context){
        this.context = context;
    }

    public MyReads getMyReads(Contents content){
        myReads = AppDatabase.getAppDatabase(context).getMyRead().getData(content.getId());
        // A stored record is returned as it is, without a save, so this method changes readCount
        // and readOn only on a first read. New records use the current time in milliseconds as
        // their id.
        if(myReads == null){
            myReads = new MyReads();
            myReads.setId(System.currentTimeMillis());
            myReads.setContentId(content.getId());
            myReads.setContentTitle(content.getHeadLine());
            myReads.setUserId(AppStatic.getUsers().getId());
            myReads.setUserName(AppStatic.getUsers().getName());
            save(myReads);
        }
        return myReads;
    }

    public void save(MyReads myReads){
        myReads.setUserId(AppStatic.getUsers().getId());
        myReads.setReadOn(System.currentTimeMillis());
        myReads.setReadCount(myReads.getReadCount() + 1);
        AppDatabase.getAppDatabase(context).getMyRead().insert(myReads);
        saveToServer(myReads);
    }

    public void saveToServer(MyReads myReads){
        FSConnect.get()
                .collection("CONTENT_READERS")
                .document(myReads.getDocId())
                .set(myReads);
    }
}
