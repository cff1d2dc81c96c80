/*
 * Binds each goods-attribute row to one editing widget, chosen by attr_typename: a text or numeric
 * ClearEditText, a tap-to-choose option TextView, or a date/time picker TextView. Edits flow back
 * into the list beans. Pickers and the choice dialog write attr_val directly, while typed text
 * goes through a single shared MWatch. Because every edit box shares that watcher, MFoucus copies
 * the focused row's position from the view tag into mWatch.position. bindView also sets it for an
 * already focused recycled view, so typed text lands in the row being edited.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsAttrs;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolDateTimePickDialog;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.custom.ContractSortDialog;

import java.util.List;

/**修改属性  adapter
 */
public class ModifyAttrsAdapter extends BaseListAdapter<GoodsAttrs.DatasBean.GoodsDefineAttrListBean> {
    /**
     * Shared by every row's edit box; when a box gains focus, it retargets mWatch to the row
     * position stored in that box's tag.
     */
    private MFoucus mFoucus;
    /**
     * One TextWatcher attached to all edit boxes; its position field alone decides which bean
     * receives typed text.
     */
    private MWatch mWatch;

    public ModifyAttrsAdapter(Context context, List<GoodsAttrs.DatasBean.GoodsDefineAttrListBean> atrrs) {
        super(context, atrrs);
        // Both helpers are created once per adapter, so the same watcher instance is added on each
        // bind and removeTextChangedListener can detach it again.
        mFoucus = new MFoucus();
        mWatch = new MWatch();
    }

