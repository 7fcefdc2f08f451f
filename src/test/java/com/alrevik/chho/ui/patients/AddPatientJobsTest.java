/*
 * Drives the card registration form in its two modes: binding a card the hospital already issued,
 * and registering a new one. Afterwards it checks the stub server's medCards list and the form's
 * result. form() opens the form the way the registration patient dialog does, while the first test
 * reaches it from the card list in the Me tab. fillBind and fillCreate fill every field, using
 * type for plain and custom ID inputs, tapTag for flow-layout tags, pick for bottom list dialogs
 * and pickArea for the area picker. Whether submit is ready is read from its selected state.
 * Validation tips, dialogs and toasts are checked through the CardPayTesting helpers.
 */
package com.alrevik.chho.ui.patients;

import static com.alrevik.chho.ui.medcard.CardPayTesting.list;
import static com.alrevik.chho.ui.medcard.CardPayTesting.meRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.returnTo;
import static com.alrevik.chho.ui.medcard.CardPayTesting.row;
import static com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.medcard.MedcardListActivity;
import com.alrevik.chho.views.CustomCardEditTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.launcher.Host;

/** J13: adding a patient, by binding a card the hospital issued or by registering a new one. */
public class AddPatientJobsTest extends JobTest {

    /** A valid ID of a girl born on 2022-02-02, and of her guardian. */
    private static final String CHILD_ID = "110105202202020041";
    private static final String PARENT_ID = "110108199001017895";

