/*
 * Bundles a success flag with a list of TempContent, both set together by the constructor.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class TemplateEvent {

    /**
     * isSuc : true
     */

    private boolean isSuc;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getTempContents, and a null list is kept as null.
     */
    public TemplateEvent(boolean isSuc, List<TempContent> tempContents) {
        this.isSuc = isSuc;
        this.tempContents = tempContents;
    }

    private List<TempContent> tempContents;

    public boolean isSuc() {
        return isSuc;
    }

    public void setIsSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public List<TempContent> getTempContents() {
        return tempContents;
    }

    public void setTempContents(List<TempContent> tempContents) {
        this.tempContents = tempContents;
    }
}