    @Override
    public View bindView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_attrs, null);
            View etBg = view.findViewById(R.id.et_options);
            // Original backgrounds are stashed in each view's own tag, keyed by its id, only when
            // the row is first inflated; a recycled row may already carry the grey locked
            // background, so reading getBackground later would not give the original.
            etBg.setTag(R.id.et_options, etBg.getBackground());
            View tvBg = view.findViewById(R.id.tv_options);
            tvBg.setTag(R.id.tv_options, tvBg.getBackground());
        }
        GoodsAttrs.DatasBean.GoodsDefineAttrListBean data = list.get(position);
        LinearLayout layout = view.findViewById(R.id.ll_bg);
        TextView tv_sort = view.findViewById(R.id.tv_sort);//排序
        TextView tv_title = view.findViewById(R.id.tv_title);//属性名称
        TextView tv_type = view.findViewById(R.id.tv_type);//属性类型
        TextView tv_star = view.findViewById(R.id.tv_star);//红星
        TextView tv_necessary = view.findViewById(R.id.tv_necessary);//是否必填
        ClearEditText et_options = view.findViewById(R.id.et_options);//输入属性
        TextView tv_options = view.findViewById(R.id.tv_options);//选择属性
        Spinner spinner = view.findViewById(R.id.spinner);//下拉类型
        ImageView ivDel = view.findViewById(R.id.ivDel);

        String[] type = mContext.getResources().getStringArray(R.array.attribute_type);
        tv_sort.setText("排        序：" + data.getAttr_sort());
        tv_title.setText(data.getAttr_name());
        int attrType=0;
        try {
            // Attr_typename is 1-based while the attribute_type array is 0-based, so type name "3"
            // reads index 2; an unparseable name leaves attrType at 0.
            attrType= Integer.parseInt(data.getAttr_typename()) - 1;
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        tv_type.setText("属性类型：" + type[attrType]);
        // Attr_type_ischeck "0" marks the row optional and hides the red star; any other non-empty
        // value marks it required and shows the star; an empty value only hides the star.
        if (!TextUtils.isEmpty(data.getAttr_type_ischeck())) {
            if (data.getAttr_type_ischeck().equals("0")) {
                tv_necessary.setText("是否必填：否");
                tv_star.setVisibility(View.INVISIBLE);
            } else {
                tv_necessary.setText("是否必填：是");
                tv_star.setVisibility(View.VISIBLE);
            }
        } else {
            tv_star.setVisibility(View.INVISIBLE);
        }
        // Attr_type_ischange "1" locks the row by disabling all inputs and greying them; otherwise
        // the backgrounds saved at inflation are restored, undoing a lock this recycled view
        // carried for another row.
        if ("1".equals(data.getAttr_type_ischange())) {
                et_options.setEnabled(false);
                tv_options.setEnabled(false);
                spinner.setEnabled(false);
                et_options.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_grag));
                tv_options.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_grag));
            } else {
                et_options.setEnabled(true);
                tv_options.setEnabled(true);
                spinner.setEnabled(true);
                et_options.setBackground((Drawable) et_options.getTag(R.id.et_options));
                tv_options.setBackground((Drawable) tv_options.getTag(R.id.tv_options));
            }

        // Every input widget is hidden first, so a recycled row does not keep the controls of the
        // type it showed before; each branch below re-shows only its own.
        spinner.setVisibility(View.GONE);
        et_options.setVisibility(View.GONE);
        tv_options.setVisibility(View.GONE);
        tv_title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        ivDel.setVisibility(View.GONE);
        if (data.getAttr_typename().equals("1") || data.getAttr_typename().equals("5")) {
            et_options.setVisibility(View.VISIBLE);
            et_options.setOnFocusChangeListener(mFoucus);
            // This position tag is what MFoucus reads to retarget the shared watcher.
            et_options.setTag(position);
            // A recycled view that already holds focus gets no new focus event, so the watcher's
            // position is updated here directly.
            if (et_options.hasFocus()) {
                mWatch.position = position;
            }
            et_options.setInputType(InputType.TYPE_CLASS_TEXT);
            // Clears any decimal filter left by a numeric row that used this view earlier.
            et_options.setFilters(new InputFilter[0]);
            // The watcher is detached before setText, so filling the box with stored text is not
            // written into whichever bean mWatch.position points at.
            et_options.removeTextChangedListener(mWatch);
            // Shows the saved attr_val, falling back to attr_typecontent when attr_val is empty.
            String content = data.getAttr_val();
            if (!TextUtils.isEmpty(content)) {
                et_options.setText(content);
            } else {
                et_options.setText(data.getAttr_typecontent());
            }
            et_options.setHint("请填写" + data.getAttr_name());
            et_options.addTextChangedListener(mWatch);
        } else if (data.getAttr_typename().equals("3")) {//数字
            et_options.setVisibility(View.VISIBLE);
            et_options.setOnFocusChangeListener(mFoucus);
            et_options.setTag(position);
            if (et_options.hasFocus()) {
                mWatch.position = position;
            }
            et_options.removeTextChangedListener(mWatch);
            et_options.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_options.setFilters(new InputFilter[0]);
            String content = data.getAttr_val();
            et_options.setHint("请填写整数位的" + data.getAttr_name());
            if (!TextUtils.isEmpty(content)) {
                et_options.setText(content);
            } else {
                et_options.setText("");
            }
            String num = data.getAttr_typecontent();
            // A non-empty, non-zero attr_typecontent is the allowed number of decimal places, and
            // it replaces the integer-only hint.
            if(!TextUtils.isEmpty(num)&&!"0".equals(num))
                et_options.setHint("请填写" + data.getAttr_typecontent() + "位小数的" + data.getAttr_name());
            int maxLenght=0;
            try {
                // Empty or unparseable typecontent leaves maxLenght at 0, which picks the
                // digits-only branch below.
                maxLenght=Integer.valueOf(num);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            if (maxLenght>0) {
                // 限制小数位数不超过 num 位
                et_options.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Deletions arrive as an empty source and are always accepted.
                        if ("".equals(source.toString())) {
                            return null;
                        }
                        // The limit applies only when the text already has digits after a dot and
                        // the edit lands after that dot.
                        String[] splitArray = dest.toString().split("\\.");
                        if (splitArray.length > 1 && dstart > dest.toString().indexOf('.')) {
                            String dotValve = splitArray[1];
                            // Decimal digits after the edit, minus the allowed count. With 2
                            // allowed, typing "5" at the end of "3.14" gives 2-0+1-2=1, so
                            // subSequence(0,0) rejects the key. Pasting "678" at the end of "3.1"
                            // gives 1+3-2=2, so only "6" is kept and the text becomes "3.16".
                            int diff = dotValve.length() - (dend - dstart) + (end - start) - Integer.valueOf(num);
                            if (diff > 0) {
                                return source.subSequence(start, Math.max(start, end - diff));
                            }
                        }
                        return null;
                    }
                }});
            }else {
                // With no decimal count, only the digits 0-9 are accepted, so a dot cannot be
                // typed.
                et_options.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }
            // Attached only after the text and filters are set, so from here on only user edits
            // reach the bean.
            et_options.addTextChangedListener(mWatch);
        } else if (data.getAttr_typename().equals("2")) {//单选
            tv_options.setVisibility(View.VISIBLE);
            // Full-width commas are turned into ASCII commas, so either separator splits the
            // option list.
            String content = data.getAttr_typecontent().replace("，", ",");
            final String atrrs[] = content.split(",");
            if (!TextUtils.isEmpty(data.getAttr_val())) {
                tv_options.setText(data.getAttr_val());
            } else {
                // With no saved value, the first option is shown and also stored in the bean, so
                // an untouched row still carries a value.
                tv_options.setText(atrrs[0]);
                list.get(position).setAttr_val(tv_options.getText().toString());
            }
            tv_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog returns the chosen index; the final position captured at bind
                    // time picks the bean that is updated along with the label.
                    new ContractSortDialog().show(mContext, atrrs, new ContractSortDialog.OnContractListener() {
                        @Override
                        public void onClick(int pos) {
                            list.get(position).setAttr_val(atrrs[pos]);
                            tv_options.setText(atrrs[pos]);
                        }
                    });
                }
            });
        } else if (data.getAttr_typename().equals("4")) {//日期
            tv_options.setVisibility(View.VISIBLE);
            // An empty stored value is replaced by a prompt below; the prompt is display text only
            // and is never written to the bean.
            tv_options.setText(data.getAttr_val());
            if (data.getAttr_typecontent().equals("rq_33")) {
                if (TextUtils.isEmpty(data.getAttr_val())) {
                    tv_options.setText("请选择日期+时间");
                }
                tv_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolDateTimePickDialog dateTimePicKDialog = new ToolDateTimePickDialog(mContext, "");
                        // The picker receives tv_options itself, and the callback only stores the
                        // picked time in this row's bean.
                        dateTimePicKDialog.dateTimePicKDialog(tv_options, new ToolDateTimePickDialog.SelectListener() {
                            @Override
                            public void onOkListerner(String time) {
                               list.get(position).setAttr_val(time);
                            }
                        });
                    }
                });
            } else if (data.getAttr_typecontent().equals("rq_11")) {
                if (TextUtils.isEmpty(data.getAttr_val())) {
                    tv_options.setText("请选择时间");
                }
                tv_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow through ToolDateTimePicker; only the last argument differs, 2
                        // here and 1 in the next branch.
                        new ToolDateTimePicker(mContext, tv_options, new ToolDateTimePickDialog.SelectListener() {
                            @Override
                            public void onOkListerner(String time) {
                                list.get(position).setAttr_val(time);
                            }
                        }, 2).show();
                    }
                });
            } else if (data.getAttr_typecontent().equals("rq_22")) {
                if (TextUtils.isEmpty(data.getAttr_val())) {
                    tv_options.setText("请选择日期");
                }
                tv_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ToolDateTimePicker(mContext, tv_options, new ToolDateTimePickDialog.SelectListener() {
                            @Override
                            public void onOkListerner(String time) {
                                list.get(position).setAttr_val(time);
                            }
                        }, 1).show();
                    }
                });
            }
        }
        return view;
    }

    class MFoucus implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Only focus gains matter; the tag set in bindView is the row position, read back
                // through toString.
                mWatch.position = Integer.valueOf(v.getTag().toString());
            }
        }
    }

    class MWatch implements TextWatcher {
        /**
         * Stays 0 until a focus event or bindView sets it.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For every type except numeric "3", typed text is also copied into attr_typecontent,
            // the text rows' fallback when attr_val is empty; numeric rows keep typecontent as
            // their decimal count.
            if (!list.get(position).getAttr_typename().equals("3"))
                list.get(position).setAttr_typecontent(s.toString());
            list.get(position).setAttr_val(s.toString());
        }

    }
}
