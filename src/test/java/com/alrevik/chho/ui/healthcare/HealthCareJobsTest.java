/*
 * Checks the insurance settlement query reached from a Me tab row. The screen refuses an empty
 * record number and a blank name itself. The server answers a record number and name that do not
 * match with a toast. A matching pair shows its progress text, and editing a field hides that text
 * again. Each case goes through query, which types both fields, taps the query button and calls
 * Host.settle before the checks.
 */
package com.alrevik.chho.ui.healthcare;

import static com.alrevik.chho.ui.medcard.CardPayTesting.meRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static stub.launcher.Host.waitFor;

import android.view.View;
import android.widget.EditText;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;

import org.junit.Test;

import stub.launcher.Host;

/** J24: the insurance settlement progress, by record number and name (Me → 医保查询, no login needed). */
public class HealthCareJobsTest extends JobTest {

    /**
     * Both fields are set on every call, so each case fully replaces the previous input.
     */
    private static void query(HealthCareSettlementQueryActivity screen, String recordNo, String name) {
        ((EditText) screen.findViewById(R.id.ed_hosp_number)).setText(recordNo);
        ((EditText) screen.findViewById(R.id.ed_name)).setText(name);
        screen.findViewById(R.id.tv_query_health_care).performClick();
        Host.settle(50);
    }

    @Test
    public void theSettlementProgressIsShownForARecordAndName() {
        MainActivity main = startMain();
        main.findViewById(R.id.lin_bottom_home).performClick();
        HealthCareSettlementQueryActivity screen = meRowWithoutLogin(main);

        query(screen, "", "张小明");
        assertEquals("请输入病案号", toast());
        // A name of a single space counts as missing, so the screen's check trims the name before
        // testing it for emptiness.
        query(screen, "M0000501", " ");
        assertEquals("请输入姓名", toast());

        // The record number is the one that matches later, but the name differs. The server needs
        // both to match, so no result is shown.
        query(screen, "M0000501", "张小红");
        waitForToast("未查询到结算信息，请核对病案号和姓名");
        assertEquals(View.GONE, screen.findViewById(R.id.lin_query_result).getVisibility());

        query(screen, "M0000501", "张小明");
        waitFor("the progress", () -> screen.findViewById(R.id.lin_query_result).getVisibility() == View.VISIBLE);
        assertEquals("您的住院医保结算已审核通过，退费将于3个工作日内退回原支付账户。", text(screen, R.id.tv_query_result));

        // Editing a field hides the answer again.
        ((EditText) screen.findViewById(R.id.ed_name)).setText("张小");
        assertEquals(View.GONE, screen.findViewById(R.id.lin_query_result).getVisibility());
    }

    /** The Me tab needs a login to open; its 医保查询 row itself does not. */
    private static HealthCareSettlementQueryActivity meRowWithoutLogin(MainActivity main) {
        login();
        return meRow(main, R.id.lin_me_ybcx);
    }
}
