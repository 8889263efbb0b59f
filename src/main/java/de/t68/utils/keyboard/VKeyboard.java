package de.t68.utils.keyboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import unnamed.LayoutComboListener;

/**
 * Main class of the {@link VKeyboard}. A {@link VKeyboard} is build with a {@link KeyboardLayout} and a textfield for
 * the output.
 */
public class VKeyboard extends JPanel {

    /**
     * Setter for the textfield of the {@link VKeyboard}.
     * 
     * @param textComponent {@link JTextField} for the {@link VKeyboard}
     */
    public void setTextField(JTextField textComponent) {
        this.textField = textComponent;
    }

    /**
     * Getter for the keyPanel. This panel contains the buttons of the {@link VKeyboard} as a {@link JPanel} with a
     * {@link GridBagLayout}.
     * 
     * @return {@link JPanel} containing the {@link KeyboardKey}s
     */
    public JPanel getKeyPanel() {
        return keyPanel;
    }

    /**
     * Current active modifier.
     */
    KeyboardModifier modifier      = KeyboardModifier.normal;
    /**
     * Current CapsLock state.
     */
    protected boolean       capsLock      = false;

    /**
     * Current active keyboardlayout to draw.
     */
    KeyboardLayout  keyboardLayout = null;

    /**
     * Current fontsize.
     */
    protected int           keyFontSize   = 18;

    /**
     * Panel containing the {@link KeyboardKey}s.
     */
    JPanel          keyPanel      = new JPanel();
    /**
     * Textview for the output of the {@link VKeyboard}.
     */
    JTextComponent  textField     = new JTextField(40);
    /**
     * Group of the buttons that switch between the keyboards of the current layout.
     */
    ButtonGroup     group         = null;
    /**
     * The shared ButtonModel for the shiftbuttons.
     */
    private ButtonModel shiftModel    = null;
    /**
     * The shared model of the alt buttons.
     */
    private ButtonModel altModel      = null;
    /**
     * The shared model of the altgr buttons.
     */
    private ButtonModel altgrModel    = null;
    /**
     * The flag which decides whether the enter key moves the focus to the next component.
     */
    public static boolean focusNextComponentAtEnter = true;

    /**
     * Default constructor for this {@link VKeyboard} with a custom {@link BorderLayout}.
     * 
     * @param bl a {@link BorderLayout}
     */
    public VKeyboard(BorderLayout bl) {
        super(bl);
    }

    /**
     * Constructor for this {@link VKeyboard} with the given {@link KeyboardLayout} and
     * 18 as the default size of the Buttontext.
     * 
     * @param keyboardLayout {@link KeyboardLayout} for this keyboard
     */
    public VKeyboard(KeyboardLayout keyboardLayout) {
        this(keyboardLayout, 18);
    }

    /**
     * Constructor for this {@link VKeyboard} with the given {@link KeyboardLayout} and
     * the given keyFontSize.
     * 
     * @param keyboardLayout {@link KeyboardLayout} for this keyboard
     * @param keyFontSize int as the fontsize for the {@link KeyboardKey}s.
     */
    public VKeyboard(KeyboardLayout keyboardLayout, int keyFontSize) {
        super(new BorderLayout());
        this.keyFontSize = keyFontSize;
        // The text field font is derived from this panel's font at 24 points, independent of
        // keyFontSize.
        textField.setFont(this.getFont().deriveFont(24.0F));
        this.add(textField, BorderLayout.NORTH);
        this.add(keyPanel, BorderLayout.CENTER);
        setKeyboardLayout(keyboardLayout);
    }

    /**
     * Constructor for the keyboard with a given {@link KeyboardLayout}, the size of the key texts and a own
     * {@link JTextField}
     * to output the generated text.
     * 
     * @param keyboardLayout {@link KeyboardLayout}
     * @param keyFontSize size of the key fonts in points
     * @param textfield {@link JTextField} as output for this keyboard
     */
    public VKeyboard(KeyboardLayout keyboardLayout, int keyFontSize, JTextComponent textfield) {
        this(keyboardLayout, keyFontSize);
        // The delegated constructor already placed the default text field at NORTH. It is removed
        // here, and the given component is not added to this panel, so the caller must place it.
        this.remove(this.textField);
        this.textField = textfield;
    }

