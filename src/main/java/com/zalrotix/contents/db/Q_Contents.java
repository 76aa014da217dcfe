/*
 * Turns a Firestore QuerySnapshot into Contents objects, copying each document's id in through
 * setId after toObject mapping.
 */
package com.zalrotix.contents.db;

import com.zalrotix.utils.models.Contents;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Q_Contents {

    QuerySnapshot snapshots;
    Contents content = new Contents();
    ArrayList<Contents> contents = new ArrayList<>();

    public Q_Contents(QuerySnapshot snapshots){
        this.snapshots = snapshots;
    }

    public Contents getContent(){

        List<DocumentSnapshot> list = snapshots.getDocuments();
        // With no documents, the method returns the default Contents created by the field
        // initializer.
        if(!list.isEmpty()){

            DocumentSnapshot snap = list.get(0);
            content =snap.toObject(Contents.class);
            content.setId(snap.getId());

        }
        return content;
    }

    public  ArrayList<Contents> getContents(){

        List<DocumentSnapshot> list = snapshots.getDocuments();
        // contents is a field, so each call appends to whatever earlier calls already added.
        if(!list.isEmpty()){

            for(DocumentSnapshot snap : list){
                Contents c =snap.toObject(Contents.class);
                c.setId(snap.getId());
                this.contents.add(c);
            }

        }
        return contents;
    }

}
