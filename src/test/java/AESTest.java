/*
 * Checks AES against the JDK's javax.crypto Cipher as an independent reference, by comparing raw
 * bytes after Base64 decoding. It covers ECB output for each key size, CBC output that javax
 * decrypts using the leading 16 bytes as the IV, and PKCS5 padding or trimming of the key. The
 * failure paths are driven through assertFailure, which captures System.err around a single
 * encrypt or decrypt call. Several tests share TEXT, whose multibyte UTF-8 characters make byte
 * lengths differ from character counts.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * AES's rules, checked against javax.crypto as an independent reference.
 */
class AESTest {

    private static final String TEXT = "Grüße, Jürgen!\nÇa va? 東京";

    /**
     * A null iv selects the init overload without parameters, as ECB needs. doFinal handles the
     * whole input, padding included, in one call.
     */
    private static byte[] javax(String transformation, int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        if (iv == null) cipher.init(mode, spec);
        else cipher.init(mode, spec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    void ecbWithoutPaddingMatchesJavaxForEachKeySize() throws Exception {
        // Taking the first keysize / 8 characters gives keys of 16, 24 and 32 bytes, since the key
        // is ASCII. The text is exactly 32 bytes, two whole blocks, because encryption with
        // padding off rejects partial blocks.
        String key = "0123456789abcdefghijklmnopqrstuv";
        String text = "Two blocks of plain text, 32 b.!";
        for (int keysize : new int[] {128, 192, 256}) {
            AES aes = new AES(keysize, false, false);
            aes.setKey(key.substring(0, keysize / 8).toCharArray());
            aes.setPlaintext(text);
            aes.encrypt();
            byte[] expected = javax("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE,
                    bytes(key.substring(0, keysize / 8)), null, bytes(text));
            assertArrayEquals(expected, Base64.getDecoder().decode(aes.getOutput()), keysize + "-bit");
        }
    }

    @Test
    void cbcWithPkcs5LeadsWithRandomIvAndDecryptsWithJavax() throws Exception {
        AES aes = new AES(128, true, true);
        aes.setKey("sixteen byte key".toCharArray());
        aes.setPlaintext(TEXT);
        aes.encrypt();
        byte[] ciphertext = Base64.getDecoder().decode(aes.getOutput());
        // Splits the output as encrypt lays it out: bytes 0 to 15 are the IV and the rest are the
        // cipher blocks.
        byte[] plain = javax("AES/CBC/PKCS5Padding", Cipher.DECRYPT_MODE, bytes("sixteen byte key"),
                Arrays.copyOf(ciphertext, 16), Arrays.copyOfRange(ciphertext, 16, ciphertext.length));
        assertEquals(TEXT, new String(plain, StandardCharsets.UTF_8));

        String first = aes.getOutput();
        aes.encrypt();
        // Two runs differ only because each draws a new IV from SecureRandom.
        assertNotEquals(first, aes.getOutput());  //  a fresh IV each time

        aes.setCiphertext("  " + first + "\n");   //  whitespace around a pasted ciphertext is ignored
        aes.decrypt();
        assertEquals(TEXT, aes.getOutput());
    }

    @Test
    void shortKeyIsPaddedAndLongKeyTrimmed() throws Exception {
        // Builds the key that AES pads to. "abc" is 3 bytes and 192 bits needs 24, so 21 bytes of
        // value 21 follow it.
        byte[] padded = bytes("abc");
        padded = Arrays.copyOf(padded, 24);
        Arrays.fill(padded, 3, 24, (byte) 21);
        AES aes = new AES(192, false, true);
        aes.setPlaintext(TEXT);
        aes.setKey("abc".toCharArray());
        aes.encrypt();
        assertArrayEquals(javax("AES/ECB/PKCS5Padding", Cipher.ENCRYPT_MODE, padded, null, bytes(TEXT)),
                Base64.getDecoder().decode(aes.getOutput()));

        // This key is 32 bytes. pad cuts it to its first 24 bytes, and its fill range, from 24 to
        // 24, is empty.
        aes.setKey("0123456789abcdefghijklmnOVERLONG".toCharArray());
        aes.encrypt();
        assertArrayEquals(javax("AES/ECB/PKCS5Padding", Cipher.ENCRYPT_MODE,
                bytes("0123456789abcdefghijklmn"), null, bytes(TEXT)), Base64.getDecoder().decode(aes.getOutput()));
    }

    @Test
    void eachFailurePrintsOneLineAndLeavesOutputEmpty() {
        AES aes = new AES(128, true, true);
        aes.setKey("0123456789abcdef".toCharArray());
        aes.setPlaintext("no padding here!");
        aes.encrypt();
        String good = aes.getOutput();
        assertFailure(aes, "not Base64", "%%% not Base64 %%%");  //  right after a success: its result is gone
        // "AAAA" decodes to 3 bytes, below the 16 that CBC needs for the IV.
        assertFailure(aes, "too short", "AAAA");
        // The first 24 characters decode to 18 bytes and "AAAA" adds 3, giving 21 bytes: enough
        // for the IV but not whole blocks.
        assertFailure(aes, "16-byte blocks", good.substring(0, 24) + "AAAA");

        aes.setPKCS5(false);
        // With padding off, the 16-byte plaintext is one whole block, so this succeeds and yields
        // an IV plus one block.
        aes.encrypt();
        String unpadded = aes.getOutput();
        aes.setPlaintext("fifteen bytes!!");
        // The 16-byte key passes, so the failure comes from the 15-byte input not being a whole
        // block.
        assertFailure(aes, "16-byte blocks", null);
        aes.setKey("short key".toCharArray());
        // The key check in keyExpansion runs before the block check, so the 9-byte key is reported
        // first.
        assertFailure(aes, "The key is 9 bytes; 16 are needed", null);

        aes.setPKCS5(true);                                     //  "no padding here!" ends in no PKCS5 padding
        aes.setKey("0123456789abcdef".toCharArray());
        // The decrypted block ends in '!', outside the range 1 to 16, so the padding check rejects
        // it.
        assertFailure(aes, "padding does not check out", unpadded);
    }

    //  Runs decrypt on ciphertext, or encrypt where it is null: one ASCII line names the cause and the output is empty
    private static void assertFailure(AES aes, String cause, String ciphertext) {
        // Keeps the real stream so that finally restores it even if the call throws. Autoflush
        // makes the println reach the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            if (ciphertext == null) {
                aes.encrypt();
            } else {
                aes.setCiphertext(ciphertext);
                aes.decrypt();
            }
        } finally {
            System.setErr(err);
        }
        String printed = captured.toString(StandardCharsets.US_ASCII);
        // A single newline, at the very end, means exactly one line was printed.
        assertTrue(printed.contains(cause) && printed.indexOf('\n') == printed.length() - 1, printed);
        // Decoding as US_ASCII turns any non-ASCII byte into a replacement character of 128 or
        // above, which this check catches.
        assertTrue(printed.chars().allMatch(c -> c < 128), printed);
        assertEquals("", aes.getOutput());
    }
}
