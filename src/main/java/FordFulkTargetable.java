/**
 * Something a target arrow can point at: its size and centre.
 */
interface FordFulkTargetable {

  public abstract FordFulkPoint ffpSize();
  public abstract FordFulkPoint center();

}
