/*
 * Lists one store's saved attribute templates and lets the user open or delete them. launch passes
 * the store id, and initView sets up a slide list with a single delete button whose confirm dialog
 * calls deleteTemplate, plus a row click that opens AttrTemplateDetailsActivity with that row's
 * data. initPresenter loads the templates through loadContracts. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and closes itself when a TemplateEvent arrives.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AttrTemplateAdapter;
import com.lanvano.jyj.bean.AttrTemplate;
import com.lanvano.jyj.bean.TemplateEvent;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttrTemplateActivity extends BaseActivity {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private MyShopApplication mApplication;
    private static final String STORE_ID = "store_id";
    /**
     * Taken from the intent in initView and sent as store_id when templates are loaded.
     */
    private String mStoreId;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.slide_lst)
    SlideAndDragListView mListView;
    private AttrTemplateAdapter mAdapter;

    public static void launch(Context context, String store_id) {
        Intent intent = new Intent(context, AttrTemplateActivity.class);
        intent.putExtra(STORE_ID, store_id);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_attr_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra(STORE_ID);
        tvTitle.setText("选择属性模板");
        mApplication = (MyShopApplication) mActivity.getApplicationContext();


        Menu menu = new Menu(false, false, 0);
        // This is the only button: width 150, direction -1; the click listener finds it by
        // checking direction -1 and button position 0.
        menu.addItem(new MenuItem.Builder().setWidth(150)
                .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_red)))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setDirection(-1)
                .setTextSize(14)
                .build());
        mListView.setMenu(menu);
        mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, final int itemPosition, int buttonPosition, int direction) {
                // Returns 1 after showing the dialog, and 0 for any other direction or button.
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            // 删除按钮
                            case 0:
                                NCDialog delNCDialog = new NCDialog(mActivity);
                                delNCDialog.setText1("确认删除?");
                                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                    @Override
                                    public void onDialogConfirm() {
                                        // Deletion happens only after confirmation, using the
                                        // position captured when the button was pressed.
                                        deleteTemplate(itemPosition);
                                    }
                                });
                                delNCDialog.showPopupWindow();
                                return 1;
                        }
                        break;
                }
                return 0;
            }
        });
        mAdapter = new AttrTemplateAdapter(mActivity, new ArrayList<AttrTemplate.DatasBean>());
        mListView.setAdapter(mAdapter);
        mListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // The click position is used directly as an index into the adapter's list.
                AttrTemplate.DatasBean data = mAdapter.getList().get(position);
                AttrTemplateDetailsActivity.launch(mActivity, data);
            }
        });
        setListEmpty(R.drawable.nc_icon_order, "您还没有相关属性模板", "可以去试试保存属性模板");
    }

    @Override
    public void initPresenter() {
        // The dialog is cancelled in both callbacks of loadContracts.
        mLoadingDialog.show();
        loadContracts();
    }


    private void loadContracts() {
        // The login key goes in the query string, while the store id is sent in the POST body.
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=get_contracts_define_temp_ajax&key="
                + mApplication.getLoginKey();
        Map<String, String> params = new HashMap<>();
        params.put("store_id", mStoreId);
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                AttrTemplate respose = JsonMananger.jsonToBean(result, AttrTemplate.class);
                if (respose != null) {
                    List<AttrTemplate.DatasBean> data = respose.getDatas();
                    if (data != null) {
                        mAdapter.addAll(data);
                        // The check runs after addAll, so the list is hidden only when the server
                        // returns nothing and the adapter held no rows from before.
                        if (data.size() == 0 && mAdapter.getList().size() == 0) {
                            mListView.setVisibility(View.GONE);
                        }
                    }
                } else {

                    // A response that fails to parse hides the list, the same as a failed request.
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * temp_id is read at this position when the request is sent, and the same position is removed
     * on success, so the list should not change between confirmation and reply.
     */
    private void deleteTemplate(final int itemPosition) {
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=del_contracts_define_temp&key="
                + mApplication.getLoginKey();
        Map<String, String> params = new HashMap<>();
        params.put("temp_id", mAdapter.getList().get(itemPosition).getTemp_id());
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                // Any response that parses counts as success; the row is then removed locally
                // without reloading.
                if (respose != null) {
                    ShopHelper.showMessage(mActivity, "删除成功");
                    mAdapter.remove(itemPosition);

                    // Removing the last row hides the list.
                    if (mAdapter.getList().size() == 0) {
                        mListView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }


    @OnClick(R.id.ivLeft)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    //接收生成模板的消息
    public void onEventMainThread(TemplateEvent tempContents) {
        // EventBus delivers TemplateEvent on the main thread, and receiving one closes this list.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus no longer holds this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
