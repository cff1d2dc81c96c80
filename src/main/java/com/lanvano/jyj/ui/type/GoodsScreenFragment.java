/*
 * Goods filter panel. The user sets a price range, an area, a category, four on/off options and
 * service tags, and save checks the prices and posts a SrceenGoods holding every choice on the
 * default EventBus. The chosen area and category arrive as bus events on the two onEventMainThread
 * methods, which show them and keep them in mArea and mClass. initScreenData resets the toggles,
 * labels and price fields and reloads the service tags from the server into the grid; the reset
 * button calls it again. The fragment registers with the bus in initView and unregisters in
 * onDestroy.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractGridViewAdapter;
import com.lanvano.jyj.bean.ClassList;
import com.lanvano.jyj.bean.ContractInfo;
import com.lanvano.jyj.bean.SrceenGoods;
import com.lanvano.jyj.bean.SreenAddr;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.custom.MyGridView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsScreenFragment extends BaseFragment {
    @Bind(R.id.etPriceFrom)
    EditText mEtPriceFrom;
    @Bind(R.id.etPriceTo)
    EditText mEtPriceTo;
    @Bind(R.id.tvArea)
    TextView mTvArea;
    @Bind(R.id.btnGift)
    Button mBtnGift;
    @Bind(R.id.btnGroupbuy)
    Button mBtnGroupbuy;
    @Bind(R.id.btnXianshi)
    Button mBtnXianshi;
    @Bind(R.id.btnOwnShop)
    Button mBtnOwnShop;
    @Bind(R.id.gvContract)
    MyGridView mGvContract;
    @Bind(R.id.btnReset)
    Button mBtnReset;
    @Bind(R.id.btnScreenSave)
    Button mBtnScreenSave;
    @Bind(R.id.ll_class)
    LinearLayout mLlClass;
    @Bind(R.id.tv_class)
    TextView mTvClass;
    /**
     * Last picked area; initScreenData replaces it with an empty bean, so save sends an empty
     * area_id until an area event arrives.
     */
    private SreenAddr.DatasBean.AreaListBean mArea;
    /**
     * Last picked category, handled the same way as mArea and sent as gc_id_2.
     */
    private ClassList.DatasBean.ClassListBean mClass;

    @Override
    public int initContentView() {
        return R.layout.fragment_goods_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration is what lets the two onEventMainThread handlers receive picks; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        // Each option button flips its own activated state on tap; save turns that state into 1 or
        // 0.
        setSelectBtnState(mBtnGift);
        setSelectBtnState(mBtnGroupbuy);
        setSelectBtnState(mBtnOwnShop);
        setSelectBtnState(mBtnXianshi);
    }

    @Override
    public void initPresenter() {
        initScreenData();
    }

    /**
     * 接收选中的地址
     *
     * @param address
     */
    public void onEventMainThread(SreenAddr.DatasBean.AreaListBean address) {
        // Runs on the main thread, so the label can be set directly.
        mTvArea.setText(address.getArea_name());
        mArea = address;
    }

    /**
     * 接收选中的分类
     *
     * @param classa
     */
    public void onEventMainThread(ClassList.DatasBean.ClassListBean classa) {
        mTvClass.setText(classa.getGc_name());
        mClass = classa;
    }

    /**
     * 初始化数据
     */
    private void initScreenData() {

        // Clears the four options so a reset returns them all to 0 on the next save.
        mBtnGift.setActivated(false);
        mBtnGroupbuy.setActivated(false);
        mBtnXianshi.setActivated(false);
        mBtnOwnShop.setActivated(false);
        mTvArea.setText("不限");
        mTvClass.setText("全部");
        mEtPriceFrom.setText("");
        mEtPriceTo.setText("");
        // Empty beans rather than null, so sreenSave can call getArea_id and getGc_id without a
        // null check.
        mArea = new SreenAddr.DatasBean.AreaListBean();
        mClass = new ClassList.DatasBean.ClassListBean();
        // 网络请求获取数据
        RemoteDataHandler.asyncDataStringGet("http://www.shop.example/mobile/index.php?act=index&op=search_adv",
                new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String datas = data.getJson();
                // Only a 200 code is parsed; any other code hands the raw body to
                // ShopHelper.showApiError.
                if (data.getCode() == 200) {
                    try {
                        JSONObject jobj = new JSONObject(datas);
                        String contract = jobj.getString("contract_list");
                        // For an empty array the grid keeps whatever adapter it already had, so
                        // after a reset an earlier tag list stays shown.
                        if (!contract.equals("[]")) {
                            ArrayList<ContractInfo> contractInfos = ContractInfo.newInstanceList(contract);
                            ContractGridViewAdapter gridViewAdapter = new ContractGridViewAdapter(mActivity);
                            gridViewAdapter.setContractList(contractInfos);
                            mGvContract.setAdapter(gridViewAdapter);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing contract_list key is only logged, and the
                        // grid is left unchanged.
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(mActivity, datas);
                }
            }
        });
    }

    /**
     * 设置按钮点击选中状态
     *
     * @param btn
     */
    private void setSelectBtnState(final Button btn) {
        // setOnClickListener replaces any earlier listener, so calling this twice on a button does
        // not stack toggles.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn.isActivated()) {
                    btn.setActivated(false);
                } else {
                    btn.setActivated(true);
                }
            }
        });
    }

    /**
     * 筛选保存
     */
    private void sreenSave() {
        //保存筛选条件
        String price_from = mEtPriceFrom.getText().toString();
        String price_to = mEtPriceTo.getText().toString();
        // A lone dot is rejected first because Double.parseDouble throws on it. After that, both
        // prices must be empty (no price filter) or both filled. With 50 and 20, 50 > 20 stops the
        // save with a message, while 20 and 20 pass.
        if (price_from.equals(".") || price_to.equals(".")) {
            ShopHelper.showMessage(mActivity, "请输入有效数字");
            return;
        } else {
            if (!TextUtils.isEmpty(price_to) && TextUtils.isEmpty(price_from)) {
                ShopHelper.showMessage(mActivity, "最低价不能为空");
                return;
            } else if (!TextUtils.isEmpty(price_from) && TextUtils.isEmpty(price_to)) {
                ShopHelper.showMessage(mActivity, "最高价不能为空");
                return;
            } else if (!TextUtils.isEmpty(price_from) && !TextUtils.isEmpty(price_to)) {
                double price_from_db = Double.parseDouble(price_from);
                double price_to_db = Double.parseDouble(price_to);
                if (price_from_db > price_to_db) {
                    ShopHelper.showMessage(mActivity, "最低价不能高于最高价，请重新输入");
                    return;
                }
            }
        }

        //门店商品
        String gift = "";
        // Each option is sent as the string 1 when activated, otherwise 0.
        if (mBtnGift.isActivated()) {
            gift = "1";
        } else {
            gift = "0";
        }

        //团购商品
        String groupbuy = "";
        if (mBtnGroupbuy.isActivated()) {
            groupbuy = "1";
        } else {
            groupbuy = "0";
        }

        //限时折扣
        String xianshi = "";
        if (mBtnXianshi.isActivated()) {
            xianshi = "1";
        } else {
            xianshi = "0";
        }

        //自营
        String own_shop = "";
        if (mBtnOwnShop.isActivated()) {
            own_shop = "1";
        } else {
            own_shop = "0";
        }

        //特色服务
        String contact = "";
        // Each child of the grid is expected to be a LinearLayout holding btnContract and
        // tvContract. The text of every activated tag is joined with underscores, so tags 3 and 5
        // give 3_5_ before the trim below.
        for (int i = 0; i < mGvContract.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) mGvContract.getChildAt(i);
            Button btnContract = (Button) ll.findViewById(R.id.btnContract);
            TextView tvContract = (TextView) ll.findViewById(R.id.tvContract);
            if (btnContract.isActivated()) {
                String contractId = tvContract.getText().toString();
                contact += contractId + "_";
            }
        }
        // Drops the trailing underscore; with nothing selected the string stays empty.
        if (contact.length() > 0) {
            contact = contact.substring(0, contact.length() - 1);
        }

        // 保存到实体类
        SrceenGoods srceenGoods = new SrceenGoods();
        srceenGoods.setIsCheck(true);
        // 区域
        srceenGoods.setArea_id(TextUtils.isEmpty(mArea.getArea_id()) ? "" : mArea.getArea_id());
        srceenGoods.setGift(gift);
        srceenGoods.setGc_id_2(TextUtils.isEmpty(mClass.getGc_id()) ? "" : mClass.getGc_id());

        srceenGoods.setCi(contact);

        srceenGoods.setGroupbuy(groupbuy);

        srceenGoods.setOwn_shop(own_shop);

        // Prices are sent as typed text rather than the parsed doubles, so 10.50 stays 10.50.
        srceenGoods.setPrice_from(price_from);

        srceenGoods.setPrice_to(price_to);

        srceenGoods.setXianshi(xianshi);

        // The filter reaches whoever handles SrceenGoods on the default bus; nothing is returned
        // to a caller.
        EventBus.getDefault().post(srceenGoods);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tvArea, R.id.ll_class, R.id.btnReset, R.id.btnScreenSave})
    public void onClick(View view) {

        // 隐藏键盘
        InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for both price fields and drops their focus before any action, so the
        // picker or the save does not run with the keyboard up.
        im.hideSoftInputFromWindow(mEtPriceFrom.getWindowToken(), 0);
        im.hideSoftInputFromWindow(mEtPriceTo.getWindowToken(), 0);
        mEtPriceTo.clearFocus();
        mEtPriceFrom.clearFocus();

        switch (view.getId()) {
            case R.id.tvArea:
                // Area and category pickers open in fl_screen_content; their choice comes back
                // through onEventMainThread.
                showNext(new ScreenAddrFragment(), R.id.fl_screen_content);
                break;
            case R.id.ll_class:
                showNext(new ScreenClassFragment(), R.id.fl_screen_content);
                break;
            case R.id.btnReset:
                initScreenData();
                break;
            case R.id.btnScreenSave:
                sreenSave();
                break;
        }
    }

}
