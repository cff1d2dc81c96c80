/*
 * Holds the goods rows already reviewed in one order, for adding a follow-up review. The outer
 * object wraps a DatasBean that holds a list of EvaluateGoodsBean. Each row keeps the server's id,
 * goods name, goods image and earlier text, plus fields the screen fills in: content and five
 * picture slots, each a display string paired with a name string. The picture slots are separate
 * fields rather than a list, so code that walks them must address each slot by name.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 追加评价（member_evaluate/again）：订单中已评价的商品与首次评价的内容 geval_content。追加的内容 content 与图片
 * （picN 为显示的地址，picNName 为上传后提交的文件名）由评价页填写；rating、anony 不提交。
 */
public class ReviewAgain {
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
        private List<EvaluateGoodsBean> evaluate_goods;

        public List<EvaluateGoodsBean> getEvaluate_goods() {
            return evaluate_goods;
        }

        public void setEvaluate_goods(List<EvaluateGoodsBean> evaluate_goods) {
            this.evaluate_goods = evaluate_goods;
        }

        /**
         * The fields the screen fills in match Review's OrderGoodsBean field for field, with the
         * same starting rating. Only the server fields differ: geval_id, geval_goodsname,
         * geval_goodsimage and geval_content take the place of rec_id, goods_name and
         * goods_image_url.
         */
        public static class EvaluateGoodsBean {
            /**
             * The row's key from the server, stored as a string.
             */
            private String geval_id;
            private String geval_goodsname;
            private String geval_goodsimage;
            /**
             * Received text, kept apart from content below, so filling content never changes it.
             */
            private String geval_content;
            /**
             * Set in the declaration, so every new row starts with this value; anony starts false
             * as a primitive.
             */
            private int rating = 5;
            private boolean anony;
            private String content;
            /**
             * Each display field pairs with the name field of the same number, and setting one
             * leaves the other unchanged.
             */
            private String pic1;
            private String pic2;
            private String pic3;
            private String pic4;
            private String pic5;
            /**
             * Null means no name has been stored for slot 1.
             */
            private String pic1Name;
            private String pic2Name;
            private String pic3Name;
            private String pic4Name;
            private String pic5Name;

            public String getGeval_id() {
                return geval_id;
            }

            public void setGeval_id(String geval_id) {
                this.geval_id = geval_id;
            }

            public String getGeval_goodsname() {
                return geval_goodsname;
            }

            public void setGeval_goodsname(String geval_goodsname) {
                this.geval_goodsname = geval_goodsname;
            }

            public String getGeval_goodsimage() {
                return geval_goodsimage;
            }

            public void setGeval_goodsimage(String geval_goodsimage) {
                this.geval_goodsimage = geval_goodsimage;
            }

            public String getGeval_content() {
                return geval_content;
            }

            public void setGeval_content(String geval_content) {
                this.geval_content = geval_content;
            }

            public int getRating() {
                return rating;
            }

            /**
             * No range check: any int is stored as given.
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

            /**
             * Stores the text as given, null included. An empty string and null stay distinct.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getPic1() {
                return pic1;
            }

            /**
             * Replacing or clearing the display value does not touch pic1Name, so update both when
             * a slot changes.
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
