/*
 * Holds the goods rows of one order for the review screen: the outer object wraps a DatasBean that
 * holds a list of OrderGoodsBean. Each row has three server fields (rec_id, name, image) and a
 * block of fields the screen fills in: rating, anony, content and five picture slots, each a
 * display string paired with a name string. The slots are separate fields rather than a list, so
 * code that walks them must address pic1 to pic5 and pic1Name to pic5Name one by one.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 评价订单（member_evaluate/index）：订单中待评价的商品。每行的评分 rating（1 到 5 星，默认 5）、匿名 anony、
 * 评价内容 content 与图片（picN 为显示的地址，picNName 为上传后提交的文件名）由评价页填写。
 */
public class Review {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * Null when the response has no list. Nothing here substitutes an empty one.
         */
        private List<OrderGoodsBean> order_goods;

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * Rows are mutable, and setters keep no history, so each field holds the last value
         * written to it.
         */
        public static class OrderGoodsBean {
            /**
             * The row's key from the server, and the only field here that identifies the goods
             * line.
             */
            private String rec_id;
            private String goods_name;
            private String goods_image_url;
            /**
             * Set in the declaration, so every newly constructed row starts with this rating
             * before any setter runs.
             */
            private int rating = 5;
            /**
             * A primitive, so it starts false until set.
             */
            private boolean anony;
            /**
             * Null until the screen stores text; an empty string and null are kept distinct.
             */
            private String content;
            /**
             * pic1 and pic1Name describe one slot together. Setting one leaves the other
             * unchanged, so keep them in step when filling or clearing a slot.
             */
            private String pic1;
            private String pic2;
            private String pic3;
            private String pic4;
            private String pic5;
            /**
             * The name string for slot 1; null means no name has been stored for that slot yet.
             */
            private String pic1Name;
            private String pic2Name;
            private String pic3Name;
            private String pic4Name;
            private String pic5Name;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public int getRating() {
                return rating;
            }

            /**
             * No range check: any int, including 0 or 6, is stored as given.
             */
            public void setRating(int rating) {
                this.rating = rating;
            }

            public boolean isAnony() {
                return anony;
            }

            public void setAnony(boolean anony) {
                this.anony = anony;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic1() {
                return pic1;
            }

            /**
             * Stores the value as given. Passing null clears the display value but leaves pic1Name
             * as it was.
             */
            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }

            public String getPic3() {
                return pic3;
            }

            public void setPic3(String pic3) {
                this.pic3 = pic3;
            }

            public String getPic4() {
                return pic4;
            }

            public void setPic4(String pic4) {
                this.pic4 = pic4;
            }

            public String getPic5() {
                return pic5;
            }

            public void setPic5(String pic5) {
                this.pic5 = pic5;
            }

            public String getPic1Name() {
                return pic1Name;
            }

            public void setPic1Name(String pic1Name) {
                this.pic1Name = pic1Name;
            }

            public String getPic2Name() {
                return pic2Name;
            }

            public void setPic2Name(String pic2Name) {
                this.pic2Name = pic2Name;
            }

            public String getPic3Name() {
                return pic3Name;
            }

            public void setPic3Name(String pic3Name) {
                this.pic3Name = pic3Name;
            }

            public String getPic4Name() {
                return pic4Name;
            }

            public void setPic4Name(String pic4Name) {
                this.pic4Name = pic4Name;
            }

            public String getPic5Name() {
                return pic5Name;
            }

            public void setPic5Name(String pic5Name) {
                this.pic5Name = pic5Name;
            }
        }
    }
}
