/*
 * Robolectric checks that log a dealer in, open the deposit management screen and follow its
 * clicks into the list, recharge, refund and offline application screens, asserting on the texts
 * each shows. The helpers chain together. login drives the login screen until it starts its next
 * activity. management then waits until the security amount holds a digit. open clicks a view,
 * checks the class of the intent it started and builds that activity from it. Screens fill in
 * after server replies, and the lists redraw after a delay, so assertions wait through settles or
 * idleUntil. Each check logs in before building a screen, because what a screen shows depends on
 * which dealer logged in last.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 保证金: the management screen of a dealer of the backend stand-in and the screens it opens (lists, recharge,
 * refund, offline deposit application and their histories), each started with the extras the management screen gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @Test
    public void managementShowsTheDealersDeposits() {
        // Dealer 13800000001 has temporary, national and transfer deposits but neither the VIP nor
        // the in-house block; isShown is also false when an ancestor is hidden.
        CWDepositManagementActivity m = management("13800000001");
        has(m, "18,000.00", "在线充值");
        assertTrue(m.findViewById(R.id.llTemporary).isShown());
        assertEquals("5,000.00", text(m, R.id.tvNationalEnsureAmount));
        assertEquals("2,000.00", text(m, R.id.tvTransferDeposit));
        assertFalse(m.findViewById(R.id.llVip).isShown());
        assertFalse(m.findViewById(R.id.llIn).isShown());
    }

    @Test
    public void institutionListShowsRecordsAndFiltersExpenses() {
        Activity list = open(management("13800000001"), R.id.llInstitution, CWDepositListActivity.class);
        assertTrue(shows(list, "保证金充值"));
        has(list, "成交冻结");
        assertFalse(texts(list).contains("过户保证金缴纳"));
        ((CWDepositListActivity) list).onItemClick(null, null, 2, 2);
        assertTrue(shows(list, "机构保证金明细(仅支出)"));
        // settles rather than has, because the old rows stay until the delayed redraw runs.
        assertTrue(settles(() -> !texts(list).contains("保证金充值")));
        has(list, "成交冻结");
    }

    @Test
    public void transferListShowsPaidAndReturnedDeposits() {
        Activity list = open(management("13800000001"), R.id.llTransferDepositContent, CWTransferDepositListActivity.class);
        assertTrue(shows(list, "NO1007 奥迪A4L"));
        has(list, "已付款", "NO0998 大众帕萨特", "已退回");
    }

    @Test
    public void temporaryListShowsEachDeposit() {
        Activity list = open(management("13800000001"), R.id.llNationalEnsureAmount, CWTemporaryDepositListActivity.class);
        assertTrue(shows(list, "奥迪 A4L 单车保证金"));
        has(list, "流水号：L202401200001", "打包拍保证金", "流水号：L202401210002");
    }

    @Test
    public void rechargeCreatesAnOrderThatStaysUnpaid() {
        CWDepositManagementActivity m = management("13800000001");
        Activity cash = open(m, R.id.llCallPhone, CWCashDepositActivity.class);
        has(cash, "保证金充值");
        cash.findViewById(R.id.tvAlipay).performClick();
        // With no amount entered the click only raises a toast and starts no order.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.etAmount)).setText("1000");
        cash.findViewById(R.id.tvAlipay).performClick();
        // The payment cannot complete here, so a failure dialog is expected, the screen stays
        // open, and a freshly built management screen reports the security total the unpaid order
        // must leave unchanged.
        assertTrue(idleUntil(() -> dialogWith("支付失败") != null));
        assertFalse(cash.isFinishing());
        assertEquals("20,000.00", text(management("13800000001"), R.id.tvSecurity));
    }

    @Test
    public void refundApplicationIsHeldAsUnderReview() {
        login("13800000002"); // no deposit: refused
        CWDepositRefundActivity none = Robolectric.buildActivity(CWDepositRefundActivity.class).setup().get();
        none.findViewById(R.id.tvConfirm).performClick();
        // dialogWith returns null when no matching confirmation is showing, so a missing dialog
        // ends in a NullPointerException rather than an assertion message.
        dialogWith("确认申请退还保证金").findViewById(R.id.submit).performClick();
        // The refusal toast comes only after the server replies, hence the wait.
        assertTrue(idleUntil(() -> "您暂无可退还的保证金".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(none.isFinishing());

        // Logging in as the other dealer changes the account the next refund screen loads.
        login("13800000001");
        CWDepositRefundActivity refund = Robolectric.buildActivity(CWDepositRefundActivity.class).setup().get();
        assertTrue(shows(refund, "18,000.00"));
        assertEquals("本机构保证金", text(refund, R.id.tvDepositType));
        ((EditText) refund.findViewById(R.id.etIntro)).setText("不再参拍");
        refund.findViewById(R.id.tvConfirm).performClick();
        dialogWith("确认申请退还保证金").findViewById(R.id.submit).performClick();
        // A successful application closes the screen; the toast is read only after that.
        assertTrue(idleUntil(refund::isFinishing));
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.tvTitleRight).performClick();
        Intent next = shadowOf(refund).getNextStartedActivity();
        // Built from the started intent so its extras reach the history screen, which lists the
        // reason just typed next to an earlier rejected record.
        Activity history = Robolectric.buildActivity(CWRefundDepositHistoricalRecordActivity.class, next).setup().get();
        assertTrue(shows(history, "不再参拍"));
        has(history, "审核中", "驳回原因：有未完成的交易");
    }

    @Test
    public void bankCardRefundApplicationNeedsCardNameAndBank() {
        login("13800000001");
        Activity apply = Robolectric.buildActivity(CWApplicationRefundDepositActivity.class).setup().get();
        // fields and asks pair by index, so each click before field i is filled must toast
        // asks[i]; at i = 1 only the card number is set and the toast asks for the name, proving
        // the fields are checked in this order.
        int[] fields = {R.id.etCardNumber, R.id.etUserName, R.id.etBank};
        String[] asks = {"请输入卡号", "请输入姓名", "请输入开户行"};
        for (int i = 0; i < fields.length; i++) {
            apply.findViewById(R.id.tvConfirm).performClick();
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            ((EditText) apply.findViewById(fields[i])).setText("6222020000001234 张伟 示范银行".split(" ")[i]);
        }
        // All three fields are now set, so this click submits.
        apply.findViewById(R.id.tvConfirm).performClick();
        assertTrue(idleUntil(apply::isFinishing));
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDepositApplicationShowsInTheHistory() {
        CWDepositManagementActivity m = management("13800000003");
        // Dealer 13800000003 has the in-house section and the institution section but no
        // cross-institution one.
        assertTrue(m.findViewById(R.id.llIn).isShown());
        assertFalse(m.findViewById(R.id.llNationalEnsureAmount).isShown()); // no cross-institution deposit
        assertTrue(m.findViewById(R.id.llInstitution).isShown());
        assertEquals("充值方式请联系送拍机构客户400-000-0000", text(m, R.id.tvPhone));
        CWInApplicationActivity apply = (CWInApplicationActivity) open(m, R.id.llInApplication, CWInApplicationActivity.class);
        ((EditText) apply.findViewById(R.id.etPrice)).setText("5000");
        // A price alone is refused until a payment voucher is present.
        apply.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传付款凭证!", ShadowToast.getTextOfLatestToast());
        // the photo flow hands over the uploaded voucher this way
        apply.report("http://images.example/upload/voucher.jpg", null);
        // Once report has handed over the voucher, the same click submits and closes the screen.
        apply.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(apply::isFinishing));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // The management screen m is still open, so its history link now shows the application
        // just sent.
        Activity history = open(m, R.id.llHistoricalRecord, CWDepositHistoricalRecordActivity.class);
        assertTrue(shows(history, "线下充值申请"));
        has(history, "审核中");
    }

    // ------------------------------------------------------------------ helpers

    public static void login(String mobile) {
        // Fills the form with the shared password and clicks; a started next activity marks a
        // finished login. That intent is then popped from the queue, and the screen it names is
        // never built.
        CWLoginActivity login = Robolectric.buildActivity(CWLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        shadowOf(login).getNextStartedActivity();
    }

    private static CWDepositManagementActivity management(String mobile) {
        login(mobile);
        CWDepositManagementActivity m = Robolectric.buildActivity(CWDepositManagementActivity.class).setup().get();
        // A digit in tvSecurity means the server reply has replaced the layout's placeholder.
        assertTrue(idleUntil(() -> text(m, R.id.tvSecurity).matches(".*\\d.*") && !m.isFinishing())); // the amount, not the layout's label
        return m;
    }

    /** Clicks the view and builds the screen it starts, which must be of the given class. */
    private static Activity open(Activity from, int viewId, Class<? extends Activity> expected) {
        from.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent from the queue, so a later open from the same
        // screen sees only its own intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity a, String text) {
        return settles(() -> texts(a).contains(text));
    }

    /** Waits for the condition, letting delayed redraws run (the lists post theirs 500 ms after a reply). */
    public static boolean settles(Callable<Boolean> condition) {
        // Each poll advances the main looper by 100 ms before checking, so a redraw posted 500 ms
        // later runs after about five polls; how long polling continues is up to idleUntil.
        return idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    public static void has(Activity a, String... wanted) {
        // Reads the texts once with no waiting, so callers use it only after shows or settles; a
        // failure message includes everything shown.
        String shown = texts(a);
        for (String w : wanted) assertTrue(w + " not in: " + shown, shown.contains(w));
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown alert whose message contains the text, or null. */
    public static Dialog dialogWith(String text) {
        // getShownDialogs also returns dialogs already dismissed, hence the isShowing check; the
        // first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tvContent);
            if (d.isShowing() && content != null && content.getText().toString().contains(text)) return d;
        }
        return null;
    }

    /** The shown texts under one view (a tab's page, a list row). */
    public static String textsOf(View v) {
        // A view that is not VISIBLE adds nothing and its subtree is skipped; each shown TextView
        // adds its text followed by " | ".
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " | " : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(textsOf(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The address the screen's web page last loaded (the X5 view wraps a system WebView here). */
    public static String lastUrl(Activity a) {
        // Returns null when the window holds no WebView.
        WebView web = webView(a.getWindow().getDecorView());
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    private static WebView webView(View v) {
        // Searches depth-first in child order and returns the first WebView found.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
