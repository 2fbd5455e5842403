/*
 * Mutable double-precision 2D vector used for layout math; most operations change the point in
 * place, while point() and dimension() cut the coordinates to integers, truncating toward zero.
 */
import java.awt.Dimension;
import java.awt.Point;

class FordFulkPoint {
  double x,y;
  
  public FordFulkPoint(int ix,int iy) { x=ix; y=iy; }
  public FordFulkPoint(double dx, double dy) { x=dx; y=dy; }
  public FordFulkPoint(FordFulkPoint p) { x=p.x; y=p.y; }
  public FordFulkPoint(Point i) { x=i.x; y=i.y; }
  /**
   * Mixes the truncated coordinates: balance 0 gives p1, 1 gives p2, 0.25 lies a quarter of the
   * way along.
   */
  public FordFulkPoint(FordFulkPoint p1, FordFulkPoint p2, double balance) {
    x= p1.point().x*(1.0-balance) + p2.point().x*balance;
    y= p1.point().y*(1.0-balance) + p2.point().y*balance;
  }
  public FordFulkPoint(FordFulkPoint p1, FordFulkPoint p2) {
    x= (p1.x+p2.x)/2.0;
    y= (p1.y+p2.y)/2.0;
  }
  public void sub(FordFulkPoint p) { x-= p.x; y-= p.y; }
  public void sub(Point i) { sub(new FordFulkPoint(i)); }
  public Point point() { return new Point((int)x,(int)y); }
  public Dimension dimension() { return new Dimension((int)x,(int)y); }
  public void translate(double xplus, double yplus) { x+=xplus; y+=yplus; }
  public void translate(FordFulkPoint p) { translate(p.x,p.y); }
  /**
   * With screen y pointing down, (1,0) becomes (0,1).
   */
  public void rotplus90()  { double ox= x; x= -y;  y= ox; }
  public void rotminus90() { double ox= x; x=  y;  y=-ox; }
  public double length() { return Math.sqrt(x*x+y*y); }
  public void multiply(double xy) { x*=xy; y*=xy; }
  /**
   * Scales to length len; a zero vector gives NaN coordinates.
   */
  public void normalize(double len) { multiply(len / length()); }
  public void negate() { x=-x; y=-y; }
  public String toString() { return "FFP(x="+x+",y="+y+")"; }
}