    /**
     * Constructor for the keyboard with a given {@link KeyboardLayout} and a own {@link JTextField} to output the
     * generated text.
     * 
     * @param keyboardLayout {@link KeyboardLayout}
     * @param textfield {@link JTextField} as output for this keyboard
     */
    public VKeyboard(KeyboardLayout keyboardLayout, JTextComponent textfield) {
        this(keyboardLayout, 18, textfield);
    }

    /**
     * This method sets the font of the keyboard and the textfield.
     * 
     * @param f Font to set
     * @wbp.parser.entryPoint
     */
    @Override
    public void setFont(Font f) {
        super.setFont(f);
        // JPanel's constructor can call setFont while installing look-and-feel defaults. That
        // happens before this class's field initializers run, so textField may still be null here.
        if (this.textField != null) {
            this.textField.setFont(f);
        }

    }

    /**
     * Sets a keyboard layout for this keyboard.
     * 
     * @param keyboardLayout The keyboard layout to set
     */
    public void setKeyboardLayout(KeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
        this.applyCurrentKeyboardLayout();
    }

    /**
     * switches off all key modifier.
     */
    public void switchOffModifier() {
        // The shared models stay null until they are set, so each is checked first.
        if (this.shiftModel != null) this.shiftModel.setSelected(false);
        if (this.altModel != null) this.altModel.setSelected(false);
        if (this.altgrModel != null) this.altgrModel.setSelected(false);
    }

    /**
     * This Method generates/refreshes the {@link VKeyboard#keyPanel} with a
     * {@link VKeyboard#keyboardLayout}.
     */
    public void applyCurrentKeyboardLayout() {
        this.keyPanel.removeAll();
        // Clearing the group means the first keyboard-switch button of the rebuilt panel starts a
        // new group and is selected by addButtonToGroup.
        this.group = null;
        this.keyPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        for (LinkedList<KeyboardKey> row : this.keyboardLayout.get(this.keyboardLayout.currentKeyboard)) {
            constraints.gridx = 0;
            for (KeyboardKey key : row) {
                constraints.gridwidth = key.getKeyWidth();
                key.setKeyFontSize(this.keyFontSize);
                AbstractButton button = key.getComponent(new KeyboardKeyAdapter(this, key), this);
                // Only buttons whose text names a keyboard of this layout join the group, which
                // makes them mutually exclusive. Empty-text keys are skipped before the lookup.
                if (!"".equals(button.getText()) && this.keyboardLayout.getNumberByKeyboardID(button.getText()) >= 0) {
                    this.addButtonToGroup(button);
                }
                // Keys must not take focus, so clicking one leaves focus and caret in the text
                // component.
                button.setFocusable(false);
                this.keyPanel.add(button, constraints);
                // Columns advance by key width, so a row of widths 1, 2, 1 places keys at gridx 0,
                // 1 and 3.
                constraints.gridx += key.getKeyWidth();
            }
            constraints.gridy++;
        }
        // deactivates all Modifier
        this.setModifier(KeyboardModifier.normal);
        // This overrides the default selection of the first grouped button with the button of the
        // keyboard currently shown.
        if (this.keyboardLayout.keyboardID.size() > 0) {
            for (Component c : this.keyPanel.getComponents()) {
                AbstractButton b = (AbstractButton)c;
                if (b != null
                    && b.getText().equals(this.keyboardLayout.keyboardID.get(this.keyboardLayout.currentKeyboard))) {
                    b.setSelected(true);
                }
            }
        }
        // revalidate and repaint are needed because components were removed and added on a
        // possibly visible panel.
        this.keyPanel.revalidate();
        this.keyPanel.repaint();
    }

