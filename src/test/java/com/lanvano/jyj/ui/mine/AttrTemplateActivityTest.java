/*
 * Exercises attribute templates from a new contract's custom-attribute list, reached through the
 * newContract and add helpers of sibling tests. Saving writes a define_templates row for store 1
 * holding the attributes as JSON. Saving again under a taken name asks first and then overwrites
 * that row in place. Choosing a template fills the list with its ticked attributes, and deleting
 * removes its row. The second test checks that saving needs at least one attribute and then a
 * name, and that neither refusal writes a row.
 */
package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.Db;

import static com.lanvano.jyj.ui.mine.ContractAttrListActivityTest.add;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static com.lanvano.jyj.ui.mine.NewContractActivityTest.newContract;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * New contracts: the attribute list's menu saves the attributes as a named template (replacing one of that
 * name when the user agrees), chooses a template's attributes, and deletes a template; its checks before saving.
 */
@RunWith(RobolectricTestRunner.class)
public class AttrTemplateActivityTest {

    @Test
    public void saveReplaceChooseAndDeleteAttributeTemplates() {
        Db db = Phone.server().db();
        // Picks the first shop, then opens the list where attributes are added.
        Phone phone = newContract().tap("llytAddShop").row("lv_shop", 0).tap("btn_add_tmp");
        add(phone, "楼层", true).tap("ivRight").tap("ll_save_template").type("edText3", "常用属性").tap("btnConfirm");
        assertEquals("保存成功", phone.toast());
        // The save writes the new template's row, owned by store 1.
        JSONObject saved = db.find("define_templates", "temp_name", "常用属性");
        assertEquals("1", saved.getString("store_id"));
        // The required flag passed as true is stored as sfbt "1".
        assertTrue(saved.getString("temp_content").contains("\"name\":\"楼层\",\"sfbt\":\"1\""));

        // Same name as the saved one, so the server asks before replacing.
        add(phone, "色号", false).tap("ivRight").tap("ll_save_template").type("edText3", "常用属性").tap("btnConfirm");
        assertEquals("模版已存在是否替换模版？", text(phone, "tvText2"));
        phone.tap("btnConfirm");
        assertEquals("保存成功", phone.toast());
        // saved is the row object held by the Db, so its content shows the replacement and proves
        // the row was updated rather than added.
        assertTrue(saved.getString("temp_content").contains("\"name\":\"色号\""));
        assertEquals(1, db.filter("define_templates", "temp_name", "常用属性").size());

        phone.tap("ivRight").tap("ll_select_template");
        assertTrue(phone.current() instanceof AttrTemplateActivity);
        // The seeded template is listed first.
        assertTrue(phone.screen().contains("[0] tv_name=工程项目属性"));
        phone.row("slide_lst", 0).row("lv_template_details", 1).tap("tvCommonRight"); // untick 施工阶段
        assertTrue(phone.current() instanceof ContractAttrListActivity);
        String list = phone.screen();
        // The chosen template's required text attribute is listed with its type and required mark.
        assertTrue(list.contains("[2] tv_title=项目名称 类型： tv_sort=文本 必填： tv_necessary=是"));
        assertFalse(list.contains("施工阶段"));

        phone.tap("ivRight").tap("ll_select_template").tap("slide_lst", 0, "button1").tap("btnConfirm"); // 删除
        assertEquals("删除成功", phone.toast());
        // The seeded template's row is gone from the server.
        assertNull(db.find("define_templates", "temp_name", "工程项目属性"));
        // Only the saved template is left, now first.
        assertTrue(phone.screen().contains("[0] tv_name=常用属性"));
        // The template save request went over https only.
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=save_contracts_define_temp_ajax").toString());
    }

    @Test
    public void aTemplateIsSavedOnlyWithAttributesAndAName() {
        Phone phone = newContract().tap("llytAddShop").row("lv_shop", 0).tap("btn_add_tmp");
        phone.tap("ivRight").tap("ll_save_template");
        // With no attributes, saving stops before asking for a name.
        assertEquals("请先添加自定义属性", phone.toast());
        add(phone, "楼层", false).tap("ivRight").tap("ll_save_template").tap("btnConfirm");
        // Confirming with a blank name is refused.
        assertEquals("请输入模板名称", phone.toast());
        List<JSONObject> templates = Phone.server().db().table("define_templates");
        assertEquals(1, templates.size()); // the seed's
    }
}
