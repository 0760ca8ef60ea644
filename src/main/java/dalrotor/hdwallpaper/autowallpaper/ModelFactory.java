/*
 * Builds a Model from six injected providers: configuration, request, listener-set dispatcher,
 * event source, target and loader. Nothing is resolved at construction. Each get call pulls one
 * value from every provider and passes them to the Model constructor.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class ModelFactory implements InstanceFactory {
    public final InstanceProvider<ModelConfig> configProvider;
    public final InstanceProvider<ModelRequest> requestProvider;
    public final InstanceProvider<ListenerSetDispatcher> listenerSetDispatcherProvider;
    public final InstanceProvider<ModelEventSource> eventSourceProvider;
    public final InstanceProvider<ModelTarget> targetProvider;
    public final InstanceProvider<ModelLoader> loaderProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get runs.
     */
    public ModelFactory(InstanceProvider<ModelConfig> configProvider, InstanceProvider<ModelRequest> requestProvider,
                        InstanceProvider<ListenerSetDispatcher> listenerSetDispatcherProvider, InstanceProvider<ModelEventSource> eventSourceProvider,
                        InstanceProvider<ModelTarget> targetProvider,
                        InstanceProvider<ModelLoader> loaderProvider) {
        this.configProvider = configProvider;
        this.requestProvider = requestProvider;
        this.listenerSetDispatcherProvider = listenerSetDispatcherProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.targetProvider = targetProvider;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Static counterpart of the constructor; it passes the six providers through in the same
     * order.
     */
    public static ModelFactory create(InstanceProvider<ModelConfig> configProvider, InstanceProvider<ModelRequest> requestProvider,
                                      InstanceProvider<ListenerSetDispatcher> listenerSetDispatcherProvider, InstanceProvider<ModelEventSource> eventSourceProvider,
                                      InstanceProvider<ModelTarget> targetProvider,
                                      InstanceProvider<ModelLoader> loaderProvider) {
        return new ModelFactory(configProvider, requestProvider, listenerSetDispatcherProvider, eventSourceProvider, targetProvider, loaderProvider);
    }

    @Override
    public final Object get() {
        // Asks each provider once per call, in argument order, and returns a new Model. The
        // declared type is Object, so callers cast it to Model.
        return new Model(configProvider.get(), requestProvider.get(), listenerSetDispatcherProvider.get(),
                eventSourceProvider.get(), targetProvider.get(), loaderProvider.get());
    }
}
