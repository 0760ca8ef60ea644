// Stand-in for the remote settings client's completion listener (OnCompleteListener like).
package dalrotor.hdwallpaper.autowallpaper;

public interface ResultCallback {
    void onComplete(TaskResult<Void> task);
}
