package dalrotor.hdwallpaper.autowallpaper;

/**
 * A task that its owner completes with a value or an exception.
 */
public final class ResultHandler extends Task<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }
}
