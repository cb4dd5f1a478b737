/*
 * Holds one quote record, an id, its text and a category, as a Firebase-mapped object with getters
 * and setters, plus a local favourite flag.
 */
package com.galdabex.gujaratisuvichar.Model;

import androidx.annotation.Keep;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

@Keep
@IgnoreExtraProperties
public class QuotesItem {

    private String id,desc,category;

    @Exclude
    public boolean isFavourite = false;

    public QuotesItem(String id, String desc, String category){
        this.id=id;
        this.desc=desc;
        this.category=category;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }
}
