/*
 * A form for creating or editing one attribute: a sort number, a name, a type chosen from a
 * spinner, and either free-text options or a time format from a second spinner. Opened with
 * launch, it creates a new attribute. Opened with launchChange, it receives the attribute and its
 * list position, prefills the form and offers deletion. The result never goes back through an
 * intent. Instead an Attribute is posted on the default EventBus and the screen finishes, with
 * isChange, isDel and position set to mark an edit or a deletion at that index.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAttributesActivity extends BaseActivity {
    /**
     * Extra keys shared by launchChange and initView; they must match on both sides.
     */
    private static final String POS = "pos";
    private static final String ATTR = "attr";
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.iv_select)
    ImageView mIvSelect;
    @Bind(R.id.et_sort)
    EditText mEtSort;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.spinner)
    Spinner mSpinner;
    @Bind(R.id.sp_time)
    Spinner mSpTime;
    @Bind(R.id.et_options)
    EditText mEtOptions;
    @Bind(R.id.tvTitle)
    TextView tvCommonTitle;
    private List<String> list = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Type code as a string, one more than the type spinner position; for example, position 3
     * gives "4".
     */
    private String mType;
    /**
     * Label of the selected time-spinner entry, used as the options value when the type is "4".
     */
    private String mTime;
    /**
     * Stays true until the type spinner first reports position 0, 1 or 4. That first report skips
     * the visibility change and the keyboard.
     */
    private boolean isFrist = true;
    /**
     * Non-null only in edit mode. It is also the object posted when the user confirms a delete.
     */
    private Attribute mAttribute;
    /**
     * Index of the edited attribute, taken from the intent with a default of 0.
     */
    private int mPos;

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, AddAttributesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The attribute travels as a parcelable extra, and pos marks which entry it is when the result
     * is posted.
     */
    public static void launchChange(Context activity, int pos, Attribute attribute) {
        Intent intent = new Intent(activity, AddAttributesActivity.class);
        intent.putExtra(POS, pos);
        intent.putExtra(ATTR, attribute);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_add_attributes;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCommonTitle.setText("添加属性");
        String[] type = getResources().getStringArray(R.array.attribute_type);
        String[] timeType = getResources().getStringArray(R.array.time_type);
        list.addAll(Arrays.asList(type));
        mTimeList.addAll(Arrays.asList(timeType));
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Set before the switch, so every selection updates mType, including the first one
                // that isFrist suppresses.
                mType = String.valueOf(position + 1);
                switch (position) {
                    case 0:
                    case 1:
                    case 4:
                        // The initial selection fired on setup does not pop up the keyboard
                        if (!isFrist) {
                            mSpTime.setVisibility(View.GONE);
                            mEtOptions.setVisibility(View.VISIBLE);
                            mEtOptions.setHint("请输入属性可选值，多个值用逗号隔开");
                            showInput(mEtOptions);
                        }
                        isFrist = false;
                        break;
                    // Position 2, type "3": the options field asks for a count of decimal places.
                    // Unlike positions 0, 1 and 4, this case is not gated by isFrist.
                    case 2:
                        mSpTime.setVisibility(View.GONE);
                        mEtOptions.setVisibility(View.VISIBLE);
                        mEtOptions.setHint("请输入0为整数，1为一位小数，2为两位小数...");
                        showInput(mEtOptions);
                        break;
                    // Position 3, type "4": the options field is hidden and the time spinner
                    // replaces it, so the keyboard is hidden for both remaining text fields.
                    case 3:
                        mSpTime.setVisibility(View.VISIBLE);
                        mEtOptions.setVisibility(View.GONE);
                        hideInput(mEtSort);
                        hideInput(mEtTitle);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter timeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mTimeList);
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpTime.setAdapter(timeAdapter);
        mSpTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the label is kept, and addAttribute uses it only when mType is "4".
                mTime = mTimeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A present extra switches to edit mode: different title, a visible delete icon and
        // prefilled fields.
        mAttribute = getIntent().getParcelableExtra(ATTR);
        if (mAttribute != null) {
            ToolLog.d(JsonMananger.beanToJson(mAttribute));
            tvCommonTitle.setText("修改属性");
            ivRight.setImageResource(R.drawable.ic_contract_delete);
            ivRight.setVisibility(View.VISIBLE);
            mPos = getIntent().getIntExtra(POS, 0);
            mType = mAttribute.getAttr_typename();
            // The stored type code is mapped back to a spinner position; for example, "4" selects
            // position 3.
            mSpinner.setSelection(Integer.valueOf(mType) - 1, true);
            mEtTitle.setText(mAttribute.getAttr_name());
            mEtSort.setText(mAttribute.getAttr_sort());
            // For type "4", the stored content is one of three fixed labels mapped to time-spinner
            // positions 0 to 2, and unmatched text leaves the time spinner unchanged. Other types
            // show the content as editable options.
            if (mType.equals("4")) {
                String content = mAttribute.getAttr_typecontent();
                if (content.equals("仅时间")) {
                    mSpTime.setSelection(0, true);
                } else if (content.equals("仅日期")) {
                    mSpTime.setSelection(1, true);
                } else if (content.equals("时间+日期")) {
                    mSpTime.setSelection(2, true);
                }
            } else {
                mEtOptions.setText(mAttribute.getAttr_typecontent());
            }

            // Only "1" preselects the check icon. Any other value leaves it unselected.
            if (mAttribute.getAttr_type_ischeck().equals("1")) {
                mIvSelect.setSelected(true);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.iv_select, R.id.btnOk,R.id.ivLeft,R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // The selected state itself is the checkbox value that addAttribute reads back.
                mIvSelect.setSelected(!mIvSelect.isSelected());
                break;
            case R.id.btnOk:
                addAttribute();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Reached from the delete icon, which is made visible only in edit mode, where
                // mAttribute is the prefilled attribute.
                final   NCDialog delNCDialog=new NCDialog(mActivity);
                delNCDialog.setText1("确认删除?");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        // The original object is posted, not a rebuilt one. It is flagged both
                        // changed and deleted, together with its position.
                        mAttribute.setIsChange(true);
                        mAttribute.setIsDel(true);
                        mAttribute.setPosition(mPos);
                        EventBus.getDefault().post(mAttribute);
                        finish();
                    }
                });
                delNCDialog.showPopupWindow();
                break;
        }
    }

    /**
     * Validation runs in a fixed order and shows only the first problem found: sort, then name,
     * then options.
     */
    private void addAttribute() {
        String sort = mEtSort.getText().toString();
        String title = mEtTitle.getText().toString();
        String options = mEtOptions.getText().toString();
        if (TextUtils.isEmpty(sort)) {
            ShopHelper.showMessage(mActivity, "请输入排序号");
        } else if (TextUtils.isEmpty(title)) {
            ShopHelper.showMessage(mActivity, "请输入属性名称");
        } else if (mType.equals("2") && TextUtils.isEmpty(options)) {
            ShopHelper.showMessage(mActivity, "请输入属性可选值");
        } else {
            // Type "4" ignores the hidden options field and uses the chosen time label instead.
            if (mType.equals("4")) {
                options = mTime;
            }
            String checkStr = "0";
            if (mIvSelect.isSelected()) {
                checkStr = "1";
            }
            // Full-width commas are normalized; for example, "a，b" becomes "a,b", so values typed
            // with either comma are stored comma-separated alike.
            Attribute attribute = new Attribute(sort, title, mType, options.replace("，", ","), "1", checkStr, "1");
            // In edit mode, a new object replaces the old one, marked as a change at mPos.
            // Otherwise the posted attribute carries no change flag.
            if (mAttribute != null) {
                attribute.setIsChange(true);
                attribute.setPosition(mPos);
                EventBus.getDefault().post(attribute);
            } else {
                EventBus.getDefault().post(attribute);
            }
            finish();
        }

    }

    /**
     * Focus comes first so the soft keyboard has a target. Flag 0 asks for the keyboard without
     * forcing it.
     */
    private void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Hides the keyboard for the window that holds the given field, using that field's window
     * token.
     */
    private void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