    /**
     * Returns the first server card whose field is present and equals value as a string, or null.
     * The has check keeps cards that lack the field from throwing.
     */
    private static JsonObject serverCard(String field, String value) {
        for (JsonElement e : server.list("medCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has(field) && c.get(field).getAsString().equals(value)) return c;
        }
        return null;
    }

    /** The form as the registration's patient dialog opens it ("+", ComeFrom 0). */
    private static RegMedCardAddForBeiErActivity form() {
        login();
        startMain();
        // HospitalId 1 and ComeFrom 0 are the extras passed by the patient dialog's +. Entered
        // this way, the form is titled 添加就诊人.
        RegMedCardAddForBeiErActivity form = launch(intent(RegMedCardAddForBeiErActivity.class).putExtra("HospitalId", 1).putExtra("ComeFrom", 0));
        Host.settle(300);
        return form;
    }

    private static void type(Activity screen, int id, String text) {
        View v = screen.findViewById(id);
        // CustomCardEditTextView fields keep their input in mEditText. Any other view is cast
        // straight to EditText.
        EditText field = v instanceof CustomCardEditTextView ? ((CustomCardEditTextView) v).mEditText : (EditText) v;
        field.setText(text);
    }

    /**
     * Taps the tag at index in a flow layout, then settles briefly so the form has reacted before
     * the next step.
     */
    private static void tapTag(Activity screen, int flowLayout, int index) {
        ((ViewGroup) screen.findViewById(flowLayout)).getChildAt(index).performClick();
        Host.settle(20);
    }

    /**
     * The submit button shows it is ready by being selected, not by being enabled, so isSelected
     * is what the tests check.
     */
    private static boolean submitEnabled(Activity screen) {
        return screen.findViewById(R.id.tv_med_card_add_submit).isSelected();
    }

    /** Picks an entry in the bottom list dialog that the tap opened. */
    private static void pick(Activity screen, int opener, String title, String name) {
        // The lists load when the form opens; until then a tap opens nothing.
        waitFor("the list " + title, () -> {
            // Each poll taps the opener only while the titled dialog is not up. A tap made before
            // the lists loaded is retried, and a second dialog is never opened over the first.
            if (!showing(title)) {
                screen.findViewById(opener).performClick();
                Host.settle(100);
            }
            return showing(title);
        });
        Dialog d = Host.dialog();
        RecyclerView rv = d.findViewById(R.id.rcv_reg_order_person);
        waitFor("the entries", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The first row holding the name text is clicked. If no row matches, the test fails with
        // that name.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (Host.withText(r, name) != null) {
                r.performClick();
                Host.settle(20);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static boolean showing(String text) {
        return Host.dialog() != null && Host.withText(Host.dialog().getWindow().getDecorView(), text) != null;
    }

    /** Picks a region level by level in the area picker. */
    private static void pickArea(Activity screen, String... names) {
        screen.findViewById(R.id.tv_med_card_add_not_have_address).performClick();
        waitFor("the area picker", () -> Host.dialog() != null && Host.withText(Host.dialog().getWindow().getDecorView(), "请选择所在地区") != null);
        Dialog picker = Host.dialog();
        for (String name : names) {
            // The ListView is looked up afresh at each level, since the picker shows the next
            // level's entries after each choice.
            ListView lv = find(picker.getWindow().getDecorView(), ListView.class);
            int at = -1;
            // Each row is built with getView so its text can be read. The scan keeps the last
            // matching row.
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (Host.withText(lv.getAdapter().getView(i, null, lv), name) != null) at = i;
            }
            assertTrue(name + " not offered", at >= 0);
            // performItemClick gets the row's view and its position as both position and id, which
            // runs the picker's item listener.
            lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
            Host.settle(20);
        }
        // After the last name the picker must have closed on its own. The caller gives exactly one
        // name per level.
        assertFalse(picker.isShowing());
    }

    /**
     * Depth-first search from root, root included, that returns the first view of the type or
     * null.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Bind mode: name, card number, guardian's ID, insurance type (非医保用户) and the agreement. */
    private static void fillBind(Activity form, String name, String card, String parentId) {
        type(form, R.id.et_med_card_add_child_name, name);
        type(form, R.id.et_med_card_add_have_card_num, card);
        type(form, R.id.et_med_card_add_have_parent_ID_num, parentId);
        // The insurance list must hold three types, and row 2 is picked.
        RecyclerView types = list(form, R.id.recycler_medical_insurance_type, 3);
        row(types, 2).performClick();
        form.findViewById(R.id.tv_med_card_add_have).performClick();
        Host.settle(20);
    }

    /** Create mode with every field the form asks for; the child's ID type is 居民身份证. */
    private static void fillCreate(Activity form, String childId) {
        // Tag 1 of the have-or-not layout switches the form to create mode and shows the fields
        // below.
        tapTag(form, R.id.tfl_med_card_add_have_or_not, 1);
        type(form, R.id.et_med_card_add_child_name, "王小雨");
        pick(form, R.id.tv_med_card_add_child_card_type, "请选择证件类型", "居民身份证");
        type(form, R.id.ed_custom_child_idCard_num, childId);
        // Nationality is picked before ethnicity because the ethnicity list refuses to open
        // without one, as theEthnicityMustMatchTheNationality shows.
        pick(form, R.id.tv_med_card_add_not_have_child_nationality, "请选择儿童国籍", "中国");
        pick(form, R.id.tv_med_card_add_not_have_child_nation, "请选择儿童民族", "汉族");
        // The area picker takes three levels. The form then shows them joined without separators,
        // which the registration test checks.
        pickArea(form, "北京市", "北京市", "朝阳区");
        type(form, R.id.et_med_card_add_not_have_school, "朝阳实验幼儿园");
        type(form, R.id.et_med_card_add_not_have_address_info, "建国路1号");
        pick(form, R.id.tv_med_card_add_not_have_area_beijing, "请选择在京区县", "朝阳区");
        type(form, R.id.et_med_card_add_not_have_leave_address_beijing, "建国路1号院");
        type(form, R.id.et_med_card_add_not_have_area_code, "100020");
        tapTag(form, R.id.tfl_med_card_add_not_have_come_beijing, 0);
        type(form, R.id.et_med_card_add_not_have_parent_name, "王强");
        pick(form, R.id.tv_med_card_add_parent_card_type, "请选择证件类型", "居民身份证");
        type(form, R.id.ed_custom_parent_idCard_num, PARENT_ID);
        pick(form, R.id.tv_med_card_add_relationship, "请选择与患儿的关系", "父亲");
        form.findViewById(R.id.tv_med_card_add_not_have).performClick();
        Host.settle(20);
    }

    @Test
    public void aCardTheHospitalIssuedIsBoundAndListed() {
        login();
        // The Me tab's card list has four rows. The last one holds the add label, whose parent
        // view takes the click.
        MedcardListActivity cards = meRow(startMain(), R.id.lin_me_jzk);
        RecyclerView rv = list(cards, R.id.recharge_contentrv, 4);
        ((View) Host.withText(row(rv, 3), "＋添加就诊卡").getParent()).performClick();
        RegMedCardAddForBeiErActivity form = follow();
        // Reached this way the title reads 注册二维码, unlike form(), which shows 添加就诊人.
        assertEquals("注册二维码", String.valueOf(form.tcvRegMedCardTitle.mMiddleTextTv.getText()));

        // This name, card number and guardian ID match the hospital's record for card BCH0000601.
        fillBind(form, "李小华", "BCH0000601", "11010219880808456X");
        assertTrue(submitEnabled(form));
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        waitForDialog("绑卡成功！");
        tapInDialog("确定");

        // The bound card belongs to the logged-in user 1001. The form returns RESULT_OK with the
        // new card's id and the patient name.
        JsonObject bound = serverCard("hospMedcardCode", "BCH0000601");
        assertNotNull(bound);
        assertEquals("1001", bound.get("userid").getAsString());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(bound.get("medCardId").getAsInt(), shadowOf(form).getResultIntent().getIntExtra("medCardId", 0));
        assertEquals("李小华", shadowOf(form).getResultIntent().getStringExtra("patName"));

        // The list shows the new card when it comes back.
        returnTo(cards);
        // Back on the list, the adapter grows from four rows to five.
        waitFor("the new card in the list", () -> rv.getAdapter().getItemCount() == 5);
    }

    @Test
    public void bindingChecksTheGuardiansIdAndTheHospitalsRecord() {
        RegMedCardAddForBeiErActivity form = form();
        assertEquals("添加就诊人", String.valueOf(form.tcvRegMedCardTitle.mMiddleTextTv.getText()));
        // The form's own ID check rejects this guardian ID on submit. The tip shows under the
        // field and nothing reaches the server.
        fillBind(form, "李小华", "BCH0000601", "110102198808084561");
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        Host.settle(200);
        TextView tip = form.findViewById(R.id.tv_med_card_add_have_parent_ID_num_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("请输入正确的身份证号码！", String.valueOf(tip.getText()));
        assertNull(serverCard("hospMedcardCode", "BCH0000601"));

        // A valid ID that is not the one the hospital holds.
        type(form, R.id.et_med_card_add_have_parent_ID_num, PARENT_ID);
        // Typing a valid ID hides the tip at once, before any submit.
        assertEquals(View.GONE, tip.getVisibility());
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        // The ID is well formed but differs from the hospital's record, so the server refuses and
        // the form stays open.
        waitForDialog("患儿姓名或家长身份证号与医院登记信息不符");
        assertNull(serverCard("hospMedcardCode", "BCH0000601"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aNewCardIsRegisteredWithBirthdayAndSexFromTheId() {
        RegMedCardAddForBeiErActivity form = form();
        fillCreate(form, CHILD_ID);
        // The three area levels show joined as one string.
        assertEquals("北京市北京市朝阳区", text(form, R.id.tv_med_card_add_not_have_address));
        // A resident ID card keeps the manual birthday and sex block hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_med_card_type_other).getVisibility());
        assertTrue(submitEnabled(form));
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        waitForDialog("注册二维码成功！请于就诊当天到医院门诊一层建码窗口申请二维码号");
        tapInDialog("确定");

        JsonObject card = serverCard("idCardId", CHILD_ID);
        assertNotNull(card);
        assertEquals("王小雨", card.get("patName").getAsString());
        // The birth date and gender 2 are derived from CHILD_ID. The other codes are what the
        // picked nationality, ethnicity, district and tag map to. The QR code number stays empty,
        // as the success dialog says it is issued at the hospital.
        assertEquals("2022-02-02", card.get("birthDate").getAsString());
        assertEquals("2", card.get("gender").getAsString());
        assertEquals("156", card.get("nation").getAsString());
        assertEquals("01", card.get("nationality").getAsString());
        assertEquals("110105", card.get("bjDistrict").getAsString());
        assertEquals("1", card.get("zclj").getAsString());
        assertEquals("", card.get("hospMedcardCode").getAsString());
        // parentPhone is the logged-in account's PHONE, not a field of the form.
        assertEquals(PHONE, card.get("parentPhone").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(card.get("medCardId").getAsInt(), shadowOf(form).getResultIntent().getIntExtra("medCardId", 0));
    }

    @Test
    public void aChildTheHospitalKnowsIsOfferedForBindingInstead() {
        RegMedCardAddForBeiErActivity form = form();
        // The server already holds a child with this ID, so submitting offers binding instead of
        // creating a card.
        fillCreate(form, "11010120210606003X");
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        waitForDialog("该患儿已在医院建档，可直接绑定二维码");
        tapInDialog("去绑定二维码");
        // Choosing to bind switches the visible section and fills in the known card number. No new
        // card is stored.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_med_card_add_have).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_med_card_add_not_have).getVisibility());
        assertEquals("BCH0000601", text(form, R.id.et_med_card_add_have_card_num));
        assertNull(serverCard("idCardId", "11010120210606003X"));
    }

    @Test
    public void theCreateChecksOnIdsAndRequiredFields() {
        RegMedCardAddForBeiErActivity form = form();
        // These IDs differ from CHILD_ID and PARENT_ID only in their last character. Submit still
        // looks ready, and the errors appear only after the tap.
        fillCreate(form, "110105202202020042");
        type(form, R.id.ed_custom_parent_idCard_num, "110108199001017896");
        assertTrue(submitEnabled(form));
        form.findViewById(R.id.tv_med_card_add_submit).performClick();
        Host.settle(200);
        CustomCardEditTextView child = form.findViewById(R.id.ed_custom_child_idCard_num);
        CustomCardEditTextView parent = form.findViewById(R.id.ed_custom_parent_idCard_num);
        assertEquals("请输入正确的儿童身份证号", String.valueOf(child.mTextError.getText()));
        assertEquals(View.VISIBLE, child.mTextError.getVisibility());
        assertEquals("请输入正确的家长身份证号", String.valueOf(parent.mTextError.getText()));
        assertEquals(View.VISIBLE, parent.mTextError.getVisibility());
        assertNull(serverCard("patName", "王小雨"));

        // An empty required field keeps the button off.
        type(form, R.id.et_med_card_add_not_have_school, "");
        assertFalse(submitEnabled(form));
        type(form, R.id.et_med_card_add_not_have_school, "朝阳实验幼儿园");
        assertTrue(submitEnabled(form));

        // Another ID type asks for the birthday and sex by hand.
        pick(form, R.id.tv_med_card_add_child_card_type, "请选择证件类型", "护照");
        // Switching to a passport clears the typed ID and shows the manual birthday and sex block.
        // Submit stays off until both are filled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_med_card_type_other).getVisibility());
        assertEquals("", String.valueOf(child.mEditText.getText()));
        type(form, R.id.ed_custom_child_idCard_num, "E12345678");
        assertFalse(submitEnabled(form));
        form.findViewById(R.id.tv_med_card_add_have_child_birthday).performClick();
        waitForDialog("确定");
        tapInDialog("确定");
        assertFalse(text(form, R.id.tv_med_card_add_have_child_birthday).isEmpty());
        assertFalse(submitEnabled(form));
        tapTag(form, R.id.tfl_med_card_have_child_sex, 0);
        // The guardian's ID is corrected too before the final check.
        type(form, R.id.ed_custom_parent_idCard_num, PARENT_ID);
        assertTrue(submitEnabled(form));
    }

    @Test
    public void theEthnicityMustMatchTheNationality() {
        RegMedCardAddForBeiErActivity form = form();
        tapTag(form, R.id.tfl_med_card_add_have_or_not, 1);
        form.findViewById(R.id.tv_med_card_add_not_have_child_nation).performClick();
        // Ethnicity cannot be opened before a nationality is set; the tap only toasts.
        assertEquals("请选择国籍", toast());

        pick(form, R.id.tv_med_card_add_not_have_child_nationality, "请选择儿童国籍", "中国");
        pick(form, R.id.tv_med_card_add_not_have_child_nation, "请选择儿童民族", "外国血统中国籍人士");
        // 中国 together with the foreign-descent ethnicity is refused. The field stays empty and the
        // list dialog stays open, so it is closed by hand.
        assertEquals("国籍与民族不匹配，请调整后再提交", toast());
        assertEquals("", text(form, R.id.tv_med_card_add_not_have_child_nation));
        tapInDialogClose();

        pick(form, R.id.tv_med_card_add_not_have_child_nationality, "请选择儿童国籍", "美国");
        pick(form, R.id.tv_med_card_add_not_have_child_nation, "请选择儿童民族", "汉族");
        // A foreign nationality does not take 汉族, which leaves the field empty, but it does take
        // 其他.
        assertEquals("", text(form, R.id.tv_med_card_add_not_have_child_nation));
        pick(form, R.id.tv_med_card_add_not_have_child_nation, "请选择儿童民族", "其他");
        assertEquals("其他", text(form, R.id.tv_med_card_add_not_have_child_nation));

        // A new nationality clears the ethnicity picked for the old one.
        pick(form, R.id.tv_med_card_add_not_have_child_nationality, "请选择儿童国籍", "中国香港");
        assertEquals("", text(form, R.id.tv_med_card_add_not_have_child_nation));
    }

    /** Closes the showing list dialog with its cancel mark. */
    private static void tapInDialogClose() {
        // Does nothing when no dialog or no cancel mark is showing, so it can be called whether or
        // not the list is still up.
        Dialog d = Host.dialog();
        if (d != null && d.findViewById(R.id.imv_cancel) != null) {
            d.findViewById(R.id.imv_cancel).performClick();
            Host.settle(20);
        }
    }
}
