/*
 * Holds one image record, an id, an image URL and a description, with a getter and setter for
 * each. @Keep and @IgnoreExtraProperties mark it for Firebase mapping, where unknown keys in a
 * stored node are ignored.
 */
package com.galdabex.gujaratisuvichar.Model;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@Keep
@IgnoreExtraProperties
public class ImageItem {

    private String id,imgURL,imagedesc;

    public ImageItem(String id, String imgURL, String imagedesc){
        this.id = id;
        this.imgURL = imgURL;
        this.imagedesc = imagedesc;
    }

    public String getId() {
        return id;
    }

    public String getImagedesc() {
        return imagedesc;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagedesc(String imagedesc) {
        this.imagedesc = imagedesc;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
