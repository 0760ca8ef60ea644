package dalrotor.hdwallpaper.autowallpaper;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends FragmentActivity {
}
