/*
 * Exercises the admission-registration forms through the UI and checks what reaches the test
 * server's hospRegPatients records. openList logs in and opens the card list. Card BCH0000501
 * leads to the full edit form and BCH0000503 to the completing info form, and record() reads a
 * card's stored row back. Input goes through type for text fields, pick and choose for list
 * pickers, and area and pickArea for the three-level area dialog. A save shows up as the form
 * finishing and saveFlag changing from 0 to 1; failed checks leave saveFlag at 0 and put error
 * texts on screen, which texts() collects.
 */
package com.alrevik.chho.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.row;
import static stub.launcher.Host.settle;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;
import static stub.launcher.Host.withText;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.views.CommonEditTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RegisterJobsTest extends JobTest {

    /** D1: Me → 住院登记 → a card without a record number → the full form, saved and read back. */
    @Test
    public void fullFormSaved() {
        HospitalizationRegistrationListActivity list = openList();
        RecyclerView cards = list.findViewById(R.id.recharge_contentrv);
        // Row BCH0000501 leads to the full edit form rather than the completing one.
        row(cards, "BCH0000501").performClick();
        HospitalizationRegistrationEditActivity form = follow();
        TextView name = form.findViewById(R.id.tv_hosp_register_edit_name);
        // Patient data loads after the screen opens, so the test waits for the name before reading
        // any field.
        waitFor("the patient", () -> "张小明".equals(name.getText().toString()));
        // The area starts empty for this card, so the later area pick is what fills it.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_hosp_register_edit_city)).getText().toString());

        // Nationality is picked first because the ethnicity and native-place pickers depend on it,
        // as fullFormChecks shows.
        pick(form, R.id.lin_hosp_register_edit_nationality_error, "中国");
        pick(form, R.id.lin_hosp_register_edit_native_place_error, "北京");
        pick(form, R.id.lin_hosp_register_edit_nation_error, "汉族");
        pick(form, R.id.lin_hosp_register_edit_occupation_error, "学生");
        type(form, R.id.et_hosp_register_edit_kindergarten, "实验小学");
        fillTheRestAndSave(form);
        // The toast and the stored record confirm the save: saveFlag is 1 and nationCode is 156
        // after picking 中国. The field nationalityName holds the ethnicity picked, countyName comes
        // from the area pick, and linkPersonRelation is 2 for the mother as contact.
        assertEquals("入院登记成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("BCH0000501");
        assertEquals(1, saved.get("saveFlag").getAsInt());
        assertEquals("156", saved.get("nationCode").getAsString());
        assertEquals("汉族", saved.get("nationalityName").getAsString());
        assertEquals("东城区", saved.get("countyName").getAsString());
        assertEquals("王芳", saved.get("motherName").getAsString());
        assertEquals(2, saved.get("linkPersonRelation").getAsInt());

        // Read back: the card now has its admission registration.
        row(cards, "BCH0000501").performClick();
        waitFor("the existing registration", () -> dialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("该患儿已有入院登记"));
    }

    /** D1: a native place picked for 中国 is not saved once the nationality is changed to 美国. */
    @Test
    public void changingToAForeignNationalitySavesNoNativePlace() {
        // Native place is picked under 中国, then the nationality switches to 美国. The stored
        // nativeCode must be the empty string, so the earlier pick is dropped rather than saved.
        HospitalizationRegistrationEditActivity form = openEdit();
        pick(form, R.id.lin_hosp_register_edit_nationality_error, "中国");
        pick(form, R.id.lin_hosp_register_edit_native_place_error, "北京");
        pick(form, R.id.lin_hosp_register_edit_nationality_error, "美国");
        pick(form, R.id.lin_hosp_register_edit_nation_error, "外国血统");
        pick(form, R.id.lin_hosp_register_edit_occupation_error, "散居儿童");
        fillTheRestAndSave(form);
        assertEquals("", record("BCH0000501").get("nativeCode").getAsString());
    }

    /** D1: a card with a record number → the completing form; only the missing fields are open. */
    @Test
    public void completingFormSaved() {
        HospitalizationRegistrationInfoActivity form = openInfo();
        TextView city = form.findViewById(R.id.tv_hosp_register_edit_city);
        // On the completing form the empty area picker is enabled while the birthplace field is
        // disabled, and the confirm button is visible.
        assertEquals("", city.getText().toString());
        assertTrue("the area picker is open", city.isEnabled());
        assertFalse(form.etHospRegisterEditBirthplace.mEditText.isEnabled());
        assertTrue(form.tvHospRegisterEditConfirm.isShown());

        // Here native place and area are tapped on their display views, not on the error rows the
        // full form uses.
        tap(form.findViewById(R.id.tv_hosp_register_edit_native_place));
        choose("河北");
        tap(city);
        // Area names are given province, city, county, and the display joins them with no
        // separator.
        pickArea("河北省", "石家庄市", "长安区");
        assertEquals("河北省石家庄市长安区", city.getText().toString());
        form.etHospRegisterEditCurrentAddress.mEditText.setText("石家庄市长安区示例路3号");
        tap(form.tvHospRegisterEditConfirm);

        // Saving closes the form. The record then has saveFlag 1, nativeCode 130000 for 河北, the
        // province, the typed current address, and a father name the test never typed.
        waitFor("the saved form", form::isFinishing);
        JsonObject saved = record("BCH0000503");
        assertEquals(1, saved.get("saveFlag").getAsInt());
        assertEquals("130000", saved.get("nativeCode").getAsString());
        assertEquals("河北省", saved.get("provinceName").getAsString());
        assertEquals("石家庄市长安区示例路3号", saved.get("nowAddress").getAsString());
        assertEquals("张大刚", saved.get("fatherName").getAsString());
    }

    /** The completing form's checks: native place, area and current address. */
    @Test
    public void completingFormChecks() {
        HospitalizationRegistrationInfoActivity form = openInfo();
        // Submitting the untouched completing form shows all three errors together and leaves
        // saveFlag at 0.
        tap(form.tvHospRegisterEditConfirm);
        List<String> shown = texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("请选择籍贯") && shown.contains("请选择省市") && shown.contains("请填写现住址"));
        assertEquals(0, record("BCH0000503").get("saveFlag").getAsInt());
    }

    /** The full form's checks: every required field, the nationality rules, phones and contacts. */
    @Test
    public void fullFormChecks() {
        HospitalizationRegistrationEditActivity form = openEdit();
        // Submitting the empty full form must show every listed error at once; each one is
        // searched for among all texts in the window.
        tap(form.findViewById(R.id.tv_hosp_register_edit_confirm));
        List<String> shown = texts(form.getWindow().getDecorView());
        for (String message : new String[]{"请选择国籍", "请选择民族", "请选择职业", "请填写出生地", "请填写户口地址",
                "请选择省市", "请填写现住址", "请选择联系人与患儿关系"}) {
            assertTrue(message + " in " + shown, shown.contains(message));
        }

        // Ethnicity and native place need a nationality first.
        tap(form.findViewById(R.id.lin_hosp_register_edit_nation_error));
        // With no nationality chosen, tapping the ethnicity row only raises this toast.
        assertEquals("请选择国籍", ShadowToast.getTextOfLatestToast());
        // A foreign nationality takes only 外国血统 or 其他.
        pick(form, R.id.lin_hosp_register_edit_nationality_error, "美国");
        tap(form.findViewById(R.id.lin_hosp_register_edit_nation_error));
        // 汉族 under 美国 is refused with a toast and the picker stays open, so the next choose picks
        // 外国血统 in the same dialog.
        choose("汉族");
        assertEquals("国籍与民族不匹配，请调整后再提交", ShadowToast.getTextOfLatestToast());
        assertTrue("the picker stays open", dialog() != null);
        choose("外国血统");
        assertEquals("外国血统", ((TextView) form.findViewById(R.id.tv_hosp_register_edit_nation)).getText().toString());
        // Chinese nationality clears the ethnicity, refuses 外国血统 and needs a native place.
        pick(form, R.id.lin_hosp_register_edit_nationality_error, "中国");
        // Switching to 中国 empties the ethnicity already chosen.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_hosp_register_edit_nation)).getText().toString());
        tap(form.findViewById(R.id.lin_hosp_register_edit_nation_error));
        choose("外国血统");
        assertEquals("国籍与民族不匹配，请调整后再提交", ShadowToast.getTextOfLatestToast());
        choose("回族");
        // A student needs a school; the mother as contact needs her name, ID and a right phone.
        pick(form, R.id.lin_hosp_register_edit_occupation_error, "学生");
        pick(form, R.id.lin_hosp_register_edit_contacts_relationship_error, "母亲");
        // A seven-digit number triggers the contact-phone error.
        type(form, R.id.et_hosp_register_edit_mother_phone, "1390000");
        tap(form.findViewById(R.id.tv_hosp_register_edit_confirm));
        shown = texts(form.getWindow().getDecorView());
        // Native place is still missing because only the nationality was changed.
        for (String message : new String[]{"请选择籍贯", "请填写学校信息", "请填写母亲姓名", "请填写母亲身份证", "请填写正确的联系人电话"}) {
            assertTrue(message + " in " + shown, shown.contains(message));
        }
        // Another contact shows its own fields, and needs them.
        pick(form, R.id.lin_hosp_register_edit_contacts_relationship_error, "其他");
        assertTrue(form.findViewById(R.id.lin_contacts).isShown());
        tap(form.findViewById(R.id.tv_hosp_register_edit_confirm));
        shown = texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("请填写联系人姓名") && shown.contains("请填写联系人手机号"));
        assertEquals(0, record("BCH0000501").get("saveFlag").getAsInt());
    }

    // ---- steps

    private static HospitalizationRegistrationListActivity openList() {
        // Switches to the bottom mine tab and settles before tapping the registration row.
        login();
        MainActivity main = startMain();
        main.findViewById(R.id.lin_bottom_mine).performClick();
        settle(0);
        main.findViewById(R.id.lin_me_zydj).performClick();
        HospitalizationRegistrationListActivity list = follow();
        RecyclerView cards = list.findViewById(R.id.recharge_contentrv);
        // Waits until BCH0000503 is listed, taken as the sign that the list has loaded; callers
        // then tap 0501 or 0503.
        waitFor("the cards with a code", () -> row(cards, "BCH0000503") != null);
        return list;
    }

    /**
     * Same path as fullFormSaved up to the loaded patient name, for tests that need only the edit
     * form.
     */
    private static HospitalizationRegistrationEditActivity openEdit() {
        HospitalizationRegistrationListActivity list = openList();
        row(list.findViewById(R.id.recharge_contentrv), "BCH0000501").performClick();
        HospitalizationRegistrationEditActivity form = follow();
        TextView name = form.findViewById(R.id.tv_hosp_register_edit_name);
        waitFor("the patient", () -> "张小明".equals(name.getText().toString()));
        return form;
    }

    private static HospitalizationRegistrationInfoActivity openInfo() {
        HospitalizationRegistrationListActivity list = openList();
        row(list.findViewById(R.id.recharge_contentrv), "BCH0000503").performClick();
        HospitalizationRegistrationInfoActivity form = follow();
        // The info form exposes its views as fields, so the name is read from
        // tvHospRegisterEditName rather than looked up by id.
        waitFor("the patient", () -> "张小刚".equals(form.tvHospRegisterEditName.getText().toString()));
        return form;
    }

    /**
     * Scans hospRegPatients for a matching cardNo and returns the first match, or null when none
     * matches.
     */
    private static JsonObject record(String cardNo) {
        for (JsonElement e : server.list("hospRegPatients")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps a view a person can tap, and lets the tap settle. */
    private static void tap(View v) {
        // The enabled check stops a test from clicking a control that a person could not tap, such
        // as a locked field on the completing form.
        assertTrue(v.isEnabled());
        v.performClick();
        settle(0);
    }

    /** The birthplace, addresses, area and the mother as contact, then 提交 until the form closes. */
    private static void fillTheRestAndSave(HospitalizationRegistrationEditActivity form) {
        // Fills the remaining required fields with values that pass the checks, including an
        // 18-digit mother ID and an 11-digit phone, with the mother as contact. The area display
        // must read the three names joined: 北京市, 北京市 and 东城区.
        type(form, R.id.et_hosp_register_edit_birthplace, "北京市");
        type(form, R.id.et_hosp_register_edit_account_address, "北京市东城区示例胡同2号");
        area(form, R.id.lin_hosp_register_edit_city_error, "北京市", "北京市", "东城区");
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.tv_hosp_register_edit_city)).getText().toString());
        type(form, R.id.et_hosp_register_edit_current_address, "北京市东城区示例胡同2号");
        pick(form, R.id.lin_hosp_register_edit_contacts_relationship_error, "母亲");
        type(form, R.id.et_hosp_register_edit_mother_name, "王芳");
        type(form, R.id.et_hosp_register_edit_mother_id_card, "110101198803030021");
        type(form, R.id.et_hosp_register_edit_mother_phone, "13900000002");
        tap(form.findViewById(R.id.tv_hosp_register_edit_confirm));

        // The form finishing is the sign that the save went through; a failed check leaves it
        // open, so this wait does not succeed.
        waitFor("the saved form", form::isFinishing);
    }

    /**
     * Writes straight into the inner EditText of a CommonEditTextView, so the id must point at one
     * of those; no tap or focus happens.
     */
    private static void type(Activity screen, int field, String text) {
        ((CommonEditTextView) screen.findViewById(field)).mEditText.setText(text);
    }

    /** Opens a picker row and chooses an entry. */
    private static void pick(Activity screen, int rowId, String entry) {
        tap(screen.findViewById(rowId));
        choose(entry);
    }

    /** Chooses an entry of the picker dialog showing now. */
    private static void choose(String entry) {
        // Uses whichever dialog is showing now and waits for the entry to appear in its list,
        // since entries may arrive after the dialog opens.
        Dialog d = dialog();
        RecyclerView list = d.findViewById(R.id.rcv_reg_order_person);
        waitFor("the entry " + entry, () -> row(list, entry) != null);
        row(list, entry).performClick();
        settle(0);
    }

    private static void area(Activity screen, int rowId, String... names) {
        tap(screen.findViewById(rowId));
        pickArea(names);
    }

    /** Picks province, city and county in the area dialog. */
    private static void pickArea(String... names) {
        // Clicks one name per level in the same ListView, rescanning its adapter each time because
        // the entries change after each click. If a name appears twice, the last match is clicked.
        // After the final level the dialog must have closed.
        Dialog d = dialog();
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        for (String name : names) {
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((QiluArea) list.getAdapter().getItem(i)).name)) at = i;
            }
            assertTrue(name, at >= 0);
            // A fresh row view from the adapter is passed in, so the row need not be laid out;
            // both position and id are the index.
            list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        }
        assertFalse(d.isShowing());
    }

    /**
     * Depth-first search that returns the first view of the given type, starting with the root
     * itself, or null if none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
