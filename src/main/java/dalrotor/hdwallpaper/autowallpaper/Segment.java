/*
 * Linked node covering the range from start to start + length: start 100 with length 20 gives end
 * 120. detachNext clears the owner and returns the following node.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class Segment {
  public final long start;
  public final long end;
  public boolean shared;
  public Owner owner;
  public Segment next;

  public Segment(long start, int length) {
    this.start = start;
    this.end = start + length;
  }

  public final Segment detachNext() {
    this.owner = null;
    return this.next;
  }
}
