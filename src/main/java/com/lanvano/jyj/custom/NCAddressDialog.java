/*
 * Moves a bottom dialog through the area tree one level at a time using three lists: chosen is the
 * path being tried, shownChosen is the path whose children are on screen, and areas holds those
 * children. A tap appends to chosen and the up button drops its last entry; each then calls
 * loadAreas, which requests the children of chosen's last area. A reply with children commits
 * chosen to shownChosen and fills the list, and an empty reply confirms the pick. An unparsable
 * reply or a failed request sets chosen back to shownChosen, so the list and the path stay as they
 * were.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BottomAdapter;
import com.lanvano.jyj.bean.AreaListEntity;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolScreen;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：依次点省、市、区（area/area_list 取下级地区），点到没有下级的地区时回调
 * (市 id, 所选最末一级地区 id, "省 市 区") 并关闭；“上一级”退回上一层。再打开时停在上次选的那一级。
 */
public class NCAddressDialog {

    private final String goodsId;
    private final CustomDialog dialog;
    private final TextView tvAddressPath;
    private final View btnAddressUp;
    private final BottomAdapter adapter;
    private INCOnAddressDialogConfirm incOnAddressDialogConfirm;
    /** 当前列出的地区 */
    private List<AreaListEntity.DatasBean.AreaListBean> areas = new ArrayList<>();
    /** 已选的各级地区（省、市……） */
    private final List<AreaListEntity.DatasBean.AreaListBean> chosen = new ArrayList<>();
    /** 当前列表对应的已选地区 */
    private final List<AreaListEntity.DatasBean.AreaListBean> shownChosen = new ArrayList<>();

    public NCAddressDialog(Context context, String goodsId) {
        this.goodsId = goodsId;
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_address,
                ViewGroup.LayoutParams.MATCH_PARENT, ToolScreen.getCurrentScreenHeight() * 3 / 5, Gravity.BOTTOM);
        tvAddressPath = (TextView) dialog.findViewById(R.id.tvAddressPath);
        btnAddressUp = dialog.findViewById(R.id.btnAddressUp);
        btnAddressUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is shown only while chosen is non-empty, so there is always an entry
                // to drop.
                chosen.remove(chosen.size() - 1);
                loadAreas();
            }
        });
        dialog.findViewById(R.id.btnAddressClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter = new BottomAdapter(context, new ArrayList<String>());
        ListView lvArea = (ListView) dialog.findViewById(R.id.lvArea);
        lvArea.setAdapter(adapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // areas and the adapter's names come from the same list in the same order, so the
                // row position indexes areas.
                chosen.add(areas.get(position));
                loadAreas();
            }
        });
        loadAreas();
    }

    public void setOnAddressDialogConfirm(INCOnAddressDialogConfirm incOnAddressDialogConfirm) {
        this.incOnAddressDialogConfirm = incOnAddressDialogConfirm;
    }

    public void show() {
        dialog.show();
    }

    /** 取最末一级已选地区的下级地区；没有下级时选定 */
    private void loadAreas() {
        // An empty id asks for the top level.
        String parentId = chosen.isEmpty() ? "" : chosen.get(chosen.size() - 1).getArea_id();
        String url = "http://www.shop.example/mobile/index.php?act=area&op=area_list&area_id=" + parentId + "&goods_id=" + goodsId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                AreaListEntity respone = JsonMananger.jsonToBean(result, AreaListEntity.class);
                if (respone == null) {
                    chosen.clear();
                    chosen.addAll(shownChosen);
                    return;
                }
                List<AreaListEntity.DatasBean.AreaListBean> list = respone.getDatas().getArea_list();
                // An empty reply with nothing chosen is listed rather than confirmed, leaving an
                // empty top level.
                if (list.isEmpty() && !chosen.isEmpty()) {
                    confirm();
                    return;
                }
                areas = list;
                shownChosen.clear();
                shownChosen.addAll(chosen);
                List<String> names = new ArrayList<>();
                for (AreaListEntity.DatasBean.AreaListBean area : list) {
                    names.add(area.getArea_name());
                }
                adapter.setList(names);
                tvAddressPath.setText(chosen.isEmpty() ? "请选择省份" : path());
                btnAddressUp.setVisibility(chosen.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(Exception e) {
                chosen.clear();
                chosen.addAll(shownChosen);
            }
        });
    }

    /**
     * Names of every chosen level, from the top down, joined by single spaces.
     */
    private String path() {
        List<String> names = new ArrayList<>();
        for (AreaListEntity.DatasBean.AreaListBean area : chosen) {
            names.add(area.getArea_name());
        }
        return TextUtils.join(" ", names);
    }

    private void confirm() {
        // The second chosen level is taken as the city id; with only one level chosen it falls
        // back to index 0. Example: three levels give size 3 and index min(1, 2) = 1.
        String cityId = chosen.get(Math.min(1, chosen.size() - 1)).getArea_id();
        String areaId = chosen.get(chosen.size() - 1).getArea_id();
        // The path is read before the last entry is removed, so areaInfo includes the final pick.
        String areaInfo = path();
        // 再打开时仍列出同一级，可改选
        chosen.remove(chosen.size() - 1);
        dialog.dismiss();
        if (incOnAddressDialogConfirm != null) {
            incOnAddressDialogConfirm.onAddressDialogConfirm(cityId, areaId, areaInfo);
        }
    }
}
