/*
 * Robolectric tests of GroupTransition: running children together or in sequence, passing settings
 * and start delay down, cloning, and refusing ordering 2. A Child writes its name to the shared
 * log when started, and the listener from group() writes '<' and '>' for the group's start and
 * end, so each expected string spells out the order of events. Children end only when a test calls
 * notifyEnd() on them.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {
    /**
     * JUnit makes a fresh test object for each test method, so each test starts with an empty log.
     */
    final StringBuilder log = new StringBuilder();

    /** Logs its name on start; the test ends it. */
    class Child extends Transition {
        final String name;

        Child(String name) { this.name = name; }

        /**
         * Writing the name before super.start() puts the first child's name ahead of the group's
         * '<' in the expected strings.
         */
        @Override public void start() { log.append(name); super.start(); }

        @Override public void captureStartValues(TransitionValues values) {}

        @Override public void captureEndValues(TransitionValues values) {}
    }

    /** Logs its own start and end as < and >. */
    GroupTransition group(Transition... children) {
        GroupTransition group = new GroupTransition();
        for (Transition child : children) group.addTransition(child);
        // Attached to the group alone, so the children's own starts and ends write no brackets.
        group.addListener(new EmptyTransitionListener() {
            @Override public void onTransitionStart(Transition transition) { log.append('<'); }

            @Override public void onTransitionEnd(Transition transition) { log.append('>'); }
        });
        return group;
    }

    @Test
    public void together_startsAllAndReportsOneStartAndOneEndEachRun() {
        // With no child to wait for, the group writes "<>" at once.
        group().start(); // an empty group too
        Child a = new Child("a"), b = new Child("b");
        GroupTransition group = group(a, b);
        group.start();
        // Ending a alone writes no '>': when running together, the group reports its end only once
        // every child has ended.
        a.notifyEnd();
        assertEquals("<>a<b", log.toString());
        b.notifyEnd();
        group.start();
        a.notifyEnd();
        b.notifyEnd();
        assertEquals("<>a<b>a<b>", log.toString());
    }

    @Test
    public void sequence_startsNextOnlyAfterPreviousEndsEachRun() {
        Child a = new Child("a"), b = new Child("b");
        // Ordering 1 runs the children in sequence: start() starts only a, so the log holds "a<"
        // and no "b" yet.
        GroupTransition group = group(a, b).setOrdering(1);
        group.start();
        assertEquals("a<", log.toString());
        a.notifyEnd();
        b.notifyEnd();
        group.start();
        a.notifyEnd();
        b.notifyEnd();
        assertEquals("a<b>a<b>", log.toString());
    }

    @Test
    public void settings_reachChildrenAddedBeforeAndAfter() {
        Child before = new Child("a"), after = new Child("b");
        GroupTransition group = group(before);
        TimeInterpolator interpolator = f -> f;
        TransitionPropagation propagation = new TransitionPropagation() {};
        EpicenterCallback epicenter = new EpicenterCallback() {};
        PathMotion motion = new PathMotion();
        group.setDuration(300).setInterpolator(interpolator);
        group.setPropagation(propagation);
        group.setPathMotion(motion);
        group.setEpicenterCallback(epicenter);
        // Added after every setting, yet checked below for the same values, so adding a child must
        // pass it the group's current settings.
        group.addTransition(after);
        for (Child child : new Child[] {before, after}) {
            assertEquals(300, child.duration);
            assertSame(interpolator, child.interpolator);
            assertSame(propagation, child.propagation);
            assertSame(motion, child.pathMotion);
            assertSame(epicenter, child.epicenterCallback);
        }
        Child own = new Child("c"); // an unset (negative) group duration is not pushed
        group().addTransition(own.setDuration(200));
        assertEquals(200, own.duration);
    }

    @Test
    public void startDelay_addedToEveryChildTogetherButFirstOnlyInSequence() {
        Child a = new Child("a"), b = new Child("b");
        a.setStartDelay(50);
        GroupTransition group = group(a, b);
        group.setStartDelay(100);
        // createAnimators with null arguments is enough to push the delay: the group's 100 is
        // added to each child's own, so a goes from 50 to 150 and b from 0 to 100.
        group.createAnimators(null, null, null, null, null);
        assertEquals(150, a.startDelay);
        assertEquals(100, b.startDelay);
        // With b back at 0, ordering 1 gives the group delay only to the first child, so b stays
        // at 0.
        b.setStartDelay(0);
        group.setOrdering(1).createAnimators(null, null, null, null, null);
        assertEquals(0, b.startDelay);
    }

    @Test
    public void clone_copiesAndReparentsChildrenWithoutListeners() {
        Child a = new Child("a");
        GroupTransition group = group(a);
        GroupTransition copy = (GroupTransition) group.clone();
        Transition child = copy.transitions.get(0);
        assertNotSame(a, child);
        assertSame(copy, child.parent);
        // Only "a" is logged: the copied child still writes to this test's log, but the '<' and
        // '>' listener added by group() was not copied.
        copy.start();
        assertEquals("a", log.toString());
    }

    @Test(expected = AndroidRuntimeException.class)
    public void ordering2_throws() {
        new GroupTransition().setOrdering(2);
    }
}
