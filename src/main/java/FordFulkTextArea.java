/*
 * Text area that wraps its stored raw text itself. rawRefresh rebuilds the shown text with greedy
 * word wrap to the width minus a scroll bar allowance. It measures with font metrics during paint
 * and with 8 pixels per character otherwise, and skips the work while the measured width is
 * unchanged.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.TextArea;

class FordFulkTextArea extends TextArea {
  private String conts= "";
  static final int VBARWIDTH = 40, CHARWIDTH=8;
  boolean painted= false, once=true;
  int lastwidth= -1;
  
  public void setRawText(String str) {
    // This compares references, so only the same String object is skipped.
    if (conts==str) { return; }
    conts= str;
    lastwidth= -1;
    // Before the first paint, the text is wrapped by estimate so it shows at once.
    if (!painted) { rawRefresh(null); }
    repaint();
  }

  public void paint(Graphics g) {
    if (!painted) {
      painted=true;
      if (!once) {
        System.out.println("M$ Internet Explorer TextArea paint() override bug was "+
                           "a false alarm, this JVM is OK, sorry.");
      }
    }
    rawRefresh(g.getFontMetrics());
    super.paint(g);
  }
  
  public synchronized void rawRefresh(FontMetrics fm) {
    // At least 10 pixels; for example, a width of 200 gives 160.
    int wantedwidth= Math.max(10,size().width - VBARWIDTH);
    if (wantedwidth == lastwidth) { return; }
    // Only a width measured with font metrics is kept, so the first paint still rewraps.
    if (fm!=null) { lastwidth= wantedwidth; }
    String tofo= conts, tobe=""; setText("");
    int linewidth;
    while (tofo.length() > 0) {

      if (tofo.charAt(0)=='\n') {
        appendText(tobe+"\n");
        tobe= ""; tofo= tofo.substring(1);
        continue;
      }
      int sp;
      
      // Leading spaces are dropped, so a run of spaces collapses to one separator.
      while ( (sp = tofo.indexOf(' ')) == 0 ) { tofo= tofo.substring(1); }
      if (sp==-1) { sp = tofo.length(); }

      int nl;
      String tofo1= tofo.substring(0,sp);
      // A newline inside the word ends the word there; the next pass sees it and ends the line.
      if ( (nl= tofo1.indexOf('\n')) != -1) { sp= nl; }
      String tobe1= tobe;
      if (tobe.length()!=0) { tobe1+= " "; }
      tobe1+= tofo.substring(0,sp);
      if (fm!=null) { linewidth= fm.stringWidth(tobe1); }
      else { linewidth = tobe1.length()*CHARWIDTH; }
      // A word wider than a line is never split; it gets a line of its own.
      if (linewidth > wantedwidth && tobe.length()!=0) {
        appendText(tobe+"\n");
        tobe= tofo.substring(0,sp);
      } else {
        tobe= tobe1;
      }
      tofo= tofo.substring(sp);
    }
    appendText(tobe);
  }
}
