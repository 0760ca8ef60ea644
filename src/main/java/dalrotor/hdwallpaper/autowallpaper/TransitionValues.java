/*
 * A mutable record for one view; view starts null, and targetedTransitions starts as an empty
 * list, never null.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.view.View;

import java.util.ArrayList;

/**
 * The values captured for one view, and the transitions that captured them.
 */
public class TransitionValues {
    public View view;
    public ArrayList<Transition> targetedTransitions = new ArrayList<>();
}
