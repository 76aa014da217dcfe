/*
 * Turns a Firestore QuerySnapshot of CATEGORIES documents into Category objects, copying each
 * document's id into the object through setId.
 */
package com.zalrotix.category.db;

import com.zalrotix.utils.models.Category;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Q_Category {

    Category category = new Category();
    ArrayList<Category> categories = new ArrayList<>();
    QuerySnapshot snapshots;

    public Q_Category(QuerySnapshot value) {
        this.snapshots = value;
    }

    /**
     * Returns the first document as a Category. With no documents it returns the empty Category
     * the field was created with. For example, a loadByName result with one match becomes that
     * category with its id set.
     */
    public Category getCategory() {

        List<DocumentSnapshot> list = snapshots.getDocuments();
        if (!list.isEmpty()) {

            DocumentSnapshot d = list.get(0);
            category = d.toObject(Category.class);
            category.setId(d.getId());

        }

        return category;
    }

    /**
     * Maps the documents in the order the query returned them, so the list keeps the query's sort;
     * an empty snapshot adds nothing.
     */
    public ArrayList<Category> getCategories() {

        List<DocumentSnapshot> list = snapshots.getDocuments();
        if (!list.isEmpty()) {
            for (DocumentSnapshot document : list) {

                Category cat = document.toObject(Category.class);
                cat.setId(document.getId());
                categories.add(cat);

            }
        }
        return categories;
    }

}
