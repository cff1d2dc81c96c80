/*
 * Pairs a list of names with a list of codes by index. The constructor stores both references
 * without checking that their sizes match.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 搜索类型的选项（TypePopWin）：显示的名称与提交的代码，按下标一一对应。
 */
public class SearchType {
    private List<String> typeName;
    private List<String> typeCode;

    public SearchType(List<String> typeName, List<String> typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public List<String> getTypeName() {
        return typeName;
    }

    public List<String> getTypeCode() {
        return typeCode;
    }
}
