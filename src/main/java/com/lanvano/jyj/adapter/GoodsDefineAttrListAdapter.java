/*
 * Renders one row per custom goods attribute: the attribute name, then either a prefilled text
 * field or a tag picker, chosen by attr_typename. Types "1", "4" and "5" show attr_typecontent in
 * the EditText. Types "2" and "3" show a FlowTagLayout whose tags come from splitting
 * attr_typecontent on commas, with checked mode 1 or 2. bindView stores the current row's views in
 * fields before the switch, and setType reads those fields, so setType only works right after that
 * lookup. For any other type value the row keeps whatever visibility it had from its previous
 * binding.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsDefineAttrList;
import com.lanvano.jyj.bean.GoodsSpec;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.custom.FlowTagLayout;
import com.lanvano.jyj.custom.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDefineAttrListAdapter extends BaseListAdapter<GoodsDefineAttrList.GoodsDefineAttrListBean> {
    //数量
    public int mNumber = 1;
    /**
     * These view fields are shared by all rows. Each bindView overwrites them with the views of
     * the row being bound, and setType uses them for that same row.
     */
    private EditText edAttrTypecontent;
    private LinearLayout llytFtl;
    private FlowTagLayout ftlModel;
    /**
     * Replaced with a new, empty TagAdapter on every setType call, so the field only ever refers
     * to the most recently bound tag row.
     */
    private TagAdapter mModelAdapter;
    public GoodsDefineAttrListAdapter(Context context, List<GoodsDefineAttrList.GoodsDefineAttrListBean> list) {
        super(context, list);
    }

    private ArrayList<GoodsSpec> mTabData = new ArrayList<>();

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A convertView handed back by the list is reused. The layout is inflated only for a new
        // row, which is why every view must have its visibility set explicitly below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_define_attr, null);
        }
        final GoodsDefineAttrList.GoodsDefineAttrListBean data = list.get(position);
        TextView tvAttrName = (TextView) convertView.findViewById(R.id.tvAttrName);
         edAttrTypecontent =
                (EditText) convertView.findViewById(R.id.edAttrTypecontent);
         llytFtl = (LinearLayout) convertView.findViewById(R.id.llytFtl);

         ftlModel = (FlowTagLayout) convertView.findViewById(R.id.ftlModel);



        tvAttrName.setText(data.getAttr_name());

        // A switch on a String throws NullPointerException when the value is null, so
        // attr_typename must be non-null for each row.
        switch (data.getAttr_typename()){
            case "1":
                // Hides both the text field and the tag area, then shows only the text field, so a
                // recycled row that last showed tags loses them.
                setShow(edAttrTypecontent, llytFtl);
                edAttrTypecontent.setVisibility(View.VISIBLE);
                edAttrTypecontent.setText(data.getAttr_typecontent());
                break;
            case "2":
                // Type "2" uses checked mode 1; type "3" below passes 2, which becomes checked
                // mode 2.
                setType(data,1);


                break;
            case "3":

                setType(data,2);
                break;
            case "4":
                setShow(edAttrTypecontent, llytFtl);
                edAttrTypecontent.setVisibility(View.VISIBLE);
                edAttrTypecontent.setText(data.getAttr_typecontent());
                break;
            case "5":
                setShow(edAttrTypecontent, llytFtl);
                edAttrTypecontent.setVisibility(View.VISIBLE);
                edAttrTypecontent.setText(data.getAttr_typecontent());
                break;
        }

        return convertView;
    }

    /**
     * Resets a row by hiding both the text field and the tag container; each caller then turns on
     * the one it needs.
     */
    private void setShow(EditText edAttrTypecontent, LinearLayout llytFtl) {
        edAttrTypecontent.setVisibility(View.GONE);
        llytFtl.setVisibility(View.GONE);
    }

    private void setType(GoodsDefineAttrList.GoodsDefineAttrListBean data, int num){
        setShow(edAttrTypecontent,llytFtl);
        llytFtl.setVisibility(View.VISIBLE);
        // Starts from an empty list and gets one GoodsSpec per comma-separated value added below.
        mModelAdapter = new TagAdapter(mContext, new ArrayList<GoodsSpec>());
        if (num == 1){
            ftlModel.setTagCheckedMode(1);
        }else {
            ftlModel.setTagCheckedMode(2);
        }
        ftlModel.setAdapter(mModelAdapter);
        ftlModel.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(parent.getAdapter().getItem(i));
                    }
                }
            }
        });

        // String.split drops trailing empty strings, so "red,blue," gives two tags, "red" and
        // "blue", while "red,,blue" gives three, the middle one empty.
        String[] typecont =
                data.getAttr_typecontent().split(",");

        for (int i = 0;i < typecont.length;i++){
            GoodsSpec goodsSpec = new GoodsSpec();
            goodsSpec.setSpecName(typecont[i]);

            mModelAdapter.add(goodsSpec);
        }
        mModelAdapter.setOnInViewClickListener(R.id.llytSpec, new onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
            }
        });

    }
}
