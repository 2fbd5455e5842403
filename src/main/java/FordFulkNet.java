/*
 * Draws a flow network on a panel. setup reads flat lists of node grid coordinates, two terminal
 * node numbers and wire triples; it builds one node per listed cell, a placeholder node for each
 * empty cell, and a wire table keyed by the node pair. Each paint recomputes the cell size, node
 * size and offset from the panel size, then draws wires, back arrows and nodes into an off-screen
 * image and copies it to the screen. Nodes and wires read these layout values through main.net,
 * and only paint sets them here. A bottom strip draws labelled arrows to registered targets and an
 * optional d= text.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class FordFulkNet extends Panel {
  FordFulk main;
  int nodes;
  FordFulkNode A[];
  /**
   * Keyed by a Point holding (from,to), so adding the same pair again replaces the earlier wire.
   */
  Hashtable W = new Hashtable();
  int iniS,iniD;
  /**
   * Placeholder nodes numbered -1 for cells with no listed node; paint never draws them.
   */
  Vector blind = new Vector();
  /**
   * Grid size in cells, at least 1, raised in setup to one past the largest coordinate.
   */
  int nodesx=1,nodesy=1;
  double nodeSize;
  FordFulkPoint unitShift, unitSize;

  /**
   * Slot 7 holds the d= text set by tgtsetD, so tgta has one slot fewer.
   */
  String tgts[] = { "i" , "Eij" , "Eji" , "j" , "s" , "Est" , "t" , null };
  FordFulkTargetable tgta[] = new FordFulkTargetable[7];

  public FordFulkNet(FordFulk main) { this.main= main; }
  
  public void setup(Vector coordsT,Vector wiresT,Vector terminals) {
    setBackground(Color.white);
    // coordsT holds y,x pairs, two entries per node; an odd trailing entry is ignored.
    nodes= coordsT.size()/2;
    // The terminals must be set before any node is built, because the node constructor reads them
    // for its label.
    iniS= ((Integer)terminals.elementAt(0)).intValue();
    iniD= ((Integer)terminals.elementAt(1)).intValue();
    Hashtable coords2no= new Hashtable();
    for (int n=0; n<nodes; n++) {
      int y= ((Integer)coordsT.elementAt(n*2)  ).intValue();
      int x= ((Integer)coordsT.elementAt(n*2+1)).intValue();
      // Example: node 3 with coordsT[6]=2 and coordsT[7]=5 maps Point(5,2) to 3 and makes nodesx
      // at least 6 and nodesy at least 3.
      nodesy= Math.max(nodesy,1+y); nodesx= Math.max(nodesx,1+x);
      coords2no.put(new Point(x,y), new Integer(n));
    }
    A= new FordFulkNode[nodes];
    // Clears targets left from an earlier setup.
    for (int t=0; t<7; t++) { tgta[t] = null; }
    for (int y=0; y<nodesy; y++) {
      for (int x=0; x<nodesx; x++) {
        Point xy= new Point(x,y);
        Integer no;
        if ( (no= (Integer)coords2no.get(xy))== null) {
          blind.addElement(new FordFulkNode(main,-1,xy));
        } else {
          A[no.intValue()]= new FordFulkNode(main,no.intValue(),xy);
        }
      }
    }
    // wiresT holds from, to, capacity triples.
    int wireal= wiresT.size()/3;
    for (int wn=0; wn<wireal; wn++) {
      addWire(((Integer)wiresT.elementAt(wn*3  )).intValue(),
              ((Integer)wiresT.elementAt(wn*3+1)).intValue(),
              ((Integer)wiresT.elementAt(wn*3+2)).intValue());
    }
  }
  
  public void remWire(int from, int to) {
    W.remove(new Point(from,to));
    repaint();
  }
  public void addWire(int from, int to, int capacity) {
    W.put(new Point(from,to), new FordFulkWire(main,from,to,capacity));
    repaint();
  }

  public synchronized void tgtsetD(String str) {
    // Stored with a leading '+', so paint shows " d=+str ".
    tgts[7]= (str==null ? null : "+"+str );
  }

  public synchronized void tgtseta(int tgt, FordFulkTargetable target) {
    tgta[tgt]= target;
  }

  public synchronized void paint(Graphics graphics) {
    if (A==null) { return; }
    Dimension dimension= size();
    // A fresh off-screen image per paint lets the whole frame appear at once.
    Image memorybuf= createImage(dimension.width, dimension.height);
    Graphics g= memorybuf.getGraphics();
    // Example: with width 400, nodesx 3 and NODEGAPSCALE 0.5, each cell is 400/3.5, about 114
    // pixels wide.
    unitSize= new FordFulkPoint(dimension.width/(nodesx+1-main.NODEGAPSCALE),
                                dimension.height/(nodesy+1-main.NODEGAPSCALE));
    nodeSize= Math.min(unitSize.x,unitSize.y);
    // Leaves a leading gap of (1-NODEGAPSCALE) of a cell and centres the square node in a cell
    // that is not square.
    unitShift= new FordFulkPoint(unitSize.x*(1.0-main.NODEGAPSCALE)+(unitSize.x-nodeSize)/2.0,
                                 unitSize.y*(1.0-main.NODEGAPSCALE)+(unitSize.y-nodeSize)/2.0);
    // Scaled only after unitShift, so the centring above uses the full square size.
    nodeSize*= main.NODEGAPSCALE;
    // Wires first, then back arrows, then nodes, so the filled node discs cover the wire ends.
    for (Enumeration we= W.elements(); we.hasMoreElements(); ) {
      FordFulkWire wire= (FordFulkWire)we.nextElement();
      wire.paint(g);
    }
    for (int n=0; n<nodes; n++) { A[n].justBack(g); }
    for (int n=0; n<nodes; n++) { A[n].paint(g); }
    // The strip is split into ninths: target t sits at (t+1)/9 of the width and the d= text at
    // 8/9.
    double tgtx = dimension.width / 9.0;
    FontMetrics fontmettext= g.getFontMetrics();
    int taty= dimension.height - 2 * fontmettext.getLeading() - (fontmettext.getAscent() + fontmettext.getDescent())/2;
    for (int t=0; t<7; t++) {
      if (tgta[t]==null) { continue; }
      double sx= (t+1)*tgtx;
      g.setColor(main.tgttextfgcolor);
      FordFulk.drawString(g, " " + tgts[t] + " ", new FordFulkPoint(sx,taty), 
                          main.tgttextbgcolor, true, 1.0);
      g.setColor(main.tgtarrowcolor);
      // The arrow runs from the strip up to the target's centre and stops a quarter of the
      // target's width short of it.
      FordFulkWire.anyArrow(main, g,new FordFulkPoint(sx,dimension.height - fontmettext.getHeight() - 1),
                            tgta[t].center(), tgta[t].ffpSize().x/4.0);
    }
    if (tgts[7]!=null) {
      g.setColor(main.tgttextfgcolor);
      FordFulk.drawString(g, " d=" + tgts[7] + " ", new FordFulkPoint(8*tgtx,taty-1), 
                          main.tgttextbgcolor, true, 1.0);
    }
    g.dispose();
    graphics.drawImage(memorybuf, 0, 0, this);
  }

  /**
   * Skips the default clear, because the buffer copy covers the whole panel.
   */
  public void update(Graphics graphics) {
    paint(graphics);
  }
  
}
