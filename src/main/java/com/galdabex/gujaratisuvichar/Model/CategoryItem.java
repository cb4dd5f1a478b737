/*
 * A plain holder for one category tile's name, description and thumbnail, filled once by the
 * constructor and read through public fields.
 */
package com.galdabex.gujaratisuvichar.Model;

import androidx.annotation.Keep;

/**
 * One category tile: the database key as its name, its description and its thumbnail URL.
 */
@Keep
public class CategoryItem {

    public String name, desc, thumb;

    public CategoryItem(String name, String desc, String thumb) {
        this.name = name;
        this.desc = desc;
        this.thumb = thumb;
    }
}
