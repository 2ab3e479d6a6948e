/*
 * Round-trips bytes through Cryptor with a single key and checks that decrypting with a different
 * key yields null.
 */
package com.tencent.qphone.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class CryptorTest {
    @Test
    public void decryptReversesEncryptOnlyWithTheSameKey() {
        byte[] key = "0123456789abcdef".getBytes();
        Cryptor c = new Cryptor();
        // The lengths cover empty and single-byte input and sizes on either side of 8.
        for (int n : new int[] {0, 1, 7, 8, 100}) {
            byte[] plain = new byte[n];
            for (int i = 0; i < n; i++) {
                // The cast wraps the product: i = 9 gives 279, which is stored as 23.
                plain[i] = (byte) (i * 31);
            }
            byte[] sealed = c.encrypt(plain, key);
            // the sealed bytes don't show the plain text (a 1-byte text may match by chance)
            assertFalse(n >= 7 && Arrays.equals(plain, Arrays.copyOf(sealed, n)));
            assertArrayEquals(plain, c.decrypt(sealed, key));
        }
        assertNull(c.decrypt(c.encrypt("secret".getBytes(), key), "fedcba9876543210".getBytes()));
    }
}
