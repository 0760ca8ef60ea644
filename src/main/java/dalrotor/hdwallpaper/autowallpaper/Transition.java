/*
 * Holds what every transition shares: timing, interpolator, path motion, propagation, the views it
 * targets and the listeners it notifies. Subclasses supply captureStartValues and
 * captureEndValues, may override createAnimators, and must call notifyEnd themselves, because
 * start only fires onTransitionStart and the base class never ends on its own. Most setters return
 * this for chaining; the epicenter, path motion and propagation setters do not. clone copies the
 * settings and targets but starts with no observers.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base of a transition: its settings, its targets and its listeners. start() tells the listeners
 * that it started; a subclass calls notifyEnd() when its work is done.
 */
public abstract class Transition implements Cloneable {
    /**
     * One shared instance, used by every transition whose path motion was never set or was reset
     * with null.
     */
    public static final PathMotion DEFAULT_PATH_MOTION = new PathMotion();

    public ArrayList<TransitionListener> listeners = new ArrayList<>();
    public ArrayList<View> targets = new ArrayList<>();
    public Transition parent;
    /** A negative duration counts as unset. */
    public long duration = -1L;
    public long startDelay;
    public TimeInterpolator interpolator;
    public EpicenterCallback epicenterCallback;
    public PathMotion pathMotion = DEFAULT_PATH_MOTION;
    public TransitionPropagation propagation;

    public abstract void captureStartValues(TransitionValues values);

    public abstract void captureEndValues(TransitionValues values);

    /** Extra values for the propagation; none by default. */
    public void captureValues(TransitionValues values) {
    }

    /** Makes no animators; a subclass that animates overrides this. */
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
    }

    public void start() {
        notifyStart();
    }

    /** Nothing runs here, so there is nothing to stop. */
    public void cancel() {
    }

    public void notifyStart() {
        // Walks the live list, so a listener must not add or remove listeners from inside
        // onTransitionStart; only notifyEnd tolerates that.
        for (TransitionListener listener : listeners) {
            listener.onTransitionStart(this);
        }
    }

    /** Listeners may remove themselves on end, so this walks a copy of the list. */
    public void notifyEnd() {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    /**
     * The view argument is not consulted; every listener is told, whichever view is passed.
     */
    public void pause(View view) {
        for (TransitionListener listener : listeners) {
            listener.onTransitionPause(this);
        }
    }

    public void resume(View view) {
        for (TransitionListener listener : listeners) {
            listener.onTransitionResume(this);
        }
    }

    public Transition addListener(TransitionListener listener) {
        // Duplicates are allowed, so a listener added twice is notified twice for each event.
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice needs two
        // removals.
        listeners.remove(listener);
        return this;
    }

    public Transition addTarget(View view) {
        targets.add(view);
        return this;
    }

    public Transition removeTarget(View view) {
        targets.remove(view);
        return this;
    }

    /** With no targets every view is a target. */
    public boolean isValidTarget(View view) {
        return targets.isEmpty() || targets.contains(view);
    }

    public Transition setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Transition setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public Transition setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void setEpicenterCallback(EpicenterCallback callback) {
        epicenterCallback = callback;
    }

    /** null restores DEFAULT_PATH_MOTION. */
    public void setPathMotion(PathMotion motion) {
        pathMotion = motion == null ? DEFAULT_PATH_MOTION : motion;
    }

    public void setPropagation(TransitionPropagation transitionPropagation) {
        propagation = transitionPropagation;
    }

    /** The copy has the settings and targets but no listeners. */
    @Override
    public Transition clone() {
        try {
            // super.clone is shallow, so both lists are replaced to stop the copy and the original
            // from sharing them; the interpolator, path motion, propagation and epicenter callback
            // stay shared references.
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList<>();
            copy.targets = new ArrayList<>(targets);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it keeps clone free of
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public String toString(String indent) {
        // Gives the indent followed by the runtime class's simple name, so an indent of two spaces
        // on a subclass MyTransition gives "  MyTransition".
        return indent + getClass().getSimpleName();
    }

    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }
}
