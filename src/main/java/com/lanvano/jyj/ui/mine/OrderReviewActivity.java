/*
 * Loads an order's goods for review and collects the reviews. The type extra picks the mode: "2"
 * means a follow-up review, any other value a first review. initPresenter fetches the goods and
 * builds the matching adapter, wiring the five picture slots so a tap records the row and slot and
 * then opens the picture picker. onActivityResult passes the chosen image to uploadPicture, which
 * writes the returned URL and file name back into that row. submit then reads every row to build
 * the form fields.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderReviewAdapter;
import com.lanvano.jyj.adapter.OrderReviewAgainAdapter;
import com.lanvano.jyj.bean.ImageFileBean;
import com.lanvano.jyj.bean.OrderList;
import com.lanvano.jyj.bean.Review;
import com.lanvano.jyj.bean.ReviewAgain;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolPhoto;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 评价订单（type "1"，member_evaluate/index 与 save）或追加评价（type "2"，member_evaluate/again 与 save_again）：
 * 每件商品一行，首次评价有评分、匿名和内容，追加评价只有内容；每行最多 5 张图片，点图片位选图后上传
 * （member_evaluate/upload_pic），提交时带上传后的文件名。提交成功后发广播 "7" 刷新订单列表并关闭本页。
 */
public class OrderReviewActivity extends BaseActivity {

