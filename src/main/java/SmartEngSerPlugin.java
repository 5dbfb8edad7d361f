/*
 * Plugs a Serbian-to-English search panel into the JDictionary host: it matches on the second '|'
 * column and gets results back with that column first. The field initialisers load the saved
 * prefs, build the GUI from them and tie a TextAnalyser to the GUI's toolbar, so their order
 * matters. The host must call construct before start, because start queues adding the GUI to the
 * stored panel. start also wires the buttons to find, and stop writes the prefs back.
 */
import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SmartEngSerPlugin implements Plugin {
 
  JPanel contentPane;
  SearchThread searchThread;
  Prefs prefs = loadPrefs();
  GUI gui = new GUI(prefs);
  ResultManager resultManager;
  /**
   * Needs gui to be built first, because it reads the selected expression type from the GUI's
   * toolbar.
   */
  TextAnalyser textAnalyser = new TextAnalyser(gui.expressionTypeChooserToolBar); 

  public void construct(JPanel contentPane) {
    this.contentPane = contentPane;
  }

    /**
     * Only the panel layout waits for the event thread. The listeners are attached at once on the
     * calling thread, so a second call would add each of them again.
     */
    public void start() {
      SwingUtilities.invokeLater(new Runnable() {public void run() {
        gui.setHeader(ImageBank.SmartSerEngHeader);
        gui.wordToFindLabel.setText(Resources.getString("HungarianWord"));
        contentPane.add(gui);
        contentPane.validate();
     }});
			gui.findButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {findButton_actionPerformed(e);}
			});
			// Pressing Enter in the input field runs the same search as the find button.
			gui.inputTextField.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {find(((JTextField)e.getSource()).getText());}
			});
			gui.expressionTypeChooserToolBar.expressionHelpButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
          	URL url = getURLForHelpFile();
						if (url != null) gui.loadHtmlToOutputPanel(url, Resources.getString("LoadingExpHelp"),IconBank.hourGlass,Resources.getString("InputMethodHelp"), IconBank.info);
						else gui.putMessageToOutputPanel(Resources.getString("HelpNotFound"), IconBank.warning);
					}
			});
			// A null or empty clipboard gives a warning, and so does text over 50 chars, with its
			// length, such as 72, shown in the message. Shorter text only replaces the field
			// contents and starts no search.
			gui.pasteButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String text = gui.getTextFromClipboard();
					if (text == null || text.length() < 1) gui.putMessageToOutputPanel(Resources.getString("NoTextOnClip"), IconBank.warning);
					else {
						if (text.length() > 50)  gui.putMessageToOutputPanel(Resources.getString("TooLongText") + " (" + text.length() + Resources.getString("Chars") + ")", IconBank.warning);
						else  {
							gui.inputTextField.setText(text);
						}
					}
				}
			});

    }
   // Saves the preferences when the plugin is stopped
  public void stop() {
    System.out.println("Saving prefs file..." + this);
    savePrefs();
  }
  public ImageIcon getIcon() {return null;}
  // The name of the plugin; also used for the prefs file name
  public String toString() {
    // This value also names the prefs file, so changing it leaves prefs saved under the old name
    // unread.
    return Resources.getString("HunEngPlugin");
    }


  void findButton_actionPerformed(ActionEvent e) {
    String text = gui.inputTextField.getText();
    find(text);
  }

  /**
   * An empty input, or text that TextAnalyser rejects, ends here with a warning and starts no
   * thread.
   */
  void find(final String rawText) {

    if (rawText.length() < 1) {
      gui.putMessageToOutputPanel(Resources.getString("NoTextGiven"), IconBank.warning);
      return;
    }

    final String text = textAnalyser.analyse(rawText);

    if (text == null) {
      gui.putMessageToOutputPanel(Resources.getString("SyntaxError"), IconBank.warning);
      return;
    }

    if (!Buffer.isBufferLoaded()) gui.putMessageToOutputPanel(Resources.getString("Caching"), IconBank.hourGlass);

    // Runs off the event thread; LineFeed and ResultManager are built in this thread. One starter
    // at a time, so each new search ends the one started before it.
    new Thread() {
      public void run() {
        // The earlier thread is only told to stop, so it may still post a result. Because each
        // search gets its own ResultManager, any such late result goes to the old one.
        synchronized (SmartEngSerPlugin.this) {

          LineFeed lineFeed = new LineFeed();

          // The sibling plugin passes false here to match its forward search. 10000 is the same
          // limit the search thread stops at.
          resultManager = new ResultManager(true, gui, 10000, prefs, rawText);

          if (searchThread != null && searchThread.isAlive()) {
            searchThread.terminate();
          }

          searchThread = new SearchThread(prefs, lineFeed, 10000, text, resultManager, true);
          // Queued before the search starts, so the results shown after it replace it.
          gui.putMessageToOutputPanel(Resources.getString("Searching"), IconBank.hourGlass);
          searchThread.start();

        }
      }
    }.start();
  }

    // helper method to load prefs
    Prefs loadPrefs() {
      // A plugin name N gives the file N_SavedPrefs.obj in the host's saved-data folder. This runs
      // during field initialisation, before gui exists.
      return Prefs.loadPrefs(JDictionary.getSavedDir() + JDictionary.getFileSeparator() + toString() + "_SavedPrefs.obj");
    }
  // helper method to save prefs
    void savePrefs() {
    // Copies the current input into prefs before they are written.
    prefs.textFieldContent = gui.inputTextField.getText();
      Prefs.savePrefs(prefs, JDictionary.getSavedDir() + JDictionary.getFileSeparator() + toString() + "_SavedPrefs.obj");
    }

  /**
   * Tests each candidate URL by opening and closing its stream: first the page under the host
   * language's folder inside this plugin's jar, then the page under the default folder. A
   * malformed URL, or two failed reads, gives null, which the help button turns into the not-found
   * message.
   */
  URL getURLForHelpFile() {
    URL url = null;
		try {
      url = new URL("jar:file:" + MySelf.getPath() + "!/" + Resources.getString("ResourcesDir") + "/" + Resources.getString("HelpDir") + "/" + JDictionary.getLanguage() + "/" + Resources.getString("ExpHelpStartPage"));
      url.openStream().close();
		}
    catch (MalformedURLException e) {return null;}
		catch (IOException e) {
			// fall back to the default language help
			try {
        url = new URL("jar:file:" + MySelf.getPath() + "!/" + Resources.getString("ResourcesDir") + "/" + Resources.getString("HelpDir") + "/default/" + Resources.getString("ExpHelpStartPage"));
				url.openStream().close();
      }
      catch (MalformedURLException ex) {return null;}
      catch (IOException ex) {return null;}
		}
    return url;
	}

}
