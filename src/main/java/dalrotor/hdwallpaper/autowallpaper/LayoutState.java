/*
 * Holds the mutable values of a layout pass: available amount, current position, item and layout
 * directions, start and end lines, and focus, recycling and infinite flags. Recycling starts
 * enabled and both lines start at zero.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class LayoutState {
    public int available;
    public int currentPosition;


    public int itemDirection;

    public int layoutDirection;


    public boolean stopInFocusable;
    public boolean recycle = true;
    public int startLine = 0;
    public int endLine = 0;
    public boolean infinite;

    @Override
    public String toString() {
        // Leaves out the three boolean flags.
        return new StringBuilder("LayoutState{mAvailable=").append(available)
                .append(", mCurrentPosition=").append(currentPosition)
                .append(", mItemDirection=").append(itemDirection)
                .append(", mLayoutDirection=").append(layoutDirection)
                .append(", mStartLine=").append(startLine)
                .append(", mEndLine=").append(endLine)
                .append('}').toString();
    }
}
