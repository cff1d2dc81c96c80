/*
 * Holds two strings for one contract file: a name and a path. It only stores and returns them.
 */
package com.lanvano.jyj.bean;

public class ContractPic {

    private String word_rename;
    private String word_path;

    public String getWord_rename() {
        return word_rename;
    }

    public void setWord_rename(String word_rename) {
        this.word_rename = word_rename;
    }

    public String getWord_path() {
        return word_path;
    }

    public void setWord_path(String word_path) {
        this.word_path = word_path;
    }
}
