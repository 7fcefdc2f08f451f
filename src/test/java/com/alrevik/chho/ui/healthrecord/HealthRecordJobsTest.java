/*
 * Exercises the health record screens: the record list with its default patient, other patients
 * and paged visits, the create and edit form and its checks, deleting records, and case reports
 * with images. Tests reach the list through ActivityJumpUtils.openHealthRecord and follow, or
 * launch a form directly with patient or record ids. The server's archives and medicalRecords
 * lists are read back to confirm saves and deletes. Photos are temporary files made of one
 * repeated byte and handed back as a picker result. Each upload is checked by comparing its bytes
 * with what the upload server stored under the key cut from the saved URL.
 */
package com.alrevik.chho.ui.healthrecord;

import static com.alrevik.chho.ui.medcard.CardPayTesting.list;
import static com.alrevik.chho.ui.medcard.CardPayTesting.meRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.returnTo;
import static com.alrevik.chho.ui.medcard.CardPayTesting.row;
import static com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.tapRowInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.photo.ImagePreviewDelActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidong.photopicker.PhotoPickerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stub.launcher.Host;
import stub.server.QiniuServer;

/** J20–J23: health records, their patients and visits, creating, editing and deleting one, case reports with images. */
public class HealthRecordJobsTest extends JobTest {

