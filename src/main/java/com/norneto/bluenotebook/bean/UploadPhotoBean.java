/*
 * Mutable tile model for the photo grid. addIcon separates the add tile from the image tiles, and
 * nothing ties index 0 to addIcon or requires imgUrl on image tiles.
 */
package com.norneto.bluenotebook.bean;

/**
 * One tile of the photo grid: the add tile (index 0) or an image.
 */
public class UploadPhotoBean {
    private boolean addIcon;
    private String imgUrl;
    private int index;

    public boolean isAddIcon() {
        return addIcon;
    }

    public void setAddIcon(boolean addIcon) {
        this.addIcon = addIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
