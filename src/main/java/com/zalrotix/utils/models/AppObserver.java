/*
 * ViewModel that holds one observable Contents and one observable Authors. Each getter creates its
 * LiveData on first call and seeds it with a blank model, so getValue never returns null at first
 * access.
 */
package com.zalrotix.utils.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AppObserver extends ViewModel {
    MutableLiveData<Contents> content;
    MutableLiveData<Authors> author;

    public MutableLiveData<Contents> getContent() {
        if (content == null) {
            content = new MutableLiveData<>();
            content.setValue(new Contents());
        }
        return content;
    }

    public MutableLiveData<Authors> getAuthor() {
        if (author == null) {
            author = new MutableLiveData<>();
            author.setValue(new Authors());
        }
        return author;
    }


}