    /**
     * Returns the first archive whose field, read as a string, equals value, or null. Numeric
     * fields such as patId are therefore compared as text, for example "401".
     */
    private static JsonObject archive(String field, String value) {
        for (JsonElement e : server.list("archives")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get(field).getAsString().equals(value)) return a;
        }
        return null;
    }

    /**
     * Null means the record was never saved or has been deleted.
     */
    private static JsonObject record(int id) {
        for (JsonElement e : server.list("medicalRecords")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opened by ActivityJumpUtils.openHealthRecord, once the first page of visits is in. */
    private static HealthRecordActivity healthRecords() {
        // Logging in first means the main screen opens logged in, and the list is opened from it.
        login();
        MainActivity main = startMain();
        HealthRecordActivity screen = openFrom(main);
        return screen;
    }

    private static HealthRecordActivity openFrom(Activity caller) {
        ActivityJumpUtils.openHealthRecord(caller);
        HealthRecordActivity screen = follow();
        // Ready only when the default patient's name is shown and the visits list has an adapter
        // with rows. visits returns null until the adapter is set, so getAdapter is never called
        // on null.
        waitFor("the records", () -> "张小明".equals(text(screen, R.id.tv_health_record_first_name))
                && visits(screen) != null && visits(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView visits(HealthRecordActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // A list without an adapter counts as not loaded, so callers can wait on null.
        return rv.getAdapter() == null ? null : rv;
    }

    /** A photo in the phone's album, as the picker hands it back. */
    private static File photo(byte fill) throws Exception {
        // 50000 copies of one byte. Each test uses its own fill value, so an uploaded file can be
        // matched by content.
        byte[] bytes = new byte[50000];
        Arrays.fill(bytes, fill);
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** 相册 in the source dialog, then the picker returns the photo. */
    private static void pickFromAlbum(Activity screen, File photo) {
        waitForDialog("相册");
        tapRowInDialog("相册");
        Intent picker = Host.nextStarted();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker itself is not run: its result is delivered by hand, with the file path as a
        // one-element select_result list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Host.settle(50);
    }

    @Test
    public void theRecordsShowTheDefaultPatientAndPageTheVisits() {
        login();
        MainActivity main = startMain();
        // The Me row only says the function is being upgraded.
        meRowDialog(main);
        HealthRecordActivity screen = openFrom(main);

        // The header shows the last character of the default patient's name. The other-patients
        // list holds one row.
        assertEquals("明", text(screen, R.id.tv_health_record_first_header));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imv_health_record_first_default).getVisibility());
        RecyclerView others = list(screen, R.id.rcv_health_record_patients, 1);
        assertNotNull(Host.withText(row(others, 0), "红"));

        RecyclerView rv = visits(screen);
        // A page holds 10 visits. The second load adds 3 to make 13, and the third adds nothing,
        // so the count stays at 13.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertNotNull(Host.withText(row(rv, 0), "自建病历"));
        assertNotNull(Host.withText(row(rv, 0), "张小明  2026-11-30 00:00:00"));
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 13);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        Host.settle(300);
        assertEquals(13, rv.getAdapter().getItemCount());

        // A case report row opens the report, a visit row the visit's order.
        row(rv, 0).performClick();
        Intent report = Host.nextStarted();
        assertEquals(CaseReportActivity.class.getName(), report.getComponent().getClassName());
        // Row 0 is a case report of patient 401, record 5001. Row 1 is a visit whose order id
        // opens the registration order screen.
        assertEquals(401, report.getIntExtra("patId", 0));
        assertEquals(5001, report.getIntExtra("recordId", 0));
        row(rv, 1).performClick();
        Intent visit = Host.nextStarted();
        assertEquals("com.alrevik.chho.ui.registration.RegistrationQiLuOrderInfoActivity", visit.getComponent().getClassName());
        assertEquals("V3001", visit.getStringExtra("order_id"));

        // Another patient from the menu.
        row(others, 0).performClick();
        waitForDialog("张小红");
        RecyclerView menu = Host.dialog().findViewById(R.id.rcv_health_record_choose);
        // Only the menu row holding the other patient's name is tapped.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            if (Host.withText(row(menu, i), "张小红") != null) row(menu, i).performClick();
        }
        waitFor("the other patient", () -> "张小红".equals(text(screen, R.id.tv_health_record_first_name)));
        // The other patient has no visits, so the list empties.
        waitFor("no visits", () -> rv.getAdapter().getItemCount() == 0);
    }

    private static void meRowDialog(MainActivity main) {
        main.findViewById(R.id.lin_bottom_mine).performClick();
        Host.settle(100);
        main.findViewById(R.id.lin_me_jkda).performClick();
        // The notice is matched through the app's string resource, so the test follows the
        // resource text.
        waitForDialog(main.getString(R.string.str_function_upgrade));
        tapInDialog("知道了");
    }

    private static void submit(HealthRecordCreateActivity form) {
        form.findViewById(R.id.actionbar_right).performClick();
        Host.settle(50);
    }

    private static void fill(HealthRecordCreateActivity form, String name, String id, String phone) {
        ((EditText) form.findViewById(R.id.et_health_record_create_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_health_record_create_cardID)).setText(id);
        ((EditText) form.findViewById(R.id.et_health_record_create_phone)).setText(phone);
    }

    @Test
    public void aNewRecordIsCheckedThenSavedWithItsAvatar() throws Exception {
        HealthRecordActivity screen = healthRecords();
        screen.findViewById(R.id.actionbar_right).performClick();
        HealthRecordCreateActivity form = follow();
        assertEquals("新建健康档案", text(form, R.id.actionbar_title));
        assertEquals(PHONE, text(form, R.id.et_health_record_create_phone));

        // Each row holds a name, an id card, a phone and the expected toast, and has exactly one
        // wrong field. The third row's id card differs from the valid one only in its last digit.
        String[][] cases = {
                {"", "110101202307070015", PHONE, "请输入真实姓名"},
                {"张小雨", "", PHONE, "请输入身份证号"},
                {"张小雨", "110101202307070016", PHONE, "身份证号格式错误"},
                {"张小雨", "110101202307070015", "", "请输入联系电话"},
                {"张小雨", "110101202307070015", "2380000000", "联系电话格式错误"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            submit(form);
            assertEquals(c[3], toast());
        }
        // None of the refused submits saved an archive.
        assertNull(archive("name", "张小雨"));

        // The avatar: the add cell, the album, the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView avatar = form.findViewById(R.id.rcv_health_record_create_header);
        // Row 0 is the add cell. Storage permissions were granted just above so the tap can reach
        // the source dialog.
        row(avatar, 0).performClick();
        File photo = photo((byte) 3);
        pickFromAlbum(form, photo);
        assertEquals(1, avatar.getAdapter().getItemCount());

        fill(form, "张小雨", "110101202307070015", PHONE);
        submit(form);
        // The form finishes only after the photo upload and the archive save.
        waitFor("the upload and the close", form::isFinishing);
        JsonObject created = archive("name", "张小雨");
        assertNotNull(created);
        assertEquals("110101202307070015", created.get("idCard").getAsString());
        String url = created.get("picUrl").getAsString();
        String key = url.substring(url.indexOf('/', "http://".length()) + 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), QiniuServer.get().file(key));

        returnTo(screen);
        // Back on the list, the new record appears as a second patient row.
        waitFor("the new patient", () -> list(screen, R.id.rcv_health_record_patients, 2).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aRecordIsEditedWithItsIdLocked() {
        HealthRecordActivity screen = healthRecords();
        // Row 0 of the module grid opens the form for the patient shown.
        RecyclerView grid = list(screen, R.id.rcv_health_record_module, 3);
        row(grid, 0).performClick();
        HealthRecordCreateActivity form = follow();
        waitFor("the record", () -> "张小明".equals(text(form, R.id.et_health_record_create_name)));
        assertEquals("基本信息", text(form, R.id.actionbar_title));
        // In edit mode the id card field is disabled, and after the save the stored id card is
        // unchanged.
        assertFalse(form.findViewById(R.id.et_health_record_create_cardID).isEnabled());
        assertEquals("北京市北京市东城区", text(form, R.id.tv_health_record_create_address));

        ((EditText) form.findViewById(R.id.et_health_record_create_phone)).setText("1390000000");
        submit(form);
        // A 10-digit phone is refused before anything is saved.
        assertEquals("联系电话格式错误", toast());
        ((EditText) form.findViewById(R.id.et_health_record_create_phone)).setText("13900000000");
        submit(form);
        waitFor("the save", form::isFinishing);
        assertEquals("13900000000", archive("patId", "401").get("phone").getAsString());
        assertEquals("110101201801010013", archive("patId", "401").get("idCard").getAsString());
    }

    @Test
    public void aRecordIsDeletedAfterTheCheckAndConfirm() {
        login();
        startMain();
        // HealthRecordPatId opens that record for editing; 402 is the second seed patient.
        HealthRecordCreateActivity other = launch(intent(HealthRecordCreateActivity.class).putExtra("HealthRecordPatId", 402));
        waitFor("the record", () -> "张小红".equals(text(other, R.id.et_health_record_create_name)));
        other.findViewById(R.id.tv_health_record_create_delete).performClick();
        waitForDialog("确定删除该健康档案？");
        tapInDialog("删除");
        waitFor("the screen to close", other::isFinishing);
        assertNull(archive("patId", "402"));

        // The default record is refused by the server's check.
        HealthRecordCreateActivity first = launch(intent(HealthRecordCreateActivity.class).putExtra("HealthRecordPatId", 401));
        waitFor("the record", () -> "张小明".equals(text(first, R.id.et_health_record_create_name)));
        first.findViewById(R.id.tv_health_record_create_delete).performClick();
        waitForToast("默认健康档案不能删除");
        // The server's refusal comes before any confirm dialog, so none is open and the record
        // remains.
        assertNull(Host.dialog());
        assertFalse(first.isFinishing());
        assertNotNull(archive("patId", "401"));
    }

    @Test
    public void deletingTheChosenRecordBringsBackTheFirstPatient() {
        HealthRecordActivity screen = healthRecords();
        // The other patient is chosen first, so the form and the deletion apply to that patient
        // and not to the default one.
        row(list(screen, R.id.rcv_health_record_patients, 1), 0).performClick();
        waitForDialog("张小红");
        tapRowInDialog("张小红");
        waitFor("the other patient", () -> "张小红".equals(text(screen, R.id.tv_health_record_first_name)));
        row(list(screen, R.id.rcv_health_record_module, 3), 0).performClick();
        HealthRecordCreateActivity form = follow();
        waitFor("the record", () -> "张小红".equals(text(form, R.id.et_health_record_create_name)));
        form.findViewById(R.id.tv_health_record_create_delete).performClick();
        waitForDialog("确定删除该健康档案？");
        tapInDialog("删除");
        waitFor("the screen to close", form::isFinishing);

        returnTo(screen);
        // Once the chosen record is gone, the list falls back to the default patient and that
        // patient's visits.
        waitFor("the first patient", () -> "张小明".equals(text(screen, R.id.tv_health_record_first_name)));
        waitFor("its visits", () -> visits(screen) != null && visits(screen).getAdapter().getItemCount() > 0);
        row(visits(screen), 0).performClick();
        Intent report = Host.nextStarted();
        assertEquals(CaseReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(401, report.getIntExtra("patId", 0));
    }

    private static void submit(CaseReportActivity report) {
        // Waits before the tap as well as after it.
        Host.settle(550);
        report.findViewById(R.id.actionbar_right).performClick();
        Host.settle(50);
    }

    @Test
    public void aCaseReportIsAddedWithAnImage() throws Exception {
        HealthRecordActivity screen = healthRecords();
        screen.findViewById(R.id.ll_health_ill_record_add).performClick();
        CaseReportActivity report = follow();
        assertEquals("添加病历", text(report, R.id.actionbar_title));

        // The empty-form checks come in order: date, hospital, department, diagnosis. Each step
        // fills one more field.
        submit(report);
        assertEquals("请选择就诊时间", toast());
        report.findViewById(R.id.tv_case_report_visit_date).performClick();
        // Confirming the date dialog as it opens sets a visit date.
        waitForDialog("确定");
        tapInDialog("确定");
        submit(report);
        assertEquals("请输入医院", toast());
        ((EditText) report.findViewById(R.id.et_case_report_visit_hospital)).setText("儿童医院");
        submit(report);
        assertEquals("请输入科室", toast());
        ((EditText) report.findViewById(R.id.et_case_report_visit_dept)).setText("皮肤科");
        submit(report);
        assertEquals("请输入诊断", toast());
        ((EditText) report.findViewById(R.id.et_case_report_diagnose)).setText("湿疹");

        // The add cell opens the album.
        RecyclerView images = report.findViewById(R.id.rcv_case_report_images);
        // Row 0 is the add cell. After the pick the list holds the image plus the add cell, hence
        // 2.
        row(images, 0).performClick();
        File photo = photo((byte) 9);
        pickFromAlbum(report, photo);
        waitFor("the image", () -> images.getAdapter().getItemCount() == 2);

        submit(report);
        waitFor("the upload and the close", report::isFinishing);
        JsonObject saved = null;
        // The saved report is found by its diagnosis text. If several match, the last one wins.
        for (JsonElement e : server.list("medicalRecords")) {
            if (e.getAsJsonObject().get("diagnosis").getAsString().equals("湿疹")) saved = e.getAsJsonObject();
        }
        assertNotNull(saved);
        // Saved under 401, the default patient shown when the list opened.
        assertEquals(401, saved.get("patId").getAsInt());
        assertEquals("皮肤科", saved.get("dept").getAsString());
        String url = saved.getAsJsonArray("picList").get(0).getAsJsonObject().get("picUrl").getAsString();
        String key = url.substring(url.indexOf('/', "http://".length()) + 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), QiniuServer.get().file(key));
    }

    @Test
    public void aCaseReportIsEditedAndItsImageRemoved() {
        login();
        startMain();
        CaseReportActivity report = launch(intent(CaseReportActivity.class).putExtra("patId", 401).putExtra("recordId", 5001));
        assertEquals("自建病历", text(report, R.id.actionbar_title));
        waitFor("the report", () -> "社区卫生服务中心".equals(text(report, R.id.et_case_report_visit_hospital)));
        assertEquals("2026-11-30", text(report, R.id.tv_case_report_visit_date));
        RecyclerView images = report.findViewById(R.id.rcv_case_report_images);
        // One stored image plus the add cell.
        assertEquals(2, images.getAdapter().getItemCount());

        // The image opens in the viewer, whose delete returns the shorter list.
        row(images, 0).performClick();
        Intent preview = Host.nextStarted();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewDelActivity viewer = launch(preview);
        CommonTitleView title = viewer.findViewById(R.id.survey_title_view);
        // 1/1: the viewer holds only the report's single image.
        assertEquals("1/1", String.valueOf(title.mMiddleTextTv.getText()));
        title.mRightIv.performClick();
        waitForDialog("要删除这张图片吗？");
        tapInDialog("删除");
        assertTrue(viewer.isFinishing());
        // The viewer finishes with result code 40 and an empty imageList. That code and intent are
        // passed back to the report by hand, which leaves only the add cell.
        assertEquals(40, shadowOf(viewer).getResultCode());
        ArrayList<ImageItem> left = shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("imageList");
        assertEquals(0, left.size());
        shadowOf(report).receiveResult(preview, 40, shadowOf(viewer).getResultIntent());
        assertEquals(1, images.getAdapter().getItemCount());

        ((EditText) report.findViewById(R.id.et_case_report_diagnose)).setText("急性上呼吸道感染，已好转");
        submit(report);
        waitForToast("提交成功");
        assertTrue(report.isFinishing());
        assertEquals("急性上呼吸道感染，已好转", record(5001).get("diagnosis").getAsString());
        // The saved record has the new diagnosis and no images left.
        assertEquals(0, record(5001).getAsJsonArray("picList").size());
    }
}
