package dalrotor.hdwallpaper.autowallpaper;

/**
 * Factory for Model. Every get() builds a new instance.
 */
public final class ModelFactory implements InstanceFactory {
    public final InstanceProvider<ModelConfig> configProvider;
    public final InstanceProvider<ModelRequest> requestProvider;
    public final InstanceProvider<ListenerSetDispatcher> listenerSetDispatcherProvider;
    public final InstanceProvider<ModelEventSource> eventSourceProvider;
    public final InstanceProvider<ModelTarget> targetProvider;
    public final InstanceProvider<ModelLoader> loaderProvider;

    /**
     * Each provider is kept as passed. None is resolved here, so resolving waits until get().
     */
    public ModelFactory(InstanceProvider<ModelConfig> provider, InstanceProvider<ModelRequest> provider2,
                        InstanceProvider<ListenerSetDispatcher> provider3, InstanceProvider<ModelEventSource> provider4,
                        InstanceProvider<ModelTarget> provider5,
                        InstanceProvider<ModelLoader> provider6) {
        configProvider = provider;
        requestProvider = provider2;
        listenerSetDispatcherProvider = provider3;
        eventSourceProvider = provider4;
        targetProvider = provider5;
        loaderProvider = provider6;
    }

    /**
     * Static form of the constructor, taking the same six providers in the same order.
     */
    public static ModelFactory create(InstanceProvider<ModelConfig> provider, InstanceProvider<ModelRequest> provider2,
                                      InstanceProvider<ListenerSetDispatcher> provider3, InstanceProvider<ModelEventSource> provider4,
                                      InstanceProvider<ModelTarget> provider5,
                                      InstanceProvider<ModelLoader> provider6) {
        return new ModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final Object get() {
        // Argument order must match the Model constructor: config, request, dispatcher, event
        // source, target, loader. Each provider is queried on every call.
        return new Model(configProvider.get(), requestProvider.get(), listenerSetDispatcherProvider.get(),
                eventSourceProvider.get(), targetProvider.get(), loaderProvider.get());
    }
}
