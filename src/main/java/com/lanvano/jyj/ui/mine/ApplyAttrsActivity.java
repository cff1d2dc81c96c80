/*
 * Shows one order item's request from the buyer to change its custom attributes. launch passes a
 * ModifyAttrs parcelable, initView reads it and prepares an empty list with a header for the
 * request time, and initPresenter posts the login key and order ids to the server. On success the
 * current attributes (now_attr) and the requested ones (modify_attr) are parsed as JSON objects,
 * and their values are copied by attribute name onto the defined-attribute rows that the adapter
 * shows. When no request is pending it posts "1" on EventBus, shows a toast and closes itself 1.5
 * seconds later.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ApplyAttrsAdapter;
import com.lanvano.jyj.bean.ApplyAttrs;
import com.lanvano.jyj.bean.ModifyAttrs;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//买家申请修改属性
public class ApplyAttrsActivity extends BaseActivity {

    private MyShopApplication mApplication;
    /**
     * 需要的参数
     */
    private static final String ATTRS = "attrs";
    /**
     * Read from the intent in initView, and initPresenter takes the order id and order goods id
     * from it, so initView has to run first.
     */
    private ModifyAttrs mModifyAttrs;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.lv_attr)
    ListView mLvAttr;
    private ApplyAttrsAdapter mAttrsAdapter;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    private ApplyAttrs.DatasBean mData;
    /**
     * Lives in the list header inflated by addHeadView, not in the activity layout, so it stays
     * null until addHeadView has run.
     */
    private TextView mTvApplyDate;
    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the activity, and the delayed finish runs there.
     */
    Handler handler= new Handler();
    /**
     * The ModifyAttrs goes in as a parcelable extra under ATTRS and comes back out through
     * getParcelableExtra in initView.
     */
    public static void launch(Context context,ModifyAttrs Attrs) {
        Intent intent = new Intent(context, ApplyAttrsActivity.class);
        intent.putExtra(ATTRS, Attrs);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_apply_attrs;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("买家申请修改属性");
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mModifyAttrs = getIntent().getParcelableExtra(ATTRS);

        // The adapter starts empty, and rows are added only after the server replies.
        mAttrsAdapter=new ApplyAttrsAdapter(mActivity,new ArrayList<ApplyAttrs.DatasBean.GoodsDefineAttrListBean>());
        // The header is added before setAdapter because ListView before API 19 throws if
        // addHeaderView comes after an adapter is set.
        addHeadView();
        mLvAttr.setAdapter(mAttrsAdapter);
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order,"暂无数据","");
    }

    private void addHeadView() {
        View view= getLayoutInflater().inflate(R.layout.activity_apply_attrs_head, null);
        mTvApplyDate = (TextView) view.findViewById(R.id.tv_apply_date);
        mLvAttr.addHeaderView(view);
    }

    @Override
    public void initPresenter() {
        // The dialog is cancelled in both callbacks, whatever the reply.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("order_id", mModifyAttrs.getOrderId());
        params.put("order_goods_id", mModifyAttrs.getOrder_goods_id());


        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_order&op=apply_change_attr", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                ApplyAttrs respose = JsonMananger.jsonToBeanNor(result, ApplyAttrs.class);
                // When parsing gives null, nothing changes on screen except the dialog closing.
                if (respose != null) {
                    // Only a non-empty defined-attribute list fills the screen; an empty one shows
                    // the empty view instead.
                    if (respose.getDatas().getGoods_define_attr_list().size()>0) {
                        mData = respose.getDatas();
                        mTvApplyDate.setText("申请时间："+ ShopHelper.timeStamp2Date(mData.getModify_time()));
                        List<ApplyAttrs.DatasBean.GoodsDefineAttrListBean> defineAttrs = mData.getGoods_define_attr_list();

                        String oldAttr = mData.getNow_attr();
                        // Drops the first and last character, so text such as [{"a":"1"}] becomes
                        // the object {"a":"1"}; a value shorter than two characters makes
                        // substring throw.
                        oldAttr = oldAttr.substring(1, oldAttr.length() - 1);
                        try {
                            JSONObject oldAttrOj=new JSONObject(oldAttr);
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys = oldAttrOj.keys();
                            // Each key is compared with every row's attr_name, and every matching
                            // row gets that value, so keys with no matching row are ignored.
                            while (keys.hasNext()) {
                                String key = keys.next().toString();
                                for (int i=0;i<defineAttrs.size();i++){
                                    if (key.equals(defineAttrs.get(i).getAttr_name())){
                                        defineAttrs.get(i).setOldAttr(oldAttrOj.getString(key));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String newAttr = mData.getModify_attr();
                        // An empty modify_attr means the buyer has no pending change, so the rows
                        // are shown with their current values only.
                        if (TextUtils.isEmpty(mData.getModify_attr())) {
                            mAttrsAdapter.addAll(defineAttrs);
                            mMyListEmpty.setVisibility(View.GONE);
                            mLvAttr.setVisibility(View.VISIBLE);

                            EventBus.getDefault().post("1");
                            // The runnable finishes the activity after 1500 ms, leaving time for
                            // the toast and the list to be seen.
                            handler.postDelayed(runnable,1500);
                            // The application context is used, so the toast does not depend on
                            // this activity, which is about to finish.
                            Toast.makeText(MyShopApplication.getContext(), "买家当前没有自定义属性修改申请！", Toast.LENGTH_LONG).show();
                        }else{
                            newAttr = newAttr.substring(1, newAttr.length() - 1);

                            try {
                                JSONObject newAttrOj=new JSONObject(newAttr);
                                @SuppressWarnings("unchecked")
                                Iterator<String> keys = newAttrOj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next().toString();
                                    for (int i=0;i<defineAttrs.size();i++){
                                        if (key.equals(defineAttrs.get(i).getAttr_name())){
                                            defineAttrs.get(i).setNewAttr(newAttrOj.getString(key));
                                        }
                                    }
                                }

                                // Rows are added only when the requested values parse; after a
                                // JSONException the list is not filled and neither view changes
                                // visibility.
                                mAttrsAdapter.addAll(defineAttrs);
                                mMyListEmpty.setVisibility(View.GONE);
                                mLvAttr.setVisibility(View.VISIBLE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }else{
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mLvAttr.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // A failed request shows the empty view in place of the list.
                mMyListEmpty.setVisibility(View.VISIBLE);
                mLvAttr.setVisibility(View.GONE);
            }
        });
    }

    // 延时关闭当前页面
    Runnable runnable=new Runnable() {
        // Posted only by the success callback, with a 1500 ms delay, when there is no pending
        // request.
        @Override
        public void run() {
            finish();
        }
    };


    /**
     * Reached through the debounced listener set up by the view binder, and only the back button
     * is handled.
     */
    @OnClick({R.id.btnBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
