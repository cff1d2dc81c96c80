/*
 * Runs a bottom-anchored dialog for creating or editing an attribute: its title, sort, type,
 * options or time format, and three toggle flags. show builds the dialog and calls initView, which
 * wires the listeners and can prefill the fields from an existing Attribute. The OK button calls
 * addAttribute, which validates the input, turns the chosen time label into a code and posts a new
 * Attribute on the default EventBus. Cancelling opens an NCDialog prompt whose btnCancel rebuilds
 * the current input and reopens a fresh ContractAttrDialog with it. The listeners share the
 * selection state held in mType, mTime, isControl and mOldContent.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.utils.ToolScreen;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class ContractAttrDialog {
    private EditText mEtSort;
    private EditText mEtTitle;
    private EditText mEtOptions;
    private ImageView mIvSelect;
    private ImageView mIvShare;
    private ImageView mIvChange;
    private TextView mTvSelectTime;
    /**
     * Chosen time label as displayed. It is turned into an rq_ code only when saving or reopening,
     * and stays null until a time type is picked, prefilled or defaulted by choosing type position
     * 3.
     */
    private String mTime;
    private TextView mTvSelectSort;
    /**
     * Attribute type as a 1-based string: the picker position plus one, so "1" to "5" for the five
     * handled positions. initView sets "1" as the default.
     */
    private String mType;
    private CustomDialog mDialog;
    /**
     * -1 means a new attribute is being added. Any other value is the position of the edited
     * attribute, attached to the posted event and carried into a reopened dialog.
     */
    private int mPos = -1;
    private LinearLayout mLlSelectTime;
    /**
     * When true, the options text watcher limits input to one digit from 0 to 4. It is set for
     * type "3".
     */
    private boolean isControl=false;
    /**
     * Text captured before each edit of the options field, restored when more than one digit is
     * entered.
     */
    private String mOldContent="";

    public ContractAttrDialog() {

    }

    /**
     * Add mode: there is no prefill and mPos stays as it is, so a fresh instance posts without a
     * position.
     */
    public void show(Context context) {
        mDialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_add_attr, ToolScreen.getCurrentScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        initView(context,null);
        mDialog.show();
    }

    /**
     * Edit mode: pos is stored before initView so that both addAttribute and the cancel path can
     * see it.
     */
    public void show(Context context, Attribute attribute,int pos) {
        mDialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_add_attr, ToolScreen.getCurrentScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mPos=pos;
        initView(context,attribute);
        mDialog.show();
    }

    /**
     * Looks up the views, attaches the listeners, then applies text-type defaults, and finally
     * lets an optional attribute override those defaults; the prefill must come last to win.
     */
    private void initView(final Context context,  final Attribute attribute) {
        mIvSelect = (ImageView) mDialog.findViewById(R.id.iv_select);
        mIvShare = (ImageView) mDialog.findViewById(R.id.iv_share);
        mIvChange = (ImageView) mDialog.findViewById(R.id.iv_change);
        mEtSort = (EditText) mDialog.findViewById(R.id.et_sort);
        mEtTitle = (EditText) mDialog.findViewById(R.id.et_title);
        mTvSelectTime = (TextView) mDialog.findViewById(R.id.tv_select_time);
        mLlSelectTime = (LinearLayout) mDialog.findViewById(R.id.ll_select_time);
        mTvSelectSort = (TextView) mDialog.findViewById(R.id.tv_select_sort);
        mEtOptions = (EditText) mDialog.findViewById(R.id.et_options);
        // The three image toggles only flip their selected state; addAttribute and the cancel path
        // read that state into the check, share and change strings.
        mIvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSelect.setSelected(!mIvSelect.isSelected());
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvShare.setSelected(!mIvShare.isSelected());
            }
        });
        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvChange.setSelected(!mIvChange.isSelected());
            }
        });
        mDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttribute(context,attribute);
            }
        });
        // Share and change default to on and check to off; a prefilled attribute overwrites all
        // three.
        mIvShare.setSelected(true);
        mIvChange.setSelected(true);
        final String[] type = context.getResources().getStringArray(R.array.attribute_type);
        final String[] timeType = context.getResources().getStringArray(R.array.time_type);
        mTvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContractSortDialog().show(context, timeType, new ContractSortDialog.OnContractListener() {
                    @Override
                    public void onClick(int pos) {
                        mTime = timeType[pos];
                        mTvSelectTime.setText(mTime);
                    }
                });
            }
        });
        mTvSelectSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContractSortDialog().show(context, type, new ContractSortDialog.OnContractListener() {
                    @Override
                    public void onClick(int pos) {
                        // Stores the 1-based type, e.g. picker position 2 gives "3", the numeric
                        // type that addAttribute checks for a 0–4 digit.
                        mType = (pos + 1) + "";
                        mTvSelectSort.setText(type[pos]);
                        // Reconfigures the options area for the picked type. Positions 0 and 4 are
                        // both plain text. Position 2 clears the text because earlier text may not
                        // be a single digit. Position 3 hides the keyboard and swaps the options
                        // field for the time row, defaulting it to the first time label.
                        switch (pos){
                            case 0:
                            case 4:
                                mLlSelectTime.setVisibility(View.GONE);
                                mEtOptions.setVisibility(View.VISIBLE);
                                mEtOptions.setHint("请输入文本内容");
                                mEtOptions.setInputType(InputType.TYPE_CLASS_TEXT);
                                showInput(mEtOptions);
                                isControl=false;
                                break;
                            case 1:
                                mLlSelectTime.setVisibility(View.GONE);
                                mEtOptions.setVisibility(View.VISIBLE);
                                mEtOptions.setHint("请输入属性可选值，多个值用逗号隔开");
                                mEtOptions.setInputType(InputType.TYPE_CLASS_TEXT);
                                showInput(mEtOptions);
                                isControl=false;
                                break;
                            case 2:
                                mLlSelectTime.setVisibility(View.GONE);
                                mEtOptions.setVisibility(View.VISIBLE);
                                mEtOptions.setText("");
                                mEtOptions.setHint("请输入0为整型，1为一位小数，2为两位小数…最多4位小数" );
                                showInput(mEtOptions);
                                isControl=true;
                                break;
                            case 3:
                                hideInput(mEtOptions);
                                hideInput(mEtTitle);
                                mLlSelectTime.setVisibility(View.VISIBLE);
                                mEtOptions.setVisibility(View.GONE);
                                mTvSelectTime.setText("仅时间");
                                mTime = "仅时间";
                                break;
                        }
                    }
                });
            }
        });



        // Enforces the single-digit rule live for the numeric type; beforeTextChanged keeps a
        // snapshot to roll back to.
        mEtOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mOldContent=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every character outside 0–4, e.g. "a3" becomes "3". If the stripped text
                // is still longer than one character, it reverts, e.g. old "1" plus a typed "2"
                // gives "12", which is put back to "1". The setText calls re-enter this watcher
                // with already-filtered text.
                if (isControl){
                    String editable = mEtOptions.getText().toString();
                    String regEx = "[^0-4]";
                    Pattern p = Pattern.compile(regEx);
                    String str = p.matcher(editable).replaceAll("").trim();
                    if (!editable.equals(str)) {
                        mEtOptions.setText(str);
                        mEtOptions.setSelection(str.length());
                    }
                    if (str.length() > 1) {
                        mEtOptions.setText(mOldContent);
                        mEtOptions.setSelection(mEtOptions.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Baseline state for a new attribute: text type, options field visible, time row hidden
        // and keyboard shown.
        mLlSelectTime.setVisibility(View.GONE);
        mEtOptions.setVisibility(View.VISIBLE);
        mEtOptions.setHint("请输入文本类型");
        mEtOptions.setInputType(InputType.TYPE_CLASS_TEXT);
        showInput(mEtOptions);
        mTvSelectSort.setText("文本类");
        mType = "1";
        // Prefill. The type label is looked up at mType - 1, e.g. "4" selects type[3].
        if (attribute != null) {
            mType = attribute.getAttr_typename();
            if (!TextUtils.isEmpty(mType)) {
                mTvSelectSort.setText(type[Integer.valueOf(mType) - 1]);
                mEtSort.setText(attribute.getAttr_sort());
                if (mType.equals("4")) {
                    mTime = attribute.getAttr_typecontent();
                    if (!TextUtils.isEmpty(mTime)) {
                        // Reverses addAttribute's mapping from time codes to labels. An
                        // unrecognised code is left in mTime as is, and the time label text is not
                        // changed.
                        if (mTime.equals("rq_11")) {
                            mTvSelectTime.setText("仅时间");
                            mTime = "仅时间";
                        } else if (mTime.equals("rq_22")) {
                            mTvSelectTime.setText("仅日期");
                            mTime = "仅日期";
                        } else if (mTime.equals("rq_33")) {
                            mTvSelectTime.setText("日期+时间");
                            mTime = "日期+时间";
                        }
                    }
                    mLlSelectTime.setVisibility(View.VISIBLE);
                    mEtOptions.setVisibility(View.GONE);
                } else {
                    mEtOptions.setText(attribute.getAttr_typecontent());
                    mLlSelectTime.setVisibility(View.GONE);
                    mEtOptions.setVisibility(View.VISIBLE);
                    // Turns the digit restriction back on so that an edited numeric attribute
                    // follows the same 0–4 rule as a new one.
                    if (mType.equals("3")) {
                        mEtOptions.setHint("请输入0为整数，1为一位小数，2为两位小数，3为三位小数，4为四位小数");
                        isControl=true;
                    } else if (mType.equals("2")) {
                        mEtOptions.setHint("请输入属性可选值，多个值用逗号隔开");
                    } else {
                        mEtOptions.setHint("请输入文本内容");
                    }
                }
            } else {
                mEtOptions.setText(attribute.getAttr_typecontent());
            }
            mEtTitle.setText(attribute.getAttr_name());
            // The selected states come from "1" for check, "3" for share and "1" for change, the
            // same values addAttribute writes, so the flags survive a save-and-edit round trip.
            if (!TextUtils.isEmpty(attribute.getAttr_type_ischeck()) && attribute.getAttr_type_ischeck().equals("1")) {
                mIvSelect.setSelected(true);
            } else {
                mIvSelect.setSelected(false);
            }
            if (!TextUtils.isEmpty(attribute.getAttr_type_isshare()) && attribute.getAttr_type_isshare().equals("3")) {
                mIvShare.setSelected(true);
            } else {
                mIvShare.setSelected(false);
            }
            if (!TextUtils.isEmpty(attribute.getAttr_type_ischange()) && attribute.getAttr_type_ischange().equals("1")) {
                mIvChange.setSelected(true);
            } else {
                mIvChange.setSelected(false);
            }
        }

        // Fires when the dialog is cancelled rather than dismissed. The attribute dialog is
        // already closing, so the prompt decides whether the input is restored.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                final NCDialog delNCDialog = new NCDialog(context);
                delNCDialog.setText1("信息尚未保存，是否退出?");
                // Rebuilds an Attribute from the current fields with the same label-to-code and
                // flag mapping as addAttribute, but without validation or comma normalisation. It
                // then reopens a new dialog with the same mPos so an edit stays an edit.
                delNCDialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sort = mEtSort.getText().toString();
                        String title = mEtTitle.getText().toString();
                        String options = mEtOptions.getText().toString();
                        String check = "0";
                        if (mIvSelect.isSelected()) {
                            check = "1";
                        }
                        if (!TextUtils.isEmpty(mType) && mType.equals("4")) {
                            if (mTime.equals("仅时间")) {
                                options = "rq_11";
                            } else if (mTime.equals("仅日期")) {
                                options = "rq_22";
                            } else if (mTime.equals("日期+时间")) {
                                options = "rq_33";
                            }
                        }

                        String share = "4";
                        if (mIvShare.isSelected()) {
                            share = "3";
                        }
                        String change = "0";
                        if (mIvChange.isSelected()) {
                            change = "1";
                        }
                        Attribute newAttribute = new Attribute(sort, title, mType, options, change, check, share);
                        new ContractAttrDialog().show(context, newAttribute,mPos);
                        delNCDialog.mPopupWindow.dismiss();
                    }
                });
                // Only closes the prompt; since the attribute dialog was already cancelled, the
                // unsaved input is dropped.
                delNCDialog.btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delNCDialog.mPopupWindow.dismiss();
                    }
                });
                delNCDialog.showPopupWindow();
            }
        });
    }

    /**
     * Checks the title, then the type, then that type "2" has options. The first failure shows a
     * message and returns with the dialog still open.
     */
    private void addAttribute(final Context context, Attribute attribute) {
        String sort = mEtSort.getText().toString();
        String title = mEtTitle.getText().toString();
        String options = mEtOptions.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ShopHelper.showMessage(context, "请输入属性名称");
        } else if (TextUtils.isEmpty(mType)) {
            ShopHelper.showMessage(context, "请选择属性类型");
        } else if (mType.equals("2") && TextUtils.isEmpty(options)) {
            ShopHelper.showMessage(context, "请输入属性可选值");
        } else {
            // The numeric type accepts only the exact strings "0" to "4"; an empty or longer value
            // is rejected.
            if (mType.equals("3")) {
                if (TextUtils.isEmpty(options)) {
                    ShopHelper.showMessage(context, "可选值必须是0～4之间的整数");
                    return;
                } else if (options.equals("0") || options.equals("1") || options.equals("2") || options.equals("3") || options.equals("4")) {

                } else {
                    ShopHelper.showMessage(context, "可选值必须是0～4之间的整数");
                    return;
                }
            }

            // The time type needs a chosen label, which is replaced by its rq_ code. A label
            // outside the three known ones leaves options as the typed text.
            if (mType.equals("4")) {
                if (TextUtils.isEmpty(mTime)) {
                    ShopHelper.showMessage(context, "请选择时间类型");
                    return;
                } else {
                    if (mTime.equals("仅时间")) {
                        options = "rq_11";
                    } else if (mTime.equals("仅日期")) {
                        options = "rq_22";
                    } else if (mTime.equals("日期+时间")) {
                        options = "rq_33";
                    }
                }
            }
            String check = "0";
            if (mIvSelect.isSelected()) {
                check = "1";
            }
            String share = "4";
            if (mIvShare.isSelected()) {
                share = "3";
            }
            String change = "0";
            if (mIvChange.isSelected()) {
                change = "1";
            }
            // Full-width commas are turned into ASCII commas, so "a，b" is stored as "a,b", making
            // the separator uniform for multi-value options.
            Attribute newAttribute = new Attribute(sort, title, mType, options.replace("，", ","), change, check, share);
            // In edit mode the event carries the change flag and position so receivers can replace
            // the item instead of appending one.
            if (mPos!=-1){
                newAttribute.setIsChange(true);
                newAttribute.setPosition(mPos);
                EventBus.getDefault().post(newAttribute);
            }else {
                EventBus.getDefault().post(newAttribute);
            }

            // Reached only after a successful post, so any validation failure keeps the dialog and
            // its input.
            mDialog.dismiss();
        }
    }

    /**
     * Requests focus first because showSoftInput acts on the view that has focus.
     */
    private void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    // 隐藏软键盘
    private void hideInput(final EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token, so the field doesn't need focus.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

    }
}
