import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

public class AES {
    private static final int[] SBOX = new int[256];      //  S-box of SubBytes
    private static final int[] INV_SBOX = new int[256];  //  Inverse S-box of InvSubBytes

    private int keysize;        //  Key size in bits: 128, 192 or 256
    private boolean cbcmode;    //  true for CBC, false for ECB
    private boolean pkcs5;      //  true to pad the key and the input with PKCS5
    private String plaintext = "";
    private String ciphertext = "";
    private char[] key = new char[0];
    private String output = "";

    static {
        for (int i = 0; i < 256; i++) {
            int b = 0;                                                //  Multiplicative inverse of i in GF(2^8), 0 for 0
            for (int j = 1; j < 256 && i != 0 && b == 0; j++) {
                if (multiply(i, j) == 1) b = j;
            }
            int s = b ^ 0x63;                                         //  Affine transformation (FIPS-197, 5.1.1)
            for (int k = 1; k <= 4; k++) {
                s ^= ((b << k) | (b >>> (8 - k))) & 0xff;
            }
            SBOX[i] = s;
            INV_SBOX[s] = i;
        }
    }

    /**
     * Create a cipher with the given options.
     * @param keysize key size in bits: 128, 192 or 256
     * @param cbcmode true for Cipher-Block Chaining, false for Electronic Codebook
     * @param pkcs5 true to pad the key and the input with PKCS5
     */
    public AES(int keysize, boolean cbcmode, boolean pkcs5) {
        this.keysize = keysize;
        this.cbcmode = cbcmode;
        this.pkcs5 = pkcs5;
    }

    /**
     * @param plaintext the text that encrypt() reads
     */
    public void setPlaintext(String plaintext) {
        this.plaintext = plaintext;
    }

    /**
     * @param ciphertext the Base64 text that decrypt() reads
     */
    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    /**
     * @param key the keystring
     */
    public void setKey(char[] key) {
        this.key = key;
    }

    /**
     * @param keysize key size in bits: 128, 192 or 256
     */
    public void setKeysize(int keysize) {
        this.keysize = keysize;
    }

    /**
     * @param cbcmode true for Cipher-Block Chaining, false for Electronic Codebook
     */
    public void setCbcmode(boolean cbcmode) {
        this.cbcmode = cbcmode;
    }

    /**
     * @param pkcs5 true to pad the key and the input with PKCS5
     */
    public void setPKCS5(boolean pkcs5) {
        this.pkcs5 = pkcs5;
    }

    /**
     * @return the result of the last encrypt() or decrypt(), empty when it failed
     */
    public String getOutput() {
        return output;
    }

    /**
     * Encrypt the plaintext into Base64 ciphertext; in CBC mode a random IV leads the ciphertext.
     */
    public void encrypt() {
        output = "";
        byte[] input = plaintext.getBytes(StandardCharsets.UTF_8);
        if (pkcs5) {
            input = pad(input, (input.length / 16 + 1) * 16);
        }
        int[] w = keyExpansion();
        if (w == null || !wholeBlocks(input.length, "input")) return;

        int start = cbcmode ? 16 : 0;
        byte[] iv = new byte[start];                                  //  In CBC the first 16 bytes are the IV; the blocks fill the rest
        new SecureRandom().nextBytes(iv);
        byte[] result = Arrays.copyOf(iv, start + input.length);
        for (int offset = 0; offset < input.length; offset += 16) {
            int[] state = new int[16];
            for (int i = 0; i < 16; i++) {
                state[i] = (input[offset + i] ^ (cbcmode ? result[offset + i] : 0)) & 0xff;
            }
            cipher(state, w);
            for (int i = 0; i < 16; i++) {
                result[start + offset + i] = (byte) state[i];
            }
        }
        output = Base64.getEncoder().encodeToString(result);
    }

    /**
     * Decrypt the Base64 ciphertext; in CBC mode its first 16 bytes are the IV.
     */
    public void decrypt() {
        output = "";
        byte[] input;
        try {
            input = Base64.getDecoder().decode(ciphertext.trim());
        } catch (IllegalArgumentException e) {
            System.err.println("Decryption failed: the ciphertext is not Base64.");
            return;
        }
        if (cbcmode && input.length < 16) {
            System.err.println("Decryption failed: the ciphertext is too short to hold the IV.");
            return;
        }
        int[] w = keyExpansion();
        if (w == null || !wholeBlocks(input.length, "ciphertext")) return;

        int start = cbcmode ? 16 : 0;
        byte[] result = new byte[input.length - start];
        for (int offset = start; offset < input.length; offset += 16) {
            int[] state = new int[16];
            for (int i = 0; i < 16; i++) {
                state[i] = input[offset + i] & 0xff;
            }
            invCipher(state, w);
            for (int i = 0; i < 16; i++) {
                result[offset - start + i] = (byte) (state[i] ^ (cbcmode ? input[offset - 16 + i] : 0));
            }
        }
        if (pkcs5) {
            int n = result.length == 0 ? 0 : result[result.length - 1];
            boolean valid = n >= 1 && n <= 16;                       //  n bytes of value n end the text
            for (int i = 1; valid && i <= n; i++) {
                valid = result[result.length - i] == n;
            }
            if (!valid) {
                System.err.println("Decryption failed: the padding does not check out (wrong key or options?).");
                return;
            }
            result = Arrays.copyOf(result, result.length - n);
        }
        output = new String(result, StandardCharsets.UTF_8);
    }

