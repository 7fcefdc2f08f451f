/*
 * Checks the default request headers that HeaderUtil builds from the stored user, once with a user
 * and once without.
 */
package cn.zq.mobile.common.okhttp;

import static org.junit.Assert.assertEquals;

import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.testing.AppTest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import okhttp3.Headers;

import org.junit.Test;

public class HeaderUtilTest extends AppTest {

    @Test
    public void headersCarryTheUserAndTheSignatureOfUserAndSession() throws Exception {
        CommonSharePreference.setUserInfo(new UserInfo("1001", "s-77", "13800000000", ""));
        Headers h = HeaderUtil.getDefaultHeader("http://127.0.0.1/ftapi/x", Collections.emptyMap());
        // The expected signature is the lowercase hex MD5 of "1001::s-77", the user id and session
        // id joined by "::". BigInteger(1, ...) reads the digest as a positive number, and %032x
        // restores leading zeros to 32 digits.
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("1001::s-77".getBytes(StandardCharsets.UTF_8))));
        assertEquals("1001", h.get("x-ftweb-userid"));
        assertEquals("s-77", h.get("x-ftweb-sessionid"));
        assertEquals(md5, h.get("x-ftweb-signature"));
        assertEquals("13800000000", h.get("x-ftweb-mobile"));
        assertEquals("android", h.get("x-ftweb-appos"));
        assertEquals("1.0.0", h.get("x-ftweb-version"));
    }

    @Test
    public void withoutAUserTheUserFieldsAreDashes() {
        Headers h = HeaderUtil.getDefaultHeader("http://127.0.0.1/ftapi/x", Collections.emptyMap());
        // This test stores no user, so the user id and the signature fall back to "--".
        assertEquals("--", h.get("x-ftweb-userid"));
        assertEquals("--", h.get("x-ftweb-signature"));
    }
}
