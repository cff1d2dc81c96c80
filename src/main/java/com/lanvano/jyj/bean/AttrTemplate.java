/*
 * Holds a list of attribute templates, each with an id, a name and a content string. The template
 * bean is Parcelable so it can travel in Intents or Bundles. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 店铺下我保存的属性模板（member_contracts/get_contracts_define_temp_ajax）。
 */
public class AttrTemplate {

    /**
     * Null until set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一个模板：id、名称，temp_content 为其属性的 JSON 数组（TempContent）。 */
    public static class DatasBean implements Parcelable {

        private String temp_id;
        private String temp_name;
        private String temp_content;

        /**
         * The no-argument constructor lets reflective parsers create instances; the Parcel
         * constructor is reached only through CREATOR.
         */
        public DatasBean() {
        }

        public String getTemp_id() {
            return temp_id;
        }

        public void setTemp_id(String temp_id) {
            this.temp_id = temp_id;
        }

        public String getTemp_name() {
            return temp_name;
        }

        public void setTemp_name(String temp_name) {
            this.temp_name = temp_name;
        }

        public String getTemp_content() {
            return temp_content;
        }

        public void setTemp_content(String temp_content) {
            this.temp_content = temp_content;
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order (id, name, content) must match the reads in DatasBean(Parcel); a new
            // field has to be appended in both places.
            dest.writeString(temp_id);
            dest.writeString(temp_name);
            dest.writeString(temp_content);
        }

        /**
         * Reads the strings in write order; a mismatch would silently swap fields, for example
         * putting the name into temp_id.
         */
        protected DatasBean(Parcel in) {
            temp_id = in.readString();
            temp_name = in.readString();
            temp_content = in.readString();
        }

        /**
         * Parcel locates this public static final field by the exact name CREATOR when rebuilding
         * the bean.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                // Only allocates; the entries stay null until Parcel fills them.
                return new DatasBean[size];
            }
        };
    }
}
