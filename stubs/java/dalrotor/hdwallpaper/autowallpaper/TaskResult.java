// Stand-in for the remote settings client's task type (Play services Task like).
package dalrotor.hdwallpaper.autowallpaper;

public interface TaskResult<T> {
    boolean isSuccessful();
}
