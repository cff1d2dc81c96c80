/*
 * Builds the rows of an attribute form. Each row can be read-only (isClose) or editable by type:
 * text (1 or 5), number (3), dropdown (2) and date (4). User input is written straight back into
 * the Attribute objects in list, and the caller reads them from there. All editable rows share one
 * focus listener and one TextWatcher. When an EditText gains focus, the focus listener copies that
 * row's position from the view tag into the watcher. The watcher then stores every edit into list
 * at that position. bindView detaches the watcher before it restores a row's text, so a rebind
 * does not write into the wrong item.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolDateTimePickDialog;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.custom.ContractSortDialog;

import java.util.List;

/**
 * 添加属性
 */
public class AttributeAdapter extends BaseListAdapter<Attribute> {

    /**
     * Shared by every row. Its only job is to point mWatch at the row whose EditText has just
     * gained focus.
     */
    private MFoucus mFoucus;
    /**
     * The single TextWatcher attached to every editable row. It writes into whichever list index
     * its position field currently holds.
     */
    private MWatch mWatch;
    /**
     * When true, every row is shown read-only: the stored value or a not-filled placeholder, with
     * no input widgets.
     */
    private boolean isClose;

    public AttributeAdapter(Context context, List<Attribute> data) {
        super(context, data);
        mFoucus = new MFoucus();
        mWatch = new MWatch();
    }