    /**
     * Cleans up the existing Listeners out of the buttons of this {@link VKeyboard#keyPanel}.
     * This is quite handy to avoid memoryleaks if you use a lot of view switches on the gui.
     */
    public void cleanUp() {
        // Only the keys of the keyboard currently shown are visited. Keys of the other keyboards
        // in the layout keep their listeners.
        for (LinkedList<KeyboardKey> row : this.keyboardLayout.get(this.keyboardLayout.currentKeyboard)) {
            for (KeyboardKey key : row) {
                if (key.keyboardButton != null) {
                    for (KeyListener listener : key.keyboardButton.getKeyListeners()) {
                        key.keyboardButton.removeKeyListener(listener);
                    }
                    for (ActionListener listener : key.keyboardButton.getActionListeners()) {
                        key.keyboardButton.removeActionListener(listener);
                    }
                    for (ItemListener listener : key.keyboardButton.getItemListeners()) {
                        key.keyboardButton.removeItemListener(listener);
                    }
                    for (ChangeListener listener : key.keyboardButton.getChangeListeners()) {
                        key.keyboardButton.removeChangeListener(listener);
                    }
                    for (ComponentListener listener : key.keyboardButton.getComponentListeners()) {
                        key.keyboardButton.removeComponentListener(listener);
                    }
                    // The button reference is dropped so the key no longer holds the stripped
                    // component.
                    key.keyboardButton = null;
                }
            }
        }
    }

    /**
     * Mainmethod to show up a base {@link VKeyboard}.
     * 
     * @param args Stringarray, for the parameters passed by the calling environment.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (Exception e) {
            // If Nimbus cannot be set, the default look and feel stays in use.
            e.printStackTrace();
        }
        JFrame frame = new JFrame("Keyboard-Test");
        LanguageMap languageMap = LanguageMap.getInstance();
        VKeyboard vKeyboard = new VKeyboard(languageMap.getKeyboardLayoutForLocale("ja", "JP"), 18);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(vKeyboard, BorderLayout.CENTER);
        // values() lists a layout once per locale it is registered under, so the chooser can show
        // the same layout more than once.
        JComboBox<KeyboardLayout> chooser = new JComboBox<KeyboardLayout>(new Vector<KeyboardLayout>(languageMap.values()));
        chooser.setSelectedItem(languageMap.getKeyboardLayoutForCurrentLocale());
        chooser.addActionListener(new LayoutComboListener(vKeyboard, chooser, frame));
        panel.add(chooser, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }

    /**
     * This method adds an {@link AbstractButton} to the {@link VKeyboard#group} of this
     * {@link VKeyboard}. If the group was null, a new empty group will be generated, filled and selected.
     * 
     * @param target {@link AbstractButton} to add to the group. This button will be automatically
     *        selected if {@link VKeyboard#group} is empty.
     */
    public void addButtonToGroup(AbstractButton target) {
        if (this.group == null) {
            this.group = new ButtonGroup();
            this.group.add(target);
            // The first button added to a fresh group becomes the selected one.
            target.setSelected(true);
        } else this.group.add(target);
    }

    /**
     * This method returns the current active keyboardmodifier.
     * 
     * @return {@link VKeyboard#modifier} KeyboardModifier which is currently set
     */
    public KeyboardModifier getModifier() {
        return this.modifier;
    }

    /**
     * This method sets the current active modifier on all {@link KeyboardKey}
     * elements from this {@link VKeyboard#keyboardLayout}.
     * 
     * @param newModifier new KeyboardModifier to set
     */
    public void setModifier(KeyboardModifier newModifier) {
        // Keys are only updated when the modifier actually changes.
        if (this.modifier.equals(newModifier)) return;
        this.modifier = newModifier;
        for (LinkedList<KeyboardKey> row : this.keyboardLayout.get(this.keyboardLayout.currentKeyboard)) {
            for (KeyboardKey key : row) {
                key.setKeyboardModifier(newModifier);
            }
        }
    }

