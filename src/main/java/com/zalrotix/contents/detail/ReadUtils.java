/*
 * Records that the current user read a content item and, on the counted read, raises the view
 * counts of the item, its author and its category. It then compares the item's stored author name
 * and image with the author record and writes back any change.
 */
package com.zalrotix.contents.detail;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalrotix.authors.db.Db_AuthorLoader;
import com.zalrotix.authors.db.Db_AuthorSave;
import com.zalrotix.authors.db.Q_Authors;
import com.zalrotix.category.db.Db_CategorySave;
import com.zalrotix.contents.db.Db_ContentUpdate;
import com.zalrotix.contents.db.Db_MyRead;
import com.zalrotix.contents.db.K__Contents;
import com.zalrotix.utils.data.MyReads;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.models.Contents;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class ReadUtils implements K__Contents
{
    Context context;
    Contents contents;

    public ReadUtils(Context context, Contents contents) {
        this.context = context;
        this.contents = contents;
    }


    public void setQueryQues(){
        Db_MyRead save=new Db_MyRead(context);
        MyReads myReads=save.getMyReads(contents);
        // Only a read count of exactly 1 triggers the save and the three view-count updates; any
        // other count skips them, though checkAuthor still runs.
        if(myReads.getReadCount()==1L){
            Log.d("CONTENTS","VIEWS WILL BE UPDATED");
            save.save(myReads);
            new Db_ContentUpdate().updateOnRead(contents);
            new Db_AuthorSave().updateViewCount(contents.getAuthorId());
            new Db_CategorySave().updateViewCount(contents.getCategoryId());
        }
        checkAuthor();
    }


    /**
     * Loads the author asynchronously; a failed load leaves contents unchanged, and an empty
     * author id skips the load entirely.
     */
    private void checkAuthor(){

        if(contents.getAuthorId().isEmpty()){
            return;
        }

        new Db_AuthorLoader().loadById(contents.getAuthorId(), new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if(task.isSuccessful()){
                    Authors author=new Q_Authors().getAuthor(task.getResult());
                    // Updates when either field differs: the same name with a new image link still
                    // rewrites both fields and saves the item.
                    if(!(author.getAuthorName().equals(contents.getAuthor()) && author.getImageLink().equals(contents.getAuthorImage()))){
                        contents.setAuthor(author.getAuthorName());
                        contents.setAuthorImage(author.getImageLink());
                        new Db_ContentUpdate().updateAuthor(contents);
                    }
                }
            }
        });
    }




}
