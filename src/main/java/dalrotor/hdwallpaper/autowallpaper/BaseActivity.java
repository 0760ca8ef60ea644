package dalrotor.hdwallpaper.autowallpaper;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of every screen.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Back presses go through here; with no callback registered it finishes the screen.
     */
    public final OnBackPressedDispatcher backHandler = getOnBackPressedDispatcher();

    /**
     * The fragment manager that dialogs are shown on.
     */
    public FragmentManager getFragmentHost() {
        return getSupportFragmentManager();
    }
}
