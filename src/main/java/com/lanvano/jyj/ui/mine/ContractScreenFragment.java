/*
 * Filter screen for a goods search: a price or discount range, an area, a category, four promotion
 * toggles and a grid of service-guarantee items loaded from the server. initView subscribes to
 * EventBus and wires the toggles, and initPresenter resets every input and fetches the guarantee
 * list. Area and category are picked in child fragments whose chosen bean comes back through
 * EventBus to the matching onEventMainThread. Saving validates the range and posts a SrceenGoods
 * event carrying every selection. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.lanvano.jyj.ui.mine;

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
import com.lanvano.jyj.ui.type.ScreenAddrFragment;
import com.lanvano.jyj.ui.type.ScreenClassFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractScreenFragment extends BaseFragment {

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
    @Bind(R.id.btn_price)
    Button mBtnPrice;
    @Bind(R.id.btn_discount)
    Button mBtnDiscount;
    @Bind(R.id.tv_price_type)
    TextView mTvPriceType;
    @Bind(R.id.ll_class)
    LinearLayout mLlClass;

    /**
     * Last area picked through EventBus; reset replaces it with an empty bean, and save reads its
     * id either way.
     */
    private SreenAddr.DatasBean.AreaListBean mArea;
    /**
     * Delegates to initScreenData, which touches the bound views, so it needs them bound first.
     */
    @Override
    public void initPresenter() {
        initScreenData();
    }

    @Bind(R.id.tv_class)
    TextView mTvClass;
    /**
     * Last category picked; save sends its gc_id as gc_id_2.
     */
    private ClassList.DatasBean.ClassListBean mClass;

    @Override
    public int initContentView() {
        return R.layout.fragment_contract_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed for the two onEventMainThread methods to receive picks; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // These four toggles get their own listener rather than going through onClick, and their
        // activated state is read only at save time.
        setSelectBtnState(mBtnGift);
        setSelectBtnState(mBtnGroupbuy);
        setSelectBtnState(mBtnOwnShop);
        setSelectBtnState(mBtnXianshi);
    }

    /**
     * Called on the main thread for any AreaListBean posted while registered; it updates the label
     * and the stored area together.
     */
    public void onEventMainThread(SreenAddr.DatasBean.AreaListBean areaListBean) {
        mTvArea.setText(areaListBean.getArea_name());
        mArea = areaListBean;
    }

    public void onEventMainThread(ClassList.DatasBean.ClassListBean classListBean) {
        mTvClass.setText(classListBean.getGc_name());
        mClass= classListBean;
    }

    /**
     * 初始化筛选数据
     */
   private void initScreenData() {
       // Resets the screen to defaults: every toggle off, price mode on with its hints, and both
       // range fields empty.
       mBtnGift.setActivated(false);
       mBtnGroupbuy.setActivated(false);
       mBtnXianshi.setActivated(false);
       mBtnOwnShop.setActivated(false);
       mTvArea.setText("不限");
       mTvClass.setText("全部");
       mEtPriceFrom.setText("");
       mEtPriceTo.setText("");
       mBtnPrice.setActivated(true);
       mBtnDiscount.setActivated(false);
       mTvPriceType.setText("价格区间");
       mEtPriceFrom.setHint("最低价");
       mEtPriceTo.setHint("最高价");
       // Fresh empty beans drop any earlier area or category choice.
       mArea = new SreenAddr.DatasBean.AreaListBean();
       mClass = new ClassList.DatasBean.ClassListBean();

       final String url = "http://www.shop.example/mobile/index.php?act=index&op=search_adv";
       // On code 200, contract_list is parsed into the grid's adapter. Any other code shows the
       // API error built from the raw json. A JSONException (for example a missing contract_list
       // key) is only printed and leaves the grid as it was.
       RemoteDataHandler.asyncDataStringGet(url,
               new RemoteDataHandler.Callback() {
                   @Override
                   public void dataLoaded(ResponseData pResponseData) {
                       String json = pResponseData.getJson();
                       if (pResponseData.getCode() == 200) {
                           try {
                               JSONObject object = new JSONObject(json);
                               String contract = object.getString("contract_list");
                               // An empty list skips setting an adapter, so whatever adapter the
                               // grid already has stays.
                               if (!contract.equals("[]")) {
                                   ArrayList<ContractInfo> lists =
                                           ContractInfo.newInstanceList(contract);
                                   ContractGridViewAdapter adapter =
                                           new ContractGridViewAdapter
                                                   (mActivity);
                                   adapter.setContractList(lists);
                                   mGvContract.setAdapter(adapter);

                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       } else {
                           ShopHelper.showApiError(mActivity, json);
                       }
                   }
               });
    }

    /**
     * 设置按钮点击切换选中状态
     */
    private void setSelectBtnState(final Button btn) {
        // Flips activated on each tap; the activated state is the only record of the toggle's
        // value.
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
     * 校验筛选条件并发送筛选事件
     */
    private void sreenSave() {
        final String price_from = mEtPriceFrom.getText().toString();
        final String price_to = mEtPriceTo.getText().toString();

        // 判断，输入一个值时给予提示；
        if (!TextUtils.isEmpty(price_to) && TextUtils.isEmpty(price_from)) {
            if (mBtnDiscount.isActivated()) {
                ShopHelper.showMessage(mActivity, "最低折扣不能为空");
            } else {
                ShopHelper.showMessage(mActivity, "最低价不能为空");
            }
            return;
        }
        if (!TextUtils.isEmpty(price_from) && TextUtils.isEmpty(price_to)) {
            if (mBtnDiscount.isActivated()) {
                ShopHelper.showMessage(mActivity, "最高折扣不能为空");
            } else {
                ShopHelper.showMessage(mActivity, "最高价不能为空");
            }
            return;
        }

        // 异常处理及折扣大小处理
        try {
            // Both ends empty skip all checks and post empty strings. So the parses below only
            // ever see non-empty text.
            if ((!TextUtils.isEmpty(price_from)) && (!TextUtils.isEmpty(price_to))) {

                // 折扣须大于0且不大于10
                if (mBtnDiscount.isActivated()) {
                    double f = Double.valueOf(price_from);
                    double t = Double.valueOf(price_to);
                    if (Double.compare(f, 0) <= 0 || Double.compare(t, 0) <= 0) {
                        ShopHelper.showMessage(mActivity, "折扣不能小于等于0折");
                        return;
                    }
                    if (Double.compare(f, 10) > 0 || Double.compare(t, 10) > 0) {
                        ShopHelper.showMessage(mActivity, "折扣不能大于10折");
                        return;
                    }

                }

                // 大小限制
                if (Double.parseDouble(price_from) >
                        Double.parseDouble(price_to)) {
                    if (mBtnPrice.isActivated()) {
                        ShopHelper.showMessage(mActivity, "最低价不能高于最高价，请重新输入");
                    } else {
                        ShopHelper.showMessage(mActivity, "最低折扣不能高于最高折扣，请重新输入");
                    }
                    return;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ShopHelper.showMessage(mActivity, "输入内容异常，请重新输入");
            return;
        }

        // 是否是营销
        String gift = "0", groupbuy = "0", xianshi = "0", own_shop = "0";
        if (mBtnGift.isActivated()) gift = "1";
        if (mBtnGroupbuy.isActivated()) groupbuy = "1";
        if (mBtnXianshi.isActivated()) xianshi = "1";
        if (mBtnOwnShop.isActivated()) own_shop = "1";
        // 拼接选中的服务保障，以_分隔
        String contact = "";
        // Each grid child is expected to be a LinearLayout containing btnContract and tvContract.
        // The labels of activated ones are joined, e.g. A and C activated give "A_C_".
        for(int i = 0;i < mGvContract.getChildCount();i++){
            LinearLayout ll = (LinearLayout) mGvContract.getChildAt(i);
            Button btnContract = (Button) ll.findViewById(R.id.btnContract);
            TextView tvContract = (TextView) ll.findViewById(R.id.tvContract);
            if(btnContract.isActivated()){
                contact += tvContract.getText().toString()+"_";
            }
        }
        // Trims the trailing separator, so "A_C_" becomes "A_C"; with nothing selected it stays
        // "".
        if(contact.length()>0)
            contact = contact.substring(0,contact.length() - 1);
        final SrceenGoods srceenGoods = new SrceenGoods();
        srceenGoods.setIsCheck(true);
        srceenGoods.setArea_id(mArea.getArea_id());
        srceenGoods.setGift(gift);
        srceenGoods.setGc_id_2(mClass.getGc_id());
        srceenGoods.setCi(contact);
        srceenGoods.setGroupbuy(groupbuy);
        srceenGoods.setOwn_shop(own_shop);
        srceenGoods.setPrice_from(price_from);
        srceenGoods.setPrice_to(price_to);
        srceenGoods.setXianshi(xianshi);
        // Preferential carries the range mode: "1" for price, "2" for discount.
        if(mBtnPrice.isActivated()){
            srceenGoods.setPreferential("1");
        }else{
            srceenGoods.setPreferential("2");
        }
        // Posts to whichever subscriber is registered for SrceenGoods.
        EventBus.getDefault().post(srceenGoods);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnReset, R.id.btnScreenSave,R.id.btn_price,R.id.btn_discount,
            R.id.ll_class,R.id.tvArea
    })
    public void onClick(View view) {
        // Every handled click first hides the keyboard for both range fields and clears their
        // focus.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPriceFrom.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEtPriceTo.getWindowToken(), 0);
        mEtPriceTo.clearFocus();
        mEtPriceFrom.clearFocus();
        switch (view.getId()) {
            // Price and discount modes are mutually exclusive. Switching changes the label and
            // hints but keeps the entered numbers, which are then checked under the new mode's
            // rules.
            case R.id.btn_price:
                mBtnPrice.setActivated(true);
                mBtnDiscount.setActivated(false);
                mTvPriceType.setText("价格区间");
               mEtPriceFrom.setHint("最低价");
                mEtPriceTo.setHint("最高价");
                break;
            case R.id.btn_discount:
                mBtnPrice.setActivated(false);
                mBtnDiscount.setActivated(true);
                mTvPriceType.setText("折扣区间(1折~10折)");
                mEtPriceFrom.setHint("最低折扣");
                mEtPriceTo.setHint("最高折扣");
                break;
            case R.id.ll_class:
                // Opens the category picker in fl_screen_content; its choice returns through
                // onEventMainThread.
                showNext(new ScreenClassFragment(), R.id.fl_screen_content);
                break;
            case R.id.tvArea:
                showNext(new ScreenAddrFragment(), R.id.fl_screen_content);
                break;
            case R.id.btnReset:
                // Same reset as at start, including a new fetch of the guarantee list.
                initScreenData();
            break;
            case R.id.btnScreenSave:
                sreenSave();
                break;

        }
    }
}