    /**
     * This method returns whether an CapsLock mode is active.
     * 
     * @return true if CapsLock mode/shift is active else false
     */
    public boolean isCapsLock() {
        return this.capsLock;
    }

    /**
     * This method toggles the CapsLock mode.
     * 
     * @param newCapsLock true for shift
     */
    public void setCapsLock(boolean newCapsLock) {
        this.capsLock = newCapsLock;
        // Turning caps lock off sets the modifier to normal, which also clears an active alt or
        // altgr modifier.
        this.setModifier((this.isCapsLock()) ? KeyboardModifier.shift : KeyboardModifier.normal);
    }

    /**
     * This method returns the fontsize of a key.
     * 
     * @return int with Keyfontsize
     */
    public int getKeyFontSize() {
        return this.keyFontSize;
    }

    /**
     * Sets the fontsize used for the {@link KeyboardKey}s when the layout is applied next.
     * 
     * @param newKeyFontSize the keyFontSize to set
     */
    public void setKeyFontSize(int newKeyFontSize) {
        // The new size takes effect only when applyCurrentKeyboardLayout runs again.
        this.keyFontSize = newKeyFontSize;
    }

    /**
     * This method returns the ButtonModel which is shared by all {@link KeyboardKey}s with type "Shift".
     * 
     * @return model {@link ButtonModel} shiftModel
     */
    public ButtonModel getShiftModel() {
        return this.shiftModel;
    }

    /**
     * Sets the ButtonModel for all {@link KeyboardKey}s with type "Shift".
     * 
     * @param shiftModel the shiftModel to set
     */
    public void setShiftModel(ButtonModel shiftModel) {
        this.shiftModel = shiftModel;
    }

    /**
     * This method returns the ButtonModel which is shared by all {@link KeyboardKey}s with type "Alt".
     * 
     * @return model {@link ButtonModel} altModel
     */
    public ButtonModel getAltModel() {
        return this.altModel;
    }

    /**
     * Sets the ButtonModel for all {@link KeyboardKey}s with type "Alt".
     * 
     * @param altModel the altModel to set
     */
    public void setAltModel(ButtonModel altModel) {
        this.altModel = altModel;
    }

    /**
     * This method returns the ButtonModel which is shared by all {@link KeyboardKey}s with type "AltGr".
     * 
     * @return model {@link ButtonModel} altgrModel
     */
    public ButtonModel getAltgrModel() {
        return this.altgrModel;
    }

    /**
     * Sets the ButtonModel for all {@link KeyboardKey}s with type "AltGr".
     * 
     * @param altgrModel the altgrModel to set
     */
    public void setAltgrModel(ButtonModel altgrModel) {
        this.altgrModel = altgrModel;
    }

    /**
     * Selects the corresponding index of the keyboard and redraws the keys if it changed.
     * 
     * @param key SpecialKey with the given keyboardID to change to
     */
    public void selectKeyboardLayout(SpecialKey key) {
        int keyboardNumber = this.keyboardLayout.getNumberByKeyboardID(key.keyboardID);
        if (this.keyboardLayout.currentKeyboard != keyboardNumber) {
            // This changes the layout object itself, and the panel is rebuilt only when the index
            // differs.
            this.keyboardLayout.currentKeyboard = keyboardNumber;
            this.applyCurrentKeyboardLayout();
        }
    }

    /**
     * This method returns the flag to focus the next component at a focusKeyID event.
     * 
     * @return boolean
     */
    public boolean isFocusNextComponentAtEnter() {
        return focusNextComponentAtEnter;
    }

    /**
     * This method sets the flag to focus the next component at a focusKeyID event.
     * 
     * @param focusNextComponentAtEnter the focusNextComponentAtEnter to set
     */
    public void setFocusNextComponentAtEnter(boolean focusNextComponentAtEnter) {
        // The flag is static, so this changes the behaviour of every VKeyboard, not only this one.
        VKeyboard.focusNextComponentAtEnter = focusNextComponentAtEnter;
    }
}
