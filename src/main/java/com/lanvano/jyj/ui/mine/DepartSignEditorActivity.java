/*
 * Lets the user correct the signed-for quantity of one shipment line, then sends the edited line
 * back over EventBus. launch packs the line and an is_lyzgs flag into the intent; initView reads
 * them, fills the product info, pre-fills the sign fields and calls initET. Four numeric fields
 * are kept in step: signed count and deduction, each in display unit and in basic unit. Editing
 * the focused one recomputes the other three from the shipment's send counts and its unit_trans
 * ratio, and signMoney refreshes the signed amount. Focus flags pick which field is the source, so
 * updates written into the other fields do not compute back.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShowShipmentEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

/**
 * 发货单修改签收的页面
 */
public class DepartSignEditorActivity extends BaseActivity {

    /**
     * Intent extra keys that launch writes and initView reads, so the two must use the same names.
     */
    private static final String SHIPMENT_DETAIL = "shipment_detail";
    private static final String IS_LYZGS = "is_lyzgs";

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitleBorder)
    TextView mTvCommonTitleBorder;
    @Bind(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.tv_send_num)
    TextView mTvSendNum;
    @Bind(R.id.et_sign_display_num)
    ClearEditText mEtSignDisplayNum;
    @Bind(R.id.tv_sign_display_num)
    TextView mTvSignDisplayNum;
    @Bind(R.id.et_sign_basic_num)
    ClearEditText mEtSignBasicNum;
    @Bind(R.id.tv_sign_basic_num)
    TextView mTvSignBasicNum;
    @Bind(R.id.et_display_deduct_num)
    ClearEditText mEtDisplayDeductNum;
    @Bind(R.id.tv_display_deduct_num)
    TextView mTvDisplayDeductNum;
    @Bind(R.id.et_basic_deduct_num)
    ClearEditText mEtBasicDeductNum;
    @Bind(R.id.tv_basic_deduct_num)
    TextView mTvBasicDeductNum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_price_yuan)
    TextView mTvPriceYuan;
    @Bind(R.id.tv_send_money)
    TextView mTvSendMoney;
    @Bind(R.id.tv_sign_money)
    TextView mTvSignMoney;
    @Bind(R.id.et_remark)
    ClearEditText mEtRemark;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * The line being edited, taken from the intent in initView. Every watcher reads its send
     * counts and unit_trans, and changeSign writes the edited values into it before posting it.
     */
    private ShowShipmentEntity.DatasBean.ShipmentDetailBean mShipmentDetail;
    /**
     * When true, the signed counts are locked and can change only through the deduction fields.
     */
    private boolean mIs_LYZGS;


    /**
     * initView dereferences the shipment extra without a null check, so this activity must be
     * started with that extra set, as done here. The bean travels as a Parcelable extra and is
     * read back with getParcelableExtra.
     */
    public static void launch(Context context, boolean is_lyzgs, ShowShipmentEntity.DatasBean.ShipmentDetailBean shipmentDetail) {
        Intent intent = new Intent(context, DepartSignEditorActivity.class);
        intent.putExtra(IS_LYZGS, is_lyzgs);
        intent.putExtra(SHIPMENT_DETAIL, shipmentDetail);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_depart_sign_editor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("修改签收信息");

        mShipmentDetail = getIntent().getParcelableExtra(SHIPMENT_DETAIL);
        mIs_LYZGS = getIntent().getBooleanExtra(IS_LYZGS, false);

        ToolImage.loadBigImage(mShipmentDetail.getGoods_img(), mIvGoodsPic);
        mTvGoodsName.setText(mShipmentDetail.getGoods_name());
        mTvGoodsPrice.setText("单价：¥" + mShipmentDetail.getGoods_price());
        mTvSendNum.setText(ShopHelper.convertInteger(mShipmentDetail.getSend_display_num()) + "  " + mShipmentDetail.getDisplay_unit() + " ⇔ " + ShopHelper.convertInteger(mShipmentDetail.getSend_basic_num()) + "  " + mShipmentDetail.getBasic_unit());

        // Each edit field sits next to a label naming its unit: basic-unit fields get basic_unit
        // and display-unit fields get display_unit.
        mTvSignBasicNum.setText(mShipmentDetail.getBasic_unit());
        mTvBasicDeductNum.setText(mShipmentDetail.getBasic_unit());
        mTvSignDisplayNum.setText(mShipmentDetail.getDisplay_unit());
        mTvDisplayDeductNum.setText(mShipmentDetail.getDisplay_unit());
        // Watchers and focus listeners are attached before the fills below, so those setText calls
        // already pass through the onTextChanged clean-up. The focus flags are still false unless
        // a field already holds focus, so the fills do not trigger recomputation of the other
        // fields.
        initET();

        if (mIs_LYZGS) {
            // 签收数不可直接修改，只能通过扣数修改
            mEtSignDisplayNum.setEnabled(false);
            mEtSignDisplayNum.setText(ShopHelper.convertInteger(mShipmentDetail.getSign_display_num()));
            mEtSignBasicNum.setEnabled(false);
            mEtSignBasicNum.setText(ShopHelper.convertInteger(mShipmentDetail.getSign_basic_num()));
            // Making the deduction field focusable and requesting focus fires its focus listener.
            // That sets isDisplayReduct, so the user's first typing there recomputes the signed
            // counts.
            mEtDisplayDeductNum.setFocusable(true);
            mEtDisplayDeductNum.setFocusableInTouchMode(true);
            mEtDisplayDeductNum.requestFocus();
        }

        // The send amount is the unit price times the display-unit send count, for example 12.5 ×
        // 10 = 125.0. It is printed as mul returns it, without getPriceString.
        mTvSendMoney.setText("发货金额：¥" + BigDecimalUtils.mul(mShipmentDetail.getGoods_price(), mShipmentDetail.getSend_display_num()));
        // mTvPrice holds the unit price that signMoney multiplies and that changeSign writes back
        // as goods_price.
        mTvPrice.setText(mShipmentDetail.getGoods_price());
        // With no stored signed count, the amount shows zero and the sign fields stay as they are
        // (in the lyzgs case they were already filled above). Otherwise the amount is price ×
        // sign_display_num, and both sign fields get the stored counts.
        if (TextUtils.isEmpty(mShipmentDetail.getSign_display_num())) {
            mTvSignMoney.setText("签收金额：¥0.00");
        } else {
            mTvSignMoney.setText("签收金额：¥" + ShopHelper.getPriceString(BigDecimalUtils.mul(mShipmentDetail.getGoods_price(), mShipmentDetail.getSign_display_num())));
            mEtSignDisplayNum.setText(ShopHelper.convertInteger(mShipmentDetail.getSign_display_num()));
            mEtSignBasicNum.setText(ShopHelper.convertInteger(mShipmentDetail.getSign_basic_num()));
        }
        mEtRemark.setText(mShipmentDetail.getRemark());
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Each flag mirrors whether its field has focus and is set by the focus listeners at the end
     * of initET. A field's afterTextChanged recomputes only while its own flag is true. The
     * setText calls it makes on unfocused fields therefore leave their watchers idle, and the four
     * watchers do not loop into each other.
     */
    private boolean isDisplay;
    private boolean isBasic;
    private boolean isDisplayReduct;
    private boolean isBasicReduct;

    /**
     * Each of the four numeric fields gets the same onTextChanged clean-up plus its own
     * afterTextChanged conversion. The focus listeners registered last feed the flags that gate
     * those conversions.
     */
    private void initET() {
        // 签收数扣数以及签收数监听
        mEtSignDisplayNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")) {
                    // Calling setText here re-enters this watcher with the corrected text.
                    // Example: "1.23456" has its point at index 1, so it has 7 − 1 − 1 = 5
                    // decimals. It is cut to subSequence(0, 6) = "1.2345", and the cursor moves to
                    // the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        mEtSignDisplayNum.setText(s);
                        mEtSignDisplayNum.setSelection(s.length());
                    }
                }
                // 只输入了小数点时清空
                if (s.toString().trim().substring(0).equals(".")) {
                    mEtSignDisplayNum.setText("");
                }
                // 只输入了负号时清空
                if (s.toString().trim().substring(0).equals("-")) {
                    mEtSignDisplayNum.setText("");
                }
                // 判断小数点前零的个数，只允许一个零，其他零属于无效成分。第一个是零的话后面跟的必须是点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // When the first character is a zero not followed by a point, only the second
                    // character is kept: "05" becomes "5", "012" becomes "1", and the cursor goes
                    // to position 1.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtSignDisplayNum.setText(s.subSequence(1, 2));
                        mEtSignDisplayNum.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a change typed into this focused field converts into the basic sign count.
                // Emptying it clears the basic sign count as well.
                if (isDisplay) {
                    // 签收数为空的话基础单位签收数也为空
                    if (ShopHelper.isEdtEmpty(mEtSignDisplayNum)) {
                        mEtSignBasicNum.setText("");
                    } else {
                        // The local copy is cut to four decimals again before use, so the
                        // conversion never works from more than four decimals.
                        CharSequence s = editable.toString();
                        // 小数点后最多保留四位
                        if (editable.toString().contains(".")) {
                            if (editable.length() - 1
                                    - editable.toString().indexOf(".") > 4) {
                                s = editable.toString().subSequence(0,
                                        editable.toString().indexOf(".") + 5);
                            }
                        }
                        try {
                            // Basic count = display count × unit_trans, truncated toward zero by
                            // the int cast. For example, 2.5 × 12 = 30.0 gives "30", and 1.3 × 2.5
                            // = 3.25 gives "3". Any exception from the conversion is printed, and
                            // the basic field keeps its old text.
                            double basicNum = BigDecimalUtils.mul(s.toString(), mShipmentDetail.getUnit_trans());
                            mEtSignBasicNum.setText(String.valueOf((int) basicNum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on both branches, so an emptied field brings the amount back to ¥0.00.
                    signMoney();
                }
            }
        });


        // Mirrors the display sign watcher in the other direction. The onTextChanged clean-up is
        // the same, and afterTextChanged divides by unit_trans instead of multiplying.
        mEtSignBasicNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        mEtSignBasicNum.setText(s);
                        mEtSignBasicNum.setSelection(s.length());
                    }
                }
                // 只输入了小数点时清空
                if (s.toString().trim().substring(0).equals(".")) {
                    mEtSignBasicNum.setText("");
                }
                // 只输入了负号时清空
                if (s.toString().trim().substring(0).equals("-")) {
                    mEtSignBasicNum.setText("");
                }
                // 判断小数点前零的个数，只允许一个零，其他零属于无效成分。第一个是零的话后面跟的必须是点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtSignBasicNum.setText(s.subSequence(1, 2));
                        mEtSignBasicNum.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isBasic) {
                    // 基础单位数为空的话发货单位数也为空
                    if (ShopHelper.isEdtEmpty(mEtSignBasicNum)) {
                        mEtSignDisplayNum.setText("");
                    } else {
                        CharSequence s = editable.toString();
                        // 小数点后最多保留四位
                        if (editable.toString().contains(".")) {
                            if (editable.length() - 1
                                    - editable.toString().indexOf(".") > 4) {
                                s = editable.toString().subSequence(0,
                                        editable.toString().indexOf(".") + 5);
                            }
                        }
                        // Display count = basic count ÷ unit_trans, passed through convertInteger;
                        // for example, 30 ÷ 12 = 2.5.
                        String displayNum = ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.div(s.toString(), mShipmentDetail.getUnit_trans())));
                        mEtSignDisplayNum.setText(displayNum);
                    }
                    signMoney();
                }
            }
        });

        // 修改扣数的监听
        mEtDisplayDeductNum.addTextChangedListener(new TextWatcher() {
            // Same input clean-up as the sign fields, applied to the display-unit deduction.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        mEtDisplayDeductNum.setText(s);
                        mEtDisplayDeductNum.setSelection(s.length());
                    }
                }
                // 只输入了小数点时清空
                if (s.toString().trim().substring(0).equals(".")) {
                    mEtDisplayDeductNum.setText("");
                }
                // 只输入了负号时清空
                if (s.toString().trim().substring(0).equals("-")) {
                    mEtDisplayDeductNum.setText("");
                }
                // 判断小数点前零的个数，只允许一个零，其他零属于无效成分。第一个是零的话后面跟的必须是点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtDisplayDeductNum.setText(s.subSequence(1, 2));
                        mEtDisplayDeductNum.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the display deduction clears both sign counts and the basic deduction.
                // Those fields lack focus, so their own watchers do not cascade.
                if (isDisplayReduct) {
                    // 发货单位数扣数为空的话签收数也为空，基础单位扣数也为空，基础单位签收数也为空
                    if (ShopHelper.isEdtEmpty(mEtDisplayDeductNum)) {
                        mEtSignDisplayNum.setText("");
                        mEtSignBasicNum.setText("");
                        mEtBasicDeductNum.setText("");
                    } else {
                        CharSequence s = editable.toString();
                        // 小数点后最多保留四位
                        if (editable.toString().contains(".")) {
                            if (editable.length() - 1
                                    - editable.toString().indexOf(".") > 4) {
                                s = editable.toString().subSequence(0,
                                        editable.toString().indexOf(".") + 5);
                            }
                        }
                        // 基础单位发货单位扣数和签收数的计算
                        //签收数=计划发货数-扣数
                        String signDisplay = ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.sub(mShipmentDetail.getSend_display_num(), s.toString())));
                        mEtSignDisplayNum.setText(signDisplay);

                        try {
                            // Reads the sign display back from the field instead of using
                            // signDisplay, so it works from the text left after that field's
                            // onTextChanged clean-up.
                            double basicNum = BigDecimalUtils.mul(mEtSignDisplayNum.getText().toString(), mShipmentDetail.getUnit_trans());
                            mEtSignBasicNum.setText(String.valueOf((int) basicNum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            double basicDeduct = BigDecimalUtils.mul(s.toString(), mShipmentDetail.getUnit_trans());
                            mEtBasicDeductNum.setText(String.valueOf((int) basicDeduct));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    signMoney();
                }
            }
        });


        // Drives the other three fields from the basic-unit deduction, using the same clean-up as
        // the rest.
        mEtBasicDeductNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        mEtBasicDeductNum.setText(s);
                        mEtBasicDeductNum.setSelection(s.length());
                    }
                }
                // 只输入了小数点时清空
                if (s.toString().trim().substring(0).equals(".")) {
                    mEtBasicDeductNum.setText("");
                }
                // 只输入了负号时清空
                if (s.toString().trim().substring(0).equals("-")) {
                    mEtBasicDeductNum.setText("");
                }
                // 判断小数点前零的个数，只允许一个零，其他零属于无效成分。第一个是零的话后面跟的必须是点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtBasicDeductNum.setText(s.subSequence(1, 2));
                        mEtBasicDeductNum.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the basic deduction clears both sign counts and the display deduction.
                if (isBasicReduct) {
                    if (ShopHelper.isEdtEmpty(mEtBasicDeductNum)) {
                        mEtSignDisplayNum.setText("");
                        mEtSignBasicNum.setText("");
                        mEtDisplayDeductNum.setText("");
                    } else {
                        CharSequence s = editable.toString();
                        // 小数点后最多保留四位
                        if (editable.toString().contains(".")) {
                            if (editable.length() - 1
                                    - editable.toString().indexOf(".") > 4) {
                                s = editable.toString().subSequence(0,
                                        editable.toString().indexOf(".") + 5);
                            }
                        }
                        // Worked example with 10 display and 120 basic sent, unit_trans 12 and
                        // basic deduction 24: display deduction = 24 ÷ 12 = 2, sign display = 10 −
                        // 2 = 8 (read back from the deduction field), and sign basic = 120 − 24 =
                        // 96.
                        String displayDeduct = ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.div(s.toString(), mShipmentDetail.getUnit_trans())));
                        mEtDisplayDeductNum.setText(displayDeduct);
                        //签收数=计划发货数-计算后的扣数
                        String signDisplay = ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.sub(mShipmentDetail.getSend_display_num(), mEtDisplayDeductNum.getText().toString())));
                        mEtSignDisplayNum.setText(signDisplay);
                        //基础单位签收数=基础单位发货数-基础单位扣数
                        mEtSignBasicNum.setText(ShopHelper.convertInteger(String.valueOf(BigDecimalUtils.sub(mShipmentDetail.getSend_basic_num(), s.toString()))));
                    }
                    signMoney();
                }
            }
        });

        // Each focus listener copies hasFocus into its flag, so a flag turns off as soon as its
        // field loses focus.
        mEtSignDisplayNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                isDisplay = hasFocus;
            }
        });

        mEtSignBasicNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                isBasic = hasFocus;
            }
        });

        mEtDisplayDeductNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                isDisplayReduct = hasFocus;
            }
        });

        mEtBasicDeductNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                isBasicReduct = hasFocus;
            }
        });
    }

    /**
     * 计算签收的金额
     */
    private void signMoney() {
        // Reads the display sign count and the price text. If either is empty the amount is ¥0.00;
        // otherwise it is price × count formatted by getPriceString, for example 12.5 × 8 = 100.
        String signNum = ShopHelper.getEdtText(mEtSignDisplayNum);
        String goodsPrice = mTvPrice.getText().toString();
        if (TextUtils.isEmpty(signNum)) {
            mTvSignMoney.setText("签收金额：¥0.00");
        } else if (TextUtils.isEmpty(goodsPrice)) {
            mTvSignMoney.setText("签收金额：¥0.00");
        } else {
            mTvSignMoney.setText("签收金额：¥" + ShopHelper.getPriceString(BigDecimalUtils.mul(goodsPrice, signNum)));
        }
    }

    /**
     * The checks run in order, and the first failure shows a message and keeps the page open. They
     * are: both sign counts present; display sign ≥ 0; display sign ≤ send_display_num; basic sign
     * is an integer; and, only when a display deduction was entered, deduction ≤ send_display_num.
     */
    private void changeSign() {

        String signDisplayNum = ShopHelper.getEdtText(mEtSignDisplayNum);
        String signBasicNum = ShopHelper.getEdtText(mEtSignBasicNum);
        String displayDeductNum = ShopHelper.getEdtText(mEtDisplayDeductNum);
        ShopHelper.getEdtText(mEtBasicDeductNum);
        String price = mTvPrice.getText().toString();
        String remark = ShopHelper.getEdtText(mEtRemark);

        if (TextUtils.isEmpty(signDisplayNum) || TextUtils.isEmpty(signBasicNum)) {
            ShopHelper.showMessage(mActivity, "请输入签收数");
        } else if (BigDecimalUtils.compareTo(signDisplayNum, "0") < 0) {
            ShopHelper.showMessage(mActivity, "签收数不能小于0");
        } else if (BigDecimalUtils.compareTo(signDisplayNum, mShipmentDetail.getSend_display_num()) > 0) {
            ShopHelper.showMessage(mActivity, "签收数不能大于发货数");
        } else {
            // The pattern accepts an optional + or − followed only by digits, so "96" passes and
            // "96.5" fails with the integer message.
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            if (!pattern.matcher(signBasicNum).matches()) {
                ShopHelper.showMessage(mActivity, "基础签收数必须为整数");
            } else if (!TextUtils.isEmpty(displayDeductNum)) {
                if (BigDecimalUtils.compareTo(displayDeductNum, mShipmentDetail.getSend_display_num()) > 0) {
                    ShopHelper.showMessage(mActivity, "扣量不能大于发货数");
                } else {
                    // On success, the counts, the remark and the price shown in mTvPrice are
                    // written into the bean. The bean is then posted to the default EventBus for
                    // subscribers of its type, and the page closes. The branch below does the same
                    // when no deduction was entered.
                    mShipmentDetail.setSign_basic_num(signBasicNum);
                    mShipmentDetail.setSign_display_num(signDisplayNum);
                    mShipmentDetail.setRemark(remark);
                    mShipmentDetail.setGoods_price(price);
                    EventBus.getDefault().post(mShipmentDetail);
                    finish();
                }
            } else {
                mShipmentDetail.setSign_basic_num(signBasicNum);
                mShipmentDetail.setSign_display_num(signDisplayNum);
                mShipmentDetail.setRemark(remark);
                mShipmentDetail.setGoods_price(price);
                EventBus.getDefault().post(mShipmentDetail);
                finish();
            }
        }
    }

    /**
     * Also reached through the click listeners set by the view binder. Back closes the page
     * without posting anything.
     */
    @OnClick({R.id.btnBack, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_confirm:
                changeSign();
                break;
        }
    }
}
