/*
 * Supplies the dictionary's user-interface texts and resource folder names as a fixed key-value
 * table, which the standard ResourceBundle machinery serves through getContents. Code looks each
 * entry up by its string key, so keys must stay the same while values may be translated.
 */
import java.util.ListResourceBundle;

// This is the default resources for Smart Dictionary

public class SMARTResources extends ListResourceBundle {

    /**
     * Each inner array is one pair: a String key followed by its value. ListResourceBundle throws
     * a NullPointerException while building its lookup if any key or value is null, so every row
     * needs both. The plugins join ResourcesDir, HelpDir and ExpHelpStartPage into the
     * expression-help URL, so those values must be valid path segments.
     */
    static final Object[][] contents = {
        // LOCALIZE THIS
        { "DictFileName", "English_Serbian"},
        { "ExpHelpStartPage", "expressionhelp.html"},
        { "HelpStartPage", "helpindex.html"},
        { "HelpDir", "help"},
        { "ResourcesDir", "resources"},
        { "IconPackDir", "iconpack"},
        { "ImagesDir", "images"},
        { "DictDir", "dictionary"},
        { "Go", "Go"},
        { "EnglishWord", "English word to find: "},
        { "HungarianWord", "Serbian word to find: "},
        { "NoMatch", "Sorry, there is no match. Please try regexp or jokers. See help for details."},
        { "HelpNotFound", "Help file not found, Sorry!"},
        { "NumberOfResults", "The number of results: "},
        { "TakenTimePrefix", "   (Within "},
        { "TakenTimePostfix", " sec.)"},
        { "Huhh", ""},
        { "PasteToolTip", "Paste from clipboard"},
        { "GoToolTip", "Start the searching!"},
        { "Regexp", "Regexp"},
        { "Joker", "Wildcards (? and *)"},
        { "GivenWord", "The given text "},
        { "InputMethodHelp", "Input method help"},
        { "LoadingExpHelp", "Please wait while loading the help for expression types..."},
        { "LoadingHelp", "Please wait while loading the help..."},

        { "HelpStatusMessage", "Smart English - Serbian Dictionary Help"},
        { "Column1", "English" },
        { "Column2", "Serbian" },

        { "NoTextGiven","You haven't typed anything to find!" },
        { "SyntaxError","Syntax Error!" },
        { "NoTextOnClip","There is no text on the clipboard" },
        { "TooLongText","The text on the clipboard is too long." },
        { "Chars"," chars." },
        { "Number","No." },

        { "NoUsefulContent", "There is no useful content in the textfield." },
        { "Searching", "Searching..." },
        { "Caching", "Loading and Caching the Database..." },

        { "Words", "Words" },
        { "Terms", "Expressions" },
        { "Verbs", "Verbs" },
        { "Nouns", "Nouns, Gerunds etc." },

        { "OutputFor", "Output for" },
        { "Results", "results" },
        { "Result", "result" },
        { "NoResult", " (no result)" },
        { "EngHun", "English - Serbian" },
        { "HunEng", "Serbian - English" },
        { "Complete", "Is Complete." },
        { "Front", "Isn't Complete. (Front)" },
        { "End", "Isn't Complete. (End)" },
        { "Middle", "Isn't Complete. (Middle)" },
        { "Next", "Next Output Type" },
        { "Previous", "Previous Output Type" },
        { "NewWindow", "Open the Result in New Window" },
        { "EngHunPlugin", "English - Serbian" },
        { "HunEngPlugin", "Serbian - English" },
        { "AboutPlugin", "About" },
        { "HelpPlugin", "Help" },
        { "Copy", "Copy to Clipboard" },
    };

    /**
     * Returns the shared static array itself, not a copy, so a change to any row reaches every
     * instance. ResourceBundle reads the array once, the first time a key is looked up.
     */
    public Object[][] getContents() { return contents; }
}
