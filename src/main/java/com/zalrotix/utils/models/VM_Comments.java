/*
 * ViewModel holding two comment lists and one current comment as LiveData. Each getter creates its
 * LiveData on first call, seeded with an empty list or a blank Comments. addToLatest puts a
 * comment at the front of the latest list and publishes the list again.
 */
package com.zalrotix.utils.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class VM_Comments extends ViewModel {
    MutableLiveData<ArrayList<Comments>> allComments;
    MutableLiveData<ArrayList<Comments>> latestComments;
    MutableLiveData<Comments> currentComment;

    public MutableLiveData<ArrayList<Comments>> getAllComments() {
        if (allComments == null) {
            allComments = new MutableLiveData<>();
            ArrayList<Comments> list = new ArrayList<>();
            allComments.setValue(list);
        }
        return allComments;
    }

    public MutableLiveData<ArrayList<Comments>> getLatestComments() {
        if (latestComments == null) {
            latestComments = new MutableLiveData<>();
            ArrayList<Comments> list = new ArrayList<>();
            latestComments.setValue(list);
        }
        return latestComments;
    }

    public MutableLiveData<Comments> getCurrentComment() {
        if (currentComment == null) {
            currentComment = new MutableLiveData<>();
            currentComment.setValue(new Comments());
        }
        return currentComment;
    }

    public void addToLatest(Comments comment) {
        // Calling the getter first makes sure latestComments exists before the field is used two
        // lines down.
        ArrayList<Comments> list = getLatestComments().getValue();
        // Inserting at index 0 keeps the newest comment first. The same list object is changed in
        // place.
        list.add(0, comment);
        // Setting the changed list again notifies observers. LiveData requires setValue to run on
        // the main thread.
        latestComments.setValue(list);
    }

}
