import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.swing.JTextArea;

public class GUIconsole extends OutputStream {
    private JTextArea textArea; //  The JTextArea object that will print console messages.

    //
    //  Redirects our system.out and system.err to the JTextArea object.
    //
    public GUIconsole(JTextArea external) {
        this.textArea = external;
    }

    @Override
    public void write(int b) {
        textArea.append(String.valueOf((char) b)); //  Writes the specified byte to this OutputStream (based on the docs).
        textArea.setCaretPosition(textArea.getDocument().getLength()); //  Adjusts text area caret position so that it jumps to the correct spot when new text is appended.
    }

    @Override
    public void write(byte[] b, int off, int len) {
        textArea.append(new String(b, off, len, Charset.defaultCharset())); //  Decodes the bytes as the PrintStream encoded them, so that non-ASCII text reads right.
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
}
