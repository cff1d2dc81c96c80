/*
 * Logs in as buyer01, opens the profile from the Mine tab header, and checks edits against the
 * member field. The first test uploads an avatar, saves the profile, then reopens it to see the
 * values reloaded. The second test saves with one field wrong at a time and expects each check's
 * message in a fixed order.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Account: my profile and avatar from the Mine tab's header; the profile's checks before saving. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Phone phone = new Phone();
    /**
     * Fetched once per test; the assertions rely on it being the server's own row, since the same
     * object is read before and after the app saves.
     */
    private final JSONObject member = Phone.server().db().find("members", "member_name", "buyer01");

    @Test
    public void aNewAvatarAndTheSavedProfileAreTheMembersAndShowWhenTheScreenOpensAgain() throws Exception {
        openProfile();
        File face = folder.newFile("face.png");
        // ImageIO writes a blank 40x40 PNG so the album pick has a readable image file to return.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", face);
        String avatar = member.getString("member_avatar");
        phone.picture(face).tap("ivHeadPortrait").row("select_dialog_listview", 0); // 从相册选择, then the crop
        assertEquals("上传成功", phone.toast());
        assertNotEquals(avatar, member.getString("member_avatar"));

        phone.type("EdtMember_truename", "王小明").tap("rdbWoman").type("edtMember_qq", "12345678");
        pickBirthYear(1990);
        // Three picks of row 0 in lvArea walk province, city and district, giving 广东省 广州市 越秀区 as
        // checked below.
        phone.tap("llMember_areainfo").row("lvArea", 0).row("lvArea", 0).row("lvArea", 0);
        phone.tap("btn_save_changes");
        assertEquals("修改信息成功", phone.toast());
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertEquals("王小明", member.getString("member_truename"));
        // Tapping rdbWoman is stored as member_sex 2.
        assertEquals("2", member.getString("member_sex"));
        assertTrue(member.getString("member_birthday").startsWith("1990-"));
        assertEquals("12345678", member.getString("member_qq"));
        assertEquals("广东省 广州市 越秀区", member.getString("member_areainfo"));

        phone.tap("llMemberInfo");
        assertEquals("王小明", text("EdtMember_truename"));
        assertTrue(phone.<RadioButton>view("rdbWoman").isChecked());
        assertEquals(member.getString("member_areainfo"), text("tvMember_areainfo"));
    }

    @Test
    public void theNameTheBirthDateAndTheAreaAreCheckedInTurnAndNothingIsSavedBefore() {
        openProfile();
        phone.type("EdtMember_truename", "").tap("btn_save_changes");
        assertEquals("请输入真实姓名", phone.toast());
        phone.type("EdtMember_truename", "王小明").tap("btn_save_changes");
        assertEquals("请选择生日", phone.toast());
        // Next year is picked so the not-after-today check fails whatever day the test runs.
        pickBirthYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        phone.tap("btn_save_changes");
        assertEquals("出生日期不能大于今天", phone.toast());
        pickBirthYear(1990);
        phone.tap("btn_save_changes");
        assertEquals("请选择地区", phone.toast());
        // The seed name is still stored, showing that none of the refused saves reached the
        // server.
        assertEquals("张三", member.getString("member_truename"));
        assertTrue(phone.current() instanceof MyAccountActivity);
    }

    private void openProfile() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("llMemberInfo");
    }

    /** The birth date picker: the year from its year list (1900 first), today's month and day, OK. */
    private void pickBirthYear(int year) {
        // The year list starts at 1900, so 1990 is row 90; button1 is the dialog's positive
        // button, and the shown date must then start with the year.
        phone.tap("llDatebirth").tap("date_picker_header_year").row("date_picker_year_picker", year - 1900).tap("button1");
        assertTrue(text("tvDatebirth").startsWith(year + "-"));
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }
}
