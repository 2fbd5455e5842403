/*
 * Draws a directed edge as an arrow shifted sideways from the line between the two node centres,
 * with a T/C label and an optional coloured dot for each direction. setup12 recomputes the
 * endpoints p1 and p2 from the current node centres on each draw, and paint relies on drawArrow
 * having just set them for the label and dots. anyArrow also draws the net's target arrows.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

class FordFulkWire implements FordFulkTargetable {
  FordFulk main;
  int i,j,C;
  int T;
  Color flgforw, flgback;

  FordFulkPoint p1,p2;

  public FordFulkWire(FordFulk main, int from, int to, int capacity) {
    this.main= main;
    this.i= from;
    this.j= to;
    this.C= capacity;
  }

  public void setup12(int shift) {
    p1= main.net.A[i].center();
    p2= main.net.A[j].center();
    FordFulkPoint shdir= new FordFulkPoint(p2); shdir.sub(p1);
    // The shift is perpendicular to i→j, so the reverse wire j→i with the same shift lands on the
    // opposite side and the two arrows do not overlap.
    shdir.rotplus90(); shdir.normalize(shift);
    p1.translate(shdir); p2.translate(shdir);
  }

  public synchronized void drawArrow(Graphics g, int shift) {
    setup12(shift);
    anyArrow(main,g,p1,p2,main.net.nodeSize/2.0);
  }

  public static void anyArrow(FordFulk main, Graphics g, FordFulkPoint p1, FordFulkPoint p2, double truncend) {
    FordFulkPoint pbackdir= new FordFulkPoint(p2);
    pbackdir.sub(p1);    
    FordFulkPoint pbacksp= new FordFulkPoint(pbackdir);
    pbacksp.normalize(- (truncend - 1) ); /* pull the tip back from the end point */
    // p2 belongs to the caller and is moved in place here.
    p2.translate(pbacksp);
    g.drawLine(p1.point().x,p1.point().y, p2.point().x,p2.point().y);

    pbackdir.normalize(main.WIREARROW);
    FordFulkPoint pblinesp= new FordFulkPoint(pbackdir);
    pblinesp.rotplus90();
    // The negated average of the direction and its perpendicular points back at 45 degrees; with
    // WIREARROW 10, each barb is about 7 pixels long.
    FordFulkPoint pshift= new FordFulkPoint(pbackdir,pblinesp);
    pshift.negate();
    FordFulkPoint poa= new FordFulkPoint(p2);
    poa.translate(pshift);
    g.drawLine(p2.point().x,p2.point().y, poa.point().x,poa.point().y);
    
    // Turning the barb by -90 degrees mirrors it across the shaft to make the second barb.
    pshift.rotminus90();
    FordFulkPoint pob= new FordFulkPoint(p2);
    pob.translate(pshift);
    g.drawLine(p2.point().x,p2.point().y, pob.point().x,pob.point().y);

    pbacksp.negate();
    p1.translate(pbacksp);
  }

  public FordFulkPoint ffpSize() { return new FordFulkPoint(1,1); }
  public synchronized FordFulkPoint center() {
    // Gives the midpoint of the shifted arrow, so a target arrow meets the drawn line and not the
    // line between the node centres.
    setup12(main.WIRESHIFT);
    return new FordFulkPoint(p1,p2);
  }

  public synchronized void paint(Graphics graphics) {
    if (main==null) { return; }
    graphics.setColor(main.wirecolor);
    drawArrow(graphics,main.WIRESHIFT);

    graphics.setColor(main.wiretextfgcolor);
    FordFulk.drawString(graphics,
                        T+"/"+C, new FordFulkPoint(p1,p2,main.WIRECAPBALANCE),
                        main.wiretextbgcolor, true,
                        main.WIREFONTSCALE);

    if (flgforw!=null) {
      Point fp= new FordFulkPoint(p1,p2,main.WIREFLGBALANCE).point();
      int ffs= main.WIREFLGRADIUS;
      graphics.setColor(flgforw);
      // The oval's top-left corner is at fp, so the dot lies right of and below that point.
      graphics.fillOval(fp.x,fp.y, ffs,ffs);
    }

    if (flgback!=null) {
      // The backward dot mirrors the forward one, measured from the p2 end.
      Point fp= new FordFulkPoint(p1,p2,1.0-main.WIREFLGBALANCE).point();
      int ffs= main.WIREFLGRADIUS;
      graphics.setColor(flgback);
      graphics.fillOval(fp.x,fp.y, ffs,ffs);
    }
    
  }  
}
