/*
 * Plain mutable holder for one side-menu row. Unlike the reply beans, it has a setter for every
 * field and does not extend BaseCallbackData.
 */
package com.norneto.bluenotebook.bean;

/**
 * One row of the side menu: icon, title, content and the screen it opens.
 */
public class OtherViewItemBean {
    private int imgResId;
    private String title;
    private String content;
    /**
     * Typed as Class<?>, so nothing here checks that it names an Activity.
     */
    private Class<?> activityClass;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
