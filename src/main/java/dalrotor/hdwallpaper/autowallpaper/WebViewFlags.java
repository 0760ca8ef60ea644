package dalrotor.hdwallpaper.autowallpaper;

/**
 * WebView-related flag definitions.
 */
public final class WebViewFlags {
    /**
     * Each flag defaults to false under its config key.
     */
    public static ConfigValue<Boolean> webViewPermissionDisabled = ConfigValue.of("gads:webview:permission:disabled", false);
    /**
     * Enables creation of AdWebView via the AdWebViewFactory.
     */
    public static ConfigValue<Boolean> adWebViewFactoryEnabled = ConfigValue.of("gads:corewebview:adwebview_factory:enable", false);
    /**
     * Enables the core WebView JavaScript engine.
     */
    public static ConfigValue<Boolean> javascriptEngineEnabled = ConfigValue.of("gads:corewebview:javascript_engine", false);
}
