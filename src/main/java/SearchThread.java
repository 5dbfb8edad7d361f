/*
 * Scans dictionary lines on its own thread, cuts one '|'-delimited field out of each line and
 * matches it case-insensitively against the given expression. Each hit goes to the ResultManager.
 * After the last line or the hit limit, it stores the elapsed time and then sends null as the end
 * marker. A call to terminate makes it return early and skip both of those final steps.
 */
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class SearchThread extends Thread {
       LineFeed lineFeed;
       String text;
       int maxHit;
       int hitCounter;
       ResultManager resultManager;
       /**
        * Set when the object is built, so the elapsed time also counts any wait before start.
        */
       long ms = System.currentTimeMillis();
       /**
        * Both stay zero except in regexp mode, where they drop the field's leading and trailing
        * space. For " cat |", n ends at 6, so the forward copy takes 6-2-1 = 3 chars from index 1,
        * giving "cat".
        */
       int preoffset;
       int postoffset;
       /**
        * Volatile so that the scanning loop sees the flag when terminate sets it from another
        * thread.
        */
       volatile boolean stop = false;
       boolean reverseSearch;

       public SearchThread (Prefs prefs, LineFeed lineFeed, int maxHit, String text, ResultManager resultManager, boolean reverseSearch) {
               this.maxHit = maxHit;
               this.lineFeed = lineFeed;
               this.text = text;
               this.resultManager = resultManager;
               this.reverseSearch = reverseSearch;

               if (prefs.selectedExpressionTypeButtonName.equals("regexp")) {
                       preoffset = 1;
                       postoffset = 2;
               }
       }

       @SuppressWarnings("deprecation")
		  public void run() {
               RE regexp = null;
               String field = null;

               try {
                      // find starts a search only after TextAnalyser has compiled this same text
                      // without error.
                      regexp = new RE(text, RE.MATCH_CASEINDEPENDENT);
               }
               catch (RESyntaxException e) {}

               char line[];

               if (reverseSearch) {
       // We must search the result in the 2nd '|'-delimited field...looks ugly but fast
                       while ( (line = lineFeed.getLine()) != null) {
                               if (stop) return;

                               // The scan starts at index 2, so every line needs a '|' at or after
                               // that index. For " cat | macka |", m is 6 and n is 14, and the
                               // result is " macka | cat |": the second column first, then the
                               // first.
                               int n=2;
                               while (line[n++] != '|');
                               int m=n;
                               while (line[n++] != '|');

                               field = String.copyValueOf(line, m+preoffset, n-m-postoffset-1);// exclude start and end spaces

                               if (  regexp.match(field)) {
                                       resultManager.putResult(String.copyValueOf(line, m, n-m).concat(String.copyValueOf(line, 0, m)));
                                       hitCounter++;
                                       if (hitCounter >= maxHit) break;
                               }

                       }
               }
               else {
                       while ( (line = lineFeed.getLine()) != null) {
                               if (stop) return;

                               int n=2;
                               while (line[n++] != '|');

                               field = String.copyValueOf(line, preoffset, n-postoffset-1);// exclude start and end spaces

                               if (  regexp.match(field)) {
                                       // The forward search posts the whole line unchanged.
                                       resultManager.putResult(String.copyValueOf(line));
                                       hitCounter++;
                                       if (hitCounter >= maxHit) break;
                               }

                       }

               }

               resultManager.elapsedTime = System.currentTimeMillis()-ms;
               resultManager.putResult(null);
       }

       /**
        * Only sets the flag, which the loop checks once per line, so the current line can still
        * finish.
        */
       public void terminate() {
               System.out.println("Terminating searchthead");
               stop = true;
       }
}
