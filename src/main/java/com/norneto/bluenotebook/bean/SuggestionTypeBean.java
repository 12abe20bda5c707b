/*
 * Mutable entry of an advice-type choice list. Nothing here keeps select true on only one entry,
 * so the caller has to clear the others.
 */
package com.norneto.bluenotebook.bean;

/**
 * One advice type and whether it is the selected one.
 */
public class SuggestionTypeBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
