import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class TextAnalyser {

  ExpressionTypeChooserToolBar expressionTypeChooserToolBar;


  public TextAnalyser(ExpressionTypeChooserToolBar expressionTypeChooserToolBar) {
    this.expressionTypeChooserToolBar = expressionTypeChooserToolBar;
  }

  // returns null if has a syntax error or the expression type is unknown
  public String analyse(String rawText) {
    if (expressionTypeChooserToolBar.getSelectedName().equals("joker")) return jokerToRegexp(rawText);
	else if (expressionTypeChooserToolBar.getSelectedName().equals("regexp")) return regexpToRegexp(rawText);
	else if (expressionTypeChooserToolBar.getSelectedName().equals("combo")) return comboToRegexp(rawText);
    else return null;
  }

  /**
   * Wraps the pattern in a leading space and a closing "[\.\?\-,!;]? " so it matches whole words
   * of the space-padded field; "st*r" gives " st[^\s]*r[\.\?\-,!;]? ".
   */
  String jokerToRegexp(String text) {
    int e,v=0;
    // delete prefix spaces and + signs
    for (e=0;e<text.length();e++)  {
      if (text.charAt(e) == ' ' || text.charAt(e) == '+') continue;
      else break;
    }
    // delete suffix spaces and + signs
    for (v=text.length()-1;v>=0;v--) {
      if (text.charAt(v) == ' ' || text.charAt(v) == '+') continue;
      else break;
    }
    // Text made only of spaces and '+' signs leaves nothing and yields null.
    if ( (v-e) < 0) return null;
    text = text.substring(e,v+1);

      int n=0;
      String generatedText = " ";

      // Handle prefix * signs: *blabla will be 'there will only one *' -> any word ending with blabla
      // blabla* will be 'blabla st*rs' -> there will be any number of *'s not just until the front but *'s in the middle
      if  (text.charAt(0) == '*') {
        RE regexp = null;
        try { regexp = new RE("[^\\*]+[\\*]+[^\\*]+");}
        catch (RESyntaxException ex) {}
        if (!regexp.match(text)) {
          generatedText = "";
          for (;n<text.length();n++) if (text.charAt(n) != '*') break;
        }
      }

    for (;n<text.length();n++) {
      char c = text.charAt(n);

      // skip multiple spaces
      if (c == ' ' && n > 0)  {
        if (text.charAt(n-1) == ' ')
          continue;
      }

      switch (c) {
       // put the rest of the word
       case '*':
         generatedText = generatedText + "[^\\s]*";
         break;
       case '?': generatedText = generatedText + "[:alpha:]"; break;
       // "go + home" and "go+home" both become " go[\.\?\-,!;]?(( )|( .* ))home...", letting any
       // words fall between.
       case '+': {
          if (n == 0) break;
          // exclude reduntant spaces around +
          if (n > 0 && text.charAt(n-1) == ' ') generatedText = generatedText.substring(0,generatedText.length()-1);
          // new matching rule for + signs
          generatedText = generatedText + "[\\.\\?\\-,!;]?(( )|( .* ))";


        // handle and exclude the space after the + signs
        if (n < text.length()-2 && text.charAt(n+1) == ' ') {
          n++;
          while (n < text.length()-2)  if (text.charAt(n) == ' ') n++; else break;
          n--;
        } break;}
       case '.': generatedText = generatedText + "[\\.]"; break;
       case '(': generatedText = generatedText + "[\\(]"; break;
       case ')': generatedText = generatedText + "[\\)]"; break;
      case '\u00df': generatedText = generatedText + "ss"; break;
      // Other metacharacters pass unchanged, so a stray '[' fails to compile and analyse returns
      // null.
      default:
       generatedText = generatedText + c;
      }
    }
    generatedText = generatedText + "[\\.\\?\\-,!;]? ";

    System.out.println("Text analyser: Generated regular expression:" + generatedText);
    return regexpToRegexp(generatedText);
  }

  /**
   * Only checks that the text compiles; SearchThread compiles it again case-independently.
   */
  String regexpToRegexp(String text) {
    try {
      new RE(text);
      return text;
    }
    catch (RESyntaxException e) {return null;}
  }

  /**
   * Front appends '*' so the text must start a word, End prepends it, and Middle does both. A
   * selection matching none of these labels yields null.
   */
  String comboToRegexp(String text) {
    if (expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedItem().equals(Resources.getString("Complete"))) return jokerToRegexp(text);
	else if (expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedItem().equals(Resources.getString("Front"))) return jokerToRegexp(text + "*");
    else if (expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedItem().equals(Resources.getString("End"))) return jokerToRegexp("*" + text);
    else if (expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedItem().equals(Resources.getString("Middle"))) return jokerToRegexp("*" + text + "*");
    else return null;
  }
}
