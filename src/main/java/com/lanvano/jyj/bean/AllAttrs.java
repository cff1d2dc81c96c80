/*
 * Carries a list of attributes as one event object; the list is stored by reference, not copied.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 自定义属性页返回新建合同页的全部属性（EventBus 事件）。
 */
public class AllAttrs {

    private List<Attribute> attributes;

    public AllAttrs(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
