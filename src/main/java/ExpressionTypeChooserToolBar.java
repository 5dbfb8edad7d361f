/*
 * Builds a toolbar for choosing how a search expression is read. It holds three grouped radio
 * buttons named joker, regexp and combo, and a four-item combo box that is enabled only while
 * combo is selected. Both choices live in the shared Prefs object. restoreSavedState copies them
 * from Prefs into the widgets once, in the constructor, and the listeners copy each later click
 * back into Prefs, so getSelectedName reads Prefs rather than the buttons.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;

public class ExpressionTypeChooserToolBar extends JToolBar {
	Prefs prefs;

	JRadioButton comboExpressionButton = new JRadioButton();
	JRadioButton regexpButton = new JRadioButton();
	JRadioButton jokerButton = new JRadioButton();
	JButton expressionHelpButton = new JButton();
	JComboBox comboExpressionComboBox = new JComboBox();
	ButtonGroup expressionTypeChoosersGroup = new ButtonGroup();

	public ExpressionTypeChooserToolBar(Prefs prefs) {
		this.prefs = prefs;

		this.setFloatable(false);
		this.putClientProperty("JToolBar.isRollover", Boolean.TRUE);

		comboExpressionButton.setText(Resources.getString("GivenWord"));
		regexpButton.setText(Resources.getString("Regexp"));
		jokerButton.setText(Resources.getString("Joker"));

		// These names are the values stored in Prefs and compared by restoreSavedState and
		// button_actionPerformed. A saved name that matches none of them falls back to joker.
		comboExpressionButton.setName("combo");
		regexpButton.setName("regexp");
		jokerButton.setName("joker");

		comboExpressionComboBox.addItem(Resources.getString("Complete"));
		comboExpressionComboBox.addItem(Resources.getString("Front"));
		comboExpressionComboBox.addItem(Resources.getString("End"));
		comboExpressionComboBox.addItem(Resources.getString("Middle"));

		expressionHelpButton.setText (Resources.getString("Huhh"));
		expressionHelpButton.setIcon (IconBank.help);

		/// adding buttons to button group
		expressionTypeChoosersGroup.add(jokerButton);
		expressionTypeChoosersGroup.add(regexpButton);
		expressionTypeChoosersGroup.add(comboExpressionButton);

		// Runs before any listener is attached, so setting the saved combo-box index does not call
		// comboExpressionComboBox_actionPerformed. The enabled state of the combo box is then
		// derived from the restored selection.
		restoreSavedState();

		/// disabling combo box, maybe
		if(!comboExpressionButton.isSelected())
			comboExpressionComboBox.setEnabled(false);

		/// listeners ///
		jokerButton.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button_actionPerformed(e);
				}
			}
		);
		regexpButton.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button_actionPerformed(e);
				}
			}
		);
		comboExpressionButton.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button_actionPerformed(e);
				}
			}
		);
		comboExpressionComboBox.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboExpressionComboBox_actionPerformed(e);
				}
			}
		);

		this.add(jokerButton, null);
		this.add(regexpButton, null);
		this.add(comboExpressionButton, null);
		this.add(comboExpressionComboBox, null);
		this.add(expressionHelpButton, null);
	}

	public String getSelectedName() {
		return prefs.selectedExpressionTypeButtonName;
	}

	/**
	 * A click on a grouped radio button leaves it selected, so its name is stored. Only combo
	 * enables the combo box; for example, a click on regexp stores "regexp" and disables the box.
	 */
	void button_actionPerformed(ActionEvent e) {
		JRadioButton r = (JRadioButton) e.getSource();

		///* remember user's choice
		if (r.isSelected())
			prefs.selectedExpressionTypeButtonName = r.getName();

		if (r.getName().equals("combo"))
			comboExpressionComboBox.setEnabled(true);
		else
			comboExpressionComboBox.setEnabled(false);
	}

	void comboExpressionComboBox_actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox) e.getSource();

		///* remember user's choice
		prefs.comboExpressionComboBoxSelectedIndex =
			cb.getSelectedIndex();
	}

	void restoreSavedState() {

		// With four items, JComboBox.setSelectedIndex accepts -1 to 3. Any other stored index
		// throws IllegalArgumentException out of the constructor.
		comboExpressionComboBox.setSelectedIndex(
			prefs.comboExpressionComboBoxSelectedIndex
		);

		Enumeration buttons =
			expressionTypeChoosersGroup.getElements();

		JRadioButton r;
		// Buttons come back in the order they were added: joker, regexp, combo. A stored null or
		// unknown name matches none of them, so joker becomes both the selection and the stored
		// value.
		while(buttons.hasMoreElements() ) {
			r = (JRadioButton) buttons.nextElement();
			if (r.getName().equals(
				prefs.selectedExpressionTypeButtonName
			)) {
				r.setSelected(true);
				return;
			}
		}
		/// default selected button is jokerButton
		prefs.selectedExpressionTypeButtonName =
			jokerButton.getName();
		jokerButton.setSelected(true);
	}
}
