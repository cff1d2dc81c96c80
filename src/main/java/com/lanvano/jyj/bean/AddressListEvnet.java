/*
 * Holds one address-list action: an AddressList bean, its address_id, and flags for select, add,
 * delete and edit. The two constructors fill different subsets of the flags and leave the rest at
 * Java's default of false. Setters let a receiver change any field afterwards.
 */
package com.lanvano.jyj.bean;

public class AddressListEvnet {

    private boolean select; //是否选中
    private boolean add;    //是否添加
    private boolean del;    //是否删除
    private boolean edit;    //是否编辑
    private String address_id; //地址ID
    private AddressList bean; //数据

    /**
     * Fills the add, del and edit flags and leaves select false, so an event built here always
     * reports isSelect() as false until setSelect is called.
     */
    public AddressListEvnet(AddressList bean, String address_id, boolean add, boolean del, boolean edit) {
        this.add = add;
        this.address_id = address_id;
        this.bean = bean;
        this.del = del;
        this.edit = edit;
    }

    /**
     * Fills only select; add, del and edit stay false, so a receiver that checks those flags
     * treats this as a plain selection.
     */
    public AddressListEvnet(AddressList bean, String address_id, boolean select) {
        this.address_id = address_id;
        this.bean = bean;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public AddressList getBean() {
        return bean;
    }

    public void setBean(AddressList bean) {
        this.bean = bean;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
