/*
 * Builds a Swing window for encrypting and decrypting text with a shared AES object, and sends the
 * process's standard output and error into an on-screen terminal pane. main picks the look and
 * feel, creates the AES object, then builds the window. The constructor lays out the components
 * first and then attaches listeners. Encrypt and Decrypt copy the input text and key into the AES
 * object, run it, and show its output. The three option combo boxes change the AES settings only
 * when their selection changes. The remaining buttons show or hide the options row, clear the
 * terminal, and show a help text.
 */
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CryptoX {

    /**
     * Assigned anew each time the constructor runs; it wraps terminalTextArea through GUIconsole.
     */
    public static PrintStream pstream;  //  This printstream is created so that stdout and stderr can be redirected to a JTextArea object

    /**
     * Every handler dereferences this when an event fires, so it must be assigned before any
     * button or combo box is used; main assigns it before the window is built.
     */
    private static AES cryptox;  //  Create a cryptox object reference variable so that it can be accessed by both static and non-static blocks

    /**
     * Initialize the main components of the program.
     */
    public CryptoX()
    {
        // Must run before anything else here, because every listener below is attached to a field
        // this call creates, and the PrintStream needs terminalTextArea to exist.
        $$$setupUI$$$();  //  Build the UI components

        // From here on, anything in the process that prints to System.out or System.err is
        // appended to the terminal pane rather than the console.
        pstream = new PrintStream(new GUIconsole(terminalTextArea));  //  Redirect stdout and stderr to the JTextArea object
        System.setOut(pstream);                                       //  by using a PrintStream object
        System.setErr(pstream);

        // The options panel starts hidden in the setup method, so the first press shows it and the
        // next press hides it again.
        optionsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                optionsPanel.setVisible( !optionsPanel.isVisible() );  //  Toggle the visibility of the Options panel when button pressed
            }
        });


        // Reads the current input and key on every press, so editing either and pressing again
        // re-encrypts with the new values.
        encryptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cryptox.setPlaintext(inputTextArea.getText());             //  Set the input text equal to the plaintext
                cryptox.setKey(keyField.getPassword());                    //  Collect the key entered in the password field and store it
                // Listeners run on the Swing event thread, so the window does not repaint or react
                // until encrypt returns.
                cryptox.encrypt();                                      //  Encrypt the input
                // Replaces any earlier output, including the help text.
                outputTextArea.setText(cryptox.getOutput());       //  And send the results to the output text area
            }
        });

        // The same input area serves both directions; calling setCiphertext rather than
        // setPlaintext decides how the text is treated.
        decryptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cryptox.setCiphertext(inputTextArea.getText());            //  Set the input text equal to the ciphertext
                cryptox.setKey(keyField.getPassword());                    //  Collect that key entered in the password field and store it
                cryptox.decrypt();
                outputTextArea.setText(cryptox.getOutput());
            }
        });

        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only the on-screen history is removed; the redirected streams keep appending to
                // the same area afterwards.
                terminalTextArea.setText(null);  //  Set the terminal text area to null, which empties the text area
            }
        });

        // The index-to-size mapping depends on the model order built in the setup method, where
        // index 0 is "128-Bit", 1 is "192-Bit" and 2 is "256-Bit"; reordering those entries
        // changes the key size silently.
        keystrengthComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                switch(keystrengthComboBox.getSelectedIndex()) {         //  Set the key size to use based on the selection
                    case 0: cryptox.setKeysize(128); break;
                    case 1: cryptox.setKeysize(192); break;
                    case 2: cryptox.setKeysize(256); break;
                }
            }
        });

        // Index 0 is "Cipher-Block Chaining" and maps to true; index 1 is "Electronic Codebook"
        // and maps to false.
        ciphermodeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                switch(ciphermodeComboBox.getSelectedIndex()) {          //  Set the block cipher mode of operation based on the selection
                    case 0: cryptox.setCbcmode(true); break;
                    case 1: cryptox.setCbcmode(false); break;
                }
            }
        });

        // Index 0 is "PKCS5" and maps to true; index 1 is "Disabled" and maps to false.
        paddingComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                switch(paddingComboBox.getSelectedIndex()) {              //  Set padding scheme based on the selection
                    case 0: cryptox.setPKCS5(true); break;
                    case 1: cryptox.setPKCS5(false); break;
                }
            }
        });

        // Takes over the output pane to show a fixed help text instead of cipher output.
        meButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Location 0 collapses the input side, so the output side fills the whole split
                // pane.
                textSplitPane.setDividerLocation(0);  //  Move the JSplitPane divider to the left when button is pressed
                outputTextArea.setText("Author: Jane Doe\n\n" +
                        "AES Encryption Algorithm Implementation Based On FIPS-197 Documentation\n\n" +
                        "Options:\n" +
                        "  - Keysize  :: Select the desired encryption strength.\n" +
                        "  - Padding  :: Specify whether PKCS5 padding should be used.\n" +
                        "  - Mode     :: Select the block cipher mode of operation.\n" +
                        "  - Clear    :: Click to clear the terminal text.\n\n" +
                        "Notes:\n" +
                        "  - Keysize\n" +
                        "        Valid key sizes are 128, 192, and 256 bits (16, 24, 32 characters, respectively).\n" +
                        "          You can switch between the various different encryption strengths by pressing\n" +
                        "          the ⚙ button.\n" +
                        "        By default, Keystrings of any size may be used but will incur the following restrictions:\n" +
                        "          -A shorter key will be padded at the end using PKCS5.\n" +
                        "          -A longer key will be trimmed to the specified size.\n\n" +
                        "  - Padding\n" +
                        "        If PKCS5 padding is enabled, both the keystring and the input text (plaintext)\n" +
                        "          will be padded at the end to meet the required key size and input length.\n" +
                        "        If padding is disabled, encryption will fail unless the key to be used is exactly\n" +
                        "          16, 24, or 32 characters in length, depending on which encryption strength is\n" +
                        "          currently selected.\n\n" +
                        "  - Block Cipher Mode Of Operation\n" +
                        "      CBC    (CBC MODE OF OPERATION IS HIGHLY RECOMMENDED!)\n" +
                        "        If Cipher-Block Chaining (CBC) mode is enabled, a random IV is always generated during\n" +
                        "          the encryption process and is stored as the first 16 bytes of the ciphertext. This\n" +
                        "          guarantees that the same combination of plaintext and Keystring will never generate\n" +
                        "          the same output twice, thus reducing the likelihood of related key attacks.\n" +
                        "      ECB\n" +
                        "        The Electronic Codebook (ECB) mode of operation processes each of the input data blocks\n" +
                        "          individually. Since each processed block always generates the same output, its use is\n" +
                        "          is not recommended. This mode of operation does not hide data patterns well, and is more\n" +
                        "          prone to cryptoanalytic attacks than CBC.\n");
                // setText leaves the caret after the inserted text, which would scroll to the end;
                // moving the caret to 0 shows the help from its top.
                outputTextArea.setCaretPosition(0);
            }
        });
    }

    /**
     * The start of the program
     * @param args nothing
     */
    public static void main(String[] args) {
        // Must run before any component is created, since components take their look from the look
        // and feel installed when they are built.
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel"); //  Set the UI to Nimbus
        }
        catch (Exception e) { }

        // Created before the window so the listeners find it. The combo boxes begin at index 0
        // without firing their listeners, so until the user changes a selection, only these
        // constructor arguments set the key size, mode and padding.
        cryptox = new AES(128,true,true);

        JFrame frame = new JFrame("CryptoX");
        // Constructing CryptoX also redirects System.out and System.err; the content pane is the
        // root panel that the setup method builds.
        frame.setContentPane(new CryptoX().CryptoX);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame from the root panel's preferred size of 430 by 330, plus the
        // frame's decorations.
        frame.pack();
        frame.setVisible(true);
    }

    //    Private Instances
    private JTextArea terminalTextArea;
    /**
     * Root panel, which shares the class's name; main and $$$getRootComponent$$$ both hand it out.
     */
    private JPanel CryptoX;
    private JButton encryptButton;
    private JButton decryptButton;
    private JPasswordField keyField;
    private JScrollPane inputScrollPane;
    private JTextArea inputTextArea;
    private JScrollPane outputScrollPane;
    private JTextArea outputTextArea;
    private JLabel keyLabel;
    private JButton optionsButton;
    private JComboBox keystrengthComboBox;
    private JComboBox ciphermodeComboBox;
    private JComboBox paddingComboBox;
    /**
     * Row of option controls, hidden until optionsButton is pressed.
     */
    private JPanel optionsPanel;
    private JButton clearButton;
    private JLabel advancedEncryptionStandardLabel;
    private JLabel cryptoxLabel;
    private JButton meButton;
    private JLabel versionLabel;
    private JPanel headerPanel;
    /**
     * Holds the input pane on the left and the output pane on the right.
     */
    private JSplitPane textSplitPane;
    
    //  Used by the swing UI designer to create the program UI
    private void $$$setupUI$$$() {
        // The root grid has five rows: the header in row 0, the text split pane in row 1, the key
        // label, key field and terminal in row 2, the options button and Encrypt and Decrypt in
        // row 3 (the terminal spans rows 2 and 3), and the options panel in row 4.
        CryptoX = new JPanel();
        CryptoX.setLayout(new GridLayoutManager(5, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Minimum and preferred size are equal, so the window opens at its smallest allowed size
        // and can only grow.
        CryptoX.setMinimumSize(new Dimension(430, 330));
        CryptoX.setForeground(new Color(-13421773));
        CryptoX.setBackground(new Color(-15527149));
        CryptoX.setPreferredSize(new Dimension(430, 330));
        // With this client property Swing does not render text that starts with "<html>" as HTML;
        // it is set on most components below.
        CryptoX.putClientProperty("html.disable", Boolean.TRUE);
        final Border border1 = BorderFactory.createLineBorder(new Color(-13421773));
        Font font = CryptoX.getFont();
        CryptoX.setBorder(BorderFactory.createTitledBorder(border1, null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(font.getName(), Font.BOLD, 18), new Color(-5978567)));
        encryptButton = new JButton();
        encryptButton.setForeground(new Color(-5978567));
        encryptButton.setBackground(new Color(-13421773));
        encryptButton.setText("Encrypt");
        encryptButton.setFocusable(true);
        encryptButton.setFocusPainted(false);
        encryptButton.putClientProperty("html.disable", Boolean.TRUE);
        // Row 3, column 1; it stretches horizontally but keeps a fixed height.
        CryptoX.add(encryptButton, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        decryptButton = new JButton();
        decryptButton.setForeground(new Color(-5978567));
        decryptButton.setBackground(new Color(-13421773));
        decryptButton.setText("Decrypt");
        decryptButton.setFocusable(true);
        decryptButton.setFocusPainted(false);
        decryptButton.putClientProperty("html.disable", Boolean.TRUE);
        // Row 3, column 2, beside Encrypt.
        CryptoX.add(decryptButton, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        keyField = new JPasswordField();
        keyField.setCaretColor(new Color(-26368));
        // Each typed key character is shown as this symbol, and getPassword returns the characters
        // as a char array rather than a String.
        keyField.setEchoChar('☣');
        keyField.setForeground(new Color(-5978567));
        keyField.setSelectedTextColor(new Color(-26368));
        keyField.setText("");
        // Width hint of 32 columns for the key text.
        keyField.setColumns(32);
        keyField.setBackground(new Color(-13421773));
        keyField.putClientProperty("html.disable", Boolean.TRUE);
        // Spans columns 1 and 2 above the two action buttons. The preferred width is 150, and a
        // height of -1 leaves the preferred height unset.
        CryptoX.add(keyField, new GridConstraints(2, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        textSplitPane = new JSplitPane();
        // A weight of 0.5 shares any extra width equally between input and output when the window
        // is resized.
        textSplitPane.setResizeWeight(0.5);
        textSplitPane.setOneTouchExpandable(true);
        textSplitPane.setForeground(new Color(-13421773));
        // Starting divider position in pixels, about half of the 430-pixel preferred width.
        textSplitPane.setDividerLocation(206);
        textSplitPane.setOpaque(true);
        textSplitPane.setLastDividerLocation(-1);
        textSplitPane.setBackground(new Color(-15527149));
        // Spans all four columns and is the only root cell that wants to grow in both directions,
        // so it takes most of any extra space; 200 by 200 is its preferred size.
        CryptoX.add(textSplitPane, new GridConstraints(1, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(200, 200), null));
        inputScrollPane = new JScrollPane();
        textSplitPane.setLeftComponent(inputScrollPane);
        inputTextArea = new JTextArea();
        inputTextArea.setText("");
        inputTextArea.setDropMode(DropMode.USE_SELECTION);
        // Together with line wrap, long lines break at word boundaries instead of scrolling
        // sideways.
        inputTextArea.setWrapStyleWord(true);
        inputTextArea.setSelectedTextColor(new Color(-26368));
        inputTextArea.setColumns(0);
        inputTextArea.setForeground(new Color(-5978567));
        inputTextArea.setTabSize(4);
        inputTextArea.setLineWrap(true);
        inputTextArea.setBackground(new Color(-13421773));
        inputTextArea.setCaretColor(new Color(-26368));
        inputTextArea.putClientProperty("html.disable", Boolean.TRUE);
        inputScrollPane.setViewportView(inputTextArea);
        outputScrollPane = new JScrollPane();
        textSplitPane.setRightComponent(outputScrollPane);
        outputTextArea = new JTextArea();
        outputTextArea.setText("");
        outputTextArea.setDropMode(DropMode.USE_SELECTION);
        outputTextArea.setWrapStyleWord(true);
        outputTextArea.setSelectedTextColor(new Color(-26368));
        outputTextArea.setColumns(0);
        outputTextArea.setForeground(new Color(-5978567));
        // Not editable but still enabled, so the user can select and copy the output without
        // changing it.
        outputTextArea.setEditable(false);
        outputTextArea.setTabSize(4);
        outputTextArea.setLineWrap(true);
        outputTextArea.setEnabled(true);
        outputTextArea.setBackground(new Color(-13421773));
        outputTextArea.setCaretColor(new Color(-26368));
        outputTextArea.putClientProperty("html.disable", Boolean.TRUE);
        outputScrollPane.setViewportView(outputTextArea);
        keyLabel = new JLabel();
        Font keyLabelFont = keyLabel.getFont();
        keyLabel.setFont(new Font(keyLabelFont.getName(), Font.BOLD, 22));
        keyLabel.setText("⚷");
        keyLabel.setHorizontalAlignment(JLabel.RIGHT);
        keyLabel.setHorizontalTextPosition(JLabel.RIGHT);
        keyLabel.setForeground(new Color(-26368));
        keyLabel.setIconTextGap(4);
        // Anchored east so the key symbol sits right next to the key field in column 1.
        CryptoX.add(keyLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        optionsButton = new JButton();
        optionsButton.setForeground(new Color(-5978567));
        optionsButton.setInheritsPopupMenu(true);
        optionsButton.setBackground(new Color(-13421773));
        optionsButton.setText("⚙");
        Font optionsButtonFont = optionsButton.getFont();
        optionsButton.setFont(new Font(optionsButtonFont.getName(), optionsButtonFont.getStyle(), 16));
        optionsButton.setToolTipText("Options...");
        optionsButton.setHorizontalTextPosition(JButton.CENTER);
        optionsButton.setFocusable(true);
        optionsButton.setHorizontalAlignment(JButton.LEFT);
        optionsButton.setMargin(new Insets(2, 2, 2, 2));
        optionsButton.setFocusPainted(false);
        optionsButton.putClientProperty("html.disable", Boolean.TRUE);
        // Row 3, column 0, below the key label.
        CryptoX.add(optionsButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        optionsPanel = new JPanel();
        optionsPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Hidden at start; the options button toggles it.
        optionsPanel.setVisible(false);
        optionsPanel.setForeground(new Color(-16777216));
        optionsPanel.setBackground(new Color(-16777216));
        // Row 4 spans all four columns, so the options appear as a full-width strip below the
        // buttons.
        CryptoX.add(optionsPanel, new GridConstraints(4, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        keystrengthComboBox = new JComboBox();
        keystrengthComboBox.setForeground(new Color(-5978567));
        keystrengthComboBox.setOpaque(true);
        keystrengthComboBox.setBackground(new Color(-13421773));
        // The order of these entries must match the index switch in the key strength listener.
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        defaultComboBoxModel1.addElement("128-Bit");
        defaultComboBoxModel1.addElement("192-Bit");
        defaultComboBoxModel1.addElement("256-Bit");
        keystrengthComboBox.setModel(defaultComboBoxModel1);
        keystrengthComboBox.putClientProperty("html.disable", Boolean.TRUE);
        // Preferred size 38 by 24; it can grow horizontally but keeps a fixed height.
        optionsPanel.add(keystrengthComboBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(38, 24), null));
        ciphermodeComboBox = new JComboBox();
        ciphermodeComboBox.setForeground(new Color(-5978567));
        ciphermodeComboBox.setBackground(new Color(-13421773));
        // Index 0 must stay Cipher-Block Chaining to match the mode listener, which maps it to
        // true.
        final DefaultComboBoxModel defaultComboBoxModel2 = new DefaultComboBoxModel();
        defaultComboBoxModel2.addElement("Cipher-Block Chaining");
        defaultComboBoxModel2.addElement("Electronic Codebook");
        ciphermodeComboBox.setModel(defaultComboBoxModel2);
        ciphermodeComboBox.putClientProperty("html.disable", Boolean.TRUE);
        optionsPanel.add(ciphermodeComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        paddingComboBox = new JComboBox();
        paddingComboBox.setForeground(new Color(-5978567));
        paddingComboBox.setBackground(new Color(-13421773));
        // Index 0 must stay PKCS5 to match the padding listener, which maps it to true.
        final DefaultComboBoxModel defaultComboBoxModel3 = new DefaultComboBoxModel();
        defaultComboBoxModel3.addElement("PKCS5");
        defaultComboBoxModel3.addElement("Disabled");
        paddingComboBox.setModel(defaultComboBoxModel3);
        paddingComboBox.putClientProperty("html.disable", Boolean.TRUE);
        optionsPanel.add(paddingComboBox, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        clearButton = new JButton();
        clearButton.setForeground(new Color(-5978567));
        clearButton.setBackground(new Color(-13421773));
        clearButton.setText("Clear");
        clearButton.setHorizontalTextPosition(JButton.CENTER);
        // Last cell of the four-column options row.
        optionsPanel.add(clearButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        // Column 3 spanning rows 2 and 3, so the terminal sits beside the key field and both
        // action buttons.
        CryptoX.add(scrollPane1, new GridConstraints(2, 3, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        terminalTextArea = new JTextArea();
        // Three rows sets its preferred height; the scroll pane handles anything longer.
        terminalTextArea.setRows(3);
        terminalTextArea.setForeground(new Color(-5978567));
        // Read-only for the user; text arrives only through the redirected streams and is removed
        // by Clear.
        terminalTextArea.setEditable(false);
        terminalTextArea.setBackground(new Color(-13421773));
        terminalTextArea.setCaretColor(new Color(-5978567));
        terminalTextArea.putClientProperty("html.disable", Boolean.TRUE);
        scrollPane1.setViewportView(terminalTextArea);
        headerPanel = new JPanel();
        // Five header columns: the title in 0, the help button in 1, the version in 2, a growing
        // spacer in 3, and the standard's name in 4.
        headerPanel.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
        headerPanel.setForeground(new Color(-13421773));
        headerPanel.setBackground(new Color(-15527149));
        // Spans the full width of the top row and is anchored north.
        CryptoX.add(headerPanel, new GridConstraints(0, 0, 1, 4, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        advancedEncryptionStandardLabel = new JLabel();
        advancedEncryptionStandardLabel.setText("Advanced Encryption Standard ");
        advancedEncryptionStandardLabel.setHorizontalAlignment(JLabel.RIGHT);
        advancedEncryptionStandardLabel.setHorizontalTextPosition(JLabel.RIGHT);
        advancedEncryptionStandardLabel.setForeground(new Color(-26368));
        advancedEncryptionStandardLabel.setBackground(new Color(-16777216));
        // Column 4, after the spacer, so this label is pushed to the right edge.
        headerPanel.add(advancedEncryptionStandardLabel, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_SOUTHEAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        versionLabel = new JLabel();
        Font versionLabelFont = versionLabel.getFont();
        versionLabel.setFont(new Font(versionLabelFont.getName(), Font.BOLD, 18));
        versionLabel.setText("v1.0.0");
        versionLabel.setHorizontalAlignment(JLabel.LEFT);
        versionLabel.setHorizontalTextPosition(JLabel.LEFT);
        versionLabel.setForeground(new Color(-5978567));
        versionLabel.setVisible(true);
        versionLabel.setBackground(new Color(-16777216));
        // Column 2, after the help button.
        headerPanel.add(versionLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_SOUTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        meButton = new JButton();
        meButton.setForeground(new Color(-5978567));
        meButton.setBackground(new Color(-15527149));
        meButton.setText("☣");
        Font meButtonFont = meButton.getFont();
        meButton.setFont(new Font(meButtonFont.getName(), Font.BOLD, 16));
        meButton.setHorizontalTextPosition(JButton.CENTER);
        meButton.setHorizontalAlignment(JButton.LEFT);
        meButton.setFocusPainted(false);
        // Column 1, between the title and the version label.
        headerPanel.add(meButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        cryptoxLabel = new JLabel();
        Font cryptoxLabelFont = cryptoxLabel.getFont();
        cryptoxLabel.setFont(new Font(cryptoxLabelFont.getName(), Font.BOLD, 18));
        cryptoxLabel.setText("CryptoX");
        cryptoxLabel.setHorizontalAlignment(JLabel.LEFT);
        cryptoxLabel.setHorizontalTextPosition(JLabel.LEFT);
        cryptoxLabel.setForeground(new Color(-5978567));
        cryptoxLabel.setVisible(true);
        cryptoxLabel.setBackground(new Color(-16777216));
        // Column 0, the left edge of the header.
        headerPanel.add(cryptoxLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_SOUTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        // The only header cell that wants to grow, so it absorbs all extra width and keeps the
        // left group and the right label apart.
        headerPanel.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel that main sets as the frame's content pane.
        return CryptoX;
    }
}
