/*
 * Lays out a vertical panel of a header image, an optional input toolbar and an output area. It
 * keeps the output area's BorderLayout slots current: the expression chooser in the north, content
 * in the center panel and a status bar in the south. Typing, clicking, focusing or pasting in the
 * input shows the chooser, while Enter and the Go button hide it. Message and status updates are
 * queued on the Swing event thread, and loadHtmlToOutputPanel shows a loading message before
 * HtmlLoader replaces it with the page. With simpleGUI set, neither the input toolbar nor the
 * chooser is built.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class GUI extends JPanel {
	Prefs prefs;
	Clipboard sysBoard =
		getToolkit().getSystemClipboard();

	/**
	 * When true, jbInit builds neither the input toolbar nor the chooser and never reads prefs,
	 * which is why a null Prefs works in this mode.
	 */
	boolean simpleGUI;

    JPanel headerPanel = new JPanel();
    JPanel outputAreaPanel = new JPanel();
    JPanel outputPanel = new JPanel();
    JLabel headerLabel = new JLabel();
	JLabel wordToFindLabel = new JLabel();
	JToolBar inputToolBar = new JToolBar();
	JToolBar statusBar = new JToolBar();
	JToolBar upperStatusBar = new JToolBar();

	JButton findButton = new JButton();
	JButton pasteButton = new JButton();
	JTextField inputTextField = new JTextField();
	ExpressionTypeChooserToolBar expressionTypeChooserToolBar;
	/**
	 * Tracks whether the chooser currently sits in outputAreaPanel, so show and remove each add or
	 * take it away only once. It must change only together with that add or remove.
	 */
	boolean expressionTypeChooserToolBarVisible = false;
	TitledBorder titledBorder1;
	BorderLayout headerPanelLayout = new BorderLayout();
	BorderLayout outputPanelLayout = new BorderLayout();
	BorderLayout outputAreaPanelLayout = new BorderLayout();
	BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);

	public GUI(Prefs prefs) {
		this(prefs, false);
	}

	public GUI(Prefs prefs, boolean simpleGUI) {
		this.prefs = prefs;
		this.simpleGUI = simpleGUI;
		// A failure in jbInit is printed and swallowed, leaving a partly laid out panel instead of
		// failing construction.
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(boxLayout);
		this.setForeground(Color.gray);
		this.setAlignmentX((float) 0.0);
		this.setAlignmentY((float) 0.0);
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.setMinimumSize(new Dimension(380, 150));
		this.setPreferredSize(new Dimension(380, 150));

		headerLabel.setAlignmentY((float) 0.0);
		headerLabel.setMaximumSize(new Dimension(450, 50));
		headerLabel.setMinimumSize(new Dimension(450, 50));
		headerLabel.setPreferredSize(new Dimension(450, 50 ));
		headerLabel.setIconTextGap(0);
		headerLabel.setVerticalAlignment(JLabel.TOP);

		headerPanel.setBackground(Color.white);
		headerPanel.setAlignmentX((float) 0.0);
		headerPanel.setAlignmentY((float) 0.0);
		headerPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
		headerPanel.setMinimumSize(new Dimension(300, 50));
		headerPanel.setPreferredSize(new Dimension(300, 50));
		headerPanel.setLayout(headerPanelLayout);
		headerPanel.add(headerLabel, BorderLayout.CENTER);

		if (!simpleGUI) {
			expressionTypeChooserToolBar =
				new ExpressionTypeChooserToolBar(prefs);

			findButton.setAlignmentY((float) 0.0);
			findButton.setMaximumSize(new Dimension(79, 25));
			findButton.setMinimumSize(new Dimension(50, 25));
			findButton.setPreferredSize(new Dimension(50, 25));
			findButton.setToolTipText(
				Resources.getString("GoToolTip")
			);
			findButton.setIcon(IconBank.rightArrows);
			findButton.setMargin(new Insets(2,2,2,2));
			findButton.setText(Resources.getString("Go"));
			findButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						findButton_actionPerformed(e);
					}
				}
			);

			pasteButton.setAlignmentY((float) 0.0);
			pasteButton.setMaximumSize(new Dimension(79, 25));
			pasteButton.setMinimumSize(new Dimension(35, 25));
			pasteButton.setPreferredSize(new Dimension(35, 25));
			pasteButton.setToolTipText(Resources.getString("PasteToolTip"));
			pasteButton.setIcon(IconBank.paste);
			pasteButton.setMargin(new Insets(2,2,2,2));
			pasteButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						pasteButton_actionPerformed(e);
					}
				}
			);

			inputTextField.setAlignmentX((float) 0.0);
			inputTextField.setAlignmentY((float) 0.0);
			inputTextField.setMaximumSize(new Dimension(26000, 25));
			inputTextField.setMinimumSize(new Dimension(63, 25));
			inputTextField.setPreferredSize(new Dimension(210, 25));
			inputTextField.setText(prefs.textFieldContent);
			inputTextField.addMouseListener(
				new java.awt.event.MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						inputTextField_mousePressed(e);
					}
				}
			);
			inputTextField.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						inputTextField_actionPerformed(e);
					}
				}
			);
			inputTextField.addKeyListener(
				new java.awt.event.KeyAdapter() {
					public void keyTyped(KeyEvent e) {
						inputTextField_keyTyped(e);
					}
				}
			);
			inputTextField.addFocusListener(
				new java.awt.event.FocusAdapter() {
					public void focusGained(FocusEvent e) {
						inputTextField_focusGained(e);
					}
				}
			);
			expressionTypeChooserToolBar.putClientProperty(
				"JToolBar.isRollover",
				Boolean.TRUE
			);
			inputToolBar.putClientProperty(
				"JToolBar.isRollover",
				Boolean.TRUE
			);
			inputToolBar.setAlignmentX((float) 0.0);
			inputToolBar.setBorder(BorderFactory.createEtchedBorder());
			inputToolBar.setFloatable(false);
			inputToolBar.add(wordToFindLabel, null);
			inputToolBar.add(inputTextField, null);
			inputToolBar.add(pasteButton, null);
			inputToolBar.add(findButton, null);
			inputToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		}

		statusBar.setAlignmentX( (float) 0.0 );
		statusBar.setAlignmentY( (float) 0.0 );
		statusBar.setFloatable(false);

		outputPanel.setLayout(outputPanelLayout);
		outputPanel.setBackground(Color.white);
		outputAreaPanel.setLayout(outputAreaPanelLayout);
		outputAreaPanel.setBackground(Color.white);
		outputAreaPanel.setAlignmentX((float) 0.0);
		outputAreaPanel.setAlignmentY((float) 0.0);
		outputAreaPanel.add(outputPanel, BorderLayout.CENTER);

		wordToFindLabel.setAlignmentY((float) 0.0);
		wordToFindLabel.setMaximumSize(new Dimension(150, 24));
		wordToFindLabel.setMinimumSize(new Dimension(100, 24));
		wordToFindLabel.setIcon(IconBank.magnify);
		wordToFindLabel.setIconTextGap(0);

		// Under the Y-axis BoxLayout, components stack top to bottom in add order, so the output
		// area sits below the header and the input toolbar.
		this.add(headerPanel, null);
		if (!simpleGUI)
			this.add(inputToolBar, null);
		this.add(outputAreaPanel, null);
	}

	/**
	 * Returns null when the clipboard is empty or holds no plain-text flavor (the
	 * UnsupportedFlavorException is ignored). It also returns null when the read fails with an
	 * IOException, which is only printed.
	 */
	public String getTextFromClipboard() {
		Transferable data = this.sysBoard.getContents(this);
		String incoming = null;

		if (data != null) {
			try {
				incoming = (String) data.getTransferData(
					DataFlavor.stringFlavor
				);
			} catch (IOException iox) {
				System.out.println(
					"getTextFronClipboard: "
				+	"IOException"
				);
			} catch (UnsupportedFlavorException ufx) {}
		}
		return incoming;
	}

	/**
	 * Safe to call from any thread, as the work runs on the event thread. The bar is emptied
	 * before the new label goes in. Adding statusBar at SOUTH again moves it rather than
	 * duplicating it, because Container.add first detaches a child from its current parent, so
	 * repeated calls show only the latest message.
	 */
	public void setStatusMessage(
				final String message,
				final ImageIcon icon) {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					statusBar.removeAll();
					JLabel statusLabel =
						new JLabel(
							message,
							icon,
							JLabel.CENTER
						);
					statusBar.add(statusLabel);

					outputAreaPanel.add(
						statusBar,
						BorderLayout.SOUTH
					);
					outputAreaPanel.validate();
				}
			}
		);
	}

	/**
	 * Works like the two-argument form, with component placed after the label. That component
	 * moves into the bar and leaves any parent it had.
	 */
	public void setStatusMessage(
					final String message,
					final ImageIcon icon,
					final Component component) {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					statusBar.removeAll();
					JLabel statusLabel =
						new JLabel(
							message,
							icon,
							JLabel.CENTER
						);

					statusBar.add(statusLabel);
					statusBar.add(component);

					outputAreaPanel.add(
						statusBar,
						BorderLayout.SOUTH
					);
					outputAreaPanel.validate();
				}
			}
		);
	}

	void inputTextField_focusGained(FocusEvent e) {
		showExpressionChooser();
	}

	/**
	 * Enter fires the field's action, which hides the chooser. Skipping '\n' here stops the
	 * following typed event from showing it again at once; every other typed key shows it.
	 */
	void inputTextField_keyTyped(KeyEvent e) {
		if (e.getKeyChar() != '\n')
			showExpressionChooser();
	}

	public void setHeader(ImageIcon icon) {
		headerLabel.setIcon(icon);
	}

	/**
	 * Expects the chooser to exist, which is the case only when simpleGUI is false; the input
	 * listeners that call this method are registered only then as well.
	 */
	public void showExpressionChooser() {
		if (!expressionTypeChooserToolBarVisible) {
			outputAreaPanel.add(
				expressionTypeChooserToolBar,
				BorderLayout.NORTH
			);
			outputAreaPanel.validate();
			expressionTypeChooserToolBarVisible = true;
		}
	}

	public void removeExpressionChooser() {
		if (expressionTypeChooserToolBarVisible) {
			outputAreaPanel.remove(expressionTypeChooserToolBar);
			outputAreaPanel.validate();
			expressionTypeChooserToolBarVisible = false;
		}
	}

	void findButton_actionPerformed(ActionEvent e) {
		removeExpressionChooser();
	}

	void inputTextField_actionPerformed(ActionEvent e) {
		removeExpressionChooser();
	}

	void pasteButton_actionPerformed(ActionEvent e) {
		showExpressionChooser();
	}

	public void loadHtmlToOutputPanel(
				URL url,
				String loadingMessage,
				ImageIcon loadingMessageIcon,
				String statusBarMessage,
				ImageIcon statusBarMessageIcon) {

		// Both the loading message and HtmlLoader's work go through SwingUtilities.invokeLater,
		// and the message is queued first. The event thread therefore shows the message before the
		// HTML pane replaces it.
		putMessageToOutputPanel(loadingMessage, loadingMessageIcon);
		new HtmlLoader(
			this,
			url,
			statusBarMessage,
			statusBarMessageIcon
		).start();
	}

	public void putMessageToOutputPanel(
				final String message,
				final ImageIcon icon) {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// Removing the status bar first keeps an earlier page's status text from
					// staying under a loading or warning message; setStatusMessage puts the bar
					// back.
					outputAreaPanel.remove(statusBar);

					outputPanel.removeAll();
					outputPanel.setBackground(Color.white);
					JLabel messageLabel =
					new JLabel(
						message,
						icon,
						JLabel.CENTER
					);
					// With BorderLayout and no constraint, the label goes to the center, taking
					// the place that removeAll cleared.
					outputPanel.add(messageLabel);
					outputAreaPanel.validate();
				}
			}
		);
	}

	void inputTextField_mousePressed(MouseEvent e) {
		showExpressionChooser();
	}
}
