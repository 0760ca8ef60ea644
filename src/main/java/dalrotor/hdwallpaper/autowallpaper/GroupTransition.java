/*
 * Combines child transitions into one that plays them all at once or one after another, and passes
 * setup calls (targets, duration, interpolator, propagation, path motion, epicenter, pause,
 * resume, cancel) on to each child. start attaches one shared ChildListener to every child. The
 * first child start to arrive notifies the group's start once. The group's end fires when the
 * count of children still running reaches zero. In sequential mode each child also gets a one-shot
 * listener that starts the next child when it ends, and changeFlags records group settings so
 * addTransition can copy them into children added later.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupTransition extends Transition {
   /**
    * Count of children not yet ended in the current run. start sets it to the child count and
    * ChildListener.onTransitionEnd decrements it.
    */
   public int startedChildren;
   public ArrayList<Transition> transitions = new ArrayList<>();
   /**
    * True plays every child together; false plays them in list order. setOrdering sets it.
    */
   public boolean playTogether = true;
   /**
    * Every child reports its own start, so this flag makes notifyStart run once per run. It is
    * cleared when the last child ends.
    */
   public boolean started = false;
   /**
    * Bit set of group settings that addTransition copies into new children: 1 interpolator, 2
    * propagation, 4 path motion, 8 epicenter callback.
    */
   public int changeFlags = 0;

   @Override
   public void start() {
      // With no children there is nothing to wait for, so the group reports start and end straight
      // away.
      if(transitions.isEmpty()) {
         notifyStart();
         notifyEnd();
      } else {
         // A single listener instance is shared by all children, and it removes itself from each
         // child as that child ends.
         ChildListener childListener = new ChildListener(this);
         Iterator<Transition> listenerIterator = transitions.iterator();
         while(listenerIterator.hasNext()) {
            listenerIterator.next().addListener(childListener);
         }

         // Set before any child is started, so the count is ready when the first child reports its
         // end.
         this.startedChildren = transitions.size();
         if(!playTogether) {
            // Chains child i-1 to child i. With three children, the end of child 0 starts child 1
            // and the end of child 1 starts child 2. Only the first child is started directly.
            for(int i = 1; i < transitions.size(); ++i) {
               Transition previous = transitions.get(i - 1);
               final Transition next = this.transitions.get(i);
               previous.addListener(new EmptyTransitionListener() {
                  @Override
                  public void onTransitionEnd(Transition transition) {
                     next.start();
                     // The chaining listener removes itself after one use, so a later start of the
                     // group, which adds fresh chaining listeners, does not start next twice.
                     transition.removeListener(this);
                  }
               });
            }

            Transition first = this.transitions.get(0);
            if(first != null) {
               first.start();
            }
         } else {
            Iterator<Transition> startIterator = transitions.iterator();

            while(startIterator.hasNext()) {
               Transition child = startIterator.next();
               child.start();
            }
         }

      }
   }

   @Override
   public Transition addListener(Transition.TransitionListener listener) {
      super.addListener(listener);
      return this;
   }

   @Override
   public Transition addTarget(View view) {
      for(int i = 0; i < transitions.size(); ++i) {
         transitions.get(i).addTarget(view);
      }

      // The view goes to every child first and is then recorded as the group's own target too.
      targets.add(view);
      return this;
   }

   @Override
   public void cancel() {
      super.cancel();
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).cancel();
      }

   }

   @Override
   public void captureStartValues(TransitionValues values) {
      // Only children that also accept the view capture start values, and each such child is
      // recorded in values.targetedTransitions.
      if(isValidTarget(values.view)) {
         Iterator<Transition> iterator = transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = iterator.next();
            if(child.isValidTarget(values.view)) {
               child.captureStartValues(values);
               values.targetedTransitions.add(child);
            }
         }

      }
   }

   @Override
   public void captureValues(TransitionValues values) {
      // Unlike start and end capture, this passes values to every child without checking targets.
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).captureValues(values);
      }

   }

   @Override
   public void captureEndValues(TransitionValues values) {
      if(isValidTarget(values.view)) {
         Iterator<Transition> iterator = transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = iterator.next();
            if(child.isValidTarget(values.view)) {
               child.captureEndValues(values);
               values.targetedTransitions.add(child);
            }
         }

      }
   }

   @Override
   public Transition clone() {
      GroupTransition copy = (GroupTransition)super.clone();
      // Gives the copy its own list of cloned children, each re-parented to the copy.
      copy.transitions = new ArrayList<>();
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         Transition child = this.transitions.get(i).clone();
         copy.transitions.add(child);
         child.parent = copy;
      }

      return copy;
   }

   @Override
   public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
      long groupStartDelay = this.startDelay;
      int size = transitions.size();

      for(int i = 0; i < size; ++i) {
         Transition child = transitions.get(i);
         // The group delay is added to each child's own delay when playing together, but only to
         // the first child in sequential mode, because later children start when their predecessor
         // ends. For example, group delay 100 with child delay 50 gives 150, and a child with no
         // delay gets 100.
         if(groupStartDelay > 0L && (playTogether || i == 0)) {
            long childStartDelay = child.startDelay;
            if(childStartDelay > 0L) {
               child.setStartDelay(groupStartDelay + childStartDelay);
            } else {
               child.setStartDelay(groupStartDelay);
            }
         }

         child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
      }

   }

   @Override
   public void pause(View view) {
      super.pause(view);
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).pause(view);
      }

   }

   @Override
   public Transition removeListener(Transition.TransitionListener listener) {
      super.removeListener(listener);
      return this;
   }

   @Override
   public Transition removeTarget(View view) {
      for(int i = 0; i < transitions.size(); ++i) {
         transitions.get(i).removeTarget(view);
      }

      targets.remove(view);
      return this;
   }

   @Override
   public void resume(View view) {
      super.resume(view);
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).resume(view);
      }

   }

   @Override
   public Transition setDuration(long duration) {
      // The group's duration and every child's duration are both set through
      // setDurationOnChildren.
      return this.setDurationOnChildren(duration);
   }

   @Override
   public void setEpicenterCallback(EpicenterCallback callback) {
      epicenterCallback = callback;
      // Bit 8 lets addTransition pass this callback to children added later.
      changeFlags |= 8;
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).setEpicenterCallback(callback);
      }

   }

   @Override
   public Transition setInterpolator(TimeInterpolator interpolator) {
      return this.setInterpolatorOnChildren(interpolator);
   }

   @Override
   public void setPathMotion(PathMotion motion) {
      // A null motion falls back to DEFAULT_PATH_MOTION for the group, while children receive the
      // argument exactly as given, including null.
      if(motion == null) {
         pathMotion = DEFAULT_PATH_MOTION;
      } else {
         pathMotion = motion;
      }

      changeFlags |= 4;
      if(transitions != null) {
         for(int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).setPathMotion(motion);
         }
      }

   }

   @Override
   public void setPropagation(TransitionPropagation transitionPropagation) {
      propagation = transitionPropagation;
      changeFlags |= 2;
      int size = this.transitions.size();

      for(int i = 0; i < size; ++i) {
         this.transitions.get(i).setPropagation(transitionPropagation);
      }

   }

   /**
    * Only the group's delay is stored here. createAnimators folds it into the children's delays.
    */
   @Override
   public Transition setStartDelay(long startDelay) {
      this.startDelay = startDelay;
      return this;
   }

   @Override
   public String toString(String prefix) {
      String result = super.toString(prefix);

      // Each child is appended on its own line, indented two spaces deeper than its parent.
      for(int i = 0; i < transitions.size(); ++i) {
         StringBuilder builder = new StringBuilder(result).append("\n");
         builder.append(transitions.get(i).toString(prefix + "  "));
         result = builder.toString();
      }

      return result;
   }

   public GroupTransition addTransition(Transition transition) {
      transitions.add(transition);
      transition.parent = this;
      // A new child takes the group's duration when that duration is not negative, then every
      // setting whose bit is set in changeFlags.
      if(duration >= 0L) {
         transition.setDuration(duration);
      }

      if((changeFlags & 1) != 0) {
         transition.setInterpolator(interpolator);
      }

      if((changeFlags & 2) != 0) {
         transition.setPropagation(propagation);
      }

      if((changeFlags & 4) != 0) {
         transition.setPathMotion(pathMotion);
      }

      if((changeFlags & 8) != 0) {
         transition.setEpicenterCallback(epicenterCallback);
      }

      return this;
   }

   public Transition getTransitionAt(int index) {
      // An index outside the list returns null instead of throwing.
      return index >= 0 && index < transitions.size()?transitions.get(index):null;
   }

   public GroupTransition setDurationOnChildren(long duration) {
      this.duration = duration;
      // A negative duration is stored on the group but not pushed to the children.
      if(this.duration >= 0L && transitions != null) {
         int size = this.transitions.size();

         for(int i = 0; i < size; ++i) {
            this.transitions.get(i).setDuration(duration);
         }
      }

      return this;
   }

   public GroupTransition setInterpolatorOnChildren(TimeInterpolator interpolator) {
      // The flag is set before children are updated, so addTransition will copy the interpolator
      // stored a few lines below.
      this.changeFlags |= 1;
      if(this.transitions != null) {
         int size = this.transitions.size();

         for(int i = 0; i < size; ++i) {
            this.transitions.get(i).setInterpolator(interpolator);
         }
      }

      this.interpolator = interpolator;
      return this;
   }

   public GroupTransition setOrdering(int ordering) {
      // 0 plays children together, 1 plays them in sequence, and any other value throws.
      switch(ordering) {
      case 0:
         playTogether = true;
         break;
      case 1:
         playTogether = false;
         break;
      default:
         throw new AndroidRuntimeException("Invalid parameter for TransitionSet ordering: " + ordering);
      }

      return this;
   }

   public static class ChildListener extends EmptyTransitionListener {
      public GroupTransition owner;

      public ChildListener(GroupTransition owner) {
         this.owner = owner;
      }

      @Override
      public void onTransitionStart(Transition transition) {
         GroupTransition group = this.owner;
         if(!group.started) {
            group.notifyStart();
            owner.started = true;
         }

      }

      @Override
      public void onTransitionEnd(Transition transition) {
         GroupTransition group = this.owner;
         // With three children, startedChildren starts at 3 and each end lowers it. The third end
         // reaches 0, clears started and notifies the group's end.
         if(--group.startedChildren == 0) {
            group.started = false;
            group.notifyEnd();
         }

         // Detaches from the finished child, so a later start adds exactly one fresh listener per
         // child.
         transition.removeListener(this);
      }
   }
}
