package com.galdabex.gujaratisuvichar.Model;

import androidx.annotation.Keep;

import c.e.d.s.g_2;
import c.e.d.s.j;

@Keep
@j
public class QuotesItem {

    private String id,desc,category;

    /**
     * Starts false on every new instance and has no getter or setter; only this field carries the
     * extra annotation.
     */
    @g_2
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