    /**
     * Unlike the two-argument constructor, this one does not create mFoucus or mWatch. The isClose
     * branch of bindView never uses them.
     */
    public AttributeAdapter(Context context, List<Attribute> data, boolean isClose) {
        super(context, data);
        this.isClose = isClose;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_attribute, null);
        }

        final Attribute data = list.get(position);

        TextView tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        final TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tv_star = (TextView) convertView.findViewById(R.id.tv_star);
        final TextView tv_necessary = (TextView) convertView.findViewById(R.id.tv_necessary);
        final EditText et_options = (EditText) convertView.findViewById(R.id.et_options);
        final TextView tv_options = (TextView) convertView.findViewById(R.id.tv_options);
        Spinner spinner = (Spinner) convertView.findViewById(R.id.spinner);
        ImageView ivDel = (ImageView) convertView.findViewById(R.id.ivDel);

        // attr_typename is a 1-based index into this array, so "4" gives type[3]. A value that is
        // not a number shows type[0].
        String type[] = mContext.getResources().getStringArray(R.array.attribute_type);

        tv_sort.setText("排        序：" + data.getAttr_sort());
        tv_title.setText(data.getAttr_name());
        try {
            tv_type.setText("属性类型：" + type[Integer.parseInt(data.getAttr_typename()) - 1]);
        } catch (NumberFormatException e) {
            tv_type.setText("属性类型：" + type[0]);
            e.printStackTrace();
        }

        // Only "0" marks the attribute as optional and hides the star. Any other value is treated
        // as required.
        if (data.getAttr_type_ischeck().equals("0")) {
            tv_necessary.setText("是否必填：否");
            tv_star.setVisibility(View.INVISIBLE);
        } else {
            tv_necessary.setText("是否必填：是");
            tv_star.setVisibility(View.VISIBLE);
        }

        // All three input widgets are hidden first because convertView may come from a row of
        // another type. Each branch below then shows only the widget it uses.
        spinner.setVisibility(View.GONE);
        et_options.setVisibility(View.GONE);
        tv_options.setVisibility(View.GONE);
        if (isClose) {
            ivDel.setVisibility(View.GONE);
            tv_options.setVisibility(View.VISIBLE);
            tv_star.setVisibility(View.GONE);
            tv_options.setText("未填写");
            if (!TextUtils.isEmpty(data.getAttr_val())) {
                tv_options.setText(data.getAttr_val());
            }
            tv_options.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            //编辑状态
            tv_title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ivDel.setVisibility(View.GONE);
            //属性 类型[1：文本；2：下拉框；3：数字；4：日期]【attr_type】,
            if (data.getAttr_typename().equals("1") || data.getAttr_typename().equals("5")) {
                //文本
                et_options.setInputType(InputType.TYPE_CLASS_TEXT);
                // Clears any decimal-limit filter left on a recycled view that was last bound as a
                // number row.
                et_options.setFilters(new InputFilter[0]);
                et_options.setVisibility(View.VISIBLE);
                et_options.setOnFocusChangeListener(mFoucus);
                et_options.setTag(position);
                // A reused EditText that still has focus fires no new focus event. The watcher is
                // therefore moved to this row's position directly.
                if (et_options.hasFocus()) {
                    mWatch.position = position;
                }
                // Detached before setText. Otherwise restoring the stored value would run
                // afterTextChanged and write it into the row the watcher currently points at.
                et_options.removeTextChangedListener(mWatch);
                et_options.setHint("请填写" + data.getAttr_name());

                //恢复输入
                String val = data.getAttr_val();
                if (!TextUtils.isEmpty(val)) {
                    et_options.setText(val);
                } else if (!TextUtils.isEmpty(data.getAttr_typecontent())) {
                    list.get(position).setAttr_val(data.getAttr_typecontent());
                    et_options.setText(data.getAttr_typecontent());
                } else {
                    et_options.setText("");
                }
                et_options.setHint("请填写" + data.getAttr_name());
                // Attached again only after the text has been restored, so from here on only real
                // user edits reach the list.
                et_options.addTextChangedListener(mWatch);

            } else if (data.getAttr_typename().equals("3")) {
                //数字
                et_options.setVisibility(View.VISIBLE);
                et_options.setOnFocusChangeListener(mFoucus);
                et_options.setTag(position);
                if (et_options.hasFocus()) {
                    mWatch.position = position;
                }

                et_options.removeTextChangedListener(mWatch);
                //恢复输入
                et_options.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                String val = data.getAttr_val();
                if (!TextUtils.isEmpty(val)) {
                    et_options.setText(val);
                } else {
                    et_options.setText("");
                }

                et_options.setHint("请填写整数位的" + data.getAttr_name());

                // For number attributes, attr_typecontent holds the allowed count of decimal
                // places. For example, "2" permits 3.45 and "0" or empty means whole numbers only.
                final String num = data.getAttr_typecontent();
                if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
                    et_options.setHint("请填写" + data.getAttr_typecontent() + "位小数的" + data.getAttr_name());
                }

                // Empty or non-numeric num leaves maxLenght at 0, which takes the whole-number
                // path below.
                int maxLenght = 0;
                try {
                    maxLenght = Integer.valueOf(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (maxLenght > 0) {
                    // Limits digits typed after the dot. With num = 2 and existing text "3.45",
                    // typing one character gives diff = 2 + 1 - 2 = 1, so it is trimmed. With
                    // "3.4", diff = 0 and the input is accepted. Edits before the dot are not limited.
                    et_options.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            //删除等特殊字符，直接返回
                            if ("".equals(source.toString())) {
                                return null;
                            }
                            String dText = dest.toString();
                            String[] splitArray = dText.split("\\.");
                            // Only insertions placed after an existing dot are checked. Text typed
                            // before the dot, or while there is no dot, passes freely.
                            if (splitArray.length > 1 && dstart > dText.indexOf(".")) {
                                String dotValue = splitArray[1];
                                int diff = dotValue.length() - (dend - dstart) + (end - start) - Integer.valueOf(num);
                                if (diff > 0) {
                                    return source.subSequence(start, Math.max(start, end - diff));
                                }
                            }
                            return null;
                        }
                    }});
                } else {
                    // With no decimals allowed, the filters are cleared and the key listener
                    // accepts only the ten digits, so a dot cannot be entered.
                    et_options.setFilters(new InputFilter[0]);
                    et_options.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }
                et_options.addTextChangedListener(mWatch);


            } else if (data.getAttr_typename().equals("2")) {
                //下拉框

                tv_options.setVisibility(View.VISIBLE);
                // typecontent is the option list. Full-width commas are normalised first, so
                // "A，B,C" splits into A, B and C.
                final String atrrsStr = data.getAttr_typecontent();
                final String atrrs[] = atrrsStr.replace("，", ",").split(",");

                if (!TextUtils.isEmpty(data.getAttr_val())) {
                    tv_options.setText(data.getAttr_val());
                } else {
                    // With no stored choice, the first option is shown and also saved as the
                    // value. The row is never submitted empty.
                    tv_options.setText(atrrs[0]);
                    list.get(position).setAttr_val(tv_options.getText().toString());
                }


                // position is captured as final, so the dialog's chosen index pos updates both
                // this row's Attribute and its label.
                tv_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContractSortDialog dialog = new ContractSortDialog();
                        dialog.show(mContext, atrrs, new ContractSortDialog.OnContractListener() {
                            @Override
                            public void onClick(int pos) {
                                list.get(position).setAttr_val(atrrs[pos]);
                                tv_options.setText(atrrs[pos]);
                            }
                        });
                    }
                });

            } else if (data.getAttr_typename().equals("4")) {
                //日期
                tv_options.setVisibility(View.VISIBLE);

                // typecontent picks the picker: rq_33 for date and time, rq_11 for time only,
                // rq_22 for date only. The placeholder text shown when attr_val is empty is not
                // stored in the list.
                tv_options.setText(data.getAttr_val());
                if (data.getAttr_typecontent().equals("rq_33")) {
                    //时间+日期
                    if (TextUtils.isEmpty(data.getAttr_val())) {
                        tv_options.setText("请选择日期+时间");
                    }



                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets tv_options, and the listener saves the chosen string
                            // into this row's attr_val.
                            ToolDateTimePickDialog dateTimePicKDialog = new ToolDateTimePickDialog(mContext, "");
                            dateTimePicKDialog.dateTimePicKDialog(tv_options, new ToolDateTimePickDialog.SelectListener() {
                                @Override
                                public void onOkListerner(String dateTime) {
                                    list.get(position).setAttr_val(dateTime);
                                }
                            });
                        }
                    });
                } else if (data.getAttr_typecontent().equals("rq_11")) {
                    //仅时间
                    if (TextUtils.isEmpty(data.getAttr_val())) {
                        tv_options.setText("请选择时间");
                    }

                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The time-only row passes mode 2 to ToolDateTimePicker, and the
                            // date-only row below passes 1. In both cases the result goes into
                            // attr_val through the listener.
                            ToolDateTimePicker toolDateTimePicker = new ToolDateTimePicker(mContext, tv_options,
                                    new ToolDateTimePickDialog.SelectListener() {
                                        @Override
                                        public void onOkListerner(String dateTime) {
                                            list.get(position).setAttr_val(dateTime);
                                        }
                                    },
                                    2);
                            toolDateTimePicker.show();
                        }
                    });
                } else if (data.getAttr_typecontent().equals("rq_22")) {
                    //仅日期
                    if (TextUtils.isEmpty(data.getAttr_val())) {
                        tv_options.setText("请选择日期");
                    }
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolDateTimePicker toolDateTimePicker = new ToolDateTimePicker(mContext, tv_options,
                                    new ToolDateTimePickDialog.SelectListener() {
                                        @Override
                                        public void onOkListerner(String dateTime) {
                                            list.get(position).setAttr_val(dateTime);
                                        }
                                    },
                                    1);
                            toolDateTimePicker.show();
                        }
                    });

                }


            }
        }


        return convertView;
    }

    class MFoucus implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The tag was set to the row position in bindView, so focusing an EditText is what
                // selects the list item the watcher edits.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }

    class MWatch implements TextWatcher {
        /**
         * Last focused row. All edits from any EditText are written to this index.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For non-number types, typed text also replaces attr_typecontent, so a later rebind
            // restores the latest input as its default. Number rows keep typecontent because it
            // holds the decimal count.
            if (!list.get(position).getAttr_typename().equals("3")) {
                list.get(position).setAttr_typecontent(editable.toString());
            }
            list.get(position).setAttr_val(editable.toString());
        }
    }


}
