/*
 * Shows and edits a list of custom attributes passed in through the launch Intent, and can save
 * that list to the server as a named template. The list is loaded into mData, shown through
 * ContractAttrListAdapter, and changed by row delete and edit actions and by Attribute and
 * TemplateEvent objects delivered by EventBus on the main thread. The empty-state layout replaces
 * the list whenever the list goes from empty to non-empty or back. Leaving through the left icon
 * or the back key posts the current list as AllAttrs. EventBus registration lasts from onCreate to
 * onDestroy, so events are handled only while the activity exists.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractAttrListAdapter;
import com.lanvano.jyj.bean.AllAttrs;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.TempContent;
import com.lanvano.jyj.bean.TemplateEvent;
import com.lanvano.jyj.bean.UploadTemplate;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.AttrPopWindow;
import com.lanvano.jyj.custom.ContractAttrDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractAttrListActivity extends BaseActivity implements SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListScrollListener {
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.ivRight)
    ImageView mIvRight;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @Bind(R.id.slide_lst)
    SlideAndDragListView mListView;

    /**
     * This is the list read from the Intent. The same object is given to the adapter constructor
     * and to the drag listener.
     */
    private ArrayList<Attribute> mData;
    private ContractAttrListAdapter mAdapter;
    private MyShopApplication mApplication;
    /**
     * Store id from the Intent. It is sent as store_id in both save requests and passed to the
     * menu popup.
     */
    private String mStoreId;

    private static final String ATTRS = "attrs";
    private static final String STORE_ID = "store_id";

    /**
     * Both extras use the same keys that initView reads back. attrs must not be null, because
     * initView calls size() on it.
     */
    public static void launch(Context context, ArrayList<Attribute> attrs, String storeId) {
        Intent intent = new Intent(context, ContractAttrListActivity.class);
        intent.putParcelableArrayListExtra(ATTRS, attrs);
        intent.putExtra(STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_attr_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mData = getIntent().getParcelableArrayListExtra(ATTRS);
        mStoreId = getIntent().getStringExtra(STORE_ID);
        // An empty list starts on the empty-state view. A non-empty list keeps the layout's
        // default visibility.
        if (mData.size() == 0) {
            mListView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mTvTitle.setText("自定义属性");
        mIvRight.setImageResource(R.drawable.ic_shop_details_menu);
        mIvRight.setVisibility(View.VISIBLE);
        setListEmpty(R.drawable.nc_icon_order, "您还没有添加自定义属性", "右上...可以添加自定义属性");
    }

    @Override
    public void initPresenter() {
        // Both menu items use direction -1, so they share one side, and the listener below handles
        // only that direction. buttonPosition follows the order items are added: 0 is delete and 1
        // is edit.
        Menu menu = new Menu(false, false, 0);
        menu.addItem(new MenuItem.Builder().setWidth(150)
                        .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_red)))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setDirection(-1)
                        .setTextSize(14)
                        .build()
        );
        menu.addItem(new MenuItem.Builder().setWidth(150)
                        .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_yellow)))
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setDirection(-1)
                        .setTextSize(14)
                        .build()
        );
        mListView.setMenu(menu);
        mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, final int itemPosition, int buttonPosition, int direction) {
                // Delete removes nothing until the dialog is confirmed. After the removal, the
                // empty-state view is shown if no rows are left. Edit opens ContractAttrDialog
                // with the row's attribute and its index.
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            case 0:
                                final NCDialog delNCDialog = new NCDialog(mActivity);
                                delNCDialog.setText1("确认删除?");
                                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                    @Override
                                    public void onDialogConfirm() {
                                        mAdapter.remove(itemPosition);
                                        if (mAdapter.getList().size() == 0) {
                                            mListView.setVisibility(View.GONE);
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                delNCDialog.showPopupWindow();
                                // The listener returns 1 for the two handled buttons and 0 for any
                                // other button or direction.
                                return 1;
                            case 1:
                                new ContractAttrDialog().show(mActivity, mAdapter.getList().get(itemPosition), itemPosition);
                                return 1;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            }
        });
        // Logs the starting list as JSON before it is handed to the adapter.
        ToolLog.d(JsonMananger.beanToJson(mData));
        mAdapter = new ContractAttrListAdapter(mActivity, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnListItemLongClickListener(this);
        // The drag listener receives mData, the same list object the adapter was built with.
        mListView.setOnDragListener(this, mData);
        mListView.setOnListItemClickListener(this);

        // The in-row delete button follows the same confirm-then-remove path as the slide menu,
        // using the position the adapter supplies.
        mAdapter.setOnInViewClickListener(R.id.btn_delete, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                final NCDialog delNCDialog = new NCDialog(mActivity);
                delNCDialog.setText1("确认删除?");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        mAdapter.remove(position);
                        if (mAdapter.getList().size() == 0) {
                            mListView.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
                delNCDialog.showPopupWindow();
            }
        });
        // The in-row edit button takes the attribute from the adapter's values argument instead of
        // looking it up by position.
        mAdapter.setOnInViewClickListener(R.id.btn_editor, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                new ContractAttrDialog().show(mActivity, (Attribute) values, position);
            }
        });
    }

    /**
     * Handles an edited attribute (isChange true) or a new one, and rejects duplicate names. With
     * rows [A, B, C], renaming row 1 to "C" finds C at index 2, which differs from 1. The message
     * is shown and the dialog reopens with that attribute. Saving row 1 as "B" matches only itself
     * at index 1 and is accepted. For a new attribute, any name match rejects it.
     */
    public void onEventMainThread(Attribute attribute) {
        if (attribute.isChange()) {
            for (Attribute attr : mAdapter.getList()) {
                if (attr.getAttr_name().equals(attribute.getAttr_name())) {
                    if (mAdapter.getList().indexOf(attr) != attribute.getPosition()) {
                        ShopHelper.showMessage(mActivity, "属性名称已存在，请修改后重新添加");
                        new ContractAttrDialog().show(mActivity, attribute, attribute.getPosition());
                        return;
                    }
                }
            }
            // Removing and then inserting at the same index replaces the row in place. With isDel
            // set, only the removal happens. This path does not toggle the empty-state view.
            mAdapter.remove(attribute.getPosition());
            if (!attribute.isDel()) {
                mAdapter.add(attribute.getPosition(), attribute);
            }
        } else {
            // A new attribute whose name is already in the list reopens the dialog with index -1
            // and is not added.
            for (Attribute attr : mAdapter.getList()) {
                if (attr.getAttr_name().equals(attribute.getAttr_name())) {
                    new ContractAttrDialog().show(mActivity, attribute, -1);
                    ShopHelper.showMessage(mActivity, "属性名称已存在，请修改后重新添加");
                    return;
                }
            }
            // The list is made visible before the append, since the attribute may be the first
            // one. After adding, the view scrolls to the new last row at getCount() - 1.
            mListView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mAdapter.add(attribute);
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * Imports template entries, skipping any whose name is already in the list. If the list holds
     * "Color" and the template has selected "Color" and "Size", Color is deselected and only Size
     * is appended. An empty template list changes nothing, not even the visibility of the list and
     * empty view.
     */
    public void onEventMainThread(TemplateEvent event) {
        List<TempContent> tempContents = event.getTempContents();
        ToolLog.d(JsonMananger.beanToJson(tempContents));
        if (tempContents.size() != 0) {
            // The first pass only clears isSelect on name matches, so entries the user left
            // unselected are never added.
            for (int i = 0; i < tempContents.size(); i++) {
                for (Attribute attr : mAdapter.getList()) {
                    if (attr.getAttr_name().equals(tempContents.get(i).getName())) {
                        tempContents.get(i).setIsSelect(false);
                    }
                }
            }
            for (TempContent tempContent : tempContents) {
                if (tempContent.isSelect()) {
                    Attribute attribute = new Attribute();
                    attribute.setAttr_name(tempContent.getName());
                    attribute.setAttr_typecontent(tempContent.getTypecontent());
                    attribute.setAttr_type_ischeck(tempContent.getSfbt());
                    attribute.setAttr_type_ischange(tempContent.getSfxg());
                    attribute.setAttr_type_isshare(tempContent.getSfgx());
                    attribute.setAttr_typename(tempContent.getTypename());
                    // Rows are appended directly to the adapter's list. The single
                    // notifyDataSetChanged after the loop then refreshes the view once for all of
                    // them.
                    mAdapter.getList().add(attribute);
                }
            }
            mAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription starts after super.onCreate and is removed in onDestroy. Events posted
        // after that are not delivered to this activity.
        EventBus.getDefault().register(this);
    }

    /**
     * The drag, click, slide, scroll and delete callbacks below only satisfy the implemented
     * interfaces. Their bodies are empty.
     */
    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {

    }

    @Override
    public void onDragViewDown(int position) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(View v, int position) {

    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {

    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {

    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        return 0;
    }

    @Override
    public void onItemDelete(View view, int position) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Builds one UploadTemplate per row in current display order. sl counts up in steps of ten, so
     * three rows get "10", "20" and "30". The remaining fields are copied from the attribute.
     */
    private void saveTemplate(final String tempName) {
        String url = "https://www.mall.example/mobile/index.php?act=member_contracts&op=save_contracts_define_temp_ajax&key=" + mApplication.getLoginKey();
        final List<UploadTemplate> tempContents = new ArrayList<>();
        int i = 1;
        for (Attribute attr : mAdapter.getList()) {
            UploadTemplate tempContent = new UploadTemplate();
            tempContent.setSl(i * 10 + "");
            i++;
            tempContent.setSfbt(attr.getAttr_type_ischeck());
            tempContent.setName(attr.getAttr_name());
            tempContent.setSfgx(attr.getAttr_type_isshare());
            tempContent.setSfxg(attr.getAttr_type_ischange());
            tempContent.setTypecontent(attr.getAttr_typecontent());
            tempContent.setTypename(attr.getAttr_typename());
            tempContents.add(tempContent);
        }
        Map<String, String> params = new HashMap<>();
        params.put("store_id", mStoreId);
        params.put("temp_name", tempName);
        // The whole row list is sent as a JSON string under temp_content, next to the store id and
        // template name.
        params.put("temp_content", JsonMananger.beanToJson(tempContents));
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The loading dialog is cancelled on both outcomes. A datas value of 1 means
                // saved. Any other value asks whether to replace the existing template. A response
                // that does not parse shows nothing further.
                mLoadingDialog.cancel();
                BaseSuccess respose = JsonMananger.jsonToBean(json, BaseSuccess.class);
                if (respose != null) {
                    if (respose.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity, "保存成功");
                    } else {
                        final NCDialog delNCDialog = new NCDialog(mActivity);
                        delNCDialog.setText1("提示");
                        delNCDialog.setText2("模版已存在是否替换模版？");
                        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                            @Override
                            public void onDialogConfirm() {
                                // The captured name and payload are reused as they are, so the
                                // replace request sends exactly what the first request sent.
                                renameTemplate(tempName, tempContents);
                            }
                        });
                        delNCDialog.showPopupWindow();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "保存失败");
            }
        });
    }

    /**
     * Posts the same three parameters to the rename operation. Only datas == 1 produces a message;
     * any other value cancels the loading dialog silently.
     */
    private void renameTemplate(String remplate, List<UploadTemplate> uploadTemplates) {
        String url = "https://www.mall.example/mobile/index.php?act=member_contracts&op=save_contracts_define_temp_rename&key=" + mApplication.getLoginKey();
        Map<String, String> params = new HashMap<>();
        params.put("store_id", mStoreId);
        params.put("temp_name", remplate);
        params.put("temp_content", JsonMananger.beanToJson(uploadTemplates));
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                BaseSuccess respose = JsonMananger.jsonToBean(json, BaseSuccess.class);
                if (respose != null) {
                    if (respose.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity, "保存成功");
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "保存失败");
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View v) {
        // Both icons are bound to this method, so it branches on the view id.
        switch (v.getId()) {
            case R.id.ivLeft:
                // The current rows are posted before finish(), so any subscriber receives the list
                // as the user left it.
                EventBus.getDefault().post(new AllAttrs(mAdapter.getList()));
                finish();
                break;
            case R.id.ivRight:
                new AttrPopWindow(mActivity, mStoreId, new AttrPopWindow.onSaveListener() {
                    @Override
                    public void onClick() {
                        // Saving needs at least one row. An empty list shows a message instead of
                        // opening the name dialog.
                        if (mAdapter.getList().size() == 0) {
                            ShopHelper.showMessage(mActivity, "请先添加自定义属性");
                        } else {
                            final NCDialog delNCDialog = new NCDialog(mActivity);
                            delNCDialog.setText1("模板名称");
                            delNCDialog.showEdt();
                            delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                @Override
                                public void onDialogConfirm() {
                                    // The name is trimmed, so input made only of spaces counts as
                                    // empty and is rejected. The dialog's confirm handler is where
                                    // saveTemplate is started.
                                    String et = delNCDialog.edText3.getText().toString().trim();
                                    if (TextUtils.isEmpty(et)) {
                                        ShopHelper.showMessage(mActivity, "请输入模板名称");
                                    } else {
                                        saveTemplate(et);
                                    }
                                }
                            });
                            delNCDialog.showPopupWindow();
                        }
                    }
                }).showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key posts the same AllAttrs event as the left icon, so both ways out deliver
        // the current list.
        EventBus.getDefault().post(new AllAttrs(mAdapter.getList()));
    }
}
