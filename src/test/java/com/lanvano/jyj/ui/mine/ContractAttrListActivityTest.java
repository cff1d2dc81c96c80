/*
 * Drives the attribute list of a new contract, adding, editing and importing attributes through
 * its menu and dialog, then checks the form and the contracts_add_attr JSON of the newest
 * contract. add is the chainable helper used to build lists: it opens the menu, types a name,
 * optionally ticks required, confirms, and returns the same Phone. newContract, fill and newest
 * come from NewContractActivityTest.
 */
package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static com.lanvano.jyj.ui.mine.NewContractActivityTest.fill;
import static com.lanvano.jyj.ui.mine.NewContractActivityTest.newContract;
import static com.lanvano.jyj.ui.mine.NewContractActivityTest.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * New contracts: custom attributes of the new contract through the attribute list's menu and dialog; they
 * show on the form, where a required one must be filled; an attribute name stays unique in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractAttrListActivityTest {

    /** Adds an attribute of the first type (文本) through the list's menu and dialog. */
    static Phone add(Phone phone, String name, boolean required) {
        // The type picker is left alone, so the attribute keeps the first type, text.
        phone.tap("ivRight").tap("ll_add_attr").type("et_title", name);
        // iv_select is tapped once only when required, so it relies on the dialog opening
        // unticked.
        return (required ? phone.tap("iv_select") : phone).tap("btnOk");
    }

    @Test
    public void attributesAddedInTheListShowOnTheFormAndARequiredOneMustBeFilled() {
        // The form's own fields are filled first, so saving later can fail only on the attributes.
        Phone phone = fill(newContract()).tap("tv_add_attr");
        assertTrue(phone.current() instanceof ContractAttrListActivity);
        // Confirming the dialog with no name is refused.
        phone.tap("ivRight").tap("ll_add_attr").tap("btnOk");
        assertEquals("请输入属性名称", phone.toast());
        phone.type("et_title", "项目名称").tap("iv_select").tap("btnOk");
        // lv_attr row 1 is the single-choice type, which also needs option values.
        phone.tap("ivRight").tap("ll_add_attr").type("et_title", "颜色").tap("tv_select_sort").row("lv_attr", 1); // 单选
        assertEquals("请输入属性可选值", phone.tap("btnOk").toast());
        // Options typed with a full-width comma are saved joined by an ASCII comma, as the check
        // on attr_typecontent shows.
        phone.type("et_options", "红，蓝").tap("btnOk");
        assertTrue(phone.screen().contains("tv_title=颜色 类型： tv_sort=单选 必填： tv_necessary=否"));

        // Back on the form, the required attribute shows a star and the single-choice one shows
        // its first option.
        phone.tap("ivLeft");
        String form = phone.screen();
        assertTrue(form.contains("tv_star=* tv_title=项目名称"));
        assertTrue(form.contains("tv_title=颜色 tv_options=红"));
        // Saving with the required attribute blank is refused, and the form stays open.
        phone.tap("btnOk");
        assertEquals("请填写项目名称", phone.toast());
        assertTrue(phone.current() instanceof NewContractActivity);

        // The required attribute is row 0 of lv_tmp, so the value is typed there.
        phone.type("lv_tmp", 0, "et_options", "体育中心").tap("btnOk");
        assertEquals("新增成功", phone.toast());
        // The saved array keeps list order: the required attribute first, marked attr_type_ischeck
        // 1, then the single-choice one with its first option as attr_val.
        JSONArray attrs = JSON.parseArray(newest("contracts").getString("contracts_add_attr"));
        assertEquals("项目名称", attrs.getJSONObject(0).getString("attr_name"));
        assertEquals("体育中心", attrs.getJSONObject(0).getString("attr_val"));
        assertEquals("1", attrs.getJSONObject(0).getString("attr_type_ischeck"));
        assertEquals("红,蓝", attrs.getJSONObject(1).getString("attr_typecontent"));
        assertEquals("红", attrs.getJSONObject(1).getString("attr_val"));
    }

    @Test
    public void aNameAlreadyInTheListIsRefusedWhenAddedEditedOrTakenFromATemplate() {
        // Here the list is reached through the store picker and btn_add_tmp instead of the form's
        // tv_add_attr.
        Phone phone = newContract().tap("llytAddShop").row("lv_shop", 0).tap("btn_add_tmp");
        add(add(phone, "项目名称", false), "楼层", false);
        // A duplicate name is refused even though its required flag differs.
        add(phone, "项目名称", true);
        assertEquals("属性名称已存在，请修改后重新添加", phone.toast());
        assertEquals("项目名称", text(phone, "et_title")); // the dialog opens again with what was typed
        phone.type("et_title", "楼号").tap("btnOk");
        assertTrue(phone.screen().contains("[2] tv_title=楼号"));

        // Renaming row 1 to another row's name is refused, while keeping its own name 楼层 is
        // accepted.
        phone.tap("slide_lst", 1, "btn_editor").type("et_title", "项目名称").tap("btnOk");
        assertEquals("属性名称已存在，请修改后重新添加", phone.toast());
        phone.type("et_title", "楼层").tap("iv_select").tap("btnOk"); // its own name again
        assertTrue(phone.screen().contains("[1] tv_title=楼层 类型： tv_sort=文本 必填： tv_necessary=是"));

        phone.tap("ivRight").tap("ll_select_template").row("slide_lst", 0).tap("tvCommonRight"); // 工程项目属性
        String list = phone.screen();
        assertTrue(list.contains("[3] tv_title=施工阶段"));
        assertFalse(list.contains("[4]")); // its 项目名称 is in the list already
    }

    @Test
    public void aDecimalAttributeTakesOneDigitFrom0To4WhenAddedAndWhenEdited() {
        Phone phone = newContract().tap("llytAddShop").row("lv_shop", 0).tap("btn_add_tmp");
        // lv_attr row 2 is the number type; et_options then takes the number of decimals.
        phone.tap("ivRight").tap("ll_add_attr").type("et_title", "面积").tap("tv_select_sort").row("lv_attr", 2); // 数字
        // Two digits are rejected and leave the field empty; a single digit such as 2 is kept.
        assertEquals("", text(phone.type("et_options", "12"), "et_options"));
        phone.type("et_options", "2").tap("btnOk");
        // The edit dialog applies the same filter, so a letter is rejected as well.
        phone.tap("slide_lst", 0, "btn_editor").type("et_options", "x");
        assertEquals("", text(phone, "et_options"));
    }
}
