/*
 * Represents one grid cell: a numbered node drawn as a circle with its label, or a placeholder
 * numbered -1 that draws nothing. Position and size are recomputed on each call from the cell
 * coordinates and the layout values set by the net's paint, so they follow panel resizes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

class FordFulkNode implements FordFulkTargetable {
  FordFulk main;
  int no= -1;
  String no_s;

  Color state;
  int back= -1;
  boolean backused;

  Point pxy;

  public FordFulkNode(FordFulk main, int no, Point pxy) {
    this.main= main;
    this.pxy= pxy;
    this.no= no;
    no_s= new Integer(no).toString();
    // A node that is both terminals gets both letters, for example "0sd".
    if (no==main.net.iniS) { no_s+= "s"; }
    if (no==main.net.iniD) { no_s+= "d"; }
  }

  public FordFulkPoint ffpSize() { return new FordFulkPoint(main.net.nodeSize,main.net.nodeSize); }
  public Dimension size() { return ffpSize().dimension(); }
  public FordFulkPoint ffpLocation() {
    return new FordFulkPoint(main.net.unitShift.x + main.net.unitSize.x*pxy.x, 
                             main.net.unitShift.y + main.net.unitSize.y*pxy.y);
  }
  public Point location() { return ffpLocation().point(); }
  public Rectangle bounds() { return new Rectangle(location(),size()); }

  public void justBack(Graphics graphics) {
    // back below 0 means there is no back arrow; otherwise it points from this node to node back
    // with no sideways shift.
    if ( no<0 || back<0 ) { return; }
    FordFulkWire wbackw= new FordFulkWire(main,no,back,0);
    graphics.setColor(main.wirebackcolor);
    wbackw.drawArrow(graphics,0);
  }

  public void paint(Graphics graphics) {
    if (no<0) { return; }
    Rectangle r = bounds();
    graphics.setColor(main.net.getBackground());
    // The background fill hides the wire ends under the node.
    graphics.fillOval(r.x, r.y, r.width, r.height);
    graphics.setColor(main.net.getForeground());
    graphics.drawOval(r.x, r.y, r.width, r.height);
    graphics.setColor(state);
    // The label is drawn in the state colour, centred in the circle.
    FordFulk.drawString(graphics, no_s, center(), null, true, main.NODEFONTSCALE);
  }

  public FordFulkPoint center() {
    FordFulkPoint p= ffpLocation();
    FordFulkPoint s= ffpSize();
    return new FordFulkPoint(p.x + s.x/2.0, p.y + s.y/2.0);
  }
  
}
