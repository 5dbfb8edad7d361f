/*
 * Turns search result lines of the form "first|second|" into Swing tables and shows them in the
 * main output panel or in a separate window. putResult collects lines until a null arrives, then
 * sorts them and calls outputManager on the event thread. outputFactory builds the view for the
 * type selected in a chooser toolbar: one flat table, or tabs split by regular expressions into
 * words and terms, or into nouns, verbs and terms. Built views are cached per type and per
 * destination, so a view is made at most once in each place. updateStatusBar reports the result
 * count and time once, after the first display.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class ResultManager {
	int numberOfOutputTypes;
    GUI gui;
    String[] header;
    long elapsedTime;
    /**
     * Count of non-null results stored so far; it is also the index where putResult writes the
     * next line.
     */
    int resultsPointer;
    String text;
    /**
     * Only number starts true; reverseResults is set by the constructor. While number is true, a
     * leading column holds each row's 1-based index.
     */
    boolean reverseResults, number  = true;
    /**
     * Column where the two data fields begin: 1 when the number column is present, otherwise 0.
     */
    int offset;
    String firstField;
    /**
     * Holds the raw lines followed by a null; the generate methods stop reading at that null.
     */
    String[] results;
    /**
     * Set after the first status update so that later display changes do not rebuild the status
     * bar.
     */
    boolean statusBarVisible = false;
    JFrame newWindow;
    /**
     * Separate caches for the two destinations, since a Swing component can have only one parent
     * and sharing one would take it out of the other container.
     */
    Component[] outputCache, outputInNewWindowCache;
    /**
     * The patterns are anchored with "^ " and " $", so a first field matches only when it starts
     * and ends with a space.
     */
    final String ENGVERB_EXPRESSION = "^ to (\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*( ?[;,] (to)? ?(\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*)* $";
    final String ENGNOUN_EXPRESSION = "^ (\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*( ?[;,] ?(\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*)* $";
    final String ENGWORD_EXPRESSION = "^ (to )?(\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*( ?[;,] ?(\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*)* $";
    final String GERWORD_EXPRESSION = "^ (\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*( ?; ?(\\([^\\(\\/\\{\\)\\}]*\\))? ?([:alpha:]|[\\-\\.\\/])+( ?[\\(\\/\\{\\[][^\\(\\/\\{\\)\\}\\[\\]]*[\\)\\/\\}\\]])*)* $";  
    /**
     * verbRegexp and nounRegexp are compiled only when reverseResults is true, so
     * generateTVNSeparatedOutput needs that mode; wordRegexp is compiled in both modes.
     */
    RE verbRegexp, nounRegexp, wordRegexp;
    Prefs prefs; 
	OutputTypeChooserToolBar outputTypeChooserToolBar;
    /**
     * Builds the header and the window title, sizes the result buffer and then creates the toolbar
     * in jbInit, which needs numberOfOutputTypes and must therefore run last.
     */
    public ResultManager(boolean reverseResults,GUI gui, int maxNumberOfResults, Prefs prefs, String text) {
    	
    	this.prefs = prefs;
        this.reverseResults = reverseResults;
        
        this.gui = gui;
		this.text = text;
        
        try {
            if (reverseResults) {
            	verbRegexp = new RE(ENGVERB_EXPRESSION);
                nounRegexp = new RE(ENGNOUN_EXPRESSION);
                wordRegexp = new RE(ENGWORD_EXPRESSION);
            } else {
                wordRegexp = new RE(GERWORD_EXPRESSION);
                
            }
        } catch (RESyntaxException ex) {
        }
        // With the number column present, header gets three entries and offset moves to 1, so the
        // next two names land at indexes 1 and 2.
        if (number) {
            header = new String[3];
            header[offset] =  Resources.getString("Number");
            offset++;
        } else
            header = new String[2];
        
        // One extra slot leaves room for the null end marker after maxNumberOfResults real lines.
        results = new String[maxNumberOfResults+1];

        // Reverse mode swaps the two column names and the order shown in the title; for example,
        // the search text Haus becomes "Haus" (Column1 - Column2), using the resource values for
        // those keys.
        if (reverseResults) {
            header[offset] = Resources.getString("Column2");
            header[offset+1] = Resources.getString("Column1");
            numberOfOutputTypes = 2;
            this.text = '\"' + text + '\"' + " " + "(" + Resources.getString("Column2") + " - " + Resources.getString("Column1") + ")";
            
        } else {
        	header[offset] =  Resources.getString("Column1");
            header[offset+1] =  Resources.getString("Column2");
            numberOfOutputTypes = 2;
            this.text = '\"' + text + '\"' + " " + "(" + Resources.getString("Column1") + " - " + Resources.getString("Column2") + ")";
            
        }
        
        // Both caches are indexed by the chooser's selected type, with one slot per output type.
        outputCache = new Component[numberOfOutputTypes];
        outputInNewWindowCache = new Component[numberOfOutputTypes];
        
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Wires the main chooser's buttons. Increment and decrement change the selected type and
     * redraw the main panel, while newWindow opens the detached view.
     */
    void jbInit() {
        
        outputTypeChooserToolBar = new OutputTypeChooserToolBar(prefs,numberOfOutputTypes);
    	outputTypeChooserToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);      
    
    	
    	outputTypeChooserToolBar.increment.addActionListener(new ActionListener() {
       	 public void actionPerformed (ActionEvent e) {
          	 
          	 outputTypeChooserToolBar.increment();
          	 outputManager(false);
       	 }    
        });
       
        outputTypeChooserToolBar.decrement.addActionListener(new ActionListener() {
       	 public void actionPerformed (ActionEvent e) {
             
              	 outputTypeChooserToolBar.decrement();
              	 outputManager(false);
           	
           	
            
          }    
       });
        
        outputTypeChooserToolBar.newWindow.addActionListener(new ActionListener() {
         	 public void actionPerformed (ActionEvent e) {
                
                	 outputManager(true);
             }
        });
    }
    
    /**
     * Stores each line as it arrives. A null ends the batch: when at least one line came before
     * it, the lines are sorted and shown; otherwise only the no-match message is posted.
     */
    public void putResult(String result) {
    
    	    results[resultsPointer] = result;
            // The null is stored before this test, so results[resultsPointer] holds the end marker
            // that the generate loops rely on, and resultsPointer keeps counting only real lines.
            if (result == null) {
        	    if (resultsPointer > 0) {
        		    
        		    // a null result marks the end of the results; sort and show them
        		    Arrays.sort(results, 0, resultsPointer);
        		    // Shown on the event thread, after the "Searching..." message queued before
        		    // the search started.
        		    SwingUtilities.invokeLater(new Runnable() {
        		    	public void run() {
        		    		outputManager(false);
        		    	}
        		    });
        		   
        	    } else
        		    updateStatusBar(); 
        	    return;
            } else
        	    resultsPointer++;
    }
    
    /**
     * Splits the results into three tables: first fields matching the verb pattern go to verbs,
     * those matching the noun pattern go to nouns, and the rest go to terms. Verbs are tested
     * first, so a field matching both patterns counts as a verb.
     */
    Component generateTVNSeparatedOutput() {
    	int verbCount = 0, nounCount = 0, termCount = 0, m = 0, n, nn;
        // Each array has resultsPointer rows, enough even if every line falls in one group; the
        // used count is passed to the model separately.
        String[][] terms = new String[resultsPointer][header.length];
        String[][] nouns = new String[resultsPointer][header.length];
        String[][] verbs = new String[resultsPointer][header.length];
        String result = null;
        // Reads lines until the null marker. Every line must contain two '|' characters, or the
        // scans below run past its end.
        while ((result = results[m++]) != null) {
            // The scan for the first '|' starts at index 2. For " to go|gehen|x", n stops at 6, so
            // firstField is " to go" and the second field is "gehen"; text after the second '|' is
            // dropped.
            for (n = 2;result.charAt(n) != '|';n++);
            firstField = result.substring(0,n); 
            if (verbRegexp.match(firstField)) {
                verbs[verbCount][offset] = firstField;
                n++;
                nn = n;
                for (;result.charAt(n) != '|';n++);
                verbs[verbCount][offset+1] = result.substring(nn,n);
                
                // The index is numbered within its own group, so each tab counts from 1.
                if (offset == 1)
                    verbs[verbCount][offset-1] = String.valueOf(verbCount+1);
                
                verbCount++;
            } else if (nounRegexp.match(firstField)) {
                nouns[nounCount][offset] = firstField;
                n++;
                nn = n;
                for (;result.charAt(n) != '|';n++);
                nouns[nounCount][offset+1] = result.substring(nn,n);
                
                if (offset == 1)
                    nouns[nounCount][offset-1] = String.valueOf(nounCount+1);
                
                nounCount++;
            } else {
                terms[termCount][offset] = firstField;
                n++;
                nn = n;
                for (;result.charAt(n) != '|';n++);
                terms[termCount][offset+1] = result.substring(nn,n);
                
                if (offset == 1)
                    terms[termCount][offset-1] = String.valueOf(termCount+1);
                
                termCount++;
            }
        }
        
        // The models get the row counts, so the unused rows at the end of each array are not
        // shown.
        OutputTableModel termTableModel = new OutputTableModel(terms,termCount,header);
        OutputTableModel verbTableModel = new OutputTableModel(verbs,verbCount,header);
        OutputTableModel nounTableModel = new OutputTableModel(nouns,nounCount,header);
        JTabbedPane outputTabbedPane = new JTabbedPane();
        JTable termTable = new JTable(termTableModel);
        JTable verbTable = new JTable(verbTableModel);
        JTable nounTable = new JTable(nounTableModel);
        if (number) {
            TableColumn col = termTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
            col = verbTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
            col = nounTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
        }
        JScrollPane termScrollPane = new JScrollPane(termTable);
        JScrollPane verbScrollPane = new JScrollPane(verbTable);
        JScrollPane nounScrollPane = new JScrollPane(nounTable);
        // Tabs are added in the order nouns, verbs, terms, which is why the disable calls below
        // use the fixed indexes 0, 1 and 2. A count above 1 uses the plural label, 1 the singular,
        // and 0 the NoResult label with the tab disabled.
        if (nounCount > 1)
            outputTabbedPane.add(Resources.getString("Nouns") + " (" + nounCount + " " + Resources.getString("Results") + ") ",nounScrollPane);
        else if (nounCount == 1)
	    outputTabbedPane.add(Resources.getString("Nouns") + " (" + nounCount + " " + Resources.getString("Result") + ") ",nounScrollPane);
        else {
            outputTabbedPane.add(Resources.getString("Nouns") + Resources.getString("NoResult"),nounScrollPane);
            outputTabbedPane.setEnabledAt(0,false);
        }
        if (verbCount > 1)
            outputTabbedPane.add(Resources.getString("Verbs") + " (" + verbCount + " " + Resources.getString("Results") + ") ",verbScrollPane);
        else if (verbCount == 1)
	    outputTabbedPane.add(Resources.getString("Verbs") + " (" + verbCount + " " + Resources.getString("Result") + ") ",verbScrollPane);
        else {
            outputTabbedPane.add(Resources.getString("Verbs") + Resources.getString("NoResult"),verbScrollPane);
            outputTabbedPane.setEnabledAt(1,false);
        }
        if (termCount > 1)
            outputTabbedPane.add(Resources.getString("Terms") + " (" + termCount + " " + Resources.getString("Results") + ") ",termScrollPane);
        else if (termCount == 1)
	    outputTabbedPane.add(Resources.getString("Terms")+ " (" + termCount + " " + Resources.getString("Result") + ") ",termScrollPane);
        else {
            outputTabbedPane.add(Resources.getString("Terms")+ Resources.getString("NoResult"),termScrollPane);
            outputTabbedPane.setEnabledAt(2,false);
        }
        
        // select the first tab that has results
        for (int tab = 0; tab < outputTabbedPane.getTabCount(); tab++) {
        	if (outputTabbedPane.isEnabledAt(tab)){
        		outputTabbedPane.setSelectedIndex(tab);
        		break;
        	}
        }
        
        
        
        // Each table gets its own TablePopup bound to that table.
        termTable.addMouseListener(new TablePopup(termTable));
        verbTable.addMouseListener(new TablePopup(verbTable));
        nounTable.addMouseListener(new TablePopup(nounTable));
        return outputTabbedPane;
    }
    
    /**
     * Puts all lines into one table in sorted order, with no pattern split; the first field is
     * scanned from index 0.
     */
    Component generateMassOutput() {
    	int rowCount = 0, m = 0, n, nn;
        String[][] rows = new String[resultsPointer][header.length];
        String result = null;
        while ((result = results[m++]) != null) {
        	// For "Haus|house|", n stops at 4, giving "Haus" in column offset and "house" in
        	// column offset+1.
        	for (n = 0;result.charAt(n) != '|';n++);
            rows[rowCount][offset] = result.substring(0,n);
            n++;
            nn = n;
            for (;result.charAt(n) != '|';n++);
            rows[rowCount][offset+1] = result.substring(nn,n);
            
            if (offset == 1)
                rows[rowCount][offset-1] = String.valueOf(rowCount+1);
            
            rowCount++;
            
        }
        OutputTableModel massTableModel = new OutputTableModel(rows,rowCount,header);
        
        JTable massTable = new JTable(massTableModel);
        JScrollPane massScrollPane = new JScrollPane(massTable);
        if (number) {
            TableColumn col = massTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
        }
        
        massTable.addMouseListener(new TablePopup(massTable));
        return massScrollPane;
    }
    
    /**
     * Two-way split using wordRegexp only: matches go to the Words tab at index 0, and all other
     * lines go to the Terms tab at index 1.
     */
    Component generateTWSeparatedOutput() {
    	int wordCount = 0, termCount = 0, m = 0, n, nn; 
        String result = null;
        String[][] terms = new String[resultsPointer][header.length];
        String[][] words = new String[resultsPointer][header.length];
        
        // Same parsing as the mass output; only the target array depends on the pattern match.
        while ((result = results[m++]) != null) {
            for (n = 0;result.charAt(n) != '|';n++);
            firstField = result.substring(0,n); 
            if (wordRegexp.match(firstField)) {
                words[wordCount][offset] = firstField;
                n++;
                nn = n;
                for (;result.charAt(n) != '|';n++);
                words[wordCount][offset+1] = result.substring(nn,n);
                
                if (offset == 1)
                    words[wordCount][offset-1] = String.valueOf(wordCount+1);
                
                wordCount++;
            } else {
                terms[termCount][offset] = firstField;
                n++;
                nn = n;
                for (;result.charAt(n) != '|';n++);
                terms[termCount][offset+1] = result.substring(nn,n);
                
                if (offset == 1)
                    terms[termCount][offset-1] = String.valueOf(termCount+1);
                
                termCount++;
            }
        }
        
        OutputTableModel termTableModel = new OutputTableModel(terms,termCount,header);
        OutputTableModel wordTableModel = new OutputTableModel(words,wordCount,header);
        JTabbedPane outputTabbedPane = new JTabbedPane();
        JTable termTable = new JTable(termTableModel);
        JTable wordTable = new JTable(wordTableModel);
        if (number) {
            TableColumn col = termTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
            col = wordTable.getColumnModel().getColumn(0);
            col.setMaxWidth(65);
        }
        JScrollPane termScrollPane = new JScrollPane(termTable);
        JScrollPane wordScrollPane = new JScrollPane(wordTable);
        if (wordCount > 1)
            outputTabbedPane.add(Resources.getString("Words") + " (" + wordCount + " " + Resources.getString("Results") + ") ",wordScrollPane);
        else if (wordCount == 1)
	    outputTabbedPane.add(Resources.getString("Words") + " (" + wordCount + " " + Resources.getString("Result") + ") ",wordScrollPane);
        else {
            outputTabbedPane.add(Resources.getString("Words") + Resources.getString("NoResult"),wordScrollPane);
            outputTabbedPane.setEnabledAt(0,false);
        }
        if (termCount > 1)
            outputTabbedPane.add(Resources.getString("Terms") + " (" + termCount + " " + Resources.getString("Results") + ") ",termScrollPane);
        else if (termCount == 1)
	    outputTabbedPane.add(Resources.getString("Terms") + " (" + termCount + " " + Resources.getString("Result") + ") ",termScrollPane);
        else {
            outputTabbedPane.add(Resources.getString("Terms") + Resources.getString("NoResult"),termScrollPane);
            outputTabbedPane.setEnabledAt(1,false);
        }
        
        // Picks the first tab that has rows. If both are disabled, the default selection is kept.
        for (int tab = 0; tab < outputTabbedPane.getTabCount(); tab++) {
        	if (outputTabbedPane.isEnabledAt(tab)){
        		outputTabbedPane.setSelectedIndex(tab);
        		break;
        	}
        }
        
        termTable.addMouseListener(new TablePopup(termTable));
        wordTable.addMouseListener(new TablePopup(wordTable));
        return outputTabbedPane;
    }
    
    /**
     * Replaces the component at index 0 of the main output panel. validate and repaint are needed
     * because the panel's children change while it is on screen.
     */
    void showOutput(Component component) {
        gui.outputPanel.remove(0);
        gui.outputPanel.setBackground(UIManager.getColor("Panel.background"));
        gui.outputPanel.add(component, BorderLayout.CENTER, 0);
        gui.outputPanel.validate();
        gui.outputPanel.repaint();
    }
    
    /**
     * Only the first call builds the frame. Later calls just make the existing window visible
     * again and ignore comp; the type is then changed with the window's own chooser.
     */
    void showOutputInNewWindow(Component comp) {
    	if (newWindow != null) {
    		newWindow.setVisible(true);
    		return;	
    	}
        newWindow = new JFrame(Resources.getString("OutputFor") + " " + text);
    	BorderLayout borderLayout  = new BorderLayout();
    	// The window's chooser starts at the main view's last selected type but gets its own Prefs
    	// object rather than the main one.
    	Prefs tempPrefs = new Prefs();
    	tempPrefs.lastSelectedOutputType = prefs.lastSelectedOutputType;
    	
        final OutputTypeChooserToolBar typeChooser = new OutputTypeChooserToolBar(tempPrefs,numberOfOutputTypes,false);
    	typeChooser.putClientProperty("JToolBar.isRollover", Boolean.TRUE);      
    	JToolBar toolBar = new JToolBar();
  
    	toolBar.setFloatable(false); 	
    	// elapsedTime is divided by 1000 as a float, so 1500 shows as 1.5.
    	JLabel label = new JLabel(Resources.getString("NumberOfResults")+ resultsPointer + Resources.getString("TakenTimePrefix") + elapsedTime/(float)1000 + Resources.getString("TakenTimePostfix") + "    ",IconBank.info,SwingConstants.CENTER);
    	toolBar.add(label);
    	toolBar.add(typeChooser);
    	newWindow.getContentPane().setLayout(borderLayout);
    	newWindow.getContentPane().add(comp,BorderLayout.CENTER,0);
    	newWindow.getContentPane().add(toolBar,BorderLayout.SOUTH);
    	newWindow.setIconImage(IconBank.world.getImage());
        newWindow.pack();
        // setSize after pack replaces the packed size with a fixed 500 by 350.
        newWindow.setSize(500,350);
        newWindow.setVisible(true);
        
        // These handlers draw from outputInNewWindowCache and replace child 0 of the content pane,
        // which the center view took when the frame was built.
        typeChooser.increment.addActionListener(new ActionListener() {
           	 public void actionPerformed (ActionEvent e) {
           	 
           	 	 typeChooser.increment();
           	 	 Component comp = outputFactory(typeChooser,true);
           	 	 newWindow.getContentPane().remove(0);
           	 	 newWindow.getContentPane().add(comp,BorderLayout.CENTER,0);
           	 	 newWindow.validate();
                 newWindow.repaint();
           	 }    
        });
        
        typeChooser.decrement.addActionListener(new ActionListener() {
           	 public void actionPerformed (ActionEvent e) {
                 
           	 	 typeChooser.decrement();
                 Component comp = outputFactory(typeChooser,true);
                 newWindow.getContentPane().remove(0);
                 newWindow.getContentPane().add(comp,BorderLayout.CENTER,0);
                 newWindow.validate();
                 newWindow.repaint();
           	 
           	 
           	 }    
        });
   
    }
    
     /**
      * Runs its body at most once per manager. With results, it shows the count and time next to
      * the main chooser; with none, it puts the NoMatch message into the output panel.
      */
     public void updateStatusBar() {
    	if (statusBarVisible)
    		return;
        String message = null;
        if (resultsPointer > 0) {
            message = Resources.getString("NumberOfResults")+ resultsPointer + Resources.getString("TakenTimePrefix") + elapsedTime/(float)1000 + Resources.getString("TakenTimePostfix") + "    ";
            gui.setStatusMessage(message,IconBank.info, outputTypeChooserToolBar);
        } else {
            gui.putMessageToOutputPanel(Resources.getString("NoMatch"),IconBank.info);  
        }
        statusBarVisible = true;
    }
    
    /**
     * The main toolbar's selection decides the view in both cases, so a new window opens showing
     * the type currently chosen in the main panel.
     */
    void outputManager(boolean showInNewWindow) {
    	if (showInNewWindow) {
    		showOutputInNewWindow(outputFactory(outputTypeChooserToolBar,true));
    	} else {
    		showOutput(outputFactory(outputTypeChooserToolBar,false));
    	}
    	updateStatusBar();
    }
    
    /**
     * The parameter hides the field of the same name, so the chooser passed in decides the type. A
     * view is built only when the cache for this destination and type is empty, and the cached one
     * is returned.
     */
    Component outputFactory(OutputTypeChooserToolBar outputTypeChooserToolBar, boolean newWindow) {
    	int selected = outputTypeChooserToolBar.getSelected();
    	Component comp;
    	if ((!newWindow && outputCache[selected] == null) || (newWindow && outputInNewWindowCache[selected] == null)){
        switch (outputTypeChooserToolBar.getSelected()) {
        case 0:
            comp = generateMassOutput();
            break;
        case 1:
            comp = generateTWSeparatedOutput();
            break;
                case 2:
                    comp = generateTVNSeparatedOutput();
                    break; 
                // Any other selection value falls back to the words and terms view.
                default:
                    comp = generateTWSeparatedOutput();
        }
    	
    	if (newWindow)
    		outputInNewWindowCache[selected] = comp;
    	else
    		outputCache[selected] = comp;
    	
    	 
    	}
    	
    	if (newWindow) {
    		return 	outputInNewWindowCache[selected];
    	}  else
    		return outputCache[selected];
    }
    
}
