/*
 * Exercises the window that CryptoX.main opens, through its own widgets rather than through AES
 * directly. Before each test, start opens a fresh window and finds the text areas, key field and
 * combo boxes by walking the component tree. After each test, close disposes the window. click and
 * type run on the event thread with invokeAndWait, so the assertions that follow see the state the
 * handlers left. The tests depend on the order in which components are added and on System.out and
 * System.err appearing in the terminal area.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job of the window that CryptoX.main opens, driven through its widgets on the event thread.
 */
class CryptoXTest {

    private Frame frame;
    private JTextArea input;      //  The text areas in the order the designer adds them: input, output, terminal
    private JTextArea output;
    private JTextArea terminal;
    private JPasswordField key;
    private List<JComboBox> combos;  //  Key size, mode, padding

    @BeforeEach
    void start() throws Exception {
        CryptoX.main(new String[0]);
        // Frames disposed by earlier tests stay in getFrames, so the filter on isShowing keeps
        // them out. get throws if no frame is showing.
        frame = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
        List<JTextArea> areas = find(frame, JTextArea.class);
        input = areas.get(0);
        output = areas.get(1);
        terminal = areas.get(2);
        key = find(frame, JPasswordField.class).get(0);
        combos = find(frame, JComboBox.class);
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * Searches depth first in child order, so list indexes follow the order in which components
     * were added. A match that is also a Container is still searched, since Swing components are
     * containers.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    /**
     * Clicks the first button whose text matches exactly, and throws if none does.
     */
    private void click(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(frame, JButton.class).stream()
                .filter(b -> text.equals(b.getText())).findFirst().get().doClick());
    }

    private void type(JTextArea area, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> area.setText(text));
    }

    @Test
    void encryptThenDecryptGivesTheTextBackWithTheDefaults() throws Exception {
        // Checks that main installed the Nimbus look and feel.
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        // Multibyte characters and a newline check that the round trip through UTF-8 and Base64 is
        // lossless.
        String text = "Grüße aus Köln,\nzweite Zeile: 東京 ☣";
        SwingUtilities.invokeAndWait(() -> key.setText("any key"));
        type(input, text);
        click("Encrypt");
        String ciphertext = output.getText();
        // The ciphertext must be non-empty and must not leak a readable piece of the plaintext.
        assertFalse(ciphertext.isEmpty() || ciphertext.contains("Köln"), ciphertext);

        type(input, ciphertext);
        click("Decrypt");
        assertEquals(text, output.getText());
    }

    @Test
    void optionsButtonShowsAndHidesTheOptions() throws Exception {
        // The options panel is taken to be the parent of the key size box.
        Component options = combos.get(0).getParent();
        assertFalse(options.isVisible());
        click("⚙");
        assertTrue(options.isShowing());
        click("⚙");
        assertFalse(options.isVisible());
    }

    @Test
    void optionsSetKeySizeModeAndPadding() throws Exception {
        String key256 = "0123456789abcdefghijklmnopqrstuv";
        String text = "sixteen bytes!!!";
        SwingUtilities.invokeAndWait(() -> {
            combos.get(0).setSelectedIndex(2);  //  256-Bit
            combos.get(1).setSelectedIndex(1);  //  Electronic Codebook
            combos.get(2).setSelectedIndex(1);  //  Padding disabled
            key.setText(key256);
        });
        type(input, text);
        click("Encrypt");
        // Encrypts with the JDK as a reference. The 16-byte text and 32-byte key suit ECB without
        // padding.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key256.getBytes(StandardCharsets.UTF_8), "AES"));
        assertArrayEquals(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                Base64.getDecoder().decode(output.getText()));

        type(input, output.getText());
        click("Decrypt");
        assertEquals(text, output.getText());
    }

    @Test
    void clearEmptiesTheTerminal() throws Exception {
        System.out.println("to the terminal");
        // The exact text shows that System.out is routed into the terminal and that it starts out
        // empty.
        assertEquals("to the terminal\n", terminal.getText());
        click("Clear");
        assertEquals("", terminal.getText());
    }

    @Test
    void aboutButtonShowsTheAboutText() throws Exception {
        click("☣");
        assertTrue(output.getText().contains("AES Encryption Algorithm Implementation Based On FIPS-197"));
    }

    @Test
    void aFailureShowsItsCauseInTheTerminalAndEmptiesTheOutput() throws Exception {
        type(input, "plain");
        click("Encrypt");
        assertNotEquals("", output.getText());
        // The space and '!' are not Base64 characters, so decoding fails.
        type(input, "not Base64!");
        click("Decrypt");
        assertEquals("", output.getText());
        // Only the AES error line shows, so System.err also reaches the terminal, and nothing else
        // was printed before it.
        assertEquals("Decryption failed: the ciphertext is not Base64.\n", terminal.getText());
    }
}
