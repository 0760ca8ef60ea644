/*
 * When run, it hands the owner's startDeferred call to the owner's executor instead of running it
 * inline.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class DeferredStarter implements Runnable {
    public final Owner owner;

    public DeferredStarter(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.executorProvider.getExecutor().execute(() -> owner.startDeferred());
    }
}