    private static final String TYPE = "type";
    private static final String ORDER_ID = "order_id";
    /**
     * Only this exact value turns on follow-up mode; a missing or different type extra gives a
     * first review.
     */
    private static final String TYPE_AGAIN = "2";
    private static final int PICK_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * Slot i in this array is picture number i + 1; the row fields pic1..pic5 and
     * pic1Name..pic5Name use those numbers.
     */
    private static final int[] PICTURE_IDS = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5};
    /**
     * Base URL; each request appends its op: again, index, save_again, save or upload_pic.
     */
    private static final String URL = "https://www.shop.example/mobile/index.php?act=member_evaluate&op=";

    private MyShopApplication mApplication;
    private boolean isAgain;
    private String mOrderId;
    private ListView lvReview;
    /**
     * Stays null until the goods load succeeds; the submit button checks it before doing anything.
     */
    private BaseListAdapter<?> mAdapter;
    /** 正在选图片的行与图片位（1 到 5） */
    private int mPicRow;
    private int mPicIndex;

    public static void launch(Context context, String type, OrderList orderList) {
        Intent intent = new Intent(context, OrderReviewActivity.class);
        intent.putExtra(TYPE, type);
        // Only the order id is taken from orderList.
        intent.putExtra(ORDER_ID, orderList.getOrder_id());
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.order_review;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) getApplicationContext();
        isAgain = TYPE_AGAIN.equals(getIntent().getStringExtra(TYPE));
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        setCommonHeader(isAgain ? "追加评价" : "评价订单");
        lvReview = (ListView) findViewById(R.id.lv_review);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    submit();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", mApplication.getLoginKey());
        params.put(ORDER_ID, mOrderId);
        mLoadingDialog.show();
        // The mode picks both the endpoint (again or index) and, in the callback, the bean class
        // and adapter.
        HttpUtil.doPost(URL + (isAgain ? "again" : "index"), params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                if (isAgain) {
                    ReviewAgain review = JsonMananger.jsonToBean(result, ReviewAgain.class);
                    // If parsing fails, the method returns with the dialog already closed and
                    // mAdapter still null, so the submit button does nothing.
                    if (review == null) {
                        return;
                    }
                    mAdapter = new OrderReviewAgainAdapter(mActivity, review.getDatas().getEvaluate_goods());
                } else {
                    Review review = JsonMananger.jsonToBean(result, Review.class);
                    if (review == null) {
                        return;
                    }
                    mAdapter = new OrderReviewAdapter(mActivity, review.getDatas().getOrder_goods());
                }
                for (int i = 0; i < PICTURE_IDS.length; i++) {
                    // index is a new final local on each pass, so each slot's listener keeps its
                    // own number (1 to 5).
                    final int index = i + 1;
                    mAdapter.setOnInViewClickListener(PICTURE_IDS[i], new BaseListAdapter.onInternalClickListener() {
                        @Override
                        public void OnClickListener(View parentV, View v, Integer position, Object values) {
                            // position is the row of the tapped slot; both values are stored
                            // before the picker opens.
                            mPicRow = position;
                            mPicIndex = index;
                            ToolPhoto.selectPicture(mActivity, PICK_PICTURE, TAKE_PICTURE);
                        }
                    });
                }
                lvReview.setAdapter(mAdapter);
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败，请稍后重试");
            }
        });
    }

    /**
     * 每件商品提交 goods[编号][comment]、goods[编号][evaluate_image]（逗号分隔的文件名），首次评价再加
     * goods[编号][score] 与 goods[编号][anony]；编号首次评价为订单商品 rec_id，追加评价为评价 geval_id。
     */
    private void submit() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ORDER_ID, mOrderId);
        for (Object row : mAdapter.getList()) {
            // Each row is turned into a JSONObject so its fields can be read by name for both
            // adapter types.
            JSONObject goods = (JSONObject) JSON.toJSON(row);
            // Example: a first review of a row whose rec_id is 15 gives the prefix "goods[15]".
            String prefix = "goods[" + goods.getString(isAgain ? "geval_id" : "rec_id") + "]";
            params.put(prefix + "[comment]", ShopHelper.isEmpty(goods.getString("content")));
            StringBuilder images = new StringBuilder();
            // Example: pic1Name "a.jpg", an empty pic2Name and pic3Name "c.jpg" give
            // "a.jpg,c.jpg"; a comma goes in only before the second and later names.
            for (int i = 1; i <= PICTURE_IDS.length; i++) {
                String name = goods.getString("pic" + i + "Name");
                if (!TextUtils.isEmpty(name)) {
                    images.append(images.length() == 0 ? "" : ",").append(name);
                }
            }
            params.put(prefix + "[evaluate_image]", images.toString());
            if (!isAgain) {
                params.put(prefix + "[score]", goods.getString("rating"));
                // anony is sent as "1" when true and "0" when false or missing.
                params.put(prefix + "[anony]", goods.getBooleanValue("anony") ? "1" : "0");
            }
        }
        mLoadingDialog.show("正在提交");
        RemoteDataHandler.asyncLoginPostDataString(URL + (isAgain ? "save_again" : "save"), params, mApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        mLoadingDialog.cancel();
                        if (data.getCode() == 200) {
                            ShopHelper.showMessage(mActivity, isAgain ? "追加评价成功" : "评价成功");
                            // Broadcast action "7" goes out before finish, after a successful save
                            // only.
                            sendBroadcast(new Intent("7"));
                            finish();
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, is ignored.
        if (resultCode != Activity.RESULT_OK || (requestCode != PICK_PICTURE && requestCode != TAKE_PICTURE)) {
            return;
        }
        // Gallery and camera results are read by different ToolPhoto methods into the same upload
        // cache directory.
        String path = requestCode == PICK_PICTURE
                ? ToolPhoto.getResultPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG)
                : ToolPhoto.getCameraPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
        if (path != null) {
            // ToolPhoto.saveThumbNail takes the chosen path, and its return value is what gets
            // uploaded.
            uploadPicture(ToolPhoto.saveThumbNail(path));
        }
    }

    /** 上传图片，成功后把地址和文件名放进所选行的图片位 */
    private void uploadPicture(String path) {
        // Row and slot are copied into locals now, so a slot tap made while the upload runs cannot
        // change where this result goes.
        final int row = mPicRow;
        final int index = mPicIndex;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", mApplication.getLoginKey());
        HashMap<String, File> files = new HashMap<String, File>();
        files.put("file", new File(path));
        mLoadingDialog.show("正在上传");
        RemoteDataHandler.asyncMultipartPostString(URL + "upload_pic", params, files, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    return;
                }
                // The response is parsed as an ImageFileBean; its pic and file_name fill the slot.
                ImageFileBean file = JsonMananger.jsonToBeanNor(data.getJson(), ImageFileBean.class);
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) mAdapter.getList();
                JSONObject goods = (JSONObject) JSON.toJSON(list.get(row));
                // Example: slot 2 sets pic2 and pic2Name; submit reads pic2Name into
                // evaluate_image.
                goods.put("pic" + index, file.getPic());
                goods.put("pic" + index + "Name", file.getFile_name());
                // The edited JSON is turned back into the row's own class and replaces the row,
                // and notifyDataSetChanged then redraws the list.
                list.set(row, goods.toJavaObject(list.get(row).getClass()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
