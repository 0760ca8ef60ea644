package dalrotor.hdwallpaper.autowallpaper;

public interface ImageLoadListener {
    void onSuccess();

    void onError(Exception e);
}