    //  Pads data at its end with PKCS5 bytes up to length, or trims it to length
    private static byte[] pad(byte[] data, int length) {
        byte[] padded = Arrays.copyOf(data, length);
        Arrays.fill(padded, Math.min(data.length, length), length, (byte) (length - data.length));
        return padded;
    }

    //  Without padding, data must be whole 16-byte blocks
    private static boolean wholeBlocks(int length, String what) {
        if (length % 16 != 0) {
            System.err.println("The " + what + " is not a whole number of 16-byte blocks.");
        }
        return length % 16 == 0;
    }

    //  KeyExpansion (FIPS-197, 5.2): the round keys, 16 bytes for each of the Nr + 1 rounds
    private int[] keyExpansion() {
        byte[] k = new String(key).getBytes(StandardCharsets.UTF_8);
        int keyBytes = keysize / 8;
        if (pkcs5) {
            k = pad(k, keyBytes);
        } else if (k.length != keyBytes) {
            System.err.println("The key is " + k.length + " bytes; " + keyBytes + " are needed when padding is disabled.");
            return null;
        }
        int[] w = new int[16 * (keyBytes / 4 + 7)];
        for (int i = 0; i < keyBytes; i++) {
            w[i] = k[i] & 0xff;
        }
        int rcon = 1;
        for (int i = keyBytes; i < w.length; i += 4) {
            int[] t = {w[i - 4], w[i - 3], w[i - 2], w[i - 1]};
            if (i % keyBytes == 0) {                                 //  RotWord, SubWord and Rcon
                t = new int[] {SBOX[t[1]] ^ rcon, SBOX[t[2]], SBOX[t[3]], SBOX[t[0]]};
                rcon = multiply(rcon, 2);
            } else if (keyBytes > 24 && i % keyBytes == 16) {        //  SubWord for 256-bit keys
                subBytes(t, SBOX);
            }
            for (int j = 0; j < 4; j++) {
                w[i + j] = w[i + j - keyBytes] ^ t[j];
            }
        }
        return w;
    }

    //  Cipher (FIPS-197, 5.1) on one block
    private static void cipher(int[] state, int[] w) {
        int rounds = w.length / 16 - 1;
        addRoundKey(state, w, 0);
        for (int round = 1; round <= rounds; round++) {
            subBytes(state, SBOX);
            shiftRows(state, 1);
            if (round < rounds) mixColumns(state, 2, 3, 1, 1);
            addRoundKey(state, w, round);
        }
    }

    //  InvCipher (FIPS-197, 5.3) on one block
    private static void invCipher(int[] state, int[] w) {
        int rounds = w.length / 16 - 1;
        addRoundKey(state, w, rounds);
        for (int round = rounds - 1; round >= 0; round--) {
            shiftRows(state, 3);
            subBytes(state, INV_SBOX);
            addRoundKey(state, w, round);
            if (round > 0) mixColumns(state, 14, 11, 13, 9);
        }
    }

    //  SubBytes, or InvSubBytes with the inverse S-box
    private static void subBytes(int[] state, int[] box) {
        for (int i = 0; i < state.length; i++) {
            state[i] = box[state[i]];
        }
    }

    //  ShiftRows turns row r left by r (shift 1), InvShiftRows right by r (shift 3); state[r + 4c] is row r, column c
    private static void shiftRows(int[] state, int shift) {
        int[] old = state.clone();
        for (int i = 0; i < 16; i++) {
            state[i] = old[i % 4 + 4 * ((i / 4 + shift * (i % 4)) % 4)];
        }
    }

    //  MixColumns with the coefficients {2, 3, 1, 1}, InvMixColumns with {14, 11, 13, 9}
    private static void mixColumns(int[] state, int... m) {
        for (int c = 0; c < 16; c += 4) {
            int[] a = Arrays.copyOfRange(state, c, c + 4);
            for (int r = 0; r < 4; r++) {
                state[c + r] = multiply(m[0], a[r]) ^ multiply(m[1], a[(r + 1) % 4])
                        ^ multiply(m[2], a[(r + 2) % 4]) ^ multiply(m[3], a[(r + 3) % 4]);
            }
        }
    }

    //  AddRoundKey: XOR the round's key into the state
    private static void addRoundKey(int[] state, int[] w, int round) {
        for (int i = 0; i < 16; i++) {
            state[i] ^= w[16 * round + i];
        }
    }

    //  Multiplication in GF(2^8) modulo x^8 + x^4 + x^3 + x + 1
    private static int multiply(int a, int b) {
        int product = 0;
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) product ^= a;
            a <<= 1;
            if ((a & 0x100) != 0) a ^= 0x11b;
        }
        return product;
    }
}
