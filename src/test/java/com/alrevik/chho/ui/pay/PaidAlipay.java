package com.alrevik.chho.ui.pay;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Test-only Alipay that pays: a Robolectric shadow of the stand-in PayTask, named in a test's
 * {@code @Config(shadows = PaidAlipay.class)}. Like Alipay, it sends the payment notice to the
 * order's notify_url (the API server stand-in), then answers resultStatus 9000.
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        notifyPaid(order.get("notify_url"), order.get("out_trade_no"));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** The payment provider's notice to the seller's server: the order is paid. */
    public static void notifyPaid(String notifyUrl, String orderId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("out_trade_no=" + orderId + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new IllegalStateException("notify answered " + c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
