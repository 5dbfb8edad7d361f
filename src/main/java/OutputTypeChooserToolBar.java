import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Steps through the output views; ResultManager wires the buttons. The selection lives in
 * prefs.lastSelectedOutputType, so it is saved with the rest of the prefs.
 */
public class OutputTypeChooserToolBar extends JToolBar {
	Prefs prefs;
	int numberOfOutputTypes;

	JButton decrement = new JButton(IconBank.leftArrow);
	JButton increment = new JButton(IconBank.rightArrow);
	JButton newWindow = new JButton(IconBank.windows);

	public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes) {
		this(prefs, numberOfOutputTypes, true);
	}

	/**
	 * The newWindow button is shown only when showNewWindowButton is true.
	 */
	public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes, boolean showNewWindowButton) {
		this.prefs = prefs;
		this.numberOfOutputTypes = numberOfOutputTypes;

		this.setFloatable(false);
		decrement.setToolTipText(Resources.getString("Previous"));
		increment.setToolTipText(Resources.getString("Next"));
		newWindow.setToolTipText(Resources.getString("NewWindow"));

		this.add(decrement, null);
		this.add(increment, null);
		if (showNewWindowButton)
			this.add(newWindow, null);
	}

	/**
	 * The views wrap round: after the last comes the first.
	 */
	public void increment() {
		prefs.lastSelectedOutputType = (prefs.lastSelectedOutputType + 1) % numberOfOutputTypes;
	}

	public void decrement() {
		prefs.lastSelectedOutputType =
			(prefs.lastSelectedOutputType + numberOfOutputTypes - 1) % numberOfOutputTypes;
	}

	public int getSelected() {
		return prefs.lastSelectedOutputType;
	}
}
