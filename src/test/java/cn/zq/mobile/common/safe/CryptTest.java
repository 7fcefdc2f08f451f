package cn.zq.mobile.common.safe;

import static org.junit.Assert.assertEquals;

import com.alrevik.chho.testing.AppTest;

import org.junit.Test;

public class CryptTest extends AppTest {

    @Test
    public void xxteaEncodeGivesTheStandardCipherInBase64() {
        // A published XXTEA vector: UTF-8 text, key zero-padded to 16 bytes, length word appended.
        assertEquals("QncB1C0rHQoZ1eRiPM4dsZtRi9pNrp7sqvX76cFXvrrIHXL6",
                Crypt.xxteaEncode("Hello World! 你好，中国！", "1234567890"));
    }

    @Test
    public void xxteaEncodeOfNothingIsEmpty() {
        assertEquals("", Crypt.xxteaEncode("", "1234567890"));
    }
}
